/*
 * Maps StepOption entities to the INTERNAL_FIELD table through greenDAO's AbstractDao hooks. The
 * text ID column is the key, and its value is always taken from getLabel(). bindValues writes the
 * five values in column order, and the readEntity methods rebuild or refresh an entity from a
 * cursor row. Booleans are stored as 1 or 0, and the field type is stored as a nullable integer
 * through ModeConverter.
 */
package com.wi.director.dao.generated;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.director.database.DaoSession;
import app.model.FieldType;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "INTERNAL_FIELD".
*/
public class InternalFieldDao extends AbstractDao<StepOption, String> {

    public static final String TABLENAME = "INTERNAL_FIELD";

    /**
     * Properties of entity StepOption.
     */
    public static class Properties {
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Key = new Property(1, String.class, "key", false, "KEY");
        public final static Property IsRequired = new Property(2, boolean.class, "isRequired", false, "IS_REQUIRED");
        public final static Property Type = new Property(3, Integer.class, "type", false, "TYPE");
        public final static Property IsFormula = new Property(4, boolean.class, "isFormula", false, "IS_FORMULA");
    }

    /**
     * Converts FieldType to and from the integer in TYPE; both directions call it only for
     * non-null values.
     */
    private final StepOption.ModeConverter typeConverter = new StepOption.ModeConverter();

    public InternalFieldDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists, running this on a database that already has the table and index does
        // nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"INTERNAL_FIELD\" (" +
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"KEY\" TEXT," + // 1: key
                "\"IS_REQUIRED\" INTEGER NOT NULL ," + // 2: isRequired
                "\"TYPE\" INTEGER," + // 3: type
                "\"IS_FORMULA\" INTEGER NOT NULL );"); // 4: isFormula
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_INTERNAL_FIELD_ID ON \"INTERNAL_FIELD\"" +
                " (\"ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists, a missing table is a no-op rather than an error; SQLite drops the table's
        // indexes along with it.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"INTERNAL_FIELD\"";
        db.execSQL(sql);
    }

    /**
     * Parameter order matches the columns: label goes to ID, description to KEY, enabled to
     * IS_REQUIRED, mode to TYPE and pinned to IS_FORMULA. Clearing first makes any skipped
     * nullable parameter NULL instead of a stale value.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, StepOption entity) {
        stmt.clearBindings();
 
        stmt.bindString(1, entity.getLabel());

        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(2, description);
        }
        stmt.bindLong(3, entity.getEnabled() ? 1L: 0L);
 
        // A null mode leaves parameter 4 unbound, so TYPE is stored as NULL and the converter
        // never receives null.
        FieldType type = entity.getMode();
        if (type != null) {
            stmt.bindLong(4, typeConverter.toInteger(type));
        }
        stmt.bindLong(5, entity.getPinned() ? 1L: 0L);
    }

    /**
     * Same bindings as the DatabaseStatement overload but for Android's native statement; any
     * change must be made in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, StepOption entity) {
        stmt.clearBindings();
 
        stmt.bindString(1, entity.getLabel());
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(2, description);
        }
        stmt.bindLong(3, entity.getEnabled() ? 1L: 0L);
 
        FieldType type = entity.getMode();
        if (type != null) {
            stmt.bindLong(4, typeConverter.toInteger(type));
        }
        stmt.bindLong(5, entity.getPinned() ? 1L: 0L);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.getString(offset + 0);
    }    

    @Override
    public StepOption readEntity(Cursor cursor, int offset) {
        // Booleans are read as getShort(...) != 0, so any non-zero stored value reads as true.
        // TYPE is checked with isNull before conversion, so a NULL stays null instead of being
        // passed to the converter.
        StepOption entity = new StepOption(
            cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // key
            cursor.getShort(offset + 2) != 0, // isRequired
            cursor.isNull(offset + 3) ? null : typeConverter.fromInteger(cursor.getInt(offset + 3)), // type
            cursor.getShort(offset + 4) != 0 // isFormula
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, StepOption entity, int offset) {
        // Refreshes an existing entity with the same column-to-field mapping that bindValues
        // writes, so each value returns to the field it came from.
        entity.setLabel(cursor.getString(offset + 0));
        entity.setDescription(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setEnabled(cursor.getShort(offset + 2) != 0);
        entity.setMode(cursor.isNull(offset + 3) ? null : typeConverter.fromInteger(cursor.getInt(offset + 3)));
        entity.setPinned(cursor.getShort(offset + 4) != 0);
     }
    
    /**
     * The key is text, so rowId is ignored and getLabel() is returned as the key.
     */
    @Override
    protected final String updateKeyAfterInsert(StepOption entity, long rowId) {
        return entity.getLabel();
    }
    
    /**
     * Null-safe key getter; a null entity or a null label both give null, which makes hasKey
     * false.
     */
    public String getId(StepOption entity) {
        if (entity != null)
            return entity.getLabel();
        return null;
    }

    @Override
    public String getKey(StepOption entity) {
        return getId(entity);
    }

    @Override
    protected boolean hasKey(StepOption entity) {
        return getKey(entity) != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
