/*
 * Maps JobPointer entities to rows of the InternalJobPtr SQLite table for greenDAO's AbstractDao.
 * The Properties constants, createTable's column list, the bind methods and the cursor readers
 * share one column order, id at 0 through jobType at 6, so statement parameter n holds cursor
 * column n-1. The untyped overrides cast to JobPointer and delegate to typed helpers. On insert,
 * greenDAO binds values through bindValues and then passes the new row id to updateKeyAfterInsert,
 * which writes it back into the entity. Attached entities receive the DaoSession held in config.
 */
package com.wi.director.dao.generated;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.director.database.DaoSession;
import app.director.database.JobPointer;

import app.jobs.JobType;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

public class InternalJobPtrDao extends AbstractDao {
    public static final String TABLENAME = "InternalJobPtr";
    /**
     * Used by both bind paths and both read paths, so the integer stored in JOB_TYPE and the
     * JobType read back both depend on this one converter's mapping.
     */
    private final InternalJob.IssueTypeConverter jobTypeConverter = new InternalJob.IssueTypeConverter();
    /**
     * Set once in the constructor and handed to every entity that passes through
     * attachEntityToDao.
     */
    private DaoSession config;

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public void readEntity(Cursor cursor, Object entity, int offset) {
        // Fills an existing entity rather than creating one; offset is the index of the _id column
        // within the cursor row.
        readEntityValues(cursor, (JobPointer) entity, offset);
    }

    @Override
    protected Object updateKeyAfterInsert(Object entity, long rowId) {
        // Receives the row id SQLite assigned on insert and stores it on the entity, so the entity
        // carries its AUTOINCREMENT key afterwards.
        return applyInsertedKey((JobPointer) entity, rowId);
    }

    /**
     * Column metadata: each Property gives ordinal, Java type, property name, primary-key flag and
     * column name, and the ordinals match the cursor offsets used in readEntity.
     */
    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property JobId = new Property(1, String.class, "jobId", false, "JOB_ID");
        public static final Property JobBaseStepId = new Property(2, String.class, "jobBaseStepId", false, "JOB_BASE_STEP_ID");
        public static final Property JobTitle = new Property(3, String.class, "jobTitle", false, "JOB_TITLE");
        public static final Property StepTitle = new Property(4, String.class, "stepTitle", false, "STEP_TITLE");
        /**
         * Primitive boolean matches the NOT NULL IS_STEP_GROUP column and the unconditional bind
         * of 0 or 1.
         */
        public static final Property IsStepGroup = new Property(5, boolean.class, "isStepGroup", false, "IS_STEP_GROUP");
        /**
         * Stored as Integer through jobTypeConverter, not as the JobType itself.
         */
        public static final Property JobType = new Property(6, Integer.class, "jobType", false, "JOB_TYPE");
    }


    public InternalJobPtrDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.config = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // Prefix reused for the table and all three indexes, so with ifNotExists true a repeat
        // call on an existing schema does nothing instead of raising an SQL error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // With _id declared AUTOINCREMENT, a NULL id on insert lets SQLite generate the key;
        // IS_STEP_GROUP is the only other NOT NULL column.
        db.execSQL("CREATE TABLE " + constraint + "\"InternalJobPtr\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"JOB_ID\" TEXT," + // 1: jobId
                "\"JOB_BASE_STEP_ID\" TEXT," + // 2: jobBaseStepId
                "\"JOB_TITLE\" TEXT," + // 3: jobTitle
                "\"STEP_TITLE\" TEXT," + // 4: stepTitle
                "\"IS_STEP_GROUP\" INTEGER NOT NULL ," + // 5: isStepGroup
                "\"JOB_TYPE\" INTEGER);"); // 6: jobType
        db.execSQL("CREATE INDEX " + constraint + "IDX_InternalJobPtr_JOB_ID ON \"InternalJobPtr\" (\"JOB_ID\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_InternalJobPtr_JOB_BASE_STEP_ID ON \"InternalJobPtr\" (\"JOB_BASE_STEP_ID\" ASC);");
        // Makes each (JOB_ID, JOB_BASE_STEP_ID) pair unique, so a second insert with the same pair
        // fails; SQLite treats NULLs as distinct here, so rows with a NULL in either column are
        // not constrained.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_InternalJobPtr_JOB_ID_JOB_BASE_STEP_ID ON \"InternalJobPtr\" (\"JOB_ID\" ASC,\"JOB_BASE_STEP_ID\" ASC);");
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // Drops only the table; SQLite removes its indexes with it.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"InternalJobPtr\"";
        db.execSQL(sql);
    }

    /**
     * Lets the superclass register the entity first, then passes it the session held in config.
     */
    protected final void attachEntityToDao(JobPointer entity) {
        super.attachEntity(entity);
        entity.attach(config);
    }

    protected final void bindValuesToDatabaseStatement(DatabaseStatement stmt, JobPointer entity) {
        // Clearing first means any parameter skipped below for a null value binds as SQL NULL
        // instead of keeping the previous entity's value.
        stmt.clearBindings();

        // A null id leaves parameter 1 NULL, which on insert lets SQLite assign the key.
        Long id = entity.getPointerId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        // JOB_ID comes from getCode() and, below, JOB_BASE_STEP_ID from getProjectKey(), JOB_TITLE
        // from getLabel() and STEP_TITLE from getDescription().
        String jobId = entity.getCode();
        if (jobId != null) {
            stmt.bindString(2, jobId);
        }

        String jobBaseStepId = entity.getProjectKey();
        if (jobBaseStepId != null) {
            stmt.bindString(3, jobBaseStepId);
        }

        String jobTitle = entity.getLabel();
        if (jobTitle != null) {
            stmt.bindString(4, jobTitle);
        }

        String stepTitle = entity.getDescription();
        if (stepTitle != null) {
            stmt.bindString(5, stepTitle);
        }
        // Always bound because the column is NOT NULL: isActive() true gives 1, false gives 0.
        stmt.bindLong(6, entity.isActive() ? 1L : 0L);

        JobType jobType = entity.getSchedule();
        if (jobType != null) {
            // Parameter 7 stays NULL when getSchedule() is null; otherwise the converter supplies
            // the stored number.
            stmt.bindLong(7, jobTypeConverter.convertToDatabaseValue(jobType));
        }
    }


    @Override
    protected void attachEntity(Object entity) {
        attachEntityToDao((JobPointer) entity);
    }


    @Override
    protected void bindValues(SQLiteStatement stmt, Object entity) {
        // greenDAO calls this overload with Android's SQLiteStatement; it must bind the same
        // values as the DatabaseStatement overload below.
        bindValuesToStatement(stmt, (JobPointer) entity);
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, Object entity) {
        bindValuesToDatabaseStatement(stmt, (JobPointer) entity);
    }

    /**
     * Same binding sequence as bindValuesToDatabaseStatement but for SQLiteStatement, so a column
     * change has to be made in both.
     */
    protected final void bindValuesToStatement(SQLiteStatement stmt, JobPointer entity) {
        stmt.clearBindings();

        Long id = entity.getPointerId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String jobId = entity.getCode();
        if (jobId != null) {
            stmt.bindString(2, jobId);
        }

        String jobBaseStepId = entity.getProjectKey();
        if (jobBaseStepId != null) {
            stmt.bindString(3, jobBaseStepId);
        }

        String jobTitle = entity.getLabel();
        if (jobTitle != null) {
            stmt.bindString(4, jobTitle);
        }

        String stepTitle = entity.getDescription();
        if (stepTitle != null) {
            stmt.bindString(5, stepTitle);
        }
        stmt.bindLong(6, entity.isActive() ? 1L : 0L);

        JobType jobType = entity.getSchedule();
        if (jobType != null) {
            stmt.bindLong(7, jobTypeConverter.convertToDatabaseValue(jobType));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Checks isNull first so a NULL _id yields null instead of a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public JobPointer readEntity(Cursor cursor, int offset) {
        // Builds a new entity with constructor arguments in column order, null-checking each
        // nullable column before reading it.
        JobPointer entity = new JobPointer(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // jobId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // jobBaseStepId
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // jobTitle
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // stepTitle
                cursor.getShort(offset + 5) != 0, // isStepGroup
                cursor.isNull(offset + 6) ? null : jobTypeConverter.convertToEntityProperty(cursor.getInt(offset + 6)) // jobType
        );
        return entity;
    }

    public void readEntityValues(Cursor cursor, JobPointer entity, int offset) {
        // Mirrors readEntity(Cursor, int) through setters and overwrites every field, including
        // the key.
        entity.setPointerId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setProjectKey(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLabel(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDescription(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // Any nonzero stored value reads as true, e.g. 1 gives true and 0 gives false.
        entity.setActive(cursor.getShort(offset + 5) != 0);
        entity.setSchedule(cursor.isNull(offset + 6) ? null : jobTypeConverter.convertToEntityProperty(cursor.getInt(offset + 6)));
    }

    protected final Long applyInsertedKey(JobPointer entity, long rowId) {
        entity.setPointerId(rowId);
        return rowId;
    }


    public Long getEntityKey(JobPointer entity) {
        // A null entity gives a null key instead of a NullPointerException.
        return entity != null ? entity.getPointerId() : null;
    }


    @Override
    public Object getKey(Object entity) {
        return getEntityKey((JobPointer) entity);
    }

    @Override
    protected boolean hasKey(Object entity) {
        // An entity whose pointer id is null counts as not yet stored.
        return getKey(entity) != null;
    }
}
