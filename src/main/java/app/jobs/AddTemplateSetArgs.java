/*
 * Holds jobId, templateSetId and position as a struct named addTemplateSet_args, and moves them to
 * and from iprot and oprot objects. read and write fetch a StandardScheme through
 * SCHEME_FACTORIES, and its readStruct and writeStruct work field by field with the static
 * descriptors and the Field ids 1 to 3. The two strings count as set when non-null. Whether
 * position is set lives in bit 0 of issetBitfield, so only setPosition or readStruct make
 * isSetPosition report it. equals, hashCode and compareToTyped all walk the fields in id order.
 */
package app.jobs;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

public class AddTemplateSetArgs implements do_.d_2, Serializable, Cloneable, Comparable {
    /**
     * Struct name passed to oprot.O at the start of writeStruct.
     */
    private static final fo.n_2 ADD_TEMPLATE_SET_ARGS_DESC = new fo.n_2("addTemplateSet_args");

    /**
     * writeStruct passes these descriptors to oprot.z; each TType must agree with the type
     * readStruct accepts for the same id, e.g. position is I32 and case 3 accepts only TType.I32.
     */
    private static final fo.c_2 JOB_ID_FIELD_DESC = new fo.c_2("jobId", TType.STRING, (short)1);
    private static final fo.c_2 TEMPLATE_SET_ID_FIELD_DESC = new fo.c_2("templateSetId", TType.STRING, (short)2);
    private static final fo.c_2 POSITION_FIELD_DESC = new fo.c_2("position", TType.I32, (short)3);

    /**
     * Keyed by class, and the static block registers only go.c_2.class, so read and write find a
     * factory only when a() returns that key; any other key gives null and the chained call throws
     * NullPointerException.
     */
    private static final Map SCHEME_FACTORIES = new HashMap();

    /**
     * Unmodifiable EnumMap from Field to metadata, filled in the static block and registered for
     * this class with FieldMetaData.addStructMetaDataMap.
     */
    public static final Map METADATA_MAP;

    /**
     * Fields are public, so they can be assigned directly; assigning position that way leaves bit
     * 0 unchanged, which is why readStruct follows each assignment with setPositionSet(true).
     */
    public String jobId;  public String templateSetId;  public int position;
    // bit 0 records whether position has been assigned
    private byte issetBitfield = (byte)0;

    /**
     * instanceof admits subclasses as well, and the field-by-field test is left to isEqualTo.
     */
    public boolean equals(final Object that) {
        if (that == null)
            return false;
        if (that instanceof AddTemplateSetArgs)
            return isEqualTo((AddTemplateSetArgs)that);
        return false;
    }

    static fo.n_2 structDesc() {
        return ADD_TEMPLATE_SET_ARGS_DESC;
    }

    public AddTemplateSetArgs() {
    }

    /**
     * Copies the bitfield along with position, so the copy reports isSetPosition exactly as other
     * does; strings are assigned by reference and stay null when other's are unset.
     */
    public AddTemplateSetArgs(final AddTemplateSetArgs other) {
        this.issetBitfield = other.issetBitfield;
        if(other.isSetJobId()) {
            this.jobId = other.jobId;
        }
        if(other.isSetTemplateSetId()) {
            this.templateSetId = other.templateSetId;
        }
        this.position = other.position;
    }
    /**
     * Looks up the factory for iprot.a(), gets a fresh StandardScheme from it and lets that scheme
     * fill this object.
     */
    @Override
    public void read(final fo.h_2 iprot) throws do_.h_2 {
        ((go.b_2)SCHEME_FACTORIES.get(iprot.a())).a().a(iprot, this);
    }
    static fo.c_2 templateSetIdField() {
        return TEMPLATE_SET_ID_FIELD_DESC;
    }
    public boolean isSetPosition() {
        return EncodingUtils.testBit(issetBitfield, 0);
    }
    /**
     * Builds a list holding a presence flag for each field, followed by the value when present,
     * and hashes the list. position is always added with flag true, as isEqualTo also ignores its
     * bit. Example: jobId "a", templateSetId null, position 2 gives [true, "a", false, true, 2].
     */
    @Override
    public int hashCode() {
        final List list = new ArrayList();
        final boolean isSetJobId = isSetJobId();
        list.add(Boolean.valueOf(isSetJobId));
        if(isSetJobId) {
            list.add(this.jobId);
        }
        final boolean isSetTemplateSetId = isSetTemplateSetId();
        list.add(Boolean.valueOf(isSetTemplateSetId));
        if(isSetTemplateSetId) {
            list.add(this.templateSetId);
        }
        final boolean isSetPosition = true;
        list.add(Boolean.valueOf(isSetPosition));
        if(isSetPosition) {
            list.add(Integer.valueOf(this.position));
        }
        return list.hashCode();
    }
    public AddTemplateSetArgs setTemplateSetId(final String templateSetId) {
        this.templateSetId = templateSetId;
        return this;
    }
    /**
     * Only false has an effect, clearing the field; true does nothing because presence is read
     * from the field being non-null.
     */
    public void setTemplateSetIdSet(final boolean value) {
        if(!value) {
            this.templateSetId = null;
        }
    }
    /**
     * Casts first, so an argument of another type throws ClassCastException, and null fails with
     * NullPointerException inside compareToTyped.
     */
    @Override
    public int compareTo(final Object o) {
        return (int)(compareToTyped((AddTemplateSetArgs)o));
    }
    public boolean isSetTemplateSetId() {
        return this.templateSetId != null;
    }
    static {
        // read and write both look up this entry, and the class initializer runs it before any
        // instance method can be called.
        SCHEME_FACTORIES.put(go.c_2.class, new StandardSchemeFactory());

        Map tmpMap = new EnumMap(Field.class);
        tmpMap.put(Field.JOB_ID, new FieldMetaData("jobId", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        tmpMap.put(Field.TEMPLATE_SET_ID, new FieldMetaData("templateSetId", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        tmpMap.put(Field.POSITION, new FieldMetaData("position", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.I32)));
        METADATA_MAP = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(AddTemplateSetArgs.class, METADATA_MAP);
    }

    /**
     * Sets or clears bit 0 only; clearing leaves the value of position as it was.
     */
    public void setPositionSet(final boolean value) {
        this.issetBitfield = EncodingUtils.setBit(this.issetBitfield, 0, value);
    }

    /**
     * Prints every field, null strings as "null" and position even when its bit is unset. Example:
     * jobId "j1", templateSetId null, position 0 gives addTemplateSet_args(jobId:j1,
     * templateSetId:null, position:0).
     */
    public String toString() {
        final StringBuilder sb = new StringBuilder("addTemplateSet_args(");
        boolean first = true;
        sb.append("jobId:");
        if(this.jobId == null) {
            sb.append("null");
        }
        else {
            sb.append(this.jobId);
        }
        first = false;
        if(!first)
            sb.append(", ");
        sb.append("templateSetId:");
        if(this.templateSetId == null) {
            sb.append("null");
        }
        else {
            sb.append(this.templateSetId);
        }
        first = false;
        if(!first)
            sb.append(", ");
        sb.append("position:");
        sb.append(this.position);
        sb.append(")");
        return sb.toString();
    }

    /**
     * Sets bit 0 as well as the value, and returns this so setters can be chained.
     */
    public AddTemplateSetArgs setPosition(final int position) {
        this.position = position;
        setPositionSet(true);
        return this;
    }

    public AddTemplateSetArgs setJobId(final String jobId) {
        this.jobId = jobId;
        return this;
    }

    static fo.c_2 positionField() {
        return POSITION_FIELD_DESC;
    }

    /**
     * When the classes differ, the class names decide. Otherwise fields are compared in id order:
     * an unset field sorts before a set one (false compared with true gives -1), set values go
     * through TBaseHelper.compareTo, and the first nonzero result is returned.
     */
    public int compareToTyped(final AddTemplateSetArgs other) {
        if(!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }
        int lastComparison = 0;
        lastComparison = Boolean.valueOf(isSetJobId()).compareTo(Boolean.valueOf(other.isSetJobId()));
        if(lastComparison != 0) {
            return lastComparison;
        }
        if(isSetJobId()) {
            lastComparison = TBaseHelper.compareTo(this.jobId, other.jobId);
            if(lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetTemplateSetId()).compareTo(Boolean.valueOf(other.isSetTemplateSetId()));
        if(lastComparison != 0) {
            return lastComparison;
        }
        if(isSetTemplateSetId()) {
            lastComparison = TBaseHelper.compareTo(this.templateSetId, other.templateSetId);
            if(lastComparison != 0) {
                return lastComparison;
            }
        }
        // Here position's bit counts, so an instance whose bit is unset sorts before one whose bit
        // is set, whatever the two values.
        lastComparison = Boolean.valueOf(isSetPosition()).compareTo(Boolean.valueOf(other.isSetPosition()));
        if(lastComparison != 0) {
            return lastComparison;
        }
        if(isSetPosition()) {
            lastComparison = TBaseHelper.compareTo(this.position, other.position);
            if(lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    public void setJobIdSet(final boolean value) {
        if(!value) {
            this.jobId = null;
        }
    }

    public AddTemplateSetArgs deepCopy() {
        return new AddTemplateSetArgs(this);
    }

    public boolean isSetJobId() {
        return this.jobId != null;
    }

    /**
     * A string field matches when both sides are null, or both are non-null and equal; if only one
     * side is present the method returns false at once. position is compared by value alone.
     */
    public boolean isEqualTo(final AddTemplateSetArgs that) {
        if(that == null) {
            return false;
        }
        boolean this_present_jobId = isSetJobId();
        final boolean that_present_jobId = that.isSetJobId();
        if(this_present_jobId || that_present_jobId) {
            if(!this_present_jobId || !that_present_jobId) {
                return false;
            }
            if(!this.jobId.equals(that.jobId)) {
                return false;
            }
        }
        boolean this_present_templateSetId = isSetTemplateSetId();
        final boolean that_present_templateSetId = that.isSetTemplateSetId();
        if(this_present_templateSetId || that_present_templateSetId) {
            if(!this_present_templateSetId || !that_present_templateSetId) {
                return false;
            }
            if(!this.templateSetId.equals(that.templateSetId)) {
                return false;
            }
        }
        boolean this_present_position = true;
        final boolean that_present_position = true;
        if(this_present_position || that_present_position) {
            if(!this_present_position || !that_present_position) {
                return false;
            }
            if(this.position != that.position) {
                return false;
            }
        }
        return true;
    }

    /**
     * Same lookup as read: the factory for oprot.a() supplies a fresh StandardScheme, which writes
     * this object.
     */
    @Override
    public void write(final fo.h_2 oprot) {
        ((go.b_2)SCHEME_FACTORIES.get(oprot.a())).a().b(oprot, this);
    }

    static fo.c_2 jobIdField() {
        return JOB_ID_FIELD_DESC;
    }

    /**
     * Empty, so no field is required; writeStruct calls it before writing and readStruct after
     * reading.
     */
    public void validate() {
    }

    /**
     * The ids returned by getThriftFieldId() must match the descriptors and the readStruct case
     * labels. BY_NAME is keyed by getFieldName, so a repeated name would overwrite the earlier
     * entry.
     */
    public enum Field implements TFieldIdEnum {
        JOB_ID((short)1, "jobId"), 
        TEMPLATE_SET_ID((short)2, "templateSetId"), 
        POSITION((short)3, "position");

        private static final Map BY_NAME = new HashMap();
        private final short thriftFieldId;
        private final String fieldName;

        static {
            // Fills BY_NAME once, when the enum is initialized, from getFieldName of each
            // constant.
            for (final Field v : EnumSet.allOf(Field.class)) {
                Field.BY_NAME.put(v.getFieldName(), v);
            }
        }

        private Field(final short thriftFieldId, final String fieldName) {
            this.thriftFieldId = thriftFieldId;
            this.fieldName = fieldName;
        }

        public String getFieldName() {
            return this.fieldName;
        }

        @Override
        public short getThriftFieldId() {
            return this.thriftFieldId;
        }
    }

    /**
     * b and a are reached from write and read; each casts the struct and hands it to writeStruct
     * or readStruct.
     */
    private static class StandardScheme extends go.c_2 {
        @Override
        public void b(final fo.h_2 oprot, final do_.d_2 struct) {
            this.writeStruct(oprot, (AddTemplateSetArgs)struct);
        }

        @Override
        public void a(final fo.h_2 iprot, final do_.d_2 struct) throws do_.h_2 {
            this.readStruct(iprot, (AddTemplateSetArgs)struct);
        }

        public void readStruct(final fo.h_2 iprot, final AddTemplateSetArgs struct) throws do_.h_2 {
            // Nothing is reset before the loop, so fields missing from the input keep whatever
            // values struct already held.
            iprot.u();
            while(true) {
                final fo.c_2 schemeField = iprot.g();
                // A header whose b equals TType.STOP ends the loop; otherwise c, the field id,
                // picks the case.
                if (schemeField.b == TType.STOP) {
                    break;
                }
                switch (schemeField.c) {
                    case 1: {
                        if (schemeField.b == TType.STRING) {
                            struct.jobId = iprot.t();
                            // true changes nothing here; jobId counts as set only because it is
                            // now non-null.
                            struct.setJobIdSet(true);
                            break;
                        }
                        // A known id with an unexpected type goes to the same fo.k_2.a call as an
                        // unknown id, and the field keeps its prior value.
                        fo.k_2.a(iprot, schemeField.b);
                        break;
                    }
                    case 2: {
                        if (schemeField.b == TType.STRING) {
                            struct.templateSetId = iprot.t();
                            struct.setTemplateSetIdSet(true);
                            break;
                        }
                        fo.k_2.a(iprot, schemeField.b);
                        break;
                    }
                    case 3: {
                        if (schemeField.b == TType.I32) {
                            struct.position = iprot.j();
                            // Unlike the strings, position needs its bit set explicitly before
                            // isSetPosition and compareToTyped see it.
                            struct.setPositionSet(true);
                            break;
                        }
                        fo.k_2.a(iprot, schemeField.b);
                        break;
                    }
                    default: {
                        fo.k_2.a(iprot, schemeField.b);
                        break;
                    }
                }
                // Called after each field, whether the value was stored or passed to fo.k_2.a.
                iprot.h();
            }
            iprot.v();
            struct.validate();
        }

        /**
         * Null strings are left out altogether, while position is always written, even when its
         * bit is unset, in which case its current value (0 on a new instance) goes out.
         */
        public void writeStruct(final fo.h_2 oprot, final AddTemplateSetArgs struct) {
            struct.validate();
            oprot.O(AddTemplateSetArgs.structDesc());
            if(struct.jobId != null) {
                oprot.z(AddTemplateSetArgs.jobIdField());
                oprot.N(struct.jobId);
                oprot.A();
            }
            if(struct.templateSetId != null) {
                oprot.z(AddTemplateSetArgs.templateSetIdField());
                oprot.N(struct.templateSetId);
                oprot.A();
            }
            oprot.z(AddTemplateSetArgs.positionField());
            oprot.D(struct.position);
            oprot.A();
            oprot.B();
            oprot.P();
        }
    }

    /**
     * Every call to a() returns a new StandardScheme, and schemes hold no state.
     */
    private static class StandardSchemeFactory implements go.b_2 {
        @Override
        public StandardScheme a() {
            return new StandardScheme();
        }
    }
}
