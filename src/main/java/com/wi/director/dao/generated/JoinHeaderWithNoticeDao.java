/*
 * Maps rows of the JOIN_HEADER_WITH_NOTICE table to and from JoinHeaderWithNotice entities for
 * greenDAO's AbstractDao. createTable defines an auto-increment _id plus the text columns
 * JOB_BASE_STEP_ID and NOTICE_ID, with no extra indexes. The base class calls the Object-typed
 * overrides, which cast and forward to the typed overloads. Binding, reading and key handling all
 * share the same order: id at index 0, then jobBaseStepId, then noticeId, and id is the key filled
 * in after insert.
 */
package com.wi.director.dao.generated;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.director.database.DaoSession;
import app.director.database.JoinHeaderWithNotice;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

/** DAO for table "JOIN_HEADER_WITH_NOTICE". */
public class JoinHeaderWithNoticeDao extends AbstractDao {

    public static final String TABLENAME = "JOIN_HEADER_WITH_NOTICE";

    /** Properties of entity JoinHeaderWithNotice. Can be used for referencing column names. */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property JobBaseStepId = new Property(1, String.class, "jobBaseStepId", false, "JOB_BASE_STEP_ID");
        public final static Property NoticeId = new Property(2, String.class, "noticeId", false, "NOTICE_ID");
    }

    public JoinHeaderWithNoticeDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // An empty prefix makes CREATE TABLE fail when the table already exists; the IF NOT EXISTS
        // prefix makes it a no-op.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"JOIN_HEADER_WITH_NOTICE\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"JOB_BASE_STEP_ID\" TEXT," +
                "\"NOTICE_ID\" TEXT);");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Object entity) {
        // A wrong entity type surfaces here as ClassCastException.
        bindValues(stmt, (JoinHeaderWithNotice) entity);
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, Object entity) {
        bindValues(stmt, (JoinHeaderWithNotice) entity);
    }

    protected final void bindValues(DatabaseStatement stmt, JoinHeaderWithNotice entity) {
        // Clearing old bindings makes every null field below reach the database as NULL.
        stmt.clearBindings();

        // With no id yet, position 1 stays NULL and AUTOINCREMENT assigns one; a set id is
        // inserted as given.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String jobBaseStepId = entity.getJobBaseStepId();
        if (jobBaseStepId != null) {
            stmt.bindString(2, jobBaseStepId);
        }

        String noticeId = entity.getNoticeId();
        if (noticeId != null) {
            stmt.bindString(3, noticeId);
        }
    }

    /**
     * Same bindings for the platform SQLiteStatement; a change to one overload has to be made in
     * the other.
     */
    protected final void bindValues(SQLiteStatement stmt, JoinHeaderWithNotice entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String jobBaseStepId = entity.getJobBaseStepId();
        if (jobBaseStepId != null) {
            stmt.bindString(2, jobBaseStepId);
        }

        String noticeId = entity.getNoticeId();
        if (noticeId != null) {
            stmt.bindString(3, noticeId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key at the entity's starting offset, returning null for a NULL _id instead of
        // 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public JoinHeaderWithNotice readEntity(Cursor cursor, int offset) {
        // The constructor argument order must follow the column order in createTable; swapping
        // indexes 1 and 2 would silently swap the two text ids.
        JoinHeaderWithNotice entity = new JoinHeaderWithNotice(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),       // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),     // jobBaseStepId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2)      // noticeId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Object entity, int offset) {
        readEntity(cursor, (JoinHeaderWithNotice) entity, offset);
    }

    /**
     * Reloads all three fields into an existing instance, using the same positions as the
     * constructor path.
     */
    public void readEntity(Cursor cursor, JoinHeaderWithNotice typedEntity, int offset) {
        typedEntity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        typedEntity.setJobBaseStepId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        typedEntity.setNoticeId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected Object updateKeyAfterInsert(Object entity, long keyValue) {
        return assignKey((JoinHeaderWithNotice) entity, keyValue);
    }

    /**
     * Writes the SQLite row id onto the entity so later updates and deletes can find the row by
     * that key.
     */
    protected final Long assignKey(JoinHeaderWithNotice typedEntity, long keyValue) {
        typedEntity.setId(keyValue);
        return keyValue;
    }

    @Override
    public Object getKey(Object entity) {
        return getKey((JoinHeaderWithNotice) entity);
    }

    @Override
    protected boolean hasKey(Object entity) {
        // The key is only present once id is non-null, for example after insert has assigned it.
        return getKey(entity) != null;
    }

    public Long getKey(JoinHeaderWithNotice entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
