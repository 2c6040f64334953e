// Stand-in for React Native's ReactDelegate: ties an activity's lifecycle to the host's
// ReactInstanceManager and owns the (empty) ReactRootView of one component.
package com.facebook.react;

import android.app.Activity;
import android.os.Bundle;

import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;

public class ReactDelegate {
    private final Activity activity;
    private final ReactNativeHost reactNativeHost;
    private final String mainComponentName;
    private final Bundle launchOptions;
    private ReactRootView reactRootView;

    public ReactDelegate(Activity activity, ReactNativeHost reactNativeHost, String appKey, Bundle launchOptions) {
        this.activity = activity;
        this.reactNativeHost = reactNativeHost;
        this.mainComponentName = appKey;
        this.launchOptions = launchOptions;
    }

    public void onHostResume() {
        if (reactNativeHost.hasInstance()) {
            if (activity instanceof DefaultHardwareBackBtnHandler) {
                reactNativeHost.getReactInstanceManager().onHostResume(activity, (DefaultHardwareBackBtnHandler) activity);
            } else {
                // An activity that is not a DefaultHardwareBackBtnHandler is resumed here without
                // a back handler; React Native's ReactDelegate throws ClassCastException instead.
                reactNativeHost.getReactInstanceManager().onHostResume(activity);
            }
        }
    }

    public void onHostPause() {
        if (reactNativeHost.hasInstance()) {
            reactNativeHost.getReactInstanceManager().onHostPause(activity);
        }
    }

    public void onHostDestroy() {
        if (reactRootView != null) {
            reactRootView.unmountReactApplication();
            reactRootView = null;
        }
        if (reactNativeHost.hasInstance()) {
            reactNativeHost.getReactInstanceManager().onHostDestroy(activity);
        }
    }

    public boolean onBackPressed() {
        if (reactNativeHost.hasInstance()) {
            reactNativeHost.getReactInstanceManager().onBackPressed();
            return true;
        }
        return false;
    }

    public void loadApp() {
        loadApp(mainComponentName);
    }

    public void loadApp(String appKey) {
        if (reactRootView != null) {
            throw new IllegalStateException("Cannot loadApp while app is already running.");
        }
        reactRootView = new ReactRootView(activity);
        reactRootView.startReactApplication(reactNativeHost.getReactInstanceManager(), appKey, launchOptions);
    }

    public ReactRootView getReactRootView() {
        return reactRootView;
    }

    public ReactInstanceManager getReactInstanceManager() {
        return reactNativeHost.getReactInstanceManager();
    }
}
