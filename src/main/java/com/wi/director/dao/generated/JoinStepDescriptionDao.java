/*
 * Maps rows of the JOIN_STEP_DESCRIPTION table to and from Reading objects for greenDAO's
 * AbstractDao. The three columns are _id, STEP_ID text and DESCRIPTION_ID integer, and every
 * method uses the same positions: _id goes through the start accessors, STEP_ID through label and
 * DESCRIPTION_ID through end. The base class calls the Object-typed overrides, which cast to
 * Reading and forward to the typed versions. start acts as the key and receives the row id after
 * an insert.
 */
package com.wi.director.dao.generated;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.director.database.DaoSession;
import app.director.database.Reading;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

/** DAO for table "JOIN_STEP_DESCRIPTION". */
public class JoinStepDescriptionDao extends AbstractDao {

    public static final String TABLENAME = "JOIN_STEP_DESCRIPTION";

    /** Properties of entity Reading. Can be used for referencing column names. */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property StepId = new Property(1, String.class, "stepId", false, "STEP_ID");
        public final static Property DescriptionId = new Property(2, Long.class, "descriptionId", false, "DESCRIPTION_ID");
    }

    public JoinStepDescriptionDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The prefix lets a repeat call with true skip a table that already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is INTEGER PRIMARY KEY without AUTOINCREMENT, so SQLite picks one more than the
        // current largest id and may reuse the id of a deleted highest row.
        db.execSQL("CREATE TABLE " + constraint + "\"JOIN_STEP_DESCRIPTION\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," +
                "\"STEP_ID\" TEXT," +
                "\"DESCRIPTION_ID\" INTEGER);");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Object entity) {
        bindValues(stmt, (Reading) entity);
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, Object entity) {
        bindValues(stmt, (Reading) entity);
    }

    protected final void bindValues(DatabaseStatement stmt, Reading entity) {
        // Clearing first lets null fields skipped below reach the database as NULL.
        stmt.clearBindings();

        // A null start leaves _id unbound, so SQLite assigns the row id itself.
        Long id = entity.getStart();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String stepId = entity.getLabel();
        if (stepId != null) {
            stmt.bindString(2, stepId);
        }

        // DESCRIPTION_ID is an integer column, so end is bound with bindLong and read back with
        // getLong.
        Long descriptionId = entity.getEnd();
        if (descriptionId != null) {
            stmt.bindLong(3, descriptionId);
        }
    }

    /**
     * Same bindings as the DatabaseStatement overload; the two must match position for position.
     */
    protected final void bindValues(SQLiteStatement stmt, Reading entity) {
        stmt.clearBindings();

        Long id = entity.getStart();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String stepId = entity.getLabel();
        if (stepId != null) {
            stmt.bindString(2, stepId);
        }

        Long descriptionId = entity.getEnd();
        if (descriptionId != null) {
            stmt.bindLong(3, descriptionId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Reading readEntity(Cursor cursor, int offset) {
        // The argument order follows the table's column order, and each isNull test maps NULL to a
        // Java null.
        Reading entity = new Reading(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),       // start -> id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),     // label -> stepId
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2)        // end -> descriptionId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Object entity, int offset) {
        readEntity(cursor, (Reading) entity, offset);
    }

    /**
     * Refreshes an existing Reading in place from the cursor, using the same offsets.
     */
    public void readEntity(Cursor cursor, Reading typedEntity, int offset) {
        typedEntity.setStart(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        typedEntity.setLabel(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        typedEntity.setEnd(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
    }

    @Override
    protected Object updateKeyAfterInsert(Object entity, long keyValue) {
        return assignKey((Reading) entity, keyValue);
    }

    /**
     * After an insert, the new row id goes into start, so rowId 7 makes getStart() return 7.
     */
    protected final Long assignKey(Reading typedEntity, long keyValue) {
        typedEntity.setStart(keyValue);
        return keyValue;
    }

    @Override
    public Object getKey(Object entity) {
        return getKey((Reading) entity);
    }

    @Override
    protected boolean hasKey(Object entity) {
        // True only when start is non-null.
        return getKey(entity) != null;
    }

    public Long getKey(Reading entity) {
        return entity != null ? entity.getStart() : null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
