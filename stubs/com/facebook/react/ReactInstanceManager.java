// Stand-in for React Native's ReactInstanceManager. No JavaScript engine runs: creating the React
// context builds a ReactApplicationContext, asks every package for its native modules, registers
// and initializes them, all on the calling thread. Back presses go straight to the default handler.
package com.facebook.react;

import android.app.Activity;
import android.content.Context;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;

import java.util.ArrayList;
import java.util.List;

public class ReactInstanceManager {
    private final Context applicationContext;
    private final List<ReactPackage> packages;
    private volatile ReactApplicationContext currentReactContext;
    private boolean hasStartedCreatingInitialContext;
    private Activity currentActivity;
    private DefaultHardwareBackBtnHandler defaultBackButtonHandler;

    public ReactInstanceManager(Context applicationContext, List<ReactPackage> packages) {
        this.applicationContext = applicationContext;
        this.packages = packages == null ? new ArrayList<>() : new ArrayList<>(packages);
    }

    public List<ReactPackage> getPackages() {
        return new ArrayList<>(packages);
    }

    public void createReactContextInBackground() {
        if (!hasStartedCreatingInitialContext) {
            hasStartedCreatingInitialContext = true;
            recreateReactContextInBackground();
        }
    }

    public void recreateReactContextInBackground() {
        // This stub sets the flag itself, so a first call here works; React Native's manager fails
        // an assertion unless createReactContextInBackground ran first.
        hasStartedCreatingInitialContext = true;
        tearDownReactContext();
        ReactApplicationContext context = new ReactApplicationContext(applicationContext);
        List<NativeModule> modules = new ArrayList<>();
        for (ReactPackage reactPackage : packages) {
            modules.addAll(reactPackage.createNativeModules(context));
        }
        context.setNativeModules(modules);
        for (NativeModule module : modules) {
            module.initialize();
        }
        if (currentActivity != null) {
            context.onHostResume(currentActivity);
        }
        currentReactContext = context;
    }

    public boolean hasStartedCreatingInitialContext() {
        return hasStartedCreatingInitialContext;
    }

    public ReactContext getCurrentReactContext() {
        return currentReactContext;
    }

    public void onHostResume(Activity activity, DefaultHardwareBackBtnHandler defaultBackButtonHandler) {
        this.defaultBackButtonHandler = defaultBackButtonHandler;
        onHostResume(activity);
    }

    public void onHostResume(Activity activity) {
        currentActivity = activity;
        if (currentReactContext != null) {
            currentReactContext.onHostResume(activity);
        }
    }

    /**
     * The activity argument is not checked here; React Native's manager asserts that it is the
     * current activity before pausing.
     */
    public void onHostPause(Activity activity) {
        if (currentReactContext != null) {
            currentReactContext.onHostPause();
        }
    }

    public void onHostDestroy(Activity activity) {
        if (activity == currentActivity) {
            currentActivity = null;
            defaultBackButtonHandler = null;
            if (currentReactContext != null) {
                currentReactContext.onHostDestroy();
            }
        }
    }

    public void onBackPressed() {
        if (defaultBackButtonHandler != null) {
            defaultBackButtonHandler.invokeDefaultOnBackPressed();
        }
    }

    public void destroy() {
        tearDownReactContext();
        hasStartedCreatingInitialContext = false;
        currentActivity = null;
        defaultBackButtonHandler = null;
    }

    private void tearDownReactContext() {
        ReactApplicationContext context = currentReactContext;
        currentReactContext = null;
        if (context != null) {
            context.destroy();
        }
    }
}
