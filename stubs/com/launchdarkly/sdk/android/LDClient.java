// Stand-in for the LaunchDarkly Android SDK's LDClient (the SDK is not served by a Maven registry).
// It never reaches the LaunchDarkly service, so every flag evaluation answers the default the
// caller gives; identify only records the current context.
package com.launchdarkly.sdk.android;

import android.app.Application;

import com.launchdarkly.sdk.LDContext;

import java.io.Closeable;
import java.io.IOException;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;

public class LDClient implements Closeable {
    private final LDConfig config;
    private volatile LDContext context;

    private LDClient(LDConfig config, LDContext context) {
        this.config = config;
        this.context = context;
    }

    public static LDClient init(Application application, LDConfig config, LDContext context, int startWaitSeconds) {
        return new LDClient(config, context);
    }

    public boolean boolVariation(String flagKey, boolean defaultValue) {
        return defaultValue;
    }

    public String stringVariation(String flagKey, String defaultValue) {
        return defaultValue;
    }

    public Future<Void> identify(LDContext context) {
        this.context = context;
        return CompletableFuture.completedFuture(null);
    }

    public LDContext getContext() {
        return context;
    }

    @Override
    public void close() throws IOException {
    }
}
