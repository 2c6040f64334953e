package app.jobs2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.jobs.JobModular;
import app.jobs.JobType;
import com.wi.director.StandInServer;
import items.CreationItem;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import logger.Tracer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A job made the way the job-create screen makes it is listed again by the job list's query; a job
 * changed since the list's last refresh keeps its local copy through the next one.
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

            List<String> listed = new ArrayList<>();
            for (JobModular job : jobs.queryPlannedJobs(null, null, null).getJobs()) {
                listed.add(job.getId());
            }
            assertTrue(listed + " lacks " + created.getJob().getId(), listed.contains(created.getJob().getId()));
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
            String jobId = null;
            for (JobModular job : jobs.fetchShallowJobs(false, false, null)) {
                if ("Line 2 start-of-shift check".equals(job.getTitle())) {
                    jobId = job.getId();
                }
            }
            jobs.updateLastSequenceId(jobId, 3); // the job's execution data read so far
            // Ann's own change reaches the server; the next refresh gets the job's fresh copy.
            jobs.addTemplate(jobId, "tpl-pump-service", -1, JobType.Normal, null);
            jobs.fetchShallowJobs(true, false, null);

            assertEquals(3, jobs.getLastSequenceId(jobId));
        } finally {
            server.stop();
        }
    }
}
