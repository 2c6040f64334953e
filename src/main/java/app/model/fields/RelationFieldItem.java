/*
 * A field item with type code 19 that points at a job entity and carries a title and subtitle. All
 * three are set after construction.
 */
package app.model.fields;

import com.wi.director.dao.generated.InternalJob;
import java.util.Objects;

public class RelationFieldItem extends FieldItem {
    private InternalJob entity;
    private String title;
    private String subtitle;

    public RelationFieldItem() {
        // Name and description are null, so equality relies on the entity, title and subtitle.
        super(19, null, null);
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setEntity(InternalJob entity) {
        this.entity = entity;
    }

    public InternalJob getEntity() {
        return entity;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof RelationFieldItem)) return false;
        if (!super.equals(o)) return false;
        RelationFieldItem that = (RelationFieldItem) o;

        // Any of the three may be null. Two nulls compare as equal.
        return Objects.equals(entity, that.entity) &&
                Objects.equals(title, that.title) &&
                Objects.equals(subtitle, that.subtitle);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), entity, title, subtitle);
    }
}
