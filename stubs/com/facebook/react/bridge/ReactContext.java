// Stand-in for React Native's ReactContext: a ContextWrapper that holds the native modules of one
// React instance and the activity in front. No JavaScript runs, so the JavaScript modules it hands
// out accept every call and pass it nowhere.
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import java.lang.ref.WeakReference;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReactContext extends ContextWrapper {
    private final Map<Class<?>, Object> jsModules = new HashMap<>();
    private List<NativeModule> nativeModules = new ArrayList<>();
    private WeakReference<Activity> currentActivity;
    private boolean destroyed;

    public ReactContext(Context base) {
        super(base);
    }

    /**
     * Called by the ReactInstanceManager stand-in once the packages have made their modules.
     */
    public void setNativeModules(List<NativeModule> modules) {
        nativeModules = new ArrayList<>(modules);
    }

    public synchronized <T extends JavaScriptModule> T getJSModule(Class<T> jsInterface) {
        Object module = jsModules.get(jsInterface);
        if (module == null) {
            module = Proxy.newProxyInstance(jsInterface.getClassLoader(), new Class<?>[]{jsInterface},
                    (proxy, method, args) -> {
                        if (method.getDeclaringClass() == Object.class) {
                            switch (method.getName()) {
                                case "equals": return proxy == args[0];
                                case "hashCode": return System.identityHashCode(proxy);
                                default: return jsInterface.getName() + " (no JavaScript engine)";
                            }
                        }
                        return null;
                    });
            jsModules.put(jsInterface, module);
        }
        return jsInterface.cast(module);
    }

    public <T extends NativeModule> boolean hasNativeModule(Class<T> moduleInterface) {
        return getNativeModule(moduleInterface) != null;
    }

    public Collection<NativeModule> getNativeModules() {
        return Collections.unmodifiableList(nativeModules);
    }

    public <T extends NativeModule> T getNativeModule(Class<T> moduleInterface) {
        for (NativeModule module : nativeModules) {
            if (moduleInterface.isInstance(module)) {
                return moduleInterface.cast(module);
            }
        }
        return null;
    }

    /**
     * True from construction until destroy(), even before any modules are set; React Native
     * reports false until a JavaScript instance exists and is not destroyed.
     */
    public boolean hasActiveReactInstance() {
        return !destroyed;
    }

    public void onHostResume(Activity activity) {
        currentActivity = new WeakReference<>(activity);
    }

    /**
     * Empty here; React Native passes the pause on to registered lifecycle listeners, which this
     * stub cannot register.
     */
    public void onHostPause() {
    }

    public void onHostDestroy() {
        currentActivity = null;
    }

    public void destroy() {
        for (NativeModule module : nativeModules) {
            module.invalidate();
        }
        destroyed = true;
        currentActivity = null;
    }

    public boolean hasCurrentActivity() {
        return getCurrentActivity() != null;
    }

    public Activity getCurrentActivity() {
        return currentActivity == null ? null : currentActivity.get();
    }
}
