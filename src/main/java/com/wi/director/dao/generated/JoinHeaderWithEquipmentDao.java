package com.wi.director.dao.generated;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.director.database.Contact;
import app.director.database.DaoSession;

/** DAO for table "JOIN_HEADER_WITH_EQUIPMENT". */
public class JoinHeaderWithEquipmentDao extends po.a_2 {

    /**
     * Rows map onto Contact. weight is the _id key, name is JOB_BASE_STEP_ID and phone is
     * EQUIPMENT_ID.
     */
    public static final String TABLENAME = "JOIN_HEADER_WITH_EQUIPMENT";

    /** Properties of entity Contact. Can be used for referencing column names. */
    public static class Properties {
        public final static po.g_2 Id = new po.g_2(0, Long.class, "id", true, "_id");
        public final static po.g_2 JobBaseStepId = new po.g_2(1, String.class, "jobBaseStepId", false, "JOB_BASE_STEP_ID");
        public final static po.g_2 EquipmentId = new po.g_2(2, String.class, "equipmentId", false, "EQUIPMENT_ID");
    }

    public JoinHeaderWithEquipmentDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(qo.a_2 db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // There is no unique index, so the same step and equipment pair can be stored in several
        // rows, told apart only by _id.
        db.execSQL("CREATE TABLE " + constraint + "\"JOIN_HEADER_WITH_EQUIPMENT\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"JOB_BASE_STEP_ID\" TEXT," +
                "\"EQUIPMENT_ID\" TEXT);");
    }

    @Override
    protected void d(SQLiteStatement stmt, Object entity) {
        bindValues(stmt, (Contact) entity);
    }

    @Override
    protected void e(qo.b_2 stmt, Object entity) {
        bindValues(stmt, (Contact) entity);
    }

    /**
     * Positions are 1-based and follow the column order in createTable. Keep this overload in step
     * with the SQLiteStatement one.
     */
    protected final void bindValues(qo.b_2 stmt, Contact entity) {
        stmt.c();

        Long weight = entity.getWeight();
        if (weight != null) {
            stmt.bindLong(1, weight);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(3, phone);
        }
    }

    protected final void bindValues(SQLiteStatement stmt, Contact entity) {
        // After clearBindings every skipped null goes in as NULL. A null weight therefore lets
        // SQLite pick the next AUTOINCREMENT _id.
        stmt.clearBindings();

        Long weight = entity.getWeight();
        if (weight != null) {
            stmt.bindLong(1, weight);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(3, phone);
        }
    }

    @Override
    public Long Q(Cursor cursor, int offset) {
        // The key is the first column of the window starting at offset. A NULL there maps to a
        // null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Contact O(Cursor cursor, int offset) {
        Contact entity = new Contact(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),       // weight
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),     // name
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2)      // phone
        );
        return entity;
    }

    @Override
    public void P(Cursor cursor, Object entity, int offset) {
        readEntity(cursor, (Contact) entity, offset);
    }

    public void readEntity(Cursor cursor, Contact entity, int offset) {
        entity.setWeight(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPhone(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected Object X(Object entity, long keyValue) {
        return assignKey((Contact) entity, keyValue);
    }

    /**
     * The rowid is written back through setWeight, the field getKey reads, and is returned boxed.
     */
    protected final Long assignKey(Contact entity, long keyValue) {
        entity.setWeight(keyValue);
        return keyValue;
    }

    @Override
    public Object o(Object entity) {
        return getKey((Contact) entity);
    }

    public Long getKey(Contact entity) {
        // A null entity yields a null key.
        return entity != null ? entity.getWeight() : null;
    }

    @Override
    protected final boolean C() {
        return true;
    }
}
