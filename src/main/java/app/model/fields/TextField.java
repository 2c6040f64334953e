/*
 * A FieldItem whose text field is separate from FieldItem's description. The constructor hands its
 * argument up as the description with a null code, and text stays null until setText is called.
 */
package app.model.fields;

import java.util.Objects;

public class TextField extends FieldItem {

    private String text;

    public TextField(String text) {
        super(3, null, text);
    }

    /**
     * Hashes text ahead of the parent hash. The order matters, because Objects.hash gives a
     * different result when its arguments are swapped.
     */
    @Override
    public long computeHash() {
        return Objects.hash(text, super.computeHash());
    }

    @Override
    public boolean equals(Object o) {
        if(this == o) return true;
        if(!(o instanceof TextField)) return false;
        if(!super.equals(o)) return false;
        TextField textField = (TextField) o;
        return Objects.equals(text, textField.text);
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), text);
    }
}
