package ui;

import com.wi.director.dao.generated.InternalAbacAttributeEntryDao;
import com.wi.director.persistence.db.DatabaseManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import abac.AbacAttribute;
import abac.EntityType;
import app.director.database.DaoSession;
import app.director.database.ProfileRecord;

/**
 * The attribute values of jobs and issues, as stored on the device: one row per entity and
 * attribute, holding the chosen values and whether they still have to be sent to the server.
 * Rows are kept in the ABAC attribute table, where a record's title is the attribute id, its code
 * the label, its description the entity id, its tags the values, its status the entity type and
 * its active flag the dirty flag. Reads of an entity's attributes are cached until the entity is
 * written again.
 */
public class ModularContext {

    private static ModularContext instance;

    private final DaoSession session;
    private final Map<String, Map<String, AbacAttribute>> cache = new HashMap<>();

    public ModularContext(DaoSession session) {
        this.session = session;
    }

    public static synchronized ModularContext getInstance() {
        if (instance == null) {
            instance = new ModularContext(DatabaseManager.getInstance().getSession());
        }
        return instance;
    }

    private InternalAbacAttributeEntryDao dao() {
        return session.abacAttributeEntryDao();
    }

    private List<ProfileRecord> recordsOf(String entityId) {
        return dao().queryBuilder()
                .where(InternalAbacAttributeEntryDao.Properties.ResourceId.eq(entityId))
                .list();
    }

    public AbacAttribute toAttribute(ProfileRecord record) {
        return new AbacAttribute(record.getTitle(), record.getCode(), record.getTags());
    }

    /**
     * The entity's attributes by attribute id; empty when it has none.
     */
    public synchronized Map<String, AbacAttribute> getValuesById(String entityId) {
        Map<String, AbacAttribute> values = cache.get(entityId);
        if (values == null) {
            values = new HashMap<>();
            if (entityId != null) {
                for (ProfileRecord record : recordsOf(entityId)) {
                    values.put(record.getTitle(), toAttribute(record));
                }
            }
            cache.put(entityId, values);
        }
        return new HashMap<>(values);
    }

    /**
     * Makes the given attributes the ones read back for the entity, before they are stored.
     */
    public synchronized void saveRoleMap(Map<String, AbacAttribute> attributes, String entityId) {
        cache.put(entityId, attributes != null ? new HashMap<>(attributes) : new HashMap<>());
    }

    /**
     * Replaces the entity's stored attributes with the given ones. Local changes not sent yet are
     * kept unless the new ones are dirty too.
     */
    public synchronized void saveAttributes(String entityId, Map<String, AbacAttribute> attributes,
                                            EntityType type, boolean dirty) {
        List<ProfileRecord> stale = new ArrayList<>();
        Set<String> keep = new HashSet<>();
        for (ProfileRecord record : recordsOf(entityId)) {
            if (record.isActive() && !dirty) {
                keep.add(record.getTitle());
            } else {
                stale.add(record);
            }
        }
        dao().deleteInTx(stale);
        List<ProfileRecord> rows = new ArrayList<>();
        if (attributes != null) {
            for (AbacAttribute attribute : attributes.values()) {
                if (!keep.contains(attribute.getId())) {
                    rows.add(toRecord(entityId, attribute, type, dirty));
                }
            }
        }
        dao().insertInTx(rows);
        cache.remove(entityId);
    }

    /**
     * Writes the given attributes over the entity's rows of the same attribute, leaving the others.
     */
    public synchronized void merge(String entityId, Map<String, AbacAttribute> attributes,
                                   EntityType type, boolean dirty) {
        if (attributes == null || attributes.isEmpty()) {
            return;
        }
        Map<String, ProfileRecord> existing = new HashMap<>();
        for (ProfileRecord record : recordsOf(entityId)) {
            existing.put(record.getTitle(), record);
        }
        for (AbacAttribute attribute : attributes.values()) {
            ProfileRecord record = existing.get(attribute.getId());
            if (record == null) {
                dao().insert(toRecord(entityId, attribute, type, dirty));
            } else {
                record.setCode(attribute.getLabel());
                record.setTags(attribute.getValues());
                record.setStatus(type);
                record.setActive(dirty);
                dao().update(record);
            }
        }
        cache.remove(entityId);
    }

    /**
     * Marks the entity's rows for the given attributes as sent.
     */
    public synchronized void markClean(Map<String, AbacAttribute> attributes, String entityId) {
        if (attributes == null) {
            return;
        }
        for (ProfileRecord record : recordsOf(entityId)) {
            if (record.isActive() && attributes.containsKey(record.getTitle())) {
                record.setActive(false);
                dao().update(record);
            }
        }
    }

    /**
     * Drops the entity's local attribute changes that were not sent yet.
     */
    public synchronized void revert(String entityId) {
        dao().deleteInTx(listDirty(entityId));
        cache.remove(entityId);
    }

    /**
     * The entity's rows that still have to be sent.
     */
    public synchronized List<ProfileRecord> listDirty(String entityId) {
        List<ProfileRecord> dirty = new ArrayList<>();
        for (ProfileRecord record : recordsOf(entityId)) {
            if (record.isActive()) {
                dirty.add(record);
            }
        }
        return dirty;
    }

    /**
     * Ids of the entities of the given type with stored attributes; with pendingOnly, only those
     * with changes still to send.
     */
    public synchronized Set<String> listJobIds(EntityType type, boolean pendingOnly) {
        Set<String> ids = new HashSet<>();
        List<ProfileRecord> records = dao().queryBuilder().list();
        for (ProfileRecord record : records) {
            if (record.getStatus() == type && (!pendingOnly || record.isActive())) {
                ids.add(record.getDescription());
            }
        }
        return ids;
    }

    private static ProfileRecord toRecord(String entityId, AbacAttribute attribute, EntityType type, boolean dirty) {
        return new ProfileRecord(null, attribute.getId(), attribute.getLabel(), entityId,
                attribute.getValues(), type, dirty);
    }
}
