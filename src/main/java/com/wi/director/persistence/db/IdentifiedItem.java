/*
 * Pairs an identifier with the StepState it came from, and exposes only the identifier through
 * Identifiable.
 */
package com.wi.director.persistence.db;

public class IdentifiedItem implements Identifiable {

    private String identifier;
    private StepState source;

    public IdentifiedItem(String id, StepState source) {
        this.source = source;
        this.identifier = id;
    }

    @Override
    public String getId() {
        return identifier;
    }
}
