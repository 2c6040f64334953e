package endpoints;

import static org.junit.Assert.assertEquals;

import app.config.ApiConfig;
import app.net.NetworkManager;
import com.wi.common.BaseApplication;
import config.ClusterSettings;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import storage.PathProvider;

@RunWith(RobolectricTestRunner.class)
@Config(application = DefaultEndpointProviderTest.App.class)
public class DefaultEndpointProviderTest {

    /** BaseApplication with nothing of DirectorApp's: the provider only needs the app's context. */
    public static class App extends BaseApplication {
        @Override public NetworkManager getServiceHost() { return null; }
        @Override public ApiConfig getApiConfig() { return null; }
        @Override public PathProvider getPaths() { return null; }
        @Override public boolean isLoggedIn() { return false; }
        @Override protected long getLockTimeoutMs() { return 0; }
    }

    @Test
    public void urlsFollowTheSavedBaseUrl() throws Exception {
        EndpointProvider endpoints = DefaultEndpointProvider.getInstance();
        ClusterSettings.getInstance().saveCluster("http://localhost:8080", "http://localhost:8080/", null, false);
        assertEquals("http://localhost:8080/api/jobs", endpoints.getJobsUrl());
        assertEquals("http://localhost:8080/api/documents", endpoints.getDocumentsUrl());

        ClusterSettings.getInstance().saveCluster("http://localhost:9090", "http://localhost:9090", null, false);
        assertEquals("http://localhost:9090/api/jobs", endpoints.getJobsUrl());
    }
}
