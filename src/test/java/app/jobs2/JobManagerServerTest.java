package app.jobs2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import app.jobs.JobModular;
import app.jobs.JobType;
import app.mapping.RequestFactory;
import com.wi.director.DirectorApp;
import com.wi.director.StandInServer;
import items.CreationItem;
import java.util.Collections;
import logger.Tracer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A job made the way the job-create screen makes it is listed again by the job list's query; a job
 * changed since the list's last refresh keeps its local copy through the next one, also when it was
 * completed on another device.
 */
@RunWith(RobolectricTestRunner.class)
public class JobManagerServerTest {

    @Test
    public void createdJobIsListedByQuery() throws Exception {
        StandInServer server = new StandInServer();
        try {
            StandInServer.signInAnn();

            JobManager jobs = JobManager.getInstance();
            JobManager.JobResult created = jobs.createJob(new JobManager.JobParams("Line 7 check",
                    Collections.singletonList(new CreationItem(null, "tpl-line-check", "Daily line check", null, 3)),
                    null, null, JobType.Normal, "team-north", null), "create", Tracer.startTrace("CreateJob"));
            assertNull(created.getError());

            assertEquals(created.getJob().getId(), refreshedJobId("Line 7 check"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void refreshKeepsTheLocalCopyOfAChangedJob() throws Exception {
        StandInServer server = new StandInServer();
        try {
            StandInServer.signInAnn();

            JobManager jobs = JobManager.getInstance();
            String jobId = refreshedJobId("Line 2 start-of-shift check");
            jobs.updateLastSequenceId(jobId, 3); // the job's execution data read so far
            // Ann's own change reaches the server; the next refresh gets the job's fresh copy.
            jobs.addTemplate(jobId, "tpl-pump-service", -1, JobType.Normal, null);
            jobs.fetchShallowJobs(true, false, null);

            assertEquals(3, jobs.getLastSequenceId(jobId));
        } finally {
            server.stop();
        }
    }

    @Test
    public void refreshKeepsAJobCompletedElsewhere() throws Exception {
        StandInServer server = new StandInServer();
        try {
            StandInServer.signInAnn();

            JobManager jobs = JobManager.getInstance();
            String jobId = refreshedJobId("Pump P-7 quarterly service");
            // Cara completes the job on her device; Ann's next refresh gets it, the full one after does not.
            String cara = server.server.getState().openSession("user-cara", "team-north").token;
            RequestFactory.newKeyedCallbackClient(DirectorApp.getInstance().getApiConfig().getJobsUrl(), cara, null)
                    .complete(jobId, "Seal replaced");
            jobs.fetchShallowJobs(true, false, null);
            jobs.fetchShallowJobs(false, false, null);

            assertNotNull(jobs.getJob(jobId));
        } finally {
            server.stop();
        }
    }

    /** The id of the job with this title, after a full refresh of the job list. */
    private static String refreshedJobId(String title) {
        for (JobModular job : JobManager.getInstance().fetchShallowJobs(false, false, null)) {
            if (title.equals(job.getTitle())) {
                return job.getId();
            }
        }
        return null;
    }
}
