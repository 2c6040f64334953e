/*
 * A FieldItem holding a raw List that stays null until setItems is called. setItems stores the
 * reference it is given. Later changes the caller makes to that list therefore show through
 * getItems and alter the results of equals and hashCode.
 */
package app.model.fields;

import java.util.List;
import java.util.Objects;

public class ListField extends FieldItem {

    private List items;

    public ListField(String code, String text) {
        super(4, code, text);
    }

    @Override
    public boolean equals(Object o) {
        if(this == o) return true;
        if(!(o instanceof ListField)) return false;
        if(!super.equals(o)) return false;
        ListField listField = (ListField) o;
        return Objects.equals(items, listField.items);
    }

    public List getItems() {
        return items;
    }

    public void setItems(List items) {
        this.items = items;
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), items);
    }
}
