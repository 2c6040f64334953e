// Stand-in for React Native's ReactContextBaseJavaModule: a native module that keeps its
// ReactApplicationContext.
package com.facebook.react.bridge;

import android.app.Activity;

/**
 * Holds the context given at construction; a module built through the no-argument constructor
 * throws IllegalStateException from getReactApplicationContext and getCurrentActivity.
 */
public abstract class ReactContextBaseJavaModule extends BaseJavaModule {
    private final ReactApplicationContext reactApplicationContext;

    public ReactContextBaseJavaModule() {
        this(null);
    }

    public ReactContextBaseJavaModule(ReactApplicationContext reactContext) {
        this.reactApplicationContext = reactContext;
    }

    protected final ReactApplicationContext getReactApplicationContext() {
        if (reactApplicationContext == null) {
            throw new IllegalStateException("Tried to get ReactApplicationContext even though NativeModule wasn't instantiated with one");
        }
        return reactApplicationContext;
    }

    protected final Activity getCurrentActivity() {
        return getReactApplicationContext().getCurrentActivity();
    }
}
