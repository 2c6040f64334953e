/*
 * Describes the icon of a notice header with two optional fields: a text description under field
 * id 1 and a document under field id 2. A field is present exactly when its reference is non-null,
 * and copying, equality, hashing, ordering, printing and writing all use that test. read and write
 * pass through SCHEME_FACTORIES to the nested standard scheme. Its reader takes field 1 only as
 * TType.STRING and field 2 only as TType.STRUCT, and its writer emits only the non-null fields, in
 * id order.
 */
package notice;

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
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

/**
 * The icon of a notice header (NoticeHeader.icon), with its description.
 */
public class NoticeIcon implements do_.d_2, Serializable, Cloneable, Comparable {
  private static final fo.n_2 STRUCT_DESC = new fo.n_2("NoticeIcon");

  /**
   * The names, types and ids here must stay in line with the case labels and type checks in the
   * scheme's read switch, otherwise a field written by one side is not stored by the other.
   */
  private static final fo.c_2 DESCRIP_FIELD_DESC = new fo.c_2("descrip", TType.STRING, (short)1);
  private static final fo.c_2 ICON_DOCUMENT_FIELD_DESC = new fo.c_2("iconDocument", TType.STRUCT, (short)2);

  /**
   * The only registered key is the go.c_2 class, so read and write depend on the protocol's a()
   * returning exactly that class; any other key yields null from get and a NullPointerException on
   * the chained call.
   */
  private static final Map<Class<? extends go.c_2>, go.b_2> SCHEME_FACTORIES = new HashMap<Class<? extends go.c_2>, go.b_2>();
  static {
    SCHEME_FACTORIES.put(go.c_2.class, new NoticeIconStandardSchemeFactory());
  }

  public String descrip; // optional
  /**
   * iconDocument has no parameter in the one-argument constructor, so it must be assigned through
   * setIconDocument or the public field.
   */
  public app.document.Document iconDocument; // optional

  /** The set of fields this struct contains. */
  public enum _Fields implements TFieldIdEnum {
    DESCRIP((short)1, "descrip"),
    ICON_DOCUMENT((short)2, "iconDocument");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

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

  /**
   * Filled once in the static block and made unmodifiable; registering it with
   * FieldMetaData.addStructMetaDataMap exposes the metadata for NoticeIcon as soon as the class
   * loads.
   */
  public static final Map<_Fields, FieldMetaData> METADATA_MAP;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.DESCRIP, new FieldMetaData("descrip", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.ICON_DOCUMENT, new FieldMetaData("iconDocument", TFieldRequirementType.OPTIONAL, 
        new StructMetaData(TType.STRUCT, app.document.Document.class)));
    METADATA_MAP = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(NoticeIcon.class, METADATA_MAP);
  }

  public NoticeIcon() {
  }

  /**
   * Leaves iconDocument null, that is unset. Passing a null description leaves descrip unset as
   * well.
   */
  public NoticeIcon(
    String descrip)
  {
    this();
    this.descrip = descrip;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public NoticeIcon(NoticeIcon other) {
    // The description String is shared, since strings are immutable. The document is rebuilt
    // through the app.document.Document copy constructor, so later changes to the source's
    // document object do not reach the copy.
    if (other.isSetDescrip()) {
      String __this__descrip = other.descrip;
      this.descrip = __this__descrip;
    }
    if (other.isSetIconDocument()) {
      app.document.Document __this__iconDocument = new app.document.Document(other.iconDocument);
      this.iconDocument = __this__iconDocument;
    }
  }

  @Override
  public NoticeIcon deepCopy() {
    return new NoticeIcon(this);
  }

  public String getDescrip() {
    return this.descrip;
  }

  public NoticeIcon setDescrip(String descrip) {
    this.descrip = descrip;
    return this;
  }

  /** Returns true if field descrip is set (has been assigned a value) and false otherwise */
  public boolean isSetDescrip() {
    return this.descrip != null;
  }

  /**
   * Only false has an effect: presence follows from descrip being non-null, so passing true cannot
   * mark a null field as set.
   */
  public void setDescripIsSet(boolean value) {
    if (!value) {
      this.descrip = null;
    }
  }

  public app.document.Document getIconDocument() {
    return this.iconDocument;
  }

  public NoticeIcon setIconDocument(app.document.Document iconDocument) {
    this.iconDocument = iconDocument;
    return this;
  }

  /** Returns true if field iconDocument is set (has been assigned a value) and false otherwise */
  public boolean isSetIconDocument() {
    return this.iconDocument != null;
  }

  public void setIconDocumentIsSet(boolean value) {
    if (!value) {
      this.iconDocument = null;
    }
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof NoticeIcon)
      return this.equals((NoticeIcon)that);
    return false;
  }

  public boolean equals(NoticeIcon that) {
    if (that == null)
      return false;

    // A field set on one side and unset on the other makes the objects unequal. The description
    // uses String.equals, so "Alert" and "alert" differ.
    boolean this_present_descrip = this.isSetDescrip();
    boolean that_present_descrip = that.isSetDescrip();
    if (this_present_descrip || that_present_descrip) {
      if (!(this_present_descrip && that_present_descrip))
        return false;
      if (!this.descrip.equals(that.descrip))
        return false;
    }

    boolean this_present_iconDocument = this.isSetIconDocument();
    boolean that_present_iconDocument = that.isSetIconDocument();
    if (this_present_iconDocument || that_present_iconDocument) {
      if (!(this_present_iconDocument && that_present_iconDocument))
        return false;
      if (!this.iconDocument.equals(that.iconDocument))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Presence flags are added even for unset fields, so hashCode follows the same presence rules
    // as equals. With both fields unset the list is [false, false], and List.hashCode gives 31 *
    // (31 + 1237) + 1237 = 40545.
    List<Object> list = new ArrayList<Object>();

    boolean present_descrip = isSetDescrip();
    list.add(present_descrip);
    if (present_descrip)
      list.add(descrip);

    boolean present_iconDocument = isSetIconDocument();
    list.add(present_iconDocument);
    if (present_iconDocument)
      list.add(iconDocument);

    return list.hashCode();
  }

  @Override
  public int compareTo(Object other) {
    return compareTo((NoticeIcon) other);
  }

  public int compareTo(NoticeIcon other) {
    // Different runtime classes are ordered by class name. A null argument throws a
    // NullPointerException, and compareTo(Object) throws ClassCastException first for any other
    // type.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Unset sorts before set, because Boolean.FALSE.compareTo(true) is -1. When both descriptions
    // are set, TBaseHelper.compareTo orders them as strings; for example, "Alert" sorts before
    // "alert" because 'A' (65) is less than 'a' (97). The document is compared only when descrip
    // ties.
    lastComparison = Boolean.valueOf(isSetDescrip()).compareTo(other.isSetDescrip());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDescrip()) {
      lastComparison = TBaseHelper.compareTo(this.descrip, other.descrip);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetIconDocument()).compareTo(other.isSetIconDocument());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetIconDocument()) {
      lastComparison = TBaseHelper.compareTo(this.iconDocument, other.iconDocument);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  @Override
  public void read(fo.h_2 iprot) throws do_.h_2 {
    // The scheme's reader overwrites only the fields present in the input; a field already set and
    // missing from the input keeps its old value.
    SCHEME_FACTORIES.get(iprot.a()).a().a(iprot, this);
  }

  @Override
  public void write(fo.h_2 oprot) {
    SCHEME_FACTORIES.get(oprot.a()).a().b(oprot, this);
  }

  @Override
  public String toString() {
    // Lists only set fields, comma separated, so an empty icon prints as NoticeIcon() and one with
    // only a description prints as NoticeIcon(descrip:...).
    StringBuilder sb = new StringBuilder("NoticeIcon(");
    boolean first = true;

    if (isSetDescrip()) {
      if (!first) sb.append(", ");
      sb.append("descrip:");
      if (this.descrip == null) {
        sb.append("null");
      } else {
        sb.append(this.descrip);
      }
      first = false;
    }
    if (isSetIconDocument()) {
      if (!first) sb.append(", ");
      sb.append("iconDocument:");
      if (this.iconDocument == null) {
        sb.append("null");
      } else {
        sb.append(this.iconDocument);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Does nothing, because neither field is required; both the reader and the writer still call it,
   * so any check added here runs on both paths.
   */
  public void validate() {
    // check for required fields
  }

  /**
   * equalsTyped and isEqualTo delegate to equals(NoticeIcon) and so return false for null.
   */
  public boolean equalsTyped(NoticeIcon that) {
    return equals(that);
  }

  public boolean isEqualTo(NoticeIcon that) {
    return equals(that);
  }

  private static class NoticeIconStandardSchemeFactory implements go.b_2 {
    @Override
    public NoticeIconStandardScheme a() {
      return new NoticeIconStandardScheme();
    }
  }

  private static class NoticeIconStandardScheme extends go.c_2 {

    @Override
    public void a(fo.h_2 iprot, do_.d_2 struct) throws do_.h_2 {
      read(iprot, (NoticeIcon) struct);
    }

    @Override
    public void b(fo.h_2 oprot, do_.d_2 struct) {
      write(oprot, (NoticeIcon) struct);
    }

    /**
     * Consumes field headers until one whose type equals TType.STOP, switching on the id in
     * schemeField.c. Unknown ids and known ids of the wrong type go to fo.k_2.a and are never
     * stored, so they do not alter the struct.
     */
    public void read(fo.h_2 iprot, NoticeIcon struct) throws do_.h_2 {
      fo.c_2 schemeField;
      iprot.u();
      while (true)
      {
        schemeField = iprot.g();
        if (schemeField.b == TType.STOP) { // STOP
          break;
        }
        switch (schemeField.c) {
          case 1: // DESCRIP
            if (schemeField.b == TType.STRING) {
              struct.descrip = iprot.t();
              struct.setDescripIsSet(true);
            } else { 
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          case 2: // ICON_DOCUMENT
            if (schemeField.b == TType.STRUCT) {
              // A new Document is created for each occurrence of id 2, so a repeated field keeps
              // only the last one read.
              struct.iconDocument = new app.document.Document();
              struct.iconDocument.read(iprot);
              struct.setIconDocumentIsSet(true);
            } else { 
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          default:
            fo.k_2.a(iprot, schemeField.b);
        }
        iprot.h();
      }
      iprot.v();

      // check for required fields of primitive type, which can't be checked in the validate method
      struct.validate();
    }

    public void write(fo.h_2 oprot, NoticeIcon struct) {
      // Fields are written in id order, and a null field is omitted entirely, so a reader on the
      // other side sees it as unset.
      struct.validate();

      oprot.O(STRUCT_DESC);
      if (struct.descrip != null) {
        oprot.z(DESCRIP_FIELD_DESC);
        oprot.N(struct.descrip);
        oprot.A();
      }
      if (struct.iconDocument != null) {
        oprot.z(ICON_DOCUMENT_FIELD_DESC);
        struct.iconDocument.write(oprot);
        oprot.A();
      }
      oprot.B();
      oprot.P();
    }

  }

}
