// Adapter to libthrift 0.9.3: core.TFieldIdEnum is a renamed org.apache.thrift.TFieldIdEnum (see do_.i_2).
package core;

public interface TFieldIdEnum extends do_.i_2 {
}
