package com.wi.director.persistence.db;

/**
 * A stored execution record as the conditionals read it: its data. JobRecord, the EXECUTION_DATA
 * row, is one.
 */
public interface ExecutionDataEntity {

    ExecutionData getData();
}
