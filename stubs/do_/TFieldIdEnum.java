// Adapter to libthrift 0.9.3: do_.TFieldIdEnum is a renamed org.apache.thrift.TFieldIdEnum (see do_.i_2).
package do_;

public interface TFieldIdEnum extends do_.i_2 {
}
