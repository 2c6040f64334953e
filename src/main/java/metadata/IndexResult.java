/*
 * Carries the outcome of the index call, either a list of Metadata records in success or a
 * SystemException in err, and moves it to and from a Thrift protocol stream. Both fields track
 * presence by null, and nothing here stops both, or neither, from being set. read and write pick a
 * scheme by the protocol's scheme class and delegate to IndexResultStandardScheme. That scheme
 * reads the list element by element through Metadata.read and the error through
 * SystemException.read. The copy constructor, equality, hashing and ordering all walk the two
 * fields in id order, success before err.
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

import api.error.SystemException;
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
import thrift.TBase;
import org.apache.thrift.TBaseHelper;
import thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

/**
 * Result of the index call.
 */
@SuppressWarnings("all") public class IndexResult implements TBase, Serializable, Cloneable, Comparable {
  private static final TStruct STRUCT_DESC = new TStruct("index_result");

  /**
   * Id 0 holds the normal return value and id 1 the declared exception; readStruct switches on
   * these same numbers.
   */
  private static final TField SUCCESS_FIELD_DESC = new TField("success", TType.LIST, (short)0);
  private static final TField ERR_FIELD_DESC = new TField("err", TType.STRUCT, (short)1);

  private static final Map schemeFactories = new HashMap();

  static {
    schemeFactories.put(StandardScheme.class, new StandardSchemeFactory());
  }

  /**
   * Raw List whose elements are treated as Metadata by the copy constructor and the writer. Null
   * means no success value.
   */
  public List success;
  public SystemException err;

  /** The set of fields this struct contains. */
  public enum _Fields implements TFieldIdEnum {
    SUCCESS((short)0, "success"),
    ERR((short)1, "err");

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

  /**
   * Describes success as a list of Metadata structs and err as a plain struct, then registers that
   * description with FieldMetaData under this class.
   */
  public static final Map metaDataMap;

  static {
    Map tmpMap = new EnumMap(_Fields.class);
    tmpMap.put(_Fields.SUCCESS, new FieldMetaData("success", TFieldRequirementType.DEFAULT,
            new ListMetaData(TType.LIST, 
                new StructMetaData(TType.STRUCT, Metadata.class))));
    tmpMap.put(_Fields.ERR, new FieldMetaData("err", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRUCT)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(IndexResult.class, metaDataMap);
  }

  /**
   * Leaves both fields null, so writing a new result emits only a stop field.
   */
  public IndexResult() {
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public IndexResult(IndexResult other) {
    // The list is rebuilt with a new Metadata for each element, so changing an element of the copy
    // leaves the source alone. An empty list copies to a new empty list, which still counts as set
    // because it is non-null.
    if (other.isSuccessSet()) {
      List __this__success = new ArrayList(other.success.size());
      for (Metadata other_element : (List<Metadata>) other.success) {
        __this__success.add(new Metadata(other_element));
      }
      this.success = __this__success;
    }
    if (other.isErrSet()) {
      // The error is duplicated through SystemException's copy constructor rather than shared.
      this.err = new SystemException(other.err);
    }
  }

  @Override
  public IndexResult deepCopy() {
    return new IndexResult(this);
  }

  // Returns true if field success is set (has been assigned a value) and false otherwise
  public boolean isSuccessSet() {
    return this.success != null;
  }

  /**
   * Only false has an effect, nulling the list. True cannot create a value because presence is
   * null-based.
   */
  public void setSuccessIsSet(boolean value) {
    if (!value) {
      this.success = null;
    }
  }

  // Returns true if field err is set (has been assigned a value) and false otherwise
  public boolean isErrSet() {
    return this.err != null;
  }

  public void setErrIsSet(boolean value) {
    if (!value) {
      this.err = null;
    }
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof IndexResult)
      return this.isEqualTo((IndexResult)that);
    return false;
  }

  /**
   * Both fields must be absent together, or present and equal. success relies on List.equals and
   * so on each element's equals, while err uses SystemException.isEqualTo.
   */
  public boolean isEqualTo(IndexResult that) {
    if (that == null)
      return false;

    boolean this_present_success = true && this.isSuccessSet();
    boolean that_present_success = true && that.isSuccessSet();
    if (this_present_success || that_present_success) {
      if (!(this_present_success && that_present_success))
        return false;
      if (!this.success.equals(that.success))
        return false;
    }

    boolean this_present_err = true && this.isErrSet();
    boolean that_present_err = true && that.isErrSet();
    if (this_present_err || that_present_err) {
      if (!(this_present_err && that_present_err))
        return false;
      if (!this.err.isEqualTo(that.err))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Adds a presence flag and then the value for each field, and hashes the result with
    // List.hashCode. success contributes the list's own hash, which combines the element hashes.
    List list = new ArrayList();

    boolean present_success = true && (isSuccessSet());
    list.add(Boolean.valueOf(present_success));
    if (present_success)
      list.add(success);

    boolean present_err = true && (isErrSet());
    list.add(Boolean.valueOf(present_err));
    if (present_err)
      list.add(err);

    return list.hashCode();
  }

  @Override
  public int compareTo(Object otherObject) {
    return compareToTyped((IndexResult)otherObject);
  }

  /**
   * For each field, unset sorts before set; values are then compared with TBaseHelper.compareTo,
   * success first. err is reached only when the lists compare equal.
   */
  public int compareToTyped(IndexResult other) {
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;
    IndexResult typedOther = (IndexResult)other;

    lastComparison = Boolean.valueOf(isSuccessSet()).compareTo(typedOther.isSuccessSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSuccessSet()) {
      lastComparison = TBaseHelper.compareTo(this.success, typedOther.success);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isErrSet()).compareTo(typedOther.isErrSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isErrSet()) {
      lastComparison = TBaseHelper.compareTo(this.err, typedOther.err);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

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
    // Delegates to the list's and the exception's own toString, printing null for an absent field.
    StringBuilder sb = new StringBuilder("index_result(");

    sb.append("success:");
    if (this.success == null) {
      sb.append("null");
    } else {
      sb.append(this.success);
    }
    sb.append(", ");
    sb.append("err:");
    if (this.err == null) {
      sb.append("null");
    } else {
      sb.append(this.err);
    }
    sb.append(")");
    return sb.toString();
  }

  public void validate() {
    // no required fields to check
  }

  private static class StandardSchemeFactory implements SchemeFactory {
    @Override
    public IndexResultStandardScheme getScheme() {
      return new IndexResultStandardScheme();
    }
  }

  private static class IndexResultStandardScheme extends StandardScheme {

    @Override
    public void read(TProtocol iprot, TBase struct) throws TException {
      readStruct(iprot, (IndexResult)struct);
    }

    @Override
    public void write(TProtocol oprot, TBase struct) {
      writeStruct(oprot, (IndexResult)struct);
    }

    /**
     * Reads field headers until the stop marker. An id whose wire type does not match, or an
     * unknown id, is skipped whole so the stream stays aligned.
     */
    public void readStruct(TProtocol iprot, IndexResult struct) throws TException {
      TField field;
      iprot.readStructBegin();
      while (true) {
        field = iprot.readFieldBegin();
        if (field.type == 0) { // stop marker
          break;
        }
        switch (field.id) {
          case 0: // SUCCESS
            if (field.type == 15) { // list
              {
                // The list header gives the element type and count, and the ArrayList is sized
                // from that count. For a header of size 3, exactly three Metadata structs are read
                // in order, each consuming its own fields through Metadata.read.
                TList _list0 = iprot.readListBegin();
                struct.success = new ArrayList(_list0.size);
                for (int _i1 = 0; _i1 < _list0.size; ++_i1)
                {
                  Metadata _elem2;
                  _elem2 = new Metadata();
                  _elem2.read(iprot);
                  struct.success.add(_elem2);
                }
                iprot.readListEnd();
              }
              // Has no effect with true; the list assigned above is what marks the field present.
              struct.setSuccessIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, field.type);
            }
            break;
          case 1: // ERR
            if (field.type == 12) { // struct
              // A fresh SystemException is created and filled from the stream, replacing any
              // earlier error object.
              struct.err = new SystemException();
              struct.err.read(iprot);
              struct.setErrIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, field.type);
            }
            break;
          default:
            TProtocolUtil.skip(iprot, field.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      struct.validate();
    }

    /**
     * Fields are emitted only when non-null, so an empty result is just a stop field. The list
     * header is written with element type STRUCT and the current size before each Metadata writes
     * itself. That size must match the number of elements written, since readers loop on it.
     */
    public void writeStruct(TProtocol oprot, IndexResult struct) {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.success != null) {
        if (struct.isSuccessSet()) {
          oprot.writeFieldBegin(SUCCESS_FIELD_DESC);
          {
            oprot.writeListBegin(new TList(TType.STRUCT, struct.success.size()));
            for (Metadata _iter3 : (List<Metadata>) struct.success)
            {
              _iter3.write(oprot);
            }
            oprot.writeListEnd();
          }
          oprot.writeFieldEnd();
        }
      }
      if (struct.err != null) {
        if (struct.isErrSet()) {
          oprot.writeFieldBegin(ERR_FIELD_DESC);
          struct.err.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

}
