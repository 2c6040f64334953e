/*
 * Maps ExecutionRecord objects to rows of the MESSAGE table through greenDAO's AbstractDao.
 * createTable builds the 18-column table and its five indexes. The bind methods copy the entity's
 * getters into statement parameters 1 to 18, and the two readEntity methods copy cursor columns
 * back by the same positions. The key is the LOCAL_SEQ_ID column at position 3, which the entity
 * carries as its parent id: getKey and hasKey read it, readKey takes it from a cursor, and
 * updateKeyAfterInsert fills it with the row id SQLite assigns. Column position is the contract
 * that all of these methods share.
 */
package com.wi.director.dao.generated;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.director.database.DaoSession;
import app.director.database.ExecutionRecord;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

/** 
 * DAO for table "MESSAGE".
*/
public class InternalMessageDao extends AbstractDao {

    /**
     * Holds the same name that createTable writes as a literal into its CREATE TABLE and CREATE
     * INDEX statements, so renaming the table means changing both.
     */
    public static final String TABLENAME = "MESSAGE";

    /**
     * Properties of entity Message.
    */
    public static class Properties {
        /**
         * Each property's first argument is its column position. It equals the cursor offset used
         * in both readEntity methods, and is one less than the parameter index used when binding, so
         * reordering means changing createTable, both bind methods and both read methods together.
         */
        public final static Property ClientJobId = new Property(0, String.class, "clientJobId", false, "CLIENT_JOB_ID");
        public final static Property SenderId = new Property(1, String.class, "senderId", false, "SENDER_ID");
        public final static Property Id = new Property(2, String.class, "id", false, "ID");
        /**
         * This is the only property flagged true, matching the INTEGER PRIMARY KEY AUTOINCREMENT
         * column; readKey reads the key from its position 3.
         */
        public final static Property LocalSeqId = new Property(3, Long.class, "localSeqId", true, "LOCAL_SEQ_ID");
        /**
         * NOT NULL numeric columns use primitive types such as long, int and boolean, while
         * nullable numeric columns use boxed Long so that a NULL cell can come back as null.
         */
        public final static Property SeqId = new Property(4, long.class, "seqId", false, "SEQ_ID");
        public final static Property Body = new Property(5, String.class, "body", false, "BODY");
        public final static Property StructuredBody = new Property(6, String.class, "structuredBody", false, "STRUCTURED_BODY");
        public final static Property Resources = new Property(7, String.class, "resources", false, "RESOURCES");
        public final static Property Timestamp = new Property(8, long.class, "timestamp", false, "TIMESTAMP");
        public final static Property Category = new Property(9, int.class, "category", false, "CATEGORY");
        /**
         * Boolean properties are written as INTEGER 1 or 0 by the bind methods and read back as
         * true for any non-zero value.
         */
        public final static Property Dirty = new Property(10, boolean.class, "dirty", false, "DIRTY");
        public final static Property IsLocal = new Property(11, boolean.class, "isLocal", false, "IS_LOCAL");
        public final static Property Attachments = new Property(12, String.class, "attachments", false, "ATTACHMENTS");
        public final static Property DeviceId = new Property(13, String.class, "deviceId", false, "DEVICE_ID");
        public final static Property DeviceSeqId = new Property(14, long.class, "deviceSeqId", false, "DEVICE_SEQ_ID");
        public final static Property IsBarcode = new Property(15, boolean.class, "isBarcode", false, "IS_BARCODE");
        /**
         * ServerCreatedAt and ClientCreatedAt are boxed because their columns lack NOT NULL; the
         * readers turn a NULL cell into null rather than 0.
         */
        public final static Property ServerCreatedAt = new Property(16, Long.class, "serverCreatedAt", false, "SERVER_CREATED_AT");
        public final static Property ClientCreatedAt = new Property(17, Long.class, "clientCreatedAt", false, "CLIENT_CREATED_AT");
    }

    /**
     * Passes the config and session unchanged to the AbstractDao constructor; this class keeps no
     * instance state of its own.
     */
    public InternalMessageDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true, the IF NOT EXISTS prefix goes before the table and before
        // every index, so running createTable on a database that already has them does nothing.
        // When it is false, an existing table or index makes execSQL fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"MESSAGE\" (" + //
                "\"CLIENT_JOB_ID\" TEXT NOT NULL ," + // 0: clientJobId
                "\"SENDER_ID\" TEXT NOT NULL ," + // 1: senderId
                "\"ID\" TEXT," + // 2: id
                "\"LOCAL_SEQ_ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 3: localSeqId
                "\"SEQ_ID\" INTEGER NOT NULL ," + // 4: seqId
                "\"BODY\" TEXT," + // 5: body
                "\"STRUCTURED_BODY\" TEXT," + // 6: structuredBody
                "\"RESOURCES\" TEXT," + // 7: resources
                "\"TIMESTAMP\" INTEGER NOT NULL ," + // 8: timestamp
                "\"CATEGORY\" INTEGER NOT NULL ," + // 9: category
                "\"DIRTY\" INTEGER NOT NULL ," + // 10: dirty
                "\"IS_LOCAL\" INTEGER NOT NULL ," + // 11: isLocal
                "\"ATTACHMENTS\" TEXT," + // 12: attachments
                "\"DEVICE_ID\" TEXT," + // 13: deviceId
                "\"DEVICE_SEQ_ID\" INTEGER NOT NULL ," + // 14: deviceSeqId
                "\"IS_BARCODE\" INTEGER NOT NULL ," + // 15: isBarcode
                "\"SERVER_CREATED_AT\" INTEGER," + // 16: serverCreatedAt
                "\"CLIENT_CREATED_AT\" INTEGER);"); // 17: clientCreatedAt
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_MESSAGE_CLIENT_JOB_ID ON \"MESSAGE\"" +
                " (\"CLIENT_JOB_ID\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_MESSAGE_LOCAL_SEQ_ID ON \"MESSAGE\"" +
                " (\"LOCAL_SEQ_ID\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_MESSAGE_SEQ_ID ON \"MESSAGE\"" +
                " (\"SEQ_ID\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_MESSAGE_DIRTY ON \"MESSAGE\"" +
                " (\"DIRTY\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_MESSAGE_DEVICE_ID ON \"MESSAGE\"" +
                " (\"DEVICE_ID\" ASC);");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

            /**
             * Fills parameter n with the value for column position n-1 of createTable.
             * clearBindings runs first because nullable values are skipped rather than bound.
             * Without it, a null label on this entity would leave parameter 3 holding the previous
             * entity's label instead of NULL.
             */
            protected final void bindValues(SQLiteStatement stmt, ExecutionRecord entity) {
                stmt.clearBindings();
                // Start and end keys are bound without a null check and feed NOT NULL columns, so
                // they must be non-null; Android's bindString rejects null with an
                // IllegalArgumentException.
                stmt.bindString(1, entity.getStartKey());
                stmt.bindString(2, entity.getEndKey());
         
                String label = entity.getLabel();
                if (label != null) {
                    stmt.bindString(3, label);
                }
         
                Long parentId = entity.getParentId();
                if (parentId != null) {
                    // Parameter 4 is the LOCAL_SEQ_ID primary key. Leaving it unbound when the
                    // parent id is null lets SQLite assign the next AUTOINCREMENT value on insert.
                    stmt.bindLong(4, parentId);
                }
                stmt.bindLong(5, entity.getDurationMs());
         
                String resultPath = entity.getResultPath();
                if (resultPath != null) {
                    stmt.bindString(6, resultPath);
                }
         
                String logPath = entity.getLogPath();
                if (logPath != null) {
                    stmt.bindString(7, logPath);
                }
         
                String errorMessage = entity.getErrorMessage();
                if (errorMessage != null) {
                    stmt.bindString(8, errorMessage);
                }
                stmt.bindLong(9, entity.getStartedAt());
                stmt.bindLong(10, entity.getAttempts());
                // Flags are stored as 1 or 0, which the read methods turn back into booleans with
                // a non-zero test.
                stmt.bindLong(11, entity.isFailed() ? 1L: 0L);
                stmt.bindLong(12, entity.isCancelled() ? 1L: 0L);
         
                String stdout = entity.getStdout();
                if (stdout != null) {
                    stmt.bindString(13, stdout);
                }
         
                String stderr = entity.getStderr();
                if (stderr != null) {
                    stmt.bindString(14, stderr);
                }
                stmt.bindLong(15, entity.getFinishedAt());
                stmt.bindLong(16, entity.isRetried() ? 1L: 0L);
         
                Long firstRunId = entity.getFirstRunId();
                if (firstRunId != null) {
                    stmt.bindLong(17, firstRunId);
                }
         
                Long lastRunId = entity.getLastRunId();
                if (lastRunId != null) {
                    stmt.bindLong(18, lastRunId);
                }
            }

            /**
             * Carries the same bindings as bindValues for the DatabaseStatement type; the two
             * methods must list parameters in the same order.
             */
            protected final void bindDatabaseValues(DatabaseStatement stmt, ExecutionRecord entity) {
                stmt.clearBindings();
                stmt.bindString(1, entity.getStartKey());
                stmt.bindString(2, entity.getEndKey());
         
                String label = entity.getLabel();
                if (label != null) {
                    stmt.bindString(3, label);
                }
         
                Long parentId = entity.getParentId();
                if (parentId != null) {
                    stmt.bindLong(4, parentId);
                }
                stmt.bindLong(5, entity.getDurationMs());
         
                String resultPath = entity.getResultPath();
                if (resultPath != null) {
                    stmt.bindString(6, resultPath);
                }
         
                String logPath = entity.getLogPath();
                if (logPath != null) {
                    stmt.bindString(7, logPath);
                }
         
                String errorMessage = entity.getErrorMessage();
                if (errorMessage != null) {
                    stmt.bindString(8, errorMessage);
                }
                stmt.bindLong(9, entity.getStartedAt());
                stmt.bindLong(10, entity.getAttempts());
                stmt.bindLong(11, entity.isFailed() ? 1L: 0L);
                stmt.bindLong(12, entity.isCancelled() ? 1L: 0L);
         
                String stdout = entity.getStdout();
                if (stdout != null) {
                    stmt.bindString(13, stdout);
                }
         
                String stderr = entity.getStderr();
                if (stderr != null) {
                    stmt.bindString(14, stderr);
                }
                stmt.bindLong(15, entity.getFinishedAt());
                stmt.bindLong(16, entity.isRetried() ? 1L: 0L);
         
                Long firstRunId = entity.getFirstRunId();
                if (firstRunId != null) {
                    stmt.bindLong(17, firstRunId);
                }
         
                Long lastRunId = entity.getLastRunId();
                if (lastRunId != null) {
                    stmt.bindLong(18, lastRunId);
                }
            }

    /**
     * Bridges the untyped AbstractDao hook to the typed overload; an entity of any other class
     * fails the cast with a ClassCastException.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, Object entity) {
        bindValues(stmt, (ExecutionRecord) entity);
    }

    /**
     * Routes DatabaseStatement binds through bindDatabaseValues, which repeats the binding order
     * for that statement type.
     */
    @Override
    protected void bindValues(DatabaseStatement stmt, Object entity) {
        bindDatabaseValues(stmt, (ExecutionRecord) entity);
    }

    /**
     * The key is the parent id, the same value bound to LOCAL_SEQ_ID. A null entity, or one whose
     * parent id is not yet set, yields null.
     */
    public Long getKey(ExecutionRecord entity) {
        if(entity != null) {
            return entity.getParentId();
        } else {
            return null;
        }
    }

    /**
     * Casts and forwards to the typed updateKeyAfterInsert at the end of the class.
     */
    @Override
    protected Object updateKeyAfterInsert(Object entity, long rowId) {
        return updateKeyAfterInsert((ExecutionRecord) entity, rowId);
    }

    @Override
    public Object getKey(Object entity) {
        return getKey((ExecutionRecord) entity);
    }

    /**
     * An entity counts as keyed only once its parent id is non-null, for example after
     * updateKeyAfterInsert has stored the new row id.
     */
    @Override
    protected boolean hasKey(Object entity) {
        return getKey(entity) != null;
    }

    /** @inheritdoc */
    @Override
    public ExecutionRecord readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the 18 columns that start at offset, in createTable order. The
        // offset lets these columns follow others in a wider cursor; for example, with offset 5
        // the key is read from column 8. Nullable columns are tested with isNull first because
        // getLong on a NULL cell returns 0, which would look like a real zero.
        ExecutionRecord entity = new ExecutionRecord( //
            cursor.getString(offset + 0), // clientJobId
            cursor.getString(offset + 1), // senderId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // id
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // localSeqId
            cursor.getLong(offset + 4), // seqId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // body
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // structuredBody
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // resources
            cursor.getLong(offset + 8), // timestamp
            cursor.getInt(offset + 9), // category
            cursor.getShort(offset + 10) != 0, // dirty
            cursor.getShort(offset + 11) != 0, // isLocal
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // attachments
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // deviceId
            cursor.getLong(offset + 14), // deviceSeqId
            cursor.getShort(offset + 15) != 0, // isBarcode
            cursor.isNull(offset + 16) ? null : cursor.getLong(offset + 16), // serverCreatedAt
            cursor.isNull(offset + 17) ? null : cursor.getLong(offset + 17) // clientCreatedAt
        );
        return entity;
    }
     
    /**
     * Refills an existing entity through its setters at the same offsets as the constructor call
     * above, so the two readers must list columns identically. Position 3 goes to setParentId, the
     * field that getKey reads.
     */
    public void readEntity(Cursor cursor, ExecutionRecord entity, int offset) {
        entity.setStartKey(cursor.getString(offset + 0));
        entity.setEndKey(cursor.getString(offset + 1));
        entity.setLabel(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setParentId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setDurationMs(cursor.getLong(offset + 4));
        entity.setResultPath(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLogPath(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setErrorMessage(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setStartedAt(cursor.getLong(offset + 8));
        entity.setAttempts(cursor.getInt(offset + 9));
        // Any non-zero stored value reads as true, matching the 1 and 0 written by the bind
        // methods.
        entity.setFailed(cursor.getShort(offset + 10) != 0);
        entity.setCancelled(cursor.getShort(offset + 11) != 0);
        entity.setStdout(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setStderr(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setFinishedAt(cursor.getLong(offset + 14));
        entity.setRetried(cursor.getShort(offset + 15) != 0);
        entity.setFirstRunId(cursor.isNull(offset + 16) ? null : cursor.getLong(offset + 16));
        entity.setLastRunId(cursor.isNull(offset + 17) ? null : cursor.getLong(offset + 17));
     }
    
    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset + 3 and gives null for a NULL cell; with offset 0
        // this is the fourth column, LOCAL_SEQ_ID.
        return cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3);
    }
    
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Object entity, int offset) {
        readEntity(cursor, (ExecutionRecord) entity, offset);
    }

            /**
             * LOCAL_SEQ_ID is declared INTEGER PRIMARY KEY, which SQLite makes an alias of the
             * rowid, so rowId is the new key. It is stored as the parent id and returned; for
             * example, an insert that gets row 42 leaves getParentId() returning 42.
             */
            protected final Long updateKeyAfterInsert(ExecutionRecord entity, long rowId) {
                entity.setParentId(rowId);
                return rowId;
            }

}
