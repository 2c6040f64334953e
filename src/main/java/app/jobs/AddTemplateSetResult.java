/*
 * Carries two optional struct fields, a JobModular result and a SystemException error, and moves
 * them to and from a protocol stream. A field counts as present exactly when it is non-null, and
 * equality, hashing, ordering, toString and the writer all test it that way. read and write look
 * up a factory in the static SCHEMES map by the protocol's scheme class. The nested scheme reads
 * fields by id until the stop marker and writes only the non-null ones. The static block at the
 * end fills SCHEMES and the field metadata when the class loads, before any instance can be read
 * or written.
 */
package app.jobs;

import api.error.SystemException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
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
import pipeline.SchemeFactory;
import scheme.StandardScheme;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

public class AddTemplateSetResult
    implements TBase, Serializable, Cloneable, Comparable {

    /**
     * Result value, sent as field id 0. No separate flag exists, so assigning null is the same as
     * unsetting it.
     */
    public JobModular success;
    public SystemException err;

    public AddTemplateSetResult() {
    }

    /**
     * The copy gets new JobModular and SystemException objects built from other's set fields, so
     * the two instances don't share those references. Unset fields stay null, and passing null
     * throws NullPointerException at the first presence check.
     */
    public AddTemplateSetResult(AddTemplateSetResult other) {
        if (other.isSetSuccess())
            success = new JobModular(other.success);
        if (other.isSetErr())
            err = new SystemException(other.err);
    }

    @Override
    public AddTemplateSetResult deepCopy() {
        return new AddTemplateSetResult(this);
    }

    public boolean isSetSuccess() {
        return success != null;
    }

    /**
     * Because presence is nullness alone, true changes nothing and false clears the field. The
     * reader calls it with true only after it has assigned the field.
     */
    public void setSuccessIsSet(boolean value) {
        if (!value)
            success = null;
    }

    public boolean isSetErr() {
        return err != null;
    }

    public void setErrIsSet(boolean value) {
        if (!value)
            err = null;
    }

    @Override
    public boolean equals(Object that) {
        if (that == null)
            return false;
        if (that instanceof AddTemplateSetResult)
            return deepEquals((AddTemplateSetResult)that);
        else
            return false;
    }

    /**
     * Compares field by field. Both absent counts as a match, exactly one present is a mismatch,
     * and both present hands off to the nested object's own comparison method.
     */
    public boolean deepEquals(AddTemplateSetResult that) {
        if (that == null)
            return false;
        boolean this_present_success = isSetSuccess();
        boolean that_present_success = that.isSetSuccess();
        if (this_present_success || that_present_success) {
            if (!this_present_success || !that_present_success)
                return false;
            if (!success.deepEquals(that.success))
                return false;
        }
        boolean this_present_err = isSetErr();
        boolean that_present_err = that.isSetErr();
        if (this_present_err || that_present_err) {
            if (!this_present_err || !that_present_err)
                return false;
            if (!err.isEqualTo(that.err))
                return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Builds a list of presence flags, each followed by its value when set, and returns
        // List.hashCode. With both fields null the list is [false, false], and since Boolean.FALSE
        // hashes to 1237 the result is 31*(31+1237)+1237 = 40545.
        ArrayList list = new ArrayList();
        boolean present_success = isSetSuccess();
        list.add(Boolean.valueOf(present_success));
        if (present_success)
            list.add(success);
        boolean present_err = isSetErr();
        list.add(Boolean.valueOf(present_err));
        if (present_err)
            list.add(err);
        return list.hashCode();
    }

    @Override
    public int compareTo(Object other) {
        // The cast throws ClassCastException when other is not an AddTemplateSetResult.
        return compareToTyped((AddTemplateSetResult)other);
    }
    
    public int compareToTyped(AddTemplateSetResult other) {
        // Differing runtime classes, which only subclasses can produce, sort by class name.
        if (!getClass().equals(other.getClass()))
            return getClass().getName().compareTo(other.getClass().getName());
        int lastComparison = 0;
        // Presence is compared before values, and Boolean orders false before true, so an instance
        // without success sorts first. For example, when only other has success this returns -1.
        lastComparison = Boolean.valueOf(isSetSuccess()).compareTo(Boolean.valueOf(other.isSetSuccess()));
        if (lastComparison != 0)
            return lastComparison;
        if(isSetSuccess()) {
        	lastComparison = TBaseHelper.compareTo(success, other.success);
            if (lastComparison != 0)
                return lastComparison;
        }
        
        lastComparison = Boolean.valueOf(isSetErr()).compareTo(Boolean.valueOf(other.isSetErr()));
        if (lastComparison != 0)
            return lastComparison;
        if(isSetErr()) {
        	lastComparison = TBaseHelper.compareTo(err, other.err);
            if (lastComparison != 0)
                return lastComparison;
        }
        return 0;
    }

    /**
     * The protocol's scheme class is the SCHEMES key. Only StandardScheme.class is registered, so
     * the protocol must report that class for a factory to be found.
     */
    @Override
    public void read(TProtocol iprot)
        throws TException {
        ((SchemeFactory)SCHEMES.get(iprot.getScheme())).getScheme().read(iprot, this);
    }

    @Override
    public void write(TProtocol oprot) {
        ((SchemeFactory)SCHEMES.get(oprot.getScheme())).getScheme().write(oprot, this);
    }

    /**
     * Checks only the nested success value and leaves err unexamined. The reader calls it after
     * the stop marker, and the writer calls it before any output.
     */
    public void validate() {
        if (success != null)
            success.validate();
    }

    @Override
    public String toString() {
        // With both fields null this yields addTemplateSet_result(success:null, err:null). Set
        // fields are appended through their own toString.
        StringBuilder stringbuilder = new StringBuilder("addTemplateSet_result(");
        stringbuilder.append("success:");
        if (success == null) {
            stringbuilder.append("null");
        } else {
            stringbuilder.append(success);
        }
        stringbuilder.append(", ");
        stringbuilder.append("err:");
        if (err == null) {
            stringbuilder.append("null");
        } else {
            stringbuilder.append(err);
        }
        stringbuilder.append(")");
        return stringbuilder.toString();
    }

    private static final TStruct STRUCT_DESC = new TStruct("addTemplateSet_result");
    /**
     * Id 0 with type STRUCT. readStructFields matches incoming fields against these same ids and
     * types.
     */
    private static final TField SUCCESS_FIELD_DESC = new TField("success", TType.STRUCT, (short)0);
    private static final TField ERR_FIELD_DESC = new TField("err", TType.STRUCT, (short)1);
    /**
     * Maps a scheme class to the factory that builds its scheme. It is filled once, in the static
     * block.
     */
    private static final Map SCHEMES = new HashMap();
    /**
     * Unmodifiable map from each _Fields constant to its FieldMetaData. It is also registered with
     * FieldMetaData under this class.
     */
    public static final Map META_DATA_MAP;

    static TField errField() {
        return ERR_FIELD_DESC;
    }

    static TStruct structDesc() {
        return STRUCT_DESC;
    }

    static TField successField() {
        return SUCCESS_FIELD_DESC;
    }

    public enum _Fields
        implements TFieldIdEnum {

        SUCCESS((short)0, "success"),
        ERR((short)1, "err");

        private static final Map BY_NAME = new HashMap<>();
        private final short thriftId;
        private final String fieldName;

        static {
            for(_Fields _fields : EnumSet.allOf(_Fields.class))
                BY_NAME.put(_fields.getFieldName(), _fields);
        }

        _Fields(short thriftId, String fieldName) {
            this.thriftId = thriftId;
            this.fieldName = fieldName;
        }

        @Override
        public short getThriftFieldId() {
            return thriftId;
        }

        public String getFieldName() {
            return fieldName;
        }
    }

    private static class AddTemplateSetResultScheme extends StandardScheme {

        @Override
        public void read(TProtocol iprot, TBase struct)
            throws TException {
            readStructFields(iprot, (AddTemplateSetResult)struct);
        }

        @Override
        public void write(TProtocol oprot, TBase struct) {
            writeStructFields(oprot, (AddTemplateSetResult)struct);
        }

        public void readStructFields(TProtocol iprot, AddTemplateSetResult struct)
                throws TException {
            iprot.readStructBegin();
            do {
                TField schemeField = iprot.readFieldBegin();
                // Type 0 is TType.STOP, which marks the end of the struct's fields and ends the
                // loop.
                if (schemeField.type != 0) {
                    switch (schemeField.id) {
                    // Unknown ids are skipped according to their declared type, so the rest of the
                    // stream stays aligned.
                    default:
                        TProtocolUtil.skip(iprot, schemeField.type);
                        break;

                    case 0:
                        // A known id that arrives with an unexpected type is skipped too, leaving
                        // the field as it was.
                        if (schemeField.type == TType.STRUCT) {
                            struct.success = new JobModular();
                            struct.success.read(iprot);
                            struct.setSuccessIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;

                    case 1:
                        if (schemeField.type == TType.STRUCT) {
                            struct.err = new SystemException();
                            struct.err.read(iprot);
                            struct.setErrIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    }
                    iprot.readFieldEnd();
                } else {
                    iprot.readStructEnd();
                    struct.validate();
                    return;
                }
            } while (true);
        }

        public void writeStructFields(TProtocol oprot, AddTemplateSetResult struct) {
            // Validation runs before writeStructBegin, so any exception it raises comes before
            // anything is written.
            struct.validate();
            oprot.writeStructBegin(AddTemplateSetResult.structDesc());
            // Null fields are omitted entirely. A struct with neither field set writes only begin,
            // stop and end.
            if (struct.success != null) {
                oprot.writeFieldBegin(AddTemplateSetResult.successField());
                struct.success.write(oprot);
                oprot.writeFieldEnd();
            }
            if (struct.err != null) {
                oprot.writeFieldBegin(AddTemplateSetResult.errField());
                struct.err.write(oprot);
                oprot.writeFieldEnd();
            }
            // The stop marker is what ends the reader's loop, which reads until it sees a field of
            // type 0.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    private static class StandardSchemeFactory
            implements SchemeFactory {

        @Override
        public AddTemplateSetResultScheme getScheme() {
            return new AddTemplateSetResultScheme();
        }
    }

    static {
        // Registers the standard scheme under StandardScheme.class, the only key that read and
        // write can find.
        SCHEMES.put(StandardScheme.class, new StandardSchemeFactory());
        Map tmpMap = new EnumMap(AddTemplateSetResult._Fields.class);
        // Both fields use the DEFAULT requirement. success records its JobModular class, while err
        // records only the STRUCT type.
        tmpMap.put(AddTemplateSetResult._Fields.SUCCESS, new FieldMetaData("success", TFieldRequirementType.DEFAULT, new StructMetaData(TType.STRUCT, JobModular.class)));
        tmpMap.put(AddTemplateSetResult._Fields.ERR, new FieldMetaData("err", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRUCT)));
        META_DATA_MAP = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(AddTemplateSetResult.class, META_DATA_MAP);
    }
}
