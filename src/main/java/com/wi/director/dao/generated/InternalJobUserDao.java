/*
 * Maps JobUser entities to the JOB_USER table through greenDAO's AbstractDao, keyed by a String
 * read through getName2(). Reads fill or construct an entity from eight columns at a cursor
 * offset. Both bindValues overloads write the same eight values by position, each at an index one
 * above the column's ordinal. Loaded entities are attached to the session kept from the
 * constructor. createTable adds single-column indexes and a unique index over JOB_ID, USER_ID and
 * ROLE_ID.
 */
package com.wi.director.dao.generated;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.director.database.DaoSession;
import app.director.database.JobUser;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import org.greenrobot.greendao.internal.DaoConfig;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

/** DAO for table "JOB_USER".
*/
public class InternalJobUserDao extends AbstractDao<JobUser, String> {

    /**
     * Same name that createTable hard-codes in its SQL.
     */
    public static final String TABLENAME = "JOB_USER";

    /** Properties of entity JobUser.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the String primary key, in the lowercase "id" column.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "id");
        public final static Property JobId = new Property(1, String.class, "jobId", false, "JOB_ID");
        public final static Property UserId = new Property(2, String.class, "userId", false, "USER_ID");
        public final static Property RoleId = new Property(3, String.class, "roleId", false, "ROLE_ID");
        /**
         * Properties typed long, int and boolean map to NOT NULL INTEGER columns; the boolean is
         * stored as 0 or 1.
         */
        public final static Property ArchivedAt = new Property(4, long.class, "archivedAt", false, "ARCHIVED_AT");
        public final static Property ThriftHash = new Property(5, int.class, "thriftHash", false, "THRIFT_HASH");
        public final static Property IsDirty = new Property(6, boolean.class, "isDirty", false, "IS_DIRTY");
        /**
         * The only nullable column; readEntity checks it with isNull, and bindValues binds it only
         * when non-null.
         */
        public final static Property AddedBy = new Property(7, String.class, "addedBy", false, "ADDED_BY");
    };

    /**
     * Set in the constructor and handed to each entity in attachEntity.
     */
    private DaoSession daoSession;

    
    public InternalJobUserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /**
     * Returns the primary key of the entity, or null for a null entity.
     */
    @Override
    public String getKey(JobUser entity) {
        // The key is read through getName2(), the same getter both bindValues overloads bind into
        // the "id" column.
        return entity != null ? entity.getName2() : null;
    }

    @Override
    protected boolean hasKey(JobUser entity) {
        // An entity with a null key, or a null entity, counts as having no key.
        return getKey(entity) != null;
    }    

    /** @inheritdoc */
    @Override    
    protected final String updateKeyAfterInsert(JobUser entity, long rowId) {
		// StringPK -> No key update needed
        return entity.getName2();
    }
    
    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads the key from the first column with no isNull check, as "id" is declared NOT NULL.
        return cursor.getString(offset);
    }    

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, JobUser entity, int offset) {
        // Fills an existing entity from offsets 0 to 7, in createTable's column order. Column 0 is
        // set through setName, while getKey and bindValues read it through getName2.
        entity.setName(cursor.getString(offset + 0));
        entity.setEmail(cursor.getString(offset + 1));
        entity.setIssueCode(cursor.getString(offset + 2));
        entity.setSettingsKey(cursor.getString(offset + 3));
        entity.setCreatedAt(cursor.getLong(offset + 4));
        entity.setLevel(cursor.getInt(offset + 5));
        // Any nonzero stored value reads as true, matching the 1L/0L written in bindValues.
        entity.setActive(cursor.getShort(offset + 6) != 0);
        // isNull maps SQL NULL to a null note.
        entity.setNote(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
    }

    /** @inheritdoc */
    @Override
    public JobUser readEntity(Cursor cursor, int offset) {
        // Builds a fresh entity from the same eight values in offset order; the argument order
        // must match the constructor's parameters.
        JobUser entity = new JobUser(
        	cursor.getString(offset + 0), 	// id
        	cursor.getString(offset + 1), 	// jobId
        	cursor.getString(offset + 2), 	// userId
        	cursor.getString(offset + 3), 	// roleId
        	cursor.getLong(offset + 4), 	// archivedAt
        	cursor.getInt(offset + 5), 	// thriftHash
        	cursor.getShort(offset + 6) != 0, 	// isDirty
        	cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) 	// addedBy
        );
        return entity;
    }
    
    /** @inheritdoc */
    @Override
    protected final void attachEntity(JobUser entity) {
        super.attachEntity(entity);
        // After greenDAO's own attach step, hands the entity the session kept from the
        // constructor.
        entity.attach(daoSession);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, JobUser entity) {
        // Clearing first means a null note leaves parameter 8 NULL instead of the previous row's
        // value.
        stmt.clearBindings();
				 
        // The first seven values are bound without null checks, matching the NOT NULL columns in
        // createTable.
        stmt.bindString(1, entity.getName2());		
        stmt.bindString(2, entity.getEmail());		
        stmt.bindString(3, entity.getIssueCode());		
        stmt.bindString(4, entity.getSettingsKey());		
        stmt.bindLong(5, entity.getCreatedAt());
        stmt.bindLong(6, entity.getLevel());
        // Stores the flag as 1L or 0L, which readEntity turns back with != 0.
        stmt.bindLong(7, entity.isActive() ? 1L : 0L);						
        // Only the last column is optional; it is bound only when non-null.
        String note = entity.getNote();
        if (note != null) {
            stmt.bindString(8, note);
        }        
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, JobUser entity) {
    	// Same bindings as the DatabaseStatement overload; any column change must be made in both.
    	stmt.clearBindings();
				 
        stmt.bindString(1, entity.getName2());		
        stmt.bindString(2, entity.getEmail());		
        stmt.bindString(3, entity.getIssueCode());		
        stmt.bindString(4, entity.getSettingsKey());		
        stmt.bindLong(5, entity.getCreatedAt());
        stmt.bindLong(6, entity.getLevel());
        stmt.bindLong(7, entity.isActive() ? 1L : 0L);						
        String note = entity.getNote();
        if (note != null) {
            stmt.bindString(8, note);
        }
    }

     
    /**
     * Creates the table and indexes of this DAO.
     */
    public static void createTable(Database db, boolean ifToNotExists) {
        // With ifToNotExists true, every statement gets IF NOT EXISTS and rerunning is a no-op.
        // With false, a second run fails on the existing table.
        String strNotExists = ifToNotExists ? "IF NOT EXISTS " : "";
        // This column order fixes the cursor offsets and bind indexes above. The trailing comments
        // name the entity field at each offset.
        db.execSQL("CREATE TABLE " + strNotExists + "\"JOB_USER\" (" +
                "\"id\" TEXT PRIMARY KEY NOT NULL ," + // 0: name						
                "\"JOB_ID\" TEXT NOT NULL ," + // 1: email		
                "\"USER_ID\" TEXT NOT NULL ," + // 2: issuecode	        
                "\"ROLE_ID\" TEXT NOT NULL ," + // 3: settingskey
                "\"ARCHIVED_AT\" INTEGER NOT NULL ," + // 4: createdAt
                "\"THRIFT_HASH\" INTEGER NOT NULL ," + // 5: level
                "\"IS_DIRTY\" INTEGER NOT NULL ," + // 6: active
                "\"ADDED_BY\" TEXT);"); 
        		       
        // Identity primary key index
        db.execSQL("CREATE INDEX " + strNotExists + "IDX_JOB_USER_id ON \"JOB_USER\" (\"id\" ASC);");
        
        // Single-column indexes on the three foreign-id columns serve lookups by any one of them.
        db.execSQL("CREATE INDEX " + strNotExists + "IDX_JOB_USER_JOB_ID ON \"JOB_USER\" (\"JOB_ID\" ASC);");        
        db.execSQL("CREATE INDEX " + strNotExists + "IDX_JOB_USER_USER_ID ON \"JOB_USER\" (\"USER_ID\" ASC);");        
        // The unique index that follows allows at most one row per JOB_ID, USER_ID and ROLE_ID
        // combination, so inserting a duplicate triple fails with a constraint error.
        db.execSQL("CREATE INDEX " + strNotExists + "IDX_JOB_USER_ROLE_ID ON \"JOB_USER\" (\"ROLE_ID\" ASC);");                
        
        // unique multi column index
        db.execSQL("CREATE UNIQUE INDEX " + strNotExists + "IDX_JOB_USER_JOB_ID_USER_ID_ROLE_ID ON \"JOB_USER\" (\"JOB_ID\" ASC,\"USER_ID\" ASC,\"ROLE_ID\" ASC);");                      
    } 
}
