// Adapter to libthrift 0.9.3: thrift.TEnum is a renamed org.apache.thrift.TEnum (see do_.g_2).
package thrift;

public interface TEnum extends do_.g_2 {
}
