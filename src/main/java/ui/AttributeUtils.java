package ui;

import abac.AbacAttribute;
import abac.EntityType;

import app.jobs.JobType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Helpers for the ABAC attributes of jobs and issues.
 */
public final class AttributeUtils {

    private AttributeUtils() {
    }

    /**
     * The ABAC entity a job of the given type is: an issue, or else a job.
     */
    public static EntityType toEntityType(JobType jobType) {
        return jobType == JobType.Issue ? EntityType.ISSUE : EntityType.JOB;
    }

    /**
     * The attributes by attribute id; empty for none. A later attribute with the same id wins.
     */
    public static Map<String, AbacAttribute> toAttributeMap(List<AbacAttribute> attributes) {
        Map<String, AbacAttribute> byId = new HashMap<>();
        if (attributes != null) {
            for (AbacAttribute attribute : attributes) {
                if (attribute != null) {
                    byId.put(attribute.getId(), attribute);
                }
            }
        }
        return byId;
    }
}
