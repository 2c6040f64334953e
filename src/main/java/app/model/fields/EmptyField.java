/*
 * A FieldItem built with the value 17 and a null code and description.
 */
package app.model.fields;

public class EmptyField extends FieldItem {

    public EmptyField() {
        super(17, null, null);
    }
}
