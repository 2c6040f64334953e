/*
 * Carries the result of the addTemplatesToStartedJob call: a JobModular in success, a
 * SystemException in err, or neither. It moves that result to and from a Thrift protocol. read and
 * write look up the factory that SCHEMES holds for the protocol's scheme class and pass the object
 * to the nested standard scheme, which handles fields by id. The copy constructor, equals,
 * hashCode, compareTo and toString all treat a field as present exactly when it is non-null, and
 * they visit success before err. The field metadata is built and registered with FieldMetaData
 * when the class loads.
 */
package app.jobs;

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
import org.apache.thrift.scheme.IScheme;
import pipeline.SchemeFactory;
import scheme.StandardScheme;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

public class AddTemplatesToStartedJobResult implements TBase, Serializable, Cloneable, Comparable {

    /**
     * Unmodifiable map from each Fields constant to its name, requirement and value type. The
     * static block also registers it under this class with FieldMetaData.
     */
    public static final Map<Fields, FieldMetaData> META_DATA_MAP;

    /**
     * Id 1 must match the ERR enum constant and case 1 in readFromProtocol, or err would be
     * skipped on read.
     */
    private static final TField ERR_FIELD_DESC = new TField("err", TType.STRUCT, (short) 1);
    /**
     * Id 0 must match the SUCCESS enum constant and case 0 in readFromProtocol.
     */
    private static final TField SUCCESS_FIELD_DESC = new TField("success", TType.STRUCT, (short) 0);
    private static final TStruct STRUCT_DESC = new TStruct("addTemplatesToStartedJob_result");
    /**
     * Filled once in the static block with a single entry, so read and write find a factory only
     * for protocols whose getScheme returns StandardScheme.class.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> SCHEMES = new HashMap<Class<? extends IScheme>, SchemeFactory>();
    /**
     * A null value means the err field is unset, and writeToProtocol then leaves it out.
     */
    public SystemException err;
    /**
     * A null value means the success field is unset, and writeToProtocol then leaves it out.
     */
    public JobModular success;

    static {
        SCHEMES.put(StandardScheme.class, new StandardSchemeFactory());
        Map<Fields, FieldMetaData> map = new EnumMap<Fields, FieldMetaData>(Fields.class);
        map.put(Fields.SUCCESS, new FieldMetaData("success", TFieldRequirementType.DEFAULT, new StructMetaData(TType.STRUCT, JobModular.class)));
        map.put(Fields.ERR, new FieldMetaData("err", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRUCT)));
        META_DATA_MAP = Collections.unmodifiableMap(map);
        FieldMetaData.addStructMetaDataMap(AddTemplatesToStartedJobResult.class, META_DATA_MAP);
    }

    public AddTemplatesToStartedJobResult() {
    }

    /**
     * Deep copy. Each set field is rebuilt through its own copy constructor, and unset fields stay
     * null.
     */
    public AddTemplatesToStartedJobResult(AddTemplatesToStartedJobResult addtemplatestostartedjobresult) {
        if (addtemplatestostartedjobresult.isSetSuccess()) {
            success = new JobModular(addtemplatestostartedjobresult.success);
        }
        if (addtemplatestostartedjobresult.isSetErr()) {
            err = new SystemException(addtemplatestostartedjobresult.err);
        }
    }

    static TField getErrFieldDesc() {
        return ERR_FIELD_DESC;
    }

    static TStruct getStructDesc() {
        return STRUCT_DESC;
    }

    static TField getSuccessFieldDesc() {
        return SUCCESS_FIELD_DESC;
    }

    @Override
    public int compareTo(Object obj) {
        // The cast throws ClassCastException when obj is not this type.
        return compareToTyped((AddTemplatesToStartedJobResult) obj);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj instanceof AddTemplatesToStartedJobResult) {
            return equalsTyped((AddTemplatesToStartedJobResult) obj);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The hash covers a presence flag for each field and the value only when present. With
        // success set and err null, the list is [true, success, false].
        List<Object> obj = new ArrayList<Object>();
        boolean hasSuccess = isSetSuccess();
        obj.add(Boolean.valueOf(hasSuccess));
        if (hasSuccess) {
            obj.add(success);
        }
        boolean hasErr = isSetErr();
        obj.add(Boolean.valueOf(hasErr));
        if (hasErr) {
            obj.add(err);
        }
        return obj.hashCode();
    }

    /**
     * Orders first by class name when the classes differ, then field by field in the order
     * success, err. For each field, presence is compared before value. Boolean false sorts before
     * true, so a result without success sorts before one with it: true.compareTo(false) gives 1.
     */
    public int compareToTyped(AddTemplatesToStartedJobResult addtemplatestostartedjobresult) {
        if (!getClass().equals(addtemplatestostartedjobresult.getClass())) {
            return getClass().getName().compareTo(addtemplatestostartedjobresult.getClass().getName());
        }
        int i = Boolean.valueOf(isSetSuccess()).compareTo(Boolean.valueOf(addtemplatestostartedjobresult.isSetSuccess()));
        if (i != 0) {
            return i;
        }
        if (isSetSuccess()) {
            i = TBaseHelper.compareTo(success, addtemplatestostartedjobresult.success);
            if (i != 0) {
                return i;
            }
        }
        i = Boolean.valueOf(isSetErr()).compareTo(Boolean.valueOf(addtemplatestostartedjobresult.isSetErr()));
        if (i != 0) {
            return i;
        }
        if (isSetErr()) {
            i = TBaseHelper.compareTo(err, addtemplatestostartedjobresult.err);
            if (i != 0) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public AddTemplatesToStartedJobResult deepCopy() {
        return new AddTemplatesToStartedJobResult(this);
    }

    /**
     * Two fields match when both are unset, or when both are set and equal. success is compared
     * with deepEquals and err with isEqualTo. The first mismatch returns false.
     */
    public boolean equalsTyped(AddTemplatesToStartedJobResult addtemplatestostartedjobresult) {
        if (addtemplatestostartedjobresult == null) {
            return false;
        }
        boolean thisHasSuccess = isSetSuccess();
        boolean otherHasSuccess = addtemplatestostartedjobresult.isSetSuccess();
        if (thisHasSuccess || otherHasSuccess) {
            if (!thisHasSuccess || !otherHasSuccess) {
                return false;
            }
            if (!success.deepEquals(addtemplatestostartedjobresult.success)) {
                return false;
            }
        }
        boolean thisHasErr = isSetErr();
        boolean otherHasErr = addtemplatestostartedjobresult.isSetErr();
        if (thisHasErr || otherHasErr) {
            if (!thisHasErr || !otherHasErr) {
                return false;
            }
            if (!err.isEqualTo(addtemplatestostartedjobresult.err)) {
                return false;
            }
        }
        return true;
    }

    public boolean isSetErr() {
        return err != null;
    }

    public boolean isSetSuccess() {
        return success != null;
    }

    /**
     * Only false has an effect: it nulls err, because being set here means being non-null. The
     * reader calls this with true after it has already assigned err.
     */
    public void setErrIsSet(boolean flag) {
        if (!flag) {
            err = null;
        }
    }

    public void setSuccessIsSet(boolean flag) {
        if (!flag) {
            success = null;
        }
    }

    /**
     * Only success is checked, and only when it is present.
     */
    public void validate() {
        if (success != null) {
            success.validate();
        }
    }

    @Override
    public void read(TProtocol tprotocol) throws TException {
        ((SchemeFactory) SCHEMES.get(tprotocol.getScheme())).getScheme().read(tprotocol, this);
    }

    @Override
    public String toString() {
        // Produces, for example, "addTemplatesToStartedJob_result(success:null, err:...)", with
        // the text of each field taken from its own toString.
        StringBuilder stringbuilder = new StringBuilder("addTemplatesToStartedJob_result(");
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

    @Override
    public void write(TProtocol tprotocol) {
        ((SchemeFactory) SCHEMES.get(tprotocol.getScheme())).getScheme().write(tprotocol, this);
    }

    /**
     * Maps each field's Thrift id to its name. The ids match the TField descriptors and the switch
     * cases in readFromProtocol.
     */
    public static enum Fields implements TFieldIdEnum {

        SUCCESS((short) 0, "success"), ERR((short) 1, "err");
        private static final Map<String, Fields> BY_NAME = new HashMap<String, Fields>();

        static {
            // Fills BY_NAME with one entry per constant, keyed by field name, when the enum loads.
            Iterator iterator = EnumSet.allOf(Fields.class).iterator();
            do {
                if (!iterator.hasNext()) {
                    break;
                }
                Fields fields = (Fields) iterator.next();
                BY_NAME.put(fields.getFieldName(), fields);
            } while (true);
        }

        private final short thriftId;
        private final String fieldName;

        private Fields(short id, String name) {
            thriftId = id;
            fieldName = name;
        }

        @Override
        public short getThriftFieldId() {
            return thriftId;
        }

        public String getFieldName() {
            return fieldName;
        }

    }

    /**
     * Creates a new scheme instance on every getScheme call.
     */
    private static class StandardSchemeFactory implements SchemeFactory {

        @Override
        public AddTemplatesToStartedJobResultStandardScheme getScheme() {
            return new AddTemplatesToStartedJobResultStandardScheme();
        }

    }

    private static class AddTemplatesToStartedJobResultStandardScheme extends StandardScheme {

        @Override
        public void read(TProtocol tprotocol, TBase tbase) throws TException {
            readFromProtocol(tprotocol, (AddTemplatesToStartedJobResult) tbase);
        }

        @Override
        public void write(TProtocol tprotocol, TBase tbase) {
            writeToProtocol(tprotocol, (AddTemplatesToStartedJobResult) tbase);
        }

        /**
         * Reads fields until a STOP field arrives, then calls validate. Fields with an unknown id,
         * or with the expected id but a different wire type, are skipped, so a struct carrying
         * extra fields still parses. If the same id arrives twice, the later value replaces the
         * earlier one.
         */
        public void readFromProtocol(TProtocol tprotocol,
                                     AddTemplatesToStartedJobResult addtemplatestostartedjobresult)
                throws TException {
            tprotocol.readStructBegin();
            do {
                TField tfield = tprotocol.readFieldBegin();
                // A STOP field marks the end of the struct
                if (tfield.type == 0) {
                    tprotocol.readStructEnd();
                    addtemplatestostartedjobresult.validate();
                    return;
                }
                switch (tfield.id) {
                    default:
                        TProtocolUtil.skip(tprotocol, tfield.type);
                        break;

                    case 0:
                        // 12 is TType.STRUCT, the type declared in SUCCESS_FIELD_DESC.
                        if (tfield.type == 12) {
                            addtemplatestostartedjobresult.success = new JobModular();
                            addtemplatestostartedjobresult.success.read(tprotocol);
                            addtemplatestostartedjobresult.setSuccessIsSet(true);
                        } else {
                            TProtocolUtil.skip(tprotocol, tfield.type);
                        }
                        break;

                    case 1:
                        // 12 is TType.STRUCT, the type declared in ERR_FIELD_DESC.
                        if (tfield.type == 12) {
                            addtemplatestostartedjobresult.err = new SystemException();
                            addtemplatestostartedjobresult.err.read(tprotocol);
                            addtemplatestostartedjobresult.setErrIsSet(true);
                        } else {
                            TProtocolUtil.skip(tprotocol, tfield.type);
                        }
                        break;
                }
                // This runs for skipped fields as well, so each readFieldBegin is paired with a
                // readFieldEnd.
                tprotocol.readFieldEnd();
            } while (true);
        }

        /**
         * Calls validate before anything is written. Only non-null fields are written, success
         * before err, and the STOP marker ends the struct so that readFromProtocol knows where to
         * stop.
         */
        public void writeToProtocol(TProtocol tprotocol,
                                    AddTemplatesToStartedJobResult addtemplatestostartedjobresult) {
            addtemplatestostartedjobresult.validate();
            tprotocol.writeStructBegin(AddTemplatesToStartedJobResult.getStructDesc());
            if (addtemplatestostartedjobresult.success != null) {
                tprotocol.writeFieldBegin(AddTemplatesToStartedJobResult.getSuccessFieldDesc());
                addtemplatestostartedjobresult.success.write(tprotocol);
                tprotocol.writeFieldEnd();
            }
            if (addtemplatestostartedjobresult.err != null) {
                tprotocol.writeFieldBegin(AddTemplatesToStartedJobResult.getErrFieldDesc());
                addtemplatestostartedjobresult.err.write(tprotocol);
                tprotocol.writeFieldEnd();
            }
            tprotocol.writeFieldStop();
            tprotocol.writeStructEnd();
        }

    }

}
