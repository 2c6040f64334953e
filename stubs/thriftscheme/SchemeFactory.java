// Adapter to libthrift 0.9.3: thriftscheme.SchemeFactory is a renamed org.apache.thrift.scheme.SchemeFactory (see go.b_2).
package thriftscheme;

public interface SchemeFactory extends go.b_2 {
}
