/*
 * Runs DatabaseManager.upgradeTables over in-memory databases that start from today's schema
 * holding one job. Each test first adds back by hand the old columns it needs. After each upgrade
 * the test inspects the result with raw SQL through count, and by loading the job through a new
 * DAO session on the same connection. The manager singleton is shut down after each test.
 */
package com.wi.director.persistence.db;

import static org.junit.Assert.*;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import abac.AbacAttribute;
import app.director.database.DirectorDaoRegistry;
import app.director.database.RecordListCodec;
import com.wi.director.dao.generated.InternalJob;

import org.greenrobot.greendao.database.StandardDatabase;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/**
 * Upgrading 71 to 85 rebuilds JOB with its rows and drops only the empty dirty document; upgrading
 * 60 to 61 moves a job's attributes into their own table; upgrading 41 to 42 keeps the jobs.
 */
@RunWith(RobolectricTestRunner.class)
public class DatabaseUpgradeTest {

    @After
    public void tearDown() {
        DatabaseManager.getInstance().shutdown();
    }

    /**
     * Returns the first column of the first row, so it suits single-value queries such as
     * COUNT(*), which always yield one row.
     */
    private static long count(SQLiteDatabase db, String sql) {
        Cursor c = db.rawQuery(sql, null);
        c.moveToFirst();
        long n = c.getLong(0);
        c.close();
        return n;
    }

    /** Today's tables on raw, with the job job-1 in JOB. */
    private static StandardDatabase tablesWithAJob(SQLiteDatabase raw) {
        // The greenDAO wrapper and the raw handle share one connection, so rows written through
        // DAOs are seen by the raw queries and the other way round.
        StandardDatabase db = new StandardDatabase(raw);
        DirectorDaoRegistry.createTables(db, false);
        InternalJob job = new InternalJob();
        job.setId("job-1");
        job.setTitle("Pump inspection");
        job.setTeamId("team-1");
        job.setTeamName("Team one");
        job.setTemplateName("Inspection");
        new DirectorDaoRegistry(db).newSession().jobDao().insert(job);
        return db;
    }

    @Test
    public void upgradeFrom71KeepsJobsAndGoodDocuments() {
        // A null path gives an in-memory database that is gone once it is closed.
        SQLiteDatabase raw = SQLiteDatabase.create(null);
        StandardDatabase db = tablesWithAJob(raw);
        raw.execSQL("ALTER TABLE JOB ADD COLUMN IS_MESH_ENABLED INTEGER"); // dropped by step 72
        // Two dirty local documents, each given as a local id and a checksum, both attached to
        // job-1 by a link row.
        for (String[] d : new String[][]{{"bad", "d41d8cd98f00b204e9800998ecf8427e"}, {"ok", "9e10"}}) {
            raw.execSQL("INSERT INTO INTERNAL_DOCUMENT (LOCAL_ID, NAME, JOB_ID, CHECKSUM, SIZE, IS_PENDING,"
                    + " IS_JOB_DOCUMENT, IS_FROM_TEMPLATE, IS_LOCAL, DIRTY, CREATED_AT)"
                    + " VALUES (?, 'a.pdf', 'job-1', ?, 0, 0, 1, 0, 1, 1, 0)", d);
            raw.execSQL("INSERT INTO DOCUMENT_JOB_LINK VALUES (?, 'job-1', 0)", new Object[]{d[0]});
        }

        DatabaseManager manager = DatabaseManager.getInstance();
        // Upgrades from version 71 to 85 over the data written above, in place on the same
        // connection.
        manager.upgradeTables(db, 71, 85);

        assertFalse(manager.isCorrupted());
        assertEquals(0, count(raw, "SELECT COUNT(*) FROM pragma_table_info('JOB') WHERE name='IS_MESH_ENABLED'"));
        InternalJob back = (InternalJob) new DirectorDaoRegistry(db).newSession().jobDao().load("job-1");
        assertEquals("Pump inspection", back.getTitle());
        assertEquals(1, count(raw, "SELECT COUNT(*) FROM INTERNAL_DOCUMENT JOIN DOCUMENT_JOB_LINK"
                + " ON DOCUMENT_LOCAL_ID = LOCAL_ID WHERE LOCAL_ID = 'ok'"));
        // One document row plus its one link row makes 2, so the bad document lost both of its
        // rows while ok kept both.
        assertEquals(2, count(raw, "SELECT (SELECT COUNT(*) FROM INTERNAL_DOCUMENT) + (SELECT COUNT(*) FROM DOCUMENT_JOB_LINK)"));
        raw.close();
    }

    @Test
    public void upgradeFrom41KeepsJobs() {
        SQLiteDatabase raw = SQLiteDatabase.create(null);
        StandardDatabase db = tablesWithAJob(raw);

        DatabaseManager.getInstance().upgradeTables(db, 41, 42);

        InternalJob back = (InternalJob) new DirectorDaoRegistry(db).newSession().jobDao().load("job-1");
        assertEquals("Pump inspection", back.getTitle());
        // The upgrade must leave no table named temp_job behind.
        assertEquals(0, count(raw, "SELECT COUNT(*) FROM sqlite_master WHERE name = 'temp_job'"));
        raw.close();
    }

    @Test
    public void upgradeFrom60MovesAJobsAttributesIntoTheirTable() {
        SQLiteDatabase raw = SQLiteDatabase.create(null);
        StandardDatabase db = tablesWithAJob(raw);
        AbacAttribute site = new AbacAttribute();
        site.id = "site";
        site.label = "Site";
        raw.execSQL("ALTER TABLE JOB ADD COLUMN ATTRIBUTES BLOB"); // moved out by step 61
        // The column holds the one-attribute list as RecordListCodec bytes.
        raw.execSQL("UPDATE JOB SET ATTRIBUTES = ?",
                new Object[]{new RecordListCodec().toBytes(Collections.singletonList(site))});

        DatabaseManager.getInstance().upgradeTables(db, 60, 61);

        // The attribute reappears as a row keyed by the job's id, with its attribute id and label
        // copied over.
        assertEquals(1, count(raw, "SELECT COUNT(*) FROM INTERNAL_ABAC_ATTRIBUTE_ENTRY"
                + " WHERE RESOURCE_ID = 'job-1' AND ATTRIBUTE_ID = 'site' AND LABEL = 'Site'"));
        raw.close();
    }
}
