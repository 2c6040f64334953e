/*
 * A checkbox-style field item with type code 7 and a checked flag that starts out false.
 */
package app.model.fields;

import java.util.Objects;

public class FlagFieldItem extends FieldItem {
    /**
     * Included in equals and hashCode, so toggling it changes the hash.
     */
    private boolean checked = false;

    public FlagFieldItem(String name, String description) {
        super(7, name, description);
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FlagFieldItem)) return false;
        if (!super.equals(o)) return false;
        FlagFieldItem that = (FlagFieldItem) o;
        return checked == that.checked;
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), checked);
    }
}
