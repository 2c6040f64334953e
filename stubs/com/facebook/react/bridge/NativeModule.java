// Stand-in for React Native's NativeModule: a Java object registered in the React context under a
// name.
package com.facebook.react.bridge;

public interface NativeModule {
    String getName();

    void initialize();

    boolean canOverrideExistingModule();

    void invalidate();
}
