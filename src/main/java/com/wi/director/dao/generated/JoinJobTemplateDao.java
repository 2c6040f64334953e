/*
 * Maps rows of the JOIN_JOB_TEMPLATE table to and from JoinJobTemplate entities for greenDAO's
 * AbstractDao. The table has no primary-key column: JOB_ID and TEMPLATE_ID are nullable text, and
 * SORT_ORDER is a NOT NULL integer. A unique index covers all three. Every key method returns
 * null, so hasKey is false for every entity and the rowId passed after an insert is dropped. Rows
 * are distinguished by their column values alone.
 */
package com.wi.director.dao.generated;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.director.database.DaoSession;
import app.director.database.JoinJobTemplate;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

/** DAO for table "JOIN_JOB_TEMPLATE". */
public class JoinJobTemplateDao extends AbstractDao {

    public static final String TABLENAME = "JOIN_JOB_TEMPLATE";

    /** Properties of entity JoinJobTemplate. Can be used for referencing column names. */
    public static class Properties {
        public final static Property JobId = new Property(0, String.class, "jobId", false, "JOB_ID");
        public final static Property TemplateId = new Property(1, String.class, "templateId", false, "TEMPLATE_ID");
        public final static Property SortOrder = new Property(2, int.class, "sortOrder", false, "SORT_ORDER");
    }

    public JoinJobTemplateDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Builds both the table and its unique index with the same prefix, so a repeat call with
        // true leaves an existing schema untouched.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"JOIN_JOB_TEMPLATE\" (" +
                "\"JOB_ID\" TEXT," +
                "\"TEMPLATE_ID\" TEXT," +
                "\"SORT_ORDER\" INTEGER NOT NULL );");
        // Blocks a second row with the same job, template and sort order; SQLite treats NULLs as
        // distinct here, so a row with a null id does not collide.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_JOIN_JOB_TEMPLATE_JOB_ID_TEMPLATE_ID_SORT_ORDER ON \"JOIN_JOB_TEMPLATE\" (\"JOB_ID\" ASC,\"TEMPLATE_ID\" ASC,\"SORT_ORDER\" ASC);");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Object entity) {
        bindValues(stmt, (JoinJobTemplate) entity);
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, Object entity) {
        bindValues(stmt, (JoinJobTemplate) entity);
    }

    protected final void bindValues(DatabaseStatement stmt, JoinJobTemplate entity) {
        // Clearing first makes a null jobId or templateId bind as NULL rather than reusing an
        // earlier value.
        stmt.clearBindings();

        String jobId = entity.getJobId();
        if (jobId != null) {
            stmt.bindString(1, jobId);
        }

        String templateId = entity.getTemplateId();
        if (templateId != null) {
            stmt.bindString(2, templateId);
        }

        // getSortOrder is bound without a null check, matching the int property type and the NOT
        // NULL column.
        stmt.bindLong(3, entity.getSortOrder());
    }

    /**
     * Keep in step with the DatabaseStatement overload above.
     */
    protected final void bindValues(SQLiteStatement stmt, JoinJobTemplate entity) {
        stmt.clearBindings();

        String jobId = entity.getJobId();
        if (jobId != null) {
            stmt.bindString(1, jobId);
        }

        String templateId = entity.getTemplateId();
        if (templateId != null) {
            stmt.bindString(2, templateId);
        }

        stmt.bindLong(3, entity.getSortOrder());
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null; // pas de clé primaire
    }

    @Override
    public JoinJobTemplate readEntity(Cursor cursor, int offset) {
        // sortOrder is read with getInt and no isNull test because the column is NOT NULL;
        // positions are relative to offset, so the row id is never read.
        JoinJobTemplate entity = new JoinJobTemplate(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0),     // jobId
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),     // templateId
                cursor.getInt(offset + 2)                                            // sortOrder
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Object entity, int offset) {
        readEntity(cursor, (JoinJobTemplate) entity, offset);
    }

    /**
     * Refills an existing instance in the same column order as the constructor path.
     */
    public void readEntity(Cursor cursor, JoinJobTemplate typedEntity, int offset) {
        typedEntity.setJobId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        typedEntity.setTemplateId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        typedEntity.setSortOrder(cursor.getInt(offset + 2));
    }

    @Override
    protected Object updateKeyAfterInsert(Object entity, long keyValue) {
        // The rowId SQLite assigned is passed on, and assignKey drops it, since the entity has no
        // field to hold it.
        return assignKey((JoinJobTemplate) entity, keyValue);
    }

    protected final Void assignKey(JoinJobTemplate entity, long keyValue) {
        return null; // pas de clé auto-générée
    }

    @Override
    public Object getKey(Object entity) {
        return getKey((JoinJobTemplate) entity);
    }

    @Override
    protected boolean hasKey(Object entity) {
        // getKey always returns null here, so this is false for every entity.
        return getKey(entity) != null;
    }

    public Void getKey(JoinJobTemplate entity) {
        return null; // pas de clé primaire
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
