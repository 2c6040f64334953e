package app.util;

import app.util2.StringUtils;
import android.content.Context;

import app.director.database.JobSummary;
import app.idmapper.IdMapper;
import app.jobs.IssueJobLink;
import app.jobs.Job;
import app.jobs.JobModular;
import app.jobs.JobType;
import app.jobs2.UserPreferences;
import app.message.Source;
import app.step.BaseStep;
import app.template.JobTemplateModular;

import com.wi.director.R;
import com.wi.director.dao.generated.InternalJob;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public abstract class JobUtils {
    /**
     * matches() requires the whole string to match, so "Job-Temp-12" matches and "Job-Temp-12a"
     * does not.
     */
    static Pattern JOB_TEMP_PATTERN = Pattern.compile("^Job-Temp-([0-9]+)");

    /**
     * Function joins the name list for either steps or templates
     * @param itemList THE LIST TO JOIN
     * @return A COMMA SEPARATED LIST OF ITEM NAMES
     */
    private static String joinNames(List<?> itemList) {
        // A null or empty list returns null, not an empty string.
        if (itemList == null || itemList.isEmpty()) {
            return null;
        }

        // Names are limited to two before blanks are filtered, so a blank title among the first
        // two leaves one name. The size is taken from the full list.
        int length = itemList.size();

        // Limit the amount of items we process, extract their names, then strip out nulls or
        //  blank names
        String itemNames = String.join(", ", itemList.stream()
                .limit(2)  // limit number of names
                .map(itemObj -> extractName(itemObj))  // extract names
                .filter(item -> isNotBlank(item))      // get only non-blank names for potential joining
                .collect(Collectors.toList()));

        // if theres more information give further details as to how much more info there is
        if (length > 2) {
            // Counts every item past the second. Five steps A to E give "A, B, and 3 more".
            itemNames += ", and " + (length - 2) + " more";
        }

        return itemNames;
    }

    private static String extractName(Object itemObj) {
        // Items that are neither BaseStep nor JobTemplateModular yield null and are filtered out,
        // but still counted.
        String itemName = null;
        if (itemObj instanceof BaseStep) {
            BaseStep step = (BaseStep) itemObj;
            itemName = step.getTitle();
        } else if (itemObj instanceof JobTemplateModular) {
            JobTemplateModular template = (JobTemplateModular) itemObj;
            itemName = template.getTitle();
        }

        return itemName;
    }

    private static boolean isNotBlank(String data) {
        return data != null && !data.isEmpty();
    }

    /**
     * Function formats a string by joining a list of stepNames
     * @param stepList the list of steps to join
     * @return a comma separated list with names if 2 or fewer, a long form name list if more
     */
    public static String formatNameList(List<?> stepList) {
        return joinNames(stepList);
    }

    /**
     * Function returns a string which is used temporarily until a lookup id is retrieved.
     * @param isIssue true indicates we are dealing with an issue, false indicates its a job
     * @return the temporary lookup id
     */
    public static synchronized String getLookupId(boolean isIssue, Context context) {
        String lookupId;
        // Each call takes the next value from UserPreferences. The class-level lock keeps calls
        // made through here from interleaving.
        int nextId = UserPreferences.getInstance().nextLookUpId();
        int stringId = isIssue ? R.string.temp_issue_lookup_id : R.string.temp_job_lookup_id;

        lookupId =  context.getString(stringId, nextId);

        return lookupId;
    }

    /**
     * Function formats a string by joining a list of stepNames
     * @param stepList the list of steps to join
     * @return a comma separated list with names if 2 or fewer, a long form name list if more
     */
    public static String formatNameSummary(List<?> stepList) {
        return joinNames(stepList);
    }

    /**
     * Function returns whether a name is a temporary jobId. A temporary jobId always starts with Job-Temp-
     * @param inputStr string which may contain a temporary jobId
     * @return true if the given string is a temporary id, false otherwise
     */
    public static boolean isTempId(String inputStr) {
        return isJobTempId(inputStr);
    }

    /**
     * The step names joined, as formatNameSummary and formatNameList give them.
     */
    public static String summarizeSteps(List<?> steps) {
        return formatNameSummary(steps);
    }

    public static String summarizeTemplates(List<?> templates) {
        return formatNameList(templates);
    }

    public static boolean isPreview(InternalJob job) {
        return job != null && job.isPreview();
    }

    public static synchronized boolean isJobTempId(String inputStr) {
        // inputStr must not be null, because Pattern.matcher throws on null.
        Matcher matchResult = JOB_TEMP_PATTERN.matcher(inputStr);
        return matchResult.matches();
    }

    /**
     * Function checks to see if a Job Entry has a flag and if its the flags value to decide if it
     * is set.
     * @param jobEntry Job Summary being checked for a flag
     * @return true if the flag is set to true, false otherwise
     */
    public static boolean isFlagSet(JobSummary jobEntry) {
        // The null check keeps a missing Boolean from being unboxed. A missing flag counts as not
        // set.
        if (jobEntry != null && jobEntry.getPriorityFlag() != null) {
            return jobEntry.getPriorityFlag();
        } else {
            return false;
        }
    }

    /**
     * Function checks a db entry of a job to be a workflow job
     * @param entry Job db obect to check for being a workflow job
     * @return TRUE IF A WORKFLOW JOB, FALSE OTHERWISE
     */
    public static boolean isWorkflowJob(InternalJob entry) {
        // entry must not be null. A missing template means the job is not a workflow job.
        return entry.getTemplate() != null && entry.getTemplate().getJobType() == JobType.WorkflowJob;
    }

    /**
     * Function checks an in-memory representation of a Job if it is the workflow job type
     * @param jobEntry THE JOB TO CHECK FOR WORKFLOW AS THE JOB TYPE
     * @return TRUE IF WORKFLOW JOB, FALSE OTHERWISE
     */
    public static boolean isWorkflowJobType(JobModular jobEntry) {
        // Compares the source's numeric type with the enum's value.
        return jobEntry.getSrc() != null && jobEntry.getSrc().getType() == JobType.WorkflowJob.getValue();
    }

    /**
     * Function gets the job type name based on the job entries source template type
     * @param jobEntry db entry representation of the job being evaluated
     * @return a non-null string representing the job type of a job
     */
    public static String getStatusName(InternalJob jobEntry) {
        String statusString = "";

        if (jobEntry.getTemplate() != null && jobEntry.getTemplate().getJobType() != null) {
            // Uses the enum constant name, e.g. "WorkflowJob". Stays "" when the template or its
            // type is missing.
            statusString = jobEntry.getTemplate().getJobType().name();
        }

        return statusString;
    }

    /**
     * The job id of the job entry's source pointer (its JOB_ID), or null without a source.
     */
    public static String getSourceId(InternalJob jobEntry) {
        return jobEntry.getTemplate() != null ? jobEntry.getTemplate().getCode() : null;
    }

    /**
     * A job's template has a title which is used to identify its source.
     * @param jobEntry the job whose title to fetch
     * @return a non-null string representing the job title
     */
    public static String getJobTitle(InternalJob jobEntry) {
        String title = "";

        // The template may have a title which serves as the title
        if (jobEntry.getTemplate() != null && jobEntry.getTemplate().getTitle() != null) {
            title = jobEntry.getTemplate().getTitle();
        }

        return title;
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    //// TODO COME UP WITH A MORE SUITABLE PLACE FOR BELOW METHODS  ///////////////////////////////
    ///////////////////////////////////////////////////////////////////

    /**
     * Sanitizes an entire entry by replacing temporary ids with real ids
     * @param entry the entry whose ids to sanitize
     * @return the sanitized entry
     */
    public static Job sanitizeEntry(Job entry) {
        if(entry != null) {
            // Mutates entry in place and returns the same object. A null entry is returned as is.
            entry.id = IdMapper.toRemoteId(entry.id);
            entry.src = sanitizeItem(entry.getSrc());
        }

        return entry;
    }

    /**
     * Sanitizes an entire record by replacing temporary ids with real ids
     * @param record the record whose ids to sanitize
     * @return the sanitized record
     */
    public static JobModular sanitizeRecord(JobModular record) {
        if (record != null) {
            record.id = IdMapper.toRemoteId(record.id);
            record.src = sanitizeItem(record.getSrc());
            // Linked issue entries and their source pointers are remapped as well.
            record.issues = sanitizeEntries(record.getIssues());
        }
        return record;
    }

    public static List<JobModular> sanitizeRecords(List<JobModular> records) {
        if (records != null) {
            for (JobModular record : records) {
                // sanitizeRecord skips null elements, and the list itself is updated in place.
                sanitizeRecord(record);
            }
        }
        return records;
    }

    public static List<IssueJobLink> sanitizeEntries(List<IssueJobLink> entries) {
        if (entries == null) {
            return null;
        }

        for (IssueJobLink record : entries) {
            // Elements must be non-null.
            record.issueId = IdMapper.toRemoteId(record.issueId);
            record.srcPtr = sanitizeItem(record.srcPtr);
        }

        return entries;
    }

    public static Source sanitizeItem(Source item) {
        if (item == null) {
            return item;
        }

        item.jobId = IdMapper.toRemoteId(item.getJobId());

        return item;
    }

    public static String normalizeJobId(String jobId) {
        String normalizedId = null;

        // jobId must not be null. It is split at the first '-' only, so "Job-12-3" fails the digit
        // check and returns null.
        if (jobId.contains("-")) {
            String prefix = jobId.substring(0, jobId.indexOf("-")).trim();
            String number = jobId.substring(jobId.indexOf("-") + 1).trim();

            if (StringUtils.hasText(prefix) && prefix.equalsIgnoreCase("JOB") && number.chars().allMatch(Character::isDigit)) {
                try {
                    // Parsing drops leading zeros: " job - 007" gives "Job-7". An empty number
                    // passes allMatch but throws here, as does one beyond Long.MAX_VALUE. Both
                    // return null.
                    normalizedId = "Job-" + Long.parseLong(number);
                } catch (NumberFormatException e) {
                    // will return null
                }
            }
        }

        return normalizedId;
    }

    public static boolean needsAttention(InternalJob job, List<?> files, List<?> forms) {
        // isIssue holds only when the location equals JobType.Issue.
        boolean isIssue = JobType.Issue.equals(job.getLocation());
        boolean noTemplate = isIssue && job.getTemplate() == null;
        boolean requiresFile = !isIssue && !StringUtils.isEmptyList(files);
        // Forms count for non-issues and for issues without a template; files count only for
        // non-issues. Completed jobs never need attention.
        boolean requiresForm = !(isIssue && !noTemplate || StringUtils.isEmptyList(forms));

        return !job.isCompleted() && (requiresFile || requiresForm);
    }

}
