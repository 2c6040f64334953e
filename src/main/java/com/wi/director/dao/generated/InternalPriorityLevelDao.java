/*
 * Maps BookRecord objects onto the INTERNAL_PRIORITY_LEVEL table for greenDAO, with a text primary
 * key read from the entity's name. bindValues writes five parameters in column order, and
 * readEntity reads five columns from a cursor offset in the same order. updateKeyAfterInsert
 * leaves the key as the entity already holds it. The Object-typed overrides cast to BookRecord and
 * delegate to the typed methods.
 */
package com.wi.director.dao.generated;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.director.database.BookRecord;
import app.director.database.DaoSession;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * The key type is String.
 */
public class InternalPriorityLevelDao extends AbstractDao {

    public static final String TABLENAME = "INTERNAL_PRIORITY_LEVEL";

    /**
     * Properties of entity BookRecord.<br/>
     * Can be used for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the key, and each ordinal matches the column's position in createTable.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property ArchivedAt = new Property(1, long.class, "archivedAt", false, "ARCHIVED_AT");
        public final static Property Priority = new Property(2, int.class, "priority", false, "PRIORITY");
        public final static Property Title = new Property(3, String.class, "title", false, "TITLE");
        public final static Property Hashcode = new Property(4, int.class, "hashcode", false, "HASHCODE");
    }


    public InternalPriorityLevelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No secondary index is created, and TITLE is the only nullable column.
        db.execSQL("CREATE TABLE " + constraint + "\"INTERNAL_PRIORITY_LEVEL\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"ARCHIVED_AT\" INTEGER NOT NULL ," + // 1: archivedAt
                "\"PRIORITY\" INTEGER NOT NULL ," + // 2: priority
                "\"TITLE\" TEXT," + // 3: title
                "\"HASHCODE\" INTEGER NOT NULL );"); // 4: hashcode
    }

    /**
     * Fields map to parameters as getName to ID, getId to ARCHIVED_AT, getRank to PRIORITY,
     * getTitle to TITLE and getYear to HASHCODE. Parameter n holds Properties ordinal n minus one.
     */
    protected final void bindValues(SQLiteStatement stmt, BookRecord entity) {
        // Clearing first makes any field skipped below go in as NULL instead of the previous
        // entity's value.
        stmt.clearBindings();
 
        String id = entity.getName();
        // A null name leaves parameter 1 NULL, which the NOT NULL key column rejects when the
        // statement runs.
        if (id != null) {
            stmt.bindString(1, id);
        }
        stmt.bindLong(2, entity.getId());
        stmt.bindLong(3, entity.getRank());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
        stmt.bindLong(5, entity.getYear());
    }

    /**
     * Same mapping through greenDAO's DatabaseStatement; change both overloads together.
     */
    protected final void bindValues(DatabaseStatement stmt, BookRecord entity) {
        stmt.clearBindings();
 
        String id = entity.getName();
        if (id != null) {
            stmt.bindString(1, id);
        }
        stmt.bindLong(2, entity.getId());
        stmt.bindLong(3, entity.getRank());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
        stmt.bindLong(5, entity.getYear());
    }

    /** @inheritdoc. */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // Null-checked read of the key column at offset.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc. */
    @Override
    public BookRecord readEntity(Cursor cursor, int offset) {
        // Constructs an entity from five columns beginning at offset. With offset 5, the id is
        // column 5 and hashcode is column 9.
        BookRecord entity = new BookRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.getLong(offset + 1), // archivedAt
            cursor.getInt(offset + 2), // priority
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // title
            cursor.getInt(offset + 4) // hashcode
        );
        return entity;
    }
     
    /**
     * Refills an existing instance: ID through setName, ARCHIVED_AT through setId, PRIORITY
     * through setRating, TITLE through setTitle and HASHCODE through setYear.
     */
    public void readEntity(Cursor cursor, BookRecord entity, int offset) {
        entity.setName(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setId(cursor.getLong(offset + 1));
        entity.setRating(cursor.getInt(offset + 2));
        entity.setTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setYear(cursor.getInt(offset + 4));
     }
    
    protected final String updateKeyAfterInsert(BookRecord entity, long rowId) {
        // Ignores the row id and returns the name, which is already the stored key.
        return entity.getName();
    }
    
    public String getKey(BookRecord entity) {
        if(entity != null) {
            return entity.getName();
        } 
        return null;
    }

    /** @return true: entities of this DAO are updatable. */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    

    /** @inheritdoc */
    @Override
    public Object getKey(Object entity) {
      return getKey((BookRecord) entity);
    }

    @Override
    protected boolean hasKey(Object entity) {
      // True when the entity's name is non-null.
      return getKey(entity) != null;
    }
    

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement sqLiteStatement, Object entity) {
      // Casts to BookRecord and delegates; other types throw ClassCastException.
      bindValues(sqLiteStatement, (BookRecord) entity);
    }
    

    /** @inheritdoc */
    @Override
    protected void bindValues(DatabaseStatement databaseStatement, Object entity) {
      bindValues(databaseStatement, (BookRecord) entity);
    }
    

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Object entity, int i) {
      readEntity(cursor, (BookRecord) entity, i);
    }
    

    /** @inheritdoc */
    @Override
    protected Object updateKeyAfterInsert(Object entity, long key) {
      return updateKeyAfterInsert((BookRecord) entity, key);
    }

}
