package items;

import java.io.Serializable;
import java.util.Set;

/**
 * One template row of the job or issue creation screen: the template to add, at which version,
 * the job metadata it refers to, and, for a job copied from another, the step it came from.
 */
public class CreationItem implements Serializable {

    private final String stepKey;
    private final String templateId;
    private final String title;
    private final Set<String> metadata;
    private final long version;

    public CreationItem(String stepKey, String templateId, String title, Set<String> metadata, long version) {
        this.stepKey = stepKey;
        this.templateId = templateId;
        this.title = title;
        this.metadata = metadata;
        this.version = version;
    }

    /**
     * The step of the source job this template came from; null for a newly picked template.
     */
    public String getStepKey() {
        return stepKey;
    }

    public String getTemplateId() {
        return templateId;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Ids of the job metadata the template refers to; may be null.
     */
    public Set<String> getMetadata() {
        return metadata;
    }

    public long getVersion() {
        return version;
    }
}
