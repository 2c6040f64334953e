/*
 * Exposes configuration and feature switches to the React Native JavaScript side. Each
 * @ReactMethod reads one setting from a singleton and resolves the caller's promise with it, so
 * JavaScript receives the value asynchronously and never blocks on the lookup.
 */
package com.wi.director.ui.rn.common.data;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.wi.director.account.AccountManager;

import app.featureflags.LaunchDarklyManager;

import app.jobs2.TeamInfoManager;

import config.ClusterSettings;

public final class ConfigVariablesModule extends ReactContextBaseJavaModule {

    public ConfigVariablesModule(ReactApplicationContext context) {
        super(context);
    }

    @NonNull
    @Override
    public String getName() {
        // The name JavaScript uses to find this module; it must match the string used there, and
        // it is kept in RnConstants.Module.
        return RnConstants.Module.CONFIG_VARIABLES_MODULE;
    }

    @ReactMethod
    public final void areConditionalsEnabled(Promise promise) {
        promise.resolve(ClusterSettings.getInstance().isConditionalsEnabled());
    }

    @ReactMethod
    public final void areDynamicListEnabled(Promise promise) {
        promise.resolve(ClusterSettings.getInstance().isDynamicListEnabled());
    }

    @ReactMethod
    public final void isUndoLibEnabled(Promise promise) {
        // Unlike the cluster settings, this value comes from the feature-flag manager and is
        // looked up by its flag key string.
        promise.resolve(LaunchDarklyManager.Companion.getInstance().isEnabled("undo-lib-enabled"));
    }

    @ReactMethod
    public final void areHistoricalValuesV2Enabled(Promise promise) {
        // Depends on the current team: the team id from the account singleton selects whose
        // input-history setting is returned.
        promise.resolve(TeamInfoManager.getInstance().getInputHistoryV2(AccountManager.getInstance().getTeamId()));
    }

    @ReactMethod
    public final void getMothershipHost(Promise promise) {
        promise.resolve(ClusterSettings.getInstance().getMothershipHost());
    }

}
