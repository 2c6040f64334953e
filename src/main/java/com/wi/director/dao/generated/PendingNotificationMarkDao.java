/*
 * Persists KeyTimestamp entities, each an id string paired with a long readAt value, in a
 * two-column table whose text ID is the primary key. Unlike the DAOs with nullable columns, every
 * read and bind here treats both columns as always present, so an entity must have a non-null id
 * before it is saved. The generic greenDAO overrides cast to KeyTimestamp and forward to the typed
 * methods.
 */
package com.wi.director.dao.generated;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.director.database.DaoSession;
import app.director.database.KeyTimestamp;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "PENDING_NOTIFICATION_MARK".
 */
public class PendingNotificationMarkDao extends AbstractDao {

    public static final String TABLENAME = "PENDING_NOTIFICATION_MARK";

    /**
     * Properties of entity KeyTimestamp.
     */
    public static class Properties {
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property ReadAt = new Property(1, long.class, "readAt", false, "READ_AT");
    }


    public PendingNotificationMarkDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The prefix applies to the table and to its ID index alike.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"PENDING_NOTIFICATION_MARK\" (" +
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"READ_AT\" INTEGER NOT NULL );"); // 1: readAt
        db.execSQL("CREATE INDEX " + constraint + "IDX_PENDING_NOTIFICATION_MARK_ID" +
                " ON \"PENDING_NOTIFICATION_MARK\" (\"ID\" ASC);");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    public String getMarkKey(KeyTimestamp entity) {
        // Returns null both for a null entity and for an entity without an id; hasKey treats
        // either one as keyless.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public KeyTimestamp readEntity(Cursor cursor, int offset) {
        // There are no isNull checks because both columns are NOT NULL in the schema, so a row can
        // always be read straight into the constructor.
        return new KeyTimestamp(
                cursor.getString(offset + 0), // id
                cursor.getLong(offset + 1) // readAt
        );
    }

    public void readEntity(Cursor cursor, KeyTimestamp entity, int offset) {
        // Same column order as the other readEntity: id at offset + 0, readAt at offset + 1.
        entity.setId(cursor.getString(offset + 0));
        entity.setReadAt(cursor.getLong(offset + 1));
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // ID is the NOT NULL primary key, so the raw string is returned.
        return cursor.getString(offset + 0);
    }

    @Override
    public Object getKey(Object entity) {
        return getMarkKey((KeyTimestamp) entity);
    }

    @Override
    protected boolean hasKey(Object entity) {
        return getKey(entity) != null;
    }

    @Override
    protected void bindValues(SQLiteStatement statement, Object entity) {
        bindValues(statement, (KeyTimestamp) entity);
    }

    @Override
    protected void bindValues(DatabaseStatement statement, Object entity) {
        bindInsertValues(statement, (KeyTimestamp) entity);
    }

    @Override
    public void readEntity(Cursor cursor, Object entity, int offset) {
        readEntity(cursor, (KeyTimestamp) entity, offset);
    }

    protected final void bindValues(final SQLiteStatement stmt, KeyTimestamp entity) {
        // The id is bound without a null check, and Android's SQLiteStatement.bindString rejects
        // null with IllegalArgumentException, so the entity needs an id first.
        stmt.clearBindings();

        stmt.bindString(1, entity.getId());
        stmt.bindLong(2, entity.getReadAt());
    }

    protected final void bindInsertValues(final DatabaseStatement stmt, KeyTimestamp entity) {
        stmt.clearBindings();

        stmt.bindString(1, entity.getId());
        stmt.bindLong(2, entity.getReadAt());
    }

    @Override
    protected Object updateKeyAfterInsert(Object entity, long rowId) {
        // The text id is the key, so the insert rowId is unused and the entity keeps the id it was
        // bound with.
        return getMarkKeyOf((KeyTimestamp) entity, rowId);
    }
    
    protected final String getMarkKeyOf(KeyTimestamp entity, long rowId) { 
        return entity.getId(); 
    }

}
