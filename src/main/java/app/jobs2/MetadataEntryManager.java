package app.jobs2;

import android.text.TextUtils;

import app.director.database.DaoSession;
import app.director.database.ProcessRecord;

import com.wi.director.account.AccountManager;
import com.wi.director.dao.generated.InternalMetadataEntryDao;
import com.wi.director.persistence.JobSync;
import com.wi.director.persistence.db.DatabaseManager;

import event.bus.EventBus;

import app.metadata.ValueConverter;

import metadata.MetadataEntry;
import metadata.MetadataValue;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import app.util2.StringUtils;

import org.greenrobot.greendao.query.Query;

/**
 * Manages persistence and synchronization of job {@link metadata.MetadataValue} values.
 *
 * <p>Handles:</p>
 * <ul>
 *   <li>Upserting field values from Thrift {@link metadata.MetadataEntry} objects</li>
 *   <li>Tracking dirty (locally modified) values for pending sync operations</li>
 *   <li>Per-thread singleton pattern</li>
 *   <li>Clearing the dirty flag of values the server already holds</li>
 * </ul>
 *
 * <p>Values are stored as {@link app.director.database.ProcessRecord} with the
 * field type taken from the {@link metadata.MetadataValue.MetadataValueField} value.</p>
 */
public class MetadataEntryManager {

    private final Query byJobQuery;
    private final Query dirtyQuery;
    private final DaoSession session;
    private final AccountManager accountManager;
    private final InternalMetadataEntryDao metadataDao;
    private final Query dirtyByJobQuery;
    private final Query byJobAndMetadataIdQuery;
    private final Query byJobAndUserDirtyQuery;
    /**
     * Composite keys from concatKey, added by markPending and removed by upsert. The set is backed
     * by ConcurrentHashMap, so add and remove need no external lock.
     */
    private final Set pendingKeys = Collections.newSetFromMap(new ConcurrentHashMap());

    /**
     * One instance is shared by all threads. threadInstance only records that a thread has already
     * gone through createThreadInstance.
     */
    private static MetadataEntryManager instance;
    private static ThreadLocal threadInstance = new ThreadLocal();

    /** Private constructor for singleton pattern. */
    private MetadataEntryManager() {
        this(DatabaseManager.getInstance().getSession(), AccountManager.getInstance());
    }

    /**
     * Constructs a {@link MetadataEntryManager} with explicit dependencies.
     *
     * <p>Pre-compiles queries for job metadata lookups by job, metadata ID, and user.</p>
     *
     * @param session the database session for CRUD operations
     * @param accountManager the account manager for user identification
     */
    public MetadataEntryManager(DaoSession session, AccountManager accountManager) {
        this.session = session;
        this.metadataDao = session.metadataEntryDao();
        this.accountManager = accountManager;

        byJobQuery = metadataDao.queryBuilder()
                .where(InternalMetadataEntryDao.Properties.JobId.eq("?"))
                .build();

        dirtyQuery = metadataDao.queryBuilder()
                .where(InternalMetadataEntryDao.Properties.JobId.eq("?"))
                .where(InternalMetadataEntryDao.Properties.Dirty.eq(true))
                .build();

        dirtyByJobQuery = metadataDao.queryBuilder()
                .distinct()
                .where(InternalMetadataEntryDao.Properties.Dirty.eq(true))
                .orderAsc(InternalMetadataEntryDao.Properties.JobId)
                .build();

        byJobAndMetadataIdQuery = metadataDao.queryBuilder()
                .where(InternalMetadataEntryDao.Properties.JobId.eq("?"))
                .where(InternalMetadataEntryDao.Properties.MetadataId.eq("?"))
                .build();

        byJobAndUserDirtyQuery = metadataDao.queryBuilder()
                .where(InternalMetadataEntryDao.Properties.JobId.eq("?"))
                .where(InternalMetadataEntryDao.Properties.UserId.eq("?"))
                .where(InternalMetadataEntryDao.Properties.Dirty.eq(true))
                .build();
    }

    /**
     * Appends field sync information to a string builder for debug logging.
     *
     * <p>Includes field type, ID, value, and referenced status.</p>
     *
     * @param sb the string builder to append to
     * @param lastJob the previous job key for grouping
     * @param field the field to log
     */
    private void appendMetadataLine(StringBuilder sb, String lastJob, ProcessRecord field) {
        // getName holds the job key, as populateEntry stores it there.
        boolean hideJobId = field.getName().equals(lastJob);
        JobSync.appendJobHeader(sb, lastJob, field.getName(), hideJobId);
        // Field mapping as written by populateEntry: ordinal is the value type ID, owner the
        // metadata ID, contact the key, location the serialized value, visible the referenced flag
        // and rank the item hash.
        sb.append("  [ValueType:").append(field.getOrdinal())
                .append(", ID:").append(field.getOwner())
                .append(", DbID:").append(field.getId())
                .append(", Key:").append(field.getContact())
                .append(", Value:").append(field.getLocation())
                .append(", IsReferenced:").append(field.isVisible())
                .append(", ThriftHash:").append(field.getRank()).append("]");
    }

    /**
     * Initializes the shared instance on first access and binds it to the current thread.
     */
    private static synchronized void createThreadInstance() {
        // Synchronized, so threads racing on first use still create only one instance.
        if (instance == null) {
            instance = new MetadataEntryManager();
        }
        threadInstance.set(instance);
    }

    /**
     * Deletes field values that are no longer present in the server response.
     *
     * <p>Entries with local changes are kept.</p>
     *
     * @param jobKey the job key to remove stale fields from
     * @param staleFields map of stale fields keyed by ID (modified in-place)
     */
    private void removeStale(String jobKey, Map staleFields) {
        // staleFields holds the existing entries that the server response did not mention.
        List items = listByJob(jobKey);
        if (staleFields.size() > 0) {
            for (ProcessRecord field: (List<ProcessRecord>) items) {
                // Entries with local changes are taken out of the map, so they survive even though
                // the server no longer lists them.
                if (field.isEnabled()) {
                    staleFields.remove(field.getOwner());
                }
            }
            if (staleFields.size() > 0) {
                // All stale entries are deleted in a single transaction.
                metadataDao.deleteInTx(staleFields.values());
            }
        }
    }

    /**
     * Deletes all field values for the given job keys.
     *
     * @param session the database session
     * @param jobKeys set of job keys whose field values should be deleted
     */
    public static void deleteByJobIds(DaoSession session, Set jobKeys) {
        session.metadataEntryDao().queryBuilder()
                .where(InternalMetadataEntryDao.Properties.JobId.in(jobKeys))
                .buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * Populates a field record from a Thrift field item.
     *
     * <p>Maps field definition data, value, and metadata from the Thrift representation
     * to the database entity.</p>
     *
     * @param field the field record to populate
     * @param jobKey the job key this field belongs to
     * @param item the Thrift source
     * @param dirty whether this is a locally modified field
     * @return the populated field record
     */
    private ProcessRecord populateEntry(ProcessRecord field, String jobKey, MetadataEntry item, boolean dirty) {
        field.setName(jobKey);
        field.setOwner(item.getMetadataId());
        field.setContact(item.getKey());
        field.setVisible(item.isReferenced());
        // The item hash is compared in syncMetadata to detect server values that have not changed.
        field.setRank(item.hashCode());
        MetadataValue value = item.getValue();
        // With no value, location is null and the type is 0; mapByKey then skips the entry.
        if (value == null || value.getFieldValue() == null) {
            field.setLocation(null);
            field.setOrdinal(0);

        } else {
            field.setLocation(ValueConverter.serializeValue(value));
            // The ID of the union's set field, which toValue reads back through fromId.
            field.setOrdinal(value.getSetField().getThriftFieldId());
        }
        // The enabled flag serves as the dirty flag throughout this class.
        field.setEnabled(dirty);
        // The active user ID is stored in the description, which getDirtyKeys filters on.
        field.setDescription(accountManager.getActiveUserId());
        return field;
    }

    /**
     * Generates a unique key for tracking pending field syncs.
     *
     * @param field the field record
     * @return unique key for pending tracking
     */
    private String keyOf(ProcessRecord field) {
        return concatKey(field.getName(), field.getOwner());
    }

    /**
     * Concatenates job key and metadata ID into a unique composite key.
     *
     * @param jobKey the job key
     * @param metadataId the metadata ID
     * @return the combined key
     */
    private String concatKey(String jobKey, String metadataId) {
        // For example, job "J1" and metadata "M7" give "J1M7".
        return jobKey + metadataId;
    }

    /** Returns the shared {@link MetadataEntryManager} instance, binding it to the current thread. */
    public static MetadataEntryManager getInstance() {
        // Only a thread's first call takes the synchronized path. After clearThreadInstance, the
        // next call binds the same shared instance again.
        if (threadInstance.get() == null) {
            createThreadInstance();
        }
        return instance;
    }

    /** Removes the thread-local instance reference. */
    public static void clearThreadInstance() {
        threadInstance.remove();
    }

    /**
     * Converts a {@link ProcessRecord} to a Thrift representation.
     *
     * @param source the field record to convert
     * @return the Thrift MetadataEntry representation, or null if source is null
     */
    private MetadataEntry toItem(ProcessRecord source) {
        if (source == null) {
            return null;
        }
        MetadataEntry item = new MetadataEntry();
        item.metadataId = source.getOwner();
        item.key = source.getContact();
        item.value = toValue(source);
        item.referenced = source.isVisible();
        return item;
    }

    /**
     * Pending entries are left out, so the sync neither overwrites them nor deletes them as stale.
     */
    private void collectExisting(String jobKey, Map existing, Set unsavedKeys) {
        List all = listByJob(jobKey);
        for (ProcessRecord field: (List<ProcessRecord>) all) {
            if (!unsavedKeys.contains(keyOf(field))) {
                existing.put(field.getOwner(), field);
            }
        }
    }

    /**
     * Syncs Thrift field data from the server into the local database.
     *
     * <p>Processes each field from the server response:</p>
     * <ul>
     *   <li>Skips fields that are pending local modifications (tracked by pendingKeys)</li>
     *   <li>Keeps existing entries with local changes</li>
     *   <li>Updates changed existing fields or creates new ones</li>
     * </ul>
     *
     * <p>After sync, deletes any stale fields that no longer exist on the server
     * and posts event 110 for the job.</p>
     *
     * @param jobKey the job key to sync fields for
     * @param items map of Thrift field items keyed by ID
     * @param enabled the dirty flag to store on written entries
     */
    public void syncMetadata(String jobKey, Map items, boolean enabled) {
        if (TextUtils.isEmpty(jobKey)) {
            return;
        }
        Map existing = new HashMap();
        // A snapshot: keys marked while this sync runs do not affect its decisions.
        Set caches = new HashSet(pendingKeys);
        collectExisting(jobKey, existing, caches);
        if (StringUtils.isNotEmpty(items)) {
            List newItems = new ArrayList(items.size());
            for (MetadataEntry recordValue: (Collection<MetadataEntry>) items.values()) {
                // The entry is removed from the stale map before the pending check, so any entry
                // the server still lists is never deleted.
                ProcessRecord field = (ProcessRecord) existing.remove(recordValue.getMetadataId());
                if (caches.contains(concatKey(jobKey, recordValue.getMetadataId()))) {
                    continue;
                }
                if (field == null) {
                    field = populateEntry(new ProcessRecord(), jobKey, recordValue, enabled);
                    newItems.add(field);
                } else if (!field.isEnabled() && field.getRank() != recordValue.hashCode()) {
                    newItems.add(populateEntry(field, jobKey, recordValue, enabled));
                }
            }
            // All new and changed entries are written in a single transaction.
            metadataDao.insertOrReplaceInTx(newItems);
        }
        // This also runs when items is empty. In that case every entry of the job that is neither
        // pending nor dirty is deleted.
        removeStale(jobKey, existing);
        // Event 110 is posted even when nothing changed.
        EventBus.getInstance().post(110, jobKey);
    }

    /**
     * Deletes the dirty entries of a job that belong to a user.
     *
     * @param jobKey the job key to delete dirty entries for
     * @param userId the user whose entries to delete
     */
    public void markDirty(String jobKey, String userId) {
        // This deletes rather than flags. All three conditions must hold: the job matches, the
        // entry is dirty and the user matches.
        metadataDao.queryBuilder()
                .where(InternalMetadataEntryDao.Properties.JobId.eq(jobKey))
                .where(InternalMetadataEntryDao.Properties.Dirty.eq(true))
                .where(InternalMetadataEntryDao.Properties.UserId.eq(userId))
                .buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * Returns all field values of a job that have a value, as a map keyed by metadata ID.
     *
     * @param jobKey the job key to retrieve field values for
     * @return map of metadata IDs to MetadataEntry objects
     */
    public Map mapByKey(String jobKey) {
        Map metadataMap = new HashMap();
        List processRecords = listByJob(jobKey);
        for (ProcessRecord record: (List<ProcessRecord>) processRecords) {
            // Entries without a value are left out of the map.
            if (record.getLocation() == null) {
                continue;
            }
            MetadataEntry item = toItem(record);
            metadataMap.put(item.getMetadataId(), item);
        }
        return metadataMap;
    }

    /**
     * Lists all dirty (unsynced) field values for a job.
     *
     * @param jobKey the job key to query
     * @return list of dirty field values
     */
    public List listDirty(String jobKey) {
        Query query = dirtyQuery.forCurrentThread();
        query.setParameter(0, jobKey);
        List dirty = query.list();
        return dirty;
    }

    /**
     * Lists dirty field values for a job filtered to a specific user.
     *
     * @param jobKey the job key to query
     * @param userId the user to filter by
     * @return list of dirty field values for the user
     */
    public List listByJobAndUser(String jobKey, String userId) {
        Query query = byJobAndUserDirtyQuery.forCurrentThread();
        query.setParameter(0, jobKey);
        query.setParameter(1, userId);
        List dirty = query.list();
        return dirty;
    }

    /**
     * Returns the set of job keys that have dirty (unsynced) field values and logs them.
     *
     * @param jobKey optional value; entries whose non-null description differs are skipped
     * @param verbose passed on to the sync log
     * @return set of job keys with pending field changes
     */
    public Set getDirtyKeys(String jobKey, boolean verbose) {
        List list = dirtyByJobQuery.forCurrentThread().list();
        Set pendingMetadata = new HashSet();
        StringBuilder sb = new StringBuilder();
        String lastJob = "";
        for (ProcessRecord record: (List<ProcessRecord>) list) {
            // An empty jobKey accepts every dirty entry, and an entry with a null description is
            // accepted for any jobKey.
            if (StringUtils.isEmpty(jobKey) || record.getDescription() == null || record.getDescription().equals(jobKey)) {
                pendingMetadata.add(record.getName());
                appendMetadataLine(sb, lastJob, record);
                lastJob = record.getName();
            }
        }
        JobSync.logJobSet(pendingMetadata, sb, "with dirty metadata", verbose, jobKey);
        return pendingMetadata;
    }

    /**
     * Lists all field values for a job, regardless of dirty status.
     *
     * @param jobKey the job key to query
     * @return list of all field values for the job
     */
    public List listByJob(String jobKey) {
        Query query = byJobQuery.forCurrentThread();
        query.setParameter(0, jobKey);
        List result = query.list();
        return result;
    }

    /**
     * Finds a field value by job and metadata ID.
     *
     * @param jobKey the job key
     * @param metadataId the metadata ID
     * @return the matching field record, or null if not found
     */
    public ProcessRecord findMetadata(String jobKey, String metadataId) {
        Query query = byJobAndMetadataIdQuery.forCurrentThread();
        query.setParameter(0, jobKey);
        query.setParameter(1, metadataId);
        List list = query.list();
        // When several rows match, the first one the query returns is used.
        return StringUtils.isNotEmptyList(list) ? (ProcessRecord)list.get(0) : null;
    }

    /**
     * Clears the dirty flag of local entries whose value matches the server's.
     *
     * @param newItems map of server field values keyed by ID
     * @param jobKey the job key to update
     */
    public void clearReferenced(Map newItems, String jobKey) {
        List unsaved = listDirty(jobKey);
        for (ProcessRecord field: (List<ProcessRecord>) unsaved) {
            // Values in newItems must be MetadataValue keyed by metadata ID. An ID the server did
            // not send yields null here.
            MetadataValue referenced = (MetadataValue) newItems.get(field.getOwner());
            if (ValueConverter.valueEquals(field, referenced)) {
                field.setEnabled(false);
                // Only entries whose dirty flag was just cleared are saved.
                session.save(field);
            }
        }
    }

    /**
     * Converts a {@link ProcessRecord} to a {@link MetadataValue}.
     *
     * <p>Parses the stored value according to the stored field type
     * and creates the matching Thrift union field.</p>
     *
     * @param source the field record to convert
     * @return the Thrift field value, or null if there is no value or no known type
     */
    public MetadataValue toValue(ProcessRecord source) {
        // fromId can return null, for example for type 0 written for empty values. That case, and
        // a null location, both yield null.
        MetadataValue.MetadataValueField mvf = MetadataValue.MetadataValueField.fromId(source.getOrdinal());
        if (source.getLocation() != null && mvf != null) {
            // Types not listed here also yield null.
            switch (mvf) {
                case LIST_VALUE:
                    return MetadataValue.ofListValue(source.getLocation());
                case TEXT:
                    return MetadataValue.ofText(source.getLocation());
                case SELECTED_LIST_VALUES:
                    return MetadataValue.ofSelectedListValues(ValueConverter.parseSelectedListValues(source));
                case NUMBER:
                    try {
                        return MetadataValue.ofNumber(Double.parseDouble(source.getLocation()));
                    } catch (Exception e) {
                        // A stored number that cannot be parsed reads as 0 instead of throwing.
                        return MetadataValue.ofNumber(0D);
                    }
            }
        }
        return null;
    }

    /**
     * Inserts or updates a single field value.
     *
     * <p>If the stored field has local changes and the new value is not dirty,
     * the update is skipped. A successful write clears the pending mark.</p>
     *
     * @param jobKey the job key this field belongs to
     * @param item the field item to upsert
     * @param dirty whether the field has local modifications
     */
    public void upsert(String jobKey, MetadataEntry item, boolean dirty) {
        if (TextUtils.isEmpty(jobKey) || item == null) {
            return;
        }
        ProcessRecord field = findMetadata(jobKey, item.getMetadataId());
        if (field == null) {
            field = new ProcessRecord();
        }
        // A non-dirty (server) write never replaces an entry with local changes. A dirty write
        // always goes through.
        if (field.isEnabled() && !dirty) {
            return;
        }
        populateEntry(field, jobKey, item, dirty);
        session.insertOrReplace(field);
        // The pending mark is removed only after a write. The early returns above keep it.
        pendingKeys.remove(concatKey(jobKey, item.getMetadataId()));
    }

    /** Marks a field as having pending local modifications, preventing server overwrite. */
    public void markPending(String jobKey, String metadataId) {
        // syncMetadata skips this entry until upsert clears the mark.
        pendingKeys.add(concatKey(jobKey, metadataId));
    }
}
