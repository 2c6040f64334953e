package app.mapping;

import app.cache.rpc.JobFilterQueryOpts;
import app.cache.rpc.ServiceClient;

import app.jobs.JobQueryResult;

import app.util.JobUtils;

import fo.b_2;

/**
 * Service client that sanitizes the jobs of every query result before returning it.
 */
class CheckedRecordLoader extends ServiceClient {
  public CheckedRecordLoader(b_2 prot) {
    super(prot);
  }

  @Override
  public JobQueryResult query(String stepId, JobFilterQueryOpts opts) {
    // The job list is sanitized in place, and the same result object is returned.
    JobQueryResult r = super.query(stepId, opts);

    JobUtils.sanitizeRecords(r.getJobs());

    return r;
  }
}
