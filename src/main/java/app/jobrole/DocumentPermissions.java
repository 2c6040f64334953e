/*
 * Holds two boolean permission flags, add and remove, and moves them to and from a Thrift
 * protocol. Each flag is a public field with a matching bit in setBits, and a read turns that bit
 * on only when the field actually arrives. read and write look up a factory by the protocol's
 * scheme class. The one registered factory yields a scheme whose readStruct and writeStruct do the
 * field-by-field work. equalsTyped and hashCode look only at the two values, while compareToTyped
 * orders first by set bits and then by values.
 */
package app.jobrole;

import org.apache.thrift.EncodingUtils;
import thrift.TBase;
import org.apache.thrift.TBaseHelper;
import thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.TFieldRequirementType;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.protocol.TField;
import protocol.TProtocol;
import protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.IScheme;
import scheme.SchemeFactory;
import scheme.StandardScheme;

/**
 * The raw TBase and Comparable types mean compareTo takes Object and casts it, so passing anything
 * other than a DocumentPermissions throws ClassCastException.
 */
public class DocumentPermissions implements TBase, java.io.Serializable, Cloneable, Comparable {
    private static final TStruct STRUCT_DESC = new TStruct("DocumentPermissions");

    /**
     * These descriptors are written before each value, and their ids 1 and 2 are what readStruct
     * switches on, so changing an id stops earlier written data from landing in the right field.
     */
    private static final TField ADD_FIELD_DESC = new TField("add", TType.BOOL, (short)1);
    private static final TField REMOVE_FIELD_DESC = new TField("remove", TType.BOOL, (short)2);

    /**
     * Maps a scheme class to its factory; it is filled once in the static block with
     * StandardScheme only and is consulted by read and write on every call.
     */
    private static final java.util.Map<Class<? extends IScheme>, SchemeFactory> SCHEMES = new java.util.HashMap<Class<? extends IScheme>, SchemeFactory>();

    /**
     * Assigning these fields directly does not touch setBits, so isSetAdd and isSetRemove stay
     * false unless the matching set...IsSet(true) call is also made.
     */
    public boolean add;
    public boolean remove;

    /** The set of fields this struct contains. */
    public enum Field2 implements TFieldIdEnum {
        ADD((short)1, "add"),
        REMOVE((short)2, "remove");

        /**
         * Filled once when the enum loads, mapping each field name to its constant by walking
         * every constant of Field2.
         */
        private static final java.util.Map<String, Field2> BY_NAME = new java.util.HashMap<String, Field2>();

        static {
            for (Field2 field : java.util.EnumSet.allOf(Field2.class)) {
                BY_NAME.put(field.getFieldName(), field);
            }
        }

        private final short thriftId;
        private final String fieldName;

        Field2(short thriftId, String fieldName) {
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
     * Bit 0 records whether add was set and bit 1 whether remove was; for example, after a read
     * that supplied only remove, setBits is 2 and isSetAdd returns false.
     */
    private byte setBits;

    private static final int __ADD_ISSET_ID = 0;
    private static final int __REMOVE_ISSET_ID = 1;
    public static final java.util.Map<Field2, FieldMetaData> METADATA_MAP;

    static {
        // Runs once at class load; METADATA_MAP is wrapped read-only and registered with
        // FieldMetaData under this class so it can be looked up by class.
        SCHEMES.put(StandardScheme.class, new DocumentPermissionsSchemeFactory());
        java.util.Map<Field2, FieldMetaData> tmpMap = new java.util.EnumMap<Field2, FieldMetaData>(Field2.class);
        tmpMap.put(Field2.ADD, new FieldMetaData("add", TFieldRequirementType.DEFAULT,
                new FieldValueMetaData(TType.BOOL)));
        tmpMap.put(Field2.REMOVE, new FieldMetaData("remove", TFieldRequirementType.DEFAULT,
                new FieldValueMetaData(TType.BOOL)));
        METADATA_MAP = java.util.Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(app.jobrole.DocumentPermissions.class, METADATA_MAP);
    }

    public DocumentPermissions() {
    }

    /**
     * Performs a deep copy on <i>other</i>.
     */
    public DocumentPermissions(app.jobrole.DocumentPermissions other) {
        // The set bits are copied along with both values, so the copy reports the same isSet
        // state; with only primitive fields, nothing is shared with the source.
        setBits = other.setBits;
        this.add = other.add;
        this.remove = other.remove;
    }

    @Override
    public app.jobrole.DocumentPermissions deepCopy() {
        return new app.jobrole.DocumentPermissions(this);
    }

    /** Returns true if field add is set (has been assigned a value) and false otherwise */
    public boolean isSetAdd() {
        return EncodingUtils.testBit(setBits, __ADD_ISSET_ID);
    }

    /**
     * Only the flag bit changes; the add value itself is left as it was.
     */
    public void setAddIsSet(boolean value) {
        setBits = EncodingUtils.setBit(setBits, __ADD_ISSET_ID, value);
    }

    /** Returns true if field remove is set (has been assigned a value) and false otherwise */
    public boolean isSetRemove() {
        return EncodingUtils.testBit(setBits, __REMOVE_ISSET_ID);
    }

    public void setRemoveIsSet(boolean value) {
        setBits = EncodingUtils.setBit(setBits, __REMOVE_ISSET_ID, value);
    }

    @Override
    public boolean equals(Object that) {
        if (that == null)
            return false;
        if (that instanceof app.jobrole.DocumentPermissions)
            return this.equalsTyped((app.jobrole.DocumentPermissions)that);
        return false;
    }

    /**
     * The presence flags are constant true, so this compares the two values directly and ignores
     * setBits; an object never read still equals a read one holding the same values.
     */
    public boolean equalsTyped(app.jobrole.DocumentPermissions that) {
        if (that == null)
            return false;

        boolean this_present_add = true;
        boolean that_present_add = true;
        if (this_present_add || that_present_add) {
            if (!(this_present_add && that_present_add))
                return false;
            if (this.add != that.add)
                return false;
        }

        boolean this_present_remove = true;
        boolean that_present_remove = true;
        if (this_present_remove || that_present_remove) {
            if (!(this_present_remove && that_present_remove))
                return false;
            if (this.remove != that.remove)
                return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Hashes the list [true, add, true, remove] with List.hashCode. For example, add=true and
        // remove=false hash as [true, true, true, false], which keeps equal objects under
        // equalsTyped on equal hashes.
        java.util.List<Object> list = new java.util.ArrayList<Object>();

        boolean present_add = true;
        list.add(present_add);
        if (present_add)
            list.add(add);

        boolean present_remove = true;
        list.add(present_remove);
        if (present_remove)
            list.add(remove);

        return list.hashCode();
    }

    @Override
    public int compareTo(Object other) {
        return compareToTyped((app.jobrole.DocumentPermissions) other);
    }

    /**
     * Objects of different runtime classes are ordered by class name. Otherwise each field
     * compares set bits first, with unset sorting before set, and compares values only when the
     * bits match and are on. For example, if this has add set and other does not, the result is 1
     * before any value is read.
     */
    public int compareToTyped(app.jobrole.DocumentPermissions other) {
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }

        int lastComparison = 0;

        lastComparison = Boolean.valueOf(isSetAdd()).compareTo(other.isSetAdd());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetAdd()) {
            lastComparison = TBaseHelper.compareTo(this.add, other.add);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetRemove()).compareTo(other.isSetRemove());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetRemove()) {
            lastComparison = TBaseHelper.compareTo(this.remove, other.remove);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    @Override
    public void read(TProtocol iprot) throws TException {
        // The protocol must report StandardScheme as its scheme class, because that is the only
        // key registered in SCHEMES.
        SCHEMES.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    @Override
    public void write(TProtocol oprot) {
        SCHEMES.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    @Override
    public String toString() {
        // Both values are printed whatever their set bits, giving for example
        // DocumentPermissions(add:true, remove:false).
        StringBuilder sb = new StringBuilder("DocumentPermissions(");
        boolean first = true;

        sb.append("add:");
        sb.append(this.add);
        first = false;
        if (!first) sb.append(", ");
        sb.append("remove:");
        sb.append(this.remove);
        first = false;
        sb.append(")");
        return sb.toString();
    }

    /**
     * Performs no checks, but it is called after every read and before every write, so any check
     * added here runs on both paths.
     */
    public void validate() {
    }

    private static class DocumentPermissionsSchemeFactory implements SchemeFactory {
        @Override
        public app.jobrole.DocumentPermissions.DocumentPermissionsScheme getScheme() {
            return new app.jobrole.DocumentPermissions.DocumentPermissionsScheme();
        }
    }

    private static class DocumentPermissionsScheme extends StandardScheme {

        @Override
        public void read(TProtocol iprot, TBase struct) throws TException {
            readStruct(iprot, (app.jobrole.DocumentPermissions) struct);
        }

        @Override
        public void write(TProtocol oprot, TBase struct) {
            writeStruct(oprot, (app.jobrole.DocumentPermissions) struct);
        }

        /**
         * Reads fields until a STOP marker. A known id arriving with the wrong type, or an unknown
         * id, is skipped rather than raising an error. Nothing is reset first, so a field missing
         * from the input keeps the value and set bit the object already had.
         */
        public void readStruct(TProtocol iprot, app.jobrole.DocumentPermissions struct) throws TException {
            iprot.readStructBegin();
            while (true)
            {
                TField schemeField = iprot.readFieldBegin();
                if (schemeField.type == TType.STOP) {
                    break;
                }
                switch (schemeField.id) {
                    case 1: // ADD
                        if (schemeField.type == TType.BOOL) {
                            struct.add = iprot.readBool();
                            struct.setAddIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 2: // REMOVE
                        if (schemeField.type == TType.BOOL) {
                            struct.remove = iprot.readBool();
                            struct.setRemoveIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    default:
                        TProtocolUtil.skip(iprot, schemeField.type);
                }
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();

            struct.validate();
        }

        /**
         * Both fields are written whatever their set bits, followed by the STOP marker that
         * readStruct needs in order to leave its loop.
         */
        public void writeStruct(TProtocol oprot, app.jobrole.DocumentPermissions struct) {
            struct.validate();

            oprot.writeStructBegin(STRUCT_DESC);
            oprot.writeFieldBegin(ADD_FIELD_DESC);
            oprot.writeBool(struct.add);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(REMOVE_FIELD_DESC);
            oprot.writeBool(struct.remove);
            oprot.writeFieldEnd();
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }

    }

    /**
     * Package-level access to the static descriptors for other code in app.jobrole.
     */
    static TStruct getStructDesc() {
        return STRUCT_DESC;
    }

    static TField getAddFieldDesc() {
        return ADD_FIELD_DESC;
    }

    static TField getRemoveFieldDesc() {
        return REMOVE_FIELD_DESC;
    }

}
