/*
 * Holds one equipment icon record with four nullable fields: id, iconDocument, descrip and the
 * optional latestChange. It converts that record to and from a protocol through a scheme taken
 * from SCHEME_FACTORIES, using the key that the protocol's a() returns. read and write each look
 * up the factory and ask it for a fresh scheme. The scheme's execute method fills fields from
 * tagged input, and its dispatch method writes only the non-null fields. A field counts as set
 * exactly when it is non-null, and equals, hashCode, compareTo and the copy constructor all check
 * that presence before looking at values.
 */
package notice;

import app.document.Document;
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
import org.apache.thrift.TFieldRequirementType;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import protocol.TField;
import protocol.TProtocol;
import protocol.TProtocolUtil;
import protocol.TStruct;
import org.apache.thrift.protocol.TType;
import scheme.SchemeFactory;
import scheme.StandardScheme;

/**
 * The fields are public and can be assigned directly. Presence is tracked only through nullness,
 * so assigning null to a field unsets it.
 */
public class EquipmentIcon implements TBase, Serializable, Cloneable, Comparable {

  private static final TStruct STRUCT_DESC = new TStruct("EquipmentIcon");
  /**
   * Each descriptor pairs a wire name with a type and a field id. execute switches on the ids 1,
   * 2, 3 and 200 when reading, so changing an id here stops data written with the old id from
   * being read into that field.
   */
  private static final TField ID_FIELD_DESC = new TField("id", TType.STRING,
      (short) 1);
  private static final TField ICON_DOCUMENT_FIELD_DESC = new TField("iconDocument",
      TType.STRUCT, (short) 2);
  private static final TField DESCRIP_FIELD_DESC = new TField("descrip", TType.STRING,
      (short) 3);
  private static final TField LATEST_CHANGE_FIELD_DESC = new TField("latestChange",
      TType.STRUCT, (short) 200);
  /**
   * Only go.c_2.class is registered as a key. A protocol whose a() returns any other key gets null
   * from get, and read or write then fails with NullPointerException.
   */
  private static final Map<Class<?>, SchemeFactory> SCHEME_FACTORIES = new HashMap<>();

  /**
   * Fields that may be left unset.
   */
  private static final Field2[] OPTIONALS;

  public static final Map<Field2, FieldMetaData> META_DATA_MAP;

  static {
    SCHEME_FACTORIES.put(go.c_2.class, new EquipmentIcon.EquipmentIconStandardSchemeFactory());
    // Only latestChange is listed, which matches its OPTIONAL requirement below and the way
    // toString omits it when unset.
    OPTIONALS = new Field2[] {Field2.LATEST_CHANGE};
    EnumMap<Field2, FieldMetaData> tmpMap = new EnumMap<>(Field2.class);

    tmpMap.put(EquipmentIcon.Field2.ID,
        new FieldMetaData("id", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
    tmpMap.put(EquipmentIcon.Field2.ICON_DOCUMENT,
        new FieldMetaData("iconDocument", TFieldRequirementType.DEFAULT,
            new StructMetaData(TType.STRUCT, Document.class)));
    tmpMap.put(EquipmentIcon.Field2.DESCRIP,
        new FieldMetaData("descrip", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
    tmpMap.put(EquipmentIcon.Field2.LATEST_CHANGE,
        new FieldMetaData("latestChange", TFieldRequirementType.OPTIONAL,
            new StructMetaData(TType.STRUCT, LatestChange.class)));

    // The map is wrapped as unmodifiable so that code reading the public map cannot change it. The
    // next line registers it under EquipmentIcon.class.
    META_DATA_MAP = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(EquipmentIcon.class, META_DATA_MAP);
  }

  public EquipmentIcon() {
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public EquipmentIcon(EquipmentIcon other) {
    // Strings are immutable, so id and descrip share the source references. The two struct fields
    // are rebuilt through the Document and LatestChange constructors that take the source value.
    // Fields that are unset in other stay null here.
    if (other.isIdSet()) {
      this.id = other.id;
    }
    if (other.isIconDocumentSet()) {
      this.iconDocument = new Document(other.iconDocument);
    }
    if (other.isDescripSet()) {
      this.descrip = other.descrip;
    }
    if (other.isLatestChangeSet()) {
      this.latestChange = new LatestChange(other.latestChange);
    }
  }

  /**
   * These package-level accessors let the nested scheme reach the private descriptors while
   * writing.
   */
  static TField descripFieldDesc() {
    return DESCRIP_FIELD_DESC;
  }

  static TField iconDocumentFieldDesc() {
    return ICON_DOCUMENT_FIELD_DESC;
  }

  static TField idFieldDesc() {
    return ID_FIELD_DESC;
  }

  static TField latestChangeFieldDesc() {
    return LATEST_CHANGE_FIELD_DESC;
  }

  static TStruct structDesc() {
    return STRUCT_DESC;
  }

  @Override
  public int compareTo(Object other) {
    // The raw Comparable signature takes Object, so passing anything that is not an EquipmentIcon
    // throws ClassCastException.
    return compareTyped((EquipmentIcon) other);
  }

  @Override
  public boolean equals(Object that) {
    if (that == null) {
      return false;
    } else if (that instanceof EquipmentIcon) {
      return equalsTyped((EquipmentIcon) that);
    } else {
      return false;
    }
  }

  @Override
  public int hashCode() {
    // For each field in id order, the list gets a presence flag and then, only if set, the value.
    // For example, an instance with only id "a" set gives [true, "a", false, false, false], so two
    // such instances hash alike.
    List<Object> list = new ArrayList<>();

    boolean present_id = this.isIdSet();
    list.add(present_id);
    if (present_id) {
      list.add(this.id);
    }

    boolean present_iconDocument = this.isIconDocumentSet();
    list.add(present_iconDocument);
    if (present_iconDocument) {
      list.add(this.iconDocument);
    }

    boolean present_descrip = this.isDescripSet();
    list.add(present_descrip);
    if (present_descrip) {
      list.add(this.descrip);
    }

    boolean present_latestChange = this.isLatestChangeSet();
    list.add(present_latestChange);
    if (present_latestChange) {
      list.add(this.latestChange);
    }

    return list.hashCode();
  }

  public int compareTyped(EquipmentIcon typedOther) {
    // When the runtime classes differ, they are ordered by class name before any field is
    // examined.
    if (!getClass().equals(typedOther.getClass())) {
      return getClass().getName().compareTo(typedOther.getClass().getName());
    }

    int lastComparison = 0;

    // Fields are compared in id order. For each one, unset sorts before set because Boolean false
    // is less than true. Values are compared only when both sides are set, and the first nonzero
    // result is returned.
    lastComparison = Boolean.valueOf(isIdSet()).compareTo(typedOther.isIdSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isIdSet()) {
      lastComparison = TBaseHelper.compareTo(this.id, typedOther.id);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isIconDocumentSet()).compareTo(typedOther.isIconDocumentSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isIconDocumentSet()) {
      lastComparison = TBaseHelper.compareTo(this.iconDocument, typedOther.iconDocument);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isDescripSet()).compareTo(typedOther.isDescripSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isDescripSet()) {
      lastComparison = TBaseHelper.compareTo(this.descrip, typedOther.descrip);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isLatestChangeSet()).compareTo(typedOther.isLatestChangeSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isLatestChangeSet()) {
      lastComparison = TBaseHelper.compareTo(this.latestChange, typedOther.latestChange);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  @Override
  public EquipmentIcon deepCopy() {
    return new EquipmentIcon(this);
  }

  public boolean equalsTyped(EquipmentIcon other) {
    if (other == null) {
      return false;
    }

    // For each field, both unset counts as equal and exactly one set counts as unequal. When both
    // are set, the values are compared: iconDocument through isEqualTo and latestChange through
    // equalsTyped.
    boolean this_present_id = this.isIdSet();
    boolean other_present_id = other.isIdSet();
    if (this_present_id || other_present_id) {
      if (!(this_present_id && other_present_id)) {
        return false;
      }
      if (!this.id.equals(other.id)) {
        return false;
      }
    }

    boolean this_present_iconDocument = this.isIconDocumentSet();
    boolean other_present_iconDocument = other.isIconDocumentSet();
    if (this_present_iconDocument || other_present_iconDocument) {
      if (!(this_present_iconDocument && other_present_iconDocument)) {
        return false;
      }
      if (!this.iconDocument.isEqualTo(other.iconDocument)) {
        return false;
      }
    }

    boolean this_present_descrip = this.isDescripSet();
    boolean other_present_descrip = other.isDescripSet();
    if (this_present_descrip || other_present_descrip) {
      if (!(this_present_descrip && other_present_descrip)) {
        return false;
      }
      if (!this.descrip.equals(other.descrip)) {
        return false;
      }
    }

    boolean this_present_latestChange = this.isLatestChangeSet();
    boolean other_present_latestChange = other.isLatestChangeSet();
    if (this_present_latestChange || other_present_latestChange) {
      if (!(this_present_latestChange && other_present_latestChange)) {
        return false;
      }
      if (!this.latestChange.equalsTyped(other.latestChange)) {
        return false;
      }
    }

    return true;
  }

  public Document getIconDocument() {
    return this.iconDocument;
  }

  /**
   * id
   */
  public String id;

  /**
   * iconDocument
   */
  public Document iconDocument;

  /**
   * descrip
   */
  public String descrip;

  /**
   * The Latest Change
   */
  public LatestChange latestChange;

  /**
   * Returns true if field id is set (has been assigned a value) and false otherwise
   */
  public boolean isIdSet() {
    // A field is set exactly when it is non-null, and the other presence checks follow the same
    // rule.
    return this.id != null;
  }

  /**
   * Returns true if field iconDocument is set (has been assigned a value) and false otherwise
   */
  public boolean isIconDocumentSet() {
    return this.iconDocument != null;
  }

  /**
   * Returns true if field descrip is set (has been assigned a value) and false otherwise
   */
  public boolean isDescripSet() {
    return this.descrip != null;
  }

  /**
   * Returns true if field latestChange is set (has been assigned a value) and false otherwise
   */
  public boolean isLatestChangeSet() {
    return this.latestChange != null;
  }

  @Override
  public void read(TProtocol iprot) throws TException {
    // Looks up the factory by iprot.a(), takes a new scheme from it, and passes this instance to
    // the scheme's a, which reads the fields into it.
    SCHEME_FACTORIES.get(iprot.a()).a().a(iprot, this);
  }

  @Override
  public String toString() {
    // The three DEFAULT fields are always printed, showing null when unset, while latestChange
    // appears only when set. For example, an instance with only id "x" set prints
    // EquipmentIcon(id:x, iconDocument:null, descrip:null).
    StringBuilder sb = new StringBuilder("EquipmentIcon(");

    sb.append("id:");
    if (this.id == null) {
      sb.append("null");
    } else {
      sb.append(this.id);
    }
    sb.append(", ");
    sb.append("iconDocument:");
    if (this.iconDocument == null) {
      sb.append("null");
    } else {
      sb.append(this.iconDocument);
    }
    sb.append(", ");
    sb.append("descrip:");
    if (this.descrip == null) {
      sb.append("null");
    } else {
      sb.append(this.descrip);
    }
    if (isLatestChangeSet()) {
      sb.append(", ");
      sb.append("latestChange:");
      if (this.latestChange == null) {
        sb.append("null");
      } else {
        sb.append(this.latestChange);
      }
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Passing false clears the field. Passing true changes nothing, because presence comes from the
   * value itself.
   */
  public void setDescripIsSet(boolean value) {
    if (!value) {
      this.descrip = null;
    }
  }

  public void setIconDocumentIsSet(boolean value) {
    if (!value) {
      this.iconDocument = null;
    }
  }

  public void setIdIsSet(boolean value) {
    if (!value) {
      this.id = null;
    }
  }

  @Override
  public void write(TProtocol oprot) {
    SCHEME_FACTORIES.get(oprot.a()).a().b(oprot, this);
  }

  public void setLatestChangeIsSet(boolean value) {
    if (!value) {
      this.latestChange = null;
    }
  }

  /**
   * No field is required here. The method only calls validate on the nested structs that are
   * present, and it runs both after reading and before writing.
   */
  public void validate() {
    if (this.iconDocument != null) {
      this.iconDocument.validate();
    }
    if (this.latestChange != null) {
      this.latestChange.validate();
    }
  }


  /**
   * Hands out a new scheme on every call.
   */
  private static class EquipmentIconStandardSchemeFactory implements SchemeFactory {

    @Override
    public EquipmentIcon.EquipmentIconStandardScheme a() {
      return new EquipmentIcon.EquipmentIconStandardScheme();
    }
  }

  /**
   * Adapts the generic a and b entry points to the typed execute and dispatch by casting the
   * TBase. Passing a different struct type throws ClassCastException.
   */
  private static class EquipmentIconStandardScheme extends StandardScheme {

    @Override
    public void a(TProtocol iprot, TBase struct) throws TException {
      execute(iprot, (EquipmentIcon) struct);
    }

    @Override
    public void b(TProtocol oprot, TBase struct) {
      dispatch(oprot, (EquipmentIcon) struct);
    }

    /**
     * Reads tagged fields until one has b equal to TType.STOP, routing each field by c against the
     * ids 1, 2, 3 and 200. A known id with an unexpected type, or an unknown id, is passed to
     * TProtocolUtil.skip so that reading moves on to the next field.
     */
    public void execute(TProtocol iprot, EquipmentIcon struct)
        throws TException {
      TField schemeField;
      iprot.u();
      while (true) {
        schemeField = iprot.g();
        if (schemeField.b == TType.STOP) {
          break;
        }
        switch (schemeField.c) {
          case 1: // ID
            if (schemeField.b == TType.STRING) {
              struct.id = iprot.t();
              struct.setIdIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.b);
            }
            break;
          case 2: // ICON_DOCUMENT
            if (schemeField.b == TType.STRUCT) {
              // A fresh Document reads itself from the same protocol, consuming its nested fields
              // before control returns here.
              struct.iconDocument = new Document();
              struct.iconDocument.read(iprot);
              struct.setIconDocumentIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.b);
            }
            break;
          case 3: // DESCRIP
            if (schemeField.b == TType.STRING) {
              struct.descrip = iprot.t();
              struct.setDescripIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.b);
            }
            break;
          case 200: // LATEST_CHANGE
            if (schemeField.b == TType.STRUCT) {
              // The same pattern as iconDocument: a new LatestChange reads its own fields from
              // this protocol.
              struct.latestChange = new LatestChange();
              struct.latestChange.read(iprot);
              struct.setLatestChangeIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.b);
            }
            break;
          default:
            TProtocolUtil.skip(iprot, schemeField.b);
        }
        // Runs after every field, including skipped ones, before the next field header is read.
        iprot.h();
      }

      iprot.v();
      // Validation runs only once the whole struct has been read, so the nested checks see the
      // complete values.
      struct.validate();
    }

    public void dispatch(TProtocol oprot, EquipmentIcon struct) {
      // Validating first means nested structs are checked before anything is written. Fields then
      // go out in id order 1, 2, 3, 200, and null fields are omitted entirely.
      struct.validate();

      oprot.writeStructBegin(EquipmentIcon.structDesc());
      if (struct.id != null) {
        oprot.writeFieldBegin(EquipmentIcon.idFieldDesc());
        oprot.writeString(struct.id);
        oprot.A();
      }
      if (struct.iconDocument != null) {
        oprot.writeFieldBegin(EquipmentIcon.iconDocumentFieldDesc());
        struct.iconDocument.write(oprot);
        oprot.A();
      }
      if (struct.descrip != null) {
        oprot.writeFieldBegin(EquipmentIcon.descripFieldDesc());
        oprot.writeString(struct.descrip);
        oprot.A();
      }
      if (struct.latestChange != null) {
        if (struct.isLatestChangeSet()) {
          oprot.writeFieldBegin(EquipmentIcon.latestChangeFieldDesc());
          struct.latestChange.write(oprot);
          oprot.A();
        }
      }
      oprot.B();
      oprot.P();
    }

  }

  /**
   * Pairs each field with its wire id and name. The ids match the descriptors above.
   */
  public enum Field2 implements TFieldIdEnum {
    ID((short) 1, "id"),
    ICON_DOCUMENT((short) 2, "iconDocument"),
    DESCRIP((short) 3, "descrip"),
    LATEST_CHANGE((short) 200, "latestChange");

    /**
     * Filled once when the enum loads, keyed by field name. No name repeats, so no entry is
     * overwritten.
     */
    private static final Map<String, Field2> BY_NAME = new HashMap<>();

    static {
      for (Field2 field : EnumSet.allOf(Field2.class)) {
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

}
