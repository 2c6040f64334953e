package app.jobs2;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.auth.rpc.LoginResult;
import app.jobs.JobModular;
import app.jobs.JobType;
import com.wi.director.account.AccountManager;
import com.wi.director.ui.login.LoginSessions;
import config.ClusterSettings;
import items.CreationItem;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import logger.Tracer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stubserver.StubServer;

/** A job made the way the job-create screen makes it is listed again by the job list's query. */
@RunWith(RobolectricTestRunner.class)
public class JobManagerServerTest {

    @Test
    public void createdJobIsListedByQuery() throws Exception {
        StubServer server = StubServer.start(0, 0, Paths.get(StubServer.DEFAULT_DATA_FILE));
        try {
            ClusterSettings.getInstance().saveCluster(server.getBaseUrl(), server.getBaseUrl(),
                    server.getWebSocketUrl(), false);
            LoginResult login = LoginSessions.loginWithTeamSelect("ann@example.com", "north-pass-1").getLoginResult();
            AccountManager.getInstance().updateStoredUser("team-north");
            LoginSessions.saveAccountLogin(login, null, true);

            JobManager jobs = JobManager.getInstance();
            JobManager.JobResult created = jobs.createJob(new JobManager.JobParams("Line 7 check",
                    Collections.singletonList(new CreationItem(null, "tpl-line-check", "Daily line check", null, 3)),
                    null, null, JobType.Normal, "team-north", null), "create", Tracer.startTrace("CreateJob"));
            assertNull(created.getError());

            List<String> listed = new ArrayList<>();
            for (JobModular job : jobs.queryPlannedJobs(null, null, null).getJobs()) {
                listed.add(job.getId());
            }
            assertTrue(listed + " lacks " + created.getJob().getId(), listed.contains(created.getJob().getId()));
        } finally {
            server.stop();
            // The preferences singleton outlives this test's app: sign out for the tests after it.
            UserPreferences.getInstance().setActiveUserId(null);
        }
    }
}
