/*
 * Maps InternalJobTemplate entities to rows of the JOB_TEMPLATES SQLite table through greenDAO's
 * AbstractDao, keyed by a String. Reads go column by column from a cursor at a given offset,
 * either into a new InternalTemplateInfo or into an existing entity. Writes bind the same sixteen
 * values in the same order onto a prepared statement, and createTable builds the table and its two
 * indexes. All of this goes by position, so the column order in createTable, the Properties
 * ordinals, the cursor offsets and the bind indexes (ordinal plus one) must stay aligned. The last
 * column passes through a converter field shared by reads and writes. queryByJobId builds a join
 * query on first use and caches it.
 */
package com.wi.director.dao.generated;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.director.database.DaoSession;
import app.director.database.JoinJobTemplate;

import app.template.WorkItemKind;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import org.greenrobot.greendao.internal.DaoConfig;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

public class InternalJobTemplateDao extends AbstractDao<InternalJobTemplate, String> {

    /**
     * Same name that createTable hard-codes in its SQL.
     */
    public static final String TABLENAME = "JOB_TEMPLATES";

    public InternalJobTemplateDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        // Kept so attachEntity can hand the session to each entity loaded through this DAO.
        this.daoSession = daoSession;
    }
    
    /** Properties of entity InternalJobTemplate.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key column. Its column name is lowercase "id", unlike the
         * others, and createTable quotes it the same way.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "id");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Description = new Property(2, String.class, "description", false, "DESCRIPTION");
        public final static Property TeamId = new Property(3, String.class, "teamId", false, "TEAM_ID");
        public final static Property TeamName = new Property(4, String.class, "teamName", false, "TEAM_NAME");
        /**
         * Properties typed long, int or boolean map to NOT NULL INTEGER columns; booleans are
         * stored as 0 or 1.
         */
        public final static Property InternalVersion = new Property(5, long.class, "internalVersion", false, "INTERNAL_VERSION");
        public final static Property PublicVersion = new Property(6, long.class, "publicVersion", false, "PUBLIC_VERSION");
        public final static Property IsTemplateSet = new Property(7, boolean.class, "isTemplateSet", false, "IS_TEMPLATE_SET");
        public final static Property TemplateSetTemplates = new Property(8, String.class, "templateSetTemplates", false, "TEMPLATE_SET_TEMPLATES");
        public final static Property CategoryName = new Property(9, String.class, "categoryName", false, "CATEGORY_NAME");
        public final static Property CategoryColor = new Property(10, String.class, "categoryColor", false, "CATEGORY_COLOR");

        public final static Property IsOffline = new Property(11, boolean.class, "isOffline", false, "IS_OFFLINE");
        public final static Property ArchivedAt = new Property(12, long.class, "archivedAt", false, "ARCHIVED_AT");
        public final static Property PublishedVersion = new Property(13, int.class, "publishedVersion", false, "PUBLISHED_VERSION");
        public final static Property IsOnDemand = new Property(14, boolean.class, "isOnDemand", false, "IS_ON_DEMAND");
        /**
         * Integer rather than int makes this the one nullable numeric column. Its values go
         * through templateTypeConverter in both directions.
         */
        public final static Property TemplateType = new Property(15, Integer.class, "templateType", false, "TEMPLATE_TYPE");
    };


    /**
     * Set once in the constructor and passed on to entities in attachEntity.
     */
    private DaoSession daoSession;


    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /**
     * Returns the primary key (the template's name), or null for a null entity.
     */
    @Override
    public String getKey(InternalJobTemplate entity) {
        // The key is read through getName(), which readEntity fills from offset 0, the "id"
        // primary key column.
        return entity != null ? entity.getName() : null;
    }

    @Override
    protected boolean hasKey(InternalJobTemplate entity) {
        // An entity whose name is null counts as having no key. A null entity also lands here,
        // since getKey returns null for it.
        return getKey(entity) != null;
    }    

    /** @inheritdoc */
    @Override    
    protected final String updateKeyAfterInsert(InternalJobTemplate entity, long rowId) {
        // StringPK -> No key update needed
        return entity.getName();
    }
    
    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads the key straight from the first column with no isNull check, as createTable
        // declares that column NOT NULL.
        return cursor.getString(offset);
    }    

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, InternalJobTemplate entity, int offset) {
        // Fills an existing entity in place; offsets 0 to 15 follow the column order of
        // createTable. Nullable columns are checked with isNull first, so SQL NULL becomes a null
        // field.
        entity.setName(cursor.getString(offset + 0));
        entity.setDescription(cursor.getString(offset + 1));
        entity.setCommand(cursor.getString(offset + 2));
        entity.setSchedule(cursor.getString(offset + 3));
        entity.setTimeZone(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTimeout(cursor.getLong(offset + 5));
        entity.setInterval(cursor.getLong(offset + 6));
        // Any nonzero stored value reads as true: a stored 1 gives true and 0 gives false,
        // matching the 1L/0L written in bindValues.
        entity.setSplitArgs(cursor.getShort(offset + 7) != 0);
        entity.setArgs(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setLabel(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setOwner(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setActive(cursor.getShort(offset + 11) != 0);
        entity.setLastRunAt(cursor.getLong(offset + 12));
        entity.setPriority(cursor.getInt(offset + 13));
        entity.setLocked(cursor.getShort(offset + 14) != 0);
        // A NULL TEMPLATE_TYPE leaves jobType null. Otherwise the stored int goes through
        // templateTypeConverter to rebuild the WorkItemKind.
        entity.setJobType(cursor.isNull(offset + 15) ? null : templateTypeConverter.convertToEntityProperty(cursor.getInt(offset + 15)));
    }

    /** @inheritdoc */
    @Override
    public InternalJobTemplate readEntity(Cursor cursor, int offset) {
        // Builds a fresh entity from the same sixteen values, in the same offset order as the
        // three-argument readEntity. The argument order must match the constructor's parameter
        // order, since nothing is passed by name.
        InternalJobTemplate entity = new InternalTemplateInfo(
        	cursor.getString(offset + 0), 	// name
        	cursor.getString(offset + 1), 	// description
        	cursor.getString(offset + 2), 	// command
        	cursor.getString(offset + 3), 	// schedule
        	cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), 	// timeZone
        	cursor.getLong(offset + 5), 	// timeout
        	cursor.getLong(offset + 6), 	// interval
        	cursor.getShort(offset + 7) != 0, 	// splitArgs
        	cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), 	// args
        	cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), 	// label
        	cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), 	// owner
        	cursor.getShort(offset + 11) != 0, 	// active
        	cursor.getLong(offset + 12), 	// lastRunAt
        	cursor.getInt(offset + 13), 	// priority
        	cursor.getShort(offset + 14) != 0, 	// locked        	
        	cursor.isNull(offset + 15) ? null : templateTypeConverter.convertToEntityProperty(cursor.getInt(offset + 15)) 	// jobType        	
        );
        return entity;
    }
    
    /** @inheritdoc */
    @Override
    protected final void attachEntity(InternalJobTemplate entity) {
        super.attachEntity(entity);
        // After greenDAO's own attach step, hands the entity the session kept from the
        // constructor.
        entity.attach(daoSession);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, InternalJobTemplate entity) {
        // The statement is reused across rows. Clearing first means a skipped optional bind leaves
        // its parameter unbound, which SQLite treats as NULL, instead of keeping the previous
        // row's value.
        stmt.clearBindings();
				
        // Parameter indexes start at 1, one above the property ordinal: name binds at 1 for column
        // 0 "id". The four NOT NULL text columns are bound without a null check.
        stmt.bindString(1, entity.getName());		
        stmt.bindString(2, entity.getDescription());		
        stmt.bindString(3, entity.getCommand());		
        stmt.bindString(4, entity.getSchedule());		
        String timeZone = entity.getTimeZone();
        // Optional text values are bound only when non-null; leaving one unbound stores NULL
        // because of the clearBindings above.
        if (timeZone != null) {
            stmt.bindString(5, timeZone);
        }
        stmt.bindLong(6, entity.getTimeout());
        stmt.bindLong(7, entity.getInterval());
        // Booleans are written as 1L or 0L, which readEntity turns back with != 0.
        stmt.bindLong(8, entity.isSplitArgs() ? 1L : 0L);
        String args = entity.getArgs();
        if (args != null) {
            stmt.bindString(9, args);
        }
        String label = entity.getLabel();
        if (label != null) {
            stmt.bindString(10, label);
        }
        String owner = entity.getOwner();
        if (owner != null) {
            stmt.bindString(11, owner);
        }
        stmt.bindLong(12, entity.isActive() ? 1L : 0L);
        stmt.bindLong(13, entity.getLastRunAt());
        stmt.bindLong(14, entity.getPriority());
        stmt.bindLong(15, entity.isLocked() ? 1L : 0L);						
 
        // jobType goes through the same converter readEntity uses, so the stored int round-trips
        // to the same WorkItemKind; null leaves parameter 16 NULL.
        WorkItemKind jobType = entity.getJobType();
        if (jobType != null) {
            stmt.bindLong(16, templateTypeConverter.convertToDatabaseValue(jobType));
        }		        
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, InternalJobTemplate entity) {
        // Same bindings as the DatabaseStatement overload, for greenDAO's plain SQLiteStatement
        // path; any column change must be made in both.
        stmt.clearBindings();

        stmt.bindString(1, entity.getName());		
        stmt.bindString(2, entity.getDescription());		
        stmt.bindString(3, entity.getCommand());		
        stmt.bindString(4, entity.getSchedule());		
        String timeZone = entity.getTimeZone();
        if (timeZone != null) {
            stmt.bindString(5, timeZone);
        }
        stmt.bindLong(6, entity.getTimeout());
        stmt.bindLong(7, entity.getInterval());
        stmt.bindLong(8, entity.isSplitArgs() ? 1L : 0L);
        String args = entity.getArgs();
        if (args != null) {
            stmt.bindString(9, args);
        }
        String label = entity.getLabel();
        if (label != null) {
            stmt.bindString(10, label);
        }
        String owner = entity.getOwner();
        if (owner != null) {
            stmt.bindString(11, owner);
        }
        stmt.bindLong(12, entity.isActive() ? 1L : 0L);
        stmt.bindLong(13, entity.getLastRunAt());
        stmt.bindLong(14, entity.getPriority());
        stmt.bindLong(15, entity.isLocked() ? 1L : 0L);

        WorkItemKind jobType = entity.getJobType();
        if (jobType != null) {
            stmt.bindLong(16, templateTypeConverter.convertToDatabaseValue(jobType));
        }
    }


    /**
     * One converter instance serves both readEntity overloads and both bindValues overloads for
     * the TEMPLATE_TYPE column.
     */
    private final InternalJobTemplate.JobTypeConverter templateTypeConverter = new InternalJobTemplate.JobTypeConverter();


    /**
     * Cached query behind {@link #queryByJobId(String)}, built on first use.
     */ 
    private Query templateQuery;
    /**
     * Returns the templates joined to the given job.
     */
    public List queryByJobId(String basePk) {
    	// Only building the cached query is under this DAO's lock. Threads racing on the first
    	// call therefore build it once.
    	synchronized (this) {
            if (templateQuery == null) {
                QueryBuilder queryBuilder = queryBuilder();
                // Joins JoinJobTemplate rows whose TemplateId equals this table's primary key,
                // then filters on their JobId. The basePk given on the first call becomes
                // parameter 0, which every call overwrites below.
                queryBuilder.join(JoinJobTemplate.class, JoinJobTemplateDao.Properties.TemplateId)
                        .where(JoinJobTemplateDao.Properties.JobId.eq(basePk));
                templateQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a copy bound to the calling thread, so setting the parameter
        // here leaves other threads' copies alone.
        Query query = templateQuery.forCurrentThread();
        query.setParameter(0, basePk);
        // Returns the matching template entities as a raw List; no match gives an empty list.
        return query.list();
    }

 
    /**
     * Creates the table and indexes of this DAO.
     */
    public static void createTable(Database db, boolean ifToNotExists) {
        // With ifToNotExists true, every statement gets IF NOT EXISTS and rerunning is a no-op.
        // With false, a second run fails because the table or index already exists.
        String strNotExists = ifToNotExists ? "IF NOT EXISTS " : "";
        // This column order fixes the cursor offsets and bind indexes above, and the trailing
        // comments name the entity field at each offset. Columns marked NOT NULL are the ones read
        // and bound without a null check.
        db.execSQL("CREATE TABLE " + strNotExists + "\"JOB_TEMPLATES\" (" +
                "\"id\" TEXT PRIMARY KEY NOT NULL ," + // 0: name						
                "\"TITLE\" TEXT NOT NULL ," + // 1: description		
                "\"DESCRIPTION\" TEXT NOT NULL ," + // 2: command	        
                "\"TEAM_ID\" TEXT NOT NULL ," + // 3: schedule
                "\"TEAM_NAME\" TEXT," + // 4: timeZone
                "\"INTERNAL_VERSION\" INTEGER NOT NULL ," + // 5: timeout
                "\"PUBLIC_VERSION\" INTEGER NOT NULL ," + // 6: interval
                "\"IS_TEMPLATE_SET\" INTEGER NOT NULL ," + // 7: splitArgs
                "\"TEMPLATE_SET_TEMPLATES\" TEXT," + // 8: args
                "\"CATEGORY_NAME\" TEXT," + // 9: label
                "\"CATEGORY_COLOR\" TEXT," + // 10: owner
                "\"IS_OFFLINE\" INTEGER NOT NULL ," + // 11: active
                "\"ARCHIVED_AT\" INTEGER NOT NULL ," + // 12: lastRunAt
                "\"PUBLISHED_VERSION\" INTEGER NOT NULL ," + // 13: priority
                "\"IS_ON_DEMAND\" INTEGER NOT NULL ," + // 14: locked
                "\"TEMPLATE_TYPE\" INTEGER);"); // 15: jobType

        // Identity primary key index
        db.execSQL("CREATE INDEX " + strNotExists + "IDX_JOB_TEMPLATES_id ON \"JOB_TEMPLATES\" (\"id\" ASC);");
        
        // Indexes TEAM_ID for lookups by that column; it is created after the table because it
        // refers to it.
        db.execSQL("CREATE INDEX " + strNotExists + "IDX_JOB_TEMPLATES_TEAM_ID ON \"JOB_TEMPLATES\" (\"TEAM_ID\" ASC);");
    }
}
