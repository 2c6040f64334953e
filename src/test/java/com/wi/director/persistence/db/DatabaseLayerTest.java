/*
 * Checks the database that the app's start opened, reached through the DatabaseManager singleton's
 * session. The first test confirms that four tables exist. It then writes a job and two
 * execution-data rows through the DAOs, resets the session and reads them back through
 * ExecutionDataRepository. The second test links a job to a template, saves the template as the
 * template sync does, and reads it back through JobManager. Both tests share the singleton, so it
 * is shut down after each one.
 */
package com.wi.director.persistence.db;

import static org.junit.Assert.*;

import android.database.Cursor;

import app.director.database.DaoSession;
import app.director.database.JobRecord;
import app.director.database.JoinJobTemplate;
import app.jobs2.JobManager;
import app.jobs2.TemplateSyncManager;
import app.template.JobTemplateModular;
import com.wi.director.dao.generated.InternalJob;
import com.wi.director.dao.generated.InternalTemplateInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The database DirectorApp opened on start: its schema, a job with its execution data, a job's template. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseLayerTest {

    @After
    public void tearDown() {
        DatabaseManager.getInstance().shutdown();
    }

    @Test
    public void storesAndReadsAJobWithItsExecutionData() {
        DaoSession session = DatabaseManager.getInstance().getSession();
        Cursor c = session.getDatabase().rawQuery("SELECT name FROM sqlite_master WHERE name IN"
                + " ('JOB','EXECUTION_DATA','BASE_STEP','FAST_USER')", null);
        // sqlite_master also lists indexes and views, but only these four names are matched, so 4
        // means every one of them is present.
        assertEquals(4, c.getCount());
        c.close();

        InternalJob job = new InternalJob();
        job.setId("job-1");
        job.setTitle("Pump inspection");
        job.setTeamId("team-1");
        job.setTeamName("Team one");
        job.setTemplateName("Inspection");
        session.jobDao().insert(job);
        // Two rows for the same job and step: a text value for field-1 at time 1000, and below it
        // a step completion with no field at time 2000 with an elapsed user time of 5.
        session.executionDataDao().insert(ExecutionDataRepository.createExecutionData("job-1", "step-1", "jbs-1",
                "field-1", ExecutionData.createData(app.model.ExecutionData.textValue("42 bar"), null, "user-1", 1000L),
                0, "device-1", 0, true));
        session.executionDataDao().insert(ExecutionDataRepository.createExecutionData("job-1", "step-1", "jbs-1",
                null, ExecutionData.stepComplete(true, "user-1", 2000L, 5L), 7, "device-1", 3, false));
        session.resetAll();

        assertEquals("Pump inspection", ((InternalJob) session.jobDao().load("job-1")).getTitle());
        JobRecord field = ExecutionDataRepository.findLatestExecutionData(session, "job-1", "jbs-1", "field-1", StepState.DATA);
        assertEquals("user-1", field.getValue().getUpdatedBy());
        assertEquals("42 bar", field.getValue().getData().getTextValue());
        // A null field id looks up the step-level row, which is the completion written second.
        JobRecord step = ExecutionDataRepository.findLatestExecutionData(session, "job-1", "jbs-1", null, StepState.STEP_COMPLETE);
        assertTrue(step.getValue().isStepComplete());
        assertEquals(5L, step.getValue().getElapsedDurationUser());
        // Only one of the two rows written above counts as dirty.
        assertEquals(1, ExecutionDataRepository.getDirtyExecutionData(session).size());
    }

    @Test
    public void aNewlySyncedTemplateIsReadAsItsJobsTemplateInfo() {
        // Links job-1 to tpl-1, so the lookup for job-1 below has a template to return.
        DatabaseManager.getInstance().getSession().insert(new JoinJobTemplate("job-1", "tpl-1", 0));
        TemplateSyncManager.getInstance().saveTemplateDetails(new JobTemplateModular().setId("tpl-1")
                .setTitle("Pump service").setTeamId("team-1"), false); // a new row, as the template sync stores it
        // the session still holds the saved object; JobManager.startInstantJob casts each of these
        Object info = JobManager.getInstance().getJobTemplateInfos("job-1").get(0);
        // The assertion message is the actual class name, so a failure shows which type came back
        // instead.
        assertTrue(info.getClass().getName(), info instanceof InternalTemplateInfo);
    }
}
