/*
 * Holds a LatestChange with default requirement and an optional TeamCategory as a Thrift struct
 * that can be copied, compared, hashed, printed and serialized. read and write look up a scheme
 * factory in SCHEMES by the protocol's scheme class; the one registered here builds a
 * CategoryDiffStandardScheme, which walks fields by id and calls validate after reading and before
 * writing. Field ids 1 and 10 appear in the TField descriptors, in the CategoryDiffField enum and
 * in the read switch, and must stay in step across all three. equals, hashCode and compareTo treat
 * a null field as unset and consult its value only when it is set.
 */
package notice;

import change.LatestChange;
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
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TField;
import protocol.TProtocol;
import protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import pipeline.SchemeFactory;
import scheme.StandardScheme;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

/**
 * Pairs a LatestChange with an optional TeamCategory. As in StepGroupHeaders, a field counts as set
 * exactly when it is non-null.
 */
public class CategoryDiff implements TBase, Serializable, Cloneable, Comparable {
    private static final TStruct STRUCT_DESC = new TStruct("CategoryDiff");
    private static final TField LATEST_CHANGE_FIELD_DESC = new TField("latestChange", TType.STRUCT, (short) 1);
    private static final TField OTHER_CATEGORY_FIELD_DESC = new TField("otherCategory", TType.STRUCT, (short) 10);
    /**
     * Keyed by scheme class; read and write fetch the factory for the protocol's getScheme() from
     * here, and the static block registers the standard one.
     */
    private static final Map SCHEMES = new HashMap<>();
    // fields that may be left unset
    private static final CategoryDiffField[] OPTIONALS;
    /**
     * Gives each field's name, requirement and struct type, wrapped unmodifiable and registered
     * with FieldMetaData under CategoryDiff.class so Thrift metadata lookups by class find it.
     */
    public static final Map<CategoryDiffField, FieldMetaData> metaDataMap;
    public LatestChange latestChange;
    public TeamCategory otherCategory;

    static {
        SCHEMES.put(StandardScheme.class, new CategoryDiffStandardSchemeFactory());
        OPTIONALS = new CategoryDiffField[] {CategoryDiffField.OTHER_CATEGORY};
        // requirement 3 is the default, 2 an optional field; type 12 is a struct
        Map<CategoryDiffField, FieldMetaData> map = new EnumMap<>(CategoryDiffField.class);
        map.put(CategoryDiffField.LATEST_CHANGE, new FieldMetaData("latestChange", TFieldRequirementType.DEFAULT, new StructMetaData(TType.STRUCT, LatestChange.class)));
        map.put(CategoryDiffField.OTHER_CATEGORY, new FieldMetaData("otherCategory", TFieldRequirementType.OPTIONAL, new StructMetaData(TType.STRUCT, TeamCategory.class)));
        metaDataMap = Collections.unmodifiableMap(map);
        FieldMetaData.addStructMetaDataMap(CategoryDiff.class, metaDataMap);
    }

    public CategoryDiff () {
    }

    /**
     * Passes each set field to its type's copy constructor and leaves unset ones null; other must
     * not be null, because its has methods are called at once.
     */
    public CategoryDiff (final CategoryDiff other) {
        if (other.hasLatestChange()) {
            this.latestChange = new LatestChange (other.latestChange);
        }
        if (other.hasOtherCategory()) {
            this.otherCategory = new TeamCategory (other.otherCategory);
        }
    }

    @Override
    public CategoryDiff deepCopy() {
        return new CategoryDiff (this);
    }

    public boolean hasLatestChange () {
        return latestChange != null;
    }

    /**
     * Only false has an effect: it nulls the field. Passing true changes nothing, because a field
     * is set exactly when it holds a value, so the caller must assign it first.
     */
    public void setLatestChangeIsSet (final boolean value) {
        if (! value) {
            latestChange = null;
        }
    }

    public boolean hasOtherCategory () {
        return otherCategory != null;
    }

    /**
     * Same rule as setLatestChangeIsSet: false clears otherCategory, and true is a no-op.
     */
    public void setOtherCategoryIsSet (final boolean value) {
        if (! value) {
            otherCategory = null;
        }
    }

    @Override
    public boolean equals (final Object that) {
        if (that == null)
        return false;
        if (that instanceof CategoryDiff)
        return equals ((CategoryDiff)that);
        return false;
    }

    /**
     * Two fields match when both are unset, or when both are set and equal by their own equals; a
     * field set on only one side makes the structs unequal. Example: a.otherCategory null and
     * b.otherCategory set gives false even when latestChange matches.
     */
    public boolean equals (final CategoryDiff that) {
        if (that == null) {
            return false;
        }
        boolean this_present_latestChange = hasLatestChange();
        boolean that_present_latestChange = that.hasLatestChange();
        if (this_present_latestChange || that_present_latestChange) {
            if (!(this_present_latestChange && that_present_latestChange)) {
                return false;
            }
            if (!this.latestChange.equals(that.latestChange)) {
                return false;
            }
        }
        boolean this_present_otherCategory = hasOtherCategory();
        boolean that_present_otherCategory = that.hasOtherCategory();
        if (this_present_otherCategory || that_present_otherCategory) {
            if (!(this_present_otherCategory && that_present_otherCategory)) {
                return false;
            }
            if (!this.otherCategory.equals(that.otherCategory)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode () {
        // Hashes a list of presence flags, each followed by the value only when set, which keeps
        // it consistent with equals: with only latestChange L set the list is [true, L, false].
        List<Object> list = new ArrayList<Object>();
        boolean present_latestChange = hasLatestChange();
        list.add(present_latestChange);
        if (present_latestChange) {
            list.add(latestChange);
        }
        boolean present_otherCategory = hasOtherCategory();
        list.add(present_otherCategory);
        if (present_otherCategory) {
            list.add(otherCategory);
        }
        return list.hashCode();
    }

    @Override
    public int compareTo (final Object other) {
        // Casts without a check, so a non-CategoryDiff argument throws ClassCastException.
        return compareTo((CategoryDiff) other);
    }

    /**
     * Orders field by field in id order, presence first and then value; Boolean false sorts before
     * true, so a struct without latestChange comes before one that has it, whatever otherCategory
     * holds. A different runtime class is ordered by class name instead.
     */
    public int compareTo (final CategoryDiff other) {
        if (! getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }
        int lastComparison = 0;
        lastComparison = Boolean.valueOf(hasLatestChange()).compareTo(other.hasLatestChange());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (hasLatestChange()) {
            lastComparison = TBaseHelper.compareTo(this.latestChange, other.latestChange);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(hasOtherCategory()).compareTo(other.hasOtherCategory());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (hasOtherCategory()) {
            lastComparison = TBaseHelper.compareTo(this.otherCategory, other.otherCategory);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    @Override
    public void read (final TProtocol iprot) throws TException {
        ((SchemeFactory) SCHEMES.get(iprot.getScheme())).getScheme().read(iprot, this);
    }

    @Override
    public void write (final TProtocol oprot) {
        ((SchemeFactory) SCHEMES.get(oprot.getScheme())).getScheme().write(oprot, this);
    }

    @Override
    public String toString () {
        // latestChange is always printed, as null when unset, while otherCategory appears only
        // when set: with only latestChange L the text is CategoryDiff(latestChange:L).
        StringBuilder sb = new StringBuilder ("CategoryDiff(");
        sb.append("latestChange:");
        if (this.latestChange == null) {
            sb.append("null");
        } else {
            sb.append(this.latestChange);
        }
        if (hasOtherCategory()) {
            sb.append(", ");
            sb.append("otherCategory:");
            if (this.otherCategory == null) {
                sb.append("null");
            } else {
                sb.append(this.otherCategory);
            }
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * Delegates to the nested validate of each set field; when both fields are null nothing is
     * checked.
     */
    public void validate () {
        if (latestChange != null) {
            latestChange.validate();
        }
        if (otherCategory != null) {
            otherCategory.validate();
        }
    }

    public enum CategoryDiffField implements TFieldIdEnum {
        LATEST_CHANGE((short) 1, "latestChange"),
        OTHER_CATEGORY((short) 10, "otherCategory");

        // fields by their names
        private static final Map<String, CategoryDiffField> BY_NAME = new HashMap<>();
        private final short thriftId;
        private final String fieldName;

        static {
            for (CategoryDiffField field : EnumSet.allOf(CategoryDiffField.class)) {
                BY_NAME.put(field.getFieldName(), field);
            }
        }

        CategoryDiffField (short thriftId, String fieldName) {
            this.thriftId = thriftId;
            this.fieldName = fieldName;
        }

        @Override
        public short getThriftFieldId () {
            return thriftId;
        }

        public String getFieldName () {
            return fieldName;
        }
    }

    /**
     * Returns a fresh scheme on each call; the scheme has no fields, so nothing carries over
     * between structs.
     */
    private static class CategoryDiffStandardSchemeFactory implements SchemeFactory {
        @Override
        public CategoryDiffStandardScheme getScheme () {
            return new CategoryDiffStandardScheme();
        }
    }

    private static class CategoryDiffStandardScheme extends StandardScheme {
        @Override
        public void read (final TProtocol iprot, final TBase struct) throws TException {
            read(iprot, (CategoryDiff) struct);
        }

        @Override
        public void write (final TProtocol oprot, final TBase struct) {
            write(oprot, (CategoryDiff) struct);
        }

        /**
         * Reads fields until the stop marker, in whatever order the stream gives them. A known id
         * with the struct type builds a new nested object and lets it read itself; an unknown id
         * or a wrong type is skipped and leaves the field as it was. Example: field 10 sent as a
         * string leaves otherCategory unchanged.
         */
        public void read (final TProtocol iprot, final CategoryDiff struct) throws TException {
            iprot.readStructBegin();
            while (true) {
                TField field = iprot.readFieldBegin();
                byte type = field.type;
                // type 0 marks the end of the struct
                if (type == 0) {
                    iprot.readStructEnd();
                    // validate runs only once the whole struct has been consumed, so the stream is
                    // already past this struct when any nested check runs.
                    struct.validate();
                    return;
                }
                switch (field.id) {
                    case 1:
                        if (type == 12) {
                            struct.latestChange = new LatestChange();
                            struct.latestChange.read(iprot);
                            struct.setLatestChangeIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, type);
                        }
                        break;
                    case 10:
                        if (type == 12) {
                            struct.otherCategory = new TeamCategory();
                            struct.otherCategory.read(iprot);
                            struct.setOtherCategoryIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, type);
                        }
                        break;
                    default:
                        TProtocolUtil.skip(iprot, type);
                        break;
                }
                iprot.readFieldEnd();
            }
        }

        /**
         * Validates first, then writes each non-null field with its descriptor; a null field is
         * left out entirely, so a reader sees it as unset.
         */
        public void write (final TProtocol oprot, final CategoryDiff struct) {
            struct.validate();
            oprot.writeStructBegin(STRUCT_DESC);
            if (struct.latestChange != null) {
                oprot.writeFieldBegin(LATEST_CHANGE_FIELD_DESC);
                struct.latestChange.write(oprot);
                oprot.writeFieldEnd();
            }
            if (struct.otherCategory != null && struct.hasOtherCategory()) {
                oprot.writeFieldBegin(OTHER_CATEGORY_FIELD_DESC);
                struct.otherCategory.write(oprot);
                oprot.writeFieldEnd();
            }
            // The stop marker is what the read loop waits for; without it a reader would carry on
            // into the following bytes of the stream.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }
}
