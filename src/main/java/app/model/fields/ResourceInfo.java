/*
 * A FieldItem that attaches a NoticeHeader resource and a label, both null until their setters
 * run.
 */
package app.model.fields;

import java.util.Objects;
import notice.NoticeHeader;

public class ResourceInfo extends FieldItem {

    private NoticeHeader resource;

    private String label;

    public ResourceInfo(String trade, String signature) {
        super(5, trade, signature);
    }

    /**
     * Folds the parent hash together with resource.id, so setResource must have been given a
     * non-null header before this runs.
     */
    @Override
    public long computeHash() {
        return Objects.hash(super.computeHash(), resource.id);
    }

    /**
     * Equality compares the whole resource and the label, not just the id used by computeHash.
     */
    @Override
    public boolean equals(Object o) {
        if(this == o) return true;
        if(!(o instanceof ResourceInfo)) return false;
        if(!super.equals(o)) return false;
        ResourceInfo that = (ResourceInfo) o;
        return Objects.equals(resource, that.resource) && Objects.equals(label, that.label);
    }

    public NoticeHeader getResource() {
        return resource;
    }

    public String getLabel() {
        return label;
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), resource, label);
    }

    public void setResource(NoticeHeader resource) {
        this.resource = resource;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
