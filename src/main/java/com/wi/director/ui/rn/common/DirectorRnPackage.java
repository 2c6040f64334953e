/*
 * Registers the app's native modules with React Native and supplies no native view managers. Each
 * call to createNativeModules builds new instances of six modules, and all of them are given the
 * same application context.
 */
package com.wi.director.ui.rn.common;

import android.view.View;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ReactShadowNode;
import com.facebook.react.uimanager.ViewManager;
import com.wi.director.ui.rn.auth.data.AuthProviderModule;
import com.wi.director.ui.rn.common.data.ConfigVariablesModule;
import com.wi.director.ui.rn.common.data.EventEmitterModule;
import com.wi.director.ui.rn.conditional.data.ConditionalsSyncModule;
import com.wi.director.ui.rn.dynamiclist.data.DynamicListModule;
import com.wi.director.ui.rn.toast.data.SimpleToastModule;

import collections.ListUtils;

import java.util.List;

public final class DirectorRnPackage implements ReactPackage {
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactApplicationContext) {
        // New module objects and a new list are created on every call, so no module instance is
        // shared between calls.
        return ListUtils.listOf(new EventEmitterModule(reactApplicationContext), new ConditionalsSyncModule(reactApplicationContext), new AuthProviderModule(reactApplicationContext), new ConfigVariablesModule(reactApplicationContext), new SimpleToastModule(reactApplicationContext), new DynamicListModule(reactApplicationContext));
    }

    @Override
    public List<ViewManager<View, ReactShadowNode>> createViewManagers(ReactApplicationContext reactApplicationContext) {
        // Returning an empty list means this package adds no custom native views.
        return ListUtils.emptyList();
    }
}
