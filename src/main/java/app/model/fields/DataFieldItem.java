/*
 * Wraps a step field together with its stored execution data and derives the item's display type
 * from the field's kind. getType turns the field's type, formula flag and list and number
 * presentation into a numeric code, and isCollection follows from that code. Mutable state such as
 * storage, length, items, dirty, locked and index is updated after construction. Several
 * subclasses add their own data on top of this class.
 */
package app.model.fields;

import app.mapping.NumberFormats;
import app.step.Field2;
import checklist.CheckListPresenter;
import com.wi.director.persistence.db.ExecutionData;
import java.util.List;
import java.util.Objects;

public class DataFieldItem extends FieldItem {
    private Field2 field;
    private final String sourceName;
    private final String placeholder;
    private final String hint;
    /**
     * The position supplied at construction. index below is a separate mutable value.
     */
    private final int initialIndex;
    private ExecutionData storage;
    private long length;
    private final boolean sortable;
    private final boolean inline;
    private boolean dirty;
    private List items;
    private boolean locked;
    /**
     * -1 until setIndex is called.
     */
    private int index = -1;

    public DataFieldItem(Field2 field, String key, String sourceName, String name, String description,
                         String placeholder, String hint, int initialIndex, ExecutionData storage, boolean sortable,
                         boolean dirty, boolean inline) {
        // The base type is set to 0, but getType below overrides it. FieldItem.equals uses the
        // derived code, while FieldItem.computeHash still reads the stored 0.
        super(0, name, description);
        this.field = field;
        this.key = key;
        this.sourceName = sourceName;
        this.storage = storage;
        this.sortable = sortable;
        this.dirty = dirty;
        this.inline = inline;
        this.placeholder = placeholder;
        this.hint = hint;
        this.initialIndex = initialIndex;
    }

    public Field2 getField() {
        return field;
    }

    public String getKey() {
        return key;
    }

    public ExecutionData getStorage() {
        return storage;
    }

    public void setStorage(ExecutionData storage) {
        this.storage = storage;
    }

    public long getLength() {
        return length;
    }

    public void setLength(long length) {
        this.length = length;
    }

    public boolean isSortable() {
        return sortable;
    }

    public boolean isDirty() {
        return dirty;
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    public boolean isInline() {
        return inline;
    }

    @Override
    public boolean isCollection() {
        // True for every mapped code other than a formula. For example, a Text field gives 100, so
        // it returns true, while a formula field gives 107 and an unmapped kind gives -1, so both
        // return false.
        final int type = getType();
        return type != -1 && type != 107;
    }

    @Override
    public int getType() {
        // A formula takes precedence over the field's declared type.
        if (field.hasFormula()) {
            return 107;
        }
        // field.type must not be null, because a switch on a null enum throws
        // NullPointerException.
        switch (field.type) {
            case Text:
                return 100;
            case Date:
                return 105;
            case DateTime:
                return 106;
            case Link:
                return 104;
            case Photo:
                return 114;
            case Video:
                return 116;
            case Signature:
            case File:
            case Audio:
                return 101;
            case Number:
                // A number field with an active format template gets 111 rather than 108.
                if (NumberFormats.hasActiveTemplate(field)) {
                    return 111;
                } else {
                    return 108;
                }
            case YesNo:
                return 115;
            case Integration:
                return 112;
            case List:
                // Checked in this order: a compact pair gives 109, then a small group gives 110,
                // and anything else gives 102.
                if (CheckListPresenter.isCompactPair(field)) {
                    return 109;
                } else {
                    if (CheckListPresenter.isSmallGroup(field)) {
                        return 110;
                    } else {
                        return 102;
                    }
                }
            case MultiSelectList:
                if (CheckListPresenter.isSmallGroup(field)) {
                    return 110;
                } else {
                    return 103;
                }
            case DynamicList:
                return 117;
        }
        // Reached for any kind not listed above. -1 makes isCollection return false.
        return -1;
    }

    public String getDisplayName() {
        // Returns the field's client id, not the name given to the constructor.
        return field.getClientId();
    }

    public String getPlaceholder() {
        return placeholder;
    }

    public List getItems() {
        return items;
    }

    public void setItems(List items) {
        this.items = items;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DataFieldItem)) return false;
        if (!super.equals(o)) return false;
        DataFieldItem that = (DataFieldItem) o;
        // locked, index, placeholder, hint, sourceName and initialIndex take no part in equality,
        // and hashCode leaves out the same fields.
        return isInline() == that.isInline() &&
                isSortable() == that.isSortable() &&
                isDirty() == that.isDirty() &&
                Objects.equals(getField(), that.getField()) &&
                Objects.equals(getKey(), that.getKey()) &&
                Objects.equals(getStorage(), that.getStorage()) &&
                Objects.equals(getItems(), that.getItems()) &&
                getLength() == that.getLength();
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), isInline(), getField(), getKey(), getStorage(), getItems(), isSortable(), isDirty(), getLength());
    }

    @Override
    public long computeHash() {
        // Adds the field's id to the base hash, so items built from different fields differ here
        // even when their names and descriptions match.
        return Objects.hash(super.computeHash(), field.id);
    }
}
