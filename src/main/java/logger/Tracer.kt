/*
 * Wraps a TracerImpl to create spans, and records the trace and span ids that the TracerImpl
 * reports when the Tracer is built. Each static start entry in the companion builds a fresh Tracer
 * through Factory, creates a span for the operation name, starts it and turns its data into a
 * Trace2. As a result, every such call begins a separate root. close forwards to the wrapped
 * TracerImpl.
 */
package logger

import closeable.TraceCloseable
import tracing.TracerImpl

open class Tracer : TraceCloseable {

    companion object {
        fun createTracer(): Tracer {
            return Factory().create()
        }

        private fun createSpan(operationName: String): Span {
            return createTracer().createSpan(operationName)
        }

        @JvmStatic
        fun startSpan(operationName: String): Trace2 {
            return createSpan(operationName)
                .start()
                .toSpanData()
                .toTrace()
        }

        /**
         * Other names under which callers start the root span of a new trace.
         */
        @JvmStatic
        fun start(operationName: String): Trace2 = startSpan(operationName)

        @JvmStatic
        fun startTrace(operationName: String): Trace2 = startSpan(operationName)

        @JvmStatic
        fun begin(operationName: String): Trace2 = startSpan(operationName)

        @JvmStatic
        fun create(operationName: String): Trace2 = startSpan(operationName)

        @JvmStatic
        fun createRootSpan(operationName: String): Trace2 = startSpan(operationName)
    }

    private val tracer: TracerImpl =
        TracerImpl.Builder()
            .build()

    var traceId: String

    var spanId: String


    open fun createSpan(operationName: String): Span {
        // Hands this Tracer to Span together with the builder for the operation.
        return Span(tracer.buildSpan(operationName), this)
    }


    override fun close() {
        tracer.close()
    }

    class Factory {
        fun create(): Tracer = Tracer()
    }

    /**
     * Must stay after the tracer property, because initializers run in order and the ids are read
     * from it once here.
     */
    init {
        traceId = tracer.traceId
        spanId = tracer.spanId
    }

}
