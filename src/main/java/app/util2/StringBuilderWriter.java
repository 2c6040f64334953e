/*
 * A Writer that collects all output in memory and returns it through toString; close and flush do
 * nothing, so writing may continue after close.
 */
package app.util2;

import java.io.Serializable;
import java.io.Writer;

public class StringBuilderWriter extends Writer implements Serializable {

    private final StringBuilder buf;

    public StringBuilderWriter() {
        this.buf = new StringBuilder();
    }

    public void close() {
    }

    public void flush() {
    }

    public void write(String str) {
        // A null string or array is ignored, whereas append with a null sequence adds the text
        // "null", as StringBuilder does.
        if (str != null) {
            this.buf.append(str);
        }
    }

    public void write(char[] cbuf, int off, int len) {
        if (cbuf != null) {
            this.buf.append(cbuf, off, len);
        }
    }

    public Writer append(char c) {
        this.buf.append(c);
        return this;
    }

    public Writer append(CharSequence csq) {
        this.buf.append(csq);
        return this;
    }

    public Writer append(CharSequence csq, int start, int end) {
        this.buf.append(csq, start, end);
        return this;
    }

    public String toString() {
        return this.buf.toString();
    }

}
