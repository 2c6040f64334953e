/*
 * A FieldItem with an enabled flag and a target step, which start as false and null and are filled
 * in through setters. Both equals and hashCode use target and enabled on top of the FieldItem
 * state. Changing either one after the object is stored in a hash-based collection therefore
 * changes its hash.
 */
package app.model.fields;

import java.util.Objects;
import com.wi.director.dao.generated.InternalBaseStep;

public class FlagField extends FieldItem {

    private boolean enabled;

    private InternalBaseStep target;

    public FlagField(String code, String description) {
        super(20, code, description);
    }

    @Override
    public boolean equals(Object o) {
        if(this == o) return true;
        if(!(o instanceof FlagField)) return false;
        if(!super.equals(o)) return false;
        FlagField flagField = (FlagField) o;
        return Objects.equals(target, flagField.target) && enabled == flagField.enabled;
    }

    public InternalBaseStep getTarget() {
        return target;
    }

    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), target, enabled);
    }

    public void setTarget(InternalBaseStep target) {
        this.target = target;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
