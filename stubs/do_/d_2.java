// Adapter to libthrift 0.9.3: do_.d_2 is the shrunk name of org.apache.thrift.TBase. It is one, so the app's structs
// go through libthrift (TServiceClient, TSerializer, codecs) as they are. The shrunk TBase lacked
// fieldForId, isSet, getFieldValue, setFieldValue and clear; here they throw unless a struct
// has its own. read and write take each alias protocol type: a struct implements one of them, and
// the others hand on to it (every protocol object is a thriftprotocol.TProtocol, see fo.h_2).
// Root of the TBase aliases (do_.TBase, thrift.TBase, core.TBase, rpc.TBase).
package do_;

public interface d_2<T extends org.apache.thrift.TBase<?, ?>, F extends org.apache.thrift.TFieldIdEnum>
    extends org.apache.thrift.TBase<T, F> {

  @Override
  default void read(org.apache.thrift.protocol.TProtocol iprot) {
    read(thriftadapter.Errors.protocol(iprot));
  }

  default void read(fo.h_2 iprot) {
    read((org.apache.thrift.protocol.TProtocol) iprot);
  }

  default void read(fo.TProtocol iprot) {
    read((fo.h_2) iprot);
  }

  default void read(protocol.TProtocol iprot) {
    read((fo.TProtocol) iprot);
  }

  default void read(thriftprotocol.TProtocol iprot) {
    read((protocol.TProtocol) iprot);
  }

  @Override
  default void write(org.apache.thrift.protocol.TProtocol oprot) {
    write(thriftadapter.Errors.protocol(oprot));
  }

  default void write(fo.h_2 oprot) {
    write((org.apache.thrift.protocol.TProtocol) oprot);
  }

  default void write(fo.TProtocol oprot) {
    write((fo.h_2) oprot);
  }

  default void write(protocol.TProtocol oprot) {
    write((fo.TProtocol) oprot);
  }

  default void write(thriftprotocol.TProtocol oprot) {
    write((protocol.TProtocol) oprot);
  }

  /**
   * Only a placeholder for libthrift's Comparable: a struct declares compareTo itself (a typed one
   * gets its Object bridge from javac), so this body is never the one that runs.
   */
  @Override
  default int compareTo(T other) {
    throw new UnsupportedOperationException(getClass().getName() + ".compareTo");
  }

  @Override
  default F fieldForId(int fieldId) {
    throw new UnsupportedOperationException(getClass().getName() + ".fieldForId");
  }

  @Override
  default boolean isSet(F field) {
    throw new UnsupportedOperationException(getClass().getName() + ".isSet");
  }

  @Override
  default Object getFieldValue(F field) {
    throw new UnsupportedOperationException(getClass().getName() + ".getFieldValue");
  }

  @Override
  default void setFieldValue(F field, Object value) {
    throw new UnsupportedOperationException(getClass().getName() + ".setFieldValue");
  }

  @Override
  default void clear() {
    throw new UnsupportedOperationException(getClass().getName() + ".clear");
  }
}
