package evaluation;

import api.error.SelectedListValueIds;
import api.error.SelectedListValues;

import metadata.MetadataEntry;
import metadata.MetadataValue;

import java.util.Set;

/**
 * Reads a job's tag metadata entry: whether it belongs to the team's tag metadata, and whether it
 * holds the system tag (the fixed tag id that MetadataManager.indexJob looks for) that marks a
 * job as flagged.
 */
public final class ValueUtils {

    /** Id of the system tag among the tag metadata's values (see MetadataManager.indexJob). */
    public static final String SYSTEM_TAG_ID = "fc2ee70a-4616-419d-85a9-8d577db503e6";

    private ValueUtils() {
    }

    /**
     * True when the entry is the value of the tag metadata tagMetadataId and carries a value.
     */
    public static boolean hasValue(MetadataEntry entry, String tagMetadataId) {
        return entry != null && tagMetadataId != null && tagMetadataId.equals(entry.getMetadataId())
                && (entry.value != null || entry.idValue != null);
    }

    /**
     * True when the entry selects the system tag: by its id (in idValue or value), or by its
     * value text tagValue (the value paired with the system tag id; may be null).
     */
    public static boolean computeValue(MetadataEntry entry, String tagMetadataId, String tagValue) {
        return hasValue(entry, tagMetadataId) && selectsSystemTag(entry, tagValue);
    }

    /**
     * True when the entry's value selects the system tag, by id or by its value text tagValue.
     */
    public static boolean selectsSystemTag(MetadataEntry entry, String tagValue) {
        if (containsId(entry.idValue) || containsId(entry.value)) {
            return true;
        }
        return tagValue != null && containsValue(entry.value, tagValue);
    }

    private static boolean containsId(MetadataValue value) {
        if (value == null || !value.isSelectedListValueIds()) {
            return false;
        }
        SelectedListValueIds ids = value.getSelectedListValueIds();
        Set set = ids == null ? null : ids.valueIds;
        return set != null && set.contains(SYSTEM_TAG_ID);
    }

    private static boolean containsValue(MetadataValue value, String tagValue) {
        if (value == null) {
            return false;
        }
        if (value.isSelectedListValues()) {
            SelectedListValues values = value.getSelectedListValues();
            return values != null && values.values != null && values.values.contains(tagValue);
        }
        if (value.isListValue()) {
            return tagValue.equals(value.getListValue());
        }
        return false;
    }
}
