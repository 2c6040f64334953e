package tags;

import evaluation.ValueUtils;

import metadata.MetadataEntry;

import java.util.Map;

/**
 * Looks up a job's flag in its metadata keyed by metadata id: the entry of the team's tag
 * metadata, and whether it selects the system tag.
 */
public final class TagLookup {

    private TagLookup() {
    }

    /**
     * Null when the job has no value for the tag metadata tagMetadataId; else whether that value
     * selects the system tag.
     */
    public static Boolean lookupTag(Map<String, MetadataEntry> metadataById, String tagMetadataId) {
        MetadataEntry entry = metadataById == null ? null : metadataById.get(tagMetadataId);
        if (entry == null || (entry.value == null && entry.idValue == null)) {
            return null;
        }
        return ValueUtils.selectsSystemTag(entry, null);
    }
}
