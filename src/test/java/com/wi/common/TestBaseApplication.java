package com.wi.common;

import app.config.ApiConfig;
import app.net.NetworkManager;
import storage.PathProvider;

/** BaseApplication with nothing of DirectorApp's, for tests of the layers below the managers. */
public class TestBaseApplication extends BaseApplication {
    @Override public NetworkManager getServiceHost() { return null; }
    @Override public ApiConfig getApiConfig() { return null; }
    @Override public PathProvider getPaths() { return null; }
    @Override public boolean isLoggedIn() { return false; }
    @Override protected long getLockTimeoutMs() { return 0; }
}
