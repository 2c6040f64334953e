/*
 * Wraps a producer, its settable context and a listener in a ProducerBase subclass whose
 * constructor is private, so instances come only from the static create factory, which returns
 * them typed as a Consumer.
 */
package app.imagepipeline.delegate

import com.facebook.imagepipeline.producers.Producer
import com.facebook.imagepipeline.producers.SettableProducerContext
import listener.ProducerListener
import pipeline.Consumer

class ProducerWrapper private constructor(
    producer: Producer<Any>,
    context: SettableProducerContext,
    listener: ProducerListener
) :
    ProducerBase(producer, context, listener) {
    companion object {
        @JvmStatic
        fun create(
            producer: Producer<Any>, settableProducerContext: SettableProducerContext,
            listener: ProducerListener
        ): Consumer {
            return ProducerWrapper(producer, settableProducerContext, listener)
        }
    }
}
