/*
 * Holds an optional list of string document keys and moves it to and from a protocol stream as a
 * struct with one list field, id 1. The photos field is the only state: null means unset, and the
 * accessors, equals, hashCode, compareTo and toString all test that null rather than a separate
 * flag. read and write look up the scheme factory registered for the protocol's scheme class, and
 * the nested standard scheme walks the field headers, filling or emitting the list one string at a
 * time. setKey, setKeys and getValues reach the same list under other names.
 */
package app.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

/**
 * The document ids of the photos (or other files) entered for a field.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class PhotoValue implements thrift.TBase<PhotoValue, PhotoValue._Fields>, Serializable, Cloneable, Comparable<PhotoValue> {
  private static final protocol.TStruct STRUCT_DESC = new protocol.TStruct("PhotoValue");

  // Header written before the list; its id 1 and LIST type must match what readStruct checks, or a
  // written value is skipped when it is read back.
  private static final protocol.TField PHOTOS_FIELD_DESC = new protocol.TField("photos", TType.LIST, (short) 1);

  // read and write index this map by the protocol's getScheme result; the static block below
  // registers only StandardScheme.
  private static final Map<Class<? extends scheme.IScheme>, pipeline.SchemeFactory> SCHEME_FACTORIES = new HashMap<Class<? extends scheme.IScheme>, pipeline.SchemeFactory>();
  static {
    SCHEME_FACTORIES.put(scheme.StandardScheme.class, new PhotoValueStandardSchemeFactory());
  }

  // Null is the unset state; an empty list counts as set, is written as a zero-length list and
  // differs from null in equals and compareTo.
  public List<String> photos; // optional

  /** The set of fields this struct contains, with their ids. */
  public enum _Fields implements TFieldIdEnum {
    PHOTOS((short) 1, "photos");

    /**
     * Filled from every constant at class load, so findByName is one map lookup and an unknown
     * name gives null.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /** The field with this id, or null if there is none. */
    public static _Fields findByThriftId(int fieldId) {
      // Only id 1 is known; any other id yields null.
      switch (fieldId) {
        case 1: // PHOTOS
          return PHOTOS;
        default:
          return null;
      }
    }

    /** The field with this id; throws IllegalArgumentException if there is none. */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /** The field with this name, or null if there is none. */
    public static _Fields findByName(String name) {
      return byName.get(name);
    }

    private final short _thriftId;
    private final String _fieldName;

    _Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    public short getThriftFieldId() {
      return _thriftId;
    }

    public String getFieldName() {
      return _fieldName;
    }
  }

  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    // The per-field metadata is built in an EnumMap and wrapped unmodifiable before being
    // registered under PhotoValue.class, so it cannot change after class load.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.PHOTOS, new FieldMetaData("photos", TFieldRequirementType.OPTIONAL,
        new ListMetaData(TType.LIST, new FieldValueMetaData(TType.STRING))));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(PhotoValue.class, metaDataMap);
  }

  public PhotoValue() {
  }

  /** Performs a deep copy on <i>other</i>. */
  public PhotoValue(PhotoValue other) {
    // Copies into a new ArrayList so later adds on either object don't show in the other; the
    // strings are shared, being immutable, and an unset source leaves this.photos null.
    if (other.isSetPhotos()) {
      this.photos = new ArrayList<String>(other.photos);
    }
  }

  public PhotoValue deepCopy() {
    return new PhotoValue(this);
  }

  @Override
  public void clear() {
    this.photos = null;
  }

  public int getPhotosSize() {
    // Returns 0 both when unset and when set to an empty list, so isSetPhotos is needed to tell
    // them apart.
    return (this.photos == null) ? 0 : this.photos.size();
  }

  public void addToPhotos(String elem) {
    // The list is created on the first add, so addToPhotos on a fresh object turns the field from
    // unset to set with one element.
    if (this.photos == null) {
      this.photos = new ArrayList<String>();
    }
    this.photos.add(elem);
  }

  public List<String> getPhotos() {
    return this.photos;
  }

  // Stores the caller's list itself, so later changes to that list change this value; passing null
  // unsets the field.
  public PhotoValue setPhotos(List<String> photos) {
    this.photos = photos;
    return this;
  }

  public void unsetPhotos() {
    this.photos = null;
  }

  /** Returns true if field photos is set (has been assigned a value) and false otherwise */
  public boolean isSetPhotos() {
    return this.photos != null;
  }

  public void setPhotosIsSet(boolean value) {
    // Only false has an effect, clearing the list; true leaves it as is, since being set is
    // defined by the list not being null.
    if (!value) {
      this.photos = null;
    }
  }

  /** Same as getPhotos. */
  public List<String> getValues() {
    return this.photos;
  }

  /** Same as setPhotos. */
  public PhotoValue setKeys(List<String> photos) {
    return setPhotos(photos);
  }

  /** Sets the photos to the one document key given. */
  public PhotoValue setKey(String photo) {
    // Builds a fresh one-element list that replaces any earlier list rather than appending to it;
    // setKey(null) gives a set list holding one null.
    List<String> list = new ArrayList<String>();
    list.add(photo);
    return setPhotos(list);
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /** Returns true if the field is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch (field) {
    case PHOTOS:
      return isSetPhotos();
    }
    throw new IllegalStateException();
  }

  public Object getFieldValue(_Fields field) {
    switch (field) {
    case PHOTOS:
      return getPhotos();
    }
    throw new IllegalStateException();
  }

  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case PHOTOS:
      // A null value unsets the field instead of storing null; any other value is cast to
      // List<String> without its elements being checked.
      if (value == null) {
        unsetPhotos();
      } else {
        setPhotos((List<String>) value);
      }
      break;
    }
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof PhotoValue)
      return this.equals((PhotoValue) that);
    return false;
  }

  public boolean equals(PhotoValue that) {
    if (that == null)
      return false;

    boolean this_present_photos = this.isSetPhotos();
    boolean that_present_photos = that.isSetPhotos();
    // Unset on both sides counts as equal and unset on one side only does not, so null and an
    // empty list are unequal; two set lists compare by List.equals, element by element in order.
    if (this_present_photos || that_present_photos) {
      if (!(this_present_photos && that_present_photos))
        return false;
      if (!this.photos.equals(that.photos))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Hashes the presence flag and then the list, matching equals: unset gives the hash of
    // [false], and photos ["a"] gives the hash of [true, ["a"]], so null and an empty list hash
    // differently.
    List<Object> _hashList = new ArrayList<Object>();

    boolean present_photos = isSetPhotos();
    _hashList.add(present_photos);
    if (present_photos)
      _hashList.add(this.photos);

    return _hashList.hashCode();
  }

  @Override
  public int compareTo(PhotoValue other) {
    // Objects of different runtime classes order by class name before any field is compared.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Boolean order puts false before true, so an unset value sorts before any set one, an empty
    // list included.
    lastComparison = Boolean.valueOf(isSetPhotos()).compareTo(other.isSetPhotos());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPhotos()) {
      // Both lists are set here; TBaseHelper orders them and a nonzero result ends the comparison.
      lastComparison = TBaseHelper.compareTo(this.photos, other.photos);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  @Override
  public void read(protocol.TProtocol iprot) {
    // The chosen scheme fills this object in place, replacing photos when the stream carries field
    // 1.
    SCHEME_FACTORIES.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  @Override
  public void write(protocol.TProtocol oprot) {
    SCHEME_FACTORIES.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    StringBuilder _sb = new StringBuilder("PhotoValue(");
    boolean _first = true;

    // An unset list is left out entirely, so a fresh object prints PhotoValue() while photos ["a",
    // "b"] prints PhotoValue(photos:[a, b]).
    if (isSetPhotos()) {
      if (!_first) _sb.append(", ");
      _sb.append("photos:");
      _sb.append(this.photos);
      _first = false;
    }
    _sb.append(")");
    return _sb.toString();
  }

  public void validate() {
    // check for required fields
    // check for sub-struct validity
  }

  private static class PhotoValueStandardSchemeFactory implements pipeline.SchemeFactory {
    public PhotoValueStandardScheme getScheme() {
      return new PhotoValueStandardScheme();
    }
  }

  private static class PhotoValueStandardScheme extends scheme.StandardScheme {

    @Override
    public void read(protocol.TProtocol iprot, thrift.TBase struct) {
      readStruct(iprot, (PhotoValue) struct);
    }

    @Override
    public void write(protocol.TProtocol oprot, thrift.TBase struct) {
      writeStruct(oprot, (PhotoValue) struct);
    }

    public void readStruct(protocol.TProtocol iprot, PhotoValue struct) {
      protocol.TField schemeField;
      iprot.readStructBegin();
      // Reads field headers until a STOP header; field 1 with LIST type is decoded, while any
      // other id, or id 1 with another type, goes to TProtocolUtil.skip so the next header is read
      // from the right place.
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1: // PHOTOS
            if (schemeField.type == TType.LIST) {
              {
                org.apache.thrift.protocol.TList _list1 = iprot.readListBegin();
                // Presized from the count in the list header and then filled with exactly that
                // many strings; a count of zero gives a set, empty list.
                struct.photos = new ArrayList<String>(_list1.size);
                for (int _i2 = 0; _i2 < _list1.size; ++_i2) {
                  String _elem3;
                  _elem3 = iprot.readString();
                  struct.photos.add(_elem3);
                }
                iprot.readListEnd();
              }
              struct.setPhotosIsSet(true);
            } else {
              protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            protocol.TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      // check for required fields of primitive type, which can't be checked in the validate method
      struct.validate();
    }

    public void writeStruct(protocol.TProtocol oprot, PhotoValue struct) {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // A null list writes no field at all, so a reader leaves it unset; an empty list still
      // writes field 1 with a zero count.
      if (struct.photos != null) {
        oprot.writeFieldBegin(PHOTOS_FIELD_DESC);
        {
          // The list header carries the element type STRING and the size, which readStruct uses as
          // its loop bound.
          oprot.writeListBegin(new org.apache.thrift.protocol.TList(TType.STRING, struct.photos.size()));
          for (String _iter4 : struct.photos) {
            oprot.writeString(_iter4);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      // The STOP marker ends the struct; readStruct needs it to leave its loop.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

}
