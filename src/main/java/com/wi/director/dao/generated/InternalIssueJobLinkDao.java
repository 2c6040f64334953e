/*
 * Persists IssueJobLink entities in the IssueJobLink table through greenDAO's AbstractDao hooks,
 * using an auto-assigned Long _id as the key. createTable adds lookup indexes on ISSUE_ID and
 * JOB_ID and a unique index on the pair. bindValues writes the eleven values in column order, the
 * readEntity methods rebuild or refresh entities from cursor rows, and updateKeyAfterInsert copies
 * each new row id back into its entity. The session passed to the constructor is kept, so that
 * every entity attached by this DAO also receives it through attachEntity.
 */
package com.wi.director.dao.generated;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.director.database.DaoSession;
import app.director.database.IssueJobLink;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "IssueJobLink".
*/
public class InternalIssueJobLinkDao extends AbstractDao<IssueJobLink, Long> {

    public static final String TABLENAME = "IssueJobLink";

    /**
     * Properties of entity IssueJobLink.
     */
    public static class Properties {
        /**
         * Only Id is the primary key, and its Long type allows null, which marks an entity that
         * has not been inserted yet.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property IssueId = new Property(1, String.class, "issueId", false, "ISSUE_ID");
        public final static Property JobId = new Property(2, String.class, "jobId", false, "JOB_ID");
        public final static Property JobPtrId = new Property(3, Long.class, "jobPtrId", false, "JOB_PTR_ID");
        public final static Property IssueTitle = new Property(4, String.class, "issueTitle", false, "ISSUE_TITLE");
        public final static Property IssueCreatorId = new Property(5, String.class, "issueCreatorId", false, "ISSUE_CREATOR_ID");
        public final static Property IssueCreatedAt = new Property(6, long.class, "issueCreatedAt", false, "ISSUE_CREATED_AT");
        public final static Property LookupId = new Property(7, String.class, "lookupId", false, "LOOKUP_ID");
        public final static Property IsCompleted = new Property(8, boolean.class, "isCompleted", false, "IS_COMPLETED");
        public final static Property IsDirty = new Property(9, boolean.class, "isDirty", false, "IS_DIRTY");
        public final static Property PriorityId = new Property(10, String.class, "priorityId", false, "PRIORITY_ID");
    }

    /**
     * Kept for attachEntity; the superclass receives the same session in the constructor.
     */
    private DaoSession daoSession;


    public InternalIssueJobLinkDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT stops SQLite from reusing an id, even after deletes. Apart from the key,
        // only ISSUE_CREATED_AT, IS_COMPLETED and IS_DIRTY are NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"IssueJobLink\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ISSUE_ID\" TEXT," + // 1: issueId
                "\"JOB_ID\" TEXT," + // 2: jobId
                "\"JOB_PTR_ID\" INTEGER," + // 3: jobPtrId
                "\"ISSUE_TITLE\" TEXT," + // 4: issueTitle
                "\"ISSUE_CREATOR_ID\" TEXT," + // 5: issueCreatorId
                "\"ISSUE_CREATED_AT\" INTEGER NOT NULL ," + // 6: issueCreatedAt
                "\"LOOKUP_ID\" TEXT," + // 7: lookupId
                "\"IS_COMPLETED\" INTEGER NOT NULL ," + // 8: isCompleted
                "\"IS_DIRTY\" INTEGER NOT NULL ," + // 9: isDirty
                "\"PRIORITY_ID\" TEXT);"); // 10: priorityId
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_IssueJobLink_ISSUE_ID ON \"IssueJobLink\"" +
                " (\"ISSUE_ID\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_IssueJobLink_JOB_ID ON \"IssueJobLink\"" +
                " (\"JOB_ID\" ASC);");
        // Rejects a second row with the same ISSUE_ID and JOB_ID, so an insert with a duplicate
        // pair throws a constraint exception. SQLite treats NULLs as distinct in unique indexes,
        // so rows with a null issue or job id never collide.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_IssueJobLink_ISSUE_ID_JOB_ID ON \"IssueJobLink\"" +
                " (\"ISSUE_ID\" ASC,\"JOB_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"IssueJobLink\"";
        db.execSQL(sql);
    }

    /**
     * Parameters follow the column order: getLinkId() goes to _id, getIssueKey() to ISSUE_ID,
     * getIssueId() to ISSUE_CREATOR_ID, getSortOrder() to ISSUE_CREATED_AT, getComment() to
     * LOOKUP_ID and getProjectKey() to PRIORITY_ID. clearBindings makes every skipped nullable
     * parameter NULL rather than the previous entity's value.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, IssueJobLink entity) {
        stmt.clearBindings();
 
        // A null id leaves _id NULL, so SQLite assigns a new id on insert; a set id writes to that
        // exact row.
        Long id = entity.getLinkId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String issueId = entity.getIssueKey();
        if (issueId != null) {
            stmt.bindString(2, issueId);
        }
 
        String jobId = entity.getJobKey();
        if (jobId != null) {
            stmt.bindString(3, jobId);
        }
 
        Long jobPtrId = entity.getJobPointerId();
        if (jobPtrId != null) {
            stmt.bindLong(4, jobPtrId);
        }
 
        String issueTitle = entity.getIssueName();
        if (issueTitle != null) {
            stmt.bindString(5, issueTitle);
        }
 
        String issueCreatorId = entity.getIssueId();
        if (issueCreatorId != null) {
            stmt.bindString(6, issueCreatorId);
        }
        // ISSUE_CREATED_AT is NOT NULL and is always bound; isPrimary and isLocked below are
        // stored as 1 or 0.
        stmt.bindLong(7, entity.getSortOrder());
 
        String lookupId = entity.getComment();
        if (lookupId != null) {
            stmt.bindString(8, lookupId);
        }
        stmt.bindLong(9, entity.isPrimary() ? 1L: 0L);
        stmt.bindLong(10, entity.isLocked() ? 1L: 0L);
 
        String priorityId = entity.getProjectKey();
        if (priorityId != null) {
            stmt.bindString(11, priorityId);
        }
    }

    /**
     * Twin of the DatabaseStatement overload for Android's native statement; any change must be
     * made to both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, IssueJobLink entity) {
        stmt.clearBindings();
 
        Long id = entity.getLinkId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String issueId = entity.getIssueKey();
        if (issueId != null) {
            stmt.bindString(2, issueId);
        }
 
        String jobId = entity.getJobKey();
        if (jobId != null) {
            stmt.bindString(3, jobId);
        }
 
        Long jobPtrId = entity.getJobPointerId();
        if (jobPtrId != null) {
            stmt.bindLong(4, jobPtrId);
        }
 
        String issueTitle = entity.getIssueName();
        if (issueTitle != null) {
            stmt.bindString(5, issueTitle);
        }
 
        String issueCreatorId = entity.getIssueId();
        if (issueCreatorId != null) {
            stmt.bindString(6, issueCreatorId);
        }
        stmt.bindLong(7, entity.getSortOrder());
 
        String lookupId = entity.getComment();
        if (lookupId != null) {
            stmt.bindString(8, lookupId);
        }
        stmt.bindLong(9, entity.isPrimary() ? 1L: 0L);
        stmt.bindLong(10, entity.isLocked() ? 1L: 0L);
 
        String priorityId = entity.getProjectKey();
        if (priorityId != null) {
            stmt.bindString(11, priorityId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The null check means a cursor row with no _id value yields a null key rather than a
        // number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public IssueJobLink readEntity(Cursor cursor, int offset) {
        // Each nullable column is checked with isNull first, so NULL cells stay null in the
        // entity's object-typed fields. The two booleans read true for any non-zero value.
        IssueJobLink entity = new IssueJobLink(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // issueId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // jobId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // jobPtrId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // issueTitle
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // issueCreatorId
            cursor.getLong(offset + 6), // issueCreatedAt
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // lookupId
            cursor.getShort(offset + 8) != 0, // isCompleted
            cursor.getShort(offset + 9) != 0, // isDirty
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // priorityId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, IssueJobLink entity, int offset) {
        // Refreshes an existing entity in place, with each setter reading the column that its
        // matching getter fills in bindValues, so values round-trip to the same fields.
        entity.setLinkId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIssueKey(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setJobKey(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setJobPointerId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setIssueName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIssueId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSortOrder(cursor.getLong(offset + 6));
        entity.setComment(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPrimary(cursor.getShort(offset + 8) != 0);
        entity.setLocked(cursor.getShort(offset + 9) != 0);
        entity.setProjectKey(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
     }
    
    /**
     * Writes the id SQLite assigned back into the entity and returns it as the key. For example,
     * inserting with a null id when the largest id ever used is 41 gives rowId 42; getLinkId()
     * then returns 42, and later saves update that row.
     */
    @Override
    protected final Long updateKeyAfterInsert(IssueJobLink entity, long rowId) {
        entity.setLinkId(rowId);
        return rowId;
    }
    
    /**
     * Null-safe id getter that getKey and hasKey build on; a null entity gives null.
     */
    public Long getId(IssueJobLink entity) {
        if (entity != null)
            return entity.getLinkId();
        return null;
    }

    @Override
    public Long getKey(IssueJobLink entity) {
        return getId(entity);
    }

    @Override
    protected boolean hasKey(IssueJobLink entity) {
        // False until an id has been set or assigned by an insert, so save() inserts such an
        // entity.
        return getKey(entity) != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /**
     * greenDAO calls this when an entity comes under this DAO's management; after the superclass
     * step the entity also receives the session stored in daoSession.
     */
    @Override
    protected final void attachEntity(IssueJobLink entity) {
        super.attachEntity(entity);
        entity.attach(daoSession);
    }
    
}
