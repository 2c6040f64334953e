package closeable;

import java.io.Closeable;

/**
 * A tracer that can be closed without a checked exception.
 */
public interface TraceCloseable extends Closeable {
    @Override
    void close();
}
