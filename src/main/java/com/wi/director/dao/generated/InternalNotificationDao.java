/*
 * Stores NotificationItem objects in the INTERNAL_NOTIFICATION table through greenDAO, keyed by a
 * text id set on the entity rather than generated by the database. createTable defines the nine
 * columns, bindValues copies entity fields into statement parameters 1 to 9, and readEntity copies
 * cursor columns back in the same order. Properties ordinals, bind positions minus one and cursor
 * offsets therefore all name the same column. Because the key is already in the entity before
 * insert, updateKeyAfterInsert ignores the row id and returns the existing id. The Object-typed
 * overrides cast to NotificationItem and delegate.
 */
package com.wi.director.dao.generated;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.director.database.NotificationItem;
import app.director.database.DaoSession;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * The key type is String, taken from the entity's notification id.
 */
public class InternalNotificationDao extends AbstractDao {

    public static final String TABLENAME = "INTERNAL_NOTIFICATION";

    /**
     * Properties of entity NotificationItem.<br/>
     * Can be used for referencing column names.
    */
    public static class Properties {
        /**
         * Primary key column; the database never generates its value.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Event = new Property(1, int.class, "event", false, "EVENT");
        public final static Property Metadata = new Property(2, String.class, "metadata", false, "METADATA");
        /**
         * The three long properties are INTEGER NOT NULL columns, bound from primitive getters, so
         * they cannot be null.
         */
        public final static Property SequenceId = new Property(3, long.class, "sequenceId", false, "SEQUENCE_ID");
        public final static Property ReadAt = new Property(4, long.class, "readAt", false, "READ_AT");
        public final static Property CreatedAt = new Property(5, long.class, "createdAt", false, "CREATED_AT");
        public final static Property UserId = new Property(6, String.class, "userId", false, "USER_ID");
        public final static Property StructuredBodyTmpl = new Property(7, String.class, "structuredBodyTmpl", false, "STRUCTURED_BODY_TMPL");
        public final static Property StructuredBodyResourceLocator = new Property(8, String.class, "structuredBodyResourceLocator", false, "STRUCTURED_BODY_RESOURCE_LOCATOR");
    }


    public InternalNotificationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The prefix applies to the table and to the index alike.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only METADATA, USER_ID and the two STRUCTURED_BODY columns accept NULL. The rest hold
        // primitive or mandatory fields.
        db.execSQL("CREATE TABLE " + constraint + "\"INTERNAL_NOTIFICATION\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"EVENT\" INTEGER NOT NULL ," + // 1: event
                "\"METADATA\" TEXT," + // 2: metadata
                "\"SEQUENCE_ID\" INTEGER NOT NULL ," + // 3: sequenceId
                "\"READ_AT\" INTEGER NOT NULL ," + // 4: readAt
                "\"CREATED_AT\" INTEGER NOT NULL ," + // 5: createdAt
                "\"USER_ID\" TEXT," + // 6: userId
                "\"STRUCTURED_BODY_TMPL\" TEXT," + // 7: structuredBodyTmpl
                "\"STRUCTURED_BODY_RESOURCE_LOCATOR\" TEXT);"); // 8: structuredBodyResourceLocator
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_INTERNAL_NOTIFICATION_ID ON \"INTERNAL_NOTIFICATION\"" +
                " (\"ID\" ASC);");
    }

    /**
     * Parameter order follows the columns: getNotificationId to ID, getTypeCode to EVENT,
     * getDataJson to METADATA, getCreatedAt to SEQUENCE_ID, getUpdatedAt to READ_AT, getTimestamp
     * to CREATED_AT, getTitle to USER_ID, getMessageTemplate to STRUCTURED_BODY_TMPL and
     * getReferenceId to STRUCTURED_BODY_RESOURCE_LOCATOR.
     */
    protected final void bindValues(SQLiteStatement stmt, NotificationItem entity) {
        // Clearing first means each nullable field skipped below is written as NULL, not left over
        // from a previous entity bound to the same statement.
        stmt.clearBindings();
 
        // The key is bound unconditionally, so getNotificationId must not return null; Android's
        // bindString rejects null.
        stmt.bindString(1, entity.getNotificationId());
        stmt.bindLong(2, entity.getTypeCode());
 
        // Nullable text fields are bound only when present. Otherwise the cleared parameter stays
        // NULL.
        String metadata = entity.getDataJson();
        if (metadata != null) {
            stmt.bindString(3, metadata);
        }
        // Long values are bound directly, since their getters return primitives.
        stmt.bindLong(4, entity.getCreatedAt());
        stmt.bindLong(5, entity.getUpdatedAt());
        stmt.bindLong(6, entity.getTimestamp());
 
        String userId = entity.getTitle();
        if (userId != null) {
            stmt.bindString(7, userId);
        }
 
        String structuredBodyTmpl = entity.getMessageTemplate();
        if (structuredBodyTmpl != null) {
            stmt.bindString(8, structuredBodyTmpl);
        }
 
        String structuredBodyResourceLocator = entity.getReferenceId();
        if (structuredBodyResourceLocator != null) {
            stmt.bindString(9, structuredBodyResourceLocator);
        }
    }

    /**
     * Identical mapping for the DatabaseStatement interface; keep it aligned with the overload
     * above.
     */
    protected final void bindValues(DatabaseStatement stmt, NotificationItem entity) {
        stmt.clearBindings();
 
        stmt.bindString(1, entity.getNotificationId());
        stmt.bindLong(2, entity.getTypeCode());
 
        String metadata = entity.getDataJson();
        if (metadata != null) {
            stmt.bindString(3, metadata);
        }
        stmt.bindLong(4, entity.getCreatedAt());
        stmt.bindLong(5, entity.getUpdatedAt());
        stmt.bindLong(6, entity.getTimestamp());
 
        String userId = entity.getTitle();
        if (userId != null) {
            stmt.bindString(7, userId);
        }
 
        String structuredBodyTmpl = entity.getMessageTemplate();
        if (structuredBodyTmpl != null) {
            stmt.bindString(8, structuredBodyTmpl);
        }
 
        String structuredBodyResourceLocator = entity.getReferenceId();
        if (structuredBodyResourceLocator != null) {
            stmt.bindString(9, structuredBodyResourceLocator);
        }
    }

    /** @inheritdoc. */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads the key with no null check, relying on ID being NOT NULL.
        return cursor.getString(offset + 0);
    }    

    /** @inheritdoc. */
    @Override
    public NotificationItem readEntity(Cursor cursor, int offset) {
        // Rebuilds an entity from nine columns starting at offset. With offset 0, ID comes from
        // column 0 and STRUCTURED_BODY_RESOURCE_LOCATOR from column 8.
        NotificationItem entity = new NotificationItem( //
            cursor.getString(offset + 0), // id
            cursor.getInt(offset + 1), // event
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // metadata
            cursor.getLong(offset + 3), // sequenceId
            cursor.getLong(offset + 4), // readAt
            cursor.getLong(offset + 5), // createdAt
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // userId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // structuredBodyTmpl
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // structuredBodyResourceLocator
        );
        return entity;
    }
     
    /**
     * Refreshes an existing instance column by column, using the setters that pair with the
     * getters bindValues reads.
     */
    public void readEntity(Cursor cursor, NotificationItem entity, int offset) {
        entity.setNotificationId(cursor.getString(offset + 0));
        entity.setTypeCode(cursor.getInt(offset + 1));
        entity.setDataJson(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCreatedAt(cursor.getLong(offset + 3));
        entity.setUpdatedAt(cursor.getLong(offset + 4));
        entity.setTimestamp(cursor.getLong(offset + 5));
        entity.setTitle(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setMessageTemplate(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setReferenceId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    protected final String updateKeyAfterInsert(NotificationItem entity, long rowId) {
        // The SQLite row id is not used, because the key is the text id already set on the entity
        // before insert.
        return entity.getNotificationId();
    }
    
    public String getKey(NotificationItem entity) {
        if(entity != null) {
            // Returns null for a null entity.
            return entity.getNotificationId();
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
      // Casts and delegates; an entity of another class throws ClassCastException.
      return getKey((NotificationItem) entity);
    }

    @Override
    protected boolean hasKey(Object entity) {
      // True whenever the notification id is set, which an insert into this table already
      // requires.
      return getKey(entity) != null;
    }
    

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement sqLiteStatement, Object entity) {
      bindValues(sqLiteStatement, (NotificationItem) entity);
    }
    

    /** @inheritdoc */
    @Override
    protected void bindValues(DatabaseStatement databaseStatement, Object entity) {
      bindValues(databaseStatement, (NotificationItem) entity);
    }
    

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Object entity, int i) {
      readEntity(cursor, (NotificationItem) entity, i);
    }
    

    /** @inheritdoc */
    @Override
    protected Object updateKeyAfterInsert(Object entity, long key) {
      return updateKeyAfterInsert((NotificationItem) entity, key);
    }

}
