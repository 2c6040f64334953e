/*
 * Holds the outcome of a startLogin call as a Thrift struct with two members: a ValidAuthTypes
 * value under field id 0 and a SystemException under id 1, each counted as present only when
 * non-null. Serialization goes through read and write, which look up a scheme factory in a static
 * map by the protocol's scheme class and hand the struct to a new StartLoginResultStandardScheme.
 * That scheme's execute loop fills fields from the stream until the stop marker and then calls
 * validate, while dispatch validates first and writes only non-null members before the stop
 * marker. Equality, hashing and ordering all check presence before value, and the static metadata
 * map is registered with the Thrift field metadata registry when the class loads.
 */
package app.auth.rpc;

import api.error.SystemException;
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
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TField;
import protocol.TProtocol;
import protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.IScheme;
import pipeline.SchemeFactory;
import scheme.StandardScheme;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

public class StartLoginResult implements TBase, Serializable, Cloneable, Comparable {
    /**
     * Wire descriptors for the struct and its fields; id 0 for success and 1 for err must match
     * the case labels in execute and the enum ids.
     */
    private static final TStruct STRUCT_DESC = new TStruct("startLogin_result");
    private static final TField SUCCESS_FIELD_DESC = new TField("success", TType.STRUCT, (short) 0);
    private static final TField ERR_FIELD_DESC = new TField("err", TType.STRUCT, (short) 1);
    // Serializers keyed by the protocol's scheme class
    private static final Map<Class<? extends IScheme>, SchemeFactory> STANDARD_SCHEMES = new HashMap<Class<? extends IScheme>, SchemeFactory>();

    static TField getErrFieldDesc() {
        return ERR_FIELD_DESC;
    }

    static TStruct getStructDesc() {
        return STRUCT_DESC;
    }

    static TField getSuccessFieldDesc() {
        return SUCCESS_FIELD_DESC;
    }

    static {
        // Runs after the map above is created, because static initializers run in text order;
        // StandardScheme.class is the only key registered, so read and write find a factory only
        // for protocols reporting that scheme class.
        STANDARD_SCHEMES.put(StandardScheme.class, new StartLoginResultSchemeFactory());
    }

    /**
     * Unmodifiable per-field metadata, filled and registered by the static block at the end of the
     * class.
     */
    public static final Map<StartLoginResultField, FieldMetaData> META_DATA_MAP;

    /**
     * Null means unset; isSetSuccess, equality, hashing and write all treat a null value as
     * absent.
     */
    public ValidAuthTypes success;
    public SystemException err;

    @Override
    public int compareTo(Object other) {
        // Casts without checking, so an argument of any other type throws ClassCastException.
        return this.compareStructs((StartLoginResult) other);
    }

    @Override
    public boolean equals(Object thatObject) {
        return thatObject == null ? false : (thatObject instanceof StartLoginResult ? this.equalsStruct((StartLoginResult) thatObject) : false);
    }

    public int hashCode() {
        // Builds a list of presence flags, each followed by its value only when present, so
        // structs that equalsStruct treats as equal hash alike; an empty struct hashes the list
        // [false, false].
        List<Object> list = new ArrayList<>();
        boolean isSetSuccess = this.isSetSuccess();
        list.add(Boolean.valueOf(isSetSuccess));
        if (isSetSuccess) list.add(success);
        boolean isSetErr = this.isSetErr();
        list.add(Boolean.valueOf(isSetErr));
        if (isSetErr) list.add(err);
        return list.hashCode();
    }

    public int compareStructs(StartLoginResult startLoginResult) {
        // Different runtime classes are ordered by class name before any field is looked at.
        if (!this.getClass().equals(startLoginResult.getClass())) {
            return this.getClass().getName().compareTo(startLoginResult.getClass().getName());
        }
        // Presence is compared first: Boolean false sorts before true, so a struct without success
        // orders before one with it (false.compareTo(true) gives -1) whatever the values.
        int presenceComparison = Boolean.valueOf(this.isSetSuccess()).compareTo(Boolean.valueOf(startLoginResult.isSetSuccess()));
        if (presenceComparison != 0)
            return presenceComparison;
        int comparison;
        if (isSetSuccess()) {
            // Reached only when both sides have success set, because the presence comparison above
            // returned 0.
            comparison = TBaseHelper.compareTo(success, startLoginResult.success);
            if (comparison != 0) return comparison;
        }
        comparison = Boolean.valueOf(isSetErr()).compareTo(Boolean.valueOf(startLoginResult.isSetErr()));
        if (comparison != 0)
            return comparison;
        if (isSetErr()) {
            comparison = TBaseHelper.compareTo(err, startLoginResult.err);
            if (comparison != 0) return comparison;
        }
        return 0;
    }

    @Override
    public StartLoginResult deepCopy() {
        return new StartLoginResult(this);
    }

    /**
     * Each field matches when both sides lack it or both have it with equal values; a field set on
     * one side only makes the structs unequal.
     */
    public boolean equalsStruct(StartLoginResult that) {
        if (that == null) {
            return false;
        }
        boolean isSetSuccess = isSetSuccess();
        boolean isSetSuccess2 = that.isSetSuccess();
        if (isSetSuccess || isSetSuccess2) {
            if (!isSetSuccess) return false;
            if (!isSetSuccess2) return false;
            // Nested values are compared through their own struct equality methods, not through
            // equals.
            if (!this.success.equalsStruct(that.success)) return false;
        }
        boolean isSetErr = isSetErr();
        boolean isSetErr2 = that.isSetErr();
        if (isSetErr || isSetErr2) {
            if (!isSetErr) return false;
            if (!isSetErr2) return false;
            if (!this.err.isEqualTo(that.err)) return false;
        }
        return true;
    }

    public boolean isSetErr() {
        return this.err != null;
    }

    public boolean isSetSuccess() {
        return this.success != null;
    }

    /**
     * Passing false clears err; passing true changes nothing, because presence is derived from err
     * being non-null.
     */
    public void setErrIsSet(boolean value) {
        if (!value) {
            this.err = null;
        }
    }

    public void setSuccessIsSet(boolean value) {
        if (!value) {
            this.success = null;
        }
    }

    /**
     * Checks the nested success value when present; a struct with no success passes without any
     * check.
     */
    public void validate() {
        if (this.success != null) {
            this.success.validate();
        }
    }

    /**
     * Looks up the factory by protocol.getScheme(); a scheme class absent from STANDARD_SCHEMES
     * yields null and the call fails with NullPointerException before anything is read.
     */
    @Override
    public void read(TProtocol protocol) throws TException {
        ((SchemeFactory) STANDARD_SCHEMES.get(protocol.getScheme())).getScheme().read(protocol, this);
    }

    @Override
    public String toString() {
        // Prints both fields in declaration order, writing null for an unset one, so an empty
        // struct gives startLogin_result(success:null, err:null).
        StringBuilder builder = new StringBuilder("startLogin_result(");
        builder.append("success:");
        if (this.success == null) {
            builder.append("null");
        } else {
            builder.append(this.success);
        }
        builder.append(", ");
        builder.append("err:");
        if (this.err == null) {
            builder.append("null");
        } else {
            builder.append(this.err);
        }

        builder.append(")");
        return builder.toString();
    }

    /**
     * Uses the same factory lookup as read, so it depends on the same registered scheme key.
     */
    @Override
    public void write(TProtocol protocol) {
        ((SchemeFactory) STANDARD_SCHEMES.get(protocol.getScheme())).getScheme().write(protocol, this);
    }

    public StartLoginResult() {
    }

    /**
     * Deep-copies each present field through its copy constructor; unset fields stay null in the
     * copy.
     */
    public StartLoginResult(StartLoginResult other) {
        if (other.isSetSuccess()) {
            this.success = new ValidAuthTypes(other.success);
        }

        if (other.isSetErr()) {
            this.err = new SystemException(other.err);
        }
    }

    /**
     * Maps each field to its wire id and name; the ids repeat those in the TField descriptors
     * above.
     */
    public static enum StartLoginResultField implements TFieldIdEnum {
        SUCCESS ((short) 0, "success"),
        ERR ((short) 1, "err")
        ;

        /**
         * Filled once in the static block below with every constant keyed by its field name.
         */
        private static final Map<String, StartLoginResultField> BY_NAME = new HashMap<String, StartLoginResultField>();
        private final short thriftId;
        private final String fieldName;

        static {
            for (StartLoginResultField field : EnumSet.allOf(StartLoginResultField.class)) {
                BY_NAME.put(field.getFieldName(), field);
            }
        }

        private StartLoginResultField(short thriftId, String fieldName) {
            this.thriftId = thriftId;
            this.fieldName = fieldName;
        }

        @Override
        public short getThriftFieldId() {
            return this.thriftId;
        }

        public String getFieldName() {
            return this.fieldName;
        }
    }

    /**
     * Holds no state; the factory makes a new instance on every read or write call.
     */
    private static class StartLoginResultStandardScheme extends StandardScheme {
        private StartLoginResultStandardScheme() {
        }

        @Override
        public void read(TProtocol protocol, TBase struct) throws TException {
            execute(protocol, (StartLoginResult) struct);
        }

        @Override
        public void write(TProtocol protocol, TBase struct) {
            dispatch(protocol, (StartLoginResult) struct);
        }

        /**
         * Reads into the given struct without clearing it first, so a field absent from the stream
         * keeps whatever value it had before the call.
         */
        public void execute(TProtocol protocol, StartLoginResult struct) throws TException {
            protocol.readStructBegin();

            while (true) {
                TField field = protocol.readFieldBegin();
                // type 0 is the stop marker that ends the struct
                if (field.type == 0) {
                    protocol.readStructEnd();

                    struct.validate();
                    return;
                }

                // An unknown id, or a known id with an unexpected type, is consumed with
                // TProtocolUtil.skip instead of failing the read.
                switch (field.id) {
                    case 0 :
                        // Type 12 is TType.STRUCT; the nested struct reads its own fields from the
                        // same protocol.
                        if (field.type == 12) {
                            struct.success = new ValidAuthTypes();
                            struct.success.read(protocol);
                            struct.setSuccessIsSet(true);
                        } else {
                            TProtocolUtil.skip(protocol, field.type);
                        }
                        break;
                    case 1 :
                        if (field.type == 12) {
                            struct.err = new SystemException();
                            struct.err.read(protocol);
                            struct.setErrIsSet(true);
                        } else {
                            TProtocolUtil.skip(protocol, field.type);
                        }
                        break;
                    default :
                        TProtocolUtil.skip(protocol, field.type);
                        break;
                }

                // Each field must be closed before the next readFieldBegin call.
                protocol.readFieldEnd();
            }
        }

        public void dispatch(TProtocol protocol, StartLoginResult struct) {
            // Validation runs before anything is written, so a failure there leaves no output for
            // this struct.
            struct.validate();
            protocol.writeStructBegin(StartLoginResult.getStructDesc());
            // Null members are left out entirely, and a reader then sees that field as unset.
            if (struct.success != null) {
                protocol.writeFieldBegin(StartLoginResult.getSuccessFieldDesc());
                struct.success.write(protocol);
                protocol.writeFieldEnd();
            }

            if (struct.err != null) {
                protocol.writeFieldBegin(StartLoginResult.getErrFieldDesc());
                struct.err.write(protocol);
                protocol.writeFieldEnd();
            }

            // The stop marker is what ends the read loop in execute.
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }
    }

    private static class StartLoginResultSchemeFactory implements SchemeFactory {
        private StartLoginResultSchemeFactory() {
        }

        @Override
        public StartLoginResultStandardScheme getScheme() {
            return new StartLoginResultStandardScheme();
        }
    }
    static {
        // EnumMap keeps entries in constant order; both fields use the DEFAULT requirement type.
        Map metaDataMap = new EnumMap(StartLoginResultField.class);
        metaDataMap.put(StartLoginResultField.SUCCESS, new FieldMetaData("success", TFieldRequirementType.DEFAULT, new StructMetaData(TType.STRUCT, ValidAuthTypes.class)));
        metaDataMap.put(StartLoginResultField.ERR, new FieldMetaData("err", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRUCT)));
        META_DATA_MAP = Collections.unmodifiableMap(metaDataMap);
        // Registers this metadata globally under StartLoginResult.class.
        FieldMetaData.addStructMetaDataMap(StartLoginResult.class, META_DATA_MAP);
    }
}
