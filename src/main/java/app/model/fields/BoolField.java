/*
 * A FieldItem carrying three boolean options fixed at construction, plus an active flag and an
 * owning step that can be changed later. The constructor passes the fixed value 9 to FieldItem and
 * starts every instance inactive with no owner; setActive and setOwner change that afterwards.
 * Equality compares all five fields on top of the FieldItem state. hashCode mixes in only owner
 * and active, which still lets equal objects hash alike because each hashed field is also
 * compared.
 */
package app.model.fields;

import java.util.Objects;
import com.wi.director.dao.generated.InternalBaseStep;

public class BoolField extends FieldItem {

    private InternalBaseStep owner;

    private boolean active;

    private boolean primary;
    private boolean secondary;
    /**
     * tertiary has package access and no getter, so only code in this package can read it; it
     * still takes part in equals.
     */
    boolean tertiary;

    public BoolField(final String code, final String description, boolean primary, boolean secondary, boolean tertiary) {
        super(9, code, description);

        this.active = false;

        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }

    @Override
    public boolean equals(Object o) {
        if(this == o) return true;
        if(!(o instanceof BoolField)) return false;
        if(!super.equals(o)) return false;
        BoolField boolField = (BoolField) o;
        return Objects.equals(owner, boolField.owner)
                && active == boolField.active
                && primary == boolField.primary
                && secondary == boolField.secondary
                && tertiary == boolField.tertiary;
    }

    public boolean isSecondary() {
        return secondary;
    }

    public boolean isPrimary() {
        return primary;
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), owner, active);
    }

    public boolean isActive() {
        return active;
    }

    public InternalBaseStep getOwner() {
        return owner;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setOwner(InternalBaseStep owner) {
        this.owner = owner;
    }
}
