// Stand-in for React Native's ReactActivity: an AppCompatActivity that, when it names a main
// component, shows that component's (empty) ReactRootView, forwards its lifecycle to the host's
// ReactInstanceManager, and routes permission results to a PermissionListener.
package com.facebook.react;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.react.modules.core.PermissionAwareActivity;
import com.facebook.react.modules.core.PermissionListener;

public abstract class ReactActivity extends AppCompatActivity implements DefaultHardwareBackBtnHandler, PermissionAwareActivity {
    private ReactDelegate reactDelegate;
    private PermissionListener permissionListener;

    protected ReactActivity() {
    }

    /**
     * The name of the component registered from JavaScript; null shows none.
     */
    protected String getMainComponentName() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String mainComponentName = getMainComponentName();
        reactDelegate = new ReactDelegate(this, getReactNativeHost(), mainComponentName, null);
        if (mainComponentName != null) {
            loadApp(mainComponentName);
        }
    }

    protected final void loadApp(String appKey) {
        reactDelegate.loadApp(appKey);
        setContentView(reactDelegate.getReactRootView());
    }

    @Override
    protected void onPause() {
        super.onPause();
        reactDelegate.onHostPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        reactDelegate.onHostResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (reactDelegate != null) {
            reactDelegate.onHostDestroy();
        }
    }

    @Override
    public void onBackPressed() {
        if (!reactDelegate.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void invokeDefaultOnBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void requestPermissions(String[] permissions, int requestCode, PermissionListener listener) {
        permissionListener = listener;
        requestPermissions(permissions, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Here the listener runs at once with the result; React Native's ReactActivityDelegate
        // keeps the result and calls the listener at the activity's next onResume.
        if (permissionListener != null && permissionListener.onRequestPermissionsResult(requestCode, permissions, grantResults)) {
            permissionListener = null;
        }
    }

    protected final ReactNativeHost getReactNativeHost() {
        return ((ReactApplication) getApplication()).getReactNativeHost();
    }

    protected final ReactInstanceManager getReactInstanceManager() {
        return getReactNativeHost().getReactInstanceManager();
    }
}
