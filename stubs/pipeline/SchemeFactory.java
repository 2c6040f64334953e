// Adapter to libthrift 0.9.3: pipeline.SchemeFactory is a renamed org.apache.thrift.scheme.SchemeFactory (see go.b_2).
package pipeline;

public interface SchemeFactory extends go.b_2 {
}
