/*
 * A greenDAO data access object that maps NotificationRecord entities to rows of the
 * INTERNAL_DEVIATION SQLite table. createTable builds the table and a unique index over its five
 * non-key columns, so two rows with equal field, step group, step, type and job values clash
 * unless a column is null, since SQLite treats nulls as distinct. Reads go through readEntity,
 * which turns the stored integer type back into a DeviationCode; writes go through bindValues in
 * the same column order. After an insert the generated row id is copied back into the entity as
 * its key.
 */
package com.wi.director.dao.generated;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.director.database.DaoSession;
import app.jobs.DeviationCode;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "INTERNAL_DEVIATION".
 */
public class InternalDeviationDao extends AbstractDao<NotificationRecord, Long> {

    public static final String TABLENAME = "INTERNAL_DEVIATION";

    /**
     * Properties of entity NotificationRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal matches the column position in createTable and the cursor offset used by
         * readEntity; the true flag marks the primary key, stored as "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property FieldId = new Property(1, String.class, "fieldId", false, "FIELD_ID");
        public final static Property StepGroupId = new Property(2, String.class, "stepGroupId", false, "STEP_GROUP_ID");
        public final static Property StepId = new Property(3, String.class, "stepId", false, "STEP_ID");
        /**
         * The column is an Integer, while the entity holds a DeviationCode; typeConverter
         * translates between them.
         */
        public final static Property Type = new Property(4, Integer.class, "type", false, "TYPE");
        public final static Property JobId = new Property(5, String.class, "jobId", false, "JOB_ID");
    }


    /**
     * Shared by both readEntity methods and both bindValues methods, so reads and writes use one
     * mapping of codes to integers.
     */
    private final NotificationRecord.KindConverter typeConverter = new NotificationRecord.KindConverter();

    public InternalDeviationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix is applied to the table and the index, so a repeat call with ifNotExists
        // true does not fail on either.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"INTERNAL_DEVIATION\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"FIELD_ID\" TEXT," + // 1: fieldId
                "\"STEP_GROUP_ID\" TEXT," + // 2: stepGroupId
                "\"STEP_ID\" TEXT," + // 3: stepId
                "\"TYPE\" INTEGER," + // 4: type
                "\"JOB_ID\" TEXT);"); // 5: jobId
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_INTERNAL_DEVIATION_FIELD_ID_STEP_GROUP_ID_STEP_ID_TYPE_JOB_ID ON \"INTERNAL_DEVIATION\"" +
                " (\"FIELD_ID\" ASC,\"STEP_GROUP_ID\" ASC,\"STEP_ID\" ASC,\"TYPE\" ASC,\"JOB_ID\" ASC);");
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first entity column, read relative to offset; a null column yields a null
        // key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public NotificationRecord readEntity(Cursor cursor, int offset) {
        // Offset lets the entity columns start later in the cursor; with offset 3, id is read from
        // column 3 and jobId from column 8.
        NotificationRecord entity = new NotificationRecord( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // fieldId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // stepGroupId
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // stepId
                cursor.isNull(offset + 4) ? null : (DeviationCode) typeConverter.fromInteger(cursor.getInt(offset + 4)), // type
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // jobId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, NotificationRecord entity, int offset) {
        // Refreshes an existing entity in place; the setters take the columns in table order, so
        // setBody receives FIELD_ID and setExtra receives JOB_ID.
        entity.setNoteId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0)); // id
        entity.setBody(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1)); // fieldId
        entity.setSender(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2)); // stepGroupId
        entity.setChannel(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3)); // stepId
        // A null TYPE leaves kind null without calling the converter.
        entity.setKind(cursor.isNull(offset + 4) ? null : (DeviationCode) typeConverter.fromInteger(cursor.getInt(offset + 4))); // type
        entity.setExtra(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5)); // jobId
    }

    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(NotificationRecord entity, long rowId) {
        // Writing the row id into the entity lets later updates and deletes find this row.
        entity.setNoteId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(NotificationRecord entity) {
        if (entity != null) {
            return entity.getNoteId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean hasKey(NotificationRecord entity) {
        // An entity without an id counts as not yet stored.
        return getKey(entity) != null;
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement statement, NotificationRecord entity) {
        // Null fields are skipped rather than bound, so clearing first keeps a previous entity's
        // values from staying bound on a reused statement.
        statement.clearBindings();

        Long id = entity.getNoteId();
        if (id != null) {
            // A null id leaves parameter 1 as NULL, so AUTOINCREMENT picks the key; bind indexes
            // are one-based, one past each property ordinal.
            statement.bindLong(1, id);
        }

        String fieldId = entity.getBody();
        if (fieldId != null) {
            statement.bindString(2, fieldId);
        }

        String stepGroupId = entity.getSender();
        if (stepGroupId != null) {
            statement.bindString(3, stepGroupId);
        }

        String stepId = entity.getChannel();
        if (stepId != null) {
            statement.bindString(4, stepId);
        }

        DeviationCode type = entity.getKind();
        if (type != null) {
            // The converter's integer is widened to a long for binding into the INTEGER column.
            statement.bindLong(5, typeConverter.toInteger(type));
        }

        String jobId = entity.getExtra();
        if (jobId != null) {
            statement.bindString(6, jobId);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, NotificationRecord entity) {
        // Same binding for the DatabaseStatement wrapper; its parameter order must stay identical
        // to the SQLiteStatement version above.
        stmt.clearBindings();

        Long id = entity.getNoteId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String fieldId = entity.getBody();
        if (fieldId != null) {
            stmt.bindString(2, fieldId);
        }

        String stepGroupId = entity.getSender();
        if (stepGroupId != null) {
            stmt.bindString(3, stepGroupId);
        }

        String stepId = entity.getChannel();
        if (stepId != null) {
            stmt.bindString(4, stepId);
        }

        DeviationCode type = entity.getKind();
        if (type != null) {
            stmt.bindLong(5, typeConverter.toInteger(type));
        }

        String jobId = entity.getExtra();
        if (jobId != null) {
            stmt.bindString(6, jobId);
        }
    }
}
