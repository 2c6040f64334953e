/*
 * Wraps the offline jobs client so callers can keep using the ids they already hold. Most methods
 * pass the incoming job id through IdMapper.toLocalId before the call. Ids that come back as map
 * keys or in removal lists go through IdMapper.toRemoteId. Returned records and entries go to
 * JobUtils sanitize helpers before reaching the caller, and query results report canceled or
 * archived blocks to ConditionalsSyncModule. Some methods rewrite caller-supplied lists and
 * objects in place rather than copying them.
 */
package app.idmapper;

import com.wi.director.ui.rn.conditional.data.ConditionalsSyncModule;

import app.jobs.Job;
import app.jobs.JobQueryResult;
import app.jobs.SendDataResult;
import app.jobs.JobQueryUpdatedResult;
import app.jobs.JobSelectOpts;
import app.jobs.OfflineJobsClient;
import app.jobs.GetDataOptions;
import app.jobs.JobFetchResult;
import app.jobs.GetDataResult2;
import app.jobs.JobModular;
import app.jobs.JobWhereOpts;
import app.jobs.JobModularParams;

import protocol.TProtocol;

import app.message.Source;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.util.JobUtils;

public class ConditionalSyncIdMapper extends OfflineJobsClient {

    public ConditionalSyncIdMapper(TProtocol protocol) {
        super(protocol);
    }

    /**
     * Collects the ids of blocks carrying a cancel or an archive marker and reports them in one
     * call. When none qualify no call is made. The ids are the blocks' own ids as returned, not
     * passed through IdMapper.
     */
    private void notifyDeletedBlocks(List<JobModular> blocks) {
        List<String> ids = new ArrayList<>();
        for (JobModular block : blocks) {
            if (hasRemoveFlag(block) || hasDeleteFlag(block)) {
                ids.add(block.getId());
            }
        }
        if (!ids.isEmpty()) {
            ConditionalsSyncModule.onDeleteConditionalBlocks(ids);
        }
    }

    /**
     * Counts as archived when the timestamp is positive or an archiver is recorded. For example,
     * archivedAt 0 with archivedBy "u1" still returns true, while 0 with null returns false.
     */
    private Boolean hasDeleteFlag(JobModular block) {
        return block.archivedAt > 0 || block.archivedBy != null;
    }

    /**
     * Same test as hasDeleteFlag, applied to the cancel fields: a positive canceledAt or a
     * non-null canceledBy is enough.
     */
    private Boolean hasRemoveFlag(JobModular block) {
        return block.canceledAt > 0 || block.canceledBy != null;
    }

    /**
     * Rewrites the source's job id in place and leaves a null source alone. An id with no stored
     * pair comes back unchanged, because toLocalId falls back to its input.
     */
    private void remapRequestId(Source src) {
        if (src != null) {
            src.setJobId(IdMapper.toLocalId(src.getJobId()));
        }
    }

    @Override
    public Job removeDocument(final String jobId, final String docId) {
        // Only the job id is translated; docId is sent as given.
        return JobUtils.sanitizeEntry(super.removeDocument(IdMapper.toLocalId(jobId), docId));
    }

    @Override
    public SendDataResult sendExecDataWithResult(final String jobId, final List data) {
        return super.sendExecDataWithResult(IdMapper.toLocalId(jobId), data);
    }

    @Override
    public Job addDocument(final String jobId, final String docId) {
        return JobUtils.sanitizeEntry(super.addDocument(IdMapper.toLocalId(jobId), docId));
    }

    @Override
    public JobModular addTemplateSet(final String jobId, final String setId, final int limit) {
        return JobUtils.sanitizeRecord(super.addTemplateSet(IdMapper.toLocalId(jobId), setId, limit));
    }

    @Override
    public JobModular addTemplatesToStartedJob(final String jobId, final List templateIds, final int limit) {
        return JobUtils.sanitizeRecord(super.addTemplatesToStartedJob(IdMapper.toLocalId(jobId), templateIds, limit));
    }

    @Override
    public Job addUser(final String jobId, final String userId, final String name, final String teamId) {
        return JobUtils.sanitizeEntry(super.addUser(IdMapper.toLocalId(jobId), userId, name, teamId));
    }

    @Override
    public void archiveUser(final String jobId, final String userId, final String name) {
        super.archiveUser(IdMapper.toLocalId(jobId), userId, name);
    }

    @Override
    public JobModular cloneTemplate(final String jobId, final String templateId, final int limit) {
        return JobUtils.sanitizeRecord(super.cloneTemplate(IdMapper.toLocalId(jobId), templateId, limit));
    }

    @Override
    public void complete(final String jobId, final String completionCode) {
        super.complete(IdMapper.toLocalId(jobId), completionCode);
    }

    @Override
    public JobModular createFromOffline(final String jobId, final JobModular job) {
        // The job argument must be non-null because its source is read first. The source's job id
        // is translated on the caller's own object before the super call sends it.
        remapRequestId(job.getSrc());
        return JobUtils.sanitizeRecord(super.createFromOffline(IdMapper.toLocalId(jobId), job));
    }

    @Override
    public JobModular createModular(final JobModularParams params) {
        // Only the nested source's job id is translated; nothing else in params goes through
        // IdMapper.
        remapRequestId(params.getSrc());
        return JobUtils.sanitizeRecord(super.createModular(params));
    }

    @Override
    public Map<String, JobFetchResult> fetch(JobSelectOpts selectOpts, List jobIds) {

        // Translates the caller's list in place, so it must be a modifiable list of Strings and
        // keeps the mapped ids afterwards. For example, after putIdPair("t1", "s9") the list
        // ["t1"] becomes ["s9"].
        if (jobIds != null) {
            for (int i = 0, count = jobIds.size(); i < count; i++) {
                jobIds.set(i, IdMapper.toLocalId((String) jobIds.get(i)));
            }
        }

        Map<String, JobFetchResult> result = super.fetch(selectOpts, jobIds);
        if (result != null) {
            // Builds a new map keyed by toRemoteId of each key, so "s9" is returned as "t1". If
            // two keys map to the same id, the later entry replaces the earlier one. Every value
            // must be non-null, since isSetJob is called on it.
            Map<String, JobFetchResult> mapped = new HashMap<>(result.size());
            for (Map.Entry<String, JobFetchResult> entry : result.entrySet()) {
                String clientId = IdMapper.toRemoteId(entry.getKey());
                JobFetchResult value = entry.getValue();

                if (value.isSetJob()) {
                    JobUtils.sanitizeRecord(value.getJob());
                }

                mapped.put(clientId, value);
            }
            result = mapped;
        }

        return result;
    }

    @Override
    public GetDataResult2 getData(String jobId, long sinceId, GetDataOptions opts) {
        // sinceId and opts pass through unchanged; only the id used for the call is translated.
        GetDataResult2 result = super.getData(IdMapper.toLocalId(jobId), sinceId, opts);
        if (result != null) {
            // Keep the caller's job id on the result
            result.jobId = jobId;
        }
        return result;
    }

    @Override
    public void leaveJob(String jobId) {
        super.leaveJob(IdMapper.toLocalId(jobId));
    }

    @Override
    public JobQueryResult query(final JobSelectOpts selectOpts, final JobWhereOpts whereOpts, final List jobIds) {
        // jobIds go to the server untranslated, unlike in fetch. Records are sanitized first, then
        // the same list is scanned for canceled or archived blocks.
        JobQueryResult result = super.query(selectOpts, whereOpts, jobIds);
        if (result != null && result.getJobs() != null) {
            JobUtils.sanitizeRecords(result.getJobs());
            notifyDeletedBlocks(result.getJobs());
        }
        return result;
    }

    @Override
    public JobQueryUpdatedResult queryUpdated(JobSelectOpts opts, long sinceId, Set jobIds) {
        JobQueryUpdatedResult result = super.queryUpdated(opts, sinceId, jobIds);

        if (result != null) {
            if (result.getJobs() != null) {
                JobUtils.sanitizeRecords(result.getJobs());
                notifyDeletedBlocks(result.getJobs());
            }

            // The returned result's list is rewritten in place; ids with no stored pair stay as
            // they were.
            List<String> removedIds = result.removedJobIds;
            if (removedIds != null) {
                // map ids
                for (int i = 0, count = removedIds.size(); i < count; i++) {
                    String remoteId = removedIds.get(i);
                    removedIds.set(i, IdMapper.toRemoteId(remoteId));
                }
            }
        }

        return result;
    }

    @Override
    public void start(String jobId) {
        super.start(IdMapper.toLocalId(jobId));
    }

    @Override
    public void uncomplete(String jobId) {
        super.uncomplete(IdMapper.toLocalId(jobId));
    }

    @Override
    public Map<String, String> updateMetadata(String jobId, Map updates,
                                              List removes) {
        // Only the job id is translated; the update and removal collections pass through
        // untouched.
        return super.updateMetadata(IdMapper.toLocalId(jobId), updates, removes);
    }

    @Override
    public JobModular updateOfflineJobs(String jobId, List offlineJobs,
                                        List deleted) {
        return super.updateOfflineJobs(IdMapper.toLocalId(jobId), offlineJobs, deleted);
    }

}
