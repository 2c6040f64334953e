package com.wi.director.persistence.db;

/**
 * A stored execution record of a field, as reference resolution reads it: its data. JobRecord,
 * the EXECUTION_DATA row, is one.
 */
public interface FieldRecord {

    ExecutionData getData();
}
