/*
 * Describes a field's constraints and presentation: length bounds, pattern, format, default value,
 * uniqueness, nullability and help text. The caller chooses the type code. Only option and
 * position can change after construction.
 */
package app.model.fields;

import checklist.CheckListFragment;
import java.util.Objects;

public class ReferenceFieldItem extends FieldItem {
    private final boolean nullable;
    private final boolean readOnly;
    private final boolean unique;
    private final String defaultValue;
    private final boolean searchable;
    private final int maxLength;
    private final int minLength;
    private final String pattern;
    private final String helpText;
    private final String format;
    /**
     * Set after construction and compared in equals.
     */
    private CheckListFragment.TaskType option;
    private int position;

    /**
     * The constructor's argument order differs from the field order: maxLength comes before
     * defaultValue, which comes before minLength. Callers must match these positions.
     */
    public ReferenceFieldItem(int type, String name, String description, boolean readOnly, boolean searchable,
                              boolean unique, int maxLength, String defaultValue, int minLength, String pattern,
                              String format, boolean nullable, String helpText, int position) {
        super(type, name, description);
        this.readOnly = readOnly;
        this.searchable = searchable;
        this.maxLength = maxLength;
        this.unique = unique;
        this.defaultValue = defaultValue;
        this.minLength = minLength;
        this.pattern = pattern;
        this.format = format;
        this.nullable = nullable;
        this.helpText = helpText;
        this.position = position;
    }

    public CheckListFragment.TaskType getOption() {
        return option;
    }

    public int getPosition() {
        return position;
    }

    public int getMaxLength() {
        return maxLength;
    }

    public int getMinLength() {
        return minLength;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public String getPattern() {
        return pattern;
    }

    public String getHelpText() {
        return helpText;
    }

    public boolean isUnique() {
        return unique;
    }

    public boolean isNullable() {
        return nullable;
    }

    public String getFormat() {
        return format;
    }

    public void setOption(CheckListFragment.TaskType option) {
        this.option = option;
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    public boolean isSearchable() {
        return searchable;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ReferenceFieldItem)) return false;
        if (!super.equals(o)) return false;
        ReferenceFieldItem that = (ReferenceFieldItem) o;
        // Besides the base fields, only option and defaultValue are compared. The length bounds,
        // pattern, format, flags, help text and position do not affect equality.
        return Objects.equals(getOption(), that.getOption())
                && Objects.equals(getDescription(), that.getDescription())
                && Objects.equals(getDefaultValue(), that.getDefaultValue());
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals. description is already part of the base hash, so it
        // counts twice.
        return Objects.hash(super.hashCode(), option, description, defaultValue);
    }
}
