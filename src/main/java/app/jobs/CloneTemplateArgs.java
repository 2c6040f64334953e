/*
 * Carries two string ids and an int position, and converts them to and from an Apache Thrift
 * protocol under the struct name cloneTemplate_args. The strings count as present when non-null;
 * the primitive position keeps its presence in bit 0 of issetBitfield, which setPosition and
 * readStruct set. read and write go through a factory registered for StandardScheme, whose scheme
 * runs readStruct or writeStruct. No field is required: validate is empty, and writeStruct always
 * writes position, even when its bit is clear.
 */
package app.jobs;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import org.apache.thrift.EncodingUtils;
import thrift.TBase;
import org.apache.thrift.TBaseHelper;
import thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import protocol.TField;
import protocol.TProtocol;
import protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import scheme.SchemeFactory;
import scheme.StandardScheme;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

public class CloneTemplateArgs
implements TBase, Serializable, Cloneable, Comparable {
    /**
     * Passed to writeStructBegin and used as the toString prefix.
     */
    private static final TStruct STRUCT_DESC = new TStruct("cloneTemplate_args");
    /**
     * Ids 1 to 3 match the enum constants and the readStruct switch cases.
     */
    private static final TField JOB_ID_FIELD_DESC = new TField("jobId", TType.STRING, (short) 1);
    private static final TField TEMPLATE_JOB_BASE_STEP_ID_FIELD_DESC = new TField("templateJobBaseStepId", TType.STRING, (short) 2);
    private static final TField POSITION_FIELD_DESC = new TField("position", TType.I32, (short) 3);
    /**
     * The static block registers only StandardScheme.class, so read and write need a protocol
     * whose getScheme() returns it.
     */
    private static final Map<Class<?>, SchemeFactory> SCHEME_FACTORIES = new HashMap<Class<?>, SchemeFactory>();
    public static final Map<CloneTemplateArgsField, FieldMetaData> META_DATA_MAP;
    public String jobId;
    public String templateJobBaseStepId;
    /**
     * Zero until assigned. An int cannot be null, so its presence is tracked separately in
     * issetBitfield.
     */
    public int position;
    /**
     * Bit 0 records whether position has been set: 0 means unset, 1 means set.
     */
    private byte issetBitfield = 0;

    /**
     * Starts with null strings, position 0 and bit 0 clear.
     */
    public CloneTemplateArgs() {
    }

    /**
     * Copies the bitfield and position unconditionally, so the copy keeps both the value and its
     * set or unset state. The strings are copied only when non-null.
     */
    public CloneTemplateArgs(CloneTemplateArgs clone) {
        this.issetBitfield = clone.issetBitfield;
        if (clone.isSetJobId()) {
            this.jobId = clone.jobId;
        }
        if (clone.isSetTemplateJobBaseStepId()) {
            this.templateJobBaseStepId = clone.templateJobBaseStepId;
        }
        this.position = clone.position;
    }

    static TField getJobIdFieldDesc() {
        return JOB_ID_FIELD_DESC;
    }

    static TField getPositionFieldDesc() {
        return POSITION_FIELD_DESC;
    }

    static TStruct getStructDesc() {
        return STRUCT_DESC;
    }

    static TField getTemplateJobBaseStepIdFieldDesc() {
        return TEMPLATE_JOB_BASE_STEP_ID_FIELD_DESC;
    }

    @Override
    public int compareTo(Object object) {
        return this.compareToTyped((CloneTemplateArgs) object);
    }

    public boolean equals(Object object) {
        if (object == null) {
            return false;
        }
        if (object instanceof CloneTemplateArgs) {
            return this.equalsTyped((CloneTemplateArgs) object);
        }
        return false;
    }

    /**
     * position always adds a true flag and its value, whatever its bit says. For jobId "j", a null
     * step id and position 2, the hashed list is [true, "j", false, true, 2].
     */
    public int hashCode() {
        ArrayList<Object> value = new ArrayList<Object>();
        boolean present_jobId = this.isSetJobId();
        value.add(present_jobId);
        if (present_jobId) {
            value.add(this.jobId);
        }
        boolean present_templateJobBaseStepId = this.isSetTemplateJobBaseStepId();
        value.add(present_templateJobBaseStepId);
        if (present_templateJobBaseStepId) {
            value.add(this.templateJobBaseStepId);
        }
        value.add(true);
        value.add(this.position);
        return value.hashCode();
    }

    /**
     * Orders by class name when the classes differ, then by jobId, templateJobBaseStepId and
     * position in turn, with an unset field sorting before a set one.
     */
    public int compareToTyped(CloneTemplateArgs cloneTemplateArgs) {
        if (!this.getClass().equals(cloneTemplateArgs.getClass())) {
            return this.getClass().getName().compareTo(cloneTemplateArgs.getClass().getName());
        }
        int lastComparison = 0;
        lastComparison = Boolean.valueOf(this.isSetJobId()).compareTo(cloneTemplateArgs.isSetJobId());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (this.isSetJobId()) {
            lastComparison = TBaseHelper.compareTo(this.jobId, cloneTemplateArgs.jobId);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(this.isSetTemplateJobBaseStepId()).compareTo(cloneTemplateArgs.isSetTemplateJobBaseStepId());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (this.isSetTemplateJobBaseStepId()) {
            lastComparison = TBaseHelper.compareTo(this.templateJobBaseStepId, cloneTemplateArgs.templateJobBaseStepId);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        // The isset bit takes part here: a clear bit sorts before a set one, since
        // Boolean.FALSE.compareTo(Boolean.TRUE) gives -1 even when both positions are 0.
        lastComparison = Boolean.valueOf(this.isSetPosition()).compareTo(cloneTemplateArgs.isSetPosition());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (this.isSetPosition()) {
            lastComparison = TBaseHelper.compareTo(this.position, cloneTemplateArgs.position);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    @Override
    public CloneTemplateArgs deepCopy() {
        return new CloneTemplateArgs(this);
    }

    /**
     * Each string must be absent on both sides, or present on both and equal. A value on one side
     * only returns false.
     */
    public boolean equalsTyped(CloneTemplateArgs cloneTemplateArgs) {
        if (cloneTemplateArgs == null) {
            return false;
        }
        boolean this_present_jobId = this.isSetJobId();
        boolean that_present_jobId = cloneTemplateArgs.isSetJobId();
        if (this_present_jobId || that_present_jobId) {
            if (!(this_present_jobId && that_present_jobId)) {
                return false;
            }
            if (!this.jobId.equals(cloneTemplateArgs.jobId)) {
                return false;
            }
        }
        boolean this_present_templateJobBaseStepId = this.isSetTemplateJobBaseStepId();
        boolean that_present_templateJobBaseStepId = cloneTemplateArgs.isSetTemplateJobBaseStepId();
        if (this_present_templateJobBaseStepId || that_present_templateJobBaseStepId) {
            if (!(this_present_templateJobBaseStepId && that_present_templateJobBaseStepId)) {
                return false;
            }
            if (!this.templateJobBaseStepId.equals(cloneTemplateArgs.templateJobBaseStepId)) {
                return false;
            }
        }
        // Both flags are fixed at true because position is primitive, so the check reduces to
        // comparing the two int values; the isset bit plays no part.
        boolean this_present_position = true;
        boolean that_present_position = true;
        if (this_present_position || that_present_position) {
            if (!(this_present_position && that_present_position)) {
                return false;
            }
            if (this.position != cloneTemplateArgs.position) {
                return false;
            }
        }
        return true;
    }

    public boolean isSetJobId() {
        return this.jobId != null;
    }

    /**
     * Reads bit 0 of issetBitfield. A fresh instance returns false until setPosition or readStruct
     * sets it.
     */
    public boolean isSetPosition() {
        return EncodingUtils.testBit(this.issetBitfield, 0);
    }

    public boolean isSetTemplateJobBaseStepId() {
        return this.templateJobBaseStepId != null;
    }

    /**
     * Chainable. A null argument unsets jobId, since isSetJobId is a non-null test.
     */
    public CloneTemplateArgs setJobId(String string) {
        this.jobId = string;
        return this;
    }

    /**
     * Asks the StandardScheme factory for a new scheme, whose a() runs readStruct on this object.
     */
    public void read(TProtocol tProtocol) throws TException {
        ((SchemeFactory) SCHEME_FACTORIES.get(tProtocol.getScheme())).a().a(tProtocol, this);
    }

    /**
     * Passing true is a no-op and false nulls jobId, because presence follows from the value
     * alone.
     */
    public void setJobIdIsSet(boolean bl) {
        if (!bl) {
            this.jobId = null;
        }
    }

    /**
     * Sets the value and bit 0 together, so isSetPosition returns true afterwards even for 0.
     */
    public CloneTemplateArgs setPosition(int n) {
        this.position = n;
        this.setPositionIsSet(true);
        return this;
    }

    /**
     * Prints all three fields unconditionally: nulls as null, and position as a number regardless
     * of its bit. With only position 5 set: cloneTemplate_args(jobId:null,
     * templateJobBaseStepId:null, position:5).
     */
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder("cloneTemplate_args(");
        stringBuilder.append("jobId:");
        if (this.jobId == null) {
            stringBuilder.append("null");
        } else {
            stringBuilder.append(this.jobId);
        }
        stringBuilder.append(", ");
        stringBuilder.append("templateJobBaseStepId:");
        if (this.templateJobBaseStepId == null) {
            stringBuilder.append("null");
        } else {
            stringBuilder.append(this.templateJobBaseStepId);
        }
        stringBuilder.append(", ");
        stringBuilder.append("position:");
        stringBuilder.append(this.position);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }

    /**
     * Changes only bit 0, via EncodingUtils.setBit: from 0, true gives 1; from 1, false gives 0.
     * position keeps its value either way.
     */
    public void setPositionIsSet(boolean bl) {
        this.issetBitfield = EncodingUtils.setBit(this.issetBitfield, 0, bl);
    }

    public CloneTemplateArgs setTemplateJobBaseStepId(String string) {
        this.templateJobBaseStepId = string;
        return this;
    }

    public void setTemplateJobBaseStepIdIsSet(boolean bl) {
        if (!bl) {
            this.templateJobBaseStepId = null;
        }
    }

    /**
     * The scheme's b() runs writeStruct, which writes position even when its bit is clear.
     */
    public void write(TProtocol tProtocol) {
        ((SchemeFactory) SCHEME_FACTORIES.get(tProtocol.getScheme())).a().b(tProtocol, this);
    }

    /**
     * Empty because no field is REQUIRED in META_DATA_MAP, so readStruct and writeStruct accept
     * any combination of missing fields.
     */
    public void validate() {
    }

    static {
        // Registers the only scheme factory and builds the unmodifiable metadata map at class
        // initialisation, before any instance is read or written.
        SCHEME_FACTORIES.put(StandardScheme.class, new StandardSchemeFactory());
        EnumMap<CloneTemplateArgsField, FieldMetaData> tmpMap = new EnumMap<CloneTemplateArgsField, FieldMetaData>(CloneTemplateArgsField.class);
        // All three fields use the DEFAULT requirement, consistent with the empty validate.
        tmpMap.put(CloneTemplateArgsField.JOB_ID, new FieldMetaData("jobId", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        tmpMap.put(CloneTemplateArgsField.TEMPLATE_JOB_BASE_STEP_ID, new FieldMetaData("templateJobBaseStepId", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        tmpMap.put(CloneTemplateArgsField.POSITION, new FieldMetaData("position", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.I32)));
        META_DATA_MAP = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(CloneTemplateArgs.class, META_DATA_MAP);
    }

    /**
     * Pairs each field with the id used in its TField descriptor. BY_NAME indexes the constants by
     * field name.
     */
    public static enum CloneTemplateArgsField implements TFieldIdEnum
    {
        JOB_ID((short) 1, "jobId"),
        TEMPLATE_JOB_BASE_STEP_ID((short) 2, "templateJobBaseStepId"),
        POSITION((short) 3, "position");

        private static final Map<String, CloneTemplateArgsField> BY_NAME;
        private final short thriftId;
        private final String fieldName;

        private CloneTemplateArgsField(short s, String string2) {
            this.thriftId = s;
            this.fieldName = string2;
        }

        @Override
        public short getThriftFieldId() {
            return this.thriftId;
        }

        public String getFieldName() {
            return this.fieldName;
        }

        static {
            BY_NAME = new HashMap<String, CloneTemplateArgsField>();
            for (CloneTemplateArgsField f : EnumSet.allOf(CloneTemplateArgsField.class)) {
                BY_NAME.put(f.getFieldName(), f);
            }
        }
    }

    /**
     * Returns a new scheme on each a() call, so every read and write gets its own instance.
     */
    private static class StandardSchemeFactory implements SchemeFactory {
        private StandardSchemeFactory() {
        }

        @Override
        public CloneTemplateArgsStandardScheme a() {
            return new CloneTemplateArgsStandardScheme();
        }
    }

    /**
     * Routes the untyped a and b calls to readStruct and writeStruct. Any other TBase type fails
     * the cast.
     */
    private static class CloneTemplateArgsStandardScheme
    extends StandardScheme {
        private CloneTemplateArgsStandardScheme() {
        }

        @Override
        public void a(TProtocol tProtocol, TBase tBase) throws TException {
            this.readStruct(tProtocol, (CloneTemplateArgs) tBase);
        }

        @Override
        public void b(TProtocol tProtocol, TBase tBase) {
            this.writeStruct(tProtocol, (CloneTemplateArgs) tBase);
        }

        /**
         * Reads fields until one whose b is 0 ends the loop. Fields that never arrive keep their
         * earlier values, so on a fresh instance a missing position stays 0 with its bit clear.
         */
        public void readStruct(TProtocol tProtocol, CloneTemplateArgs cloneTemplateArgs) throws TException {
            tProtocol.u();
            do {
                TField tMessage;
                if ((tMessage = tProtocol.g()).b == 0) {
                    tProtocol.v();
                    cloneTemplateArgs.validate();
                    return;
                }
                // Cases 1 and 2 accept only type code 11, and case 3 only 8. Any other type is
                // skipped, and the field keeps its prior value.
                switch (tMessage.c) {
                    case 1: {
                        if (tMessage.b == 11) {
                            cloneTemplateArgs.jobId = tProtocol.t();
                            cloneTemplateArgs.setJobIdIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(tProtocol, tMessage.b);
                        break;
                    }
                    case 2: {
                        if (tMessage.b == 11) {
                            cloneTemplateArgs.templateJobBaseStepId = tProtocol.t();
                            cloneTemplateArgs.setTemplateJobBaseStepIdIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(tProtocol, tMessage.b);
                        break;
                    }
                    case 3: {
                        if (tMessage.b == 8) {
                            cloneTemplateArgs.position = tProtocol.j();
                            // Sets bit 0 so isSetPosition reports true once a value has been read.
                            cloneTemplateArgs.setPositionIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(tProtocol, tMessage.b);
                        break;
                    }
                    // Unknown ids are skipped, so extra fields do not stop the read.
                    default: {
                        TProtocolUtil.skip(tProtocol, tMessage.b);
                    }
                }
                tProtocol.h();
            } while (true);
        }

        /**
         * validate is empty, so writing never fails on missing fields; null strings are simply
         * left out.
         */
        public void writeStruct(TProtocol tProtocol, CloneTemplateArgs cloneTemplateArgs) {
            cloneTemplateArgs.validate();
            tProtocol.writeStructBegin(CloneTemplateArgs.getStructDesc());
            if (cloneTemplateArgs.jobId != null) {
                tProtocol.writeFieldBegin(CloneTemplateArgs.getJobIdFieldDesc());
                tProtocol.writeString(cloneTemplateArgs.jobId);
                tProtocol.A();
            }
            if (cloneTemplateArgs.templateJobBaseStepId != null) {
                tProtocol.writeFieldBegin(CloneTemplateArgs.getTemplateJobBaseStepIdFieldDesc());
                tProtocol.writeString(cloneTemplateArgs.templateJobBaseStepId);
                tProtocol.A();
            }
            // Written unconditionally, so an unset position goes out as its current value (0 for a
            // fresh instance), and readStruct on the other side then marks it set.
            tProtocol.writeFieldBegin(CloneTemplateArgs.getPositionFieldDesc());
            tProtocol.writeI32(cloneTemplateArgs.position);
            tProtocol.A();
            tProtocol.B();
            tProtocol.P();
        }
    }

}
