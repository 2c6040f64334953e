/*
 * Holds one notification event as a Thrift-style struct with a required pedigree, a required
 * operation and three optional string identifiers, and moves it to and from a protocol. Reading
 * and writing both go through the SCHEMES map. SCHEMES resolves the protocol's scheme class to the
 * nested standard scheme, which walks field headers, fills in or emits the public fields, and
 * calls validate. As a result, an event missing pedigree or op is rejected whether it is being
 * read or written. A field counts as set exactly when it is non-null, and equality, hashing,
 * ordering, copying and toString all work from that presence test, field by field in id order.
 */
package app.messages;

import app.pedigree.Pedigree;
import thrift.TBase;
import org.apache.thrift.TBaseHelper;
import thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TField;
import protocol.TProtocol;
import protocol.TProtocolException;
import protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import scheme.SchemeFactory;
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

public class NotificationEvent implements TBase, Serializable, Cloneable, Comparable {
    /**
     * Struct and field headers used when writing. Their short ids (1, 3, 100, 101, 102) must match
     * the cases in readStruct and the Fields enum, or a written field would be skipped as unknown
     * on read.
     */
    private static final TStruct STRUCT_DESC = new TStruct("NotificationEvent");
    private static final TField PEDIGREE_FIELD_DESC = new TField("pedigree", TType.STRUCT, (short)1);
    private static final TField OP_FIELD_DESC = new TField("op", TType.STRUCT, (short)3);
    private static final TField JOB_ID_FIELD_DESC = new TField("jobId", TType.STRING, (short)100);
    private static final TField JOB_BASE_STEP_ID_FIELD_DESC = new TField("jobBaseStepId", TType.STRING, (short)101);
    private static final TField FIELD_ID_FIELD_DESC = new TField("fieldId", TType.STRING, (short)102);
    /**
     * Maps a scheme class to the factory that serves it. Only StandardScheme is registered, so
     * read and write find a factory only for protocols whose getScheme returns that class.
     */
    private static final Map<Class<?>, SchemeFactory> SCHEMES = new HashMap<>();
    /**
     * Per-field requirement and type information. The static block registers it globally with
     * FieldMetaData, and it cannot be modified once built.
     */
    public static final Map<NotificationEvent.Fields, FieldMetaData> metaDataMap;
    /**
     * Set means non-null. There are no separate presence bits, so assigning null to any of these
     * public fields unsets it.
     */
    public Pedigree pedigree;
    public NotificationOp op;
    public String jobId;
    public String jobBaseStepId;
    public String fieldId;

    static {
        SCHEMES.put(StandardScheme.class, new NotificationEvent.NotificationEventStandardSchemeFactory());
        // Built in an EnumMap and then wrapped unmodifiable, so entries iterate in Fields
        // declaration order and callers cannot alter the metadata.
        Map<NotificationEvent.Fields, FieldMetaData> tmpMap = new EnumMap(NotificationEvent.Fields.class);
        tmpMap.put(NotificationEvent.Fields.PEDIGREE, new FieldMetaData("pedigree", TFieldRequirementType.REQUIRED, new StructMetaData(TType.STRUCT, Pedigree.class)));
        tmpMap.put(NotificationEvent.Fields.OP, new FieldMetaData("op", TFieldRequirementType.REQUIRED, new StructMetaData(TType.STRUCT, NotificationOp.class)));
        tmpMap.put(NotificationEvent.Fields.JOB_ID, new FieldMetaData("jobId", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        tmpMap.put(NotificationEvent.Fields.JOB_BASE_STEP_ID, new FieldMetaData("jobBaseStepId", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        tmpMap.put(NotificationEvent.Fields.FIELD_ID, new FieldMetaData("fieldId", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(NotificationEvent.class, metaDataMap);
    }

    public NotificationEvent() {
    }

    /**
     * Deep copy: pedigree and op get fresh instances through their own copy constructors, while
     * the strings are shared because they are immutable. Fields unset in other stay null here.
     */
    public NotificationEvent(NotificationEvent other) {
        if (other.isSetPedigree()) {
            this.pedigree = new Pedigree(other.pedigree);
        }

        if (other.isSetOp()) {
            this.op = new NotificationOp(other.op);
        }

        if (other.isSetJobId()) {
            this.jobId = other.jobId;
        }

        if (other.isSetJobBaseStepId()) {
            this.jobBaseStepId = other.jobBaseStepId;
        }

        if (other.isSetFieldId()) {
            this.fieldId = other.fieldId;
        }

    }

    /**
     * Checks pedigree before op, so a struct missing both reports only pedigree. The message
     * embeds toString, which prints every field. Only pedigree is validated recursively; op is
     * checked just for presence.
     */
    public void validate() {
        try {
            if (this.pedigree == null) {
                throw new TProtocolException("Required field 'pedigree' was not present! Struct: " + this.toString());
            } else if (this.op == null) {
                throw new TProtocolException("Required field 'op' was not present! Struct: " + this.toString());
            } else {
                if (this.pedigree != null) {
                    this.pedigree.validate();
                }

            }
        } catch (Throwable e) {
            // Any Throwable, including a checked exception from the nested validate, is rethrown
            // unchanged through sneakyThrow, which lets validate omit a throws clause.
            throw sneakyThrow(e);
        }
    }

    @Override
    public int compareTo(Object other) {
        // The cast is unchecked, so comparing with anything that is not a NotificationEvent throws
        // ClassCastException.
        return this.compareToEvent((NotificationEvent)other);
    }

    @Override
    public boolean equals(Object that) {
        if (that == null) {
            return false;
        } else {
            // Delegates to equalsEvent, which compares pedigree with isEqualTo and op with
            // equalsValue rather than with equals.
            return that instanceof NotificationEvent ? this.equalsEvent((NotificationEvent)that) : false;
        }
    }

    @Override
    public int hashCode() {
        // Hashes a list of presence flags, each followed by its value when present, so an unset
        // field and a set one contribute differently. For example, an event with only pedigree and
        // op set hashes a list shaped like [true, p, true, o, false, false, false].
        List<Object> list = new ArrayList();
        boolean present_pedigree = this.isSetPedigree();
        list.add(Boolean.valueOf(present_pedigree));
        if (present_pedigree) {
            list.add(this.pedigree);
        }

        boolean present_op = this.isSetOp();
        list.add(Boolean.valueOf(present_op));
        if (present_op) {
            list.add(this.op);
        }

        boolean present_jobId = this.isSetJobId();
        list.add(Boolean.valueOf(present_jobId));
        if (present_jobId) {
            list.add(this.jobId);
        }

        boolean present_jobBaseStepId = this.isSetJobBaseStepId();
        list.add(Boolean.valueOf(present_jobBaseStepId));
        if (present_jobBaseStepId) {
            list.add(this.jobBaseStepId);
        }

        boolean present_fieldId = this.isSetFieldId();
        list.add(Boolean.valueOf(present_fieldId));
        if (present_fieldId) {
            list.add(this.fieldId);
        }

        return list.hashCode();
    }

    /**
     * Orders by class name first, then field by field in id order. For each field an unset value
     * sorts before a set one (Boolean false < true), and values are compared only when both sides
     * are set. For example, if pedigree and op tie, this has no jobId and other has one, the
     * result is -1.
     */
    public int compareToEvent(NotificationEvent other) {
        if (!this.getClass().equals(other.getClass())) {
            return this.getClass().getName().compareTo(other.getClass().getName());
        } else {
            int lastComparison = 0;
            lastComparison = Boolean.valueOf(this.isSetPedigree()).compareTo(other.isSetPedigree());
            if (lastComparison != 0) {
                return lastComparison;
            } else {
                // Reached only when both sides agree on presence, so checking this side alone is
                // enough.
                if (this.isSetPedigree()) {
                    lastComparison = TBaseHelper.compareTo(this.pedigree, other.pedigree);
                    if (lastComparison != 0) {
                        return lastComparison;
                    }
                }

                lastComparison = Boolean.valueOf(this.isSetOp()).compareTo(other.isSetOp());
                if (lastComparison != 0) {
                    return lastComparison;
                } else {
                    if (this.isSetOp()) {
                        lastComparison = TBaseHelper.compareTo(this.op, other.op);
                        if (lastComparison != 0) {
                            return lastComparison;
                        }
                    }

                    lastComparison = Boolean.valueOf(this.isSetJobId()).compareTo(other.isSetJobId());
                    if (lastComparison != 0) {
                        return lastComparison;
                    } else {
                        if (this.isSetJobId()) {
                            lastComparison = TBaseHelper.compareTo(this.jobId, other.jobId);
                            if (lastComparison != 0) {
                                return lastComparison;
                            }
                        }

                        lastComparison = Boolean.valueOf(this.isSetJobBaseStepId()).compareTo(other.isSetJobBaseStepId());
                        if (lastComparison != 0) {
                            return lastComparison;
                        } else {
                            if (this.isSetJobBaseStepId()) {
                                lastComparison = TBaseHelper.compareTo(this.jobBaseStepId, other.jobBaseStepId);
                                if (lastComparison != 0) {
                                    return lastComparison;
                                }
                            }

                            lastComparison = Boolean.valueOf(this.isSetFieldId()).compareTo(other.isSetFieldId());
                            if (lastComparison != 0) {
                                return lastComparison;
                            } else {
                                if (this.isSetFieldId()) {
                                    lastComparison = TBaseHelper.compareTo(this.fieldId, other.fieldId);
                                    if (lastComparison != 0) {
                                        return lastComparison;
                                    }
                                }

                                return 0;
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public NotificationEvent deepCopy() {
        // Goes through the copy constructor, so the copy shares no pedigree or op instance with
        // this one.
        return new NotificationEvent(this);
    }

    /**
     * Returns false as soon as one side has a field the other lacks, or a pair of values differs.
     * Two fields that are both unset count as equal.
     */
    public boolean equalsEvent(NotificationEvent that) {
        if (that == null) {
            return false;
        } else {
            boolean this_present_pedigree = this.isSetPedigree();
            boolean that_present_pedigree = that.isSetPedigree();
            if (this_present_pedigree || that_present_pedigree) {
                if (!this_present_pedigree || !that_present_pedigree) {
                    return false;
                }

                if (!this.pedigree.isEqualTo(that.pedigree)) {
                    return false;
                }
            }

            boolean this_present_op = this.isSetOp();
            boolean that_present_op = that.isSetOp();
            if (this_present_op || that_present_op) {
                if (!this_present_op || !that_present_op) {
                    return false;
                }

                if (!this.op.equalsValue(that.op)) {
                    return false;
                }
            }

            boolean this_present_jobId = this.isSetJobId();
            boolean that_present_jobId = that.isSetJobId();
            if (this_present_jobId || that_present_jobId) {
                if (!this_present_jobId || !that_present_jobId) {
                    return false;
                }

                if (!this.jobId.equals(that.jobId)) {
                    return false;
                }
            }

            boolean this_present_jobBaseStepId = this.isSetJobBaseStepId();
            boolean that_present_jobBaseStepId = that.isSetJobBaseStepId();
            if (this_present_jobBaseStepId || that_present_jobBaseStepId) {
                if (!this_present_jobBaseStepId || !that_present_jobBaseStepId) {
                    return false;
                }

                if (!this.jobBaseStepId.equals(that.jobBaseStepId)) {
                    return false;
                }
            }

            boolean this_present_fieldId = this.isSetFieldId();
            boolean that_present_fieldId = that.isSetFieldId();
            if (this_present_fieldId || that_present_fieldId) {
                if (!this_present_fieldId || !that_present_fieldId) {
                    return false;
                }

                if (!this.fieldId.equals(that.fieldId)) {
                    return false;
                }
            }

            return true;
        }
    }

    public boolean isSetFieldId() {
        return this.fieldId != null;
    }

    public boolean isSetJobBaseStepId() {
        return this.jobBaseStepId != null;
    }

    /**
     * Looks up the factory for the protocol's scheme class in SCHEMES and lets a fresh scheme fill
     * this instance. The scheme runs validate after the stop marker, so a read missing pedigree or
     * op fails only after the whole struct has been consumed.
     */
    @Override
    public void read(TProtocol iprot) throws TException {
        ((SchemeFactory)SCHEMES.get(iprot.getScheme())).getScheme().read(iprot, this);
    }

    public boolean isSetJobId() {
        return this.jobId != null;
    }

    public boolean isSetOp() {
        return this.op != null;
    }

    public boolean isSetPedigree() {
        return this.pedigree != null;
    }

    @Override
    public String toString() {
        // Prints every field, writing null for unset ones, in the form
        // NotificationEvent(pedigree:..., op:..., jobId:..., jobBaseStepId:..., fieldId:...).
        StringBuilder sb = new StringBuilder("NotificationEvent(");
        sb.append("pedigree:");
        if (this.pedigree == null) {
            sb.append("null");
        } else {
            sb.append(this.pedigree);
        }

        sb.append(", ");
        sb.append("op:");
        if (this.op == null) {
            sb.append("null");
        } else {
            sb.append(this.op);
        }

        sb.append(", ");
        sb.append("jobId:");
        if (this.jobId == null) {
            sb.append("null");
        } else {
            sb.append(this.jobId);
        }

        sb.append(", ");
        sb.append("jobBaseStepId:");
        if (this.jobBaseStepId == null) {
            sb.append("null");
        } else {
            sb.append(this.jobBaseStepId);
        }

        sb.append(", ");
        sb.append("fieldId:");
        if (this.fieldId == null) {
            sb.append("null");
        } else {
            sb.append(this.fieldId);
        }

        sb.append(")");
        return sb.toString();
    }

    /**
     * Passing false clears the field. Passing true changes nothing, because presence is simply the
     * field being non-null; the same holds for the other setXIsSet methods.
     */
    public void setFieldIdIsSet(boolean value) {
        if (!value) {
            this.fieldId = null;
        }

    }

    public void setJobBaseStepIdIsSet(boolean value) {
        if (!value) {
            this.jobBaseStepId = null;
        }

    }

    /**
     * Serializes through the scheme found in SCHEMES, which validates first, so an event missing
     * pedigree or op writes nothing to the protocol.
     */
    @Override
    public void write(TProtocol oprot) {
        ((SchemeFactory)SCHEMES.get(oprot.getScheme())).getScheme().write(oprot, this);
    }

    public void setJobIdIsSet(boolean value) {
        if (!value) {
            this.jobId = null;
        }

    }

    public void setOpIsSet(boolean value) {
        if (!value) {
            this.op = null;
        }

    }

    public void setPedigreeIsSet(boolean value) {
        if (!value) {
            this.pedigree = null;
        }

    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The erased cast never fails, so the original throwable propagates as its real type. The
        // RuntimeException return type only lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }

    /**
     * Pairs each Thrift id with its field name. The ids are sparse (1, 3, 100, 101, 102), so no
     * field uses id 2 or ids 4 through 99.
     */
    public static enum Fields implements TFieldIdEnum {
        PEDIGREE((short)1, "pedigree"),
        OP((short)3, "op"),
        JOB_ID((short)100, "jobId"),
        JOB_BASE_STEP_ID((short)101, "jobBaseStepId"),
        FIELD_ID((short)102, "fieldId");

        /**
         * Name-to-constant index, filled once from every constant in the static block below.
         */
        private static final Map<String, NotificationEvent.Fields> BY_NAME = new HashMap();
        private final short thriftId;
        private final String fieldName;

        static {
            Iterator iterator = EnumSet.allOf(NotificationEvent.Fields.class).iterator();

            while(iterator.hasNext()) {
                NotificationEvent.Fields field = (NotificationEvent.Fields)iterator.next();
                BY_NAME.put(field.getFieldName(), field);
            }

        }

        private Fields(short thriftId, String fieldName) {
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
     * Hands out a new scheme object on every getScheme call.
     */
    private static class NotificationEventStandardSchemeFactory implements SchemeFactory {
        private NotificationEventStandardSchemeFactory() {
        }

        @Override
        public NotificationEvent.NotificationEventStandardScheme getScheme() {
            return new NotificationEvent.NotificationEventStandardScheme();
        }
    }

    private static class NotificationEventStandardScheme extends StandardScheme {
        private NotificationEventStandardScheme() {
        }

        @Override
        public void read(TProtocol iprot, TBase struct) throws TException {
            this.readStruct(iprot, (NotificationEvent)struct);
        }

        @Override
        public void write(TProtocol oprot, TBase struct) {
            this.writeStruct(oprot, (NotificationEvent)struct);
        }

        /**
         * Reads field headers until the STOP marker. A known id is accepted only with its expected
         * wire type and is otherwise skipped, and unknown ids such as 2 are skipped too, so extra
         * or mistyped fields never abort the read. A repeated id overwrites the earlier value.
         */
        public void readStruct(TProtocol iprot, NotificationEvent struct) throws TException {
            iprot.readStructBegin();

            while(true) {
                TField schemeField = iprot.readFieldBegin();
                if (schemeField.type == TType.STOP) {
                    iprot.readStructEnd();
                    // Validation runs after readStructEnd, so the protocol has already moved past
                    // this struct even when a required field is missing.
                    struct.validate();
                    return;
                }

                switch(schemeField.id) {
                    case 1:
                        if (schemeField.type == TType.STRUCT) {
                            // A fresh Pedigree is created for each occurrence, so nothing from an
                            // earlier value carries into the nested read.
                            struct.pedigree = new Pedigree();
                            struct.pedigree.read(iprot);
                            struct.setPedigreeIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 3:
                        if (schemeField.type == TType.STRUCT) {
                            struct.op = new NotificationOp();
                            struct.op.read(iprot);
                            struct.setOpIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 100:
                        if (schemeField.type == TType.STRING) {
                            struct.jobId = iprot.readString();
                            struct.setJobIdIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 101:
                        if (schemeField.type == TType.STRING) {
                            struct.jobBaseStepId = iprot.readString();
                            struct.setJobBaseStepIdIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 102:
                        if (schemeField.type == TType.STRING) {
                            struct.fieldId = iprot.readString();
                            struct.setFieldIdIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    default:
                        TProtocolUtil.skip(iprot, schemeField.type);
                }

                // Closes every field, including skipped and unknown ones, before the next header
                // is read.
                iprot.readFieldEnd();
            }
        }

        /**
         * Validates before emitting anything. It then writes the set fields in ascending id order,
         * omits null ones, and ends with the stop marker that readStruct uses to finish.
         */
        public void writeStruct(TProtocol oprot, NotificationEvent struct) {
            struct.validate();
            oprot.writeStructBegin(STRUCT_DESC);
            if (struct.pedigree != null) {
                oprot.writeFieldBegin(PEDIGREE_FIELD_DESC);
                struct.pedigree.write(oprot);
                oprot.writeFieldEnd();
            }

            if (struct.op != null) {
                oprot.writeFieldBegin(OP_FIELD_DESC);
                struct.op.write(oprot);
                oprot.writeFieldEnd();
            }

            if (struct.jobId != null) {
                oprot.writeFieldBegin(JOB_ID_FIELD_DESC);
                oprot.writeString(struct.jobId);
                oprot.writeFieldEnd();
            }

            if (struct.jobBaseStepId != null) {
                oprot.writeFieldBegin(JOB_BASE_STEP_ID_FIELD_DESC);
                oprot.writeString(struct.jobBaseStepId);
                oprot.writeFieldEnd();
            }

            if (struct.fieldId != null) {
                oprot.writeFieldBegin(FIELD_ID_FIELD_DESC);
                oprot.writeString(struct.fieldId);
                oprot.writeFieldEnd();
            }

            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }
}
