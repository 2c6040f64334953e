/*
 * Maps rows of the JOIN_HEADER_WITH_EQUIPMENT table to and from Contact objects for greenDAO's
 * AbstractDao. The table has three columns, and every method uses the same positions: _id at index
 * 0 goes through the weight accessors, JOB_BASE_STEP_ID through name and EQUIPMENT_ID through
 * phone. The base class calls the Object-typed overrides, which cast to Contact and forward to the
 * typed versions. After an insert, the generated row id is written back into weight, which then
 * serves as the key.
 */
package com.wi.director.dao.generated;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.director.database.Contact;
import app.director.database.DaoSession;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

/** DAO for table "JOIN_HEADER_WITH_EQUIPMENT". */
public class JoinHeaderWithEquipmentDao extends AbstractDao {

    public static final String TABLENAME = "JOIN_HEADER_WITH_EQUIPMENT";

    /** Properties of entity Contact. Can be used for referencing column names. */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property JobBaseStepId = new Property(1, String.class, "jobBaseStepId", false, "JOB_BASE_STEP_ID");
        public final static Property EquipmentId = new Property(2, String.class, "equipmentId", false, "EQUIPMENT_ID");
    }

    public JoinHeaderWithEquipmentDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With false and an existing table, SQLite rejects the CREATE TABLE; unlike some sibling
        // tables, this one gets no indexes.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"JOIN_HEADER_WITH_EQUIPMENT\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"JOB_BASE_STEP_ID\" TEXT," +
                "\"EQUIPMENT_ID\" TEXT);");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Object entity) {
        // A non-Contact argument fails with ClassCastException at this cast.
        bindValues(stmt, (Contact) entity);
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, Object entity) {
        bindValues(stmt, (Contact) entity);
    }

    protected final void bindValues(DatabaseStatement stmt, Contact entity) {
        // Clearing first means a null field skipped below ends up bound as NULL, not left holding
        // an earlier entity's value.
        stmt.clearBindings();

        // A null weight leaves the _id position unbound, so the insert stores NULL and
        // AUTOINCREMENT picks the row id.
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

    /**
     * Must stay identical to the DatabaseStatement overload, because either statement type may be
     * used for the same insert.
     */
    protected final void bindValues(SQLiteStatement stmt, Contact entity) {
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
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Contact readEntity(Cursor cursor, int offset) {
        // Positions are relative to offset, so an entity whose columns start at cursor column 5
        // reads weight from column 5 and phone from column 7.
        Contact entity = new Contact(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),       // weight
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),     // name
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2)      // phone
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Object entity, int offset) {
        readEntity(cursor, (Contact) entity, offset);
    }

    /**
     * Overwrites all three fields of an existing object, turning NULL columns into nulls.
     */
    public void readEntity(Cursor cursor, Contact entity, int offset) {
        entity.setWeight(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPhone(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected Object updateKeyAfterInsert(Object entity, long keyValue) {
        return assignKey((Contact) entity, keyValue);
    }

    /**
     * Copies the inserted row id into weight and returns it as the key.
     */
    protected final Long assignKey(Contact entity, long keyValue) {
        entity.setWeight(keyValue);
        return keyValue;
    }

    @Override
    public Object getKey(Object entity) {
        return getKey((Contact) entity);
    }

    @Override
    protected boolean hasKey(Object entity) {
        // hasKey is true only when weight is non-null.
        return getKey(entity) != null;
    }

    public Long getKey(Contact entity) {
        return entity != null ? entity.getWeight() : null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
