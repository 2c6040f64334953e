/*
 * Maps closure rows, each a parent step id, a child step id and an integer level, to the
 * STEP_CLOSURE_ENTRY table. The table has no primary key: getEntryKey, readKey and getEntryKeyOf
 * always return null, so hasKey is false for every entity and rows are identified by their column
 * values alone. Reads always build a Closure, typed as CodedCount, while the bind methods accept
 * any CodedCount.
 */
package com.wi.director.dao.generated;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.director.database.Closure;
import app.director.database.CodedCount;
import app.director.database.DaoSession;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "STEP_CLOSURE_ENTRY".
 */
public class StepClosureEntryDao extends AbstractDao {

    public static final String TABLENAME = "STEP_CLOSURE_ENTRY";

    /**
     * Properties of entity CodedCount.
     */
    public static class Properties {
        public final static Property ParentBaseStepId = new Property(0, String.class, "parentBaseStepId", false, "PARENT_BASE_STEP_ID");
        public final static Property ChildBaseStepId = new Property(1, String.class, "childBaseStepId", false, "CHILD_BASE_STEP_ID");
        public final static Property Level = new Property(2, int.class, "level", false, "LEVEL");
    }


    public StepClosureEntryDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The prefix covers the table and all three CREATE INDEX statements.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"STEP_CLOSURE_ENTRY\" (" +
                "\"PARENT_BASE_STEP_ID\" TEXT," + // 0: parentBaseStepId
                "\"CHILD_BASE_STEP_ID\" TEXT," + // 1: childBaseStepId
                "\"LEVEL\" INTEGER NOT NULL );"); // 2: level
        // The separate single-column indexes serve lookups by parent alone or by child alone.
        db.execSQL("CREATE INDEX " + constraint + "IDX_STEP_CLOSURE_ENTRY_PARENT_BASE_STEP_ID" +
                " ON \"STEP_CLOSURE_ENTRY\" (\"PARENT_BASE_STEP_ID\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_STEP_CLOSURE_ENTRY_CHILD_BASE_STEP_ID" +
                " ON \"STEP_CLOSURE_ENTRY\" (\"CHILD_BASE_STEP_ID\" ASC);");
        // Allows at most one row per (parent, child) pair, so inserting the same pair again fails
        // with a UNIQUE constraint error. SQLite treats NULLs as distinct here, so rows whose
        // parent or child id is NULL are not held to this rule.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_STEP_CLOSURE_ENTRY_PARENT_BASE_STEP_ID_CHILD_BASE_STEP_ID" +
                " ON \"STEP_CLOSURE_ENTRY\" (\"PARENT_BASE_STEP_ID\" ASC,\"CHILD_BASE_STEP_ID\" ASC);");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    public Void getEntryKey(CodedCount entity) {
        // Always null, because the table defines no key column.
        return null;
    }

    @Override
    public CodedCount readEntity(Cursor cursor, int offset) {
        // Parent and child ids may be NULL and are checked with isNull; LEVEL is NOT NULL and is
        // read directly.
        return new Closure(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // parentBaseStepId
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // childBaseStepId
                cursor.getInt(offset + 2) // level
        );
    }

    public void readEntity(Cursor cursor, CodedCount entity, int offset) {
        entity.setParentBaseStepId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setChildBaseStepId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLevel(cursor.getInt(offset + 2));
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }

    @Override
    public Object getKey(Object entity) {
        return getEntryKey((CodedCount) entity);
    }

    @Override
    protected boolean hasKey(Object entity) {
        // getKey always yields null here, so this is always false.
        return getKey(entity) != null;
    }

    @Override
    protected void bindValues(SQLiteStatement statement, Object entity) {
        bindValues(statement, (CodedCount) entity);
    }

    @Override
    protected void bindValues(DatabaseStatement statement, Object entity) {
        bindInsertValues(statement, (CodedCount) entity);
    }

    @Override
    public void readEntity(Cursor cursor, Object entity, int offset) {
        readEntity(cursor, (CodedCount) entity, offset);
    }

    protected final void bindValues(final SQLiteStatement stmt, CodedCount entity) {
        // After clearBindings a null parent or child id stays bound as NULL, while level is always
        // bound; for example, an entry with parent "p", a null child and level 2 binds "p", NULL,
        // 2.
        stmt.clearBindings();

        String parentBaseStepId = entity.getParentBaseStepId();
        if (parentBaseStepId != null) {
            stmt.bindString(1, parentBaseStepId);
        }

        String childBaseStepId = entity.getChildBaseStepId();
        if (childBaseStepId != null) {
            stmt.bindString(2, childBaseStepId);
        }
        stmt.bindLong(3, entity.getLevel());
    }

    protected final void bindInsertValues(final DatabaseStatement stmt, CodedCount entity) {
        // Binds the same three parameters in the same order as the SQLiteStatement version above.
        stmt.clearBindings();

        String parentBaseStepId = entity.getParentBaseStepId();
        if (parentBaseStepId != null) {
            stmt.bindString(1, parentBaseStepId);
        }

        String childBaseStepId = entity.getChildBaseStepId();
        if (childBaseStepId != null) {
            stmt.bindString(2, childBaseStepId);
        }
        stmt.bindLong(3, entity.getLevel());
    }

    @Override
    protected Object updateKeyAfterInsert(Object entity, long rowId) {
        // With no key column there is nothing to derive from rowId, so null is returned and the
        // entity is left unchanged.
        return getEntryKeyOf((CodedCount) entity, rowId);
    }
    
    protected final Void getEntryKeyOf(CodedCount entity, long rowId) { 
        return null; 
    }

}
