/*
 * Stores ProfileRecord objects in INTERNAL_ABAC_ATTRIBUTE_ENTRY, one row per resource and
 * attribute pair. Plain fields map directly to columns. The tags list is encoded to a BLOB by
 * ItemListCodec and the EntityType status to an integer by StatusCodec; the DAO holds both
 * converters and uses them for writing and reading. The untyped AbstractDao callbacks cast to
 * ProfileRecord and delegate to the typed overloads. SQLite generates _id on insert, and the value
 * is copied back into recordId, which getKey and hasKey then report.
 */
package com.wi.director.dao.generated;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.director.database.DaoSession;
import app.director.database.ItemListCodec;
import app.director.database.ProfileRecord;
import app.director.database.StatusCodec;

import abac.EntityType;

import org.greenrobot.greendao.internal.DaoConfig;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;

import org.greenrobot.greendao.database.DatabaseStatement;

import java.util.List;

/**
 * Field mapping: recordId is _id, title is ATTRIBUTE_ID, code is LABEL, description is
 * RESOURCE_ID, tags is VALUES, status is OWNER and active is DIRTY.
 */
public class InternalAbacAttributeEntryDao extends AbstractDao {

    public static final String TABLENAME = "INTERNAL_ABAC_ATTRIBUTE_ENTRY";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property AttributeId = new Property(1, String.class, "attributeId", false, "ATTRIBUTE_ID");
        public final static Property Label = new Property(2, String.class, "label", false, "LABEL");
        public final static Property ResourceId = new Property(3, String.class, "resourceId", false, "RESOURCE_ID");
        public final static Property Values = new Property(4, byte[].class, "values", false, "VALUES");
        public final static Property Owner = new Property(5, Integer.class, "owner", false, "OWNER");
        public final static Property Dirty = new Property(6, boolean.class, "dirty", false, "DIRTY");
    }

    /**
     * The converter instances live with the DAO, so every bind and every read of the same column
     * uses the same encoding.
     */
    private final ItemListCodec listConverter = new ItemListCodec();
    private final StatusCodec ownerConverter = new StatusCodec();

    public InternalAbacAttributeEntryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Every identifier is double-quoted, which also lets VALUES, an SQL keyword, serve as a
        // column name.
        db.execSQL("CREATE TABLE " + constraint + "\"INTERNAL_ABAC_ATTRIBUTE_ENTRY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ATTRIBUTE_ID\" TEXT NOT NULL ," + // 1: attributeId
                "\"LABEL\" TEXT," + // 2: label
                "\"RESOURCE_ID\" TEXT NOT NULL ," + // 3: resourceId
                "\"VALUES\" BLOB," + // 4: values
                "\"OWNER\" INTEGER," + // 5: owner
                "\"DIRTY\" INTEGER NOT NULL );"); // 6: dirty
        // Both columns are NOT NULL, so inserting a second row for an existing resource and
        // attribute pair fails with a constraint error.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_INTERNAL_ABAC_ATTRIBUTE_ENTRY_RESOURCE_ID_ATTRIBUTE_ID ON \"INTERNAL_ABAC_ATTRIBUTE_ENTRY\" (\"RESOURCE_ID\" ASC,\"ATTRIBUTE_ID\" ASC);");
    }

    protected final void bindValues(SQLiteStatement statement, ProfileRecord entity) {
        // Cleared first because statements are reused: a null id, label, tags list or status
        // leaves NULL in its slot instead of the last entity's value.
        statement.clearBindings();

        Long id = entity.getRecordId();
        if (id != null) {
            statement.bindLong(1, id);
        }
        // No null check here: title and description back NOT NULL columns, and Android's
        // bindString rejects null, so both must be set.
        statement.bindString(2, entity.getTitle());

        String label = entity.getCode();
        if (label != null) {
            statement.bindString(3, label);
        }
        statement.bindString(4, entity.getDescription());

        List values = entity.getTags();
        // A null list is stored as SQL NULL without calling the converter, so the converter only
        // ever receives non-null lists.
        if (values != null) {
            statement.bindBlob(5, listConverter.convertToDatabaseValue(values));
        }
        EntityType owner = entity.getStatus();
        if (owner != null) {
            // The status is stored as the converter's numeric result; a null status leaves OWNER
            // NULL.
            statement.bindLong(6, ownerConverter.convertToDatabaseValue(owner));
        }
        // active is stored as 1 or 0 in the NOT NULL DIRTY column.
        statement.bindLong(7, entity.isActive() ? 1L: 0L);
    }

    @Override
    protected void bindValues(SQLiteStatement statement, Object entity) {
        bindValues(statement, (ProfileRecord) entity);
    }

    protected final void bindValues(DatabaseStatement statement, ProfileRecord entity) {
        statement.clearBindings();

        Long id = entity.getRecordId();
        if (id != null) {
            statement.bindLong(1, id);
        }
        statement.bindString(2, entity.getTitle());

        String label = entity.getCode();
        if (label != null) {
            statement.bindString(3, label);
        }
        statement.bindString(4, entity.getDescription());

        List values = entity.getTags();
        if (values != null) {
            statement.bindBlob(5, listConverter.convertToDatabaseValue(values));
        }
        EntityType owner = entity.getStatus();
        if (owner != null) {
            statement.bindLong(6, ownerConverter.convertToDatabaseValue(owner));
        }
        statement.bindLong(7, entity.isActive() ? 1L: 0L);
    }

    @Override
    protected void bindValues(DatabaseStatement statement, Object entity) {
        bindValues(statement, (ProfileRecord) entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }
    
    @Override
    public ProfileRecord readEntity(Cursor cursor, int offset) {
        // A NULL in VALUES or OWNER yields null without calling a converter; otherwise the BLOB is
        // decoded to a list and the integer to an EntityType. With offset 4, id comes from column
        // 4 and dirty from column 10.
        ProfileRecord entity = new ProfileRecord(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // attributeId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // label
            cursor.getString(offset + 3), // resourceId
            cursor.isNull(offset + 4) ? null : listConverter.convertToEntityProperty(cursor.getBlob(offset + 4)), // values
            cursor.isNull(offset + 5) ? null : (EntityType) ownerConverter.convertToEntityProperty(cursor.getInt(offset + 5)), // owner
            cursor.getShort(offset + 6) != 0 // dirty
        );
        return entity;
    }
     
    public void readEntity(Cursor cursor, ProfileRecord entity, int offset) {
        // Overwrites every field of the given object in place, using the same decoding as the
        // constructor path.
        entity.setRecordId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.getString(offset + 1));
        entity.setCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDescription(cursor.getString(offset + 3));
        entity.setTags(cursor.isNull(offset + 4) ? null : listConverter.convertToEntityProperty(cursor.getBlob(offset + 4)));
        entity.setStatus(cursor.isNull(offset + 5) ? null : (EntityType) ownerConverter.convertToEntityProperty(cursor.getInt(offset + 5)));
        entity.setActive(cursor.getShort(offset + 6) != 0);
     }

    @Override
    public void readEntity(Cursor cursor, Object entity, int offset) {
        readEntity(cursor, (ProfileRecord) entity, offset);
    }
    
    protected final Long updateKeyAfterInsert(ProfileRecord entity, long rowId) {
        // Example: an insert that receives rowid 7 sets recordId to 7 and returns 7.
        entity.setRecordId(rowId);
        return rowId;
    }

    @Override
    protected Object updateKeyAfterInsert(Object entity, long rowId) {
        return updateKeyAfterInsert((ProfileRecord) entity, rowId);
    }
    
    public Long getKey(ProfileRecord entity) {
        if(entity != null) {
            return entity.getRecordId();
        } else {
            return null;
        }
    }

    @Override
    public Object getKey(Object entity) {
        return getKey((ProfileRecord) entity);
    }

    @Override
    protected boolean hasKey(Object entity) {
        // False until the entity has been inserted and given a recordId.
        return getKey(entity) != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Tells AbstractDao that these entities may be updated by key.
        return true;
    }
    
}
