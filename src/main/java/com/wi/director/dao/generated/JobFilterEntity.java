package com.wi.director.dao.generated;

/**
 * A saved filter as the filter list shows it. PAFilter, the PAFILTER row, is one.
 */
public interface JobFilterEntity {

    String getId();

    String getName();
}
