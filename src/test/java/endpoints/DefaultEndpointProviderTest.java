/*
 * Checks that endpoint URLs follow whichever base URL ClusterSettings saved last, whether or not
 * it ends in a slash.
 */
package endpoints;

import static org.junit.Assert.assertEquals;

import com.wi.common.TestBaseApplication;
import config.ClusterSettings;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestBaseApplication.class)
public class DefaultEndpointProviderTest {

    @Test
    public void urlsFollowTheSavedBaseUrl() throws Exception {
        EndpointProvider endpoints = DefaultEndpointProvider.getInstance();
        ClusterSettings.getInstance().saveCluster("http://localhost:8080", "http://localhost:8080/", null, false);
        assertEquals("http://localhost:8080/api/jobs", endpoints.getJobsUrl());
        assertEquals("http://localhost:8080/api/documents", endpoints.getDocumentsUrl());

        // The provider was fetched before this save, so the new base URL is picked up when a URL
        // is asked for.
        ClusterSettings.getInstance().saveCluster("http://localhost:9090", "http://localhost:9090", null, false);
        assertEquals("http://localhost:9090/api/jobs", endpoints.getJobsUrl());
    }
}
