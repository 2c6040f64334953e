/*
 * Stores PAFilter entities in the PAFILTER table through greenDAO. createTable defines eight
 * columns keyed by a text ID, readEntity builds or refills an entity from a cursor row, and the
 * bind methods write an entity's fields into a prepared statement in the same column order.
 * JobType is stored as an INTEGER via JobTypeConverter and JobFilterOpts as a BLOB via
 * ValueSerializer, and both converters are created once per DAO instance. The Object-typed
 * greenDAO overrides only cast and delegate to the typed versions.
 */
package com.wi.director.dao.generated;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.cache.rpc.JobFilterOpts;
import app.director.database.DaoSession;
import app.jobs.JobType;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "PAFILTER".
 */
public class PAFilterDao extends AbstractDao {

    public static final String TABLENAME = "PAFILTER";

    /**
     * Properties of entity PAFilter.
     */
    public static class Properties {
        /**
         * Each ordinal equals the cursor column offset used in both readEntity methods, and is one
         * less than the bind index. For example, Position has ordinal 3, is read at offset + 3 and is
         * bound at index 4.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property SortJson = new Property(2, String.class, "sortJson", false, "SORT_JSON");
        public final static Property Position = new Property(3, int.class, "position", false, "POSITION");
        public final static Property JobType = new Property(4, Integer.class, "jobType", false, "JOB_TYPE");
        public final static Property FilterOpts = new Property(5, byte[].class, "filterOpts", false, "FILTER_OPTS");
        public final static Property IsDirty = new Property(6, boolean.class, "isDirty", false, "IS_DIRTY");
        public final static Property UserId = new Property(7, String.class, "userId", false, "USER_ID");
    }

    private final PAFilter.JobTypeConverter jobTypeConverter = new PAFilter.JobTypeConverter();
    private final PAFilter.ValueSerializer filterOptsConverter = new PAFilter.ValueSerializer();

    public PAFilterDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix goes on both CREATE statements, so with ifNotExists false a second call
        // fails because the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"PAFILTER\" (" +
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"SORT_JSON\" TEXT," + // 2: sortJson
                "\"POSITION\" INTEGER NOT NULL ," + // 3: position
                "\"JOB_TYPE\" INTEGER," + // 4: jobType
                "\"FILTER_OPTS\" BLOB," + // 5: filterOpts
                "\"IS_DIRTY\" INTEGER NOT NULL ," + // 6: isDirty
                "\"USER_ID\" TEXT);"); // 7: userId
        db.execSQL("CREATE INDEX " + constraint + "IDX_PAFILTER_ID" +
                " ON \"PAFILTER\" (\"ID\" ASC);");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    public String getFilterKey(PAFilter entity) {
        // Null-safe on the entity itself; a filter without an id also yields null, which hasKey
        // reports as having no key.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public PAFilter readEntity(Cursor cursor, int offset) {
        // Nullable columns are checked with isNull first, because the cursor getters cannot return
        // SQL NULL as a Java null. POSITION and IS_DIRTY are NOT NULL and are read directly, and
        // IS_DIRTY counts as true for any nonzero stored value.
        return new PAFilter(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // sortJson
                cursor.getInt(offset + 3), // position
                cursor.isNull(offset + 4) ? null : jobTypeConverter.fromInteger(cursor.getInt(offset + 4)), // jobType
                cursor.isNull(offset + 5) ? null : filterOptsConverter.deserialize(cursor.getBlob(offset + 5)), // filterOpts
                cursor.getShort(offset + 6) != 0, // isDirty
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // userId
        );
    }

    /**
     * Refills an existing instance in place, using the same column order as the other readEntity.
     * Keep the two methods in step when columns change.
     */
    public void readEntity(Cursor cursor, PAFilter entity, int offset) {
        // Each setter receives the column at the same ordinal as in the constructor call above;
        // for example, offset + 2 (SORT_JSON) goes to setConditionsJson and offset + 7 (USER_ID)
        // goes to setDescription.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setConditionsJson(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setKind(cursor.getInt(offset + 3));
        entity.setOperator(cursor.isNull(offset + 4) ? null : jobTypeConverter.fromInteger(cursor.getInt(offset + 4)));
        entity.setValue(cursor.isNull(offset + 5) ? null : filterOptsConverter.deserialize(cursor.getBlob(offset + 5)));
        entity.setEnabled(cursor.getShort(offset + 6) != 0);
        entity.setDescription(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only column 0; a NULL id yields null.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public Object getKey(Object entity) {
        return getFilterKey((PAFilter) entity);
    }

    @Override
    protected boolean hasKey(Object entity) {
        return getKey(entity) != null;
    }

    @Override
    protected void bindValues(SQLiteStatement statement, Object entity) {
        // The Android SQLiteStatement path goes to the typed bindValues, whose parameter order
        // matches bindInsertValues.
        bindValues(statement, (PAFilter) entity);
    }

    @Override
    protected void bindValues(DatabaseStatement statement, Object entity) {
        // The greenDAO DatabaseStatement path goes to bindInsertValues, which binds exactly the
        // same eight parameters as the SQLiteStatement version.
        bindInsertValues(statement, (PAFilter) entity);
    }

    @Override
    public void readEntity(Cursor cursor, Object entity, int offset) {
        readEntity(cursor, (PAFilter) entity, offset);
    }

    protected final void bindValues(final SQLiteStatement stmt, PAFilter entity) {
        // Clearing first resets every parameter to NULL, so a field skipped below because it is
        // null is written as NULL instead of keeping the previous entity's value on a reused
        // statement. For example, a filter with no name and no job type leaves parameters 2 and 5
        // NULL, while position and isDirty are always bound.
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String sortJson = entity.getSortJson();
        if (sortJson != null) {
            stmt.bindString(3, sortJson);
        }
        // POSITION is a NOT NULL int, so it is bound without a check.
        stmt.bindLong(4, entity.getPosition());

        JobType jobType = entity.getJobType();
        if (jobType != null) {
            stmt.bindLong(5, jobTypeConverter.toInteger(jobType));
        }

        JobFilterOpts filterOpts = entity.getFilterOpts();
        if (filterOpts != null) {
            stmt.bindBlob(6, filterOptsConverter.serialize(filterOpts));
        }
        // Booleans are stored as 1L or 0L, matching the != 0 test in readEntity.
        stmt.bindLong(7, entity.isDirty() ? 1L : 0L);

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(8, userId);
        }
    }

    protected final void bindInsertValues(final DatabaseStatement stmt, PAFilter entity) {
        // Follows the same clear-then-bind rule as the SQLiteStatement version; a column change
        // must be made in both methods.
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String sortJson = entity.getSortJson();
        if (sortJson != null) {
            stmt.bindString(3, sortJson);
        }
        stmt.bindLong(4, entity.getPosition());

        JobType jobType = entity.getJobType();
        if (jobType != null) {
            stmt.bindLong(5, jobTypeConverter.toInteger(jobType));
        }

        JobFilterOpts filterOpts = entity.getFilterOpts();
        if (filterOpts != null) {
            stmt.bindBlob(6, filterOptsConverter.serialize(filterOpts));
        }
        stmt.bindLong(7, entity.isDirty() ? 1L : 0L);

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(8, userId);
        }
    }

    @Override
    protected Object updateKeyAfterInsert(Object entity, long rowId) {
        // The key is the entity's own text id, so the SQLite rowId from the insert is ignored and
        // the entity is not modified.
        return getFilterKeyOf((PAFilter) entity, rowId);
    }
    
    protected final String getFilterKeyOf(PAFilter entity, long rowId) { 
        return entity.getId(); 
    }

}
