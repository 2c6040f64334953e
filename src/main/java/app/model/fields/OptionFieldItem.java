/*
 * A field item with type code 12 that pairs a fixed code with a three-state Boolean option.
 */
package app.model.fields;

import java.util.Objects;

public class OptionFieldItem extends FieldItem {
    private final String code;
    /**
     * May be null, meaning no choice has been made. Objects.equals treats two nulls as equal.
     */
    private Boolean option;

    public OptionFieldItem(String code, Boolean value, String name, String description) {
        super(12, name, description);
        this.code = code;
        this.option = value;
    }

    public String getCode() {
        return code;
    }

    public Boolean getOption() {
        return option;
    }

    public void setOption(Boolean option) {
        this.option = option;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass, so a subclass instance is never equal to a plain OptionFieldItem.
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        OptionFieldItem that = (OptionFieldItem) o;
        return Objects.equals(code, that.code) && Objects.equals(option, that.option);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), code, option);
    }
}
