// Adapter to libthrift 0.9.3: scheme.SchemeFactory is a renamed org.apache.thrift.scheme.SchemeFactory (see go.b_2).
package scheme;

public interface SchemeFactory extends go.b_2 {
}
