/*
 * Holds the outcome of a fetchUpdated call as two optional struct fields: a TemplateSetResponse on
 * success or a SystemException on error. Each field counts as present only when it is non-null.
 * read and write look up a scheme factory by the protocol's scheme class and pass the work to the
 * nested Standard scheme, which matches fields on the wire by numeric id. Equality, hashing and
 * ordering all visit success and then err, and treat an absent field as its own value. validate
 * runs before every write and after every read.
 */
package app.query;

import api.error.SystemException;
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
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import pipeline.SchemeFactory;
import scheme.StandardScheme;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

public class FetchUpdatedResult implements TBase, Serializable, Cloneable, Comparable {
    /**
     * These descriptors give the name, wire type and id written before each value; ids 0 and 1
     * must match the case labels in readStruct.
     */
    private static final TStruct STRUCT_DESC = new TStruct("fetchUpdated_result");
    private static final TField SUCCESS_FIELD_DESC = new TField("success", TType.STRUCT, (short) 0);
    private static final TField ERR_FIELD_DESC = new TField("err", TType.STRUCT, (short) 1);
    // Scheme factories keyed by the scheme class a protocol asks for
    private static final Map SCHEME_FACTORIES = new HashMap<>();

    public TemplateSetResponse success;
    public SystemException err;

    public FetchUpdatedResult() {
    }

    /**
     * Each present field is rebuilt through its type's copy constructor, so the new instance does
     * not hold other's top-level field objects; absent fields stay null. A null other throws
     * NullPointerException at the first isSet call.
     */
    public FetchUpdatedResult(FetchUpdatedResult other) {
        if (other.isSetSuccess()) {
            this.success = new TemplateSetResponse(other.success);
        }
        if (other.isSetErr()) {
            this.err = new SystemException(other.err);
        }
    }

    @Override
    public int compareTo(Object other) {
        return this.compareTo((FetchUpdatedResult) other);
    }

    /**
     * When the runtime classes differ, the result is the order of the class names; otherwise
     * fields are compared one by one and the first difference decides. For each field an unset
     * value sorts before a set one, because Boolean false compares below true. Example: this has
     * only err set and other has only success set; the success flag step returns -1 and err is
     * never reached.
     */
    public int compareTo(FetchUpdatedResult other) {
        if (!this.getClass().equals(other.getClass())) {
            return this.getClass().getName().compareTo(other.getClass().getName());
        }
        int lastComparison;

        // 比较 success 是否设置
        lastComparison = Boolean.valueOf(this.isSetSuccess()).compareTo(other.isSetSuccess());
        if (lastComparison != 0) return lastComparison;
        if (this.isSetSuccess()) {
            lastComparison = TBaseHelper.compareTo(this.success, other.success);
            if (lastComparison != 0) return lastComparison;
        }

        // 比较 err 是否设置
        lastComparison = Boolean.valueOf(this.isSetErr()).compareTo(other.isSetErr());
        if (lastComparison != 0) return lastComparison;
        if (this.isSetErr()) {
            lastComparison = TBaseHelper.compareTo(this.err, other.err);
            if (lastComparison != 0) return lastComparison;
        }

        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) return false;
        if (obj instanceof FetchUpdatedResult) {
            return this.deepEquals((FetchUpdatedResult) obj);
        }
        return false;
    }

    /**
     * Hashes a list of presence flags, each followed by its value when present, so an empty result
     * hashes [false, false]. The flags keep a set success from landing in the same slot as a set
     * err.
     */
    @Override
    public int hashCode() {
        List<Object> list = new ArrayList<>();

        boolean present_success = this.isSetSuccess();
        list.add(present_success);
        if (present_success) list.add(this.success);

        boolean present_err = this.isSetErr();
        list.add(present_err);
        if (present_err) list.add(this.err);

        return list.hashCode();
    }

    /**
     * A field absent on both sides counts as equal and a field present on only one side returns
     * false. When both sides have it, the check goes to success.deepEquals or to err.isEqualTo.
     */
    public boolean deepEquals(FetchUpdatedResult other) {
        if (other == null) return false;

        boolean this_present_success = this.isSetSuccess();
        boolean that_present_success = other.isSetSuccess();
        if (this_present_success || that_present_success) {
            if (!(this_present_success && that_present_success)) return false;
            if (!this.success.deepEquals(other.success)) return false;
        }

        boolean this_present_err = this.isSetErr();
        boolean that_present_err = other.isSetErr();
        if (this_present_err || that_present_err) {
            if (!(this_present_err && that_present_err)) return false;
            if (!this.err.isEqualTo(other.err)) return false;
        }

        return true;
    }

    @Override
    public FetchUpdatedResult deepCopy() {
        return new FetchUpdatedResult(this);
    }

    static TStruct getStructDesc() {
        return STRUCT_DESC;
    }

    static TField getSuccessFieldDesc() {
        return SUCCESS_FIELD_DESC;
    }

    static TField getErrFieldDesc() {
        return ERR_FIELD_DESC;
    }

    public boolean isSetSuccess() {
        return this.success != null;
    }

    public boolean isSetErr() {
        return this.err != null;
    }

    /**
     * Only false has an effect, and it clears the field; true is a no-op because presence is just
     * non-null, which is why readStruct can call it after assigning.
     */
    public void setSuccessIsSet(boolean value) {
        if (!value) this.success = null;
    }

    public void setErrIsSet(boolean value) {
        if (!value) this.err = null;
    }

    /**
     * Pairs each field with its wire id and name; BY_NAME is filled from every constant once, when
     * the enum class loads.
     */
    public enum Fields implements TFieldIdEnum {
        SUCCESS((short) 0, "success"),
        ERR((short) 1, "err");

        private static final Map BY_NAME = new HashMap();

        static {
            for (Fields field : EnumSet.allOf(Fields.class)) {
                BY_NAME.put(field.getFieldName(), field);
            }
        }

        private final short thriftId;
        private final String fieldName;

        Fields(short thriftId, String fieldName) {
            this.thriftId = thriftId;
            this.fieldName = fieldName;
        }

        public String getFieldName() {
            return this.fieldName;
        }

        @Override
        public short getThriftFieldId() {
            return this.thriftId;
        }
    }

    public static final Map METADATA_MAP;

    static {
        // Registers the only scheme factory, under StandardScheme.class. read and write look it up
        // by protocol.getScheme(), so a protocol that reports any other class gets null from the
        // map and the call throws NullPointerException.
        SCHEME_FACTORIES.put(StandardScheme.class, new Factory());
        // The field metadata is built in an EnumMap, wrapped read-only and registered with
        // Thrift's FieldMetaData under this class.
        Map<Fields, FieldMetaData> tmpMap = new EnumMap(Fields.class);
        tmpMap.put(Fields.SUCCESS, new FieldMetaData("success", TFieldRequirementType.DEFAULT, new StructMetaData(TType.STRUCT, TemplateSetResponse.class)));
        tmpMap.put(Fields.ERR, new FieldMetaData("err", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRUCT)));
        METADATA_MAP = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(FetchUpdatedResult.class, METADATA_MAP);
    }

    /**
     * Fills this instance in place; a field missing from the input keeps its current value,
     * because readStruct only assigns the fields it finds.
     */
    @Override
    public void read(TProtocol protocol) throws TException {
        ((SchemeFactory) SCHEME_FACTORIES.get(protocol.getScheme())).getScheme().read(protocol, this);
    }

    @Override
    public void write(TProtocol protocol) {
        ((SchemeFactory) SCHEME_FACTORIES.get(protocol.getScheme())).getScheme().write(protocol, this);
    }

    @Override
    public String toString() {
        // With nothing set this gives fetchUpdated_result(success:null, err:null); set fields
        // print through their own toString.
        StringBuilder sb = new StringBuilder("fetchUpdated_result(");
        sb.append("success:").append(this.success == null ? "null" : this.success);
        sb.append(", ");
        sb.append("err:").append(this.err == null ? "null" : this.err);
        sb.append(")");
        return sb.toString();
    }

    /**
     * Only success is checked, through its own validate; err is not examined.
     */
    public void validate() {
        if (this.success != null) this.success.validate();
    }

    private static class Factory implements SchemeFactory {
        @Override
        public Standard getScheme() {
            return new Standard();
        }
    }

    private static class Standard extends StandardScheme {
        @Override
        public void read(TProtocol iprot, TBase struct) throws TException {
            this.readStruct(iprot, (FetchUpdatedResult) struct);
        }

        @Override
        public void write(TProtocol oprot, TBase struct) {
            this.writeStruct(oprot, (FetchUpdatedResult) struct);
        }

        /**
         * Reads field headers until a header of type 0, Thrift's stop marker. A known id with the
         * wrong wire type, or an unknown id, is skipped with TProtocolUtil.skip so the stream
         * stays lined up for the next header. If an id repeats, the later value replaces the
         * earlier one.
         */
        public void readStruct(TProtocol iprot, FetchUpdatedResult struct) throws TException {
            iprot.readStructBegin();
            while (true) {
                TField field = iprot.readFieldBegin();
                if (field.type == 0) break;

                switch (field.id) {
                    case 0:
                        // Type 12 is Thrift's struct code; the nested object starts empty and
                        // reads its own fields from the same protocol.
                        if (field.type == 12) {
                            struct.success = new TemplateSetResponse();
                            struct.success.read(iprot);
                            struct.setSuccessIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, field.type);
                        }
                        break;
                    case 1:
                        if (field.type == 12) {
                            struct.err = new SystemException();
                            struct.err.read(iprot);
                            struct.setErrIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, field.type);
                        }
                        break;
                    default:
                        TProtocolUtil.skip(iprot, field.type);
                }

                iprot.readFieldEnd();
            }

            iprot.readStructEnd();
            struct.validate();
        }

        /**
         * Validates first, then writes only the non-null fields in id order and ends with the stop
         * field that readStruct's loop waits for. If both fields are set, both are written.
         */
        public void writeStruct(TProtocol oprot, FetchUpdatedResult struct) {
            struct.validate();
            oprot.writeStructBegin(FetchUpdatedResult.getStructDesc());
            if (struct.success != null) {
                oprot.writeFieldBegin(FetchUpdatedResult.getSuccessFieldDesc());
                struct.success.write(oprot);
                oprot.writeFieldEnd();
            }
            if (struct.err != null) {
                oprot.writeFieldBegin(FetchUpdatedResult.getErrFieldDesc());
                struct.err.write(oprot);
                oprot.writeFieldEnd();
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }
}
