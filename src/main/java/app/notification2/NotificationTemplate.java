/*
 * Holds one notification template record (string id, team id, label and payload, an enum type,
 * three 64-bit timestamps and an optional list of AbacAttribute) and converts it to and from a
 * Thrift-style protocol stream. read and write look up the scheme for the protocol's reported
 * scheme class in SCHEME_REGISTRY and delegate to NotificationTemplateStandardScheme, which walks
 * fields by numeric id. For reference fields, presence means non-null. The three timestamps record
 * presence in a shared bit field, which reading sets. equals, hashCode, compareTo and the copy
 * constructor each visit fields in the same order: ids 1 to 8, then 100.
 */
package app.notification2;

import app.notification.NotificationType2;
import abac.AbacAttribute;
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
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import protocol.TField;
import org.apache.thrift.protocol.TList;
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
 * Natural ordering comes from compareFields and equality from isEqualTo; both treat an unset
 * reference field as different from any set one.
 */
public class NotificationTemplate implements TBase<NotificationTemplate, NotificationTemplate._Fields>, Serializable, Cloneable, Comparable<NotificationTemplate> {
  private static final TStruct STRUCT_DESC = new TStruct("NotificationTemplate");
  /**
   * Wire descriptors pair each field name with its protocol type and numeric id; these ids must
   * match the _Fields ids and the case labels in the scheme's read switch, or written fields would
   * be skipped on reading.
   */
  private static final TField ID_FIELD_DESC = new TField("id", TType.STRING, (short) 1);
  private static final TField TEAM_ID_FIELD_DESC = new TField("teamId", TType.STRING, (short) 2);
  private static final TField LABEL_FIELD_DESC = new TField("label", TType.STRING, (short) 3);
  private static final TField TYPE_FIELD_DESC = new TField("type", TType.I32, (short) 4);
  private static final TField PAYLOAD_FIELD_DESC = new TField("payload", TType.STRING, (short) 5);
  private static final TField CREATED_AT_FIELD_DESC = new TField("createdAt", TType.I64, (short) 6);
  private static final TField UPDATED_AT_FIELD_DESC = new TField("updatedAt", TType.I64, (short) 7);
  private static final TField ARCHIVED_AT_FIELD_DESC = new TField("archivedAt", TType.I64, (short) 8);
  /**
   * Attributes use id 100 rather than 9; the reader's default branch skips any id other than 1 to
   * 8 and 100.
   */
  private static final TField ATTRIBUTES_FIELD_DESC = new TField("attributes", TType.LIST, (short) 100);

  /**
   * Keyed by scheme class with only StandardScheme registered, so read and write need a protocol
   * whose getScheme returns StandardScheme.class; any other key makes the lookup return null.
   */
  private static final Map<Class<? extends StandardScheme>, SchemeFactory> SCHEME_REGISTRY = new HashMap<>();

  static {
    SCHEME_REGISTRY.put(StandardScheme.class, new NotificationTemplateSchemeFactory());
  }

  // bit 0: createdAt, bit 1: updatedAt, bit 2: archivedAt
  private byte __isset_bitfield = 0;

  private static final _Fields[] OPTIONALS = new _Fields[] {_Fields.ATTRIBUTES};

  /**
   * These public fields may be assigned directly; for the String and enum fields null means unset,
   * so assigning null clears presence.
   */
  public String id;
  public String teamId;
  public String label;
  public NotificationType2 type;
  public String payload;
  /**
   * Primitive timestamps cannot be null, so their presence lives in __isset_bitfield; direct
   * assignment does not touch that bit, so call the matching set...IsSet(true) afterwards if
   * compareFields should treat the field as set.
   */
  public long createdAt;
  public long updatedAt;
  public long archivedAt;

  /**
   * Optional
   */
  public List<AbacAttribute> attributes;

  /**
   * Maps each field to its numeric wire id and its name; BY_NAME indexes the constants by field
   * name.
   */
  public enum _Fields implements TFieldIdEnum {
    ID((short) 1, "id"), TEAM_ID((short) 2, "teamId"), LABEL((short) 3, "label"), TYPE((short) 4, "type"), PAYLOAD((short) 5, "payload"), CREATED_AT((short) 6, "createdAt"), UPDATED_AT((short) 7, "updatedAt"), ARCHIVED_AT((short) 8, "archivedAt"), ATTRIBUTES((short) 100, "attributes");

    private static final Map<String, _Fields> BY_NAME = new HashMap<>();

    static {
      // Filled once at class load from every constant; the nine names are distinct, so no entry
      // overwrites another.
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        BY_NAME.put(field.getFieldName(), field);
      }
    }

    private final short _thriftId;
    private final String _fieldName;

    _Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    @Override
    public short getThriftFieldId() {
      return _thriftId;
    }

    public String getFieldName() {
      return _fieldName;
    }
  }

  /**
   * Read-only view filled by the static block below, which also registers it with FieldMetaData
   * under this class.
   */
  public static final Map<_Fields, FieldMetaData> METADATA_MAP;

  public NotificationTemplate() {
  }

  /**
   * Copies only fields that are set. Strings and type are shared by reference, while the attribute
   * list is rebuilt with a new AbacAttribute per element, so changing the copy's attributes leaves
   * other untouched. Copying __isset_bitfield first keeps timestamp presence: a source with bits 0
   * and 2 set (value 5) yields a copy with createdAt and archivedAt set.
   */
  public NotificationTemplate(NotificationTemplate other) {
    __isset_bitfield = other.__isset_bitfield;
    if (other.isSetId()) {
      this.id = other.id;
    }
    if (other.isSetTeamId()) {
      this.teamId = other.teamId;
    }
    if (other.isSetLabel()) {
      this.label = other.label;
    }
    if (other.isSetType()) {
      this.type = other.type;
    }
    if (other.isSetPayload()) {
      this.payload = other.payload;
    }
    // Timestamps are copied unconditionally; their presence already came across with the bit
    // field.
    this.createdAt = other.createdAt;
    this.updatedAt = other.updatedAt;
    this.archivedAt = other.archivedAt;
    if (other.isSetAttributes()) {
      // Pre-sized to the source length because exactly that many copies are added.
      List<AbacAttribute> __this__attributes = new ArrayList<>(other.attributes.size());
      for (AbacAttribute other_element : other.attributes) {
        __this__attributes.add(new AbacAttribute(other_element));
      }
      this.attributes = __this__attributes;
    }
  }

  @Override
  public boolean equals(Object that) {
    // Any other type, including null, is unequal; instanceof also admits subclasses.
    if (that instanceof NotificationTemplate) {
      return this.isEqualTo((NotificationTemplate) that);
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Hashes a list of alternating presence flags and values, so a set field and an unset one
    // affect the hash differently; with id null and teamId set, the list begins [false, true,
    // teamId, ...].
    List<Object> list = new ArrayList<>();

    boolean present_id = true && (isSetId());
    list.add(present_id);
    if (present_id) {
      list.add(id);
    }

    boolean present_teamId = true && (isSetTeamId());
    list.add(present_teamId);
    if (present_teamId) {
      list.add(teamId);
    }

    boolean present_label = true && (isSetLabel());
    list.add(present_label);
    if (present_label) {
      list.add(label);
    }

    boolean present_type = true && (isSetType());
    list.add(present_type);
    if (present_type) {
      // The enum is hashed by its numeric value rather than its identity hash, so the result does
      // not vary between JVM runs.
      list.add(type.getValue());
    }

    boolean present_payload = true && (isSetPayload());
    list.add(present_payload);
    if (present_payload) {
      list.add(payload);
    }

    // Timestamps always count as present here, in step with isEqualTo, which compares them without
    // checking their bits.
    boolean present_createdAt = true;
    list.add(present_createdAt);
    if (present_createdAt) {
      list.add(createdAt);
    }

    boolean present_updatedAt = true;
    list.add(present_updatedAt);
    if (present_updatedAt) {
      list.add(updatedAt);
    }

    boolean present_archivedAt = true;
    list.add(present_archivedAt);
    if (present_archivedAt) {
      list.add(archivedAt);
    }

    boolean present_attributes = true && (isSetAttributes());
    list.add(present_attributes);
    if (present_attributes) {
      // List.hashCode combines element hashes in order, so the result depends on AbacAttribute's
      // hashCode.
      list.add(attributes);
    }

    return list.hashCode();
  }

  @Override
  public int compareTo(NotificationTemplate other) {
    return compareFields(other);
  }

  /**
   * Works through fields in id order, first by presence, then by value; the first non-zero result
   * is returned. Boolean ordering puts unset before set: this.id null and other.id "a" gives
   * false.compareTo(true) = -1, so this sorts first and no later field is examined.
   */
  public int compareFields(NotificationTemplate other) {
    // Objects of different runtime classes are ordered by class name before any field is looked
    // at.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    lastComparison = Boolean.valueOf(isSetId()).compareTo(other.isSetId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetId()) {
      lastComparison = TBaseHelper.compareTo(this.id, other.id);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetTeamId()).compareTo(other.isSetTeamId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTeamId()) {
      lastComparison = TBaseHelper.compareTo(this.teamId, other.teamId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetLabel()).compareTo(other.isSetLabel());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetLabel()) {
      lastComparison = TBaseHelper.compareTo(this.label, other.label);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetType()).compareTo(other.isSetType());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetType()) {
      lastComparison = TBaseHelper.compareTo(this.type, other.type);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPayload()).compareTo(other.isSetPayload());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPayload()) {
      lastComparison = TBaseHelper.compareTo(this.payload, other.payload);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // Timestamp presence comes from the bit field here, so a value assigned without setting its
    // bit counts as unset.
    lastComparison = Boolean.valueOf(isSetCreatedAt()).compareTo(other.isSetCreatedAt());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCreatedAt()) {
      lastComparison = TBaseHelper.compareTo(this.createdAt, other.createdAt);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetUpdatedAt()).compareTo(other.isSetUpdatedAt());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetUpdatedAt()) {
      lastComparison = TBaseHelper.compareTo(this.updatedAt, other.updatedAt);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetArchivedAt()).compareTo(other.isSetArchivedAt());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetArchivedAt()) {
      lastComparison = TBaseHelper.compareTo(this.archivedAt, other.archivedAt);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetAttributes()).compareTo(other.isSetAttributes());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetAttributes()) {
      lastComparison = TBaseHelper.compareTo(this.attributes, other.attributes);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  @Override
  public void read(TProtocol protocol) throws TException {
    // Decoding fills this instance in place; fields absent from the stream keep whatever values
    // they had before the call.
    SCHEME_REGISTRY.get(protocol.getScheme()).getScheme().read(protocol, this);
  }

  @Override
  public NotificationTemplate deepCopy() {
    // Deep because the copy constructor duplicates each attribute element; strings and the enum
    // are shared.
    return new NotificationTemplate(this);
  }

  /**
   * Null is unequal. For each reference field, presence must match, and when both sides are set
   * their values must be equal.
   */
  public boolean isEqualTo(NotificationTemplate other) {
    if (other == null) {
      return false;
    }

    boolean present_id = true && isSetId();
    boolean present_id_two = true && other.isSetId();
    if (present_id || present_id_two) {
      if (!(present_id && present_id_two)) {
        return false;
      }
      if (!id.equals(other.id)) {
        return false;
      }
    }

    boolean present_teamId = true && isSetTeamId();
    boolean present_teamId_two = true && other.isSetTeamId();
    if (present_teamId || present_teamId_two) {
      if (!(present_teamId && present_teamId_two)) {
        return false;
      }
      if (!teamId.equals(other.teamId)) {
        return false;
      }
    }

    boolean present_label = true && isSetLabel();
    boolean present_label_two = true && other.isSetLabel();
    if (present_label || present_label_two) {
      if (!(present_label && present_label_two)) {
        return false;
      }
      if (!label.equals(other.label)) {
        return false;
      }
    }

    boolean present_type = true && isSetType();
    boolean present_type_two = true && other.isSetType();
    if (present_type || present_type_two) {
      if (!(present_type && present_type_two)) {
        return false;
      }
      if (!type.equals(other.type)) {
        return false;
      }
    }

    boolean present_payload = true && isSetPayload();
    boolean present_payload_two = true && other.isSetPayload();
    if (present_payload || present_payload_two) {
      if (!(present_payload && present_payload_two)) {
        return false;
      }
      if (!payload.equals(other.payload)) {
        return false;
      }
    }

    // These flags are constant true, so each timestamp block reduces to comparing the raw long
    // values; the isset bits play no part in equality.
    boolean present_createdAt = true;
    boolean present_createdAt_two = true;
    if (present_createdAt || present_createdAt_two) {
      if (!(present_createdAt && present_createdAt_two)) {
        return false;
      }
      if (createdAt != other.createdAt) {
        return false;
      }
    }

    boolean present_updatedAt = true;
    boolean present_updatedAt_two = true;
    if (present_updatedAt || present_updatedAt_two) {
      if (!(present_updatedAt && present_updatedAt_two)) {
        return false;
      }
      if (updatedAt != other.updatedAt) {
        return false;
      }
    }

    boolean present_archivedAt = true;
    boolean present_archivedAt_two = true;
    if (present_archivedAt || present_archivedAt_two) {
      if (!(present_archivedAt && present_archivedAt_two)) {
        return false;
      }
      if (archivedAt != other.archivedAt) {
        return false;
      }
    }

    boolean present_attributes = true && isSetAttributes();
    boolean present_attributes_two = true && other.isSetAttributes();
    if (present_attributes || present_attributes_two) {
      if (!(present_attributes && present_attributes_two)) {
        return false;
      }
      // List equality is order-sensitive and uses AbacAttribute.equals on each pair of elements.
      if (!attributes.equals(other.attributes)) {
        return false;
      }
    }

    return true;
  }

  @Override
  public String toString() {
    // Prints every field except attributes even when unset, with "null" for null references and
    // raw numbers for the timestamps. Attributes appear only when the list is non-null.
    StringBuilder builder = new StringBuilder("NotificationTemplate(");
    builder.append("id:");
    String id = this.id;
    if (id == null) {
      builder.append("null");
    } else {
      builder.append(id);
    }
    builder.append(", ");
    builder.append("teamId:");
    String teamId = this.teamId;
    if (teamId == null) {
      builder.append("null");
    } else {
      builder.append(teamId);
    }
    builder.append(", ");
    builder.append("label:");
    String label = this.label;
    if (label == null) {
      builder.append("null");
    } else {
      builder.append(label);
    }
    builder.append(", ");
    builder.append("type:");
    NotificationType2 type = this.type;
    if (type == null) {
      builder.append("null");
    } else {
      builder.append(type);
    }
    builder.append(", ");
    builder.append("payload:");
    String payload = this.payload;
    if (payload == null) {
      builder.append("null");
    } else {
      builder.append(payload);
    }
    builder.append(", ");
    builder.append("createdAt:");
    builder.append(createdAt);
    builder.append(", ");
    builder.append("updatedAt:");
    builder.append(updatedAt);
    builder.append(", ");
    builder.append("archivedAt:");
    builder.append(archivedAt);
    if (isSetAttributes()) {
      builder.append(", ");
      builder.append("attributes:");
      List<AbacAttribute> attributes = this.attributes;
      if (attributes == null) {
        builder.append("null");
      } else {
        builder.append(attributes);
      }
    }
    builder.append(")");
    return builder.toString();
  }

  /**
   * Timestamp presence is read from __isset_bitfield; the reference fields below test for null
   * instead.
   */
  public boolean isSetArchivedAt() {
    return EncodingUtils.testBit(__isset_bitfield, 2);
  }

  public boolean isSetAttributes() {
    return this.attributes != null;
  }

  public boolean isSetCreatedAt() {
    return EncodingUtils.testBit(__isset_bitfield, 0);
  }

  @Override
  public void write(TProtocol protocol) {
    // Encoding also goes through SCHEME_REGISTRY, so it needs the same StandardScheme protocol as
    // read.
    SCHEME_REGISTRY.get(protocol.getScheme()).getScheme().write(protocol, this);
  }

  public boolean isSetId() {
    return this.id != null;
  }

  public boolean isSetLabel() {
    return this.label != null;
  }

  public boolean isSetPayload() {
    return this.payload != null;
  }

  public boolean isSetTeamId() {
    return this.teamId != null;
  }

  public boolean isSetType() {
    return this.type != null;
  }

  public boolean isSetUpdatedAt() {
    return EncodingUtils.testBit(__isset_bitfield, 1);
  }

  /**
   * Sets or clears bit 2 only and keeps the others: a bit field of 3 (createdAt and updatedAt)
   * becomes 7 when this is passed true.
   */
  public void setArchivedAtIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, 2, value);
  }

  /**
   * Passing true changes nothing, because presence here is simply the list being non-null; only
   * false, which drops the list, has an effect.
   */
  public void setAttributesIsSet(boolean value) {
    if (!value) {
      this.attributes = null;
    }
  }

  /**
   * Bit 0: clearing it on a bit field of 5 leaves 4, with only archivedAt still set.
   */
  public void setCreatedAtIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, 0, value);
  }

  public void setIdIsSet(boolean value) {
    if (!value) {
      this.id = null;
    }
  }

  public void setLabelIsSet(boolean value) {
    if (!value) {
      this.label = null;
    }
  }

  public void setPayloadIsSet(boolean value) {
    if (!value) {
      this.payload = null;
    }
  }

  public void setTeamIdIsSet(boolean value) {
    if (!value) {
      this.teamId = null;
    }
  }

  /**
   * As with the other reference fields, true does nothing and false clears type.
   */
  public void setTypeIsSet(boolean value) {
    if (!value) {
      this.type = null;
    }
  }

  /**
   * Bit 1, which is the value 2 when it is the only bit set.
   */
  public void setUpdatedAtIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, 1, value);
  }

  public void validate() {
  }

  /**
   * Returns a new scheme on every call; the scheme keeps no state between calls.
   */
  private static class NotificationTemplateSchemeFactory implements SchemeFactory {
    @Override
    public NotificationTemplateStandardScheme getScheme() {
      return new NotificationTemplateStandardScheme();
    }
  }

  /**
   * Encodes the struct as a sequence of field headers, each tagged with id and wire type, followed
   * by the value.
   */
  private static class NotificationTemplateStandardScheme extends StandardScheme<NotificationTemplate> {

    @Override
    public void read(TProtocol iprot, NotificationTemplate struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      // Loops over field headers until the STOP marker. Fields may arrive in any order, and each
      // is matched by its id.
      while (true) {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          // When the id is known but the wire type differs, the value is skipped rather than
          // misread, and the struct field is left unchanged.
          case 1:
            // ID
            if (schemeField.type == TType.STRING) {
              struct.id = iprot.readString();
              struct.setIdIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2:
            // TEAM_ID
            if (schemeField.type == TType.STRING) {
              struct.teamId = iprot.readString();
              struct.setTeamIdIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3:
            // LABEL
            if (schemeField.type == TType.STRING) {
              struct.label = iprot.readString();
              struct.setLabelIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4:
            // TYPE
            if (schemeField.type == TType.I32) {
              // The raw int is mapped to a constant through findByValue. Type presence afterwards
              // depends only on whether that result is non-null, because setTypeIsSet(true) does
              // nothing.
              struct.type = NotificationType2.findByValue(iprot.readI32());
              struct.setTypeIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5:
            // PAYLOAD
            if (schemeField.type == TType.STRING) {
              struct.payload = iprot.readString();
              struct.setPayloadIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6:
            // CREATED_AT
            if (schemeField.type == TType.I64) {
              struct.createdAt = iprot.readI64();
              // Unlike the reference fields, timestamps need this call to record their presence in
              // the bit field.
              struct.setCreatedAtIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 7:
            // UPDATED_AT
            if (schemeField.type == TType.I64) {
              struct.updatedAt = iprot.readI64();
              struct.setUpdatedAtIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 8:
            // ARCHIVED_AT
            if (schemeField.type == TType.I64) {
              struct.archivedAt = iprot.readI64();
              struct.setArchivedAtIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 100:
            // ATTRIBUTES
            if (schemeField.type == TType.LIST) {
              {
                // The list header carries the element count. The list is pre-sized to that count,
                // and that many AbacAttribute structs are read in sequence, each decoding itself
                // from the same protocol.
                TList attributeList = iprot.readListBegin();
                // Any attributes already on the struct are replaced, not merged.
                struct.attributes = new ArrayList<>(attributeList.size);
                AbacAttribute element;
                for (int i = 0; i < attributeList.size; ++i) {
                  element = new AbacAttribute();
                  element.read(iprot);
                  struct.attributes.add(element);
                }
                iprot.readListEnd();
              }
              struct.setAttributesIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          // Ids this class does not define are skipped by wire type, so extra fields in the stream
          // do not stop decoding.
          default:
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        // Every field, read or skipped, is closed with readFieldEnd, which keeps the protocol in
        // step before the next header.
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
      struct.validate();
    }

    @Override
    public void write(TProtocol oprot, NotificationTemplate struct) {
      struct.validate();

      // Writes fields in id order. Null reference fields are left out entirely, but the three
      // timestamps are always written whether their bits are set or not, so a reader of this
      // output marks all three as set.
      oprot.writeStructBegin(NotificationTemplate.getStructDesc());
      if (struct.id != null) {
        oprot.writeFieldBegin(NotificationTemplate.getIdField());
        oprot.writeString(struct.id);
        oprot.writeFieldEnd();
      }
      if (struct.teamId != null) {
        oprot.writeFieldBegin(NotificationTemplate.getTeamIdField());
        oprot.writeString(struct.teamId);
        oprot.writeFieldEnd();
      }
      if (struct.label != null) {
        oprot.writeFieldBegin(NotificationTemplate.getLabelField());
        oprot.writeString(struct.label);
        oprot.writeFieldEnd();
      }
      if (struct.type != null) {
        oprot.writeFieldBegin(NotificationTemplate.getTypeField());
        oprot.writeI32(struct.type.getValue());
        oprot.writeFieldEnd();
      }
      if (struct.payload != null) {
        oprot.writeFieldBegin(NotificationTemplate.getPayloadField());
        oprot.writeString(struct.payload);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldBegin(NotificationTemplate.getCreatedAtField());
      oprot.writeI64(struct.createdAt);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(NotificationTemplate.getUpdatedAtField());
      oprot.writeI64(struct.updatedAt);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(NotificationTemplate.getArchivedAtField());
      oprot.writeI64(struct.archivedAt);
      oprot.writeFieldEnd();
      if (struct.attributes != null) {
        if (struct.isSetAttributes()) {
          oprot.writeFieldBegin(NotificationTemplate.getAttributesField());
          {
            // The header records element type STRUCT and the current size, so the list must keep
            // that length while its elements are written.
            oprot.writeListBegin(new TList(TType.STRUCT, struct.attributes.size()));
            for (AbacAttribute attribute : struct.attributes) {
              attribute.write(oprot);
            }
            oprot.writeListEnd();
          }
          oprot.writeFieldEnd();
        }
      }
      // The stop marker ends the struct; the read loop relies on it to terminate.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  static {
    // EnumMap keeps the entries in _Fields declaration order.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.ID, new FieldMetaData("id", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.TEAM_ID, new FieldMetaData("teamId", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.LABEL, new FieldMetaData("label", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.TYPE, new FieldMetaData("type", TFieldRequirementType.DEFAULT,
        new EnumMetaData(TType.ENUM, NotificationType2.class)));
    tmpMap.put(_Fields.PAYLOAD, new FieldMetaData("payload", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.CREATED_AT, new FieldMetaData("createdAt", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.I64)));
    tmpMap.put(_Fields.UPDATED_AT, new FieldMetaData("updatedAt", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.I64)));
    tmpMap.put(_Fields.ARCHIVED_AT, new FieldMetaData("archivedAt", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.I64)));
    // The only OPTIONAL field; every other field uses the DEFAULT requirement.
    tmpMap.put(_Fields.ATTRIBUTES, new FieldMetaData("attributes", TFieldRequirementType.OPTIONAL,
        new ListMetaData(TType.LIST,
             new StructMetaData(TType.STRUCT, AbacAttribute.class))));
    METADATA_MAP = Collections.unmodifiableMap(tmpMap);
    // Done during class initialization, so the metadata is registered before any instance exists.
    FieldMetaData.addStructMetaDataMap(NotificationTemplate.class, METADATA_MAP);
  }

  /**
   * Package-level accessors for the descriptors, used by the nested scheme's write.
   */
  static TField getArchivedAtField() {
    return ARCHIVED_AT_FIELD_DESC;
  }

  static TField getAttributesField() {
    return ATTRIBUTES_FIELD_DESC;
  }

  static TField getCreatedAtField() {
    return CREATED_AT_FIELD_DESC;
  }

  static TField getIdField() {
    return ID_FIELD_DESC;
  }

  static TField getLabelField() {
    return LABEL_FIELD_DESC;
  }

  static TField getPayloadField() {
    return PAYLOAD_FIELD_DESC;
  }

  static TStruct getStructDesc() {
    return STRUCT_DESC;
  }

  static TField getTeamIdField() {
    return TEAM_ID_FIELD_DESC;
  }

  static TField getTypeField() {
    return TYPE_FIELD_DESC;
  }

  static TField getUpdatedAtField() {
    return UPDATED_AT_FIELD_DESC;
  }

}
