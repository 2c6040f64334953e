/*
 * A base for field items whose data comes from an attached step entity: selection state and the
 * step's field list are read from it on demand. Display text, the required flag and visibility are
 * mutable, while editable and removable are fixed in the constructor. Equality spans all of this
 * state and only ever matches items of the exact same class.
 */
package app.model.fields;

import com.wi.director.dao.generated.InternalBaseStep;
import app.step.Step;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public abstract class ConfigurableFieldItem extends FieldItem {

    /**
     * Items start out visible and not required.
     */
    private boolean visible = true;
    private InternalBaseStep entity;
    private boolean editable;
    private String text;
    private boolean required;
    private boolean removable;

    public ConfigurableFieldItem(int type, String name, String description, boolean editable, boolean removable) {
        super(type, name, description);
        this.editable = editable;
        this.removable = removable;
    }

    public void setEntity(InternalBaseStep entity) {
        this.entity = entity;
    }

    public InternalBaseStep getEntity() {
        return entity;
    }

    /**
     * setEntity must have been called first. With a null entity, this method and getItems throw
     * NullPointerException.
     */
    public boolean isSelected() {
        return entity.isSelected();
    }

    /**
     * Returns the same text as getText.
     */
    public String getDisplayText() {
        return text;
    }

    public boolean isRequired() {
        return required;
    }

    public boolean isRemovable() {
        return removable;
    }

    /**
     * Returns the step's own field list, not a copy, when there is one. If the step or its field
     * list is null, it returns a new empty list.
     */
    public List getItems() {
        Step internalStep = entity.getStepImplView();
        return (internalStep != null && internalStep.getStepFields() != null) ?
                internalStep.getStepFields() :
                new ArrayList<>();
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public String getText() {
        return text;
    }

    public boolean isVisible() {
        return visible;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass, so two different subclasses are never equal even when their shared state
        // matches.
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        ConfigurableFieldItem that = (ConfigurableFieldItem) o;
        return required == that.required && visible == that.visible && editable == that.editable &&
                removable == that.removable && Objects.equals(text, that.text) && Objects.equals(entity, that.entity);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), text, entity, required, visible, editable, removable);
    }
}
