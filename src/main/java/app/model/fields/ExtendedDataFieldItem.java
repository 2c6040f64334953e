/*
 * Adds an optional file entry to a data field item. The file entry takes part in equality and
 * hashing on top of everything DataFieldItem compares.
 */
package app.model.fields;

import app.director.database.FileEntry;
import app.step.Field2;
import com.wi.director.persistence.db.ExecutionData;
import java.util.Objects;

public class ExtendedDataFieldItem extends DataFieldItem {
    private app.director.database.FileEntry extension;

    public ExtendedDataFieldItem(Field2 field, String key, String sourceName,
                                 String name, String description,
                                 String placeholder, String hint, int index,
                                 ExecutionData storage, boolean sortable,
                                 boolean dirty, boolean inline) {
        // The index argument becomes DataFieldItem's initialIndex, not its mutable index.
        super(field, key, sourceName, name, description, placeholder, hint, index,
                storage, sortable, dirty, inline);
    }

    public FileEntry getExtension() {
        return extension;
    }

    public void setExtension(app.director.database.FileEntry extension) {
        this.extension = extension;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ExtendedDataFieldItem)) return false;
        if (!super.equals(o)) return false;
        ExtendedDataFieldItem that = (ExtendedDataFieldItem) o;
        // A null extension equals only another null extension.
        return Objects.equals(extension, that.extension);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), extension);
    }
}
