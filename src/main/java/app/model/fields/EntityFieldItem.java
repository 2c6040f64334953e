/*
 * A field item that carries a job entity, set after construction, and uses fixed type code 10.
 */
package app.model.fields;

import com.wi.director.dao.generated.InternalJob;
import java.util.Objects;

public class EntityFieldItem extends FieldItem {
    private InternalJob entity;

    public EntityFieldItem(String key, String type) {
        // The key becomes the item's name and the type string becomes its description.
        super(10, key, type);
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
        if (!(o instanceof EntityFieldItem)) return false;
        if (!super.equals(o)) return false;
        EntityFieldItem that = (EntityFieldItem) o;
        return Objects.equals(entity, that.entity);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), entity);
    }
}
