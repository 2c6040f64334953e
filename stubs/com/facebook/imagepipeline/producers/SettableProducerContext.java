// Stand-in for Fresco's image pipeline SettableProducerContext (React Native's image pipeline is
// not used here): the context a producer runs in.
package com.facebook.imagepipeline.producers;

public class SettableProducerContext {
}
