// Adapter to libthrift 0.9.3: do_.i_2 is the shrunk name of org.apache.thrift.TFieldIdEnum: a = getFieldName,
// b = getThriftFieldId (some enums call it getThriftId). An enum gives one name of each group and
// the others hand on to it. Root of the TFieldIdEnum aliases.
package do_;

public interface i_2 extends org.apache.thrift.TFieldIdEnum {
  default String a() {
    return getFieldName();
  }

  @Override
  default String getFieldName() {
    return a();
  }

  default short b() {
    return getThriftId();
  }

  default short getThriftId() {
    return getThriftFieldId();
  }

  @Override
  default short getThriftFieldId() {
    return b();
  }
}
