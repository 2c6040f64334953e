/*
 * Carries the outcome of a getLatestVersions call and moves it through a Thrift protocol. The
 * success field (id 0) is a map from string keys to 32-bit integers, and the err field (id 1) is a
 * SystemException. read and write go through the SCHEMES map to the nested standard scheme, which
 * writes only non-null fields and, when reading, skips ids or types it does not expect. Each field
 * counts as set when it is non-null. Equality, hashing, ordering and copying check success first
 * and err second, and nothing here stops both being set at once.
 */
package app.template;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import thrift.TBase;
import org.apache.thrift.TBaseHelper;
import thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.TFieldRequirementType;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.MapMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TMap;
import protocol.TProtocol;
import protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;
import pipeline.SchemeFactory;
import scheme.StandardScheme;
import api.error.SystemException;

public class GetLatestVersionsResult implements TBase, Serializable, Cloneable, Comparable {
    private static final TStruct STRUCT_DESC = new TStruct("getLatestVersions_result");
    /**
     * success is written with id 0 and type MAP, err with id 1 and type STRUCT; readStandard
     * switches on these ids, not on the names.
     */
    private static final TField SUCCESS_FIELD_DESC = new TField("success", TType.MAP, (short) 0);
    private static final TField ERR_FIELD_DESC = new TField("err", TType.STRUCT, (short) 1);
    /**
     * Scheme class to factory lookup used by read and write. StandardScheme is the only key put
     * in.
     */
    private static final Map<Class<? extends StandardScheme>, SchemeFactory> SCHEMES = new HashMap<>();

    static {
        SCHEMES.put(StandardScheme.class, new GetLatestVersionsResultSchemeFactory());
    }

    public static final Map<GetLatestVersionsResultField, FieldMetaData> META_DATA_MAP;
    public Map<String, Integer> success;
    public SystemException err;

    static {
        // Metadata records success as a map of STRING to I32 and err as a plain STRUCT. It is made
        // read-only and registered under this class with FieldMetaData.
        Map<GetLatestVersionsResultField, FieldMetaData> tmpMap = new EnumMap<GetLatestVersionsResultField, FieldMetaData>(GetLatestVersionsResultField.class);
        tmpMap.put(GetLatestVersionsResultField.SUCCESS, new FieldMetaData("success", TFieldRequirementType.DEFAULT,
                new MapMetaData(TType.MAP,
                        new FieldValueMetaData(TType.STRING),
                        new FieldValueMetaData(TType.I32))));
        tmpMap.put(GetLatestVersionsResultField.ERR, new FieldMetaData("err", TFieldRequirementType.DEFAULT,
                new FieldValueMetaData(TType.STRUCT)));
        META_DATA_MAP = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(GetLatestVersionsResult.class, META_DATA_MAP);
    }

    public GetLatestVersionsResult() {
    }

    /**
     * Performs a deep copy on <i>other</i>.
     */
    public GetLatestVersionsResult(GetLatestVersionsResult other) {
        if (other.isSetSuccess()) {
            // The map is copied into a new HashMap, so entries can be added to or removed from the
            // copy without touching the source. The String keys and Integer values are shared
            // between the two maps.
            Map<String, Integer> successCopy = new HashMap<>(other.success);
            this.success = successCopy;
        }
        if (other.isSetErr()) {
            // err is copied through SystemException's own copy constructor instead of being shared
            // between the two results.
            this.err = new SystemException(other.err);
        }
    }

    static TField getErrField() {
        return ERR_FIELD_DESC;
    }

    static TStruct getStructDesc() {
        return STRUCT_DESC;
    }

    static TField getSuccessField() {
        return SUCCESS_FIELD_DESC;
    }

    @Override
    public int compareTo(Object other) {
        return compareTyped((GetLatestVersionsResult)other);
    }

    @Override
    public boolean equals(Object that) {
        if (that == null)
            return false;
        if (that instanceof GetLatestVersionsResult)
            return isEqualTo((GetLatestVersionsResult)that);
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes the list [present_success, success if present, present_err, err if present]. A
        // result with only err set, for example, hashes [false, true, err].
        List<Object> list = new ArrayList<>();

        boolean present_success = isSetSuccess();
        list.add(present_success);
        if (present_success)
            list.add(success);

        boolean present_err = isSetErr();
        list.add(present_err);
        if (present_err)
            list.add(err);

        return list.hashCode();
    }

    public int compareTyped(GetLatestVersionsResult other) {
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }

        int lastComparison = 0;

        // Orders by success first, with unset before set, then by the map contents through
        // TBaseHelper. err is looked at only when success ties.
        lastComparison = Boolean.valueOf(isSetSuccess()).compareTo(other.isSetSuccess());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetSuccess()) {
            lastComparison = TBaseHelper.compareTo(this.success, other.success);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetErr()).compareTo(other.isSetErr());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetErr()) {
            lastComparison = TBaseHelper.compareTo(this.err, other.err);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    @Override
    public GetLatestVersionsResult deepCopy() {
        return new GetLatestVersionsResult(this);
    }

    /**
     * Returns true if field success is set (has been assigned a value) and false otherwise
     */
    public boolean isSetSuccess() {
        return this.success != null;
    }

    /**
     * Passing false clears the map. Passing true does nothing, since presence is the map being
     * non-null.
     */
    public void setSuccessSet(boolean value) {
        if (!value) {
            this.success = null;
        }
    }

    /**
     * Returns true if field err is set (has been assigned a value) and false otherwise
     */
    public boolean isSetErr() {
        return this.err != null;
    }

    /**
     * Passing false clears err. Passing true does nothing, so err must already be assigned, as
     * readStandard does just before.
     */
    public void setErrSet(boolean value) {
        if (!value) {
            this.err = null;
        }
    }

    public boolean isEqualTo(GetLatestVersionsResult that) {
        if (that == null)
            return false;

        // Two results are equal only if each field is unset in both, or set in both with equal
        // values. success uses Map.equals, which ignores entry order, and err uses
        // SystemException.isEqualTo.
        boolean this_present_success = true && this.isSetSuccess();
        boolean that_present_success = true && that.isSetSuccess();
        if (this_present_success || that_present_success) {
            if (!(this_present_success && that_present_success))
                return false;
            if (!this.success.equals(that.success))
                return false;
        }

        boolean this_present_err = true && this.isSetErr();
        boolean that_present_err = true && that.isSetErr();
        if (this_present_err || that_present_err) {
            if (!(this_present_err && that_present_err))
                return false;
            if (!this.err.isEqualTo(that.err))
                return false;
        }

        return true;
    }

    /**
     * No field is marked required, so there is nothing to check; reading and writing still call
     * it.
     */
    public void validate() {
    }

    @Override
    public void read(TProtocol iprot) throws TException {
        // Hands off to the scheme registered for the protocol's scheme class. The struct is filled
        // in place, so fields absent from the input keep their prior values.
        SCHEMES.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    @Override
    public String toString() {
        // Produces, for example, getLatestVersions_result(success:{a=3}, err:null).
        StringBuilder sb = new StringBuilder("getLatestVersions_result(");

        sb.append("success:");
        if (this.success == null) {
            sb.append("null");
        } else {
            sb.append(this.success);
        }
        sb.append(", ");
        sb.append("err:");
        if (this.err == null) {
            sb.append("null");
        } else {
            sb.append(this.err);
        }
        sb.append(")");
        return sb.toString();
    }

    @Override
    public void write(TProtocol oprot) {
        SCHEMES.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    /**
     * The set of fields this struct contains.
     */
    public enum GetLatestVersionsResultField implements TFieldIdEnum {
        SUCCESS((short) 0, "success"),
        ERR((short) 1, "err");

        /**
         * Maps each field name to its constant, "success" to SUCCESS and "err" to ERR. It is
         * filled once, at enum initialization.
         */
        private final static Map<String, GetLatestVersionsResultField> BY_NAME = new HashMap<>();
        private final short thriftId;
        private final String fieldName;

        static {
            for (GetLatestVersionsResultField field : EnumSet.allOf(GetLatestVersionsResultField.class)) {
                BY_NAME.put(field.getFieldName(), field);
            }
        }

        GetLatestVersionsResultField(short thriftId, String fieldName) {
            this.thriftId = thriftId;
            this.fieldName = fieldName;
        }

        @Override
        /**
         * The thrift id of the field.
         */
        public short getThriftFieldId() {
            return this.thriftId;
        }

        /**
         * The name of the field.
         */
        public String getFieldName() {
            return this.fieldName;
        }
    }

    private static class GetLatestVersionsResultSchemeFactory implements SchemeFactory {

        @Override
        public GetLatestVersionsResultStandardScheme getScheme() {
            return new GetLatestVersionsResultStandardScheme();
        }
    }

    private static class GetLatestVersionsResultStandardScheme extends StandardScheme {

        /**
         * Reads the struct from the protocol.
         * @param iprot the protocol to use
         * @param struct the TBase struct
         * @throws TException if a problem encountered while reading the struct
         */
        @Override
        public void read(TProtocol iprot, TBase struct) throws TException {
            this.readStandard(iprot, (GetLatestVersionsResult) struct);
        }

        /**
         * Writes the struct to the protocol.
         * @param oprot the protocol to use
         * @param struct the instance to write
         */
        @Override
        public void write(TProtocol oprot, TBase struct) {
            this.writeStandard(oprot, (GetLatestVersionsResult) struct);
        }

        /**
         * Reads fields until STOP. id 0 must be MAP and id 1 must be STRUCT; a wrong type, or any
         * other id, is skipped without changing the struct.
         */
        public void readStandard(TProtocol iprot, GetLatestVersionsResult struct) throws TException {
            TField schemeField;
            iprot.readStructBegin();
            while (true) {
                schemeField = iprot.readFieldBegin();
                if (schemeField.type == TType.STOP) {
                    break;
                }
                switch (schemeField.id) {
                    case 0: // SUCCESS
                        if (schemeField.type == TType.MAP) {
                            {
                                TMap map = iprot.readMapBegin();
                                // The initial capacity is twice the declared entry count; 4
                                // entries give 8, for example. With HashMap's default 0.75 load
                                // factor the map fills without resizing.
                                struct.success = new HashMap<String, Integer>(2 * map.size);
                                for (int i = 0; i < map.size; ++i) {
                                    String key;
                                    Integer value;
                                    key = iprot.readString();
                                    value = iprot.readI32();
                                    // If a key repeats in the stream, the last value read wins,
                                    // because put overwrites.
                                    struct.success.put(key, value);
                                }
                                iprot.readMapEnd();
                            }
                            struct.setSuccessSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 1: // ERR
                        if (schemeField.type == TType.STRUCT) {
                            // A new SystemException is created and reads its own fields from the
                            // stream, replacing any err already on the struct.
                            struct.err = new SystemException();
                            struct.err.read(iprot);
                            struct.setErrSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    default:
                        TProtocolUtil.skip(iprot, schemeField.type);
                }
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();

            struct.validate();
        }

        public void writeStandard(TProtocol oprot, GetLatestVersionsResult struct) {
            struct.validate();

            oprot.writeStructBegin(GetLatestVersionsResult.getStructDesc());
            // Entries go out in the map's iteration order, after a header declaring key type
            // STRING, value type I32 and the entry count.
            if (struct.success != null) {
                oprot.writeFieldBegin(GetLatestVersionsResult.getSuccessField());
                {
                    oprot.writeMapBegin(new TMap(TType.STRING, TType.I32, struct.success.size()));
                    for (Map.Entry<String, Integer> entry : struct.success.entrySet()) {
                        oprot.writeString(entry.getKey());
                        oprot.writeI32(entry.getValue());
                    }
                    oprot.writeMapEnd();
                }
                oprot.writeFieldEnd();
            }
            // err is written after success whenever it is set, so output can carry both fields.
            if (struct.err != null) {
                oprot.writeFieldBegin(GetLatestVersionsResult.getErrField());
                struct.err.write(oprot);
                oprot.writeFieldEnd();
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }
}
