/*
 * Maps JobParameters entities to rows of INTERNAL_SNAPSHOT_DATA_SHEET_MAP through greenDAO, keyed
 * by the string from getName. On write, bindValues puts getName, getType and the serialized
 * parameters into the three columns in that order. On read, both readEntity forms take the same
 * three columns from a cursor offset and pass the blob back through the same MapSerializer.
 * getKey, readKey and updateKeyAfterInsert all resolve to that first column, so the key greenDAO
 * tracks an entity by and the stored primary key are the same string.
 */
package com.wi.director.dao.generated;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import app.director.database.DaoSession;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class InternalSnapshotDataSheetMapDao extends AbstractDao<JobParameters, String> {
    public static final String TABLENAME = "INTERNAL_SNAPSHOT_DATA_SHEET_MAP";
    /**
     * One serializer instance serves both directions, so bytes written by bindValues are decoded
     * by the same converter in readEntity.
     */
    private final JobParameters.MapSerializer dataSheetValueMapConverter = new JobParameters.MapSerializer();

    public static class Properties {
        /**
         * The leading number is the column ordinal used for cursor offsets and bind order, and
         * true marks this column as the primary key.
         */
        public static final Property JobBaseStepId = new Property(0, String.class, "jobBaseStepId", true, "JOB_BASE_STEP_ID");
        public static final Property RootJobBaseStepId = new Property(1, String.class, "rootJobBaseStepId", false, "ROOT_JOB_BASE_STEP_ID");
        public static final Property DataSheetValueMap = new Property(2, byte[].class, "dataSheetValueMap", false, "DATA_SHEET_VALUE_MAP");
    }


    public InternalSnapshotDataSheetMapDao(DaoConfig daoConfig, DaoSession daoSession) {
        super(daoConfig, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true every statement gets "IF NOT EXISTS ", so running this on an
        // existing schema leaves the table and both indexes as they are; with false a second call
        // fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"INTERNAL_SNAPSHOT_DATA_SHEET_MAP\" (" + //
                "\"JOB_BASE_STEP_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: jobBaseStepId
                "\"ROOT_JOB_BASE_STEP_ID\" TEXT NOT NULL ," + // 1: rootJobBaseStepId
                "\"DATA_SHEET_VALUE_MAP\" BLOB NOT NULL );"); // 2: dataSheetValueMap
        db.execSQL("CREATE INDEX " + constraint + "IDX_INTERNAL_SNAPSHOT_DATA_SHEET_MAP_JOB_BASE_STEP_ID "
            + "ON \"INTERNAL_SNAPSHOT_DATA_SHEET_MAP\" (\"JOB_BASE_STEP_ID\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_INTERNAL_SNAPSHOT_DATA_SHEET_MAP_ROOT_JOB_BASE_STEP_ID "
                + "ON \"INTERNAL_SNAPSHOT_DATA_SHEET_MAP\" (\"ROOT_JOB_BASE_STEP_ID\" ASC);");

    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, JobParameters entity) {
        // greenDAO reuses prepared statements, so clearing first keeps values from a previous
        // entity out of this row.
        stmt.clearBindings();

        // Bind positions 1 to 3 follow the table's column order, so getName lands in
        // JOB_BASE_STEP_ID and getType in ROOT_JOB_BASE_STEP_ID; both columns are NOT NULL.
        stmt.bindString(1, entity.getName());
        stmt.bindString(2, entity.getType());
        // Always bound with no null check, matching the NOT NULL BLOB column.
        stmt.bindBlob(3, this.dataSheetValueMapConverter.serialize(entity.getParameters()));
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, JobParameters entity) {
        stmt.clearBindings();

        stmt.bindString(1, entity.getName());
        stmt.bindString(2, entity.getType());
        stmt.bindBlob(3, this.dataSheetValueMapConverter.serialize(entity.getParameters()));
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is column 0 relative to offset; with offset 3 in a joined query this reads
        // cursor column 3.
        return cursor.getString(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public JobParameters readEntity(Cursor cursor, int offset) {
        JobParameters entity = new JobParameters(
                cursor.getString(offset + 0), // jobBaseStepId
                cursor.getString(offset + 1), // rootJobBaseStepId
                this.dataSheetValueMapConverter.deserialize(cursor.getBlob(offset + 2)) // dataSheetValueMap
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, JobParameters entity, int offset) {
        entity.setName(cursor.getString(offset + 0));
        entity.setType(cursor.getString(offset + 1));
        entity.setParameters(this.dataSheetValueMapConverter.deserialize(cursor.getBlob(offset + 2)));
    }

    @Override
    protected final String updateKeyAfterInsert(JobParameters entity, long rowId) {
        // The key is a string held by the entity, so the SQLite row id is ignored and getName is
        // returned.
        return entity.getName();
    }

    @Override
    public String getKey(JobParameters entity) {
        if (entity != null) {
            return entity.getName();
        } else {
            return null;
        }
    }

    @Override
    protected boolean hasKey(JobParameters entity) {
        // greenDAO uses this to tell stored entities from new ones, for example when save chooses
        // between update and insert.
        return getKey(entity) != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
