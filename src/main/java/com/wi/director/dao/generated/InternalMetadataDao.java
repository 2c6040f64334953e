/*
 * Maps JobDefinition objects to rows of the INTERNAL_METADATA table through greenDAO's
 * AbstractDao. The table has 15 columns, whose positions tie together createTable, Properties, the
 * bind methods (parameter = position + 1) and the readEntity methods. Five converter instances
 * turn typed entity fields into INTEGER or BLOB cells when binding and back when reading, so each
 * converter's to and from methods must round-trip. The table has no primary key column: getKey,
 * readKey and updateKeyAfterInsert return null, so hasKey is false for every JobDefinition.
 * Uniqueness rests on the index on ID and TEAM_ID.
 */
package com.wi.director.dao.generated;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.director.database.DaoSession;
import metadata.Constraints;
import metadata.FieldType;
import metadata.MetadataValue;
import metadata.OwnerType;
import metadata.Tag;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

/** 
 * DAO for table "INTERNAL_METADATA".
    */
public class InternalMetadataDao extends AbstractDao {

    /**
     * Holds the same name that createTable writes as a literal, so renaming the table means
     * changing both.
     */
    public static final String TABLENAME = "INTERNAL_METADATA";

    /**
     * Positions 0 to 14 match the column order in createTable, the cursor offsets in both
     * readEntity methods, and the bind index minus one.
     */
    public static class Properties {
        public final static Property Id = new Property(0, String.class, "id", false, "ID");
        public final static Property TeamId = new Property(1, String.class, "teamId", false, "TEAM_ID");
        public final static Property Key = new Property(2, String.class, "key", false, "KEY");
        /**
         * Boxed Integer and byte[] mark the converted columns, which may be NULL; a NULL cell
         * skips the converter and yields null.
         */
        public final static Property MetadataType = new Property(3, Integer.class, "metadataType", false, "METADATA_TYPE");
        public final static Property Constraints = new Property(4, byte[].class, "constraints", false, "CONSTRAINTS");
        public final static Property Owner = new Property(5, Integer.class, "owner", false, "OWNER");
        public final static Property DefaultValue = new Property(6, byte[].class, "defaultValue", false, "DEFAULT_VALUE");
        /**
         * Positions 7 to 13 are the only NOT NULL columns, which is why they use primitive long,
         * double and boolean types.
         */
        public final static Property CreatedAt = new Property(7, long.class, "createdAt", false, "CREATED_AT");
        public final static Property ArchivedAt = new Property(8, long.class, "archivedAt", false, "ARCHIVED_AT");
        public final static Property UpdatedAt = new Property(9, long.class, "updatedAt", false, "UPDATED_AT");
        public final static Property Position = new Property(10, double.class, "position", false, "POSITION");
        public final static Property ClearDefault = new Property(11, boolean.class, "clearDefault", false, "CLEAR_DEFAULT");
        public final static Property ExternallyManaged = new Property(12, boolean.class, "externallyManaged", false, "EXTERNALLY_MANAGED");
        public final static Property IsRequired = new Property(13, boolean.class, "isRequired", false, "IS_REQUIRED");
        public final static Property SystemKey = new Property(14, Integer.class, "systemKey", false, "SYSTEM_KEY");
    }

    /**
     * There is one converter per converted column, shared by the bind and read methods. Binding
     * calls toInteger or toBytes and reading calls fromInteger or fromBytes on the same instance,
     * so a value written through one must read back unchanged.
     */
    private final JobDefinition.CategoryEnumConverter metadataTypeConverter = new JobDefinition.CategoryEnumConverter();
    private final JobDefinition.PayloadConverter constraintsConverter = new JobDefinition.PayloadConverter();
    private final JobDefinition.PriorityEnumConverter ownerConverter = new JobDefinition.PriorityEnumConverter();
    private final JobDefinition.KindConverter defaultValueConverter = new JobDefinition.KindConverter();
    private final JobDefinition.StateEnumConverter systemKeyConverter = new JobDefinition.StateEnumConverter();

    /**
     * Passes the config and session unchanged to AbstractDao; the converters above are the only
     * per-instance state.
     */
    public InternalMetadataDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, IF NOT EXISTS is put before both the table and the index, so
        // running createTable again is harmless; with false, an existing one makes execSQL fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only positions 7 to 13 are NOT NULL. The unique index created next rejects a second row
        // with the same non-null ID and TEAM_ID pair, while SQLite treats NULLs as distinct, so
        // rows with a NULL ID never clash.
        db.execSQL("CREATE TABLE " + constraint + "\"INTERNAL_METADATA\" (" + //
                "\"ID\" TEXT," + // 0: id
                "\"TEAM_ID\" TEXT," + // 1: teamId
                "\"KEY\" TEXT," + // 2: key
                "\"METADATA_TYPE\" INTEGER," + // 3: metadataType
                "\"CONSTRAINTS\" BLOB," + // 4: constraints
                "\"OWNER\" INTEGER," + // 5: owner
                "\"DEFAULT_VALUE\" BLOB," + // 6: defaultValue
                "\"CREATED_AT\" INTEGER NOT NULL ," + // 7: createdAt
                "\"ARCHIVED_AT\" INTEGER NOT NULL ," + // 8: archivedAt
                "\"UPDATED_AT\" INTEGER NOT NULL ," + // 9: updatedAt
                "\"POSITION\" REAL NOT NULL ," + // 10: position
                "\"CLEAR_DEFAULT\" INTEGER NOT NULL ," + // 11: clearDefault
                "\"EXTERNALLY_MANAGED\" INTEGER NOT NULL ," + // 12: externallyManaged
                "\"IS_REQUIRED\" INTEGER NOT NULL ," + // 13: isRequired
                "\"SYSTEM_KEY\" INTEGER);"); // 14: systemKey
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_INTERNAL_METADATA_ID_TEAM_ID ON \"INTERNAL_METADATA\"" +
                " (\"ID\" ASC,\"TEAM_ID\" ASC);");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }


    /**
     * Binds parameter n from column position n-1 after clearBindings, so each skipped null leaves
     * its parameter NULL instead of the previous entity's value. Converted fields are only
     * converted when non-null, so no converter receives null here.
     */
    protected final void bindValues(SQLiteStatement stmt, JobDefinition entity) {
        stmt.clearBindings();
 
        String id = entity.getName();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String teamId = entity.getDescription();
        if (teamId != null) {
            stmt.bindString(2, teamId);
        }
 
        String key = entity.getCommand();
        if (key != null) {
            stmt.bindString(3, key);
        }
 
        FieldType metadataType = entity.getCategory();
        if (metadataType != null) {
            // The converter's integer code is bound with bindLong; for example, a code of 2 is
            // stored in METADATA_TYPE, and fromInteger(2) must rebuild the same value on read.
            stmt.bindLong(4, metadataTypeConverter.toInteger(metadataType));
        }
 
        Constraints constraints = entity.getPayloadType();
        if (constraints != null) {
            // The bytes from toBytes are stored as a BLOB, and readEntity hands them to fromBytes
            // unchanged, so the two must agree on the format.
            stmt.bindBlob(5, constraintsConverter.toBytes(constraints));
        }
 
        OwnerType owner = entity.getPriority();
        if (owner != null) {
            stmt.bindLong(6, ownerConverter.toInteger(owner));
        }
 
        MetadataValue defaultValue = entity.getKind();
        if (defaultValue != null) {
            stmt.bindBlob(7, defaultValueConverter.toBytes(defaultValue));
        }
        // Positions 7 to 10 fill the NOT NULL CREATED_AT, ARCHIVED_AT, UPDATED_AT and POSITION
        // columns from getLimit, getDelay, getWindow and getRatio without null checks.
        stmt.bindLong(8, entity.getLimit());
        stmt.bindLong(9, entity.getDelay());
        stmt.bindLong(10, entity.getWindow());
        stmt.bindDouble(11, entity.getRatio());
        // The three flags are stored as 1 or 0 and read back as true for any non-zero value.
        stmt.bindLong(12, entity.isEnabled() ? 1L: 0L);
        stmt.bindLong(13, entity.isPaused() ? 1L: 0L);
        stmt.bindLong(14, entity.isArchived() ? 1L: 0L);
 
        Tag systemKey = entity.getState();
        if (systemKey != null) {
            stmt.bindLong(15, systemKeyConverter.toInteger(systemKey));
        }
    }

    /**
     * Carries the same bindings as bindValues for the DatabaseStatement type; the two methods must
     * stay in step.
     */
    protected final void bindDatabaseValues(DatabaseStatement stmt, JobDefinition entity) {
        stmt.clearBindings();
 
        String id = entity.getName();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String teamId = entity.getDescription();
        if (teamId != null) {
            stmt.bindString(2, teamId);
        }
 
        String key = entity.getCommand();
        if (key != null) {
            stmt.bindString(3, key);
        }
 
        FieldType metadataType = entity.getCategory();
        if (metadataType != null) {
            stmt.bindLong(4, metadataTypeConverter.toInteger(metadataType));
        }
 
        Constraints constraints = entity.getPayloadType();
        if (constraints != null) {
            stmt.bindBlob(5, constraintsConverter.toBytes(constraints));
        }
 
        OwnerType owner = entity.getPriority();
        if (owner != null) {
            stmt.bindLong(6, ownerConverter.toInteger(owner));
        }
 
        MetadataValue defaultValue = entity.getKind();
        if (defaultValue != null) {
            stmt.bindBlob(7, defaultValueConverter.toBytes(defaultValue));
        }
        stmt.bindLong(8, entity.getLimit());
        stmt.bindLong(9, entity.getDelay());
        stmt.bindLong(10, entity.getWindow());
        stmt.bindDouble(11, entity.getRatio());
        stmt.bindLong(12, entity.isEnabled() ? 1L: 0L);
        stmt.bindLong(13, entity.isPaused() ? 1L: 0L);
        stmt.bindLong(14, entity.isArchived() ? 1L: 0L);
 
        Tag systemKey = entity.getState();
        if (systemKey != null) {
            stmt.bindLong(15, systemKeyConverter.toInteger(systemKey));
        }
    }

    /**
     * Casts and forwards to the typed overload; an entity of another class fails with a
     * ClassCastException.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, Object entity) {
        bindValues(stmt, (JobDefinition) entity);
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, Object entity) {
        bindDatabaseValues(stmt, (JobDefinition) entity);
    }

    /**
     * With no key column, this returns null for every entity; the Void return type admits only
     * null.
     */
    public Void getKey(JobDefinition entity) {
        return null;
    }

    @Override
    protected Object updateKeyAfterInsert(Object entity, long rowId) {
        return updateKeyAfterInsert((JobDefinition) entity, rowId);
    }

    @Override
    public Object getKey(Object entity) {
        return getKey((JobDefinition) entity);
    }

    /**
     * getKey yields null for any JobDefinition, so this is false for each one.
     */
    @Override
    protected boolean hasKey(Object entity) {
        return getKey(entity) != null;
    }    
    

    @Override
    public JobDefinition readEntity(Cursor cursor, int offset) {
        // Builds an entity from the 15 columns starting at offset. Each nullable column is tested
        // with isNull first so a NULL becomes null and never reaches fromInteger or fromBytes;
        // otherwise getInt would return 0 and code 0 would be converted.
        JobDefinition entity = new JobDefinition( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // teamId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // key
            cursor.isNull(offset + 3) ? null : metadataTypeConverter.fromInteger(cursor.getInt(offset + 3)), // metadataType
            cursor.isNull(offset + 4) ? null : constraintsConverter.fromBytes(cursor.getBlob(offset + 4)), // constraints
            cursor.isNull(offset + 5) ? null : ownerConverter.fromInteger(cursor.getInt(offset + 5)), // owner
            cursor.isNull(offset + 6) ? null : defaultValueConverter.fromBytes(cursor.getBlob(offset + 6)), // defaultValue
            cursor.getLong(offset + 7), // createdAt
            cursor.getLong(offset + 8), // archivedAt
            cursor.getLong(offset + 9), // updatedAt
            cursor.getDouble(offset + 10), // position
            cursor.getShort(offset + 11) != 0, // clearDefault
            cursor.getShort(offset + 12) != 0, // externallyManaged
            cursor.getShort(offset + 13) != 0, // isRequired
            cursor.isNull(offset + 14) ? null : systemKeyConverter.fromInteger(cursor.getInt(offset + 14)) // systemKey
        );
        return entity;
    }
     
    /**
     * Refills an existing entity through setters, using the same positions and converters as the
     * constructor path above; the two readers must keep the same order.
     */
    public void readEntity(Cursor cursor, JobDefinition entity, int offset) {
        entity.setName(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setDescription(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCommand(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCategory(cursor.isNull(offset + 3) ? null : metadataTypeConverter.fromInteger(cursor.getInt(offset + 3)));
        entity.setPayloadType(cursor.isNull(offset + 4) ? null : constraintsConverter.fromBytes(cursor.getBlob(offset + 4)));
        entity.setPriority(cursor.isNull(offset + 5) ? null : ownerConverter.fromInteger(cursor.getInt(offset + 5)));
        entity.setKind(cursor.isNull(offset + 6) ? null : defaultValueConverter.fromBytes(cursor.getBlob(offset + 6)));
        entity.setLimit(cursor.getLong(offset + 7));
        entity.setDelay(cursor.getLong(offset + 8));
        entity.setWindow(cursor.getLong(offset + 9));
        entity.setRatio(cursor.getDouble(offset + 10));
        entity.setEnabled(cursor.getShort(offset + 11) != 0);
        entity.setPaused(cursor.getShort(offset + 12) != 0);
        entity.setArchived(cursor.getShort(offset + 13) != 0);
        entity.setState(cursor.isNull(offset + 14) ? null : systemKeyConverter.fromInteger(cursor.getInt(offset + 14)));
     }
    
    /**
     * No key column exists, so nothing is read and offset is unused.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }
    
    @Override
    public void readEntity(Cursor cursor, Object entity, int offset) {
        readEntity(cursor, (JobDefinition) entity, offset);
    }

            /**
             * rowId is ignored and the entity is left unchanged, consistent with getKey reporting
             * no key.
             */
            protected final Void updateKeyAfterInsert(JobDefinition entity, long rowId) {
                // The table has no primary key to update
                return null;
            }

}
