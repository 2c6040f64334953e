/*
 * Carries three optional inputs for a jobs query (select options, a where filter and a list of
 * orderings) and moves them to and from a protocol stream. A field counts as present exactly when
 * it is non-null, so the set, unset and isSet methods, equals, hashCode, compareTo and toString
 * all rest on null checks. read and write pick a scheme factory by the protocol's scheme class and
 * pass the struct to the nested standard scheme. That scheme reads field headers until a stop
 * marker and writes only the non-null fields. Both directions call validate, which checks only the
 * nested options and where structs.
 */
package app.jobs;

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
 * Arguments of the jobs service's query call.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class query_args implements thrift.TBase<query_args, query_args._Fields>, Serializable, Cloneable, Comparable<query_args> {
  // Header passed to writeStructBegin. The descriptors below give the name, wire type and id
  // written before each present field, and readStruct matches incoming headers against the same
  // ids and types.
  private static final protocol.TStruct STRUCT_DESC = new protocol.TStruct("query_args");

  private static final protocol.TField OPTIONS_FIELD_DESC = new protocol.TField("options", TType.STRUCT, (short) 1);
  private static final protocol.TField WHERE_FIELD_DESC = new protocol.TField("where", TType.STRUCT, (short) 2);
  private static final protocol.TField ORDER_FIELD_DESC = new protocol.TField("order", TType.LIST, (short) 3);

  // Keyed by scheme class. read and write fetch the factory for the protocol's getScheme() result,
  // and the standard scheme registered below is the only entry.
  private static final Map<Class<? extends scheme.IScheme>, pipeline.SchemeFactory> SCHEME_FACTORIES = new HashMap<Class<? extends scheme.IScheme>, pipeline.SchemeFactory>();
  static {
    SCHEME_FACTORIES.put(scheme.StandardScheme.class, new query_argsStandardSchemeFactory());
  }

  // Each of the three fields is optional: null means absent, and every presence check in this
  // class is a null test on the field itself.
  public JobSelectOpts options; // default
  public JobWhereOpts where; // default
  public List<JobOrder> order; // default

  /** The set of fields this struct contains, with their ids. */
  public enum _Fields implements TFieldIdEnum {
    OPTIONS((short) 1, "options"),
    WHERE((short) 2, "where"),
    ORDER((short) 3, "order");

    /**
     * Filled once at class initialisation from all constants, so findByName resolves exactly the
     * three wire names and returns null for anything else, including a name that differs only in
     * case.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /** The field with this id, or null if there is none. */
    public static _Fields findByThriftId(int fieldId) {
      // Maps wire ids to constants for callers such as fieldForId; readStruct switches on the raw
      // id instead.
      switch (fieldId) {
        case 1: // OPTIONS
          return OPTIONS;
        case 2: // WHERE
          return WHERE;
        case 3: // ORDER
          return ORDER;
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
    // Describes each field's requirement and type, with order as a list of JobOrder structs. The
    // map is made read-only and then registered against this class, so the metadata can be found
    // from the class.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.OPTIONS, new FieldMetaData("options", TFieldRequirementType.DEFAULT,
        new StructMetaData(TType.STRUCT, JobSelectOpts.class)));
    tmpMap.put(_Fields.WHERE, new FieldMetaData("where", TFieldRequirementType.DEFAULT,
        new StructMetaData(TType.STRUCT, JobWhereOpts.class)));
    tmpMap.put(_Fields.ORDER, new FieldMetaData("order", TFieldRequirementType.DEFAULT,
        new ListMetaData(TType.LIST, new StructMetaData(TType.STRUCT, JobOrder.class))));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(query_args.class, metaDataMap);
  }

  public query_args() {
  }

  /** Performs a deep copy on <i>other</i>. */
  public query_args(query_args other) {
    // Copies each nested struct through its own copy constructor and rebuilds the order list
    // element by element, so the new object shares no list or element with other. Absent fields
    // stay null.
    if (other.isSetOptions()) {
      this.options = new JobSelectOpts(other.options);
    }
    if (other.isSetWhere()) {
      this.where = new JobWhereOpts(other.where);
    }
    if (other.isSetOrder()) {
      List<JobOrder> _copy1 = new ArrayList<JobOrder>(other.order.size());
      for (JobOrder _el2 : other.order) {
        JobOrder _c3 = new JobOrder(_el2);
        _copy1.add(_c3);
      }
      this.order = _copy1;
    }
  }

  public query_args deepCopy() {
    return new query_args(this);
  }

  @Override
  public void clear() {
    this.options = null;
    this.where = null;
    this.order = null;
  }

  public JobSelectOpts getOptions() {
    return this.options;
  }

  // Stores the given reference as it is. Passing null makes options absent, the same as
  // unsetOptions. Returning this lets setters be chained.
  public query_args setOptions(JobSelectOpts options) {
    this.options = options;
    return this;
  }

  public void unsetOptions() {
    this.options = null;
  }

  /** Returns true if field options is set (has been assigned a value) and false otherwise */
  public boolean isSetOptions() {
    return this.options != null;
  }

  // Only false has an effect. Presence is the field's non-null value, so true cannot mark the
  // field present and leaves it untouched.
  public void setOptionsIsSet(boolean value) {
    if (!value) {
      this.options = null;
    }
  }

  public JobWhereOpts getWhere() {
    return this.where;
  }

  public query_args setWhere(JobWhereOpts where) {
    this.where = where;
    return this;
  }

  public void unsetWhere() {
    this.where = null;
  }

  /** Returns true if field where is set (has been assigned a value) and false otherwise */
  public boolean isSetWhere() {
    return this.where != null;
  }

  public void setWhereIsSet(boolean value) {
    if (!value) {
      this.where = null;
    }
  }

  // Treats an absent list as empty, so callers get 0 and need no null check; isSetOrder still
  // tells absent from empty.
  public int getOrderSize() {
    return (this.order == null) ? 0 : this.order.size();
  }

  // Creates the list on first use, so adding to an unset order makes the field present with one
  // element.
  public void addToOrder(JobOrder elem) {
    if (this.order == null) {
      this.order = new ArrayList<JobOrder>();
    }
    this.order.add(elem);
  }

  public List<JobOrder> getOrder() {
    return this.order;
  }

  // Keeps the caller's list itself rather than a copy, so later changes to that list show through
  // in this struct and in what write sends.
  public query_args setOrder(List<JobOrder> order) {
    this.order = order;
    return this;
  }

  public void unsetOrder() {
    this.order = null;
  }

  /** Returns true if field order is set (has been assigned a value) and false otherwise */
  public boolean isSetOrder() {
    return this.order != null;
  }

  public void setOrderIsSet(boolean value) {
    if (!value) {
      this.order = null;
    }
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /** Returns true if the field is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // A null field is rejected up front; the IllegalStateException after the switch is reached
    // only for a constant the switch does not list.
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch (field) {
    case OPTIONS:
      return isSetOptions();
    case WHERE:
      return isSetWhere();
    case ORDER:
      return isSetOrder();
    }
    throw new IllegalStateException();
  }

  public Object getFieldValue(_Fields field) {
    switch (field) {
    case OPTIONS:
      return getOptions();
    case WHERE:
      return getWhere();
    case ORDER:
      return getOrder();
    }
    throw new IllegalStateException();
  }

  // A null value unsets the field. Any other value is cast to the field's type, so a value of the
  // wrong class throws ClassCastException.
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case OPTIONS:
      if (value == null) {
        unsetOptions();
      } else {
        setOptions((JobSelectOpts) value);
      }
      break;
    case WHERE:
      if (value == null) {
        unsetWhere();
      } else {
        setWhere((JobWhereOpts) value);
      }
      break;
    case ORDER:
      if (value == null) {
        unsetOrder();
      } else {
        setOrder((List<JobOrder>) value);
      }
      break;
    }
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof query_args)
      return this.equals((query_args) that);
    return false;
  }

  // Fields are compared pairwise: two absent fields match, one absent and one present do not, and
  // two present ones defer to their own equals. For order that is List.equals, so the same
  // orderings in a different sequence are unequal.
  public boolean equals(query_args that) {
    if (that == null)
      return false;

    boolean this_present_options = this.isSetOptions();
    boolean that_present_options = that.isSetOptions();
    if (this_present_options || that_present_options) {
      if (!(this_present_options && that_present_options))
        return false;
      if (!this.options.equals(that.options))
        return false;
    }

    boolean this_present_where = this.isSetWhere();
    boolean that_present_where = that.isSetWhere();
    if (this_present_where || that_present_where) {
      if (!(this_present_where && that_present_where))
        return false;
      if (!this.where.equals(that.where))
        return false;
    }

    boolean this_present_order = this.isSetOrder();
    boolean that_present_order = that.isSetOrder();
    if (this_present_order || that_present_order) {
      if (!(this_present_order && that_present_order))
        return false;
      if (!this.order.equals(that.order))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Adds a presence flag for each field and the value only when present, keeping the hash
    // consistent with equals. For example, with only where set the list is [false, true, where,
    // false].
    List<Object> _hashList = new ArrayList<Object>();

    boolean present_options = isSetOptions();
    _hashList.add(present_options);
    if (present_options)
      _hashList.add(this.options);

    boolean present_where = isSetWhere();
    _hashList.add(present_where);
    if (present_where)
      _hashList.add(this.where);

    boolean present_order = isSetOrder();
    _hashList.add(present_order);
    if (present_order)
      _hashList.add(this.order);

    return _hashList.hashCode();
  }

  @Override
  public int compareTo(query_args other) {
    // Orders by class name first when other is an instance of a different class.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // false sorts before true, so an object missing a field comes before one that has it. Values
    // are compared only when both have the field, and the first nonzero result in the order
    // options, where, order decides.
    lastComparison = Boolean.valueOf(isSetOptions()).compareTo(other.isSetOptions());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetOptions()) {
      lastComparison = TBaseHelper.compareTo(this.options, other.options);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }

    lastComparison = Boolean.valueOf(isSetWhere()).compareTo(other.isSetWhere());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetWhere()) {
      lastComparison = TBaseHelper.compareTo(this.where, other.where);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }

    lastComparison = Boolean.valueOf(isSetOrder()).compareTo(other.isSetOrder());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetOrder()) {
      lastComparison = TBaseHelper.compareTo(this.order, other.order);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  @Override
  public void read(protocol.TProtocol iprot) {
    // Hands off to the scheme registered for the protocol's scheme class; readStruct then fills in
    // this struct's fields.
    SCHEME_FACTORIES.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  @Override
  public void write(protocol.TProtocol oprot) {
    SCHEME_FACTORIES.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Lists only present fields and writes the separator before each field after the first. With
    // where and order set the output reads query_args(where:..., order:[...]), and with nothing
    // set it is query_args().
    StringBuilder _sb = new StringBuilder("query_args(");
    boolean _first = true;

    if (isSetOptions()) {
      if (!_first) _sb.append(", ");
      _sb.append("options:");
      _sb.append(this.options);
      _first = false;
    }

    if (isSetWhere()) {
      if (!_first) _sb.append(", ");
      _sb.append("where:");
      _sb.append(this.where);
      _first = false;
    }

    if (isSetOrder()) {
      if (!_first) _sb.append(", ");
      _sb.append("order:");
      _sb.append(this.order);
      _first = false;
    }
    _sb.append(")");
    return _sb.toString();
  }

  // Only nested structs are checked. All three fields have default requirement, so an entirely
  // empty query_args passes.
  public void validate() {
    // check for required fields
    // check for sub-struct validity
    if (options != null) {
      options.validate();
    }
    if (where != null) {
      where.validate();
    }
  }

  // Returns a new scheme instance on every call.
  private static class query_argsStandardSchemeFactory implements pipeline.SchemeFactory {
    public query_argsStandardScheme getScheme() {
      return new query_argsStandardScheme();
    }
  }

  private static class query_argsStandardScheme extends scheme.StandardScheme {

    @Override
    public void read(protocol.TProtocol iprot, thrift.TBase struct) {
      readStruct(iprot, (query_args) struct);
    }

    @Override
    public void write(protocol.TProtocol oprot, thrift.TBase struct) {
      writeStruct(oprot, (query_args) struct);
    }

    /**
     * Reads field headers until the stop marker. A known id with the expected wire type is
     * decoded; anything else is skipped whole, so unknown or mistyped fields do not throw the
     * stream out of step. A repeated id overwrites the earlier value.
     */
    public void readStruct(protocol.TProtocol iprot, query_args struct) {
      protocol.TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1: // OPTIONS
            if (schemeField.type == TType.STRUCT) {
              struct.options = new JobSelectOpts();
              struct.options.read(iprot);
              struct.setOptionsIsSet(true);
            } else {
              protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // WHERE
            if (schemeField.type == TType.STRUCT) {
              struct.where = new JobWhereOpts();
              struct.where.read(iprot);
              struct.setWhereIsSet(true);
            } else {
              protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // ORDER
            if (schemeField.type == TType.LIST) {
              {
                org.apache.thrift.protocol.TList _list4 = iprot.readListBegin();
                // Sized from the element count in the list header. Each element is read as a
                // JobOrder struct, and the new list replaces any earlier order.
                struct.order = new ArrayList<JobOrder>(_list4.size);
                for (int _i5 = 0; _i5 < _list4.size; ++_i5) {
                  JobOrder _elem6;
                  _elem6 = new JobOrder();
                  _elem6.read(iprot);
                  struct.order.add(_elem6);
                }
                iprot.readListEnd();
              }
              struct.setOrderIsSet(true);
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

    public void writeStruct(protocol.TProtocol oprot, query_args struct) {
      // Validation runs before writeStructBegin, so anything it throws stops the write before any
      // bytes for this struct go out.
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // Absent fields are left out entirely rather than written as empty, so a reader leaves them
      // null.
      if (struct.options != null) {
        oprot.writeFieldBegin(OPTIONS_FIELD_DESC);
        struct.options.write(oprot);
        oprot.writeFieldEnd();
      }
      if (struct.where != null) {
        oprot.writeFieldBegin(WHERE_FIELD_DESC);
        struct.where.write(oprot);
        oprot.writeFieldEnd();
      }
      if (struct.order != null) {
        oprot.writeFieldBegin(ORDER_FIELD_DESC);
        {
          // The list header records STRUCT as the element type and the current size, which
          // readStruct uses to know how many JobOrder elements to read.
          oprot.writeListBegin(new org.apache.thrift.protocol.TList(TType.STRUCT, struct.order.size()));
          for (JobOrder _iter7 : struct.order) {
            _iter7.write(oprot);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      // The stop marker ends the field sequence, and readStruct's loop exits on it.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

}
