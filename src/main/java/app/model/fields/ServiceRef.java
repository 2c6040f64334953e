/*
 * A FieldItem that links to a LinkElement peer. The peer is given at construction and has no
 * setter, so it is never replaced.
 */
package app.model.fields;

import java.util.Objects;
import app.step.LinkElement;

public class ServiceRef extends FieldItem {

    private LinkElement peer;

    public ServiceRef(String ref, String profile, LinkElement peer) {
        super(16, ref, profile);
        this.peer = peer;
    }

    /**
     * computeHash, equals and hashCode all include peer. equals also needs the exact same class,
     * so a subclass never matches a ServiceRef.
     */
    @Override
    public long computeHash() {
        return Objects.hash(super.computeHash(), peer);
    }

    @Override
    public boolean equals(Object o) {
        if(this == o){
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        if(!super.equals(o)) return false;

        ServiceRef that = (ServiceRef) o;
        return Objects.equals(peer, that.peer);
    }

    public LinkElement getPeer() {
        return peer;
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), peer);
    }
}
