// Adapter to libthrift 0.9.3: thrift.TFieldIdEnum is a renamed org.apache.thrift.TFieldIdEnum (see do_.i_2).
package thrift;

public interface TFieldIdEnum extends do_.i_2 {
}
