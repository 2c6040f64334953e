/*
 * Holds up to three optional strings, level1 to level3, where a field counts as present exactly
 * when it is non-null, and moves them through a protocol by field id. read and write look up the
 * factory for the protocol's scheme in SCHEME_FACTORIES and hand the object to that scheme's
 * getResult or setResult, which decode and encode ids 1, 2 and 3. A static block registers the
 * field metadata. compareTo, typedEquals and hashCode all check a field's presence before its
 * value, going through level1, level2 and level3 in that order.
 */
package app.model;

import do_.TBase;
import org.apache.thrift.TBaseHelper;
import do_.TException;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.TFieldIdEnum;
import fo.TField;
import fo.TProtocol;
import fo.TProtocolUtil;
import fo.TStruct;
import pipeline.SchemeFactory;
import scheme.StandardScheme;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

public class SelectedDynamicListOptions implements TBase<SelectedDynamicListOptions, SelectedDynamicListOptions.Level2>, Serializable, Cloneable, Comparable<SelectedDynamicListOptions> {

    /**
     * Has a single entry keyed by StandardScheme.class; read and write find their scheme here by
     * the protocol's scheme, so any other key yields null from get.
     */
    private static final Map<Class<? extends StandardScheme>, SchemeFactory> SCHEME_FACTORIES = new HashMap<>();
    private static final TStruct STRUCT_DESC = new TStruct("SelectedDynamicListOptions");
    /**
     * The names and ids 1, 2 and 3 in these descriptors match the Level2 constants and the ids
     * getResult accepts; setResult writes each present field under its descriptor.
     */
    private static final TField LEVEL1_FIELD_DESC = new TField("level1", TType.STRING, (short) 1);
    private static final TField LEVEL2_FIELD_DESC = new TField("level2", TType.STRING, (short) 2);
    private static final TField LEVEL3_FIELD_DESC = new TField("level3", TType.STRING, (short) 3);

    static {
        SCHEME_FACTORIES.put(StandardScheme.class, new SelectedDynamicListOptionsStandardSchemeFactory());
    }

    private static final Level2[] OPTIONALS = {Level2.LEVEL1, Level2.LEVEL2, Level2.LEVEL3};

    public String level1;
    public String level2;
    public String level3;
    public static final Map<Level2, FieldMetaData> META_DATA_MAP;

    /**
     * Ties each field to its numeric id and name; META_DATA_MAP is keyed by these constants.
     */
    public enum Level2 implements TFieldIdEnum {
        LEVEL1((short) 1, "level1"),
        LEVEL2((short) 2, "level2"),
        LEVEL3((short) 3, "level3");

        /**
         * Keyed by each constant's field name, so "level2" maps to LEVEL2, not by the numeric id;
         * it is filled once, when the enum initializes.
         */
        private static final Map<String, Level2> BY_THRIFT_ID = new HashMap<>();
        private final short thriftId;
        private final String fieldName;

        static {
            for (Level2 opt : EnumSet.allOf(Level2.class)) {
                BY_THRIFT_ID.put(opt.getFieldName(), opt);
            }
        }

        Level2(short thriftId, String fieldName) {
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

    private static class SelectedDynamicListOptionsStandardSchemeFactory implements SchemeFactory {
        private SelectedDynamicListOptionsStandardSchemeFactory() {
        }

        /**
         * Returns a new scheme on every call, so each read and write builds its own scheme object,
         * which holds no fields.
         */
        @Override
        public SelectedDynamicListOptionsStandardScheme a() {
            return new SelectedDynamicListOptionsStandardScheme();
        }
    }

    private static class SelectedDynamicListOptionsStandardScheme extends StandardScheme {
        private SelectedDynamicListOptionsStandardScheme() {
        }

        /**
         * Both overrides only cast the struct and delegate, so passing any other TBase type throws
         * ClassCastException.
         */
        @Override
        public void a(TProtocol iprot, TBase struct) throws TException {
            getResult(iprot, (SelectedDynamicListOptions) struct);
        }

        @Override
        public void b(TProtocol oprot, TBase struct) {
            setResult(oprot, (SelectedDynamicListOptions) struct);
        }

        /**
         * Loops over incoming fields until schemeField.b is 0, then calls validate and returns.
         * Ids 1, 2 and 3 are stored only when b is 11; an unknown id, or a known id with any other
         * b, goes to TProtocolUtil.a, and the field keeps its earlier value. Fields absent from
         * the input are not cleared, so reading into an object that already holds values can mix
         * old and new ones.
         */
        public void getResult(TProtocol iprot, SelectedDynamicListOptions struct) throws TException {
            iprot.u();
            while (true) {
                TField schemeField = iprot.g();
                byte b = schemeField.b;
                if (b != 0) {
                    short s = schemeField.c;
                    if (s != 1) {
                        if (s != 2) {
                            if (s != 3) {
                                TProtocolUtil.a(iprot, b);
                            } else if (b == 11) {
                                struct.level3 = iprot.t();
                                // Passing true changes nothing, because presence is simply the
                                // field being non-null.
                                struct.setLevel3IsSet(true);
                            } else {
                                TProtocolUtil.a(iprot, b);
                            }
                        } else if (b == 11) {
                            struct.level2 = iprot.t();
                            struct.setLevel2IsSet(true);
                        } else {
                            TProtocolUtil.a(iprot, b);
                        }
                    } else if (b == 11) {
                        struct.level1 = iprot.t();
                        struct.setLevel1IsSet(true);
                    } else {
                        TProtocolUtil.a(iprot, b);
                    }
                    // Called after every field with a nonzero b, whether it was stored or passed
                    // to TProtocolUtil.a, before the next field is fetched.
                    iprot.h();
                } else {
                    iprot.v();
                    struct.validate();
                    return;
                }
            }
        }

        /**
         * Writes a field only when it is non-null, each one framed by z with its descriptor and by
         * A. With all three null, only the calls before and after the field blocks are made.
         */
        public void setResult(TProtocol oprot, SelectedDynamicListOptions struct) {
            struct.validate();
            oprot.O(SelectedDynamicListOptions.STRUCT_DESC);
            if (struct.level1 != null && struct.isSetLevel1()) {
                oprot.z(SelectedDynamicListOptions.LEVEL1_FIELD_DESC);
                oprot.N(struct.level1);
                oprot.A();
            }
            if (struct.level2 != null && struct.isSetLevel2()) {
                oprot.z(SelectedDynamicListOptions.LEVEL2_FIELD_DESC);
                oprot.N(struct.level2);
                oprot.A();
            }
            if (struct.level3 != null && struct.isSetLevel3()) {
                oprot.z(SelectedDynamicListOptions.LEVEL3_FIELD_DESC);
                oprot.N(struct.level3);
                oprot.A();
            }
            oprot.B();
            oprot.P();
        }
    }

    public SelectedDynamicListOptions() {
    }

    /**
     * Copies only present fields, and absent ones stay null. Strings are immutable, so sharing the
     * references still gives an independent copy.
     */
    public SelectedDynamicListOptions(SelectedDynamicListOptions other) {
        if (other.isSetLevel1()) {
            this.level1 = other.level1;
        }
        if (other.isSetLevel2()) {
            this.level2 = other.level2;
        }
        if (other.isSetLevel3()) {
            this.level3 = other.level3;
        }
    }

    @Override
    public SelectedDynamicListOptions deepCopy() {
        return new SelectedDynamicListOptions(this);
    }

    public boolean isSetLevel1() {
        return this.level1 != null;
    }

    /**
     * Only false has an effect, clearing the field; true leaves it unchanged because there is no
     * separate flag to set. The level2 and level3 setters work the same way.
     */
    public void setLevel1IsSet(boolean set) {
        if (!set) {
            this.level1 = null;
        }
    }

    public boolean isSetLevel2() {
        return this.level2 != null;
    }

    public void setLevel2IsSet(boolean set) {
        if (!set) {
            this.level2 = null;
        }
    }

    public boolean isSetLevel3() {
        return this.level3 != null;
    }

    public void setLevel3IsSet(boolean set) {
        if (!set) {
            this.level3 = null;
        }
    }

    @Override
    public void read(TProtocol iprot) throws TException {
        // Requires iprot.getScheme() to return StandardScheme.class; for any other key, get
        // returns null and the chained call throws NullPointerException.
        SCHEME_FACTORIES.get(iprot.getScheme()).a().a(iprot, this);
    }

    @Override
    public void write(TProtocol oprot) {
        // Uses the same lookup as read, so the same scheme requirement holds; setResult calls
        // validate before writing anything.
        SCHEME_FACTORIES.get(oprot.getScheme()).a().b(oprot, this);
    }

    @Override
    public String toString() {
        // Lists only present fields, separated by ", " once an earlier one was written. For
        // example, level1 "a" and level3 "c" with level2 null give
        // "SelectedDynamicListOptions(level1:a, level3:c)".
        StringBuilder sb = new StringBuilder("SelectedDynamicListOptions(");
        boolean first = true;
        if (isSetLevel1()) {
            sb.append("level1:");
            String str = this.level1;
            if (str == null) {
                sb.append("null");
            } else {
                sb.append(str);
            }
            first = false;
        }
        if (isSetLevel2()) {
            if (!first) {
                sb.append(", ");
            }
            sb.append("level2:");
            String str2 = this.level2;
            if (str2 == null) {
                sb.append("null");
            } else {
                sb.append(str2);
            }
            first = false;
        }
        if (isSetLevel3()) {
            if (!first) {
                sb.append(", ");
            }
            sb.append("level3:");
            String str3 = this.level3;
            if (str3 == null) {
                sb.append("null");
            } else {
                sb.append(str3);
            }
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * Checks nothing, because META_DATA_MAP marks all three fields OPTIONAL and any mix of present
     * and absent is accepted. getResult calls it after the last field and setResult before the
     * first.
     */
    public void validate() {
    }

    static {
        // Describes all three fields as optional strings, wraps the map read-only and registers it
        // for this class with FieldMetaData. As the last static initializer in the class, it is
        // the only place META_DATA_MAP gets assigned.
        EnumMap tmpMap = new EnumMap(Level2.class);
        tmpMap.put(Level2.LEVEL1, new FieldMetaData("level1", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.STRING)));
        tmpMap.put(Level2.LEVEL2, new FieldMetaData("level2", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.STRING)));
        tmpMap.put(Level2.LEVEL3, new FieldMetaData("level3", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.STRING)));
        META_DATA_MAP = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(SelectedDynamicListOptions.class, META_DATA_MAP);
    }

    @Override
    public int compareTo(SelectedDynamicListOptions other) {
        // Objects of different runtime classes are ordered by class name, so a subclass instance
        // never compares as 0 against a base instance.
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }
        // For each field in id order, presence decides first, since Boolean false sorts before
        // true and an absent field comes before a present one. For example, this.level1 null
        // against other.level1 "x" gives FALSE.compareTo(TRUE) = -1, which returns at once. The
        // strings are compared with TBaseHelper.compareTo only when both sides are present.
        int lastComparison = Boolean.valueOf(isSetLevel1()).compareTo(Boolean.valueOf(other.isSetLevel1()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetLevel1()) {
            int lastComparison2 = TBaseHelper.compareTo(this.level1, other.level1);
            if (lastComparison2 != 0) {
                return lastComparison2;
            }
        }
        int lastComparison3 = Boolean.valueOf(isSetLevel2()).compareTo(Boolean.valueOf(other.isSetLevel2()));
        if (lastComparison3 != 0) {
            return lastComparison3;
        }
        if (isSetLevel2()) {
            int lastComparison4 = TBaseHelper.compareTo(this.level2, other.level2);
            if (lastComparison4 != 0) {
                return lastComparison4;
            }
        }
        int lastComparison5 = Boolean.valueOf(isSetLevel3()).compareTo(Boolean.valueOf(other.isSetLevel3()));
        if (lastComparison5 != 0) {
            return lastComparison5;
        }
        if (isSetLevel3()) {
            int lastComparison6 = TBaseHelper.compareTo(this.level3, other.level3);
            if (lastComparison6 != 0) {
                return lastComparison6;
            }
        }
        return 0;
    }

    @Override
    public boolean equals(Object that) {
        if (that == null) {
            return false;
        }
        // instanceof also accepts subclasses, unlike compareTo, which checks the exact class
        // first.
        if (that instanceof SelectedDynamicListOptions) {
            return typedEquals((SelectedDynamicListOptions) that);
        }
        return false;
    }

    public boolean typedEquals(SelectedDynamicListOptions that) {
        if (that == null) {
            return false;
        }
        boolean this_present_level1 = isSetLevel1();
        boolean that_present_level1 = that.isSetLevel1();
        // A field fails to match when exactly one side has it, or when both have it with different
        // strings, while both absent counts as a match. For example, "a" on both sides passes and
        // "a" against null fails.
        if ((this_present_level1 || that_present_level1) && (!this_present_level1 || !that_present_level1 || !this.level1.equals(that.level1))) {
            return false;
        }
        boolean this_present_level2 = isSetLevel2();
        boolean that_present_level2 = that.isSetLevel2();
        if ((this_present_level2 || that_present_level2) && (!this_present_level2 || !that_present_level2 || !this.level2.equals(that.level2))) {
            return false;
        }
        boolean this_present_level3 = isSetLevel3();
        boolean that_present_level3 = that.isSetLevel3();
        // For the last field, both absent ends the check as equal, because every earlier field has
        // already matched.
        if (!this_present_level3 && !that_present_level3) {
            return true;
        }
        return this_present_level3 && that_present_level3 && this.level3.equals(that.level3);
    }

    @Override
    public int hashCode() {
        // Hashes the same presence flags and values that typedEquals checks, so equal objects
        // build equal lists. For example, an object with only level2 "b" builds [false, true, "b",
        // false].
        List<Object> list = new ArrayList<>();
        boolean present_level1 = isSetLevel1();
        list.add(Boolean.valueOf(present_level1));
        if (present_level1) {
            list.add(this.level1);
        }
        boolean present_level2 = isSetLevel2();
        list.add(Boolean.valueOf(present_level2));
        if (present_level2) {
            list.add(this.level2);
        }
        boolean present_level3 = isSetLevel3();
        list.add(Boolean.valueOf(present_level3));
        if (present_level3) {
            list.add(this.level3);
        }
        return list.hashCode();
    }
}
