/*
 * Drives the app's singleton managers directly against a fresh StandInServer per test, with Ann
 * signed in by the @Before step. Work that the app would do off the main thread goes through
 * off(), which hands it to one shared worker and waits. The tests check login tokens and their
 * refresh, a job sync that clears a record's dirty flag and sets its sequence id, and adding then
 * renaming a filter. A last test checks that a request body too large to buffer in memory fails
 * when its spill file cannot be written.
 */
package com.wi.director;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import app.auth.rpc.LoginResult;
import app.cache.rpc.JobFilter;
import app.director.database.JobRecord;
import app.http.CachedHttpStream;
import app.http.HttpUtils;
import app.jobs.JobType;
import app.jobs2.FilterManager;
import app.jobs2.JobManager;
import app.model.FieldType;
import app.step.BaseStep;
import com.wi.director.account.AccountManager;
import com.wi.director.dao.generated.PAFilter;
import com.wi.director.persistence.JobSync;
import com.wi.director.persistence.db.DatabaseManager;
import com.wi.director.persistence.db.ExecutionData;
import com.wi.director.persistence.db.ExecutionDataRepository;
import com.wi.director.ui.login.LoginSessions;
import items.CreationItem;
import java.io.File;
import java.io.FileNotFoundException;
import java.util.Collections;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's own managers (from DirectorApp) against the stand-in server, signed in as ann. */
@RunWith(RobolectricTestRunner.class)
public class ManagersTest {
    /**
     * One thread serves every off() call of every test, so worker-side calls run one at a time in
     * submission order.
     */
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor();
    private StandInServer server;
    private LoginResult login;

    /** Runs on a worker thread, as the app runs its database and network work. */
    private static <T> T off(Callable<T> work) throws Exception {
        // Blocks until the work finishes; any exception the work throws comes back as the cause of
        // an ExecutionException.
        return WORKER.submit(work).get();
    }

    @Before
    public void signIn() throws Exception {
        server = new StandInServer();
        // The first test compares the stored token with this login's token.
        login = off(StandInServer::signInAnn);
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void loginStoresTheTokenThatLaterRequestsSend() throws Exception {
        AccountManager accounts = DirectorApp.getInstance().getAccountManager();
        assertEquals("user-ann", accounts.getActiveUserId());
        assertEquals(login.authToken, accounts.getAuthToken());
        // HttpUtils returns the header value, the stored token prefixed with "Token ".
        assertEquals("Token " + login.authToken, HttpUtils.getAuthToken());
        // refresh needs the session that the request's token names; the renewed token is stored and sent
        LoginResult renewed = off(() -> LoginSessions.refreshToken(true));
        assertEquals("user-ann", renewed.getCurrentUser().getId());
        assertEquals(renewed.authToken, accounts.getAuthToken());
        assertEquals("Token " + renewed.authToken, HttpUtils.getAuthToken());
    }

    @Test
    public void jobSyncSendsStepDataAndAppliesTheServerSeqId() throws Exception {
        JobManager.JobResult created = off(() -> JobManager.getInstance().createJob(new JobManager.JobParams("Line 1",
                Collections.singletonList(new CreationItem(null, "tpl-line-check", "Daily line check", null, 3)),
                null, null, JobType.Normal, "team-north", null), "test", null));
        String jobId = created.getJob().getId();
        BaseStep step = JobManager.getInstance().getJobRootStep(jobId);
        // Follows first children down to a leaf; a step that reports children but has an empty
        // list also ends the walk.
        while (step.hasChildren() && !step.getChildren().isEmpty()) {
            step = step.getChildren().get(0);
        }
        BaseStep leaf = step;
        String fieldId = leaf.getImpl().getStep().getStepFields().get(0).getId();
        // A YesNo value of true is saved for the leaf's first field; the record starts dirty,
        // meaning not yet sent.
        JobRecord saved = off(() -> ExecutionDataRepository.saveRecord(DatabaseManager.getInstance().getSession(), jobId,
                leaf.getId(), leaf.getJobBaseStepId(), fieldId, ExecutionData.createDataWithoutDocument(
                        ExecutionDataRepository.parseValue(FieldType.YesNo, "true"), "user-ann", System.currentTimeMillis()), false));
        assertTrue(saved.isDirty());

        off(() -> {
            // Callable.call may throw only Exception, so any Throwable from the sync is wrapped.
            try {
                JobSync.syncJob(jobId, false, false, false, true, null);
            } catch (Throwable e) {
                throw new Exception(e);
            }
            return null;
        });
        // The record is looked up again by job, base step, field and the saved value's state.
        JobRecord sent = off(() -> ExecutionDataRepository.findRecord(DatabaseManager.getInstance().getSession(), jobId,
                leaf.getJobBaseStepId(), fieldId, saved.getValue().getState()));
        // The same id shows the sync updated the saved record rather than adding a new one.
        assertEquals(saved.getId(), sent.getId());
        assertFalse(sent.isDirty());
        assertEquals(1, sent.getSeqId()); // the job's first execution data on the server
    }

    @Test
    public void filterManagerSavesAndListsAFilter() throws Exception {
        FilterManager filters = FilterManager.getInstance();
        JobFilter filter = new JobFilter();
        filter.setName("Line checks");
        off(() -> {
            filters.addFilter(filter, JobType.Normal, "user-ann");
            return null;
        });
        PAFilter listed = (PAFilter) filters.findJobsByType(JobType.Normal).get(0);
        assertEquals("Line checks", listed.getName());
        // Giving the filter the listed id makes the update target that row, which the count of 1
        // below confirms.
        filter.setId(listed.getId());
        filter.setName("Line checks, north");
        off(() -> {
            filters.updateFilter(filter, JobType.Normal, "user-ann");
            return null;
        });
        assertEquals(1, filters.findJobsByType(JobType.Normal).size());
        assertEquals("Line checks, north", ((PAFilter) filters.findJobsByType(JobType.Normal).get(0)).getName());
    }

    @Test
    public void aRequestBodyThatCouldNotBeBufferedIsNotSent() throws Exception {
        CachedHttpStream stream = new CachedHttpStream(DirectorApp.getInstance().getApiConfig().getJobsUrl());
        // past 512 KiB the body moves to a file in the cache folder, which is gone
        File cache = DirectorApp.getInstance().getCacheDir();
        // Renaming the cache folder away leaves no folder for the spill file; the assert makes
        // sure the rename really happened.
        assertTrue(cache.renameTo(new File(cache.getPath() + "-moved")));
        // 600 KiB is 614400 bytes, more than the 524288 of 512 KiB, so this write needs the
        // missing file.
        stream.write(new byte[600 * 1024], 0, 600 * 1024);
        try {
            off(() -> {
                // Flushing sends the request, so it runs on the worker thread.
                stream.flush();
                return null;
            });
            // This line is reached only if flush returned normally despite the failed buffering.
            fail("flush sent a truncated body");
        } catch (ExecutionException e) {
            // the write's own error, not the server's answer to a body it never got whole
            assertTrue(String.valueOf(e.getCause().getCause()), e.getCause().getCause() instanceof FileNotFoundException);
        }
    }
}
