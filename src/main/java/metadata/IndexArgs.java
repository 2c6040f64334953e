/*
 * Holds the four arguments of the index call (a team id, an owner filter and two boolean flags)
 * and converts them to and from a Thrift protocol stream. Callers fill the public fields or use
 * the chaining setters. read and write look up a scheme factory by the protocol's scheme class and
 * hand the object to IndexArgsStandardScheme, which walks fields by numeric id. Presence of teamId
 * and owner is tracked by null, while the two booleans are tracked by bits in setFieldsBitfield.
 * equals, hashCode, compareTo and the writer each consult those presence rules when deciding what
 * to compare or emit.
 */
package metadata;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.thrift.meta_data.EnumMetaData;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import protocol.TField;
import protocol.TProtocol;
import protocol.TProtocolUtil;
import protocol.TStruct;
import pipeline.SchemeFactory;
import scheme.StandardScheme;
import org.apache.thrift.EncodingUtils;
import thrift.TBase;
import org.apache.thrift.TBaseHelper;
import thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

/**
 * Arguments of the index call.
 */
@SuppressWarnings("all") public class IndexArgs implements TBase, Serializable, Cloneable, Comparable {
  /**
   * Struct name passed to writeStructBegin. The field descriptors below pair each wire name with
   * its Thrift type and the numeric id that readStruct switches on.
   */
  private static final TStruct STRUCT_DESC = new TStruct("index_args");

  private static final TField TEAM_ID_FIELD_DESC = new TField("teamId", TType.STRING, (short)1);
  private static final TField OWNER_FIELD_DESC = new TField("owner", TType.I32, (short)2);
  private static final TField INCLUDE_ARCHIVED_FIELD_DESC = new TField("includeArchived", TType.BOOL, (short)3);
  private static final TField INCLUDE_EXTERNALLY_MANAGED_FIELD_DESC = new TField("includeExternallyManaged", TType.BOOL, (short)4);

  /**
   * Keyed by scheme class. read and write fetch a factory using the protocol's getScheme() result,
   * and only StandardScheme is registered here.
   */
  private static final Map schemeFactories = new HashMap();

  static {
    schemeFactories.put(StandardScheme.class, new StandardSchemeFactory());
  }

  /**
   * Null means unset. There is no bit for this field, so isTeamIdSet simply tests for null.
   */
  public String teamId;
  /**
   * Defaults to OwnerType.ALL in the no-arg constructor, so a new instance reports owner as set.
   * It travels on the wire as the enum's i32 value.
   */
  public OwnerType owner;
  /**
   * Primitive flag whose presence lives in bit 0 of setFieldsBitfield, not in the value itself.
   */
  public boolean includeArchived;
  public boolean includeExternallyManaged;

  /** The set of fields this struct contains. */
  public enum _Fields implements TFieldIdEnum {
    TEAM_ID((short)1, "teamId"),
    OWNER((short)2, "owner"),
    INCLUDE_ARCHIVED((short)3, "includeArchived"),
    INCLUDE_EXTERNALLY_MANAGED((short)4, "includeExternallyManaged");

    /**
     * Filled once in the static block below from every constant, mapping wire name to constant,
     * for example "owner" to OWNER.
     */
    private static final Map byName = new HashMap();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    private final short thriftId;
    private final String fieldName;

    _Fields(short thriftId, String fieldName) {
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

  // isset id assignments
  private byte setFieldsBitfield = 0;
  /**
   * Bit positions inside setFieldsBitfield: includeArchived uses bit 0 (mask 1) and
   * includeExternallyManaged uses bit 1 (mask 2), so both set gives the byte value 3.
   */
  private static final int __INCLUDEARCHIVED_ISSET_ID = 0;
  private static final int __INCLUDEEXTERNALLYMANAGED_ISSET_ID = 1;

  /**
   * Unmodifiable EnumMap from each field to its requirement and value type. The static block
   * registers it with FieldMetaData so Thrift reflection helpers can find it by class.
   */
  public static final Map metaDataMap;

  static {
    Map tmpMap = new EnumMap(_Fields.class);
    tmpMap.put(_Fields.TEAM_ID, new FieldMetaData("teamId", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.OWNER, new FieldMetaData("owner", TFieldRequirementType.DEFAULT, 
        new EnumMetaData(TType.ENUM, OwnerType.class)));
    tmpMap.put(_Fields.INCLUDE_ARCHIVED, new FieldMetaData("includeArchived", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.BOOL)));
    tmpMap.put(_Fields.INCLUDE_EXTERNALLY_MANAGED, new FieldMetaData("includeExternallyManaged", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.BOOL)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(IndexArgs.class, metaDataMap);
  }

  /**
   * The booleans are assigned directly rather than through their setters, so their isset bits stay
   * clear. A fresh instance therefore has owner set, teamId unset, and both flags false but unset.
   */
  public IndexArgs() {
    this.owner = OwnerType.ALL;

    this.includeArchived = false;

    this.includeExternallyManaged = false;

  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public IndexArgs(IndexArgs other) {
    // Copying the whole byte first carries both boolean presence bits over in one step. teamId is
    // shared rather than duplicated, which is enough for an immutable String.
    this.setFieldsBitfield = other.setFieldsBitfield;
    if (other.isTeamIdSet()) {
      this.teamId = other.teamId;
    }
    if (other.isOwnerSet()) {
      this.owner = other.owner;
    }
    this.includeArchived = other.includeArchived;
    this.includeExternallyManaged = other.includeExternallyManaged;
  }

  @Override
  public IndexArgs deepCopy() {
    return new IndexArgs(this);
  }

  public IndexArgs setTeamId(String teamId) {
    this.teamId = teamId;
    return this;
  }

  // Returns true if field teamId is set (has been assigned a value) and false otherwise
  public boolean isTeamIdSet() {
    return this.teamId != null;
  }

  /**
   * Passing true does nothing because presence is just non-null. Only false has an effect,
   * clearing the value to null.
   */
  public void setTeamIdIsSet(boolean value) {
    if (!value) {
      this.teamId = null;
    }
  }

  public IndexArgs setOwner(OwnerType owner) {
    this.owner = owner;
    return this;
  }

  // Returns true if field owner is set (has been assigned a value) and false otherwise
  public boolean isOwnerSet() {
    return this.owner != null;
  }

  /**
   * Same null-based rule as setTeamIdIsSet: false clears owner to null, and true leaves it
   * untouched.
   */
  public void setOwnerIsSet(boolean value) {
    if (!value) {
      this.owner = null;
    }
  }

  /**
   * Unlike assigning the public field, this setter also raises bit 0, and that bit is what
   * compareTo and isIncludeArchivedSet look at.
   */
  public IndexArgs setIncludeArchived(boolean includeArchived) {
    this.includeArchived = includeArchived;
    setIncludeArchivedIsSet(true);
    return this;
  }

  /** Returns true if field includeArchived is set (has been assigned a value) and false otherwise */
  public boolean isIncludeArchivedSet() {
    return EncodingUtils.testBit(setFieldsBitfield, __INCLUDEARCHIVED_ISSET_ID);
  }

  /**
   * Changes only bit 0 through EncodingUtils.setBit, leaving bit 1 as it was.
   */
  public void setIncludeArchivedIsSet(boolean value) {
    setFieldsBitfield = EncodingUtils.setBit(setFieldsBitfield, __INCLUDEARCHIVED_ISSET_ID, value);
  }

  public IndexArgs setIncludeExternallyManaged(boolean includeExternallyManaged) {
    this.includeExternallyManaged = includeExternallyManaged;
    setIncludeExternallyManagedIsSet(true);
    return this;
  }

  /** Returns true if field includeExternallyManaged is set (has been assigned a value) and false otherwise */
  public boolean isIncludeExternallyManagedSet() {
    return EncodingUtils.testBit(setFieldsBitfield, __INCLUDEEXTERNALLYMANAGED_ISSET_ID);
  }

  public void setIncludeExternallyManagedIsSet(boolean value) {
    setFieldsBitfield = EncodingUtils.setBit(setFieldsBitfield, __INCLUDEEXTERNALLYMANAGED_ISSET_ID, value);
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof IndexArgs)
      return this.isEqualTo((IndexArgs)that);
    return false;
  }

  /**
   * Nullable fields must be both absent, or both present and equal. The two booleans are compared
   * by value alone, ignoring their isset bits, so an object whose flag was set to false through
   * the setter equals a fresh one.
   */
  public boolean isEqualTo(IndexArgs that) {
    if (that == null)
      return false;

    boolean this_present_teamId = true && this.isTeamIdSet();
    boolean that_present_teamId = true && that.isTeamIdSet();
    if (this_present_teamId || that_present_teamId) {
      if (!(this_present_teamId && that_present_teamId))
        return false;
      if (!this.teamId.equals(that.teamId))
        return false;
    }

    boolean this_present_owner = true && this.isOwnerSet();
    boolean that_present_owner = true && that.isOwnerSet();
    if (this_present_owner || that_present_owner) {
      if (!(this_present_owner && that_present_owner))
        return false;
      if (!this.owner.equals(that.owner))
        return false;
    }

    if (this.includeArchived != that.includeArchived)
      return false;

    if (this.includeExternallyManaged != that.includeExternallyManaged)
      return false;

    return true;
  }

  @Override
  public int hashCode() {
    // Builds a list holding a presence flag followed by the value for each field, then hashes it
    // with List.hashCode, so field order matters. owner contributes its integer value, and both
    // booleans always count as present, matching isEqualTo.
    List list = new ArrayList();

    boolean present_teamId = true && (isTeamIdSet());
    list.add(Boolean.valueOf(present_teamId));
    if (present_teamId)
      list.add(teamId);

    boolean present_owner = true && (isOwnerSet());
    list.add(Boolean.valueOf(present_owner));
    if (present_owner)
      list.add(owner.getValue());

    boolean present_includeArchived = true;
    list.add(Boolean.valueOf(present_includeArchived));
    list.add(includeArchived);

    boolean present_includeExternallyManaged = true;
    list.add(Boolean.valueOf(present_includeExternallyManaged));
    list.add(includeExternallyManaged);

    return list.hashCode();
  }

  @Override
  public int compareTo(Object otherObject) {
    return compareToTyped((IndexArgs)otherObject);
  }

  /**
   * Orders field by field in id order. Presence is compared first, and an unset field sorts before
   * a set one because Boolean false is less than true; then the values are compared. For the
   * booleans, presence means the isset bit, so a flag set through its setter sorts after an equal
   * flag that was assigned directly.
   */
  public int compareToTyped(IndexArgs other) {
    // Objects of different runtime classes are ordered by class name instead of by field content.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;
    IndexArgs typedOther = (IndexArgs)other;

    lastComparison = Boolean.valueOf(isTeamIdSet()).compareTo(typedOther.isTeamIdSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isTeamIdSet()) {
      lastComparison = TBaseHelper.compareTo(this.teamId, typedOther.teamId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isOwnerSet()).compareTo(typedOther.isOwnerSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isOwnerSet()) {
      lastComparison = TBaseHelper.compareTo(this.owner, typedOther.owner);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isIncludeArchivedSet()).compareTo(typedOther.isIncludeArchivedSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isIncludeArchivedSet()) {
      lastComparison = TBaseHelper.compareTo(this.includeArchived, typedOther.includeArchived);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isIncludeExternallyManagedSet()).compareTo(typedOther.isIncludeExternallyManagedSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isIncludeExternallyManagedSet()) {
      lastComparison = TBaseHelper.compareTo(this.includeExternallyManaged, typedOther.includeExternallyManaged);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  /**
   * Looks up the factory for the protocol's scheme class and delegates to a new
   * IndexArgsStandardScheme; the cast expects a SchemeFactory to be registered under that class.
   */
  @Override
  public void read(TProtocol iprot) throws TException {
    ((SchemeFactory)schemeFactories.get(iprot.getScheme())).getScheme().read(iprot, this);
  }

  @Override
  public void write(TProtocol oprot) {
    ((SchemeFactory)schemeFactories.get(oprot.getScheme())).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Prints the fields in id order. The booleans appear even when their isset bits are clear, and
    // an unset teamId prints as teamId:null.
    StringBuilder sb = new StringBuilder("index_args(");

    sb.append("teamId:");
    if (this.teamId == null) {
      sb.append("null");
    } else {
      sb.append(this.teamId);
    }
    sb.append(", ");
    sb.append("owner:");
    if (this.owner == null) {
      sb.append("null");
    } else {
      sb.append(this.owner);
    }
    sb.append(", ");
    sb.append("includeArchived:");
    sb.append(this.includeArchived);
    sb.append(", ");
    sb.append("includeExternallyManaged:");
    sb.append(this.includeExternallyManaged);
    sb.append(")");
    return sb.toString();
  }

  /**
   * Called at the end of readStruct and at the start of writeStruct. It checks nothing because
   * every field uses the default requirement.
   */
  public void validate() {
    // no required fields to check
  }

  /**
   * Returns a fresh scheme instance on every getScheme call; the scheme keeps no state between
   * calls.
   */
  private static class StandardSchemeFactory implements SchemeFactory {
    @Override
    public IndexArgsStandardScheme getScheme() {
      return new IndexArgsStandardScheme();
    }
  }

  private static class IndexArgsStandardScheme extends StandardScheme {

    @Override
    public void read(TProtocol iprot, TBase struct) throws TException {
      readStruct(iprot, (IndexArgs)struct);
    }

    @Override
    public void write(TProtocol oprot, TBase struct) {
      writeStruct(oprot, (IndexArgs)struct);
    }

    /**
     * Reads field headers until the stop marker (type 0), dispatching on field id. A field whose
     * wire type does not match is skipped and leaves the struct untouched: for example, id 3
     * arriving as i32 (type 8) is consumed by TProtocolUtil.skip, and includeArchived keeps its
     * previous value and bit. Unknown ids are skipped the same way, so extra fields from the
     * sender are tolerated.
     */
    public void readStruct(TProtocol iprot, IndexArgs struct) throws TException {
      TField field;
      iprot.readStructBegin();
      while (true) {
        field = iprot.readFieldBegin();
        if (field.type == 0) { // stop marker
          break;
        }
        switch (field.id) {
          case 1: // TEAM_ID
            if (field.type == 11) { // string
              struct.teamId = iprot.readString();
              struct.setTeamIdIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, field.type);
            }
            break;
          case 2: // OWNER
            if (field.type == 8) { // i32
              // The wire i32 is mapped back to an enum constant through OwnerType.fromValue.
              struct.owner = OwnerType.fromValue(iprot.readI32());
              struct.setOwnerIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, field.type);
            }
            break;
          case 3: // INCLUDE_ARCHIVED
            if (field.type == 2) { // bool
              struct.includeArchived = iprot.readBool();
              struct.setIncludeArchivedIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, field.type);
            }
            break;
          case 4: // INCLUDE_EXTERNALLY_MANAGED
            if (field.type == 2) { // bool
              struct.includeExternallyManaged = iprot.readBool();
              struct.setIncludeExternallyManagedIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, field.type);
            }
            break;
          default:
            TProtocolUtil.skip(iprot, field.type);
        }
        // Each field, whether kept or skipped, must be closed before the next header is read.
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      struct.validate();
    }

    /**
     * A null teamId or owner is omitted, so the reader leaves that field untouched. Both booleans
     * are always written, even with clear isset bits, so a reader always receives them and sets
     * their bits. The closing stop field is what lets readStruct leave its loop.
     */
    public void writeStruct(TProtocol oprot, IndexArgs struct) {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.teamId != null) {
        if (struct.isTeamIdSet()) {
          oprot.writeFieldBegin(TEAM_ID_FIELD_DESC);
          oprot.writeString(struct.teamId);
          oprot.writeFieldEnd();
        }
      }
      if (struct.owner != null) {
        if (struct.isOwnerSet()) {
          oprot.writeFieldBegin(OWNER_FIELD_DESC);
          oprot.writeI32(struct.owner.getValue());
          oprot.writeFieldEnd();
        }
      }
      oprot.writeFieldBegin(INCLUDE_ARCHIVED_FIELD_DESC);
      oprot.writeBool(struct.includeArchived);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(INCLUDE_EXTERNALLY_MANAGED_FIELD_DESC);
      oprot.writeBool(struct.includeExternallyManaged);
      oprot.writeFieldEnd();
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

}
