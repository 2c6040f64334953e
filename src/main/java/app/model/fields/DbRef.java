/*
 * A FieldItem that points at a Document. The trucnote flag picks the value passed to FieldItem: 14
 * when true and 15 when false. Equality needs the exact same class and an equal Document.
 * computeHash folds in the document's id, so db must be non-null before it is called.
 */
package app.model.fields;

import java.util.Objects;
import app.document.Document;

public class DbRef extends FieldItem {

    private final Document db;

    public DbRef(String id, String name, Document db, boolean trucnote) {
        super(trucnote ? 14 : 15, id, name);
        this.db = db;
    }

    @Override
    public long computeHash() {
        return Objects.hash(super.computeHash(), db.getId());
    }

    @Override
    public boolean equals(Object o) {
        if(this == o) return true;
        if(o == null || getClass() != o.getClass()) return false;
        if(!super.equals(o)) return false;
        DbRef that = (DbRef) o;
        return Objects.equals(db, that.db);
    }

    public Document getDb() {
        return db;
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), db);
    }
}
