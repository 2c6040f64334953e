/*
 * Holds an optional 64-bit sequence id and an optional list of ExecutionSnippet structs. seqId's
 * presence is a bit in a bitfield, while snippets counts as present whenever the list reference is
 * non-null, even when the list is empty. The copy constructor rebuilds the list from copied
 * snippets, but getters and setters hand over the stored list itself. Serialization goes through a
 * standard scheme that writes an I64 and a list of structs, and each snippet reads and writes
 * itself through the same protocol.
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
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

/**
 * Reply to sendExecDataWithResult: the sequence id the server gave the last snippet sent, and
 * the snippets as the server stored them, in the order they were sent.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class SendDataResult implements thrift.TBase<SendDataResult, SendDataResult._Fields>, Serializable, Cloneable, Comparable<SendDataResult> {
  // Struct name passed to writeStructBegin at the start of each record.
  private static final protocol.TStruct STRUCT_DESC = new protocol.TStruct("SendDataResult");

  // Wire headers: seqId is id 1 as I64 and snippets is id 2 as LIST. readStruct checks incoming
  // fields against these ids and types.
  private static final protocol.TField SEQ_ID_FIELD_DESC = new protocol.TField("seqId", TType.I64, (short) 1);
  private static final protocol.TField SNIPPETS_FIELD_DESC = new protocol.TField("snippets", TType.LIST, (short) 2);

  // Only the standard scheme is registered, so read and write expect a protocol whose getScheme
  // returns that class.
  private static final Map<Class<? extends scheme.IScheme>, pipeline.SchemeFactory> SCHEME_FACTORIES = new HashMap<Class<? extends scheme.IScheme>, pipeline.SchemeFactory>();
  static {
    SCHEME_FACTORIES.put(scheme.StandardScheme.class, new SendDataResultStandardSchemeFactory());
  }

  // Assigning this public field directly does not mark seqId as set. Use setSeqId for the value to
  // be written, compared and hashed.
  public long seqId; // optional
  // Presence is the reference itself: null means unset, and any list, including an empty one,
  // means set.
  public List<ExecutionSnippet> snippets; // optional

  /** The set of fields this struct contains, with their ids. */
  public enum _Fields implements TFieldIdEnum {
    SEQ_ID((short) 1, "seqId"),
    SNIPPETS((short) 2, "snippets");

    /**
     * Filled once from every constant so findByName resolves wire names such as "snippets" by map
     * lookup.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /** The field with this id, or null if there is none. */
    public static _Fields findByThriftId(int fieldId) {
      // An unknown id yields null rather than an exception; findByThriftIdOrThrow is the throwing
      // form.
      switch (fieldId) {
        case 1: // SEQ_ID
          return SEQ_ID;
        case 2: // SNIPPETS
          return SNIPPETS;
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

  // Only seqId needs a bit, at position 0, because snippets is tracked by null-ness. The byte
  // holds 1 when seqId is set and 0 otherwise.
  private static final int __SEQID_ISSET_ID = 0;
  private byte __isset_bitfield = 0;
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    // Describes seqId as an OPTIONAL I64 and snippets as an OPTIONAL list of ExecutionSnippet
    // structs, and registers both under SendDataResult.class when the class loads.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.SEQ_ID, new FieldMetaData("seqId", TFieldRequirementType.OPTIONAL,
        new FieldValueMetaData(TType.I64)));
    tmpMap.put(_Fields.SNIPPETS, new FieldMetaData("snippets", TFieldRequirementType.OPTIONAL,
        new ListMetaData(TType.LIST, new StructMetaData(TType.STRUCT, ExecutionSnippet.class))));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(SendDataResult.class, metaDataMap);
  }

  public SendDataResult() {
  }

  /** Performs a deep copy on <i>other</i>. */
  public SendDataResult(SendDataResult other) {
    // Copies seqId along with its presence bit. The list is rebuilt with each element passed
    // through ExecutionSnippet's copy constructor, so changes to the copy's list do not reach
    // other; a null list in other leaves this one null.
    __isset_bitfield = other.__isset_bitfield;
    this.seqId = other.seqId;
    if (other.isSetSnippets()) {
      List<ExecutionSnippet> _copy1 = new ArrayList<ExecutionSnippet>(other.snippets.size());
      for (ExecutionSnippet _el2 : other.snippets) {
        ExecutionSnippet _c3 = new ExecutionSnippet(_el2);
        _copy1.add(_c3);
      }
      this.snippets = _copy1;
    }
  }

  public SendDataResult deepCopy() {
    return new SendDataResult(this);
  }

  @Override
  public void clear() {
    // Clears seqId's bit and value and drops the list reference, which also marks snippets as
    // unset.
    setSeqIdIsSet(false);
    this.seqId = 0;
    this.snippets = null;
  }

  // Returns the stored number even when seqId is unset, so check isSetSeqId to tell the two apart.
  public long getSeqId() {
    return this.seqId;
  }

  public SendDataResult setSeqId(long seqId) {
    this.seqId = seqId;
    setSeqIdIsSet(true);
    return this;
  }

  // Clears only the bit, leaving seqId's number in place until it is overwritten.
  public void unsetSeqId() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __SEQID_ISSET_ID);
  }

  /** Returns true if field seqId is set (has been assigned a value) and false otherwise */
  public boolean isSetSeqId() {
    return EncodingUtils.testBit(__isset_bitfield, __SEQID_ISSET_ID);
  }

  public void setSeqIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __SEQID_ISSET_ID, value);
  }

  // A null list counts as zero, so callers need not check isSetSnippets first. An empty list that
  // is set also gives 0.
  public int getSnippetsSize() {
    return (this.snippets == null) ? 0 : this.snippets.size();
  }

  // Creates the list on the first add, which also makes snippets set. Starting from a null list,
  // adding one snippet gives size 1.
  public void addToSnippets(ExecutionSnippet elem) {
    if (this.snippets == null) {
      this.snippets = new ArrayList<ExecutionSnippet>();
    }
    this.snippets.add(elem);
  }

  // Returns the stored list rather than a copy, so changes made through it change this object and
  // what writeStruct sends.
  public List<ExecutionSnippet> getSnippets() {
    return this.snippets;
  }

  // Stores the given reference as it is; passing null unsets the field.
  public SendDataResult setSnippets(List<ExecutionSnippet> snippets) {
    this.snippets = snippets;
    return this;
  }

  public void unsetSnippets() {
    this.snippets = null;
  }

  /** Returns true if field snippets is set (has been assigned a value) and false otherwise */
  public boolean isSetSnippets() {
    return this.snippets != null;
  }

  public void setSnippetsIsSet(boolean value) {
    if (!value) {
      this.snippets = null;
    }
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
    case SEQ_ID:
      return isSetSeqId();
    case SNIPPETS:
      return isSetSnippets();
    }
    throw new IllegalStateException();
  }

  // seqId comes back boxed as a Long even when unset. snippets comes back as the stored list, or
  // null when unset.
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case SEQ_ID:
      return getSeqId();
    case SNIPPETS:
      return getSnippets();
    }
    throw new IllegalStateException();
  }

  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case SEQ_ID:
      // A null value unsets either field. Otherwise the value must be a Long for seqId or a List
      // for snippets, or the cast throws ClassCastException.
      if (value == null) {
        unsetSeqId();
      } else {
        setSeqId((Long) value);
      }
      break;
    case SNIPPETS:
      if (value == null) {
        unsetSnippets();
      } else {
        setSnippets((List<ExecutionSnippet>) value);
      }
      break;
    }
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof SendDataResult)
      return this.equals((SendDataResult) that);
    return false;
  }

  public boolean equals(SendDataResult that) {
    if (that == null)
      return false;

    // Same presence rules as for seqId apply to snippets, whose lists are compared with
    // List.equals, element by element in order. A null list and an empty list are unequal, because
    // the empty one counts as set.
    boolean this_present_seqId = this.isSetSeqId();
    boolean that_present_seqId = that.isSetSeqId();
    if (this_present_seqId || that_present_seqId) {
      if (!(this_present_seqId && that_present_seqId))
        return false;
      if (this.seqId != that.seqId)
        return false;
    }

    boolean this_present_snippets = this.isSetSnippets();
    boolean that_present_snippets = that.isSetSnippets();
    if (this_present_snippets || that_present_snippets) {
      if (!(this_present_snippets && that_present_snippets))
        return false;
      if (!this.snippets.equals(that.snippets))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // When snippets is set, the list's own hashCode is included, and that hash depends on every
    // element.
    List<Object> _hashList = new ArrayList<Object>();

    boolean present_seqId = isSetSeqId();
    _hashList.add(present_seqId);
    if (present_seqId)
      _hashList.add(this.seqId);

    boolean present_snippets = isSetSnippets();
    _hashList.add(present_snippets);
    if (present_snippets)
      _hashList.add(this.snippets);

    return _hashList.hashCode();
  }

  @Override
  public int compareTo(SendDataResult other) {
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Presence decides first, and false sorts before true. seqId values are compared numerically,
    // then snippets lists are compared through TBaseHelper.
    lastComparison = Boolean.valueOf(isSetSeqId()).compareTo(other.isSetSeqId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSeqId()) {
      lastComparison = TBaseHelper.compareTo(this.seqId, other.seqId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }

    lastComparison = Boolean.valueOf(isSetSnippets()).compareTo(other.isSetSnippets());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSnippets()) {
      lastComparison = TBaseHelper.compareTo(this.snippets, other.snippets);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  @Override
  public void read(protocol.TProtocol iprot) {
    SCHEME_FACTORIES.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  @Override
  public void write(protocol.TProtocol oprot) {
    SCHEME_FACTORIES.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Appends the list through its own toString: seqId 7 with an empty ArrayList gives
    // "SendDataResult(seqId:7, snippets:[])".
    StringBuilder _sb = new StringBuilder("SendDataResult(");
    boolean _first = true;

    if (isSetSeqId()) {
      if (!_first) _sb.append(", ");
      _sb.append("seqId:");
      _sb.append(this.seqId);
      _first = false;
    }

    if (isSetSnippets()) {
      if (!_first) _sb.append(", ");
      _sb.append("snippets:");
      _sb.append(this.snippets);
      _first = false;
    }
    _sb.append(")");
    return _sb.toString();
  }

  public void validate() {
    // check for required fields
    // check for sub-struct validity
  }

  // The argument's static type selects equals(SendDataResult), so null gives false and the
  // presence rules there apply.
  public boolean isEqualTo(SendDataResult that) {
    return equals(that);
  }

  private static class SendDataResultStandardSchemeFactory implements pipeline.SchemeFactory {
    /**
     * Returns a new scheme on each call, and read and write each make one call.
     */
    public SendDataResultStandardScheme getScheme() {
      return new SendDataResultStandardScheme();
    }
  }

  private static class SendDataResultStandardScheme extends scheme.StandardScheme {

    @Override
    public void read(protocol.TProtocol iprot, thrift.TBase struct) {
      readStruct(iprot, (SendDataResult) struct);
    }

    @Override
    public void write(protocol.TProtocol oprot, thrift.TBase struct) {
      writeStruct(oprot, (SendDataResult) struct);
    }

    /**
     * Fills an existing object without resetting it, so fields missing from the input keep their
     * earlier values. Call clear() first to read into a fresh state.
     */
    public void readStruct(protocol.TProtocol iprot, SendDataResult struct) {
      protocol.TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        // Reads field headers until the STOP marker. Known ids with the wrong wire type are
        // skipped, and so are unknown ids.
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1: // SEQ_ID
            if (schemeField.type == TType.I64) {
              struct.seqId = iprot.readI64();
              struct.setSeqIdIsSet(true);
            } else {
              protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // SNIPPETS
            if (schemeField.type == TType.LIST) {
              {
                // The list header gives the element count, and a new list sized to it replaces any
                // earlier snippets. Each element starts empty and is filled by its own read from
                // the same protocol, in wire order.
                org.apache.thrift.protocol.TList _list4 = iprot.readListBegin();
                struct.snippets = new ArrayList<ExecutionSnippet>(_list4.size);
                for (int _i5 = 0; _i5 < _list4.size; ++_i5) {
                  ExecutionSnippet _elem6;
                  _elem6 = new ExecutionSnippet();
                  _elem6.read(iprot);
                  struct.snippets.add(_elem6);
                }
                iprot.readListEnd();
              }
              struct.setSnippetsIsSet(true);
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

    public void writeStruct(protocol.TProtocol oprot, SendDataResult struct) {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // seqId is written only when its bit is set. snippets is written whenever the list is
      // non-null, including a zero-length list when it is empty.
      if (struct.isSetSeqId()) {
        oprot.writeFieldBegin(SEQ_ID_FIELD_DESC);
        oprot.writeI64(struct.seqId);
        oprot.writeFieldEnd();
      }
      if (struct.snippets != null) {
        oprot.writeFieldBegin(SNIPPETS_FIELD_DESC);
        {
          // The list header records element type STRUCT and the count from size(), and each
          // element then writes itself in list order.
          oprot.writeListBegin(new org.apache.thrift.protocol.TList(TType.STRUCT, struct.snippets.size()));
          for (ExecutionSnippet _iter7 : struct.snippets) {
            _iter7.write(oprot);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

}
