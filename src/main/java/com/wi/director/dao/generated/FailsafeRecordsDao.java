/*
 * Stores JobDetails objects as rows of FAILSAFE_RECORDS, whose SEQ_ID primary key SQLite assigns
 * on insert. The typed overloads do the column work, while the untyped AbstractDao callbacks cast
 * and delegate to them. After an insert, the rowid is written back into the entity through
 * updateKeyAfterInsert. getKey and hasKey then let AbstractDao tell saved entities, which have a
 * non-null key, from unsaved ones.
 */
package com.wi.director.dao.generated;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.director.database.DaoSession;
import app.director.database.JobDetails;

import org.greenrobot.greendao.internal.DaoConfig;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;

import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * Maps FAILSAFE_RECORDS onto JobDetails: parentId is SEQ_ID, sequence is EVENT_DATE, title is
 * TYPE, code is USER_ID, owner is JOB_ID and label is CONTENT.
 */
public class FailsafeRecordsDao extends AbstractDao {

    public static final String TABLENAME = "FAILSAFE_RECORDS";

    public static class Properties {
        public final static Property SeqId = new Property(0, Long.class, "seqId", true, "SEQ_ID");
        public final static Property EventDate = new Property(1, long.class, "eventDate", false, "EVENT_DATE");
        public final static Property Type = new Property(2, String.class, "type", false, "TYPE");
        public final static Property UserId = new Property(3, String.class, "userId", false, "USER_ID");
        public final static Property JobId = new Property(4, String.class, "jobId", false, "JOB_ID");
        public final static Property Content = new Property(5, String.class, "content", false, "CONTENT");
    }

    public FailsafeRecordsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT makes SQLite hand out ever-increasing IDs that are never reused after
        // deletes.
        db.execSQL("CREATE TABLE " + constraint + "\"FAILSAFE_RECORDS\" (" +
                "\"SEQ_ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: seqId
                "\"EVENT_DATE\" INTEGER NOT NULL ," + // 1: eventDate
                "\"TYPE\" TEXT NOT NULL ," + // 2: type
                "\"USER_ID\" TEXT," + // 3: userId
                "\"JOB_ID\" TEXT NOT NULL ," + // 4: jobId
                "\"CONTENT\" TEXT NOT NULL );"); // 5: content
        db.execSQL("CREATE INDEX " + constraint + "IDX_FAILSAFE_RECORDS_SEQ_ID ON \"FAILSAFE_RECORDS\" (\"SEQ_ID\" ASC);");
        // Indexes on USER_ID and JOB_ID serve filtering by either column.
        db.execSQL("CREATE INDEX " + constraint + "IDX_FAILSAFE_RECORDS_USER_ID ON \"FAILSAFE_RECORDS\" (\"USER_ID\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_FAILSAFE_RECORDS_JOB_ID ON \"FAILSAFE_RECORDS\" (\"JOB_ID\" ASC);");
    }

    protected final void bindValues(SQLiteStatement statement, JobDetails entity) {
        // Cleared first because statements are reused; a null seqId or userId then binds NULL
        // rather than a stale value.
        statement.clearBindings();

        Long seqId = entity.getParentId();
        // An unsaved entity has no seqId, which leaves parameter 1 NULL so that SQLite generates
        // the key.
        if (seqId != null) {
            statement.bindLong(1, seqId);
        }
        statement.bindLong(2, entity.getSequence());
        // TYPE, JOB_ID and CONTENT are bound without a null check because the columns are NOT
        // NULL. Title, owner and label must be non-null, since Android's bindString rejects null.
        statement.bindString(3, entity.getTitle());

        String userId = entity.getCode();
        if (userId != null) {
            statement.bindString(4, userId);
        }
        statement.bindString(5, entity.getOwner());
        statement.bindString(6, entity.getLabel());
    }

    @Override
    protected void bindValues(SQLiteStatement statement, Object entity) {
        bindValues(statement, (JobDetails) entity);
    }

    protected final void bindValues(DatabaseStatement statement, JobDetails entity) {
        // Mirrors the SQLiteStatement overload for greenDAO's Database wrapper, with the same
        // non-null requirements for title, owner and label.
        statement.clearBindings();

        Long seqId = entity.getParentId();
        if (seqId != null) {
            statement.bindLong(1, seqId);
        }
        statement.bindLong(2, entity.getSequence());
        statement.bindString(3, entity.getTitle());

        String userId = entity.getCode();
        if (userId != null) {
            statement.bindString(4, userId);
        }
        statement.bindString(5, entity.getOwner());
        statement.bindString(6, entity.getLabel());
    }

    @Override
    protected void bindValues(DatabaseStatement statement, Object entity) {
        bindValues(statement, (JobDetails) entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL SEQ_ID gives a null key rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }
    
    @Override
    public JobDetails readEntity(Cursor cursor, int offset) {
        // TYPE, JOB_ID and CONTENT are read without isNull checks because the schema forbids NULL
        // there; only SEQ_ID and USER_ID may be null. Columns are relative to offset: with offset
        // 2, seqId comes from column 2 and content from column 7.
        JobDetails entity = new JobDetails(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // seqId
            cursor.getLong(offset + 1), // eventDate
            cursor.getString(offset + 2), // type
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // userId
            cursor.getString(offset + 4), // jobId
            cursor.getString(offset + 5) // content
        );
        return entity;
    }
     
    public void readEntity(Cursor cursor, JobDetails entity, int offset) {
        // Overwrites every field of an existing object in place, including setting parentId to
        // null when SEQ_ID is NULL.
        entity.setParentId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSequence(cursor.getLong(offset + 1));
        entity.setTitle(cursor.getString(offset + 2));
        entity.setCode(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setOwner(cursor.getString(offset + 4));
        entity.setLabel(cursor.getString(offset + 5));
     }

    @Override
    public void readEntity(Cursor cursor, Object entity, int offset) {
        readEntity(cursor, (JobDetails) entity, offset);
    }
    
    protected final Long updateKeyAfterInsert(JobDetails entity, long rowId) {
        // Example: an insert that SQLite assigns rowid 42 sets parentId to 42 and returns 42, so
        // later updates and deletes can find the row.
        entity.setParentId(rowId);
        return rowId;
    }

    @Override
    protected Object updateKeyAfterInsert(Object entity, long rowId) {
        return updateKeyAfterInsert((JobDetails) entity, rowId);
    }
    
    public Long getKey(JobDetails entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getParentId();
        } else {
            return null;
        }
    }

    @Override
    public Object getKey(Object entity) {
        return getKey((JobDetails) entity);
    }

    @Override
    protected boolean hasKey(Object entity) {
        // False for entities that were never inserted, since their parentId is still null.
        return getKey(entity) != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Tells AbstractDao that these entities may be updated by key.
        return true;
    }
    
}
