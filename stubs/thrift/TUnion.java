// Adapter to libthrift 0.9.3: thrift.TUnion is a renamed org.apache.thrift.TUnion, over the protocol.*
// aliases (see do_.l_2 for the shrunk names it also takes).
package thrift;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.apache.thrift.TFieldIdEnum;

@SuppressWarnings({"unchecked", "rawtypes"})
public abstract class TUnion<T extends TUnion<?, ?>, F extends TFieldIdEnum> implements do_.d_2<T, F> {
  // The set field and its value, under libthrift's names and the shrunk ones (X, s). Subclasses
  // write either pair; sync() takes up whichever pair changed since this class last wrote both.
  protected Object value_;
  protected F setField_;
  protected Object s;
  protected F X;
  private Object lastValue;
  private F lastField;

  protected TUnion() {
  }

  protected TUnion(F setField, Object value) {
    setFieldValue(setField, value);
  }

  protected TUnion(TUnion<T, F> other) {
    if (!other.getClass().equals(this.getClass())) {
      throw new ClassCastException();
    }
    other.sync();
    store(other.setField_, deepCopyObject(other.value_));
  }

  private void store(F field, Object value) {
    setField_ = field;
    X = field;
    value_ = value;
    s = value;
    lastField = field;
    lastValue = value;
  }

  private void sync() {
    if (setField_ != lastField || value_ != lastValue) {
      store(setField_, value_);
    } else if (X != lastField || s != lastValue) {
      store(X, s);
    }
  }

  private static Object deepCopyObject(Object o) {
    if (o instanceof org.apache.thrift.TBase) {
      return ((org.apache.thrift.TBase) o).deepCopy();
    } else if (o instanceof ByteBuffer) {
      return org.apache.thrift.TBaseHelper.copyBinary((ByteBuffer) o);
    } else if (o instanceof List) {
      List<Object> copy = new ArrayList<Object>();
      for (Object item : (List<?>) o) {
        copy.add(deepCopyObject(item));
      }
      return copy;
    } else if (o instanceof Set) {
      Set<Object> copy = new HashSet<Object>();
      for (Object item : (Set<?>) o) {
        copy.add(deepCopyObject(item));
      }
      return copy;
    } else if (o instanceof Map) {
      Map<Object, Object> copy = new HashMap<Object, Object>();
      for (Map.Entry<?, ?> entry : ((Map<?, ?>) o).entrySet()) {
        copy.put(deepCopyObject(entry.getKey()), deepCopyObject(entry.getValue()));
      }
      return copy;
    } else {
      return o;
    }
  }

  public F getSetField() {
    sync();
    return setField_;
  }

  public F m() {
    return getSetField();
  }

  public Object getFieldValue() {
    sync();
    return value_;
  }

  public Object l() {
    return getFieldValue();
  }

  @Override
  public Object getFieldValue(F fieldId) {
    if (fieldId != getSetField()) {
      throw new IllegalArgumentException("Cannot get the value of field " + fieldId + " because union's set field is " + getSetField());
    }
    return getFieldValue();
  }

  public Object getFieldValue(int fieldId) {
    return getFieldValue(enumForId((short) fieldId));
  }

  public boolean isSet() {
    return getSetField() != null;
  }

  @Override
  public boolean isSet(F fieldId) {
    return getSetField() == fieldId;
  }

  public boolean isSet(int fieldId) {
    return isSet(enumForId((short) fieldId));
  }

  @Override
  public void setFieldValue(F fieldId, Object value) {
    checkType(fieldId, value);
    store(fieldId, value);
  }

  public void setFieldValue(int fieldId, Object value) {
    setFieldValue(enumForId((short) fieldId), value);
  }

  @Override
  public void clear() {
    store(null, null);
  }

  // The union's hooks, under libthrift's names and the shrunk ones: a subclass gives one name of
  // each pair and the other hands on to it.

  protected void checkType(F setField, Object value) throws ClassCastException {
    // In libthrift checkType and the other hooks are abstract; here each pair forwards to its
    // partner, so a subclass that overrides neither name of a pair recurses until the stack
    // overflows instead of failing to compile.
    b(setField, value);
  }

  protected void b(F setField, Object value) {
    checkType(setField, value);
  }

  protected Object standardSchemeReadValue(protocol.TProtocol iprot, protocol.TField field) {
    return r(iprot, field);
  }

  protected Object r(protocol.TProtocol iprot, protocol.TField field) {
    return standardSchemeReadValue(iprot, field);
  }

  protected void standardSchemeWriteValue(protocol.TProtocol oprot) {
    s(oprot);
  }

  protected void s(protocol.TProtocol oprot) {
    standardSchemeWriteValue(oprot);
  }

  protected Object tupleSchemeReadValue(protocol.TProtocol iprot, short fieldID) {
    return t(iprot, fieldID);
  }

  protected Object t(protocol.TProtocol iprot, short fieldID) {
    return tupleSchemeReadValue(iprot, fieldID);
  }

  protected void tupleSchemeWriteValue(protocol.TProtocol oprot) {
    u(oprot);
  }

  protected void u(protocol.TProtocol oprot) {
    tupleSchemeWriteValue(oprot);
  }

  protected protocol.TStruct getStructDesc() {
    return n();
  }

  protected protocol.TStruct n() {
    return getStructDesc();
  }

  protected protocol.TField getFieldDesc(F setField) {
    return k(setField);
  }

  protected protocol.TField k(F setField) {
    return getFieldDesc(setField);
  }

  protected F enumForId(short id) {
    return j(id);
  }

  protected F j(short id) {
    return enumForId(id);
  }

  /** Reads the union as libthrift's TUnion standard scheme does: one field, then the stop. */
  @Override
  public void read(protocol.TProtocol iprot) {
    // libthrift's read picks the standard or tuple scheme from the protocol's getScheme(); this
    // stub always reads the standard scheme, so the tuple hooks are never reached from here.
    store(null, null);
    iprot.readStructBegin();
    protocol.TField field = iprot.readFieldBegin();
    Object value = standardSchemeReadValue(iprot, field);
    store(value == null ? null : enumForId(field.id), value);
    iprot.readFieldEnd();
    // eats the stop field
    iprot.readFieldBegin();
    iprot.readStructEnd();
  }

  /** Writes the union as libthrift's TUnion standard scheme does. */
  @Override
  public void write(protocol.TProtocol oprot) {
    // As with read, libthrift would choose the scheme by the protocol's getScheme(), while this
    // stub always writes the standard scheme.
    sync();
    if (setField_ == null || value_ == null) {
      throw new protocol.TProtocolException("Cannot write a TUnion with no set value!");
    }
    oprot.writeStructBegin(getStructDesc());
    oprot.writeFieldBegin(getFieldDesc(setField_));
    standardSchemeWriteValue(oprot);
    oprot.writeFieldEnd();
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("<");
    sb.append(this.getClass().getSimpleName());
    sb.append(" ");
    if (getSetField() != null) {
      Object v = getFieldValue();
      sb.append(getFieldDesc(getSetField()).name);
      sb.append(":");
      if (v instanceof ByteBuffer) {
        org.apache.thrift.TBaseHelper.toString((ByteBuffer) v, sb);
      } else {
        sb.append(v.toString());
      }
    }
    sb.append(">");
    return sb.toString();
  }
}
