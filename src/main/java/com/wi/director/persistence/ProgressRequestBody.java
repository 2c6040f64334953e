/*
 * Wraps a RequestBody so each chunk written to the network is counted and reported to a listener
 * as a percentage of the wrapped body's length; content length and type pass through unchanged.
 */
package com.wi.director.persistence;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

public class ProgressRequestBody extends RequestBody {

    public interface ProgressListener {
        void onProgress(int progress);
    }

    protected RequestBody delegate;
    protected ProgressListener progressListener;
    protected CountingSink countingSink;

    public ProgressRequestBody(RequestBody delegate, ProgressListener progressListener) {
        this.delegate = delegate;
        this.progressListener = progressListener;
    }

    @Override
    public long contentLength() throws IOException {
        return this.delegate.contentLength();
    }

    @Override
    public MediaType contentType() {
        return this.delegate.contentType();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // A fresh CountingSink for each write starts the count at zero, and the flush pushes the
        // buffered tail through it so the last report covers every byte.
        this.countingSink = new CountingSink(sink);
        BufferedSink bufferedSink = Okio.buffer(this.countingSink);
        this.delegate.writeTo(bufferedSink);
        bufferedSink.flush();
    }

    final protected class CountingSink extends ForwardingSink {
        private long bytesWritten = 0;

        public CountingSink(Sink delegate) {
            super(delegate);
        }

        @Override
        public void write(Buffer source, long byteCount) throws IOException {
            super.write(source, byteCount);
            this.bytesWritten += byteCount;
            // Example: 2500 of 10000 bytes gives 25; the length is read from the delegate on every
            // chunk.
            int progress = (int) (this.bytesWritten * 100.0F / ProgressRequestBody.this.contentLength());
            ProgressRequestBody.this.progressListener.onProgress(progress);
        }
    }
}
