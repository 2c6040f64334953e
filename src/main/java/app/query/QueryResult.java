/*
 * Holds two optional values, a list of TemplateUnion rows and an ApiError kept in pageInfo, and
 * reads and writes them through a protocol.TProtocol. A field counts as set exactly when it is
 * non-null, and equals, hashCode, compareTo, toString and the writer all branch on that test. read
 * and write look up a scheme by the protocol's scheme class in SCHEME_FACTORIES. That scheme walks
 * the fields by id and runs validate after reading and before writing. Field metadata is
 * registered once, in a static block, under this class.
 */
package app.query;

import api.ApiError;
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
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

/**
 * One page of a combined template query: the templates and template sets, and the paging
 * information.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class QueryResult implements thrift.TBase<QueryResult, QueryResult._Fields>, Serializable, Cloneable, Comparable<QueryResult> {
  // Struct name passed to writeStructBegin. The field ids 1 and 2 below must agree with _Fields
  // and with the cases in readStruct, so an id changed in one place must be changed in all three.
  private static final protocol.TStruct STRUCT_DESC = new protocol.TStruct("QueryResult");

  private static final protocol.TField ROWS_FIELD_DESC = new protocol.TField("rows", TType.LIST, (short) 1);
  private static final protocol.TField PAGE_INFO_FIELD_DESC = new protocol.TField("pageInfo", TType.STRUCT, (short) 2);

  // Maps a scheme class to the factory that builds a reader/writer for it. Only
  // StandardScheme.class is registered, so read and write find a factory only for a protocol whose
  // getScheme() returns that class.
  private static final Map<Class<? extends scheme.IScheme>, pipeline.SchemeFactory> SCHEME_FACTORIES = new HashMap<Class<? extends scheme.IScheme>, pipeline.SchemeFactory>();
  static {
    SCHEME_FACTORIES.put(scheme.StandardScheme.class, new QueryResultStandardSchemeFactory());
  }

  // Null means unset. addToRows creates the list on first use, and readStruct replaces it with a
  // list sized to the count read from the input.
  public List<TemplateUnion> rows; // optional
  public ApiError pageInfo; // optional

  /** The set of fields this struct contains, with their ids. */
  public enum _Fields implements TFieldIdEnum {
    ROWS((short) 1, "rows"),
    PAGE_INFO((short) 2, "pageInfo");

    /**
     * Filled once from every constant's field name, so findByName is a single hash lookup; a name
     * not listed returns null.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /** The field with this id, or null if there is none. */
    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
        case 1: // ROWS
          return ROWS;
        case 2: // PAGE_INFO
          return PAGE_INFO;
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
    // Built in an EnumMap and then wrapped unmodifiable, so callers can read each field's
    // requirement and type description but cannot change it. addStructMetaDataMap then registers
    // it under QueryResult.class.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.ROWS, new FieldMetaData("rows", TFieldRequirementType.OPTIONAL,
        new ListMetaData(TType.LIST, new StructMetaData(TType.STRUCT, TemplateUnion.class))));
    tmpMap.put(_Fields.PAGE_INFO, new FieldMetaData("pageInfo", TFieldRequirementType.OPTIONAL,
        new StructMetaData(TType.STRUCT, ApiError.class)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(QueryResult.class, metaDataMap);
  }

  public QueryResult() {
  }

  /** Performs a deep copy on <i>other</i>. */
  public QueryResult(QueryResult other) {
    // Each element goes through TemplateUnion's copy constructor into a new list of the same size,
    // so adding to or removing from either list later leaves the other alone. When other has no
    // rows, this.rows stays null.
    if (other.isSetRows()) {
      List<TemplateUnion> _copy1 = new ArrayList<TemplateUnion>(other.rows.size());
      for (TemplateUnion _el2 : other.rows) {
        TemplateUnion _c3 = new TemplateUnion(_el2);
        _copy1.add(_c3);
      }
      this.rows = _copy1;
    }
    // Copied through ApiError's copy constructor; when other has no pageInfo, this one stays null.
    if (other.isSetPageInfo()) {
      this.pageInfo = new ApiError(other.pageInfo);
    }
  }

  public QueryResult deepCopy() {
    return new QueryResult(this);
  }

  @Override
  public void clear() {
    this.rows = null;
    this.pageInfo = null;
  }

  public int getRowsSize() {
    return (this.rows == null) ? 0 : this.rows.size();
  }

  // Creates the list lazily, so the first add also makes rows count as set.
  public void addToRows(TemplateUnion elem) {
    if (this.rows == null) {
      this.rows = new ArrayList<TemplateUnion>();
    }
    this.rows.add(elem);
  }

  public List<TemplateUnion> getRows() {
    return this.rows;
  }

  // Stores the caller's list reference rather than a copy, so later changes to that list show
  // through this object. Returns this so calls can be chained.
  public QueryResult setRows(List<TemplateUnion> rows) {
    this.rows = rows;
    return this;
  }

  public void unsetRows() {
    this.rows = null;
  }

  /** Returns true if field rows is set (has been assigned a value) and false otherwise */
  public boolean isSetRows() {
    return this.rows != null;
  }

  // Passing true changes nothing, because for an object field being set just means non-null; only
  // false has an effect, and it clears rows.
  public void setRowsIsSet(boolean value) {
    if (!value) {
      this.rows = null;
    }
  }

  public ApiError getPageInfo() {
    return this.pageInfo;
  }

  public QueryResult setPageInfo(ApiError pageInfo) {
    this.pageInfo = pageInfo;
    return this;
  }

  public void unsetPageInfo() {
    this.pageInfo = null;
  }

  /** Returns true if field pageInfo is set (has been assigned a value) and false otherwise */
  public boolean isSetPageInfo() {
    return this.pageInfo != null;
  }

  public void setPageInfoIsSet(boolean value) {
    if (!value) {
      this.pageInfo = null;
    }
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /** Returns true if the field is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // A null field is rejected up front. The IllegalStateException after the switch is reached
    // only if a _Fields constant had no case here.
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch (field) {
    case ROWS:
      return isSetRows();
    case PAGE_INFO:
      return isSetPageInfo();
    }
    throw new IllegalStateException();
  }

  public Object getFieldValue(_Fields field) {
    switch (field) {
    case ROWS:
      return getRows();
    case PAGE_INFO:
      return getPageInfo();
    }
    throw new IllegalStateException();
  }

  // A null value unsets the field instead of storing null. A non-null value must be of the field's
  // type, or the cast throws ClassCastException.
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case ROWS:
      if (value == null) {
        unsetRows();
      } else {
        setRows((List<TemplateUnion>) value);
      }
      break;
    case PAGE_INFO:
      if (value == null) {
        unsetPageInfo();
      } else {
        setPageInfo((ApiError) value);
      }
      break;
    }
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof QueryResult)
      return this.equals((QueryResult) that);
    return false;
  }

  // Two fields match when both are unset, or when both are set and equal by their own equals; a
  // field set on one side only gives false. Example: an empty rows list and a null rows are
  // unequal, since the empty list is still set.
  public boolean equals(QueryResult that) {
    if (that == null)
      return false;

    boolean this_present_rows = this.isSetRows();
    boolean that_present_rows = that.isSetRows();
    if (this_present_rows || that_present_rows) {
      if (!(this_present_rows && that_present_rows))
        return false;
      if (!this.rows.equals(that.rows))
        return false;
    }

    boolean this_present_pageInfo = this.isSetPageInfo();
    boolean that_present_pageInfo = that.isSetPageInfo();
    if (this_present_pageInfo || that_present_pageInfo) {
      if (!(this_present_pageInfo && that_present_pageInfo))
        return false;
      if (!this.pageInfo.equals(that.pageInfo))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Adds a presence flag before each set value, mirroring equals, so objects that are equal
    // build equal lists and therefore get the same hash.
    List<Object> _hashList = new ArrayList<Object>();

    boolean present_rows = isSetRows();
    _hashList.add(present_rows);
    if (present_rows)
      _hashList.add(this.rows);

    boolean present_pageInfo = isSetPageInfo();
    _hashList.add(present_pageInfo);
    if (present_pageInfo)
      _hashList.add(this.pageInfo);

    return _hashList.hashCode();
  }

  @Override
  public int compareTo(QueryResult other) {
    // Objects of different classes are ordered by class name before any field is looked at.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Unset sorts before set, because Boolean false compares below true: a result without rows
    // gives -1 against one with rows. Only when both have rows does TBaseHelper compare the lists
    // themselves.
    lastComparison = Boolean.valueOf(isSetRows()).compareTo(other.isSetRows());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetRows()) {
      lastComparison = TBaseHelper.compareTo(this.rows, other.rows);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }

    lastComparison = Boolean.valueOf(isSetPageInfo()).compareTo(other.isSetPageInfo());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPageInfo()) {
      lastComparison = TBaseHelper.compareTo(this.pageInfo, other.pageInfo);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  @Override
  public void read(protocol.TProtocol iprot) {
    // Each call asks the factory for a new scheme, which fills this object in place. Fields found
    // in the input are overwritten, and any field absent from the input keeps its previous value.
    SCHEME_FACTORIES.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  @Override
  public void write(protocol.TProtocol oprot) {
    SCHEME_FACTORIES.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Lists only the set fields, comma-separated; with rows null and pageInfo set, the output is
    // QueryResult(pageInfo:...). _first decides whether a separator is needed.
    StringBuilder _sb = new StringBuilder("QueryResult(");
    boolean _first = true;

    if (isSetRows()) {
      if (!_first) _sb.append(", ");
      _sb.append("rows:");
      _sb.append(this.rows);
      _first = false;
    }

    if (isSetPageInfo()) {
      if (!_first) _sb.append(", ");
      _sb.append("pageInfo:");
      _sb.append(this.pageInfo);
      _first = false;
    }
    _sb.append(")");
    return _sb.toString();
  }

  // Checks only pageInfo, through ApiError.validate; rows and their elements are not examined.
  // readStruct calls it after reading and writeStruct before writing.
  public void validate() {
    // check for required fields
    // check for sub-struct validity
    if (pageInfo != null) {
      pageInfo.validate();
    }
  }

  // Same test as equals(QueryResult).
  public boolean deepEquals(QueryResult that) {
    return equals(that);
  }

  private static class QueryResultStandardSchemeFactory implements pipeline.SchemeFactory {
    /**
     * Returns a new scheme on each call, so no state is kept from one read or write to the next.
     */
    public QueryResultStandardScheme getScheme() {
      return new QueryResultStandardScheme();
    }
  }

  private static class QueryResultStandardScheme extends scheme.StandardScheme {

    @Override
    public void read(protocol.TProtocol iprot, thrift.TBase struct) {
      readStruct(iprot, (QueryResult) struct);
    }

    @Override
    public void write(protocol.TProtocol oprot, thrift.TBase struct) {
      writeStruct(oprot, (QueryResult) struct);
    }

    /**
     * Reads field headers until a STOP field. A known id is accepted only with its expected wire
     * type. Any other type, or an id not listed, is passed over with TProtocolUtil.skip, so the
     * read continues instead of failing.
     */
    public void readStruct(protocol.TProtocol iprot, QueryResult struct) {
      protocol.TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1: // ROWS
            if (schemeField.type == TType.LIST) {
              {
                org.apache.thrift.protocol.TList _list4 = iprot.readListBegin();
                // Sized to the count in the list header. The loop reads exactly that many
                // TemplateUnion values, each through its own read.
                struct.rows = new ArrayList<TemplateUnion>(_list4.size);
                for (int _i5 = 0; _i5 < _list4.size; ++_i5) {
                  TemplateUnion _elem6;
                  _elem6 = new TemplateUnion();
                  _elem6.read(iprot);
                  struct.rows.add(_elem6);
                }
                iprot.readListEnd();
              }
              // Has no further effect here, since rows is already non-null after the assignment
              // above.
              struct.setRowsIsSet(true);
            } else {
              protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // PAGE_INFO
            if (schemeField.type == TType.STRUCT) {
              struct.pageInfo = new ApiError();
              struct.pageInfo.read(iprot);
              struct.setPageInfoIsSet(true);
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

    /**
     * Runs validate first, so a failing check throws before anything is written. Null fields are
     * left out entirely, and the STOP field marks where the struct ends.
     */
    public void writeStruct(protocol.TProtocol oprot, QueryResult struct) {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.rows != null) {
        oprot.writeFieldBegin(ROWS_FIELD_DESC);
        {
          // The header carries element type STRUCT and the current size, which must equal the
          // number of elements the loop writes next, so rows must not change while this runs.
          oprot.writeListBegin(new org.apache.thrift.protocol.TList(TType.STRUCT, struct.rows.size()));
          for (TemplateUnion _iter7 : struct.rows) {
            _iter7.write(oprot);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      if (struct.pageInfo != null) {
        oprot.writeFieldBegin(PAGE_INFO_FIELD_DESC);
        struct.pageInfo.write(oprot);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

}
