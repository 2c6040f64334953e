/*
 * Persists Order entities in TEMPLATE_INFO through greenDAO, keyed by the value of getSku in the
 * fifth column. bindValues writes getRef, getTag, getQty, getRegion, getSku, getPlacedAt and an
 * optional getStatus into the seven columns in that order. Both readEntity forms read them back
 * from the same offsets. Every key path points at that fifth column: readKey at offset + 4, and
 * getKey, hasKey and updateKeyAfterInsert through getSku.
 */
package com.wi.director.dao.generated;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import app.director.database.DaoSession;
import app.director.database.Order;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class InternalTemplateInfoDao extends AbstractDao<Order, String> {
    public static final String TABLENAME = "TEMPLATE_INFO";
    public static class Properties {
        public static final Property TemplateId = new Property(0, String.class, "templateId", false, "TEMPLATE_ID");
        public static final Property JobId = new Property(1, String.class, "jobId", false, "JOB_ID");
        /**
         * Declared as int, so it is read with getInt; writes go through bindLong, which widens the
         * int without loss.
         */
        public static final Property TemplateVersion = new Property(2, int.class, "templateVersion", false, "TEMPLATE_VERSION");
        public static final Property AddedAfterId = new Property(3, String.class, "addedAfterId", false, "ADDED_AFTER_ID");
        /**
         * Index 4 carries the primary key flag, which is why readKey adds 4 to the offset.
         */
        public static final Property MaterializedStepId = new Property(4, String.class, "materializedStepId", true, "MATERIALIZED_STEP_ID");
        public static final Property AddedAt = new Property(5, long.class, "addedAt", false, "ADDED_AT");
        public static final Property UserId = new Property(6, String.class, "userId", false, "USER_ID");
    }


    public InternalTemplateInfoDao(DaoConfig daoConfig, DaoSession daoSession) {
        super(daoConfig, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // USER_ID is the only nullable column, so the other six getters must return values on
        // insert.
        db.execSQL("CREATE TABLE " + constraint + "\"TEMPLATE_INFO\" (" + //
                "\"TEMPLATE_ID\" TEXT NOT NULL ," + // 0: templateId
                "\"JOB_ID\" TEXT NOT NULL ," + // 1: jobId
                "\"TEMPLATE_VERSION\" INTEGER NOT NULL ," + // 2: templateVersion
                "\"ADDED_AFTER_ID\" TEXT NOT NULL ," + // 3: addedAfterId
                "\"MATERIALIZED_STEP_ID\" TEXT PRIMARY KEY NOT NULL ," + // 4: materializedStepId
                "\"ADDED_AT\" INTEGER NOT NULL ," + // 5: addedAt
                "\"USER_ID\" TEXT);"); // 6: userId
        db.execSQL("CREATE INDEX " + constraint + "IDX_TEMPLATE_INFO_MATERIALIZED_STEP_ID"
                +" ON \"TEMPLATE_INFO\" (\"MATERIALIZED_STEP_ID\" ASC);");

    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Order entity) {
        // Parameter 7 may stay unbound below, so clearing keeps a reused statement from writing
        // the previous entity's status.
        stmt.clearBindings();

        stmt.bindString(1, entity.getRef());
        stmt.bindString(2, entity.getTag());
        // getQty fills TEMPLATE_VERSION; bindLong widens the int, so 3 is bound as 3L.
        stmt.bindLong(3, entity.getQty());
        stmt.bindString(4, entity.getRegion());
        // Position 5 is MATERIALIZED_STEP_ID, the primary key column.
        stmt.bindString(5, entity.getSku());
        stmt.bindLong(6, entity.getPlacedAt());
 
        String userId = entity.getStatus();
        // When getStatus is null, parameter 7 stays clear and the row stores NULL in USER_ID.
        if (userId != null) {
            stmt.bindString(7, userId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Order entity) {
        stmt.clearBindings();

        stmt.bindString(1, entity.getRef());
        stmt.bindString(2, entity.getTag());
        stmt.bindLong(3, entity.getQty());
        stmt.bindString(4, entity.getRegion());
        stmt.bindString(5, entity.getSku());
        stmt.bindLong(6, entity.getPlacedAt());
 
        String userId = entity.getStatus();
        if (userId != null) {
            stmt.bindString(7, userId);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The primary key is at column 4, so with offset 0 this reads column 4 and with offset 7
        // in a join it reads column 11.
        return cursor.getString(offset + 4);
    }

    /** @inheritdoc */
    @Override
    public Order readEntity(Cursor cursor, int offset) {
        Order entity = new Order(
            cursor.getString(offset + 0), // templateId
            cursor.getString(offset + 1), // jobId
            cursor.getInt(offset + 2), // templateVersion
            cursor.getString(offset + 3), // addedAfterId
            cursor.getString(offset + 4), // materializedStepId
            cursor.getLong(offset + 5), // addedAt
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // userId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Order entity, int offset) {
        entity.setRef(cursor.getString(offset + 0) );
        entity.setTag(cursor.getString(offset + 1) );
        entity.setQty(cursor.getInt(offset + 2) );
        entity.setRegion(cursor.getString(offset + 3) );
        entity.setSku(cursor.getString(offset + 4) );
        entity.setPlacedAt(cursor.getLong(offset + 5) );
        entity.setStatus(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
    }

    @Override
    protected final String updateKeyAfterInsert(Order entity, long rowId) {
        // The row id is not used because the key is the text value already held by getSku.
        return entity.getSku();
    }

    @Override
    public String getKey(Order entity) {
        if (entity != null) {
            return entity.getSku();
        } else {
            return null;
        }
    }

    @Override
    protected boolean hasKey(Order entity) {
        // An entity with a null getSku counts as new to greenDAO.
        return getKey(entity) != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
