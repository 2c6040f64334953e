/*
 * Maps JobGroup entities to the INTERNAL_JOB_TEMPLATE_REFERENCE table through greenDAO's
 * AbstractDao, keyed by an autoincrement Long row id. Reads and binds go by position over four
 * columns: the key, a required text value, an Integer passed through refSourceConverter, and text
 * that referenceIdsConverter turns into and from a Set<String>. After an insert, the new row id is
 * written back into the entity. createTable adds an index on TEMPLATE_ID and a unique index on
 * TEMPLATE_ID with REF_SOURCE. queryByTemplateId caches a query that filters on TEMPLATE_ID.
 */
package com.wi.director.dao.generated;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.reference.AccessRights;

import app.director.database.DaoSession;

import java.util.List;
import java.util.Set;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import org.greenrobot.greendao.internal.DaoConfig;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

public class InternalJobTemplateReferenceDao extends AbstractDao<JobGroup, Long> {
	
	/**
	 * Used by createTable's CREATE TABLE statement; its index statements spell the name out.
	 */
	public static final String TABLENAME = "INTERNAL_JOB_TEMPLATE_REFERENCE";
	
    public InternalJobTemplateReferenceDao(DaoConfig config, DaoSession daoSession) {
    	// No session field is kept here, and entities are not attached to a session by this DAO.
    	super(config, daoSession);
    }    
    
    /** Properties of entity JobGroup.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Column "_id" holds the autoincrement key. Long rather than long lets an unsaved entity
         * carry a null key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property TemplateId = new Property(1, String.class, "templateId", false, "TEMPLATE_ID");      
        /**
         * Integer rather than int lets REF_SOURCE be NULL when the entity's state is null.
         */
        public final static Property RefSource = new Property(2, Integer.class, "refSource", false, "REF_SOURCE");
        public final static Property ReferenceIds = new Property(3, String.class, "referenceIds", false, "REFERENCE_IDS");        
    };
    
    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
    	return true;
    }

    /**
     * Returns the primary id of the entity, or null for a null entity.
     */
    @Override
    public Long getKey(JobGroup entity) {
    	// The key is read through entity.getKey(). A new, unsaved entity may have a null key,
    	// which makes hasKey false for it.
    	return entity != null ? entity.getKey() : null;
    }

    @Override
    protected boolean hasKey(JobGroup entity) {
    	return getKey(entity) != null;
    }
    
    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // isNull maps an SQL NULL to a null Long rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
    
    @Override    
    protected final Long updateKeyAfterInsert(JobGroup entity, long rowId) {
        // Copies the rowid SQLite assigned into the entity. "_id" is INTEGER PRIMARY KEY, so the
        // rowid is the key: an insert given rowid 42 leaves the entity with key 42L.
        entity.setKey(rowId);
        return rowId;
    }
    
	/** @inheritdoc */
	@Override
	public void readEntity(Cursor cursor, JobGroup entity, int offset) {
		// Fills an existing entity from offsets 0 to 3, in createTable's column order; each
		// nullable column maps NULL to null.
		entity.setKey(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.getString(offset + 1));
        // The stored int goes through refSourceConverter back to an AccessRights value; NULL gives
        // a null state.
        entity.setState(cursor.isNull(offset + 2) ? null : refSourceConverter.convertToEntityProperty(cursor.getInt(offset + 2)));
        // The stored text goes through referenceIdsConverter back to a Set<String>; NULL gives a
        // null set.
        entity.setTags(cursor.isNull(offset + 3) ? null : referenceIdsConverter.convertToEntityProperty(cursor.getString(offset + 3)));
	}	

    /** @inheritdoc */
    @Override
    public JobGroup readEntity(Cursor cursor, int offset) {
        JobGroup entity = new JobGroup(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // key
            cursor.getString(offset + 1), 	// templateId
            cursor.isNull(offset + 2) ? null : refSourceConverter.convertToEntityProperty(cursor.getInt(offset + 2)), // refSource
            cursor.isNull(offset + 3) ? null : referenceIdsConverter.convertToEntityProperty(cursor.getString(offset + 3)) // referenceIds
        );
        return entity;
    }     
    
    @Override
    protected final void bindValues(DatabaseStatement stmt, JobGroup entity) {
        // Clearing first means any skipped bind below leaves its parameter NULL instead of the
        // previous row's value.
        stmt.clearBindings();
	
        // A null key leaves parameter 1 unbound, so on insert SQLite assigns the next
        // autoincrement id, which updateKeyAfterInsert then copies back.
        Long pk = entity.getKey();
        if (pk != null) {
            stmt.bindLong(1, pk);
        }
        
        stmt.bindString(2, entity.getName());
        
        AccessRights state = entity.getState();
        if (state != null) {
        	stmt.bindLong(3, refSourceConverter.convertToDatabaseValue(state));
        }             

        // A null set leaves REFERENCE_IDS NULL; otherwise the converter turns the set into one
        // string.
        Set<String> tags = entity.getTags();
        if (tags != null) {
            stmt.bindString(4, referenceIdsConverter.convertToDatabaseValue(tags));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, JobGroup entity) {
	    // Same bindings as the DatabaseStatement overload; any column change must be made in both.
	    stmt.clearBindings();
	
	    Long pk = entity.getKey();
	    if (pk != null) {
	        stmt.bindLong(1, pk);
	    }
	 	
		stmt.bindString(2, entity.getName());
	
		AccessRights state = entity.getState();
		if (state != null) {
			stmt.bindLong(3, refSourceConverter.convertToDatabaseValue(state));
		}       
		
		Set<String> tags = entity.getTags();
		if (tags != null) {
		    stmt.bindString(4, referenceIdsConverter.convertToDatabaseValue(tags));
		}
    } 
    
    public static void createTable(Database db, boolean ifToNotExists) {
        String exists = ifToNotExists ? "IF NOT EXISTS " : "";
        // The AUTOINCREMENT key column is what lets an unbound parameter 1 produce a fresh id on
        // insert.
        db.execSQL("CREATE TABLE " + exists + "\"" + TABLENAME + "\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: key               	
                "\"TEMPLATE_ID\" TEXT NOT NULL ," + // 1: templateId
                "\"REF_SOURCE\" INTEGER," + // 2: refSource
                "\"REFERENCE_IDS\" TEXT);"); 
        
        db.execSQL("CREATE INDEX " + exists + "IDX_INTERNAL_JOB_TEMPLATE_REFERENCE_TEMPLATE_ID ON \"INTERNAL_JOB_TEMPLATE_REFERENCE\" (\"TEMPLATE_ID\" ASC);");        
        // Makes each TEMPLATE_ID and REF_SOURCE pair unique, so a second insert of the same pair
        // fails. SQLite lets rows whose REF_SOURCE is NULL repeat.
        db.execSQL("CREATE UNIQUE INDEX " + exists + "IDX_INTERNAL_JOB_TEMPLATE_REFERENCE_TEMPLATE_ID_REF_SOURCE ON \"INTERNAL_JOB_TEMPLATE_REFERENCE\" (\"TEMPLATE_ID\" ASC,\"REF_SOURCE\" ASC);");                      
    } 
	
	
	/**
	 * Shared by both readEntity overloads and both bindValues overloads for REF_SOURCE.
	 */
	private final JobGroup.StateConverter refSourceConverter = new JobGroup.StateConverter();

	/**
	 * Shared by reads and writes of REFERENCE_IDS, turning the Set<String> into text and back.
	 */
	private final JobGroup.StringSetConverter referenceIdsConverter = new JobGroup.StringSetConverter();
	
	
    /**
     * Cached query behind {@link #queryByTemplateId(String)}, built on first use.
     */ 
    private Query templateQuery;    
	
	/**
     * Returns the references stored for the given template.
     */
    public List queryByTemplateId(String templateId) {
        // Only building the cached query is under this DAO's lock, so concurrent first calls build
        // it once.
        synchronized (this) {
            if (templateQuery == null) {
                QueryBuilder queryBuilder = queryBuilder();
                // The condition becomes parameter 0 of the built query, which each call sets from
                // templateId before listing.
                queryBuilder.where(Properties.TemplateId.eq(null));
                templateQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives a copy bound to the calling thread, so setting parameter 0 does
        // not disturb other threads.
        Query query = templateQuery.forCurrentThread();
        query.setParameter(0, templateId);		
        return query.list();
    }	
}
