/*
 * Holds a Thrift struct with two string fields, id (field 1) and name (field 2), and reads and
 * writes it through a scheme looked up per protocol. A field counts as set exactly when it is
 * non-null, and equals, hashCode, compareTo and toString all use that presence test to tell unset
 * fields from set ones. read and write fetch the factory registered in the static block, whose
 * ReferenceScheme walks incoming fields by Thrift id and writes only non-null fields. The static
 * block also publishes per-field metadata for Thrift's reflection support.
 */
package app.model2;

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

import scheme.SchemeFactory;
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

@SuppressWarnings({"rawtypes", "unchecked", "unused", "StringBufferMayBeStringBuilder"})
public class Reference
        implements TBase, Serializable, Cloneable, Comparable {
    // The headers carry Thrift ids 1 and 2, which must match ReferenceField and the cases in
    // readFields.
    private static final TStruct REFERENCE_DESC = new TStruct("Reference");
    private static final TField ID_FIELD = new TField("id", TType.STRING, (short) 1);
    private static final TField NAME_FIELD = new TField("name", TType.STRING, (short) 2);
    // Keyed by scheme class; only StandardScheme.class is registered, so read and write depend on
    // the protocol reporting that scheme.
    private static final Map SCHEME_FACTORIES = new HashMap();
    private static final Reference.ReferenceField[] REQUIRED_FIELDS;
    public static final Map METADATA_MAP;

    public String referenceId;
    public String referenceName;

  // Ties each field to its Thrift id and wire name; BY_NAME is filled when the enum loads, giving
  // a lookup from a name such as id to ID.
  public enum ReferenceField implements TFieldIdEnum {
    ID((short) 1, "id"),
    NAME((short) 2, "name");

    private static final Map BY_NAME = new HashMap();
    private final short thriftId;
    private final String fieldName;

    static {
      for (ReferenceField field : EnumSet.allOf(ReferenceField.class)) {
        BY_NAME.put(field.getFieldName(), field);
      }
    }

    ReferenceField(short id, String fieldName) {
      this.thriftId = id;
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

    public Reference() {
    }

    // Copies only the set fields; String values are immutable, so sharing them still gives an
    // independent copy.
    public Reference(Reference other) {
        if (other.isSetId()) {
            this.referenceId = other.referenceId;
        }
        if (other.isSetName()) {
            this.referenceName = other.referenceName;
        }
    }

    @Override
    public Reference deepCopy() {
        return new Reference(this);
    }

    static TField idField() {
        return ID_FIELD;
    }

    static TField nameField() {
        return NAME_FIELD;
    }

    static TStruct structDesc() {
        return REFERENCE_DESC;
    }
    public boolean isSetId() {
        return referenceId != null;
    }

    // Being set means non-null, so passing false clears the field and passing true changes
    // nothing; readFields assigns the value before calling this.
    public void setIdIsSet(boolean value) {
        if (!value) {
            referenceId = null;
        }
    }

    public boolean isSetName() {
        return referenceName != null;
    }

    public void setNameIsSet(boolean value) {
        if (!value) {
            referenceName = null;
        }
    }

    @Override
    public boolean equals(Object that) {
        if (that == null) {
            return false;
        }
        if (that instanceof Reference) {
            return this.equalsReference((Reference) that);
        }
        return false;
    }

    // A field unset on both sides counts as equal, while a field set on only one side makes them
    // unequal. For example, id a with no name equals another id a with no name, but not id a with
    // name b.
    public boolean equalsReference(Reference that) {
        if (that == null) {
            return false;
        }

        boolean this_present_id = this.isSetId();
        boolean that_present_id = that.isSetId();
        if (this_present_id || that_present_id) {
            if (!(this_present_id && that_present_id)) {
                return false;
            }
            if (!this.referenceId.equals(that.referenceId)) {
                return false;
            }
        }

        boolean this_present_name = this.isSetName();
        boolean that_present_name = that.isSetName();
        if (this_present_name || that_present_name) {
            if (!(this_present_name && that_present_name)) {
                return false;
            }
            if (!this.referenceName.equals(that.referenceName)) {
                return false;
            }
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Hashes the presence flags together with the set values, matching equalsReference: id a
        // with no name hashes the list [true, a, false].
        List list = new ArrayList();

        boolean present_id = this.isSetId();
        list.add(Boolean.valueOf(present_id));
        if (present_id) {
            list.add(this.referenceId);
        }

        boolean present_name = this.isSetName();
        list.add(Boolean.valueOf(present_name));
        if (present_name) {
            list.add(this.referenceName);
        }

        return list.hashCode();
    }

    @Override
    public int compareTo(Object other) {
        // Any argument that is not a Reference fails this cast with ClassCastException.
        return compareValues((Reference) other);
    }

    // Orders by class name across types, then by id, then by name. Within each field, unset sorts
    // before set, since false is less than true, and set values are compared by TBaseHelper. other
    // must be non-null.
    public int compareValues(Reference other) {
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }

        int lastComparison = 0;

        lastComparison = Boolean.valueOf(isSetId()).compareTo(Boolean.valueOf(other.isSetId()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetId()) {
            lastComparison = TBaseHelper.compareTo(this.referenceId, other.referenceId);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetName()).compareTo(Boolean.valueOf(other.isSetName()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetName()) {
            lastComparison = TBaseHelper.compareTo(this.referenceName, other.referenceName);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    @Override
    public void read(TProtocol iprot) throws TException {
        ((SchemeFactory) SCHEME_FACTORIES.get(iprot.getScheme())).getScheme().a(iprot, this);
    }

    @Override
    public void write(TProtocol oprot) {
        ((SchemeFactory) SCHEME_FACTORIES.get(oprot.getScheme())).getScheme().b(oprot, this);
    }

    @Override
    public String toString() {
        // id is always printed, as null when unset, and name only when set, so results look like
        // Reference(id:a, name:b) or Reference(id:null).
        StringBuilder sb = new StringBuilder("Reference(");
        boolean first = true;

        sb.append("id:");
        if (this.referenceId == null) {
            sb.append("null");
        } else {
            sb.append(this.referenceId);
        }
        first = false;
        if (isSetName()) {
            if (!first) {
                sb.append(", ");
            }
            sb.append("name:");
            if (this.referenceName == null) {
                sb.append("null");
            } else {
                sb.append(this.referenceName);
            }
            first = false;
        }
        sb.append(")");
        return sb.toString();
    }

    public void validate() {
    }

    static {
        // Runs at class load, before read or write can be used. The metadata map marks id as
        // DEFAULT and name as OPTIONAL, both strings, and is registered globally for this class.
        SCHEME_FACTORIES.put(StandardScheme.class, new Reference.ReferenceSchemeFactory());


        REQUIRED_FIELDS = new Reference.ReferenceField[]{Reference.ReferenceField.NAME};
        Map module = new EnumMap(Reference.ReferenceField.class);
        module.put(Reference.ReferenceField.ID, new FieldMetaData("id", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        module.put(Reference.ReferenceField.NAME, new FieldMetaData("name", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.STRING)));
        METADATA_MAP = Collections.unmodifiableMap(module);
        FieldMetaData.addStructMetaDataMap(Reference.class, METADATA_MAP);
    }

    // Holds no state, so the factory hands out a new instance on each getScheme call.
    private static class ReferenceScheme extends StandardScheme {
        @Override
        public void a(TProtocol iprot, TBase struct) throws TException {
            readFields(iprot, (Reference) struct);
        }

        @Override
        public void b(TProtocol oprot, TBase struct) {
            writeFields(oprot, (Reference) struct);
        }

        /**
         * Loops over field headers until one has type STOP. Field 1 is taken only with STRING
         * type, and field 2 only when its type passes the check. Any other type, or an unknown
         * field id, is skipped, so input with extra or retyped fields still reads.
         */
        public void readFields(TProtocol iprot, Reference struct) throws TException {
            iprot.u();
            while (true) {
                TField schemeField = iprot.g();
                if (schemeField.type == TType.STOP) {
                    break;
                }
                switch (schemeField.id) {
                    case 1:
                        if (schemeField.type == TType.STRING) {
                            struct.referenceId = iprot.t();
                            struct.setIdIsSet(true);
                            break;
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                            break;
                        }
                    case 2:
                        if (schemeField.type != 11) {
                            TProtocolUtil.skip(iprot, schemeField.type);
                            break;
                        }
                        struct.referenceName = iprot.t();
                        struct.setNameIsSet(true);
                        break;
                    default:
                        TProtocolUtil.skip(iprot, schemeField.type);
                }

                iprot.h();
            }
            iprot.v();
            struct.validate();
        }

        /**
         * Writes only non-null fields, so an unset id or name is left out of the output entirely.
         */
        public void writeFields(TProtocol oprot, Reference struct) {
            struct.validate();

            oprot.writeStructBegin(Reference.structDesc());
            if (struct.referenceId != null) {
                oprot.writeFieldBegin(Reference.idField());
                oprot.writeString(struct.referenceId);
                oprot.A();
            }
            if ((struct.referenceName != null) && (struct.isSetName())) {
                oprot.writeFieldBegin(Reference.nameField());
                oprot.writeString(struct.referenceName);
                oprot.A();
            }
            oprot.B();
            oprot.P();
        }
    }

    private static class ReferenceSchemeFactory
            implements SchemeFactory {
        @Override
        public ReferenceScheme getScheme() {
            return new ReferenceScheme();
        }
    }
}
