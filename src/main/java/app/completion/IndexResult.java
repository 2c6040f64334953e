/*
 * Holds the outcome of the completion codes index call: a list of CompletionCode under id 0, or a
 * SystemException under id 1 with the wire name "err". It moves that outcome to and from a
 * protocol object. A null field counts as unset, and nothing here stops both fields or neither
 * from being set. The standard scheme writes a list header with the element count before the
 * codes, and reads that count back to know how many codes to read. Equality, hashing, ordering and
 * copying walk the two fields in id order, and an empty list counts as set.
 */
package app.completion;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import api.error.SystemException;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

/**
 * Result of the completion codes index (IndexClient.index): the team's codes (id 0) or a
 * declared error (id 1).
 */
public class IndexResult implements do_.d_2, Serializable, Cloneable, Comparable {
  private static final fo.n_2 STRUCT_DESC = new fo.n_2("index_result");

  private static final fo.c_2 SUCCESS_FIELD_DESC = new fo.c_2("success", TType.LIST, (short)0);
  /**
   * The Java field is systemException but the name written and printed is "err"; id 1 and
   * TType.STRUCT must match case 1 in read.
   */
  private static final fo.c_2 SYSTEM_EXCEPTION_FIELD_DESC = new fo.c_2("err", TType.STRUCT, (short)1);

  /**
   * Only go.c_2.class is registered, so read and write find a factory only when the protocol's a()
   * returns that class.
   */
  private static final Map<Class<? extends go.c_2>, go.b_2> SCHEME_FACTORIES = new HashMap<Class<? extends go.c_2>, go.b_2>();
  static {
    SCHEME_FACTORIES.put(go.c_2.class, new IndexResultStandardSchemeFactory());
  }

  public List<CompletionCode> success;
  public api.error.SystemException systemException;

  /** The set of fields this struct contains. */
  public enum _Fields implements TFieldIdEnum {
    SUCCESS((short)0, "success"),
    SYSTEM_EXCEPTION((short)1, "err");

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

  public static final Map<_Fields, FieldMetaData> METADATA_MAP;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    // ListMetaData records both the LIST container and its CompletionCode struct element type.
    tmpMap.put(_Fields.SUCCESS, new FieldMetaData("success", TFieldRequirementType.DEFAULT, 
        new ListMetaData(TType.LIST, new StructMetaData(TType.STRUCT, CompletionCode.class))));
    tmpMap.put(_Fields.SYSTEM_EXCEPTION, new FieldMetaData("err", TFieldRequirementType.DEFAULT, 
        new StructMetaData(TType.STRUCT, api.error.SystemException.class)));
    METADATA_MAP = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(IndexResult.class, METADATA_MAP);
  }

  public IndexResult() {
  }

  /**
   * Keeps the caller's list itself, not a copy, so later changes to that list show in this result.
   */
  public IndexResult(
    List<CompletionCode> success,
    api.error.SystemException systemException)
  {
    this();
    this.success = success;
    this.systemException = systemException;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public IndexResult(IndexResult other) {
    // A new ArrayList sized to the source and a new CompletionCode per element mean the copy
    // shares neither the list nor its element objects. A set but empty list copies to a new empty
    // list, which is still set.
    if (other.isSetSuccess()) {
      List<CompletionCode> __this__success = new ArrayList<CompletionCode>(other.success.size());
      for (CompletionCode other_element1 : other.success) {
        CompletionCode copy_element1 = new CompletionCode(other_element1);
        __this__success.add(copy_element1);
      }
      this.success = __this__success;
    }
    if (other.isSetSystemException()) {
      // The exception is rebuilt from the other's, giving a distinct instance.
      api.error.SystemException __this__systemException = new api.error.SystemException(other.systemException);
      this.systemException = __this__systemException;
    }
  }

  @Override
  public IndexResult deepCopy() {
    return new IndexResult(this);
  }

  public List<CompletionCode> getSuccess() {
    return this.success;
  }

  public IndexResult setSuccess(List<CompletionCode> success) {
    this.success = success;
    return this;
  }

  /** Returns true if field success is set (has been assigned a value) and false otherwise */
  public boolean isSetSuccess() {
    // The test is non-null, so an empty list is set: it is written with a count of 0 and doesn't
    // equal a result whose list is null.
    return this.success != null;
  }

  /**
   * Only false has an effect, nulling the list; true changes nothing.
   */
  public void setSuccessIsSet(boolean value) {
    if (!value) {
      this.success = null;
    }
  }

  public api.error.SystemException getSystemException() {
    return this.systemException;
  }

  public IndexResult setSystemException(api.error.SystemException systemException) {
    this.systemException = systemException;
    return this;
  }

  /** Returns true if field systemException is set (has been assigned a value) and false otherwise */
  public boolean isSetSystemException() {
    return this.systemException != null;
  }

  public void setSystemExceptionIsSet(boolean value) {
    if (!value) {
      this.systemException = null;
    }
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof IndexResult)
      return this.equals((IndexResult)that);
    return false;
  }

  public boolean equals(IndexResult that) {
    if (that == null)
      return false;

    boolean this_present_success = this.isSetSuccess();
    boolean that_present_success = that.isSetSuccess();
    if (this_present_success || that_present_success) {
      if (!(this_present_success && that_present_success))
        return false;
      // List.equals compares element by element in order, each code by its own equals, so [a, b]
      // and [b, a] differ.
      if (!this.success.equals(that.success))
        return false;
    }

    boolean this_present_systemException = this.isSetSystemException();
    boolean that_present_systemException = that.isSetSystemException();
    if (this_present_systemException || that_present_systemException) {
      if (!(this_present_systemException && that_present_systemException))
        return false;
      if (!this.systemException.equals(that.systemException))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Presence flags and set values go into the list in id order, as equals checks them; a result
    // with both fields null hashes [false, false].
    List<Object> list = new ArrayList<Object>();

    boolean present_success = isSetSuccess();
    list.add(present_success);
    if (present_success)
      list.add(success);

    boolean present_systemException = isSetSystemException();
    list.add(present_systemException);
    if (present_systemException)
      list.add(systemException);

    return list.hashCode();
  }

  @Override
  public int compareTo(Object other) {
    return compareTo((IndexResult) other);
  }

  public int compareTo(IndexResult other) {
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Unset sorts before set: success null here and set in other gives a negative result.
    lastComparison = Boolean.valueOf(isSetSuccess()).compareTo(other.isSetSuccess());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSuccess()) {
      // TBaseHelper.compareTo on lists compares sizes first and elements only on equal size, so a
      // list of 1 code sorts before a list of 2, whatever the codes.
      lastComparison = TBaseHelper.compareTo(this.success, other.success);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetSystemException()).compareTo(other.isSetSystemException());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSystemException()) {
      lastComparison = TBaseHelper.compareTo(this.systemException, other.systemException);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  @Override
  public void read(fo.h_2 iprot) throws do_.h_2 {
    // Fills this object in place through IndexResultStandardScheme.read; a field absent from the
    // input keeps its previous value.
    SCHEME_FACTORIES.get(iprot.a()).a().a(iprot, this);
  }

  @Override
  public void write(fo.h_2 oprot) {
    SCHEME_FACTORIES.get(oprot.a()).a().b(oprot, this);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("IndexResult(");
    boolean first = true;

    {
      if (!first) sb.append(", ");
      sb.append("success:");
      if (this.success == null) {
        sb.append("null");
      } else {
        sb.append(this.success);
      }
      first = false;
    }
    {
      if (!first) sb.append(", ");
      // Prints the wire name "err", not the Java field name.
      sb.append("err:");
      if (this.systemException == null) {
        sb.append("null");
      } else {
        sb.append(this.systemException);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Empty, so read and write accept any mix of set and unset fields, including both or neither.
   */
  public void validate() {
    // check for required fields
  }

  private static class IndexResultStandardSchemeFactory implements go.b_2 {
    @Override
    public IndexResultStandardScheme a() {
      return new IndexResultStandardScheme();
    }
  }

  private static class IndexResultStandardScheme extends go.c_2 {

    @Override
    public void a(fo.h_2 iprot, do_.d_2 struct) throws do_.h_2 {
      read(iprot, (IndexResult) struct);
    }

    @Override
    public void b(fo.h_2 oprot, do_.d_2 struct) {
      write(oprot, (IndexResult) struct);
    }

    public void read(fo.h_2 iprot, IndexResult struct) throws do_.h_2 {
      fo.c_2 schemeField;
      iprot.u();
      // Reads field headers until one's b equals TType.STOP, branching on schemeField.c against
      // ids 0 and 1; a repeated field replaces the earlier value.
      while (true)
      {
        schemeField = iprot.g();
        if (schemeField.b == TType.STOP) { // STOP
          break;
        }
        switch (schemeField.c) {
          case 0: // SUCCESS
            if (schemeField.b == TType.LIST) {
              {
                // _list2.b gives both the starting capacity and the number of codes read. For a
                // count of 3, three new codes each read themselves from iprot in turn before
                // iprot.m(). For a count of 0 the loop never runs, and success becomes an empty
                // but set list.
                fo.e_2 _list2 = iprot.l();
                struct.success = new ArrayList<CompletionCode>(_list2.b);
                for (int _i2 = 0; _i2 < _list2.b; ++_i2) {
                  CompletionCode _elem2 = new CompletionCode();
                  _elem2.read(iprot);
                  struct.success.add(_elem2);
                }
                iprot.m();
              }
              struct.setSuccessIsSet(true);
            } else { 
              // An id of 0 with any b other than TType.LIST goes to fo.k_2.a, and success keeps
              // its old value.
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          case 1: // SYSTEM_EXCEPTION
            if (schemeField.b == TType.STRUCT) {
              // A new SystemException reads itself from the same protocol before the next header
              // is taken.
              struct.systemException = new api.error.SystemException();
              struct.systemException.read(iprot);
              struct.setSystemExceptionIsSet(true);
            } else { 
              fo.k_2.a(iprot, schemeField.b);
            }
            break;
          default:
            // Ids other than 0 and 1 are passed to fo.k_2.a with their b value, and the loop goes
            // on.
            fo.k_2.a(iprot, schemeField.b);
        }
        iprot.h();
      }
      iprot.v();

      // check for required fields of primitive type, which can't be checked in the validate method
      struct.validate();
    }

    public void write(fo.h_2 oprot, IndexResult struct) {
      // validate checks nothing, so neither field is demanded before writing.
      struct.validate();

      oprot.O(STRUCT_DESC);
      // Only a non-null list is written; an empty one still goes out, as a header with size 0 and
      // no elements.
      if (struct.success != null) {
        oprot.z(SUCCESS_FIELD_DESC);
        // The header carries TType.STRUCT and the list size ahead of the elements, which lets read
        // size its loop; three codes give a header of (STRUCT, 3) followed by three writes.
        oprot.F(new fo.e_2(TType.STRUCT, struct.success.size()));
        for (CompletionCode _iter3 : struct.success) {
          _iter3.write(oprot);
        }
        oprot.G();
        oprot.A();
      }
      // Written independently of success, so a result with both set sends both fields.
      if (struct.systemException != null) {
        oprot.z(SYSTEM_EXCEPTION_FIELD_DESC);
        struct.systemException.write(oprot);
        oprot.A();
      }
      oprot.B();
      oprot.P();
    }

  }

}
