/*
 * Persists ProcessRecord objects in the METADATA_ENTRY table for greenDAO. createTable builds the
 * table and its indexes, the bindValues overloads write an entity's fields into statement
 * parameters, and the readEntity overloads build or refill entities from cursor rows. All of them
 * share one column layout: Properties ordinal n is CREATE TABLE column n, cursor column offset+n
 * and bind parameter n+1. After an insert, updateKeyAfterInsert copies the generated row id into
 * the entity. The Object-typed overrides cast to ProcessRecord and delegate to the typed methods.
 */
package com.wi.director.dao.generated;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.director.database.ProcessRecord;
import app.director.database.DaoSession;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * Uses a Long key held in the entity's id. SQLite fills that id in on insert when it is null.
 */
public class InternalMetadataEntryDao extends AbstractDao {

    public static final String TABLENAME = "METADATA_ENTRY";

    /**
     * Properties of entity ProcessRecord.<br/>
     * Can be used for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the column position and true marks the primary key. This column is
         * named lower-case id, and the SQL below quotes it the same way.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        public final static Property JobId = new Property(1, String.class, "jobId", false, "JOB_ID");
        public final static Property UserId = new Property(2, String.class, "userId", false, "USER_ID");
        public final static Property MetadataId = new Property(3, String.class, "metadataId", false, "METADATA_ID");
        public final static Property Key = new Property(4, String.class, "key", false, "KEY");
        public final static Property Value = new Property(5, String.class, "value", false, "VALUE");
        public final static Property ValueType = new Property(6, int.class, "valueType", false, "VALUE_TYPE");
        /**
         * Boolean properties are stored as INTEGER 0 or 1, which is how bindValues writes them and
         * readEntity reads them.
         */
        public final static Property Dirty = new Property(7, boolean.class, "dirty", false, "DIRTY");
        public final static Property IsReferenced = new Property(8, boolean.class, "isReferenced", false, "IS_REFERENCED");
        public final static Property ThriftHash = new Property(9, int.class, "thriftHash", false, "THRIFT_HASH");
    }


    public InternalMetadataEntryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix goes on the table and on each index. With ifNotExists true, a repeated
        // call leaves existing objects alone instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must stay in step with the Properties ordinals, the bind positions and
        // the cursor offsets used below. Changing one without the others shifts every later field.
        db.execSQL("CREATE TABLE " + constraint + "\"METADATA_ENTRY\" (" + //
                "\"id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"JOB_ID\" TEXT NOT NULL ," + // 1: jobId
                "\"USER_ID\" TEXT," + // 2: userId
                "\"METADATA_ID\" TEXT NOT NULL ," + // 3: metadataId
                "\"KEY\" TEXT," + // 4: key
                "\"VALUE\" TEXT," + // 5: value
                "\"VALUE_TYPE\" INTEGER NOT NULL ," + // 6: valueType
                "\"DIRTY\" INTEGER NOT NULL ," + // 7: dirty
                "\"IS_REFERENCED\" INTEGER NOT NULL ," + // 8: isReferenced
                "\"THRIFT_HASH\" INTEGER NOT NULL );"); // 9: thriftHash
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_METADATA_ENTRY_id ON \"METADATA_ENTRY\"" +
                " (\"id\" ASC);");
        // Indexes on JOB_ID, METADATA_ID and DIRTY serve queries that filter on those columns.
        db.execSQL("CREATE INDEX " + constraint + "IDX_METADATA_ENTRY_JOB_ID ON \"METADATA_ENTRY\"" +
                " (\"JOB_ID\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_METADATA_ENTRY_METADATA_ID ON \"METADATA_ENTRY\"" +
                " (\"METADATA_ID\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_METADATA_ENTRY_DIRTY ON \"METADATA_ENTRY\"" +
                " (\"DIRTY\" ASC);");
    }

    /**
     * Writes the entity into parameters 1 to 10 in column order: getName to JOB_ID, getDescription
     * to USER_ID, getOwner to METADATA_ID, getContact to KEY, getLocation to VALUE, getOrdinal to
     * VALUE_TYPE, isEnabled to DIRTY, isVisible to IS_REFERENCED and getRank to THRIFT_HASH.
     */
    protected final void bindValues(SQLiteStatement stmt, ProcessRecord entity) {
        // The statement object can be reused across entities. Clearing first makes every parameter
        // skipped below for a null field go in as NULL, rather than keeping the previous entity's
        // value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id is left unbound, so the AUTOINCREMENT key column receives NULL and SQLite
        // assigns the next row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // JOB_ID and METADATA_ID are NOT NULL and bound unconditionally, so getName and getOwner
        // must return non-null strings; Android's bindString rejects null.
        stmt.bindString(2, entity.getName());
 
        String userId = entity.getDescription();
        if (userId != null) {
            stmt.bindString(3, userId);
        }
        stmt.bindString(4, entity.getOwner());
 
        String key = entity.getContact();
        if (key != null) {
            stmt.bindString(5, key);
        }
 
        String value = entity.getLocation();
        if (value != null) {
            stmt.bindString(6, value);
        }
        stmt.bindLong(7, entity.getOrdinal());
        // true is stored as 1 and false as 0.
        stmt.bindLong(8, entity.isEnabled() ? 1L: 0L);
        stmt.bindLong(9, entity.isVisible() ? 1L: 0L);
        stmt.bindLong(10, entity.getRank());
    }

    /**
     * Same mapping as the SQLiteStatement overload above, for greenDAO's DatabaseStatement
     * wrapper. Both overloads must change together.
     */
    protected final void bindValues(DatabaseStatement stmt, ProcessRecord entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getName());
 
        String userId = entity.getDescription();
        if (userId != null) {
            stmt.bindString(3, userId);
        }
        stmt.bindString(4, entity.getOwner());
 
        String key = entity.getContact();
        if (key != null) {
            stmt.bindString(5, key);
        }
 
        String value = entity.getLocation();
        if (value != null) {
            stmt.bindString(6, value);
        }
        stmt.bindLong(7, entity.getOrdinal());
        stmt.bindLong(8, entity.isEnabled() ? 1L: 0L);
        stmt.bindLong(9, entity.isVisible() ? 1L: 0L);
        stmt.bindLong(10, entity.getRank());
    }

    /** @inheritdoc. */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at the row's offset, returning null for a NULL id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc. */
    @Override
    public ProcessRecord readEntity(Cursor cursor, int offset) {
        // Builds a new entity from ten consecutive columns starting at offset. With offset 2, id
        // is read from column 2, jobId from column 3 and thriftHash from column 11.
        ProcessRecord entity = new ProcessRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // jobId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userId
            cursor.getString(offset + 3), // metadataId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // key
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // value
            cursor.getInt(offset + 6), // valueType
            cursor.getShort(offset + 7) != 0, // dirty
            cursor.getShort(offset + 8) != 0, // isReferenced
            cursor.getInt(offset + 9) // thriftHash
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing entity, using the same column layout as the
     * constructor path, so a held instance can be refreshed in place.
     */
    public void readEntity(Cursor cursor, ProcessRecord entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.getString(offset + 1));
        entity.setDescription(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setOwner(cursor.getString(offset + 3));
        entity.setContact(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLocation(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setOrdinal(cursor.getInt(offset + 6));
        entity.setEnabled(cursor.getShort(offset + 7) != 0);
        entity.setVisible(cursor.getShort(offset + 8) != 0);
        entity.setRank(cursor.getInt(offset + 9));
     }
    
    protected final Long updateKeyAfterInsert(ProcessRecord entity, long rowId) {
        // Stores the row id SQLite generated for the insert. For an INTEGER PRIMARY KEY column the
        // row id is the key value itself, so the entity and the table agree.
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Returns null for a null entity as well as for one that has not been inserted yet.
     */
    public Long getKey(ProcessRecord entity) {
        if(entity != null) {
            return entity.getId();
        } 
        return null;
    }

    /** @return true: entities of this DAO are updatable. */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO run update statements for these entities.
        return true;
    }
    

    /** @inheritdoc */
    @Override
    public Object getKey(Object entity) {
      // The Object overrides cast and delegate to the typed methods. An argument of another class
      // throws ClassCastException.
      return getKey((ProcessRecord) entity);
    }

    @Override
    protected boolean hasKey(Object entity) {
      // True once the entity carries an id. A fresh record with a null id counts as keyless until
      // insert assigns one.
      return getKey(entity) != null;
    }
    

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement sqLiteStatement, Object entity) {
      bindValues(sqLiteStatement, (ProcessRecord) entity);
    }
    

    /** @inheritdoc */
    @Override
    protected void bindValues(DatabaseStatement databaseStatement, Object entity) {
      bindValues(databaseStatement, (ProcessRecord) entity);
    }
    

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Object entity, int i) {
      readEntity(cursor, (ProcessRecord) entity, i);
    }
    

    /** @inheritdoc */
    @Override
    protected Object updateKeyAfterInsert(Object entity, long key) {
      return updateKeyAfterInsert((ProcessRecord) entity, key);
    }

}
