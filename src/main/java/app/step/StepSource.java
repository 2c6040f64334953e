package app.step;

/**
 * The template a step group was added from, as JobManager reads and writes it: the group's
 * sourceTemplate (templateId = id, revision = publicVersion), plus the template's name, which
 * is kept locally and not sent.
 */
public class StepSource extends SourceTemplateRef {
    private String name;

    public StepSource() {
    }

    public StepSource(SourceTemplateRef other) {
        super(other);
        if (other instanceof StepSource) {
            this.name = ((StepSource) other).name;
        }
    }

    public String getTemplateId() {
        return getId();
    }

    public StepSource setTemplateId(String templateId) {
        setId(templateId);
        return this;
    }

    @Override
    public StepSource setVersion(int version) {
        super.setVersion(version);
        return this;
    }

    public int getRevision() {
        return getPublicVersion();
    }

    public StepSource setRevision(int revision) {
        setPublicVersion(revision);
        return this;
    }

    public String getName() {
        return name;
    }

    public StepSource setName(String name) {
        this.name = name;
        return this;
    }
}
