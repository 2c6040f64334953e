// Stand-in for Fresco's image pipeline Producer (React Native's image pipeline is not used here):
// the type of a step that produces results of type T.
package com.facebook.imagepipeline.producers;

public interface Producer<T> {
}
