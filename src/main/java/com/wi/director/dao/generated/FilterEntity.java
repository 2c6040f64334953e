package com.wi.director.dao.generated;

import app.cache.rpc.JobFilterOpts;
import app.jobs.JobOrder;

import java.util.List;

/**
 * A saved filter as the filter editor reads it. PAFilter, the PAFILTER row, is one.
 */
public interface FilterEntity {

    String getId();

    String getName();

    /** The filter's position among the user's filters. */
    int getKind();

    JobFilterOpts getValue();

    List<JobOrder> parseConditions();
}
