/*
 * Reads the status filter options from a PAFilter and answers whether they select completed or
 * planned jobs. Both predicates go through resolveJobItem. A null filter, null options or unset
 * opts therefore yield null, and the predicates then return false.
 */
package app.util;

import app.cache.rpc.CommonFilterOpts;
import app.cache.rpc.JobFilterIssueOpts;
import app.cache.rpc.JobFilterJobOpts;
import app.cache.rpc.JobFilterOpts;
import jobs.JobStatus;

import com.wi.director.dao.generated.PAFilter;

import java.util.Iterator;

public abstract class TaskStatusUtils {
    public static CommonFilterOpts resolveJobItem(PAFilter pafilter) {
        if (pafilter == null)
            return null;
        JobFilterOpts jobFilterOpts = pafilter.getValue();
        if (jobFilterOpts == null)
            return null;
        CommonFilterOpts item = null;
        // Issue options take priority. When they are set, job options are ignored, even if the
        // issue options carry no opts.
        if (jobFilterOpts.isSetIssueOpts()) {
            JobFilterIssueOpts issueOpts = jobFilterOpts.getIssueOpts();
            if (issueOpts != null && issueOpts.isOptsSet()) {
                item = issueOpts.getOpts();
            }
        } else if (jobFilterOpts.isSetJobOpts()) {
            JobFilterJobOpts jobOpts = jobFilterOpts.getJobOpts();
            if (jobOpts != null && jobOpts.isOptsSet()) {
                item = jobOpts.getOpts();
            }
        }

        return item;
    }

    private static boolean hasStatus(PAFilter pafilter, JobStatus targetStatus, boolean defaultVal) {
        CommonFilterOpts jobFilterItem = resolveJobItem(pafilter);
        if (jobFilterItem != null && jobFilterItem.isStatesSet()) {
            Iterator<JobStatus> i = jobFilterItem.statesIterator();
            while (i != null && i.hasNext()) {
                JobStatus status = i.next();
                boolean match = status.equals(targetStatus);
                // With defaultVal true, only the first state decides: [PLANNED, COMPLETED] gives
                // true and [COMPLETED, PLANNED] gives false. With defaultVal false, the method
                // returns true on any match and false if none match.
                if(defaultVal || match) return match;
            }
        }

        return false;
    }

    private static boolean isZeroProgress(PAFilter pafilter) {
        CommonFilterOpts jobFilterItem = resolveJobItem(pafilter);
        if (jobFilterItem != null) {
            return jobFilterItem.statesSize() == 0;
        }

        return false;
    }

    public static boolean isDone(PAFilter pafilter) {
        // A filter counts as done when COMPLETED appears among its states or its states size is
        // zero.
        return hasStatus(pafilter, JobStatus.COMPLETED, false) || isZeroProgress(pafilter);
    }

    public static boolean isPlanned(PAFilter pafilter) {
        // True only when the first listed state is PLANNED.
        return hasStatus(pafilter, JobStatus.PLANNED, true);
    }
}
