/*
 * A FieldItem with a step value and a name8 string, both set after construction.
 */
package app.model.fields;

import java.util.Objects;
import com.wi.director.dao.generated.InternalBaseStep;

public class LogField extends FieldItem {

    private InternalBaseStep value;

    /**
     * Only name8 takes part in equals and hashCode and value is ignored, so two LogFields that
     * differ only in their step compare equal.
     */
    private String name8;

    public LogField(String code, String text) {
        super(18, code, text);
    }

    @Override
    public boolean equals(Object o) {
        if(this == o) return true;
        if(!(o instanceof LogField)) return false;
        if(!super.equals(o)) return false;
        LogField logField = (LogField) o;
        return Objects.equals(name8, logField.name8);
    }

    public String getName8() {
        return name8;
    }

    public InternalBaseStep getValue() {
        return value;
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), name8);
    }

    /**
     * setName writes name8, the field that getName8 reads.
     */
    public void setName(String name8) {
        this.name8 = name8;
    }

    public void setValue(InternalBaseStep value) {
        this.value = value;
    }
}
