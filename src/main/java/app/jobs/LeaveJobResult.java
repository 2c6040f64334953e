/*
 * Carries the result of the leaveJob call, which holds only an optional SystemException in err. It
 * moves that result to and from a Thrift protocol. read and write take the factory registered in
 * SCHEMES for the protocol's scheme class, and the nested standard scheme reads or writes field 1.
 * Equality, hashing, ordering and copying all count err as present exactly when it is non-null.
 * The field metadata is registered with FieldMetaData when the class loads.
 */
package app.jobs;

import api.error.SystemException;
import thrift.TBase;
import org.apache.thrift.TBaseHelper;
import thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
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

public class LeaveJobResult implements TBase, Serializable, Cloneable, Comparable {

    /**
     * Unmodifiable map with a single ERR entry, also registered under this class with
     * FieldMetaData.
     */
    public static final Map<Fields, FieldMetaData> META_DATA_MAP;

    /**
     * Id 1 must match the ERR constant and the id check in readFromProtocol.
     */
    private static final TField ERR_FIELD_DESC = new TField("err", TType.STRUCT, (short) 1);
    private static final TStruct STRUCT_DESC = new TStruct("leaveJob_result");
    /**
     * Holds only the StandardScheme factory, added in the static block.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> SCHEMES = new HashMap<Class<? extends IScheme>, SchemeFactory>();
    /**
     * A null value is how an unset err is represented, and such an err is left out of writes.
     */
    public SystemException err;

    static {
        SCHEMES.put(StandardScheme.class, new StandardSchemeFactory());
        Map<Fields, FieldMetaData> map = new EnumMap<Fields, FieldMetaData>(Fields.class);
        map.put(Fields.ERR, new FieldMetaData("err", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRUCT)));
        META_DATA_MAP = Collections.unmodifiableMap(map);
        FieldMetaData.addStructMetaDataMap(LeaveJobResult.class, META_DATA_MAP);
    }

    public LeaveJobResult() {
    }

    /**
     * Copies err through the SystemException copy constructor, and leaves it null when unset.
     */
    public LeaveJobResult(LeaveJobResult leavejobresult) {
        if (leavejobresult.isSetErr()) {
            err = new SystemException(leavejobresult.err);
        }
    }

    static TField getErrFieldDesc() {
        return ERR_FIELD_DESC;
    }

    static TStruct getStructDesc() {
        return STRUCT_DESC;
    }

    @Override
    public int compareTo(Object obj) {
        return compareToTyped((LeaveJobResult) obj);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj instanceof LeaveJobResult) {
            return equalsTyped((LeaveJobResult) obj);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The hash list is [false] when err is unset and [true, err] when set.
        List<Object> list = new ArrayList<Object>();
        boolean flag = isSetErr();
        list.add(Boolean.valueOf(flag));
        if (flag) {
            list.add(err);
        }
        return list.hashCode();
    }

    /**
     * Different classes are ordered by class name. After that, an unset err sorts before a set
     * one, and two set errs are compared by TBaseHelper.compareTo.
     */
    public int compareToTyped(LeaveJobResult leavejobresult) {
        if (!getClass().equals(leavejobresult.getClass())) {
            return getClass().getName().compareTo(leavejobresult.getClass().getName());
        }
        int i = Boolean.valueOf(isSetErr()).compareTo(Boolean.valueOf(leavejobresult.isSetErr()));
        if (i != 0) {
            return i;
        }
        if (isSetErr()) {
            i = TBaseHelper.compareTo(err, leavejobresult.err);
            if (i != 0) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public LeaveJobResult deepCopy() {
        return new LeaveJobResult(this);
    }

    /**
     * Equal when both errs are null, or both are set and isEqualTo holds.
     */
    public boolean equalsTyped(LeaveJobResult leavejobresult) {
        if (leavejobresult == null) {
            return false;
        }
        boolean thisHasErr = isSetErr();
        boolean otherHasErr = leavejobresult.isSetErr();
        if (thisHasErr || otherHasErr) {
            if (!thisHasErr || !otherHasErr) {
                return false;
            }
            if (!err.isEqualTo(leavejobresult.err)) {
                return false;
            }
        }
        return true;
    }

    public boolean isSetErr() {
        return err != null;
    }

    /**
     * Only false changes anything: it clears err. Passing true keeps whatever value was assigned.
     */
    public void setErrIsSet(boolean flag) {
        if (!flag) {
            err = null;
        }
    }

    /**
     * Empty, so the validate calls on read and write check nothing.
     */
    public void validate() {
    }

    @Override
    public void read(TProtocol tprotocol) throws TException {
        ((SchemeFactory) SCHEMES.get(tprotocol.getScheme())).getScheme().read(tprotocol, this);
    }

    @Override
    public String toString() {
        // Produces "leaveJob_result(err:null)" when err is unset.
        StringBuilder stringbuilder = new StringBuilder("leaveJob_result(");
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
     * One constant with Thrift id 1, which matches ERR_FIELD_DESC.
     */
    public static enum Fields implements TFieldIdEnum {

        ERR((short) 1, "err");
        private static final Map<String, Fields> BY_NAME = new HashMap<String, Fields>();

        static {
            // Indexes each constant by field name in BY_NAME when the enum loads.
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
     * Returns a new scheme on each call.
     */
    private static class StandardSchemeFactory implements SchemeFactory {

        @Override
        public LeaveJobResultStandardScheme getScheme() {
            return new LeaveJobResultStandardScheme();
        }

    }

    private static class LeaveJobResultStandardScheme extends StandardScheme {

        @Override
        public void read(TProtocol tprotocol, TBase tbase) throws TException {
            readFromProtocol(tprotocol, (LeaveJobResult) tbase);
        }

        @Override
        public void write(TProtocol tprotocol, TBase tbase) {
            writeToProtocol(tprotocol, (LeaveJobResult) tbase);
        }

        /**
         * Loops over fields until STOP, keeping only field 1 when its type is a struct. Every
         * other field is skipped, so unknown data does not stop the read.
         */
        public void readFromProtocol(TProtocol tprotocol, LeaveJobResult leavejobresult)
                throws TException {
            tprotocol.readStructBegin();
            do {
                TField tfield = tprotocol.readFieldBegin();
                // A STOP field marks the end of the struct
                if (tfield.type == 0) {
                    tprotocol.readStructEnd();
                    leavejobresult.validate();
                    return;
                }
                if (tfield.id == 1) {
                    // 12 is TType.STRUCT, the type declared in ERR_FIELD_DESC.
                    if (tfield.type == 12) {
                        leavejobresult.err = new SystemException();
                        leavejobresult.err.read(tprotocol);
                        leavejobresult.setErrIsSet(true);
                    } else {
                        TProtocolUtil.skip(tprotocol, tfield.type);
                    }
                } else {
                    TProtocolUtil.skip(tprotocol, tfield.type);
                }
                // Closes both stored and skipped fields, keeping each readFieldBegin paired.
                tprotocol.readFieldEnd();
            } while (true);
        }

        /**
         * Writes err only when non-null, then writes STOP and ends the struct. An empty result
         * therefore still produces a valid struct with no fields.
         */
        public void writeToProtocol(TProtocol tprotocol, LeaveJobResult leavejobresult) {
            leavejobresult.validate();
            tprotocol.writeStructBegin(LeaveJobResult.getStructDesc());
            if (leavejobresult.err != null) {
                tprotocol.writeFieldBegin(LeaveJobResult.getErrFieldDesc());
                leavejobresult.err.write(tprotocol);
                tprotocol.writeFieldEnd();
            }
            tprotocol.writeFieldStop();
            tprotocol.writeStructEnd();
        }

    }

}
