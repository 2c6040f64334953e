/*
 * Holds the extras one log entry can carry: a map of named attributes, a flag for including the
 * message, and an optional trace span. The companion factories build a context only when a trace
 * is given and return null otherwise. The with-methods change this same instance and return it for
 * chaining, so a context shared between callers should be passed through copy first to keep added
 * attributes local.
 */
package logger

data class LoggerContext(
    var loggerAttributes: MutableMap<String, Any?> = mutableMapOf(),
    var includeMessage: Boolean = false,
    var span: Trace2? = null,
) {
    companion object {
        @JvmStatic
        fun copy(context: LoggerContext): LoggerContext {
            // The new context gets its own attribute map, so later puts on either side stay
            // separate, while the span reference is shared by both.
            return with(context) {
                LoggerContext(
                    loggerAttributes = loggerAttributes.toMutableMap(),
                    includeMessage = includeMessage,
                    span = span
                )
            }
        }

        @JvmStatic
        fun createWithMessage(
            trace: Trace2?,
            includeMessage: Boolean = false,
        ): LoggerContext? {
            // A null trace yields null rather than a context without a span, so every caller must
            // handle a null result.
            return createOrNull(trace)?.withIncludeMessage(includeMessage)
        }

        /**
         * Other names of createWithMessage.
         */
        @JvmStatic
        fun fromTrace(trace: Trace2?, includeMessage: Boolean): LoggerContext? =
            createWithMessage(trace, includeMessage)

        @JvmStatic
        fun ofSpan(trace: Trace2?, includeMessage: Boolean): LoggerContext? =
            createWithMessage(trace, includeMessage)

        @JvmStatic
        fun copyOf(context: LoggerContext): LoggerContext = copy(context)

        fun createOrNull(
            trace: Trace2?,
        ): LoggerContext? {
            return trace?.let {
                LoggerContext(span = trace)
            }
        }
    }

    /**
     * A null value removes the key instead of storing null, so values written through here are
     * never null in the map.
     */
    private fun putAttribute(key: String, value: Any?): LoggerContext {
        if (value != null) {
            loggerAttributes[key] = value
        } else {
            loggerAttributes.remove(key)
        }
        return this
    }

    fun withIncludeMessage(includeMessage: Boolean): LoggerContext {
        this.includeMessage = includeMessage
        return this
    }

    fun withActiveNetwork(activeNetwork: Boolean): LoggerContext {
        return putAttribute("activeNetwork", activeNetwork)
    }

    fun withFreeMemory(value: Long): LoggerContext {
        return putAttribute("freeMemory", value)
    }

    fun withJobId(jobId: String): LoggerContext {
        return putAttribute("jobId", jobId)
    }

    fun withLatency(value: Long): LoggerContext {
        return putAttribute("latency", value)
    }

    fun withTrimMemory(value: Long, level: Long): LoggerContext {
        val context = withFreeMemory(value)
        // Written straight into the map after freeMemory, so both keys end up on the same instance
        // that is returned.
        context.loggerAttributes["trimMemoryLevel"] = level
        return context
    }

    fun withSlowNetwork(
        activeNetwork: Boolean,
        slowNetwork: Boolean,
    ): LoggerContext {
        val context = withActiveNetwork(activeNetwork)
        // As with withTrimMemory, the second key goes directly into the map of the instance
        // withActiveNetwork returned.
        context.loggerAttributes["slowNetwork"] = slowNetwork
        return context
    }

    /**
     * Leaves out the span's name, so entries logged with it are counted under the trace only.
     */
    fun asSummary(): LoggerContext {
        return withIncludeMessage(false)
    }

    fun withTraceMessage(): LoggerContext {
        return putAttribute("traceMessage", true)
    }
}
