// Adapter to libthrift 0.9.3: do_.TEnum is a renamed org.apache.thrift.TEnum (see do_.g_2).
package do_;

public interface TEnum extends do_.g_2 {
}
