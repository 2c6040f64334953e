/*
 * A ConfigurableFieldItem holding an int count that starts at 0 and changes only through setCount.
 * The constructor passes its two flags to the parent unchanged, together with the value 1. equals
 * requires the exact same class, so a subclass instance never equals an IntField.
 */
package app.model.fields;

import java.util.Objects;

public class IntField extends ConfigurableFieldItem {

    private int count;

    public IntField(String key, String name, boolean first, boolean second) {
        super(1, key, name, first, second);
    }

    @Override
    public boolean equals(Object o) {
        if(this == o) return true;
        if(o == null || getClass() != o.getClass()) return false;
        if(!super.equals(o)) return false;
        IntField intField = (IntField) o;
        return count == intField.count;
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), count);
    }

    public int getCount() {
        return count;
    }

    public void setCount(final int count) {
        this.count = count;
    }
}
