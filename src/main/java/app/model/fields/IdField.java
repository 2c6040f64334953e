/*
 * A FieldItem whose identity is a random UUID string, drawn when each instance is created.
 */
package app.model.fields;

import java.util.Objects;
import java.util.UUID;

public class IdField extends FieldItem {

    /**
     * Each instance draws its own random uuid, so two separately built IdFields practically never
     * compare equal or hash alike, even with the same profile. computeHash uses only this value
     * and ignores the FieldItem state.
     */
    String uuid = UUID.randomUUID().toString();

    public IdField(String profile) {
        super(8, null, profile);
    }

    @Override
    public long computeHash() {
        return Objects.hash(uuid);
    }

    @Override
    public boolean equals(Object o) {
        if(this == o) return true;
        if(!(o instanceof IdField)) return false;
        if(!super.equals(o)) return false;
        IdField idField = (IdField) o;
        return Objects.equals(uuid, idField.uuid);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), uuid);
    }
}
