// Stand-in for React Native's DeviceEventManagerModule: only its RCTDeviceEventEmitter interface,
// through which native code emits events to JavaScript listeners.
package com.facebook.react.modules.core;

import com.facebook.react.bridge.JavaScriptModule;

public final class DeviceEventManagerModule {

    private DeviceEventManagerModule() {
    }

    public interface RCTDeviceEventEmitter extends JavaScriptModule {
        void emit(String eventName, Object data);
    }
}
