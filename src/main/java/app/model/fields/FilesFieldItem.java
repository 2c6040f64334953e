/*
 * A data field item that holds a list of documents and a three-state multiple flag. Its equality
 * adds an ordered, element-by-element comparison of the documents to DataFieldItem's checks.
 */
package app.model.fields;

import app.step.Field2;
import com.wi.director.persistence.db.ExecutionData;
import java.util.List;
import java.util.Objects;
import logger.SdkLogger;

public class FilesFieldItem extends DataFieldItem {
    /**
     * null means the multiple setting has not been decided yet.
     */
    private Boolean multiple = null;
    private List documents;

    public FilesFieldItem(Field2 field, String key, String sourceName,
                          String name, String description,
                          String placeholder, String hint, int index,
                          ExecutionData storage, boolean sortable,
                          boolean dirty, boolean inline) {
        super(field, key, sourceName, name, description, placeholder, hint, index,
                storage, sortable, dirty, inline);
    }

    public Boolean getMultiple() {
        return multiple;
    }

    public void setMultiple(Boolean multiple) {
        this.multiple = multiple;
    }

    public void setDocuments(List documents) {
        this.documents = documents;
    }

    public List getDocuments() {
        return documents;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FilesFieldItem)) return false;
        if (!super.equals(o)) return false;
        FilesFieldItem that = (FilesFieldItem) o;

        if (multiple != that.multiple) return false;
        List internalDocuments = documents;
        List thatInternalDocuments = that.documents;
        // Returns true when both sides hold the same list object, including both being null.
        if (internalDocuments == thatInternalDocuments) {
            return true;
        }
        if (internalDocuments == null && thatInternalDocuments != null) {
            return false;
        }
        if (internalDocuments != null && thatInternalDocuments == null) {
            return false;
        }
        if (internalDocuments == null) {
            new SdkLogger("FilesFieldItem").logNotice("Unexpected null internalDocuments");
            return true;
        }
        return documentsEqual(internalDocuments, thatInternalDocuments);
    }

    /**
     * Order matters: [a, b] and [b, a] have the same size but differ at index 0, so the result is
     * false. Both lists must be non-null.
     */
    protected boolean documentsEqual(List list, List list1) {
        if (list.size() != list1.size()) {
            return false;
        }
        for (int i = 0; i < list.size(); i++) {
            if (!Objects.equals(list.get(i), list1.get(i))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // List.hashCode also depends on order, which keeps it consistent with documentsEqual.
        return Objects.hash(super.hashCode(), documents, multiple);
    }
}
