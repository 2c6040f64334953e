/*
 * Common state for every field item: a numeric type code, name, description, key and hidden flag.
 * Subclasses extend equals and hashCode by calling super first, and some override getType,
 * isCollection or computeHash.
 */
package app.model.fields;

import java.util.Objects;

public abstract class FieldItem {
    private int type;
    private String name;
    private boolean hidden;
    protected String description;
    /**
     * Left null by this constructor. Subclasses such as DataFieldItem assign it.
     */
    protected String key;
    public FieldItem(int type, String name, String description) {
        this.type = type;
        this.name = name;
        this.description = description;
    }

    /**
     * Unlike hashCode, this leaves out hidden and reads the stored type field rather than
     * getType(). The int hash is widened to long.
     */
    public long computeHash() {
        return Objects.hash(name, description, key, type);
    }

    public String getDescription() {
        return description;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public boolean isCollection() {
        return false;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FieldItem)) return false;
        FieldItem fieldItem = (FieldItem) o;
        // Compares through getType(), so a subclass that overrides getType is compared by its
        // derived code.
        return getType() == fieldItem.getType() &&
                Objects.equals(name, fieldItem.name) &&
                Objects.equals(getDescription(), fieldItem.getDescription()) &&
                Objects.equals(key, fieldItem.key) &&
                hidden == fieldItem.hidden;
    }

    @Override
    public int hashCode() {
        return Objects.hash(getType(), name, getDescription(), key, hidden);
    }

}
