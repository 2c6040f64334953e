/*
 * Pairs an identifier with a StepState and exposes the identifier as its Identifiable id; nothing
 * here reads the state back.
 */
package com.wi.director.persistence.db;

public class ExecutionRecord implements Identifiable {

    private StepState state;
    private String identifier;

    public ExecutionRecord(String identifier, StepState state) {
        super();
        this.state = state;
        this.identifier = identifier;
    }

    @Override
    public String getId() {
        return this.identifier;
    }
}
