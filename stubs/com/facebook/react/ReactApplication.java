// Stand-in for React Native's ReactApplication (React Native is not served by a Maven registry and
// its engine can't run under Robolectric): the application hands out its ReactNativeHost.
package com.facebook.react;

public interface ReactApplication {
    ReactNativeHost getReactNativeHost();
}
