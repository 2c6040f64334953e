/*
 * Holds the three arguments of an addTemplatesToStartedJob call (a job id string, a list of
 * template id strings and an int position) and moves them to and from a Thrift protocol. Callers
 * fill the public fields or the chained setters. write() looks up the scheme registered for the
 * protocol and hands this object to the nested standard scheme, which emits each field by id;
 * read() runs the same lookup and fills this instance field by field. The two reference fields
 * count as present when non-null, while position, being a primitive, keeps its presence in bit 0
 * of setFields.
 */
package app.jobs;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import org.apache.thrift.EncodingUtils;
import thrift.TBase;
import org.apache.thrift.TBaseHelper;
import thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import protocol.TProtocol;
import protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import scheme.SchemeFactory;
import scheme.StandardScheme;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

public class AddTemplatesToStartedJobArgs implements TBase, Serializable, Cloneable, Comparable
{
    /**
     * Struct and field descriptors that writeStandard writes as headers; the short ids 1, 2 and 3
     * must match the case labels readStandard switches on, or a written field would be skipped on
     * read.
     */
    private static final TStruct STRUCT_DESC = new TStruct("addTemplatesToStartedJob_args");
    private static final TField JOB_ID_FIELD_DESC = new TField("jobId", TType.STRING, (short) 1);
    private static final TField TEMPLATE_IDS_FIELD_DESC = new TField("templateIds", TType.LIST, (short) 2);
    private static final TField POSITION_FIELD_DESC = new TField("position", TType.I32, (short) 3);
    /**
     * Maps a scheme class to the factory that builds a serializer for it; read and write look it
     * up with tProtocol.getScheme(), and StandardScheme is the only key put here.
     */
    private static final Map SCHEME_FACTORIES = new HashMap<>();
    public static final Map METADATA_MAP;

    static {
        SCHEME_FACTORIES.put(StandardScheme.class, new AddTemplatesStandardSchemeFactory());

        // The EnumMap keeps its entries in Field2 declaration order, so the published metadata
        // lists jobId, templateIds and position in id order.
        Map instance = new EnumMap<Field2, FieldMetaData>(Field2.class);
        instance.put(Field2.JOB_ID, new FieldMetaData("jobId", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        instance.put(Field2.TEMPLATE_IDS, new FieldMetaData("templateIds", TFieldRequirementType.DEFAULT, new ListMetaData(TType.LIST, new FieldValueMetaData(TType.STRING))));
        instance.put(Field2.POSITION, new FieldMetaData("position", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.I32)));

        // The map is wrapped read-only before it is registered against this class, so lookups
        // through FieldMetaData see a fixed map.
        METADATA_MAP = Collections.unmodifiableMap(instance);
        FieldMetaData.addStructMetaDataMap(AddTemplatesToStartedJobArgs.class, METADATA_MAP);
    }

    /**
     * Bit 0 records whether position was set, since an int field has no null to mark absence;
     * setPosition(7) changes this byte from 0 to 1.
     */
    private byte setFields = 0;
    public String jobId;
    public List<String> templateIds;
    public int position;

    public AddTemplatesToStartedJobArgs() {
    }

    /**
     * Copies field by field; setFields is copied first so the copy reports the same position
     * presence as the source.
     */
    public AddTemplatesToStartedJobArgs(AddTemplatesToStartedJobArgs other) {
        setFields = other.setFields;
        if (other.isJobIdSet()) {
            jobId = other.jobId;
        }
        if (other.isTemplateIdsSet()) {
            // A fresh ArrayList gives the copy its own list, so adding or removing ids on one
            // object does not change the other; the String elements themselves are shared.
            templateIds = new ArrayList<String>(other.templateIds);
        }
        // position is copied even when unset, so the value and its bit stay together.
        position = other.position;
    }

    static TField getJobIdField() {
        return JOB_ID_FIELD_DESC;
    }

    static TField getPositionField() {
        return POSITION_FIELD_DESC;
    }

    static TStruct getStructDesc() {
        return STRUCT_DESC;
    }

    static TField getTemplateIdsField() {
        return TEMPLATE_IDS_FIELD_DESC;
    }

    /**
     * Casts directly, so comparing with an object of another type throws ClassCastException
     * instead of returning an order.
     */
    @Override
    public int compareTo(Object obj) {
        return compareTyped((AddTemplatesToStartedJobArgs) obj);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }

        if (obj instanceof AddTemplatesToStartedJobArgs) {
            return equalsTyped((AddTemplatesToStartedJobArgs) obj);
        } else {
            return false;
        }
    }

    /**
     * Builds a list of presence flags, each followed by the value when present, and hashes that
     * list; for jobId "j", no templateIds and position 3 the list is [true, "j", false, true, 3].
     * Objects that equalsTyped calls equal produce equal lists.
     */
    @Override
    public int hashCode() {
        ArrayList<Object> fields = new ArrayList<Object>();
        boolean present = this.isJobIdSet();
        fields.add(present);
        if (present) {
            fields.add(jobId);
        }
        present = this.isTemplateIdsSet();
        fields.add(present);
        if (present) {
            fields.add(templateIds);
        }
        // position is always counted as present here, as in equalsTyped, which compares it without
        // looking at its bit.
        fields.add(Boolean.TRUE);
        fields.add(position);
        return fields.hashCode();
    }

    /**
     * Compares the fields in id order and returns at the first difference; for each field an unset
     * value sorts before a set one because Boolean false compares below true, so a null jobId
     * against "x" yields -1 before any value is compared.
     */
    public int compareTyped(AddTemplatesToStartedJobArgs addTemplatesToStartedJobArgs) {

        // The classes differ only when a subclass is involved, and then the class names decide the
        // order.
        if (getClass().equals(addTemplatesToStartedJobArgs.getClass()) == false) {
            return getClass().getName().compareTo(addTemplatesToStartedJobArgs.getClass().getName());
        }
        int lastComparison = (Boolean.valueOf(isJobIdSet())).compareTo(addTemplatesToStartedJobArgs.isJobIdSet());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isJobIdSet()) {
            lastComparison = TBaseHelper.compareTo(jobId, addTemplatesToStartedJobArgs.jobId);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }

        lastComparison = (Boolean.valueOf(isTemplateIdsSet())).compareTo(addTemplatesToStartedJobArgs.isTemplateIdsSet());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isTemplateIdsSet()) {
            lastComparison = TBaseHelper.compareTo(templateIds, addTemplatesToStartedJobArgs.templateIds);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }

        // Here position is compared by its set bit first, and its values are compared only when
        // both sides have the bit set.
        lastComparison = (Boolean.valueOf(isPositionSet())).compareTo(addTemplatesToStartedJobArgs.isPositionSet());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isPositionSet()) {
            lastComparison = TBaseHelper.compareTo(position, addTemplatesToStartedJobArgs.position);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }

        return 0;
    }

    @Override
    public AddTemplatesToStartedJobArgs deepCopy() {
        return new AddTemplatesToStartedJobArgs(this);
    }

    /**
     * Two fields count as equal when both are absent, or when both are present with equal values;
     * a present value against an absent one returns false.
     */
    public boolean equalsTyped(AddTemplatesToStartedJobArgs addTemplatesToStartedJobArgs) {

        if (addTemplatesToStartedJobArgs == null) {
            return false;
        }
        boolean thisPresent = isJobIdSet();
        boolean otherPresent = addTemplatesToStartedJobArgs.isJobIdSet();
        // Because && short-circuits, jobId.equals is reached only when both sides are non-null.
        if ((thisPresent || otherPresent) && (thisPresent == false || otherPresent == false || jobId.equals(addTemplatesToStartedJobArgs.jobId) == false)) {
            return false;
        }

        thisPresent = isTemplateIdsSet();
        otherPresent = addTemplatesToStartedJobArgs.isTemplateIdsSet();
        if ((thisPresent || otherPresent) && (thisPresent == false || otherPresent == false || templateIds.equals(addTemplatesToStartedJobArgs.templateIds) == false)) {
            return false;
        }

        // position is compared by raw value, whether or not its bit is set.
        if (position != addTemplatesToStartedJobArgs.position) {
            return false;
        }
        return true;
    }

    public boolean isJobIdSet() {
        return (jobId != null);
    }

    public boolean isPositionSet() {
        return (EncodingUtils.testBit(setFields, 0));
    }

    public boolean isTemplateIdsSet() {
        return (templateIds != null);
    }

    /**
     * Stores the caller's reference directly and returns this so that setters can be chained.
     */
    public AddTemplatesToStartedJobArgs setJobId(String value) {
        jobId = value;
        return this;
    }

    /**
     * Passing true changes nothing, because presence follows from jobId being non-null; passing
     * false clears it.
     */
    public void setJobIdIsSet(boolean value) {
        if (value == false) {
            jobId = null;
        }
    }

    /**
     * Assigns the value and sets bit 0 together, so isPositionSet becomes true even for 0.
     */
    public AddTemplatesToStartedJobArgs setPosition(int value) {
        position = value;
        setPositionIsSet(true);
        return this;
    }

    public void setPositionIsSet(boolean value) {
        setFields = EncodingUtils.setBit(setFields, 0, value);
    }

    /**
     * Keeps the caller's list itself, so later changes the caller makes to that list show up here
     * and in what write sends.
     */
    public AddTemplatesToStartedJobArgs setTemplateIds(List<String> value) {
        templateIds = value;
        return this;
    }

    public void setTemplateIdsIsSet(boolean value) {
        if (value == false) {
            templateIds = null;
        }
    }

    /**
     * Looks up the factory for the protocol's scheme class and lets that scheme fill this instance
     * in place.
     */
    @Override
    public void read(TProtocol tProtocol) throws TException {
        Object factory = SCHEME_FACTORIES.get(tProtocol.getScheme());
        AddTemplatesToStartedJobArgs tBase = this;
        ((SchemeFactory) factory).getScheme().read(tProtocol, tBase);
    }

    /**
     * Produces, for example, addTemplatesToStartedJob_args(jobId:j1, templateIds:[a, b],
     * position:0); null fields print as null, and position prints its value even when unset.
     */
    @Override
    public String toString() {
        String lastComparison = "addTemplatesToStartedJob_args(";
        lastComparison = lastComparison + "jobId:";
        String jobIdValue = jobId;
        if (jobIdValue == null) {
            lastComparison = lastComparison + "null";
        } else {
            lastComparison = lastComparison + jobIdValue;
        }
        lastComparison = lastComparison + ", ";
        lastComparison = lastComparison + "templateIds:";
        Object templateIdsValue = templateIds;
        if (templateIdsValue == null) {
            lastComparison = lastComparison + "null";
        } else {
            lastComparison = lastComparison + templateIdsValue;
        }
        lastComparison = lastComparison + ", ";
        lastComparison = lastComparison + "position:";
        lastComparison = lastComparison + position;
        lastComparison = lastComparison + ")";
        return lastComparison;
    }

    public void validate() {
    }

    /**
     * Uses the same lookup as read, after which the scheme writes the fields in id order.
     */
    @Override
    public void write(TProtocol tProtocol) {
        Object factory = SCHEME_FACTORIES.get(tProtocol.getScheme());
        AddTemplatesToStartedJobArgs tBase = this;
        ((SchemeFactory) factory).getScheme().write(tProtocol, tBase);
    }

    /**
     * Ties each field to its Thrift id and wire name; the ids mirror the TField descriptors above.
     */
    public enum Field2 implements TFieldIdEnum {
        JOB_ID((short) 1, "jobId"),
        TEMPLATE_IDS((short) 2, "templateIds"),
        POSITION((short) 3, "position");
        private static final Map BY_NAME;

        static {
            // Fills the name lookup once when the class loads, keyed by getFieldName, so each wire
            // name maps to one constant.
            Map byName = new HashMap();
            BY_NAME = byName;
            Iterator iterator = EnumSet.allOf(Field2.class).iterator();
            while (iterator.hasNext()) {
                Field2 field = (Field2) iterator.next();
                byName.put(field.getFieldName(), field);
            }
        }

        private final short thriftId;
        private final String fieldName;

        private Field2(short thriftId, String fieldName) {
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

    /**
     * Hands out a new scheme object on every call.
     */
    private static class AddTemplatesStandardSchemeFactory implements SchemeFactory {
        @Override
        public AddTemplatesStandardScheme getScheme() {
            return new AddTemplatesStandardScheme();
        }
    }

    private static class AddTemplatesStandardScheme extends StandardScheme {
        @Override
        public void write(TProtocol tProtocol, TBase input) {
            this.writeStandard(tProtocol, (AddTemplatesToStartedJobArgs) input);
        }

        @Override
        public void read(TProtocol tProtocol, TBase input) throws TException {
            this.readStandard(tProtocol, (AddTemplatesToStartedJobArgs) input);
        }

        /**
         * Reads field headers until the stop marker, dispatching on the field id and checking the
         * wire type. An unknown id, or a type that does not match the expected one, is skipped
         * with TProtocolUtil.skip, so extra or mismatched fields are passed over and the read does
         * not fail.
         */
        public void readStandard(TProtocol tProtocol, AddTemplatesToStartedJobArgs addTemplatesToStartedJobArgs) throws TException {
            tProtocol.readStructBegin();
            while (true) {
                // Declared inside the loop, so it is reset for every field and the list loop below
                // counts from zero.
                int i = 0;
                TField field = tProtocol.readFieldBegin();
                byte fieldType = field.type;
                // Type 0 is Thrift's stop marker, which ends the struct.
                if (fieldType == 0) {
                    break;
                }
                switch (field.id) {
                    case 1: {
                        // 11 is the STRING type that the jobId descriptor declares.
                        if (fieldType == 11) {
                            addTemplatesToStartedJobArgs.jobId = tProtocol.readString();
                            addTemplatesToStartedJobArgs.setJobIdIsSet(true);
                        } else {
                            TProtocolUtil.skip(tProtocol, fieldType);
                        }
                        break;
                    }
                    case 2: {
                        // 15 is the LIST type. The list header gives the element count, which
                        // presizes the ArrayList, and exactly that many strings are read before
                        // readListEnd. A header of size 0 leaves an empty but non-null list, so
                        // isTemplateIdsSet is true.
                        if (fieldType == 15) {
                            TList list = tProtocol.readListBegin();
                            addTemplatesToStartedJobArgs.templateIds = new ArrayList<String>(list.size);
                            while (i < list.size) {
                                String element = tProtocol.readString();
                                addTemplatesToStartedJobArgs.templateIds.add(element);
                                ++i;
                            }
                            tProtocol.readListEnd();
                            addTemplatesToStartedJobArgs.setTemplateIdsIsSet(true);
                        } else {
                            TProtocolUtil.skip(tProtocol, fieldType);
                        }
                        break;
                    }
                    case 3: {
                        // 8 is the I32 type; setting the bit here lets compareTyped tell a
                        // received 0 from a missing position.
                        if (fieldType == 8) {
                            addTemplatesToStartedJobArgs.position = tProtocol.readI32();
                            addTemplatesToStartedJobArgs.setPositionIsSet(true);
                        } else {
                            TProtocolUtil.skip(tProtocol, fieldType);
                        }
                        break;
                    }
                    default: {
                        TProtocolUtil.skip(tProtocol, fieldType);
                        break;
                    }
                }
                // readFieldEnd runs after every field, whether it was read or skipped, so the
                // protocol stays in step.
                tProtocol.readFieldEnd();
            }
            tProtocol.readStructEnd();
            addTemplatesToStartedJobArgs.validate();
        }

        /**
         * Writes the fields in id order and then the stop marker that readStandard waits for. A
         * null jobId or templateIds is left out entirely, while position is written every time,
         * even when its bit is clear.
         */
        public void writeStandard(TProtocol tProtocol, AddTemplatesToStartedJobArgs addTemplatesToStartedJobArgs) {
            addTemplatesToStartedJobArgs.validate();
            tProtocol.writeStructBegin(AddTemplatesToStartedJobArgs.getStructDesc());
            if (addTemplatesToStartedJobArgs.jobId != null) {
                tProtocol.writeFieldBegin(AddTemplatesToStartedJobArgs.getJobIdField());
                tProtocol.writeString(addTemplatesToStartedJobArgs.jobId);
                tProtocol.writeFieldEnd();
            }
            if (addTemplatesToStartedJobArgs.templateIds != null) {
                tProtocol.writeFieldBegin(AddTemplatesToStartedJobArgs.getTemplateIdsField());
                // The list header carries the element type and size before the elements, so a list
                // ["a", "b"] goes out as STRING, 2, "a", "b".
                tProtocol.writeListBegin(new TList(TType.STRING, addTemplatesToStartedJobArgs.templateIds.size()));
                Iterator<String> iterator = addTemplatesToStartedJobArgs.templateIds.iterator();
                while (iterator.hasNext()) {
                    tProtocol.writeString(iterator.next());
                }
                tProtocol.writeListEnd();
                tProtocol.writeFieldEnd();
            }
            tProtocol.writeFieldBegin(AddTemplatesToStartedJobArgs.getPositionField());
            tProtocol.writeI32(addTemplatesToStartedJobArgs.position);
            tProtocol.writeFieldEnd();
            tProtocol.writeFieldStop();
            tProtocol.writeStructEnd();
        }
    }

}
