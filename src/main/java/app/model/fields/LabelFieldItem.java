/*
 * A text-only item with type code 11. It has no name or description, so its equality depends on
 * the label.
 */
package app.model.fields;

import java.util.Objects;

public class LabelFieldItem extends FieldItem {

    private final String label;

    public LabelFieldItem(String label) {
        // Name and description are null, so equality between two labels comes down to the label
        // text.
        super(11, null, null);
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LabelFieldItem)) return false;
        if (!super.equals(o)) return false;
        LabelFieldItem that = (LabelFieldItem) o;
        return Objects.equals(label, that.label);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), label);
    }
}
