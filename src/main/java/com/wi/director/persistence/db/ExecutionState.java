package com.wi.director.persistence.db;

/**
 * The kind of an execution record, as the step state machine names it; StepState holds the
 * values.
 */
public interface ExecutionState {
}
