// Stand-in for React Native's ReactPackage: a package contributes native modules and view managers
// to the ReactInstanceManager.
package com.facebook.react;

import android.view.View;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ReactShadowNode;
import com.facebook.react.uimanager.ViewManager;

import java.util.List;

public interface ReactPackage {
    List<NativeModule> createNativeModules(ReactApplicationContext reactContext);

    List<ViewManager<View, ReactShadowNode>> createViewManagers(ReactApplicationContext reactContext);
}
