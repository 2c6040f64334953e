/*
 * Stores InternalJob objects as rows of the SQLite table JOB through greenDAO's AbstractDao, which
 * calls the overrides here when it inserts, updates, loads and identifies entities. createTable
 * lays out 46 columns and three indexes. Each column's place is fixed by its Properties ordinal,
 * which is also its cursor offset in readEntity and fillEntityValues and one less than its
 * statement slot in the two binding methods. Writes go from getter to converter to bind slot, and
 * reads go from cursor column to converter to constructor or setter. The key is the string id,
 * never the SQLite row id.
 */
package com.wi.director.dao.generated;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.completion.CompletionCode;
import app.director.database.DaoSession;
import app.director.database.StringListConverter;
import app.director.database.StringSetConverter;

import app.jobs.JobType;

import java.util.List;
import java.util.Set;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
  * DAO for table "JOB".
 */
public class InternalJobDao extends AbstractDao {

    /**
     * Table name that createTable uses, spelled out literally inside its SQL rather than read from
     * this constant.
     */
    public static final String TABLENAME = "JOB";

    /**
     * Turns the JOB_TYPE column (ordinal 31) to and from a JobType: convertToDatabaseValue gives
     * the int bound on write, and convertToEntityProperty takes the int read back by getInt.
     */
    private final InternalJob.IssueTypeConverter jobTypeConverter = new InternalJob.IssueTypeConverter();

    /**
     * Serializes the PLANNED_START_JOB_ROLE_IDS list (ordinal 38) to a BLOB and deserializes it on
     * read; the set converter below does the same for VISIBLE_METADATA_IDS (ordinal 40).
     */
    private final StringListConverter idListConverter = new StringListConverter();
    private final StringSetConverter idSetConverter = new StringSetConverter();

    /**
     * Handles the COMPLETION_CODE BLOB (ordinal 42); on read its result is cast to CompletionCode,
     * so it must return that type for any stored blob.
     */
    private final InternalJob.SchedulePropertyConverter completionCodeConverter = new InternalJob.SchedulePropertyConverter();
    /**
     * A separate list converter instance for ELIGIBLE_COMPLETION_CODE_IDS (ordinal 43), used the
     * same way as idListConverter.
     */
    private final StringListConverter eligibleCodeListConverter = new StringListConverter();
    /**
     * Kept so attachEntityInternal can hand the session to every entity this DAO attaches.
     */
    private DaoSession daoSession;


    /**
     * Column metadata for greenDAO queries. Each first argument is the column's ordinal, which
     * must match the column's order in createTable, its cursor offset in the read methods and its
     * bind slot minus one. Reordering or inserting an entry without changing all four places
     * shifts every later column.
     */
    public static class Properties {
        /**
         * The only primary-key property (fourth argument true); its column name is lowercase "id",
         * unlike the upper-case names of the rest.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "id");
        public final static Property ServerId = new Property(1, String.class, "serverId", false, "SERVER_ID");
        public final static Property CompletedAt = new Property(2, long.class, "completedAt", false, "COMPLETED_AT");
        public final static Property CompletedAtReason = new Property(3, String.class, "completedAtReason", false, "COMPLETED_AT_REASON");
        public final static Property CompleteDirty = new Property(4, boolean.class, "completeDirty", false, "COMPLETE_DIRTY");
        public final static Property ExecSeqId = new Property(5, long.class, "execSeqId", false, "EXEC_SEQ_ID");
        public final static Property MessageSeqId = new Property(6, long.class, "messageSeqId", false, "MESSAGE_SEQ_ID");
        public final static Property MessageReadSeqId = new Property(7, long.class, "messageReadSeqId", false, "MESSAGE_READ_SEQ_ID");
        public final static Property LookupId = new Property(8, String.class, "lookupId", false, "LOOKUP_ID");
        public final static Property Title = new Property(9, String.class, "title", false, "TITLE");
        public final static Property TeamId = new Property(10, String.class, "teamId", false, "TEAM_ID");
        public final static Property TeamName = new Property(11, String.class, "teamName", false, "TEAM_NAME");
        public final static Property TemplateName = new Property(12, String.class, "templateName", false, "TEMPLATE_NAME");
        public final static Property CategoryName = new Property(13, String.class, "categoryName", false, "CATEGORY_NAME");
        public final static Property CategoryColor = new Property(14, String.class, "categoryColor", false, "CATEGORY_COLOR");
        public final static Property IsPreview = new Property(15, boolean.class, "isPreview", false, "IS_PREVIEW");
        public final static Property LastMessageTimestamp = new Property(16, long.class, "lastMessageTimestamp", false, "LAST_MESSAGE_TIMESTAMP");
        public final static Property IsNotSynced = new Property(17, boolean.class, "isNotSynced", false, "IS_NOT_SYNCED");
        public final static Property ClonedFrom = new Property(18, String.class, "clonedFrom", false, "CLONED_FROM");
        public final static Property RootStepGroupBaseStepId = new Property(19, String.class, "rootStepGroupBaseStepId", false, "ROOT_STEP_GROUP_BASE_STEP_ID");
        public final static Property StartedAt = new Property(20, long.class, "startedAt", false, "STARTED_AT");
        public final static Property CreatorId = new Property(21, String.class, "creatorId", false, "CREATOR_ID");
        public final static Property TemplatesSummary = new Property(22, String.class, "templatesSummary", false, "TEMPLATES_SUMMARY");
        public final static Property CreatedAt = new Property(23, long.class, "createdAt", false, "CREATED_AT");
        public final static Property LookupIdNumber = new Property(24, long.class, "lookupIdNumber", false, "LOOKUP_ID_NUMBER");
        public final static Property StepCount = new Property(25, long.class, "stepCount", false, "STEP_COUNT");
        public final static Property CompletedCount = new Property(26, long.class, "completedCount", false, "COMPLETED_COUNT");
        public final static Property UpdatedAt = new Property(27, long.class, "updatedAt", false, "UPDATED_AT");
        public final static Property ExpiresAfterSeconds = new Property(28, long.class, "expiresAfterSeconds", false, "EXPIRES_AFTER_SECONDS");
        public final static Property CanceledAt = new Property(29, long.class, "canceledAt", false, "CANCELED_AT");
        /**
         * Boxed Long, Integer and Boolean types (here and at ordinals 31 and 45) mark nullable
         * INTEGER columns whose readers check isNull, so a missing value comes back as null rather
         * than 0 or false.
         */
        public final static Property JobPtrId = new Property(30, Long.class, "jobPtrId", false, "JOB_PTR_ID");
        public final static Property JobType = new Property(31, Integer.class, "jobType", false, "JOB_TYPE");
        public final static Property PriorityLevelId = new Property(32, String.class, "priorityLevelId", false, "PRIORITY_LEVEL_ID");
        public final static Property JobDeviationCounts = new Property(33, long.class, "jobDeviationCounts", false, "JOB_DEVIATION_COUNTS");
        public final static Property PlannedStartedAt = new Property(34, long.class, "plannedStartedAt", false, "PLANNED_STARTED_AT");
        public final static Property DeviationHashCode = new Property(35, int.class, "deviationHashCode", false, "DEVIATION_HASH_CODE");
        public final static Property ReferenceHashCode = new Property(36, int.class, "referenceHashCode", false, "REFERENCE_HASH_CODE");
        public final static Property TemplateHashCode = new Property(37, int.class, "templateHashCode", false, "TEMPLATE_HASH_CODE");
        /**
         * The byte[] properties are BLOB columns that hold converter output, not the List, Set or
         * CompletionCode values themselves.
         */
        public final static Property PlannedStartJobRoleIds = new Property(38, byte[].class, "plannedStartJobRoleIds", false, "PLANNED_START_JOB_ROLE_IDS");
        public final static Property DocumentEmail = new Property(39, String.class, "documentEmail", false, "DOCUMENT_EMAIL");
        public final static Property VisibleMetadataIds = new Property(40, byte[].class, "visibleMetadataIds", false, "VISIBLE_METADATA_IDS");
        public final static Property EnableStepTracking = new Property(41, boolean.class, "enableStepTracking", false, "ENABLE_STEP_TRACKING");
        public final static Property CompletionCode = new Property(42, byte[].class, "completionCode", false, "COMPLETION_CODE");
        public final static Property EligibleCompletionCodeIds = new Property(43, byte[].class, "eligibleCompletionCodeIds", false, "ELIGIBLE_COMPLETION_CODE_IDS");
        public final static Property ReasonCompleted = new Property(44, String.class, "reasonCompleted", false, "REASON_COMPLETED");
        public final static Property IsTaggedIssue = new Property(45, Boolean.class, "isTaggedIssue", false, "IS_TAGGED_ISSUE");
    }



    /**
     * Keeps its own reference to the session, which the superclass also receives, for use when
     * entities are attached.
     */
    public InternalJobDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true every statement below gets "IF NOT EXISTS", so running this
        // against an existing schema leaves the table and indexes alone; with false, creating an
        // existing table or index makes execSQL fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // NOT NULL is set on the primitive columns, whose values are always bound, and on TEAM_ID,
        // TEAM_NAME and TEMPLATE_NAME, the three string columns bound without a null check.
        db.execSQL("CREATE TABLE " + constraint + "\"JOB\" (" + //
                "\"id\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"SERVER_ID\" TEXT," + // 1: serverId
                "\"COMPLETED_AT\" INTEGER NOT NULL ," + // 2: completedAt
                "\"COMPLETED_AT_REASON\" TEXT," + // 3: completedAtReason
                "\"COMPLETE_DIRTY\" INTEGER NOT NULL ," + // 4: completeDirty
                "\"EXEC_SEQ_ID\" INTEGER NOT NULL ," + // 5: execSeqId
                "\"MESSAGE_SEQ_ID\" INTEGER NOT NULL ," + // 6: messageSeqId
                "\"MESSAGE_READ_SEQ_ID\" INTEGER NOT NULL ," + // 7: messageReadSeqId
                "\"LOOKUP_ID\" TEXT," + // 8: lookupId
                "\"TITLE\" TEXT," + // 9: title
                "\"TEAM_ID\" TEXT NOT NULL ," + // 10: teamId
                "\"TEAM_NAME\" TEXT NOT NULL ," + // 11: teamName
                "\"TEMPLATE_NAME\" TEXT NOT NULL ," + // 12: templateName
                "\"CATEGORY_NAME\" TEXT," + // 13: categoryName
                "\"CATEGORY_COLOR\" TEXT," + // 14: categoryColor
                "\"IS_PREVIEW\" INTEGER NOT NULL ," + // 15: isPreview
                "\"LAST_MESSAGE_TIMESTAMP\" INTEGER NOT NULL ," + // 16: lastMessageTimestamp
                "\"IS_NOT_SYNCED\" INTEGER NOT NULL ," + // 17: isNotSynced
                "\"CLONED_FROM\" TEXT," + // 18: clonedFrom
                "\"ROOT_STEP_GROUP_BASE_STEP_ID\" TEXT," + // 19: rootStepGroupBaseStepId
                "\"STARTED_AT\" INTEGER NOT NULL ," + // 20: startedAt
                "\"CREATOR_ID\" TEXT," + // 21: creatorId
                "\"TEMPLATES_SUMMARY\" TEXT," + // 22: templatesSummary
                "\"CREATED_AT\" INTEGER NOT NULL ," + // 23: createdAt
                "\"LOOKUP_ID_NUMBER\" INTEGER NOT NULL ," + // 24: lookupIdNumber
                "\"STEP_COUNT\" INTEGER NOT NULL ," + // 25: stepCount
                "\"COMPLETED_COUNT\" INTEGER NOT NULL ," + // 26: completedCount
                "\"UPDATED_AT\" INTEGER NOT NULL ," + // 27: updatedAt
                "\"EXPIRES_AFTER_SECONDS\" INTEGER NOT NULL ," + // 28: expiresAfterSeconds
                "\"CANCELED_AT\" INTEGER NOT NULL ," + // 29: canceledAt
                "\"JOB_PTR_ID\" INTEGER," + // 30: jobPtrId
                "\"JOB_TYPE\" INTEGER," + // 31: jobType
                "\"PRIORITY_LEVEL_ID\" TEXT," + // 32: priorityLevelId
                "\"JOB_DEVIATION_COUNTS\" INTEGER NOT NULL ," + // 33: jobDeviationCounts
                "\"PLANNED_STARTED_AT\" INTEGER NOT NULL ," + // 34: plannedStartedAt
                "\"DEVIATION_HASH_CODE\" INTEGER NOT NULL ," + // 35: deviationHashCode
                "\"REFERENCE_HASH_CODE\" INTEGER NOT NULL ," + // 36: referenceHashCode
                "\"TEMPLATE_HASH_CODE\" INTEGER NOT NULL ," + // 37: templateHashCode
                "\"PLANNED_START_JOB_ROLE_IDS\" BLOB," + // 38: plannedStartJobRoleIds
                "\"DOCUMENT_EMAIL\" TEXT," + // 39: documentEmail
                "\"VISIBLE_METADATA_IDS\" BLOB," + // 40: visibleMetadataIds
                "\"ENABLE_STEP_TRACKING\" INTEGER NOT NULL ," + // 41: enableStepTracking
                "\"COMPLETION_CODE\" BLOB," + // 42: completionCode
                "\"ELIGIBLE_COMPLETION_CODE_IDS\" BLOB," + // 43: eligibleCompletionCodeIds
                "\"REASON_COMPLETED\" TEXT," + // 44: reasonCompleted
                "\"IS_TAGGED_ISSUE\" INTEGER);"); // 45: isTaggedIssue
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_JOB_id ON \"JOB\"" +
                " (\"id\" ASC);");
        // Ascending indexes on SERVER_ID and IS_PREVIEW let queries that filter or sort on those
        // columns use them rather than scanning the whole table.
        db.execSQL("CREATE INDEX " + constraint + "IDX_JOB_SERVER_ID ON \"JOB\"" +
                " (\"SERVER_ID\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_JOB_IS_PREVIEW ON \"JOB\"" +
                " (\"IS_PREVIEW\" ASC);");
    }

    /**
     * Returning true lets AbstractDao run update statements against this table as well as inserts.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Refills an entity that already exists from the row at the cursor instead of building a new
     * one; the column layout is the same as in readEntity.
     */
    @Override
    public void readEntity(Cursor cursor, Object entity, int offset) {
        fillEntityValues(cursor, (InternalJob) entity, offset);
    }

    /**
     * The key is the TEXT id, so the SQLite row id from the insert is passed along but ignored,
     * and the entity's own id is returned.
     */
    @Override
    protected Object updateKeyAfterInsert(Object entity, long rowId) {
        return keyOfEntity((InternalJob) entity, rowId);
    }

    /**
     * Runs the superclass hook first, then gives the entity the DaoSession through attach.
     */
    protected final void attachEntityInternal(InternalJob entity) {
        super.attachEntity(entity);
        entity.attach(daoSession);
    }

    /**
     * Binds one entity to a compiled android SQLiteStatement. Each slot N receives the column with
     * ordinal N-1, and the slot number alone decides the column, whatever the getter is called:
     * slot 3 fills COMPLETED_AT with getCreatedAt(). Nullable values are bound only when they are
     * non-null, so a skipped slot stays NULL.
     */
    protected final void bindEntityToSqlite(SQLiteStatement stmt, InternalJob entity) {
        // Cached statements are reused from row to row, so this reset is required. If one insert
        // bound serverId "a" and the next entity's getServerId() returns null, slot 2 would
        // otherwise still hold "a".
        stmt.clearBindings();
 
        // The id is bound without a null check; android's bindString throws
        // IllegalArgumentException on null, so an entity without an id cannot be written.
        stmt.bindString(1, entity.getId());
 
        String serverId = entity.getServerId();
        if (serverId != null) {
            stmt.bindString(2, serverId);
        }
        stmt.bindLong(3, entity.getCreatedAt());
 
        String completedAtReason = entity.getCode();
        if (completedAtReason != null) {
            stmt.bindString(4, completedAtReason);
        }
        // Booleans are stored as 1 or 0; readers turn them back with getShort(...) != 0, so any
        // non-zero value reads as true.
        stmt.bindLong(5, entity.isCancelled() ? 1L: 0L);
        stmt.bindLong(6, entity.getStartTime2());
        stmt.bindLong(7, entity.getUpdatedAt2());
        stmt.bindLong(8, entity.getCreatedAt2());
 
        String lookupId = entity.getOwnerName();
        if (lookupId != null) {
            stmt.bindString(9, lookupId);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(10, title);
        }
        // Slots 11 to 13 are the NOT NULL text columns TEAM_ID, TEAM_NAME and TEMPLATE_NAME, bound
        // unconditionally, so a null from any of these getters throws in bindString.
        stmt.bindString(11, entity.getDescription());
        stmt.bindString(12, entity.getTeamName());
        stmt.bindString(13, entity.getError());
 
        String categoryName = entity.getStatus();
        if (categoryName != null) {
            stmt.bindString(14, categoryName);
        }
 
        String categoryColor = entity.getNotes();
        if (categoryColor != null) {
            stmt.bindString(15, categoryColor);
        }
        stmt.bindLong(16, entity.isCompleted() ? 1L: 0L);
        stmt.bindLong(17, entity.getEndTime());
        stmt.bindLong(18, entity.isRetry() ? 1L: 0L);
 
        String clonedFrom = entity.getDetails();
        if (clonedFrom != null) {
            stmt.bindString(19, clonedFrom);
        }
 
        String rootStepGroupBaseStepId = entity.getQueueName();
        if (rootStepGroupBaseStepId != null) {
            stmt.bindString(20, rootStepGroupBaseStepId);
        }
        stmt.bindLong(21, entity.getDueDate());
 
        String creatorId = entity.getNote();
        if (creatorId != null) {
            stmt.bindString(22, creatorId);
        }
 
        String templatesSummary = entity.getCategory();
        if (templatesSummary != null) {
            stmt.bindString(23, templatesSummary);
        }
        stmt.bindLong(24, entity.getStartTime());
        stmt.bindLong(25, entity.getDuration());
        stmt.bindLong(26, entity.getFinishedAt());
        stmt.bindLong(27, entity.getStartedAt());
        stmt.bindLong(28, entity.getLastExecuted());
        stmt.bindLong(29, entity.getEndTime2());
        stmt.bindLong(30, entity.getTimeout());
 
        // Slot 31 is the nullable JOB_PTR_ID; unboxing happens only after the null check, so a
        // null Long leaves the column NULL instead of raising an exception.
        Long jobPtrId = entity.getTemplateId();
        if (jobPtrId != null) {
            stmt.bindLong(31, jobPtrId);
        }
 
        JobType issueType = entity.getLocation();
        if (issueType != null) {
            // Only a non-null JobType goes through the converter; a null one leaves JOB_TYPE NULL,
            // and readEntity then restores null without calling the converter.
            stmt.bindLong(32, jobTypeConverter.convertToDatabaseValue(issueType));
        }
 
        String priorityLevelId = entity.getCategoryName();
        if (priorityLevelId != null) {
            stmt.bindString(33, priorityLevelId);
        }
        stmt.bindLong(34, entity.getVersion());
        stmt.bindLong(35, entity.getPlannedStartedAt());
        stmt.bindLong(36, entity.getExitCode());
        stmt.bindLong(37, entity.getAttempts());
        stmt.bindLong(38, entity.getMaxAttempts());
 
        // A null list leaves the BLOB NULL and is read back as null; any non-null list, empty or
        // not, goes through serialize and comes back through deserialize.
        List<String> plannedStartJobRoleIds = entity.getLogs();
        if (plannedStartJobRoleIds != null) {
            stmt.bindBlob(39, idListConverter.serialize(plannedStartJobRoleIds));
        }
 
        String documentEmail = entity.getLog();
        if (documentEmail != null) {
            stmt.bindString(40, documentEmail);
        }
 
        Set<String> visibleMetadataIds = entity.getTags();
        if (visibleMetadataIds != null) {
            stmt.bindBlob(41, idSetConverter.serialize(visibleMetadataIds));
        }
        stmt.bindLong(42, entity.isRunnable() ? 1L: 0L);
 
        // The CompletionCode object goes into slot 43 (COMPLETION_CODE) as the converter's byte
        // array.
        CompletionCode reason = entity.getSchedule();
        if (reason != null) {
            stmt.bindBlob(43, completionCodeConverter.convertToDatabaseValue(reason));
        }
 
        List<String> eligibleCompletionCodeIds = entity.getSubtasks();
        if (eligibleCompletionCodeIds != null) {
            stmt.bindBlob(44, eligibleCodeListConverter.serialize(eligibleCompletionCodeIds));
        }
 
        String reasonCompleted = entity.getSource();
        if (reasonCompleted != null) {
            stmt.bindString(45, reasonCompleted);
        }
 
        // A tri-state flag: null leaves IS_TAGGED_ISSUE NULL, true binds 1 and false binds 0, and
        // the readers give back the same three states.
        Boolean isTaggedIssue = entity.getPriorityFlag();
        if (isTaggedIssue != null) {
            stmt.bindLong(46, isTaggedIssue ? 1L: 0L);
        }
    }

    /**
     * The hook AbstractDao calls when an entity is attached; it delegates to the typed version so
     * that the session is set.
     */
    @Override
    protected void attachEntity(Object entity) {
        attachEntityInternal((InternalJob) entity);
    }

    /**
     * Entry point for AbstractDao on the android SQLiteStatement path; the DatabaseStatement
     * overload below does the same for greenDAO's wrapper type.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, Object entity) {
        bindEntityToSqlite(stmt, (InternalJob) entity);
    }

    /**
     * Null-safe key lookup: a null entity gives a null key instead of throwing.
     */
    public String getEntityKey(InternalJob entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, Object entity) {
        // Both bindValues overloads must produce the same slot layout. Any change to one binding
        // method has to be copied into the other, or rows written by the two paths will differ.
        bindEntityToStatement(stmt, (InternalJob)entity);
    }

    /**
     * Mirrors bindEntityToSqlite slot for slot, but against greenDAO's DatabaseStatement
     * interface. The same slot-to-column mapping, null handling and clearBindings rule apply here.
     */
    protected final void bindEntityToStatement(DatabaseStatement stmt, InternalJob entity) {
        stmt.clearBindings();
 
        stmt.bindString(1, entity.getId());
 
        String serverId = entity.getServerId();
        if (serverId != null) {
            stmt.bindString(2, serverId);
        }
        stmt.bindLong(3, entity.getCreatedAt());
 
        String completedAtReason = entity.getCode();
        if (completedAtReason != null) {
            stmt.bindString(4, completedAtReason);
        }
        stmt.bindLong(5, entity.isCancelled() ? 1L: 0L);
        stmt.bindLong(6, entity.getStartTime2());
        stmt.bindLong(7, entity.getUpdatedAt2());
        stmt.bindLong(8, entity.getCreatedAt2());
 
        String lookupId = entity.getOwnerName();
        if (lookupId != null) {
            stmt.bindString(9, lookupId);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(10, title);
        }
        // The same NOT NULL text slots as in the other binding method: a null from these getters
        // fails in bindString.
        stmt.bindString(11, entity.getDescription());
        stmt.bindString(12, entity.getTeamName());
        stmt.bindString(13, entity.getError());
 
        String categoryName = entity.getStatus();
        if (categoryName != null) {
            stmt.bindString(14, categoryName);
        }
 
        String categoryColor = entity.getNotes();
        if (categoryColor != null) {
            stmt.bindString(15, categoryColor);
        }
        stmt.bindLong(16, entity.isCompleted() ? 1L: 0L);
        stmt.bindLong(17, entity.getEndTime());
        stmt.bindLong(18, entity.isRetry() ? 1L: 0L);
 
        String clonedFrom = entity.getDetails();
        if (clonedFrom != null) {
            stmt.bindString(19, clonedFrom);
        }
 
        String rootStepGroupBaseStepId = entity.getQueueName();
        if (rootStepGroupBaseStepId != null) {
            stmt.bindString(20, rootStepGroupBaseStepId);
        }
        stmt.bindLong(21, entity.getDueDate());
 
        String creatorId = entity.getNote();
        if (creatorId != null) {
            stmt.bindString(22, creatorId);
        }
 
        String templatesSummary = entity.getCategory();
        if (templatesSummary != null) {
            stmt.bindString(23, templatesSummary);
        }
        stmt.bindLong(24, entity.getStartTime());
        stmt.bindLong(25, entity.getDuration());
        stmt.bindLong(26, entity.getFinishedAt());
        stmt.bindLong(27, entity.getStartedAt());
        stmt.bindLong(28, entity.getLastExecuted());
        stmt.bindLong(29, entity.getEndTime2());
        stmt.bindLong(30, entity.getTimeout());
 
        Long jobPtrId = entity.getTemplateId();
        if (jobPtrId != null) {
            stmt.bindLong(31, jobPtrId);
        }
 
        // JobType is converted to an int only when present, as in the android statement path.
        JobType issueType = entity.getLocation();
        if (issueType != null) {
            stmt.bindLong(32, jobTypeConverter.convertToDatabaseValue(issueType));
        }
 
        String priorityLevelId = entity.getCategoryName();
        if (priorityLevelId != null) {
            stmt.bindString(33, priorityLevelId);
        }
        stmt.bindLong(34, entity.getVersion());
        stmt.bindLong(35, entity.getPlannedStartedAt());
        stmt.bindLong(36, entity.getExitCode());
        stmt.bindLong(37, entity.getAttempts());
        stmt.bindLong(38, entity.getMaxAttempts());
 
        List<String> plannedStartJobRoleIds = entity.getLogs();
        if (plannedStartJobRoleIds != null) {
            stmt.bindBlob(39, idListConverter.serialize(plannedStartJobRoleIds));
        }
 
        String documentEmail = entity.getLog();
        if (documentEmail != null) {
            stmt.bindString(40, documentEmail);
        }
 
        Set<String> visibleMetadataIds = entity.getTags();
        if (visibleMetadataIds != null) {
            stmt.bindBlob(41, idSetConverter.serialize(visibleMetadataIds));
        }
        stmt.bindLong(42, entity.isRunnable() ? 1L: 0L);
 
        CompletionCode reason = entity.getSchedule();
        if (reason != null) {
            stmt.bindBlob(43, completionCodeConverter.convertToDatabaseValue(reason));
        }
 
        List<String> eligibleCompletionCodeIds = entity.getSubtasks();
        if (eligibleCompletionCodeIds != null) {
            stmt.bindBlob(44, eligibleCodeListConverter.serialize(eligibleCompletionCodeIds));
        }
 
        String reasonCompleted = entity.getSource();
        if (reasonCompleted != null) {
            stmt.bindString(45, reasonCompleted);
        }
 
        // The tri-state Boolean is bound the same way here: null is skipped, leaving the slot
        // NULL.
        Boolean isTaggedIssue = entity.getPriorityFlag();
        if (isTaggedIssue != null) {
            stmt.bindLong(46, isTaggedIssue ? 1L: 0L);
        }
    }

    /**
     * Builds a new entity by passing all 46 columns to the constructor in ordinal order. Column i
     * is read at offset + i, so a row whose JOB columns start at position 10 in a joined cursor
     * reads serverId from column 11. Nullable columns are checked with isNull first, because
     * getLong and getShort would turn a NULL into a number, so a missing jobPtrId stays null
     * instead of becoming 0.
     */
    @Override
    public InternalJob readEntity(Cursor cursor, int offset) {
        InternalJob entity = new InternalJob( //
            cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // serverId
            cursor.getLong(offset + 2), // completedAt
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // completedAtReason
            cursor.getShort(offset + 4) != 0, // completeDirty
            cursor.getLong(offset + 5), // execSeqId
            cursor.getLong(offset + 6), // messageSeqId
            cursor.getLong(offset + 7), // messageReadSeqId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // lookupId
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // title
            cursor.getString(offset + 10), // teamId
            cursor.getString(offset + 11), // teamName
            cursor.getString(offset + 12), // templateName
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // categoryName
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // categoryColor
            cursor.getShort(offset + 15) != 0, // isPreview
            cursor.getLong(offset + 16), // lastMessageTimestamp
            cursor.getShort(offset + 17) != 0, // isNotSynced
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // clonedFrom
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // rootStepGroupBaseStepId
            cursor.getLong(offset + 20), // startedAt
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // creatorId
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // templatesSummary
            cursor.getLong(offset + 23), // createdAt
            cursor.getLong(offset + 24), // lookupIdNumber
            cursor.getLong(offset + 25), // stepCount
            cursor.getLong(offset + 26), // completedCount
            cursor.getLong(offset + 27), // updatedAt
            cursor.getLong(offset + 28), // expiresAfterSeconds
            cursor.getLong(offset + 29), // canceledAt
            cursor.isNull(offset + 30) ? null : cursor.getLong(offset + 30), // jobPtrId
            cursor.isNull(offset + 31) ? null : jobTypeConverter.convertToEntityProperty(cursor.getInt(offset + 31)), // jobType
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // priorityLevelId
            cursor.getLong(offset + 33), // jobDeviationCounts
            cursor.getLong(offset + 34), // plannedStartedAt
            cursor.getInt(offset + 35), // deviationHashCode
            cursor.getInt(offset + 36), // referenceHashCode
            cursor.getInt(offset + 37), // templateHashCode
            cursor.isNull(offset + 38) ? null : idListConverter.deserialize(cursor.getBlob(offset + 38)), // plannedStartJobRoleIds
            cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39), // documentEmail
            cursor.isNull(offset + 40) ? null : idSetConverter.deserialize(cursor.getBlob(offset + 40)), // visibleMetadataIds
            cursor.getShort(offset + 41) != 0, // enableStepTracking
            cursor.isNull(offset + 42) ? null : (CompletionCode) completionCodeConverter.convertToEntityProperty(cursor.getBlob(offset + 42)), // completionCode
            cursor.isNull(offset + 43) ? null : eligibleCodeListConverter.deserialize(cursor.getBlob(offset + 43)), // eligibleCompletionCodeIds
            cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44), // reasonCompleted
            cursor.isNull(offset + 45) ? null : cursor.getShort(offset + 45) != 0 // isTaggedIssue
        );
        // The constructor fills every field, so the entity is not attached here; AbstractDao
        // handles that.
        return entity;
    }
     
    /**
     * Writes the same 46 columns into an existing entity through setters. The setter names do not
     * follow the column names, so the column offset alone decides what each setter receives:
     * COMPLETED_AT (offset + 2) goes to setParentId. Keep this in step with readEntity and the
     * binding methods.
     */
    public void fillEntityValues(Cursor cursor, InternalJob entity, int offset) {
        entity.setJobId(cursor.getString(offset + 0));
        entity.setGroup(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setParentId(cursor.getLong(offset + 2));
        entity.setCode(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCancelled(cursor.getShort(offset + 4) != 0);
        entity.setStartTime(cursor.getLong(offset + 5));
        entity.setUpdatedAt(cursor.getLong(offset + 6));
        entity.setCreatedAt(cursor.getLong(offset + 7));
        entity.setName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setTitle(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setKey(cursor.getString(offset + 10));
        entity.setWorker(cursor.getString(offset + 11));
        entity.setError(cursor.getString(offset + 12));
        entity.setMessage(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setOutput(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setDone(cursor.getShort(offset + 15) != 0);
        entity.setVersion(cursor.getLong(offset + 16));
        entity.setRetry(cursor.getShort(offset + 17) != 0);
        entity.setDetails(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setQueueName(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setLastRun(cursor.getLong(offset + 20));
        entity.setNote(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setDescription(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setNextRun(cursor.getLong(offset + 23));
        entity.setDuration(cursor.getLong(offset + 24));
        entity.setFinishedAt(cursor.getLong(offset + 25));
        entity.setStartedAt(cursor.getLong(offset + 26));
        entity.setLastExecuted(cursor.getLong(offset + 27));
        entity.setEndTime(cursor.getLong(offset + 28));
        entity.setTimeout(cursor.getLong(offset + 29));
        entity.setTemplateId(cursor.isNull(offset + 30) ? null : cursor.getLong(offset + 30));
        // A NULL JOB_TYPE gives null without calling the converter, so the converter only ever
        // sees real stored ints.
        entity.setType(cursor.isNull(offset + 31) ? null : jobTypeConverter.convertToEntityProperty(cursor.getInt(offset + 31)));
        entity.setCategoryName(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setProgress(cursor.getLong(offset + 33));
        entity.setPriority(cursor.getLong(offset + 34));
        entity.setExitCode(cursor.getInt(offset + 35));
        entity.setAttempts(cursor.getInt(offset + 36));
        entity.setMaxAttempts(cursor.getInt(offset + 37));
        entity.setLogs(cursor.isNull(offset + 38) ? null : idListConverter.deserialize(cursor.getBlob(offset + 38)));
        entity.setLog(cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39));
        entity.setTags(cursor.isNull(offset + 40) ? null : idSetConverter.deserialize(cursor.getBlob(offset + 40)));
        entity.setRunnable(cursor.getShort(offset + 41) != 0);
        // The CompletionCode BLOB is converted and cast, with a null check first as in readEntity.
        entity.setSchedule(cursor.isNull(offset + 42) ? null : (CompletionCode) completionCodeConverter.convertToEntityProperty(cursor.getBlob(offset + 42)));
        entity.setSubtasks(cursor.isNull(offset + 43) ? null : eligibleCodeListConverter.deserialize(cursor.getBlob(offset + 43)));
        entity.setSource(cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44));
        // IS_TAGGED_ISSUE is restored with its three states: NULL gives null, and otherwise
        // non-zero gives true.
        entity.setVisible(cursor.isNull(offset + 45) ? null : cursor.getShort(offset + 45) != 0);
     }
    
    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads the key from the first column of the row without a null check; the id column is
        // declared NOT NULL.
        return cursor.getString(offset + 0);
    }    
    
    /**
     * Returns the entity's own string id, with the rowId ignored, as in updateKeyAfterInsert.
     */
    protected final String keyOfEntity(InternalJob entity, long rowId) {
        return entity.getId();
    }

    @Override
    public Object getKey(Object entity) {
        // Delegates to the null-safe getEntityKey, so a null entity gives a null key.
        return getEntityKey((InternalJob) entity);
    }

    @Override
    protected boolean hasKey(Object entity) {
        // An entity counts as keyed exactly when its id is non-null; a null entity gives false,
        // because getEntityKey returns null for it.
        return getKey(entity) != null;
    }
    
}
