// Stand-in for React Native's DefaultHardwareBackBtnHandler: what runs when JavaScript leaves a back
// press to the activity.
package com.facebook.react.modules.core;

public interface DefaultHardwareBackBtnHandler {
    void invokeDefaultOnBackPressed();
}
