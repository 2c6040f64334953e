/*
 * A field item with type code 13 that holds a mutable reference string.
 */
package app.model.fields;

import java.util.Objects;

public class TextFieldItem extends FieldItem {
    private String reference;

    public TextFieldItem(String name, String description, String reference) {
        super(13, name, description);
        this.reference = reference;
    }

    public String getReference() {
        return reference;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    @Override
    public long computeHash() {
        // Adds reference to the base hash, so changing the reference changes computeHash.
        return Objects.hash(super.computeHash(), reference);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass, so only TextFieldItem instances of the exact same class can be equal.
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        TextFieldItem that = (TextFieldItem) o;
        return Objects.equals(reference, that.reference);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), reference);
    }
}
