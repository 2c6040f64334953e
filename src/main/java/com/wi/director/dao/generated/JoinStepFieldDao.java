/*
 * Maps rows of the JOIN_STEP_FIELD table to and from StringPair objects for greenDAO's
 * AbstractDao. The table has only two text columns, STEP_ID, which goes through first, and
 * FIELD_ID, which goes through second, with a unique index over the pair and no primary key. Every
 * key method returns null, so hasKey is false for every entity and the rowId passed after an
 * insert is discarded.
 */
package com.wi.director.dao.generated;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.director.database.DaoSession;
import app.director.database.StringPair;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

/** DAO for table "JOIN_STEP_FIELD". */
public class JoinStepFieldDao extends AbstractDao {

    public static final String TABLENAME = "JOIN_STEP_FIELD";

    /** Properties of entity StringPair. Can be used for referencing column names. */
    public static class Properties {
        public final static Property StepId = new Property(0, String.class, "stepId", false, "STEP_ID");
        public final static Property FieldId = new Property(1, String.class, "fieldId", false, "FIELD_ID");
    }

    public JoinStepFieldDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With false, the call fails if the table or the index already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"JOIN_STEP_FIELD\" (" +
                "\"STEP_ID\" TEXT," +
                "\"FIELD_ID\" TEXT);");
        // Rejects a second identical (STEP_ID, FIELD_ID) pair unless one of them is NULL, because
        // SQLite treats NULLs as distinct in unique indexes.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_JOIN_STEP_FIELD_STEP_ID_FIELD_ID ON \"JOIN_STEP_FIELD\" (\"STEP_ID\" ASC,\"FIELD_ID\" ASC);");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Object entity) {
        bindValues(stmt, (StringPair) entity);
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, Object entity) {
        bindValues(stmt, (StringPair) entity);
    }

    protected final void bindValues(DatabaseStatement stmt, StringPair entity) {
        // Clearing earlier bindings ensures a null first or second is stored as NULL.
        stmt.clearBindings();

        String stepId = entity.getFirst();
        if (stepId != null) {
            stmt.bindString(1, stepId);
        }

        String fieldId = entity.getSecond();
        if (fieldId != null) {
            stmt.bindString(2, fieldId);
        }
    }

    /**
     * Must bind exactly like the DatabaseStatement overload above.
     */
    protected final void bindValues(SQLiteStatement stmt, StringPair entity) {
        stmt.clearBindings();

        String stepId = entity.getFirst();
        if (stepId != null) {
            stmt.bindString(1, stepId);
        }

        String fieldId = entity.getSecond();
        if (fieldId != null) {
            stmt.bindString(2, fieldId);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null; // pas de clé primaire
    }

    @Override
    public StringPair readEntity(Cursor cursor, int offset) {
        // Column 0 becomes first and column 1 becomes second, both relative to offset, with NULL
        // read as null.
        StringPair entity = new StringPair(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0),     // stepId -> first
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1)      // fieldId -> second
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Object entity, int offset) {
        readEntity(cursor, (StringPair) entity, offset);
    }

    /**
     * Refills both fields of an existing StringPair in the same order.
     */
    public void readEntity(Cursor cursor, StringPair typedEntity, int offset) {
        typedEntity.setFirst(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        typedEntity.setSecond(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    protected Object updateKeyAfterInsert(Object entity, long keyValue) {
        return assignKey((StringPair) entity, keyValue);
    }

    protected final Void assignKey(StringPair entity, long keyValue) {
        return null; // pas de clé auto-générée
    }

    @Override
    public Object getKey(Object entity) {
        return getKey((StringPair) entity);
    }

    @Override
    protected boolean hasKey(Object entity) {
        // getKey returns null for every StringPair, so this is always false.
        return getKey(entity) != null;
    }

    public Void getKey(StringPair entity) {
        return null; // pas de clé primaire
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
