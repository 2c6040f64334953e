/*
 * Upgrades an on-device SQLite schema, along with a few shared-preference and config files, one
 * schema version at a time. updateToVersion maps each DatabaseManager.SchemaVersion value to one
 * private step method. Each step adds columns, creates or drops tables and indexes, or rebuilds a
 * table by renaming it, creating the new shape and copying rows across. Steps build on the schema
 * left by earlier ones: version 61 reads the JOB.ATTRIBUTES column that version 58 adds, and
 * version 72 drops the IS_USING_EVENTS column that version 29 fills. Failures are logged through
 * one shared logger and swallowed, except that throwRuntimeDuringTest rethrows them when
 * FeatureFlags.debugEnabled is set. The userId given to the constructor becomes the default value
 * for the user-id columns added in version 70.
 */
package com.wi.director.persistence.db;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import app.jobs.JobType;
import app.model.FieldType;
import app.resids.FeatureFlags;
import app.rpc.errors.ConnectionError;
import app.rpc.errors.FieldError;
import app.director.database.ItemListCodec;
import app.director.database.RecordListCodec;
import app.director.database.StatusCodec;
import app.util2.StringUtils;
import app.util2.FileUtils2;
import tools.ReflectionUtils;
import app.util2.Triple;

import abac.AbacAttribute;

import com.wi.common.BaseApplication;
import com.wi.common.security.SecurityPolicy;
import com.wi.director.dao.generated.DocumentJobLinkDao;
import com.wi.director.dao.generated.FailsafeRecordsDao;
import com.wi.director.dao.generated.InternalBaseStepDao;
import com.wi.director.dao.generated.InternalDeviationDao;
import com.wi.director.dao.generated.InternalDocumentDao;
import com.wi.director.dao.generated.InternalExecutionDataDao;
import com.wi.director.dao.generated.InternalFieldDao;
import com.wi.director.dao.generated.InternalIssueJobLinkDao;
import com.wi.director.dao.generated.InternalJob;
import com.wi.director.dao.generated.InternalJobDao;
import com.wi.director.dao.generated.InternalJobPtrDao;
import com.wi.director.dao.generated.InternalJobReferenceDao;
import com.wi.director.dao.generated.InternalJobRoleDao;
import com.wi.director.dao.generated.InternalJobTemplateDao;
import com.wi.director.dao.generated.InternalJobTemplateReferenceDao;
import com.wi.director.dao.generated.InternalJobUserDao;
import com.wi.director.dao.generated.InternalMetadataDao;
import com.wi.director.dao.generated.InternalMetadataEntryDao;
import com.wi.director.dao.generated.InternalNotificationDao;
import com.wi.director.dao.generated.InternalPriorityLevelDao;
import com.wi.director.dao.generated.InternalPriorityLevelTeamIdLinkDao;
import com.wi.director.dao.generated.InternalSnapshotDataSheetMapDao;
import com.wi.director.dao.generated.InternalTeamDao;
import com.wi.director.dao.generated.JobFilterLinkDao;
import com.wi.director.dao.generated.JoinHeaderWithEquipmentDao;
import com.wi.director.dao.generated.JoinHeaderWithNoticeDao;
import com.wi.director.dao.generated.JoinJobTemplateDao;
import com.wi.director.dao.generated.JoinStepDescriptionDao;
import com.wi.director.dao.generated.JoinStepFieldDao;
import com.wi.director.dao.generated.PAFilterDao;
import com.wi.director.dao.generated.PendingNotificationMarkDao;
import com.wi.director.dao.generated.StepClosureEntryDao;

import logger.SdkLogger;

import org.greenrobot.greendao.Property;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import java.io.File;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import net.openid.appauth.AuthState;
import net.openid.appauth.AuthorizationRequest;
import net.openid.appauth.AuthorizationResponse;
import net.openid.appauth.AuthorizationServiceConfiguration;

import org.json.JSONException;
import org.json.JSONObject;

import ui.AbacHelper;

/**
 * Holds no database handle of its own. Every step receives the Database from the caller, and the
 * only per-instance state is userId.
 */
public class DatabaseUpgrader {

    // String constants
    private static final String ALTER_TABLE = " ALTER TABLE ";
    /**
     * Keyword fragments carry their own surrounding spaces, so they concatenate with no extra
     * separators. For example ALTER_TABLE + "JOB" + ADD_COLUMN + "\"X\"" + INTEGER_NOT_NULL +
     * "DEFAULT 0" yields ALTER TABLE JOB ADD COLUMN "X" INTEGER NOT NULL DEFAULT 0. CREATE_TABLE,
     * INSERT_INTO and similar fragments carry only a trailing space.
     */
    private static final String RENAME_TO = " RENAME TO ";
    private static final String ADD_COLUMN = " ADD COLUMN ";
    private static final String TEXT_NOT_NULL = " TEXT NOT NULL ";
    private static final String INTEGER_NOT_NULL = " INTEGER NOT NULL ";
    private static final String TEXT_PRIMARY_KEY_NOT_NULL = " TEXT PRIMARY KEY NOT NULL ";
    private static final String TYPE_TEXT = "TEXT";
    private static final String TYPE_INTEGER = "INTEGER";
    private static final String TYPE_BLOB = "BLOB";
    private static final String CREATE_TABLE = "CREATE TABLE ";
    private static final String DROP_TABLE = "DROP TABLE ";
    private static final String INSERT_INTO = "INSERT INTO ";
    private static final String DELETE_FROM = "DELETE FROM ";
    private static final String IF_NOT_EXISTS = "IF NOT EXISTS ";
    private static final String SELECT = "SELECT ";
    private static final String FROM = " FROM ";
    private static final String WHERE = " WHERE ";
    private static final String OLD_TABLENAME_SUFFIX = "_old";
    private static final String UPDATE = "UPDATE ";

    /**
     * Table and column names below are literal strings, suffixed with the number of the upgrade
     * step that uses them, instead of being read from the generated DAO properties. Those steps
     * therefore keep addressing the schema as it stood at that version. Some names repeat under
     * different suffixes, such as JOB for both 58 and 61.
     */
    private static final String INTERNAL_ABAC_ATTRIBUTE_ENTRY_DAO_TABLE_NAME_61 = "INTERNAL_ABAC_ATTRIBUTE_ENTRY";
    private static final String INTERNAL_JOB_DAO_TABLE_NAME_58 = "JOB";
    private static final String INTERNAL_JOB_DAO_TABLE_NAME_61 = "JOB";
    private static final String INTERNAL_USER_DAO_TABLE_NAME_58 = "USER";

    private static final String JOB_DAO_COL_JOB_ID_61 = "id";

    private static final String JOB_DAO_COL_IS_NOT_SYNC_61 = "IS_NOT_SYNCED";
    private static final String JOB_DAO_COL_IS_COMPLETE_DIRTY_61 = "COMPLETE_DIRTY";
    private static final String USER_DAO_COL_TEAM_ID_TO_ATTRIBUTES_58 = "TEAM_ID_TO_ATTRIBUTES";

    private static final String JOB_DAO_COL_JOB_TYPE_61 = "JOB_TYPE";

    private static final String ATTRIBUTE_COL_ATTRIBUTE_ID_61 = "ATTRIBUTE_ID";
    private static final String ATTRIBUTE_COL_LABEL_61 = "LABEL";
    private static final String ATTRIBUTE_COL_RESOURCE_ID_61 = "RESOURCE_ID";
    /**
     * Quoted because VALUES is an SQL keyword; unquoted, it would not parse as a column name in
     * the INSERT column list built by version 61.
     */
    private static final String ATTRIBUTE_COL_VALUES_61 = "\"VALUES\"";
    private static final String ATTRIBUTE_COL_OWNER_61 = "OWNER";
    private static final String ATTRIBUTE_COL_DIRTY_61 = "DIRTY";

    private static final String JOB_DAO_COL_ATTRIBUTES_61 = "ATTRIBUTES";

    private static final String JOB_DAO_COL_ATTRIBUTES_58 = "ATTRIBUTES";

    private static final String STEP_INFO_TABLE_NAME_65 = "STEP_INFO";
    private static final String STEP_INFO_COL_JOB_ID_65 = "JOB_ID";
    private static final String STEP_INFO_COL_PARENT_ID_65 = "PARENT_ID";
    private static final String STEP_INFO_COL_ADDED_AFTER_ID_65 = "ADDED_AFTER_ID";
    private static final String STEP_INFO_COL_MATERIALIZED_STEP_ID_65 = "MATERIALIZED_STEP_ID";
    private static final String STEP_INFO_COL_ADDED_AT_65 = "ADDED_AT";

    private static final String TEMPLATE_INFO_TABLE_NAME_62 = "TEMPLATE_INFO";
    private static final String TEMPLATE_INFO_COL_JOB_ID_62 = "JOB_ID";
    private static final String TEMPLATE_INFO_COL_TEMPLATE_ID_62 = "TEMPLATE_ID";
    private static final String TEMPLATE_INFO_COL_TEMPLATE_VERSION_62 = "TEMPLATE_VERSION";
    private static final String TEMPLATE_INFO_COL_ADDED_AFTER_ID_62 = "ADDED_AFTER_ID";
    private static final String TEMPLATE_INFO_COL_MATERIALIZED_STEP_ID_62 = "MATERIALIZED_STEP_ID";
    private static final String TEMPLATE_INFO_COL_ADDED_AT_62 = "ADDED_AT";

    private static final String DOCUMENT_JOB_LINK_TABLE_NAME_73 = "DOCUMENT_JOB_LINK";
    private static final String DOCUMENT_JOB_LINK_COL_JOB_ID_73 = "JOB_ID";
    private static final String DOCUMENT_JOB_LINK_COL_DOCUMENT_LOCAL_ID_73 = "DOCUMENT_LOCAL_ID";
    /**
     * Ends with an equals sign, so callers complete the condition by appending a quoted document
     * local id.
     */
    private static final String DOCUMENT_JOB_WHERE_CONDITION_PROMPT_73 =
            DOCUMENT_JOB_LINK_COL_DOCUMENT_LOCAL_ID_73 + " = ";

    private static final String INTERNAL_DOCUMENT_TABLE_NAME_73 = "INTERNAL_DOCUMENT";
    private static final String INTERNAL_DOCUMENT_COL_NAME_73 = "NAME";
    private static final String INTERNAL_DOCUMENT_COL_LOCAL_ID_73 = "LOCAL_ID";
    private static final String INTERNAL_DOCUMENT_COL_CHECKSUM_73 = "CHECKSUM";
    private static final String INTERNAL_DOCUMENT_COL_DIRTY_73 = "DIRTY";
    private static final String INTERNAL_DOCUMENT_COL_JOB_ID_73 = "JOB_ID";

    private static final String PREF_ACCOUNT_FILE_PREFIX_77 = "fastuseraccount";
    private static final String PREF_OIDC_AUTH_STATE_KEY_77 = "oidcAuthState";
    private static final String PREF_OIDC_AUTH_REQUEST_KEY_77 = "oidcAuthRequest";
    private static final String PREF_OIDC_LOGOUT_URL_KEY_77 = "oidcLogoutUrl";
    private static final String END_SESSION_ENDPOINT_NAME_77 = "endSessionEndpoint";

    /**
     * Compared against INTERNAL_DOCUMENT.CHECKSUM by version 73 to pick out the document rows
     * recorded with this exact checksum.
     */
    private static final String ZERO_SIZE_CHECKSUM = "d41d8cd98f00b204e9800998ecf8427e";

    /**
     * Matches documents that are still DIRTY = 1 and whose CHECKSUM equals ZERO_SIZE_CHECKSUM.
     * Version 73 uses this same condition both to list the rows for its log and to delete them, so
     * both operations target the same rows.
     */
    private static final String INVALID_DOCUMENT_WHERE_CONDITION_73 =
            INTERNAL_DOCUMENT_COL_DIRTY_73 + " = 1 AND " +
            INTERNAL_DOCUMENT_COL_CHECKSUM_73 + " = \"" + ZERO_SIZE_CHECKSUM + "\"";

    /**
     * Matches a lowercase hyphenated identifier of 36 characters: 8 hex digits, then four groups
     * of a hyphen plus 4 hex digits, then 8 more hex digits. That is 8 + 4×5 + 8 = 36, and the
     * text after the last hyphen is 12 digits long. Uppercase hex digits do not match.
     */
    private static final String UUID_REGEX =
            "[a-f0-9]{8}(-[a-f0-9]{4}){4}[a-f0-9]{8}";

    /**
     * Static, so all instances share one logger. Used for the warnings, notices and errors raised
     * during upgrades.
     */
    private static SdkLogger sLogger = new SdkLogger("UpgradeMethods");

    /**
     * Id of the current user, set once by the constructor. Version 70 uses it as the DEFAULT of
     * the new user-id columns, so rows already present are assigned this value.
     */
    private String userId;

    /**
     * Adds one column with ALTER TABLE, putting the column name in double quotes. A TEXT default
     * is wrapped in single quotes, and any other type's default is used as written. A null default
     * adds no DEFAULT clause, and a non-null BLOB default is refused. For example ("FAST_USER",
     * "AUTH_TOKEN_EXPIRATION", INTEGER, "-1") runs ALTER TABLE FAST_USER ADD COLUMN
     * "AUTH_TOKEN_EXPIRATION" INTEGER DEFAULT(-1).
     */
    protected void addColumnToTable(Database connection, String tableName, String columnName, String type, String defaultValue) {
        try {
            if(TYPE_TEXT.equals(type) && defaultValue != null) {
                defaultValue = "'" + defaultValue + "'";
            } else if(TYPE_BLOB.equals(type) && defaultValue != null) {
                // Thrown inside the try, so the catch below logs it as an ordinary error. It
                // reaches the caller only in debug builds.
                throw new ConnectionError("Unsupported blob data type");
            }

            connection.execSQL(ALTER_TABLE + tableName + ADD_COLUMN +
                "\"" + columnName + "\"" + " " + type + (TextUtils.isEmpty(defaultValue) ? "" : (" DEFAULT(" + defaultValue + ")")));
        } catch (Exception e) {
            final String message = e.getMessage();
            // SQLite reports re-adding an existing column with a message containing duplicate
            // column. That case is only warned about, so a step can add the same column twice
            // without failing. Any other error is logged and rethrown only in debug builds.
            if (message != null && message.contains("duplicate column")) {
                // it's duplicate column not a big deal
                sLogger.logWarningWithCause("it's duplicate column not a big deal", e);
            } else {
                sLogger.logError(e);
                throwRuntimeDuringTest(e);
            }
        }
    }

    /**
     * Overload that takes the column name from a generated DAO Property, so the step uses the name
     * that property declares.
     */
    private void addColumnToTable(Database connection, String tableName, Property property, String type, String defaultValue) {
        addColumnToTable(connection, tableName, property.columnName, type, defaultValue);
    }

    /**
     * Drops a table, with IF EXISTS when ifExists is true. Errors are logged as warnings and do
     * not propagate outside debug builds, so dropping a missing table without ifExists does not
     * stop the rest of a step.
     */
    protected void dropTable(Database connection, String tableName, boolean ifExists, DatabaseManager.SchemaVersion version) {
        try {
            connection.execSQL(DROP_TABLE + (ifExists? "IF EXISTS ": "") + tableName);
        } catch (Exception e) {
            sLogger.logWarningWithCause("fail to drop table", e);
            throwRuntimeDuringTest(e);
        }
    }

    private void dropTable(Database connection, String tableName, boolean ifExists) {
        dropTable(connection, tableName, ifExists, null);
    }

    /**
     * userId may be null. In that case version 70 adds its user-id columns with no DEFAULT clause,
     * so existing rows hold NULL there.
     */
    public DatabaseUpgrader(String userId){
        this.userId = userId;
    }

    /**
     * Creates a plain index with no IF NOT EXISTS and no try block. An index that already exists
     * under the same name therefore throws, and updateToVersion catches it, skipping the remaining
     * statements of that version's step.
     */
    private void addIndexToTable(Database connection, String indexName, Property property, String tableName){
        connection.execSQL("CREATE INDEX " + indexName + " ON " + tableName + " ( " + property.columnName + ")");
    }

    /**
     * Returns true when the table has at least one row, by trying to move to the first row of
     * SELECT *. A failing query, such as one on a table that does not exist, is logged and yields
     * false unless debug builds rethrow it.
     */
    private boolean checkIfTableHasData(Database connection, String tableName) {
        String sqlQuery = "SELECT * FROM '" + tableName + "'";
        try(Cursor query = connection.rawQuery(sqlQuery, null)) {
            return query.moveToFirst();
        } catch (Exception e) {
            sLogger.logWarningWithCause("Fail to check if table " + tableName + "has data", e);
            throwRuntimeDuringTest(e);
            return false;
        }
    }

    /**
     * Decodes one EXECUTION_DATA blob as JSON with a type and a value object. Only a DATA entry
     * whose inner type resolves to PHOTO yields a result: a new ExecutionData built from the photo
     * string, updatedBy and updatedAt, created without a document. Every other case returns null,
     * and parse failures are logged before returning null.
     */
    private ExecutionData convertToEntityProperty71(byte[] data) {
        try {
            final String json = new String(data);
            final JSONObject jsonObject = new JSONObject(json);
            // optString returns an empty string for a missing key, and StepState.valueOf throws on
            // it, so a blob without a type ends in the catch and the method returns null.
            final StepState executionStatus = StepState.valueOf(jsonObject.optString("type"));
            final JSONObject value = jsonObject.optJSONObject("value");

            if (value == null) {
                // A missing value object is treated as malformed input and routed to the catch,
                // which makes the method return null.
                throw new FieldError("No value in " + json);
            }

            // Non-DATA states and non-photo data types fall through to return null, which makes
            // upgradeDatabase71 leave those rows unchanged.
            if (executionStatus == StepState.DATA) {
                final app.model.ExecutionData.ExecutionDataType dataType =
                        app.model.ExecutionData.ExecutionDataType.findByName(value.optString("type"));

                if (dataType == app.model.ExecutionData.ExecutionDataType.PHOTO) {
                    return ExecutionData.createDataWithoutDocument(
                            ExecutionDataRepository.fromStringValue(FieldType.Photo, value.optString("value")),
                            value.optString("updatedBy"),
                            value.optLong("updatedAt"));
                }
            }
        } catch (Exception e) {
            sLogger.logError(e);
            throwRuntimeDuringTest(e);
        }

        return null;
    }

    /**
     * Creates JOB in the layout version 72 copies into. Compared with createJobTable61, it lacks
     * IS_MESH_ENABLED and IS_USING_EVENTS and adds VISIBLE_METADATA_IDS, ENABLE_STEP_TRACKING,
     * COMPLETION_CODE, ELIGIBLE_COMPLETION_CODE_IDS and REASON_COMPLETED. Every name in
     * getInternalJobTableColumns72 must exist here for the copy to succeed. The statements call
     * connection.execSQL directly, so an error propagates to updateToVersion.
     */
    private static void createInternalJobTable72(Database connection) {
        connection.execSQL("CREATE TABLE IF NOT EXISTS \"JOB\" (" +
                "\"id\" TEXT PRIMARY KEY NOT NULL ," +
                "\"SERVER_ID\" TEXT," +
                "\"COMPLETED_AT\" INTEGER NOT NULL ," +
                "\"COMPLETED_AT_REASON\" TEXT," +
                "\"COMPLETE_DIRTY\" INTEGER NOT NULL ," +
                "\"EXEC_SEQ_ID\" INTEGER NOT NULL ," +
                "\"MESSAGE_SEQ_ID\" INTEGER NOT NULL ," +
                "\"MESSAGE_READ_SEQ_ID\" INTEGER NOT NULL ," +
                "\"LOOKUP_ID\" TEXT," +
                "\"TITLE\" TEXT," +
                "\"TEAM_ID\" TEXT NOT NULL ," +
                "\"TEAM_NAME\" TEXT NOT NULL ," +
                "\"TEMPLATE_NAME\" TEXT NOT NULL ," +
                "\"CATEGORY_NAME\" TEXT," +
                "\"CATEGORY_COLOR\" TEXT," +
                "\"IS_PREVIEW\" INTEGER NOT NULL ," +
                "\"LAST_MESSAGE_TIMESTAMP\" INTEGER NOT NULL ," +
                "\"IS_NOT_SYNCED\" INTEGER NOT NULL ," +
                "\"CLONED_FROM\" TEXT," +
                "\"ROOT_STEP_GROUP_BASE_STEP_ID\" TEXT," +
                "\"STARTED_AT\" INTEGER NOT NULL ," +
                "\"CREATOR_ID\" TEXT," +
                "\"TEMPLATES_SUMMARY\" TEXT," +
                "\"CREATED_AT\" INTEGER NOT NULL ," +
                "\"LOOKUP_ID_NUMBER\" INTEGER NOT NULL ," +
                "\"STEP_COUNT\" INTEGER NOT NULL ," +
                "\"COMPLETED_COUNT\" INTEGER NOT NULL ," +
                "\"UPDATED_AT\" INTEGER NOT NULL ," +
                "\"JOB_PTR_ID\" INTEGER," +
                "\"JOB_TYPE\" INTEGER," +
                "\"PRIORITY_LEVEL_ID\" TEXT," +
                "\"JOB_DEVIATION_COUNTS\" INTEGER NOT NULL ," +
                "\"PLANNED_STARTED_AT\" INTEGER NOT NULL ," +
                "\"DEVIATION_HASH_CODE\" INTEGER NOT NULL ," +
                "\"REFERENCE_HASH_CODE\" INTEGER NOT NULL ," +
                "\"TEMPLATE_HASH_CODE\" INTEGER NOT NULL ," +
                "\"PLANNED_START_JOB_ROLE_IDS\" BLOB," +
                "\"DOCUMENT_EMAIL\" TEXT," +
                "\"VISIBLE_METADATA_IDS\" BLOB," +
                "\"ENABLE_STEP_TRACKING\" INTEGER NOT NULL ," +
                "\"COMPLETION_CODE\" BLOB," +
                "\"ELIGIBLE_COMPLETION_CODE_IDS\" BLOB," +
                "\"REASON_COMPLETED\" TEXT" +
                ");");

        // The indexes use IF NOT EXISTS, so an index name that is already present is left as it
        // is.
        String indexName;

        indexName = "IDX_JOB_id";
        connection.execSQL("CREATE INDEX IF NOT EXISTS " + indexName + " ON " +
                "\"JOB\" (\"id\" ASC);");

        indexName = "IDX_JOB_SERVER_ID";
        connection.execSQL("CREATE INDEX IF NOT EXISTS " + indexName + " ON " +
                "\"JOB\" (\"SERVER_ID\" ASC);");

        indexName = "IDX_JOB_IS_PREVIEW";
        connection.execSQL("CREATE INDEX IF NOT EXISTS " + indexName + " ON " +
                "\"JOB\" (\"IS_PREVIEW\" ASC);");
    }

    /**
     * Creates JOB in the shape used after version 61, with no ATTRIBUTES column, plus indexes on
     * id, SERVER_ID, IS_PREVIEW and IS_USING_EVENTS. Its columns match getJobTableColumnList61 one
     * for one. The table statement goes through the logging execSQL wrapper, while the index
     * statements call db.execSQL directly. An index error therefore propagates to updateToVersion
     * and skips the row copy that follows in upgradeDatabase61.
     */
    private void createJobTable61(Database db) {
        execSQL(db, CREATE_TABLE + IF_NOT_EXISTS + "\"" + INTERNAL_JOB_DAO_TABLE_NAME_61 + "\" (" +
                "\"id\" TEXT PRIMARY KEY NOT NULL ," +
                "\"SERVER_ID\" TEXT," +
                "\"COMPLETED_AT\" INTEGER NOT NULL ," +
                "\"COMPLETED_AT_REASON\" TEXT," +
                "\"COMPLETE_DIRTY\" INTEGER NOT NULL ," +
                "\"EXEC_SEQ_ID\" INTEGER NOT NULL ," +
                "\"MESSAGE_SEQ_ID\" INTEGER NOT NULL ," +
                "\"MESSAGE_READ_SEQ_ID\" INTEGER NOT NULL ," +
                "\"LOOKUP_ID\" TEXT," +
                "\"TITLE\" TEXT," +
                "\"TEAM_ID\" TEXT NOT NULL ," +
                "\"TEAM_NAME\" TEXT NOT NULL ," +
                "\"TEMPLATE_NAME\" TEXT NOT NULL ," +
                "\"CATEGORY_NAME\" TEXT," +
                "\"CATEGORY_COLOR\" TEXT," +
                "\"IS_PREVIEW\" INTEGER NOT NULL ," +
                "\"LAST_MESSAGE_TIMESTAMP\" INTEGER NOT NULL ," +
                "\"IS_NOT_SYNCED\" INTEGER NOT NULL ," +
                "\"CLONED_FROM\" TEXT," +
                "\"ROOT_STEP_GROUP_BASE_STEP_ID\" TEXT," +
                "\"IS_MESH_ENABLED\" INTEGER NOT NULL ," +
                "\"STARTED_AT\" INTEGER NOT NULL ," +
                "\"CREATOR_ID\" TEXT," +
                "\"TEMPLATES_SUMMARY\" TEXT," +
                "\"CREATED_AT\" INTEGER NOT NULL ," +
                "\"LOOKUP_ID_NUMBER\" INTEGER NOT NULL ," +
                "\"STEP_COUNT\" INTEGER NOT NULL ," +
                "\"COMPLETED_COUNT\" INTEGER NOT NULL ," +
                "\"IS_USING_EVENTS\" INTEGER NOT NULL ," +
                "\"UPDATED_AT\" INTEGER NOT NULL ," +
                "\"JOB_PTR_ID\" INTEGER," +
                "\"JOB_TYPE\" INTEGER," +
                "\"PRIORITY_LEVEL_ID\" TEXT," +
                "\"JOB_DEVIATION_COUNTS\" INTEGER NOT NULL ," +
                "\"PLANNED_STARTED_AT\" INTEGER NOT NULL ," +
                "\"DEVIATION_HASH_CODE\" INTEGER NOT NULL ," +
                "\"REFERENCE_HASH_CODE\" INTEGER NOT NULL ," +
                "\"TEMPLATE_HASH_CODE\" INTEGER NOT NULL ," +
                "\"PLANNED_START_JOB_ROLE_IDS\" BLOB," +
                "\"DOCUMENT_EMAIL\" TEXT);");

        String indexPrefix = "IDX_";
        db.execSQL("CREATE INDEX " + IF_NOT_EXISTS + indexPrefix + "JOB_id ON " + "\"" + INTERNAL_JOB_DAO_TABLE_NAME_61 + "\" (" + "\"id\" ASC" + ");");
        db.execSQL("CREATE INDEX " + IF_NOT_EXISTS + indexPrefix + "JOB_SERVER_ID ON " + "\"" + INTERNAL_JOB_DAO_TABLE_NAME_61 + "\" (" + "\"SERVER_ID\" ASC" + ");");
        db.execSQL("CREATE INDEX " + IF_NOT_EXISTS + indexPrefix + "JOB_IS_PREVIEW ON " + "\"" + INTERNAL_JOB_DAO_TABLE_NAME_61 + "\" (" + "\"IS_PREVIEW\" ASC" + ");");
        db.execSQL("CREATE INDEX " + IF_NOT_EXISTS + indexPrefix + "JOB_IS_USING_EVENTS ON " + "\"" + INTERNAL_JOB_DAO_TABLE_NAME_61 + "\" (" + "\"IS_USING_EVENTS\" ASC" + ");");
    }

    /**
     * Used as the column list on both sides of version 72's INSERT ... SELECT. Each name must
     * exist in the old JOB table and in the table built by createInternalJobTable72. Because both
     * sides use this same string, values land in the matching columns whatever the physical column
     * order.
     */
    private String getInternalJobTableColumns72() {
        return "\"id\"," +
                "\"SERVER_ID\"," +
                "\"COMPLETED_AT\"," +
                "\"COMPLETED_AT_REASON\"," +
                "\"COMPLETE_DIRTY\"," +
                "\"EXEC_SEQ_ID\"," +
                "\"MESSAGE_SEQ_ID\"," +
                "\"MESSAGE_READ_SEQ_ID\"," +
                "\"LOOKUP_ID\"," +
                "\"TITLE\"," +
                "\"TEAM_ID\"," +
                "\"TEAM_NAME\"," +
                "\"TEMPLATE_NAME\"," +
                "\"CATEGORY_NAME\"," +
                "\"CATEGORY_COLOR\"," +
                "\"IS_PREVIEW\"," +
                "\"LAST_MESSAGE_TIMESTAMP\"," +
                "\"IS_NOT_SYNCED\"," +
                "\"CLONED_FROM\"," +
                "\"ROOT_STEP_GROUP_BASE_STEP_ID\"," +
                "\"STARTED_AT\"," +
                "\"CREATOR_ID\"," +
                "\"TEMPLATES_SUMMARY\"," +
                "\"CREATED_AT\"," +
                "\"LOOKUP_ID_NUMBER\"," +
                "\"STEP_COUNT\"," +
                "\"COMPLETED_COUNT\"," +
                "\"UPDATED_AT\"," +
                "\"JOB_PTR_ID\"," +
                "\"JOB_TYPE\"," +
                "\"PRIORITY_LEVEL_ID\"," +
                "\"JOB_DEVIATION_COUNTS\"," +
                "\"PLANNED_STARTED_AT\"," +
                "\"DEVIATION_HASH_CODE\"," +
                "\"REFERENCE_HASH_CODE\"," +
                "\"TEMPLATE_HASH_CODE\"," +
                "\"PLANNED_START_JOB_ROLE_IDS\"," +
                "\"DOCUMENT_EMAIL\"," +
                "\"VISIBLE_METADATA_IDS\"," +
                "\"ENABLE_STEP_TRACKING\"," +
                "\"COMPLETION_CODE\"," +
                "\"ELIGIBLE_COMPLETION_CODE_IDS\"," +
                "\"REASON_COMPLETED\"";
    }

    /**
     * Collects (localId, name, jobId) for each document row matching
     * INVALID_DOCUMENT_WHERE_CONDITION_73, reading each value by column index. The set is empty
     * when nothing matches or the query fails, and a failure is rethrown only in debug builds.
     * Triple order matters: version 73 treats first as the local id it deletes links for.
     */
    private Set<Triple> getInvalidDocumentIds73(Database db) {
        Set<Triple> invalidDocuments = new HashSet<>();

        String query = SELECT +
                INTERNAL_DOCUMENT_COL_LOCAL_ID_73 + ", " +
                INTERNAL_DOCUMENT_COL_NAME_73 + ", " +
                INTERNAL_DOCUMENT_COL_JOB_ID_73 +
                FROM + INTERNAL_DOCUMENT_TABLE_NAME_73 + WHERE + INVALID_DOCUMENT_WHERE_CONDITION_73 + ";";

        // try-with-resources closes the cursor even when reading a row throws.
        try (Cursor cursor = db.rawQuery(query, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int indexLocalId = cursor.getColumnIndex(INTERNAL_DOCUMENT_COL_LOCAL_ID_73);
                int indexName = cursor.getColumnIndex(INTERNAL_DOCUMENT_COL_NAME_73);
                int indexJobId = cursor.getColumnIndex(INTERNAL_DOCUMENT_COL_JOB_ID_73);

                do {
                    String localId = cursor.getString(indexLocalId);
                    String name = cursor.getString(indexName);
                    String jobId = cursor.getString(indexJobId);
                    invalidDocuments.add(new Triple(localId, name, jobId));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            sLogger.logError(e);
            throwRuntimeDuringTest(e);
        }
        return invalidDocuments;
    }

    /**
     * Returns the job ids linked to one document through DOCUMENT_JOB_LINK, selecting JOB_ID where
     * DOCUMENT_LOCAL_ID equals the quoted id. Version 73 uses the result only in its log text. The
     * set comes back empty when there are no links or the query fails.
     */
    private Set<String> getJobIdsWithDocument73(Database db, String documentLocalId) {
        Set<String> documentJobIds = new HashSet<>();
        String query = SELECT +
                DOCUMENT_JOB_LINK_COL_JOB_ID_73 +
                FROM + DOCUMENT_JOB_LINK_TABLE_NAME_73 +
                WHERE + DOCUMENT_JOB_WHERE_CONDITION_PROMPT_73 + "\"" + documentLocalId + "\";\"";

        try (Cursor cursor = db.rawQuery(query, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int indexJobId = cursor.getColumnIndex(DOCUMENT_JOB_LINK_COL_JOB_ID_73);

                do {
                    String jobId = cursor.getString(indexJobId);
                    documentJobIds.add(jobId);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            sLogger.logError(e);
            throwRuntimeDuringTest(e);
        }
        return documentJobIds;
    }

    /**
     * Column list for version 61's copy from JOB_old into the rebuilt JOB. It matches
     * createJobTable61 and leaves out ATTRIBUTES, which is how that column disappears from the
     * table.
     */
    private String getJobTableColumnList61() {
        return "\"id\"," +
                "\"SERVER_ID\"," +
                "\"COMPLETED_AT\"," +
                "\"COMPLETED_AT_REASON\"," +
                "\"COMPLETE_DIRTY\"," +
                "\"EXEC_SEQ_ID\"," +
                "\"MESSAGE_SEQ_ID\"," +
                "\"MESSAGE_READ_SEQ_ID\"," +
                "\"LOOKUP_ID\"," +
                "\"TITLE\"," +
                "\"TEAM_ID\"," +
                "\"TEAM_NAME\"," +
                "\"TEMPLATE_NAME\"," +
                "\"CATEGORY_NAME\"," +
                "\"CATEGORY_COLOR\"," +
                "\"IS_PREVIEW\"," +
                "\"LAST_MESSAGE_TIMESTAMP\"," +
                "\"IS_NOT_SYNCED\"," +
                "\"CLONED_FROM\"," +
                "\"ROOT_STEP_GROUP_BASE_STEP_ID\"," +
                "\"IS_MESH_ENABLED\"," +
                "\"STARTED_AT\"," +
                "\"CREATOR_ID\"," +
                "\"TEMPLATES_SUMMARY\"," +
                "\"CREATED_AT\"," +
                "\"LOOKUP_ID_NUMBER\"," +
                "\"STEP_COUNT\"," +
                "\"COMPLETED_COUNT\"," +
                "\"IS_USING_EVENTS\"," +
                "\"UPDATED_AT\"," +
                "\"JOB_PTR_ID\"," +
                "\"JOB_TYPE\"," +
                "\"PRIORITY_LEVEL_ID\"," +
                "\"JOB_DEVIATION_COUNTS\"," +
                "\"PLANNED_STARTED_AT\"," +
                "\"DEVIATION_HASH_CODE\"," +
                "\"REFERENCE_HASH_CODE\"," +
                "\"TEMPLATE_HASH_CODE\"," +
                "\"PLANNED_START_JOB_ROLE_IDS\"," +
                "\"DOCUMENT_EMAIL\"";
    }

    /**
     * Turns the JOB row under the cursor into INTERNAL_ABAC_ATTRIBUTE_ENTRY rows using the given
     * INSERT text. Nothing is written when the decoded ATTRIBUTES list is empty or the job id is
     * empty. Each attribute binds in the query's column order: attribute id, label, job id as
     * RESOURCE_ID, encoded values, an OWNER code derived from the job type, and DIRTY. The
     * compiled statement is closed in finally even when an insert fails.
     */
    private void insertAbacAttributeToDb61(Database db, Cursor cursor,
            InternalJob.IssueTypeConverter issueTypeConverter,
            RecordListCodec recordListCodec, ItemListCodec stringListCodec,
            StatusCodec statusCodec, String query) {
        // Indexes are looked up by name, so the column order of upgradeDatabase61's SELECT does
        // not matter. Each name used here must still appear in that SELECT.
        int idIndex = cursor.getColumnIndex(JOB_DAO_COL_JOB_ID_61);
        int attributeIndex = cursor.getColumnIndex(JOB_DAO_COL_ATTRIBUTES_61);

        String resourceId = cursor.getString(idIndex);
        List<AbacAttribute> recordList = recordListCodec.fromBytes(cursor.getBlob(attributeIndex));

        if (!recordList.isEmpty() && !StringUtils.isEmpty(resourceId)) {
            int jobTypeIndex = cursor.getColumnIndex(JOB_DAO_COL_JOB_TYPE_61);
            int notSyncIndex = cursor.getColumnIndex(JOB_DAO_COL_IS_NOT_SYNC_61);
            int completeDirtyIndex = cursor.getColumnIndex(JOB_DAO_COL_IS_COMPLETE_DIRTY_61);

            JobType jobType = issueTypeConverter.convertToEntityProperty(cursor.getInt(jobTypeIndex));
            // Both flags are INTEGER NOT NULL columns of JOB; any non-zero value counts as true.
            boolean isNotSync = cursor.getShort(notSyncIndex) != 0;
            boolean isCompleteDirty = cursor.getShort(completeDirtyIndex) != 0;

            // Compiled once per job and reused for each of that job's attributes.
            DatabaseStatement stmt = db.compileStatement(query);
            try {
                for (AbacAttribute abacAttribute : recordList) {
                    // clearBindings resets every parameter to NULL. When an attribute's values are
                    // empty, parameter 4 therefore stays NULL instead of keeping the previous
                    // attribute's blob.
                    stmt.clearBindings();
                    stmt.bindString(1, abacAttribute.getId());
                    stmt.bindString(2, abacAttribute.getLabel());
                    stmt.bindString(3, resourceId);

                    if (!StringUtils.isEmptyBytes(abacAttribute.getValues())) {
                        stmt.bindBlob(4, stringListCodec.toBytes(abacAttribute.getValues()));
                    }

                    stmt.bindLong(5, statusCodec.toInteger(AbacHelper.issueOrJobType(jobType)));
                    // DIRTY is 1 when the job was either not synced or complete-dirty. For example
                    // IS_NOT_SYNCED 0 with COMPLETE_DIRTY 1 gives 1; only 0 and 0 give 0.
                    stmt.bindLong(6, isNotSync || isCompleteDirty ? 1 : 0);

                    stmt.executeInsert();
                }
            } catch (Exception e) {
                // The catch sits outside the loop. The first failing insert, such as one rejected
                // by the unique index on RESOURCE_ID and ATTRIBUTE_ID, therefore skips the job's
                // remaining attributes.
                sLogger.logError(e);
                throwRuntimeDuringTest(e);
            } finally {
                stmt.close();
            }
        }
    }

    /**
     * Moves a stored logout URL into the encrypted OIDC auth state of one renamed account
     * preferences file. It returns false and leaves the file unchanged when there is no logout
     * URL, when the decrypted auth state fails to deserialize, or when that state has no service
     * configuration. Otherwise it sets the URL as endSessionEndpoint on the state's configuration,
     * on the configuration inside its last authorization response's request, and on a stored auth
     * request if one decodes. It then saves the result and returns true.
     */
    private boolean migrateSharedPrefsOidcLogoutUrl77(String spName) {
        SecurityPolicy securityPolicy = SecurityPolicy.getInstance();

        // Callers pass names such as fastuseraccount-<id>.xml, while getSharedPreferences expects
        // the name without the .xml extension.
        String spFilename = spName.replace(".xml", "");

        SharedPreferences sp = BaseApplication.getAppContext()
                .getSharedPreferences(spFilename, Context.MODE_PRIVATE);

        // The logout URL is read and parsed without decryption, whereas the auth state is
        // decrypted before it is deserialized.
        String logoutUrlValue = sp.getString(PREF_OIDC_LOGOUT_URL_KEY_77, null);
        if (StringUtils.isEmpty(logoutUrlValue)) {
            return false;
        }

        String encryptedOidcAuthState = sp.getString(PREF_OIDC_AUTH_STATE_KEY_77, null);
        String oidcAuthState = securityPolicy.decrypt(encryptedOidcAuthState);

        // Parse the authState JSON
        AuthState authState;
        try {
            authState = AuthState.jsonDeserialize(oidcAuthState);
        } catch (JSONException | NullPointerException | IllegalArgumentException e) {
            sLogger.errorWithCauseMessage("App upgrade fails to deserialized AuthState from " + spName, e);
            return false;
        }

        // Don't attempt to migrate a nonsensical value
        if (authState.getAuthorizationServiceConfiguration() == null) {
            sLogger.logWarning("App upgrade skips " + spName);
            return false;
        }

        // Move logoutUrl into the authState
        Uri logoutUrl = Uri.parse(logoutUrlValue);

        // The configuration and last response are read from AuthState's private fields by
        // reflection, and endSessionEndpoint is written the same way. This code therefore depends
        // on AppAuth's field names mConfig, mLastAuthorizationResponse and endSessionEndpoint
        // staying as they are.
        AuthorizationServiceConfiguration authorizationServiceConfiguration =
                (AuthorizationServiceConfiguration)ReflectionUtils.getField(
                        AuthState.class, authState, "mConfig");
        if (authorizationServiceConfiguration != null) {
            ReflectionUtils.setField(
                    AuthorizationServiceConfiguration.class,
                    authorizationServiceConfiguration,
                    END_SESSION_ENDPOINT_NAME_77,
                    logoutUrl);
        }

        AuthorizationResponse lastAuthorizationResponse =
                (AuthorizationResponse)ReflectionUtils.getField(
                        AuthState.class, authState, "mLastAuthorizationResponse");
        if (lastAuthorizationResponse != null) {
            ReflectionUtils.setField(
                    AuthorizationServiceConfiguration.class,
                    lastAuthorizationResponse.request.configuration,
                    END_SESSION_ENDPOINT_NAME_77,
                    logoutUrl);
        }

        // Update the auth request to include the logoutUrl as well
        String encryptedOidcAuthRequest = sp.getString(PREF_OIDC_AUTH_REQUEST_KEY_77, null);

        AuthorizationRequest authRequest;
        // A failure to decode the stored auth request does not stop the migration. authRequest
        // becomes null, its key is left as stored, and the auth state is still updated.
        try {
            authRequest = AuthorizationRequest.jsonDeserialize(securityPolicy.decrypt(encryptedOidcAuthRequest));
        } catch (JSONException | NullPointerException | IllegalArgumentException e) {
            authRequest = null;
        }

        // Patch the authRequest JSON to add the logout value
        if (authRequest != null) {
            ReflectionUtils.setField(
                    AuthorizationServiceConfiguration.class,
                    authRequest.configuration,
                    END_SESSION_ENDPOINT_NAME_77,
                    logoutUrl);
        }

        // Re-serialize and save back to SharedPrefs
        SharedPreferences.Editor edit = sp.edit()
                .remove(PREF_OIDC_LOGOUT_URL_KEY_77)
                .putString(PREF_OIDC_AUTH_STATE_KEY_77,
                        securityPolicy.encrypt(authState.jsonSerializeString()));

        if (authRequest != null) {
            edit.putString(PREF_OIDC_AUTH_REQUEST_KEY_77, authRequest.jsonSerializeString());
        }

        // The single editor removes the logout key and writes the re-encrypted auth state (plus
        // the auth request, when present) together. commit applies that batch and writes it
        // synchronously, so it is on disk before the next file is processed.
        edit.commit();

        return true;
    }

    /**
     * Renames each account preferences file named fastuseraccount plus a lowercase identifier plus
     * .xml by inserting a hyphen after the prefix. It returns the new file names. For example
     * fastuseraccount0a1b2c3d-0000-1111-2222-333344445555.xml becomes
     * fastuseraccount-0a1b2c3d-0000-1111-2222-333344445555.xml. Renamed files no longer match the
     * filter, so a repeat run leaves them alone.
     */
    private Set<String> renameAccountSharedPrefsFiles77() {
        Set<String> renamedFiles = new HashSet<>();

        File dataDir = BaseApplication.getAppContext().getFilesDir();
        // The shared_prefs directory is found as a sibling of the files directory, under the same
        // parent data directory.
        File sharedPrefsDir = new File(dataDir.getParent() + File.separator + "shared_prefs");
        String[] files = sharedPrefsDir.list((dir, filename) -> filename.matches(
                PREF_ACCOUNT_FILE_PREFIX_77 + UUID_REGEX + "\\.xml"));
        // File.list returns null when the directory does not exist or cannot be read; that is
        // treated as nothing to rename.
        if (files == null) {
            return renamedFiles;
        }

        for (String file : files) {
            String filePath = sharedPrefsDir.getAbsolutePath() + File.separator + file;
            File prefFile = new File(filePath);
            File renamedPrefFile =
                    new File(filePath.replace(PREF_ACCOUNT_FILE_PREFIX_77, PREF_ACCOUNT_FILE_PREFIX_77 + "-"));

            if (prefFile.exists()) {
                boolean renameResult = prefFile.renameTo(renamedPrefFile);

                // Only successful renames are added, so upgradeDatabase77 migrates exactly the
                // files that now carry the hyphenated name.
                if (renameResult) {
                    renamedFiles.add(renamedPrefFile.getName());
                } else {
                    sLogger.logNotice("App upgrade unable to rename old shared pref " + file);
                }
            } else {
                sLogger.logNotice("App upgrade unable to find old shared pref " + file);
            }
        }

        // With three matching files and one failed rename, this logs App renamed 2 of 3 account
        // shared prefs.
        sLogger.logWarning("App renamed " + renamedFiles.size() + " of "
                + files.length + " account shared prefs");
        return renamedFiles;
    }

    /**
     * Writes the re-serialized ExecutionData back to EXECUTION_DATA.DATA for the row with the
     * given _id. It does so only when the converted data exists and holds a photo value; other
     * rows are untouched. updateQuery must take the blob as parameter 1 and the _id as parameter
     * 2, as upgradeDatabase71 builds it.
     */
    private void updateDbDocumentId71(Database db,
            ExecutionData.Serializer dataSerializer, String updateQuery, long id, ExecutionData data) {
        if (data != null && data.getData().isPhotoValue()) {
            DatabaseStatement stmt = db.compileStatement(updateQuery);
            try {
                stmt.clearBindings();
                stmt.bindBlob(1, dataSerializer.serialize(data));
                stmt.bindLong(2, id);
                stmt.execute();
            } catch (Exception e) {
                sLogger.logError(e);
                throwRuntimeDuringTest(e);
            } finally {
                stmt.close();
            }
        }
    }

    /**
     * Adds USER_ID to six per-user tables and ADDED_BY to JOB_USER, each as TEXT defaulting to
     * userId, so rows already present are attributed to the current user.
     */
    private void updateTablesWithUserIdColumn70(Database connection) {
        // An empty userId while USER already has rows means the new columns cannot default to a
        // real user id. This is only logged, and thrown only in debug builds, and the columns are
        // still added afterwards.
        if (StringUtils.isEmpty(userId) && checkIfTableHasData(connection, INTERNAL_USER_DAO_TABLE_NAME_58)) {
            sLogger.logVerbose("Default value of userId is empty. This is an unexpected case");
            throwRuntimeDuringTest(new RuntimeException("Runtime Exception for tests"));
        }
        addColumnToTable(connection, "JOB_FILTER_LINK", "USER_ID", "TEXT", userId);
        addColumnToTable(connection, "PAFILTER", "USER_ID", "TEXT", userId);
        addColumnToTable(connection, "METADATA_ENTRY", "USER_ID", "TEXT", userId);
        addColumnToTable(connection, "STEP_INFO", "USER_ID", "TEXT", userId);
        addColumnToTable(connection, "TEMPLATE_INFO", "USER_ID", "TEXT", userId);
        addColumnToTable(connection, "JOB_USER", "ADDED_BY", "TEXT", userId);
        addColumnToTable(connection, "INTERNAL_NOTIFICATION", "USER_ID", "TEXT", userId);
    }

    /**
     * With false, greenDAO's generated createTable omits IF NOT EXISTS. An existing table
     * therefore makes this throw, and updateToVersion catches it.
     */
    private static void upgradeDatabase14(Database db) {
        InternalJobTemplateDao.createTable(db, false);
    }

    /**
     * Adds device tracking columns to MESSAGE and EXECUTION_DATA and indexes DEVICE_ID on both.
     * SQLite accepts ADD COLUMN ... NOT NULL only with a non-null default, hence DEFAULT 0 on each
     * INTEGER NOT NULL column. The statements run unwrapped, so the first failure skips the rest
     * of this version.
     */
    private void upgradeDatabase15(Database db) {
        db.execSQL(ALTER_TABLE + "MESSAGE" + ADD_COLUMN
            + "\"DEVICE_ID\" "
            + TYPE_TEXT);
        db.execSQL(ALTER_TABLE + "MESSAGE" + ADD_COLUMN
            + "\"DEVICE_SEQ_ID\""
            + INTEGER_NOT_NULL
            + "DEFAULT 0");
        db.execSQL("CREATE INDEX IDX_MESSAGE_DEVICE_ID ON "
            + "MESSAGE" + " (" + "\"DEVICE_ID\"" + ");");

        db.execSQL(ALTER_TABLE + "EXECUTION_DATA" + ADD_COLUMN +
                "\"SEQ_ID\"" + INTEGER_NOT_NULL + "DEFAULT 0");
        db.execSQL(ALTER_TABLE + "EXECUTION_DATA" + ADD_COLUMN +
                "\"DEVICE_ID\" " + TYPE_TEXT);
        db.execSQL(ALTER_TABLE + "EXECUTION_DATA" + ADD_COLUMN +
                "\"DEVICE_SEQ_ID\"" + INTEGER_NOT_NULL + "DEFAULT 0");
        db.execSQL("CREATE INDEX IDX_EXECUTION_DATA_DEVICE_ID ON " + "EXECUTION_DATA" +
                " (" + "\"DEVICE_ID\"" + ");");
    }

    /**
     * As in version 15, the NOT NULL column needs DEFAULT 0 so existing JOB_ROLE rows receive a
     * value.
     */
    private void upgradeDatabase16(Database db) {
        db.execSQL(ALTER_TABLE + "JOB_ROLE" + ADD_COLUMN
                + "\"PERMISSIONS_FLAGS\""
                + INTEGER_NOT_NULL
                + "DEFAULT 0");
    }

    private void upgradeDatabase17(Database db) {
        InternalMetadataEntryDao.createTable(db, false);
    }

    /**
     * The DEFAULT clause is required by SQLite for a NOT NULL column added to a table that may
     * already hold rows.
     */
    private void upgradeDatabase18(Database db) {
        db.execSQL(ALTER_TABLE + "JOB" + ADD_COLUMN
                + "\"TEAM_ID\""
                + TEXT_NOT_NULL + "DEFAULT \"\"");
    }

    /**
     * Creates the document table and adds IS_BARCODE to MESSAGE. It then converts rows whose
     * ATTACHMENTS equals barcode, clearing ATTACHMENTS to NULL and setting IS_BARCODE to 1. The
     * column must exist before the UPDATE, which fixes the order of these statements.
     */
    private void upgradeDatabase19(Database db) {
        InternalDocumentDao.createTable(db, false);

        db.execSQL(ALTER_TABLE + "MESSAGE"
                + ADD_COLUMN + "\"IS_BARCODE\""
                + INTEGER_NOT_NULL + "DEFAULT 0");

        String updateBarcodeSQL = UPDATE + "MESSAGE"
                + " SET " + "ATTACHMENTS" + " = NULL, "
                + "IS_BARCODE" + " = 1"
                + WHERE + "ATTACHMENTS" + " = \"barcode\";";
        db.execSQL(updateBarcodeSQL);
    }

    private void upgradeDatabase20(Database db) {
        FailsafeRecordsDao.createTable(db, false);
    }

    private void upgradeDatabase22(Database db) {
        String tableName = "FAILSAFE_RECORDS";
        String pragmaQuery = "PRAGMA table_info(" + tableName + ");";
        boolean shouldReCreateFailsafeTable = true;

        // A missing table returns no rows, and a failing query is caught. Both leave
        // shouldReCreateFailsafeTable true, so the table ends up created.
        try(Cursor cursor = db.rawQuery(pragmaQuery, null)){
            if (cursor != null && cursor.moveToFirst()) {
                int indexColumnName = cursor.getColumnIndex("name");
                // The checks start from the second row
                while (cursor.moveToNext()) {
                    String columnName = cursor.getString(indexColumnName);
                    if (columnName != null) {
                        if ("SEQ_ID".equals(columnName)) {
                            shouldReCreateFailsafeTable = false;
                            break;
                        } else if ("_id".equals(columnName)) {
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            sLogger.errorWithCauseMessage("Upgrade to version 22 failed.", e);
            throwRuntimeDuringTest(e);
        }

        if (shouldReCreateFailsafeTable) {
            // Recreating the table discards any rows the old one held.
            db.execSQL(DROP_TABLE + "IF EXISTS " + tableName + ";");
            FailsafeRecordsDao.createTable(db, false);
        }
    }

    /**
     * Adds PUBLISHED_VERSION, then copies PUBLIC_VERSION into it. The UPDATE has no WHERE clause,
     * so every existing template is seeded.
     */
    private void upgradeDatabase23(Database db) {
        db.execSQL(ALTER_TABLE + "JOB_TEMPLATES" + ADD_COLUMN
                + " \"PUBLISHED_VERSION\""
                + INTEGER_NOT_NULL + "DEFAULT 0");

        db.execSQL("UPDATE " + "JOB_TEMPLATES" + " SET " +
                "PUBLISHED_VERSION" + " = " +
                "PUBLIC_VERSION" + " ");
    }

    /**
     * Drops STEP_STEP_GROUP_LINK if present, creates BASE_STEP through its DAO, and adds a
     * nullable JOB.ROOT_STEP_GROUP_BASE_STEP_ID.
     */
    private void upgradeDatabase24(Database db) {
        db.execSQL("DROP TABLE IF EXISTS " + "STEP_STEP_GROUP_LINK");

        InternalBaseStepDao.createTable(db, false);

        db.execSQL(ALTER_TABLE + "JOB" + ADD_COLUMN +
                "\"ROOT_STEP_GROUP_BASE_STEP_ID\" " + TYPE_TEXT);
    }

    private void upgradeDatabase26(Database db) {
        db.execSQL(ALTER_TABLE + "BASE_STEP" + ADD_COLUMN +
                "\"LOCAL_STEP_GROUP_ID\" " + TYPE_INTEGER);
    }

    private void upgradeDatabase27(Database db) {
        db.execSQL(ALTER_TABLE + "JOB_ROLE" + ADD_COLUMN +
                "\"RESTRICTED\"" +
                INTEGER_NOT_NULL + "DEFAULT 0");
        db.execSQL(ALTER_TABLE + "JOB_ROLE" + ADD_COLUMN +
                "\"PERMIT_USER_IDS\" " + TYPE_TEXT);
    }

    /**
     * Adds IS_USING_EVENTS with default 0, sets it to 1 for jobs whose IS_MESH_ENABLED is 1, and
     * indexes it. Version 72 later rebuilds JOB without either column.
     */
    private void upgradeDatabase29(Database db) {
        db.execSQL(ALTER_TABLE + "JOB" + ADD_COLUMN +
                "\"IS_USING_EVENTS\"" +
                INTEGER_NOT_NULL + "DEFAULT 0");

        db.execSQL("UPDATE " + "JOB" + " SET " +
                "IS_USING_EVENTS" + " = 1" +
                " WHERE " + "IS_MESH_ENABLED" + " = 1");

        db.execSQL("CREATE INDEX " + IF_NOT_EXISTS + "IDX_JOB_IS_USING_EVENTS ON " +
                "JOB" + " (" +
                "\"IS_USING_EVENTS\"" + " ASC" + ");");
    }

    /**
     * Adds the Type column, then rebuilds EXECUTION_DATA through a backup copy. CREATE TABLE ...
     * AS SELECT copies rows but not constraints or indexes. The original is dropped, the DAO
     * recreates the table with its declared schema, and REPLACE INTO ... SELECT * copies the rows
     * back. SELECT * maps columns by position, so the DAO table's column order must match the
     * backup's, which has Type last.
     */
    private void upgradeDatabase30(Database db) {
        db.execSQL(ALTER_TABLE + "EXECUTION_DATA" + ADD_COLUMN + "\"" +
                InternalExecutionDataDao.Properties.Type.columnName + "\" " +
                TYPE_INTEGER + " ");

        final String backup = "OLD_INTERNAL_DATA";
        db.execSQL(CREATE_TABLE + backup + "  AS SELECT * FROM " +
                "EXECUTION_DATA");
        db.execSQL(DROP_TABLE + "EXECUTION_DATA");
        InternalExecutionDataDao.createTable(db, false);
        db.execSQL("REPLACE INTO " + "EXECUTION_DATA" + " SELECT * FROM " + backup);
        db.execSQL(DROP_TABLE + backup);
    }


    private void upgradeDatabase32(Database db) {
        InternalFieldDao.createTable(db, false);
        JoinStepFieldDao.createTable(db, false);
    }

    /**
     * JobType is added with default 1, so every job that already exists gets JobType 1.
     */
    private void upgradeDatabase33(Database db) {
        InternalJobPtrDao.createTable(db, false);
        addColumnToTable(db, "JOB", InternalJobDao.Properties.JobType, TYPE_INTEGER, "1");
    }

    private void upgradeDatabase34(Database db) {
        InternalIssueJobLinkDao.createTable(db, false);
        StepClosureEntryDao.createTable(db, false);

        addColumnToTable(db, "JOB", InternalJobDao.Properties.JobPtrId, TYPE_INTEGER, null);
    }

    /**
     * Dropping and recreating IssueJobLink discards all of its existing rows.
     */
    private void upgradeDatabase35(Database db) {
        InternalIssueJobLinkDao.dropTable(db, true);
        InternalIssueJobLinkDao.createTable(db, false);
    }

    /**
     * Table names are literal strings here, while the column names come from the DAO properties.
     */
    private void upgradeDatabase37(Database db) {
        addColumnToTable(db, "JOB", InternalJobDao.Properties.LookupId, TYPE_TEXT, null);
        addColumnToTable(db, "InternalJobPtr", InternalJobPtrDao.Properties.JobTitle, TYPE_TEXT, null);
        addColumnToTable(db, "InternalJobPtr", InternalJobPtrDao.Properties.StepTitle, TYPE_TEXT, null);
        addColumnToTable(db, "IssueJobLink", InternalIssueJobLinkDao.Properties.LookupId, TYPE_TEXT, null);
    }

    /**
     * Adds PriorityLevelId to JOB, creates the priority level table, indexes both ends of
     * StepClosureEntry, and recreates IssueJobLink empty. Each index comes from addIndexToTable,
     * which has no IF NOT EXISTS.
     */
    private void upgradeDatabase38(Database db) {
        addColumnToTable(db, "JOB", InternalJobDao.Properties.PriorityLevelId, TYPE_TEXT, null);
        InternalPriorityLevelDao.createTable(db, false);
        addIndexToTable(db, "child_index", StepClosureEntryDao.Properties.ChildBaseStepId, "STEP_CLOSURE_ENTRY");
        addIndexToTable(db, "parent_index", StepClosureEntryDao.Properties.ParentBaseStepId, "STEP_CLOSURE_ENTRY");
        InternalIssueJobLinkDao.dropTable(db, true);
        InternalIssueJobLinkDao.createTable(db, false);
    }

    /**
     * Default 0 fills StartedAt and IsCompleted on rows that already exist.
     */
    private void upgradeDatabase39(Database db) {
        addColumnToTable(db, "JOB", InternalJobDao.Properties.StartedAt, TYPE_INTEGER, "0");
        addColumnToTable(db, "IssueJobLink", InternalIssueJobLinkDao.Properties.IsCompleted, TYPE_INTEGER, "0");
    }

    /**
     * Drops and recreates BASE_STEP and INTERNAL_FIELD, emptying both, then creates the three join
     * tables with IF NOT EXISTS and adds IsStepGroup with default 0.
     */
    private void upgradeDatabase40(Database db) {
        InternalBaseStepDao.dropTable(db, true);
        InternalBaseStepDao.createTable(db, true);
        InternalFieldDao.dropTable(db, true);
        InternalFieldDao.createTable(db, true);
        JoinHeaderWithEquipmentDao.createTable(db, true);
        JoinHeaderWithNoticeDao.createTable(db, true);
        JoinStepDescriptionDao.createTable(db, true);

        addColumnToTable(db, "InternalJobPtr", InternalJobPtrDao.Properties.IsStepGroup, TYPE_INTEGER, "0");
    }

    /**
     * Columns added with a null default leave existing rows NULL in those columns.
     */
    private void upgradeDatabase41(Database db) {
        addColumnToTable(db, "JOB", InternalJobDao.Properties.JobDeviationCounts, TYPE_INTEGER, null);
        addColumnToTable(db, "JOB", InternalJobDao.Properties.CreatorId, TYPE_TEXT, null);
        addColumnToTable(db, "JOB", InternalJobDao.Properties.TemplatesSummary, TYPE_TEXT, null);

        addColumnToTable(db, "INTERNAL_FIELD", InternalFieldDao.Properties.Type, TYPE_INTEGER, null);
        addColumnToTable(db, "INTERNAL_FIELD", InternalFieldDao.Properties.IsFormula, TYPE_INTEGER, "0");

        addColumnToTable(db, "BASE_STEP", InternalBaseStepDao.Properties.IsStep, TYPE_INTEGER, null);
        addColumnToTable(db, "BASE_STEP", InternalBaseStepDao.Properties.Description, TYPE_INTEGER, null);

        addColumnToTable(db, "IssueJobLink", InternalIssueJobLinkDao.Properties.IsDirty, TYPE_INTEGER, null);

        addColumnToTable(db, "BASE_STEP", InternalBaseStepDao.Properties.StepImpl, TYPE_BLOB, null);

        // These drops omit IF EXISTS. dropTable logs a missing table as a warning and returns
        // normally outside debug builds, so absent tables do not stop the step.
        dropTable(db, "PAEQUIPMENT_ICON", false,
                DatabaseManager.SchemaVersion.VERSION_41);
        dropTable(db, "PANOTICE_HEADER", false,
                DatabaseManager.SchemaVersion.VERSION_41);
        dropTable(db, "PASTEP_DESCRIPTION_ELEMENT", false,
                DatabaseManager.SchemaVersion.VERSION_41);
        dropTable(db, "PASTEP_GROUP_CATEGORY", false,
                DatabaseManager.SchemaVersion.VERSION_41);
        dropTable(db, "PASTEP_GROUP_HEADER", false,
                DatabaseManager.SchemaVersion.VERSION_41);

        dropTable(db, "INTERNAL_STEP", false,
                DatabaseManager.SchemaVersion.VERSION_41);
        dropTable(db, "STEP_GROUP", false,
                DatabaseManager.SchemaVersion.VERSION_41);

        InternalDeviationDao.createTable(db, true);
    }

    /**
     * Creates the filter tables, adds CreatedAt and PlannedStartedAt, then rebuilds JOB: it
     * renames JOB to temp_job, lets the DAO create the current JOB with its indexes, and copies
     * rows with SELECT *. The copy maps columns by position, so temp_job must hold the same
     * columns in the same order as the DAO's table.
     */
    private void upgradeDatabase42(Database db) {
        PAFilterDao.createTable(db, true);
        JobFilterLinkDao.createTable(db, true);

        final String backup = "temp_job";
        addColumnToTable(db, "JOB", InternalJobDao.Properties.CreatedAt, TYPE_INTEGER, "0");
        addColumnToTable(db, "JOB", InternalJobDao.Properties.PlannedStartedAt, TYPE_INTEGER, "0");

        // These three statements run unwrapped. If the rename fails, the rest of the rebuild is
        // skipped by updateToVersion's catch.
        db.execSQL("ALTER TABLE " + "JOB" + " RENAME TO " + backup);
        InternalJobDao.createTable(db, true);
        db.execSQL(INSERT_INTO + "JOB" + " SELECT * FROM " + backup);
        db.execSQL(DROP_TABLE + backup);
    }

    private void upgradeDatabase43(Database db) {
        addColumnToTable(db, "INTERNAL_DOCUMENT", InternalDocumentDao.Properties.IsFromTemplate, TYPE_INTEGER, "0");
        addColumnToTable(db, "INTERNAL_DOCUMENT", InternalDocumentDao.Properties.IsJobDocument, TYPE_INTEGER, "0");
    }

    /**
     * Creating a unique index fails when existing rows already repeat a (USER_ID, ROLE_ID) pair.
     * Here it runs unwrapped, so that failure reaches updateToVersion.
     */
    private void upgradeDatabase44(Database db) {
        String indexPrefix = "IDX_";
        db.execSQL("CREATE UNIQUE INDEX " + IF_NOT_EXISTS + indexPrefix
                + "JOB_USER_USER_ID_ROLE_ID ON " + "JOB_USER" + " ("
                + "\"USER_ID\"" + " ASC,"
                + "\"ROLE_ID\"" + " ASC" + ");");
    }

    /**
     * Replaces the (USER_ID, ROLE_ID) unique index with one on (JOB_ID, USER_ID, ROLE_ID), so the
     * same user and role may appear once per job. The index statements use IF EXISTS and IF NOT
     * EXISTS, and addColumnToTable tolerates duplicate columns. Running this step again, as
     * VERSION_46 does, leaves the schema as it was.
     */
    private void upgradeDatabase45(Database db) {
        String indexPrefix = "IDX_";

        execSQL(db, "DROP INDEX IF EXISTS " + indexPrefix
                + "JOB_USER_USER_ID_ROLE_ID;");

        execSQL(db, " CREATE UNIQUE INDEX " + IF_NOT_EXISTS + indexPrefix
                + "JOB_USER_JOB_ID_USER_ID_ROLE_ID ON " + "JOB_USER"
                + " (" + "\"JOB_ID\"" + " ASC,"
                + "\"USER_ID\"" + " ASC,"
                + "\"ROLE_ID\"" + " ASC" + ");");

        addColumnToTable(db, "BASE_STEP", InternalBaseStepDao.Properties.IsComponent, TYPE_INTEGER, null);
        addColumnToTable(db, "BASE_STEP", InternalBaseStepDao.Properties.ClientId, TYPE_TEXT, null);
        addColumnToTable(db, "BASE_STEP", InternalBaseStepDao.Properties.ClientGeneratedIds, TYPE_INTEGER, null);
        addColumnToTable(db, "BASE_STEP", InternalBaseStepDao.Properties.Blocking, TYPE_INTEGER, null);

        addColumnToTable(db, "JOB", InternalJobDao.Properties.DocumentEmail, TYPE_TEXT, null);
        addColumnToTable(db, "JOB", InternalJobDao.Properties.DocumentEmail, TYPE_TEXT, "");
    }

    private void upgradeDatabase47(Database db) {
        addColumnToTable(db, "INTERNAL_DOCUMENT", InternalDocumentDao.Properties.Caption, TYPE_TEXT, null);
    }

    private void upgradeDatabase48(Database db) {
        InternalNotificationDao.createTable(db, true);
    }

    private void upgradeDatabase49(Database db) {
        PendingNotificationMarkDao.createTable(db, true);
    }

    /**
     * Both tables are dropped and recreated, so their existing rows are discarded.
     */
    private void upgradeDatabase50(Database db) {
        InternalJobPtrDao.dropTable(db, true);
        InternalJobPtrDao.createTable(db, true);

        InternalIssueJobLinkDao.dropTable(db, true);
        InternalIssueJobLinkDao.createTable(db, true);
    }

    private void upgradeDatabase51(Database db) {
        addColumnToTable(db, "BASE_STEP", InternalBaseStepDao.Properties.TitleWrapper, TYPE_BLOB, null);
        addColumnToTable(db, "METADATA_ENTRY", InternalMetadataEntryDao.Properties.IsReferenced, TYPE_INTEGER, "0");

        InternalJobReferenceDao.createTable(db, true);
        InternalJobTemplateReferenceDao.createTable(db, true);
        InternalSnapshotDataSheetMapDao.createTable(db, true);
    }

    /**
     * No defaults are given, so existing rows hold NULL in the new hash columns.
     */
    private void upgradeDatabase52(Database db) {
        addColumnToTable(db, "JOB_ROLE", InternalJobRoleDao.Properties.ThriftHash, TYPE_INTEGER, null);
        addColumnToTable(db, "METADATA_ENTRY", InternalMetadataEntryDao.Properties.ThriftHash, TYPE_INTEGER, null);
        addColumnToTable(db, "JOB_USER", InternalJobUserDao.Properties.ThriftHash, TYPE_INTEGER, null);

        addColumnToTable(db, "JOB", InternalJobDao.Properties.DeviationHashCode, TYPE_INTEGER, null);
        addColumnToTable(db, "JOB", InternalJobDao.Properties.ReferenceHashCode, TYPE_INTEGER, null);
    }

    private void upgradeDatabase53(Database db) {
        DocumentJobLinkDao.createTable(db, true);
    }

    private void upgradeDatabase54(Database db) {
        InternalMetadataDao.createTable(db, true);
    }

    /**
     * Adds JOB and priority-level columns, then rebuilds JOB_USER: rename to JOB_USER_old, create
     * the current table through the DAO, copy rows by an explicit column list, drop the old table.
     * The named lists let the new table differ from the old one in column order or in extra
     * columns.
     */
    private void upgradeDatabase55(Database db) {
        addColumnToTable(db, "JOB", InternalJobDao.Properties.UpdatedAt, TYPE_INTEGER, "0");
        addColumnToTable(db, "JOB", InternalJobDao.Properties.TemplateHashCode, TYPE_INTEGER, "0");
        addColumnToTable(db, "INTERNAL_PRIORITY_LEVEL", "TEAM_ID", TYPE_TEXT, "");
        addColumnToTable(db, "INTERNAL_PRIORITY_LEVEL", InternalPriorityLevelDao.Properties.Hashcode, TYPE_TEXT, "0");

        db.execSQL(ALTER_TABLE + "JOB_USER" + RENAME_TO
                + "JOB_USER" + OLD_TABLENAME_SUFFIX + ";");
        InternalJobUserDao.createTable(db, true);

        // ThriftHash is filled with the constant 0 instead of the old value, so every migrated
        // JOB_USER row starts with hash 0.
        String insertQuery = INSERT_INTO + "JOB_USER" + "("
                + InternalJobUserDao.Properties.Id.columnName + ","
                + InternalJobUserDao.Properties.JobId.columnName + ","
                + InternalJobUserDao.Properties.UserId.columnName + "," + InternalJobUserDao.Properties.RoleId.columnName + ","
                + InternalJobUserDao.Properties.ArchivedAt.columnName + "," + InternalJobUserDao.Properties.ThriftHash.columnName + ","
                + InternalJobUserDao.Properties.IsDirty.columnName + ")"
                + "  " + SELECT + InternalJobUserDao.Properties.Id.columnName + ","
                + InternalJobUserDao.Properties.JobId.columnName + ","
                + InternalJobUserDao.Properties.UserId.columnName + "," + InternalJobUserDao.Properties.RoleId.columnName + ","
                + InternalJobUserDao.Properties.ArchivedAt.columnName + ","
                + "0" + ","
                + InternalJobUserDao.Properties.IsDirty.columnName
                + FROM + "JOB_USER" + OLD_TABLENAME_SUFFIX + ";";
        db.execSQL(insertQuery);
        dropTable(db, "JOB_USER" + OLD_TABLENAME_SUFFIX, false);
    }

    /**
     * Moves each priority level's TEAM_ID into the new link table, then rebuilds
     * INTERNAL_PRIORITY_LEVEL from a column list that leaves TEAM_ID out. The links must be copied
     * first, while the old table still has TEAM_ID. After the rebuild, that association is kept
     * only in INTERNAL_PRIORITY_LEVEL_TEAM_ID_LINK.
     */
    private void upgradeDatabase56(Database db) {
        InternalPriorityLevelTeamIdLinkDao.createTable(db, true);

        String insertQuery = INSERT_INTO + "INTERNAL_PRIORITY_LEVEL_TEAM_ID_LINK" + "("
                + InternalPriorityLevelTeamIdLinkDao.Properties.TeamId.columnName + ","
                + InternalPriorityLevelTeamIdLinkDao.Properties.PriorityLevelId.columnName+ ") "
                + SELECT + "TEAM_ID," + InternalPriorityLevelDao.Properties.Id.columnName
                + FROM + "INTERNAL_PRIORITY_LEVEL";
        // For a level with id P and TEAM_ID T, this inserts one link row (T, P).
        db.execSQL(insertQuery);

        db.execSQL(ALTER_TABLE + "INTERNAL_PRIORITY_LEVEL" + RENAME_TO
                + "INTERNAL_PRIORITY_LEVEL" + OLD_TABLENAME_SUFFIX + ";");
        InternalPriorityLevelDao.createTable(db, true);

        String insertQuery1 = INSERT_INTO + "INTERNAL_PRIORITY_LEVEL" + "("
                + InternalPriorityLevelDao.Properties.Id.columnName + ","
                + InternalPriorityLevelDao.Properties.ArchivedAt.columnName + "," + InternalPriorityLevelDao.Properties.Priority.columnName + ","
                + InternalPriorityLevelDao.Properties.Title.columnName + "," + InternalPriorityLevelDao.Properties.Hashcode.columnName + ")" + "  "
                + SELECT + InternalPriorityLevelDao.Properties.Id.columnName + ","
                + InternalPriorityLevelDao.Properties.ArchivedAt.columnName + "," + InternalPriorityLevelDao.Properties.Priority.columnName + ","
                + InternalPriorityLevelDao.Properties.Title.columnName + "," + InternalPriorityLevelDao.Properties.Hashcode.columnName
                + " FROM " + "INTERNAL_PRIORITY_LEVEL" + OLD_TABLENAME_SUFFIX + ";";
        db.execSQL(insertQuery1);

        dropTable(db, "INTERNAL_PRIORITY_LEVEL" + OLD_TABLENAME_SUFFIX, false);
    }

    private void upgradeDatabase57(Database db) {
        addColumnToTable(db, "INTERNAL_DOCUMENT", InternalDocumentDao.Properties.ThumbnailId, TYPE_TEXT, "");
    }

    /**
     * Adds USER.TEAM_ID_TO_ATTRIBUTES and JOB.ATTRIBUTES as blobs with no default. Version 61
     * later reads JOB.ATTRIBUTES and then removes it.
     */
    private void upgradeDatabase58(Database db) {
        addColumnToTable(db, INTERNAL_USER_DAO_TABLE_NAME_58, USER_DAO_COL_TEAM_ID_TO_ATTRIBUTES_58, TYPE_BLOB, null);
        addColumnToTable(db, INTERNAL_JOB_DAO_TABLE_NAME_58, JOB_DAO_COL_ATTRIBUTES_58, TYPE_BLOB, null);
    }

    private void upgradeDatabase59(Database db) {
        addColumnToTable(db, "TEAM", InternalTeamDao.Properties.NumberUnitQuantityList, TYPE_BLOB, null);
    }

    /**
     * Adds PlannedStartJobRoleIds, a JobType on the job pointer table and SortOrder on
     * JOIN_JOB_TEMPLATE. It then replaces JOIN_JOB_TEMPLATE's unique index with one that also
     * covers SORT_ORDER.
     */
    private void upgradeDatabase60(Database db) {
        addColumnToTable(db, "JOB", InternalJobDao.Properties.PlannedStartJobRoleIds, TYPE_BLOB, null);
        addColumnToTable(db, "InternalJobPtr", InternalJobPtrDao.Properties.JobType, TYPE_INTEGER, null);
        addColumnToTable(db, "JOIN_JOB_TEMPLATE", JoinJobTemplateDao.Properties.SortOrder, TYPE_INTEGER, null);

        // The old index name is dropped before the three-column unique index is created. Both
        // statements go through the logging wrapper, so failures do not stop the step outside
        // debug builds.
        execSQL(db, "DROP INDEX IF EXISTS " + "IDX_JOIN_JOB_TEMPLATE_JOB_ID_TEMPLATE_ID;");
        String indexPrefix = "IDX_";
        execSQL(db, "CREATE UNIQUE INDEX " + IF_NOT_EXISTS + indexPrefix +
                "JOIN_JOB_TEMPLATE_JOB_ID_TEMPLATE_ID_SORT_ORDER ON " +
                "JOIN_JOB_TEMPLATE" + " (" + "\"JOB_ID\"" + " ASC," +
                "\"TEMPLATE_ID\"" + " ASC," +
                "\"SORT_ORDER\"" + " ASC" + ");");
    }

    /**
     * Moves job ABAC attributes out of the JOB.ATTRIBUTES blob into rows of a new
     * INTERNAL_ABAC_ATTRIBUTE_ENTRY table, then rebuilds JOB without that column. The copy must
     * finish before the rename, because it reads ATTRIBUTES from the live JOB table and the
     * rebuilt table has no such column. A job whose blob holds two attributes yields two entry
     * rows, each with RESOURCE_ID equal to the job id.
     */
    private void upgradeDatabase61(Database db) {
        // Create a new table of abac attributes
        execSQL(db, CREATE_TABLE + IF_NOT_EXISTS + "\"" +
                INTERNAL_ABAC_ATTRIBUTE_ENTRY_DAO_TABLE_NAME_61 + "\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"ATTRIBUTE_ID\" TEXT NOT NULL ," +
                "\"LABEL\" TEXT ," +
                "\"RESOURCE_ID\" TEXT NOT NULL ," +
                "\"VALUES\" BLOB ," +
                "\"OWNER\" INTEGER ," +
                "\"DIRTY\" INTEGER NOT NULL " +
                ");");

        String indexPrefix = "IDX_";
        // The unique (RESOURCE_ID, ATTRIBUTE_ID) index allows one row per attribute per job, so an
        // attribute id repeated within one job's list fails its insert.
        execSQL(db, "CREATE UNIQUE INDEX " + IF_NOT_EXISTS + indexPrefix +
                "INTERNAL_ABAC_ATTRIBUTE_ENTRY_RESOURCE_ID_ATTRIBUTE_ID ON " +
                "\"" + INTERNAL_ABAC_ATTRIBUTE_ENTRY_DAO_TABLE_NAME_61 + "\" (" +
                "\"RESOURCE_ID\" ASC," +
                "\"ATTRIBUTE_ID\" ASC" + ");");

        // Check each Job record in the old table and copy abac attributes from there
        // Convert types, bind default values of some columns of db and insert in the new table
        InternalJob.IssueTypeConverter jobTypeCv = new InternalJob.IssueTypeConverter();
        // The codecs are created once and reused for every job row.
        RecordListCodec recordListCv = new RecordListCodec();
        ItemListCodec itemListCodec = new ItemListCodec();
        StatusCodec statusCodec = new StatusCodec();

        // Only the five columns insertAbacAttributeToDb61 reads are selected, and it finds them by
        // name.
        try (Cursor cursor = db.rawQuery(SELECT +
                JOB_DAO_COL_JOB_ID_61 + ", " +
                JOB_DAO_COL_ATTRIBUTES_61 + ", " +
                JOB_DAO_COL_JOB_TYPE_61 + ", " +
                JOB_DAO_COL_IS_NOT_SYNC_61 + ", " +
                JOB_DAO_COL_IS_COMPLETE_DIRTY_61 +
                FROM + INTERNAL_JOB_DAO_TABLE_NAME_61 + ";", null)) {
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    String stmt = INSERT_INTO + INTERNAL_ABAC_ATTRIBUTE_ENTRY_DAO_TABLE_NAME_61 + "(" +
                            ATTRIBUTE_COL_ATTRIBUTE_ID_61 + "," +
                            ATTRIBUTE_COL_LABEL_61 + "," +
                            ATTRIBUTE_COL_RESOURCE_ID_61 + "," +
                            ATTRIBUTE_COL_VALUES_61 + "," +
                            ATTRIBUTE_COL_OWNER_61 + "," +
                            ATTRIBUTE_COL_DIRTY_61 + ") " +
                            "VALUES (?, ?, ?, ?, ?, ?);";
                    // Insert failures are caught inside this call, per job. Errors while decoding
                    // the row itself reach the catch below and end the scan, so later jobs are not
                    // converted.
                    insertAbacAttributeToDb61(db, cursor, jobTypeCv, recordListCv, itemListCodec, statusCodec, stmt);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            sLogger.logError(e);
            throwRuntimeDuringTest(e);
        }

        // Recreate the job table without the "ATTRIBUTES" column,
        // keeping the order of columns of the job entity
        String backupTableName = INTERNAL_JOB_DAO_TABLE_NAME_61 + "_old";
        // Rename, create, copy, drop: the rename keeps the old rows available as JOB_old while
        // createJobTable61 builds the new shape under the original name.
        execSQL(db, ALTER_TABLE
                + INTERNAL_JOB_DAO_TABLE_NAME_61
                + RENAME_TO + backupTableName + ";");
        createJobTable61(db);

        // Using the same list on both sides copies every job column except ATTRIBUTES.
        String columnList = getJobTableColumnList61();
        execSQL(db, INSERT_INTO + INTERNAL_JOB_DAO_TABLE_NAME_61 + "(" + columnList + ")"
                + " " + SELECT + columnList
                + FROM + backupTableName);

        // Remove the old table
        dropTable(db, backupTableName, false);

        // Clean up the DB
        execSQL(db, "PRAGMA wal_checkpoint(FULL);");
        // VACUUM rebuilds the whole database file, so this step takes time in proportion to the
        // database size. SQLite refuses VACUUM inside an open transaction; in that case the
        // wrapper only logs the failure.
        execSQL(db, "VACUUM;");
    }

    /**
     * Creates TEMPLATE_INFO, keyed by MATERIALIZED_STEP_ID, plus an index on that column. Both
     * statements use IF NOT EXISTS, so running the step again changes nothing when the table
     * exists.
     */
    private void upgradeDatabase62(Database db) {
        String TABLE_NAME = TEMPLATE_INFO_TABLE_NAME_62;

        execSQL(db, CREATE_TABLE + IF_NOT_EXISTS + "\"" + TABLE_NAME + "\" (" +
                "\"" + TEMPLATE_INFO_COL_TEMPLATE_ID_62 + "\" TEXT NOT NULL ," +
                "\"" + TEMPLATE_INFO_COL_JOB_ID_62 + "\" TEXT NOT NULL ," +
                "\"" + TEMPLATE_INFO_COL_TEMPLATE_VERSION_62 + "\" INTEGER NOT NULL ," +
                "\"" + TEMPLATE_INFO_COL_ADDED_AFTER_ID_62 + "\" TEXT NOT NULL ," +
                "\"" + TEMPLATE_INFO_COL_MATERIALIZED_STEP_ID_62 + "\" TEXT PRIMARY KEY NOT NULL ," +
                "\"" + TEMPLATE_INFO_COL_ADDED_AT_62 + "\" INTEGER NOT NULL " +
                ");");

        execSQL(db, "CREATE INDEX " + IF_NOT_EXISTS + "IDX_" + TABLE_NAME + "_" +
                TEMPLATE_INFO_COL_MATERIALIZED_STEP_ID_62 + " ON \"" + TABLE_NAME + "\" (" +
                "\"" + TEMPLATE_INFO_COL_MATERIALIZED_STEP_ID_62 + "\" ASC" + ");");
    }

    /**
     * Reruns version 62. Because of IF NOT EXISTS, it only creates TEMPLATE_INFO when the table is
     * still missing.
     */
    private void upgradeDatabase63(Database db) {
        upgradeDatabase62(db);
    }

    /**
     * Adds TEMPLATE_TYPE and makes sure JOIN_JOB_TEMPLATE and its unique (JOB_ID, TEMPLATE_ID,
     * SORT_ORDER) index exist. Both use IF NOT EXISTS, so a table created earlier is kept as it
     * is.
     */
    private void upgradeDatabase64(Database db) {
        addColumnToTable(db, "JOB_TEMPLATES",
                "TEMPLATE_TYPE", TYPE_INTEGER, null);

        String TABLE_NAME = "JOIN_JOB_TEMPLATE";

        execSQL(db, CREATE_TABLE + IF_NOT_EXISTS + "\"" + TABLE_NAME + "\" (" +
                "\"JOB_ID\" TEXT," +
                "\"TEMPLATE_ID\" TEXT," +
                "\"SORT_ORDER\" INTEGER NOT NULL " +
                ");");

        execSQL(db, "CREATE UNIQUE INDEX " + IF_NOT_EXISTS + "IDX_" + TABLE_NAME + "_" +
                "JOB_ID" + "_" +
                "TEMPLATE_ID" + "_" +
                "SORT_ORDER" + " ON \"" + TABLE_NAME + "\" (" +
                "\"JOB_ID\" ASC," +
                "\"TEMPLATE_ID\" ASC," +
                "\"SORT_ORDER\" ASC" +
                ");");
    }

    /**
     * Creates STEP_INFO keyed by MATERIALIZED_STEP_ID, with every column NOT NULL. IF NOT EXISTS
     * leaves an existing table alone.
     */
    private void upgradeDatabase65(Database db) {
        String TABLE_NAME = STEP_INFO_TABLE_NAME_65;

        execSQL(db, CREATE_TABLE + IF_NOT_EXISTS + "\"" + TABLE_NAME + "\" (" +
                "\"" + STEP_INFO_COL_PARENT_ID_65 + "\" TEXT NOT NULL ," +
                "\"" + STEP_INFO_COL_JOB_ID_65 + "\" TEXT NOT NULL ," +
                "\"" + STEP_INFO_COL_ADDED_AFTER_ID_65 + "\" TEXT NOT NULL ," +
                "\"" + STEP_INFO_COL_MATERIALIZED_STEP_ID_65 + "\" TEXT PRIMARY KEY NOT NULL ," +
                "\"" + STEP_INFO_COL_ADDED_AT_65 + "\" INTEGER NOT NULL " +
                ");");

        execSQL(db, "CREATE INDEX " + IF_NOT_EXISTS + "IDX_" + TABLE_NAME + "_" +
                STEP_INFO_COL_MATERIALIZED_STEP_ID_65 + " ON \"" + TABLE_NAME + "\" (" +
                "\"" + STEP_INFO_COL_MATERIALIZED_STEP_ID_65 + "\" ASC" + ");");
    }

    private void upgradeDatabase66(Database db) {
        addColumnToTable(db, "BASE_STEP",
                "METADATA_BY_ID", TYPE_BLOB, null);
    }

    private void upgradeDatabase67(Database db) {
        addColumnToTable(db, "JOB",
                "VISIBLE_METADATA_IDS", TYPE_BLOB, null);
    }

    private void upgradeDatabase68(Database db) {
        addColumnToTable(db, "JOB",
                "ENABLE_STEP_TRACKING", TYPE_INTEGER, "0");
    }

    /**
     * The JOB columns added by versions 67 to 69 appear in getInternalJobTableColumns72, so
     * version 72's rebuild of JOB keeps their values.
     */
    private void upgradeDatabase69(Database db) {
        addColumnToTable(db, "JOB",
                "COMPLETION_CODE", TYPE_BLOB, null);
        addColumnToTable(db, "JOB",
                "ELIGIBLE_COMPLETION_CODE_IDS", TYPE_BLOB, null);
        addColumnToTable(db, "JOB",
                "REASON_COMPLETED", TYPE_TEXT, null);
        addColumnToTable(db, "TEAM",
                "COMPLETION_CODES", TYPE_BLOB, null);
    }

    /**
     * Creates FAST_USER with USER_EMAIL as primary key, indexes that column, then adds the
     * per-user columns that default to userId.
     */
    private void upgradeDatabase70(Database db) {
        execSQL(db, CREATE_TABLE + IF_NOT_EXISTS + "\"" + "FAST_USER" + "\" (" +
                "\"USER_EMAIL\" TEXT PRIMARY KEY NOT NULL ," +
                "\"USER_ID\" TEXT NOT NULL ," +
                "\"PIN_HASH\" TEXT ," +
                "\"AUTHENTICATION_TYPE\" INTEGER NOT NULL ," +
                "\"AUTH_TOKEN\" TEXT NOT NULL ," +
                "\"DISPLAY_NAME\" TEXT NOT NULL ," +
                "\"TEAM_ID\" TEXT NOT NULL ," +
                "\"LOGGED_IN_AT\" INTEGER NOT NULL " +
                ");");

        execSQL(db, "CREATE INDEX " + IF_NOT_EXISTS + "IDX_" + "FAST_USER" + "_" +
                "USER_EMAIL" + " ON \"" + "FAST_USER" + "\" (" +
                "\"USER_EMAIL\" ASC" + ");");

        updateTablesWithUserIdColumn70(db);
    }

    /**
     * Rewrites each EXECUTION_DATA row whose JSON blob describes a photo into the format
     * ExecutionData.Serializer produces, updating by _id. Rows that do not convert are left
     * unchanged. It then adds CreatorId and CreatedAt, the latter defaulting to 0, to
     * INTERNAL_DOCUMENT.
     */
    private void upgradeDatabase71(Database db) {
        final String select = SELECT + "_id" + ", " +
                "DATA" + FROM + "EXECUTION_DATA" + ";";
        final String update = UPDATE + "EXECUTION_DATA" + " SET " +
                "DATA" + " = ? WHERE " +
                "_id" + " = ?;";

        ExecutionData.Serializer dataSerializer = new ExecutionData.Serializer();

        // A failure outside the helpers' own catches ends the scan at that row, leaving later rows
        // unconverted. The column additions below still run.
        try (Cursor cursor = db.rawQuery(select, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int idIndex = cursor.getColumnIndex("_id");
                int dataIndex = cursor.getColumnIndex("DATA");

                do {
                    long externalId = cursor.getLong(idIndex);
                    ExecutionData convertedData = convertToEntityProperty71(cursor.getBlob(dataIndex));
                    updateDbDocumentId71(db, dataSerializer, update, externalId, convertedData);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            sLogger.logError(e);
            throwRuntimeDuringTest(e);
        }

        addColumnToTable(db, "INTERNAL_DOCUMENT", InternalDocumentDao.Properties.CreatorId, TYPE_TEXT, "");
        addColumnToTable(db, "INTERNAL_DOCUMENT", InternalDocumentDao.Properties.CreatedAt, TYPE_INTEGER, "0");
    }

    /**
     * Rebuilds JOB into createInternalJobTable72's layout: rename to JOB_old, create the new
     * table, copy the shared columns by getInternalJobTableColumns72, drop JOB_old.
     * IS_MESH_ENABLED and IS_USING_EVENTS are absent from that list, so their values are dropped.
     * Like version 61, the step ends with a WAL checkpoint and VACUUM.
     */
    private void upgradeDatabase72(Database db) {
        final String backup = INTERNAL_JOB_DAO_TABLE_NAME_61 + "_old";
        execSQL(db, ALTER_TABLE + INTERNAL_JOB_DAO_TABLE_NAME_61 + RENAME_TO + backup + ";");

        createInternalJobTable72(db);

        String columnList = getInternalJobTableColumns72();
        execSQL(db, INSERT_INTO + INTERNAL_JOB_DAO_TABLE_NAME_61 + "(" + columnList + ") "
                + SELECT + columnList
                + FROM + backup);
        dropTable(db, backup, false);
        // The three event tables are dropped with IF EXISTS, so databases that never had them pass
        // through without a warning.
        dropTable(db, "JOB_EVENTS", true);
        dropTable(db, "JOB_EVENTS_CACHE", true);
        dropTable(db, "JOB_EVENT_STORAGE", true);

        // Clean up the DB
        execSQL(db, "PRAGMA wal_checkpoint(FULL);");
        execSQL(db, "VACUUM;");
    }

    /**
     * Removes dirty INTERNAL_DOCUMENT rows whose checksum equals ZERO_SIZE_CHECKSUM, along with
     * their DOCUMENT_JOB_LINK rows. It first reads the matching documents. For each one it logs
     * the id, name, job id and linked job ids, then deletes its links. Finally it deletes the
     * documents using the same condition. Two matches produce a log starting with 2 invalid 0-size
     * dirty files being removed: followed by two bracketed entries.
     */
    private void upgradeDatabase73(Database db) {
        Set<Triple> invalidDocumentIds = getInvalidDocumentIds73(db);

        StringBuilder log = new StringBuilder();
        log.append(invalidDocumentIds.size()
                + " invalid 0-size dirty files being removed: ");

        for (Iterator<Triple> iterator = invalidDocumentIds.iterator(); iterator.hasNext();) {
            Triple documentData = iterator.next();
            Set<String> documentJobIds = getJobIdsWithDocument73(db, (String) documentData.first);

            log.append("[documentLocalId=" + documentData.first
                    + ", name=" + documentData.second
                    + ", jobIds=" + documentData.third
                    + ", linkedJobIds=" + documentJobIds.toString());
            // An explicit iterator lets hasNext detect the last entry, which ends with a newline
            // instead of a comma.
            log.append(iterator.hasNext() ? ",\n" : "\n");

            // Links are deleted per document, before the documents themselves, using the Triple's
            // first value as DOCUMENT_LOCAL_ID.
            execSQL(db, DELETE_FROM + DOCUMENT_JOB_LINK_TABLE_NAME_73 + WHERE
                    + DOCUMENT_JOB_WHERE_CONDITION_PROMPT_73 + "\"" + documentData.first
                    + "\";\"");
        }
        sLogger.logWarning(log.toString());

        // Uses the same condition as the initial select, so it removes the rows that were just
        // listed in the log.
        execSQL(db, DELETE_FROM + INTERNAL_DOCUMENT_TABLE_NAME_73 + WHERE
                + INVALID_DOCUMENT_WHERE_CONDITION_73);
    }

    /**
     * When the security policy is enabled, copies the value stored under pref_secret_key into
     * pref_service_global as pref_service_id, then clears and deletes the old preferences file. If
     * the file is missing, it only logs a notice. commit is used so each write finishes before the
     * next, which is what the lint suppression permits. Touches no database, so updateToVersion
     * calls it without db.
     */
    @SuppressLint("ApplySharedPref")
    private void upgradeDatabase74() {
        Context context = BaseApplication.getAppContext();
        SecurityPolicy securityPolicy = SecurityPolicy.getInstance();

        if (securityPolicy.isEnabled()) {
            String oldFilename = "pref_secret_key_global";
            // The old file is located on disk only to test that it exists and to delete it
            // afterwards; the value itself is read through getSharedPreferences.
            File oldSharedPrefsFile = new File(context.getFilesDir().getParent()
                + File.separator + "shared_prefs" + File.separator + oldFilename + ".xml");

            if (oldSharedPrefsFile.exists()) {
                SharedPreferences oldSharedPrefs =
                        context.getSharedPreferences(oldFilename, Context.MODE_PRIVATE);
                String serviceId = oldSharedPrefs.getString("pref_secret_key", null);

                // Write to new preferences
                SharedPreferences servicePrefs =
                        context.getSharedPreferences("pref_service_global", Context.MODE_PRIVATE);
                // The new value is committed before the old preferences are cleared, so at every
                // point it is stored in at least one of the two files.
                servicePrefs.edit().putString("pref_service_id", serviceId).commit();

                // Clearing through the preferences object empties the in-memory instance that
                // getSharedPreferences caches, not only the file on disk.
                oldSharedPrefs.edit().clear().commit();
                boolean deletedFile = oldSharedPrefsFile.delete();
                if (!deletedFile) {
                    sLogger.logNotice("App upgrade unable to remove old shared pref");
                }
            } else {
                sLogger.logNotice("App upgrade unable to find old shared pref");
            }
        }
    }

    /**
     * Adds the OIDC token columns to FAST_USER; the expiration column defaults to 0 for existing
     * users.
     */
    private void upgradeDatabase75(Database db) {
        String userTable = "FAST_USER";
        addColumnToTable(db, userTable, "OIDC_ACCESS_TOKEN", TYPE_TEXT, null);
        addColumnToTable(db, userTable, "OIDC_ACCESS_TOKEN_EXPIRATION", TYPE_INTEGER, "0");
    }

    private void upgradeDatabase76(Database db) {
        addColumnToTable(db, "INTERNAL_METADATA", "SYSTEM_KEY", TYPE_BLOB, null);
        addColumnToTable(db, "JOB", "IS_TAGGED_ISSUE", TYPE_INTEGER, null);
    }

    /**
     * Renames the account preferences files, then moves each renamed file's logout URL into its
     * auth state; files that failed to rename are not migrated. Returns early, without logging a
     * count, when nothing was renamed. Touches files only, never the database.
     */
    @SuppressLint("ApplySharedPref")
    private void upgradeDatabase77() {
        Set<String> renamedFiles = renameAccountSharedPrefsFiles77();

        if (renamedFiles.isEmpty()) {
            return;
        }

        // Counts files whose migration returned true. Files without a logout URL, or with an auth
        // state that does not deserialize, are not counted.
        int upgradeCount = 0;
        for (String spName : renamedFiles) {
            if (migrateSharedPrefsOidcLogoutUrl77(spName)) {
                upgradeCount++;
            }
        }

        sLogger.logWarning("App upgraded " + upgradeCount + " account shared prefs");
    }

    private void upgradeDatabase78(Database db) {
        addColumnToTable(db, "JOB_TEMPLATES",
                "IS_ON_DEMAND", TYPE_INTEGER, null);
    }

    /**
     * Moves wearable_config_release_prod from the Android folder of shared external storage into
     * the app-specific external files directory. Copy and delete errors are caught here and
     * logged, but never passed to throwRuntimeDuringTest, even in debug builds.
     */
    private void upgradeVersion79() {
        String OLD_CONFIG_FILE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath()
                + "/Android/wearable_config_release_prod";
        String NEW_CONFIG_FILE_PATH = BaseApplication.getAppContext().getExternalFilesDir(null)
                .getAbsolutePath() + "/wearable_config_release_prod";

        File oldConfigFile = new File(OLD_CONFIG_FILE_PATH);

        // Nothing to move when the old file is absent, which is also the state after an earlier
        // run that deleted it.
        if (!oldConfigFile.exists()) {
            return;
        }

        try {
            // The copy comes before the delete, so a failed copy throws before the old file is
            // touched.
            FileUtils2.copyFile(oldConfigFile, new File(NEW_CONFIG_FILE_PATH));

            boolean deletedFile = oldConfigFile.delete();
            if (!deletedFile) {
                sLogger.logNotice("Failed to delete old config file");
            }
        } catch (Exception e) {
            sLogger.logError(e);
        }
    }

    private void upgradeVersion80(Database db) {
        addColumnToTable(db, "BASE_STEP",
                "START_HIDDEN", TYPE_INTEGER, null);
    }

    private void upgradeVersion82(Database db) {
        addColumnToTable(db, "MESSAGE",
                "CLIENT_CREATED_AT", TYPE_INTEGER, null);
        addColumnToTable(db, "MESSAGE",
                "SERVER_CREATED_AT", TYPE_INTEGER, null);
    }

    /**
     * Existing FAST_USER rows get AUTH_TOKEN_EXPIRATION -1 through DEFAULT(-1), since
     * addColumnToTable passes non-TEXT defaults unquoted.
     */
    private void upgradeVersion83(Database db) {
        addColumnToTable(db, "FAST_USER", "AUTH_TOKEN_EXPIRATION",
                TYPE_INTEGER, "-1");
    }

    /**
     * No default is given, so jobs that already exist hold NULL in the new column.
     */
    private void upgradeVersion84(Database db) {
        addColumnToTable(db, "JOB", "EXPIRES_AFTER_SECONDS",
                TYPE_INTEGER, null);
    }

    private void upgradeVersion85(Database db) {
        addColumnToTable(db, "JOB", "CANCELED_AT",
                TYPE_INTEGER, null);
    }

    /**
     * Runs one statement and absorbs its failure: it is logged as a warning and rethrown only in
     * debug builds. Steps that call db.execSQL directly instead let the exception reach
     * updateToVersion, which skips the rest of that step.
     */
    public void execSQL(final Database db, final String sql) {
        try {
            db.execSQL(sql);
        } catch (Exception e) {
            sLogger.logWarningWithCause("fail to run exec", e);
            throwRuntimeDuringTest(e);
        }
    }

    /**
     * Turns an absorbed failure into a RuntimeException only when FeatureFlags.debugEnabled is
     * true. In other builds it returns, and the caller carries on as if the statement had
     * succeeded.
     */
    protected void throwRuntimeDuringTest(Throwable e) {
        if (FeatureFlags.debugEnabled) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Runs the single step for one target version. Versions without a case fall to default and
     * change nothing. Any exception a step does not catch itself, including a debug rethrow, lands
     * in the catch below, and statements of that step that already ran are not undone here.
     */
    void updateToVersion(final DatabaseManager.SchemaVersion version,
            final Database db) {
        try {
            switch (version) {
                case VERSION_14:
                    upgradeDatabase14(db);
                    break;
                case VERSION_15:
                    upgradeDatabase15(db);
                    break;
                case VERSION_16:
                    upgradeDatabase16(db);
                    break;
                case VERSION_17:
                    upgradeDatabase17(db);
                    break;
                case VERSION_18:
                    upgradeDatabase18(db);
                    break;
                case VERSION_19:
                    upgradeDatabase19(db);
                    break;
                case VERSION_20:
                    upgradeDatabase20(db);
                    break;
                case VERSION_22:
                    upgradeDatabase22(db);
                    break;
                case VERSION_23:
                    upgradeDatabase23(db);
                    break;
                case VERSION_24:
                    upgradeDatabase24(db);
                    break;
                case VERSION_26:
                    upgradeDatabase26(db);
                    break;
                case VERSION_27:
                    upgradeDatabase27(db);
                    break;
                case VERSION_29:
                    upgradeDatabase29(db);
                    break;
                case VERSION_30:
                    upgradeDatabase30(db);
                    break;
                case VERSION_32:
                    upgradeDatabase32(db);
                    break;
                case VERSION_33:
                    upgradeDatabase33(db);
                    break;
                case VERSION_34:
                    upgradeDatabase34(db);
                    break;
                case VERSION_35:
                    upgradeDatabase35(db);
                    break;
                case VERSION_37:
                    upgradeDatabase37(db);
                    break;
                case VERSION_38:
                    upgradeDatabase38(db);
                    break;
                case VERSION_39:
                    upgradeDatabase39(db);
                    break;
                case VERSION_40:
                    upgradeDatabase40(db);
                    break;
                case VERSION_41:
                    upgradeDatabase41(db);
                    break;
                case VERSION_42:
                    upgradeDatabase42(db);
                    break;
                case VERSION_43:
                    upgradeDatabase43(db);
                    break;
                case VERSION_44:
                    upgradeDatabase44(db);
                    break;
                case VERSION_45:
                    upgradeDatabase45(db);
                    break;
                // VERSION_46 runs the version 45 step again. Its IF EXISTS and IF NOT EXISTS index
                // statements and duplicate-column handling leave the schema as version 45 left it.
                case VERSION_46:
                    upgradeDatabase45(db);
                    break;
                case VERSION_47:
                    upgradeDatabase47(db);
                    break;
                case VERSION_48:
                    upgradeDatabase48(db);
                    break;
                case VERSION_49:
                    upgradeDatabase49(db);
                    break;
                case VERSION_50:
                    upgradeDatabase50(db);
                    break;
                case VERSION_51:
                    upgradeDatabase51(db);
                    break;
                case VERSION_52:
                    upgradeDatabase52(db);
                    break;
                case VERSION_53:
                    upgradeDatabase53(db);
                    break;
                case VERSION_54:
                    upgradeDatabase54(db);
                    break;
                case VERSION_55:
                    upgradeDatabase55(db);
                    break;
                case VERSION_56:
                    upgradeDatabase56(db);
                    break;
                case VERSION_57:
                    upgradeDatabase57(db);
                    break;
                case VERSION_58:
                    upgradeDatabase58(db);
                    break;
                case VERSION_59:
                    upgradeDatabase59(db);
                    break;
                case VERSION_60:
                    upgradeDatabase60(db);
                    break;
                case VERSION_61:
                    upgradeDatabase61(db);
                    break;
                case VERSION_62:
                    upgradeDatabase62(db);
                    break;
                case VERSION_63:
                    upgradeDatabase63(db);
                    break;
                case VERSION_64:
                    upgradeDatabase64(db);
                    break;
                case VERSION_65:
                    upgradeDatabase65(db);
                    break;
                case VERSION_66:
                    upgradeDatabase66(db);
                    break;
                case VERSION_67:
                    upgradeDatabase67(db);
                    break;
                case VERSION_68:
                    upgradeDatabase68(db);
                    break;
                case VERSION_69:
                    upgradeDatabase69(db);
                    break;
                case VERSION_70:
                    upgradeDatabase70(db);
                    break;
                case VERSION_71:
                    upgradeDatabase71(db);
                    break;
                case VERSION_72:
                    upgradeDatabase72(db);
                    break;
                case VERSION_73:
                    upgradeDatabase73(db);
                    break;
                case VERSION_74:
                    // Versions 74 and 77 change shared preferences only, so their steps take no
                    // database.
                    upgradeDatabase74();
                    break;
                case VERSION_75:
                    upgradeDatabase75(db);
                    break;
                case VERSION_76:
                    upgradeDatabase76(db);
                    break;
                case VERSION_77:
                    upgradeDatabase77();
                    break;
                case VERSION_78:
                    upgradeDatabase78(db);
                    break;
                case VERSION_79:
                    // Version 79 moves a file on external storage and also takes no database.
                    upgradeVersion79();
                    break;
                case VERSION_80:
                    upgradeVersion80(db);
                    break;
                case VERSION_82:
                    upgradeVersion82(db);
                    break;
                case VERSION_83:
                    upgradeVersion83(db);
                    break;
                case VERSION_84:
                    upgradeVersion84(db);
                    break;
                case VERSION_85:
                    upgradeVersion85(db);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            // In debug builds this wraps the exception again, so a debug rethrow from inside a
            // step reaches the caller nested twice.
            sLogger.logError(e);
            throwRuntimeDuringTest(e);
        }
    }

}
