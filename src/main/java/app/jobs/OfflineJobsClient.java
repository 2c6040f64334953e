/*
 * Synchronous client for a remote jobs service, built on a base service client. Each operation X
 * has three methods: X calls send_X and then recv_X. send_X copies the arguments into an args
 * struct and passes it to sendBase under the name "X". recv_X creates the matching result struct
 * and fills it through receiveBase under the same name. Value-returning recv methods check success
 * first, then err, and otherwise throw TApplicationException with MISSING_RESULT, while void ones
 * check only err; each recv method rethrows anything caught, unwrapped, through sneakyThrow.
 */
package app.jobs;

import abac.AttributeUpdateResult;
import abac.MergeMode;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.apache.thrift.TApplicationException;
import thrift.TServiceClient;
import protocol.TProtocol;

public abstract class OfflineJobsClient extends TServiceClient {
    /**
     * The single protocol is passed for both constructor arguments of the base client, so one
     * object serves requests and replies.
     */
    public OfflineJobsClient(TProtocol prot) {
        super(prot, prot);
    }

    /**
     * Blocks until the archive reply has been read and returns the JobModular from its success
     * field.
     */
    public JobModular archive(String offlineJobId) {
        send_archive(offlineJobId);
        return recv_archive();
    }

    /**
     * The id is stored with setJobId, and "archive" is the same name that recv_archive passes to
     * receiveBase.
     */
    public void send_archive(String offlineJobId) {
        ArchiveArgs args = new ArchiveArgs();
        args.setJobId(offlineJobId);
        sendBase("archive", args);
    }

    public JobModular recv_archive() {
        try {
            ArchiveResult result = new ArchiveResult();
            receiveBase(result, "archive");
            // Success is checked before err, so a reply that carried both would return the value
            // and ignore err.
            if (result.isSuccessSet()) {
                return result.success;
            }
            if (result.err != null) {
                throw result.err;
            }
            // Reached only when the reply has neither success nor err set; for example, an empty
            // archive reply ends here with the message "archive failed: unknown result".
            throw new TApplicationException(TApplicationException.MISSING_RESULT, "archive failed: unknown result");
        } catch (Throwable thrown) {
            // The catch also receives this MISSING_RESULT exception and anything receiveBase or
            // the err throw raises. sneakyThrow rethrows each one unchanged, so a checked
            // exception leaves this method unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Passes the options, the where filter and the raw order list into the query args, and returns
     * the JobQueryResult from the reply's success field.
     */
    public JobQueryResult query(JobSelectOpts options, JobWhereOpts where, List order) {
        send_query(options, where, order);
        return recv_query();
    }

    public void send_query(JobSelectOpts options, JobWhereOpts where, List order) {
        query_args args = new query_args();
        args.setOptions(options);
        args.setWhere(where);
        args.setOrder(order);
        sendBase("query", args);
    }

    public JobQueryResult recv_query() {
        try {
            QueryResult result = new QueryResult();
            receiveBase(result, "query");
            if (result.isSetSuccess()) {
                return result.success;
            }
            if (result.err != null) {
                throw result.err;
            }
            throw new TApplicationException(TApplicationException.MISSING_RESULT, "query failed: unknown result");
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Sends the select options, a long value and a raw Set in one request, and returns the
     * JobQueryUpdatedResult from the reply.
     */
    public JobQueryUpdatedResult queryUpdated(JobSelectOpts options, long updatedSince, Set teamIds) {
        send_queryUpdated(options, updatedSince, teamIds);
        return recv_queryUpdated();
    }

    public void send_queryUpdated(JobSelectOpts options, long updatedSince, Set teamIds) {
        QueryUpdatedArgs args = new QueryUpdatedArgs();
        args.setSelectOpts(options);
        args.setLastUpdated(updatedSince);
        args.setJobTypes(teamIds);
        sendBase("queryUpdated", args);
    }

    public JobQueryUpdatedResult recv_queryUpdated() {
        try {
            queryUpdated_result result = new queryUpdated_result();
            receiveBase(result, "queryUpdated");
            if (result.isSetSuccess()) {
                return result.success;
            }
            if (result.err != null) {
                throw result.err;
            }
            throw new TApplicationException(TApplicationException.MISSING_RESULT, "queryUpdated failed: unknown result");
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns the raw Map from the reply's success field; the key and value types are not declared
     * at this level.
     */
    public Map fetch(JobSelectOpts options, List offlineJobIds) {
        send_fetch(options, offlineJobIds);
        return recv_fetch();
    }

    public void send_fetch(JobSelectOpts options, List offlineJobIds) {
        FetchArgs args = new FetchArgs();
        args.setSelectOpts(options);
        args.setJobIds(offlineJobIds);
        sendBase("fetch", args);
    }

    public Map recv_fetch() {
        try {
            fetch_result result = new fetch_result();
            receiveBase(result, "fetch");
            if (result.isSetSuccess()) {
                return result.success;
            }
            if (result.err != null) {
                throw result.err;
            }
            throw new TApplicationException(TApplicationException.MISSING_RESULT, "fetch failed: unknown result");
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Same request and reply pattern as archive, sending one id and returning the JobModular from
     * the cancel reply.
     */
    public JobModular cancel(String offlineJobId) {
        send_cancel(offlineJobId);
        return recv_cancel();
    }

    public void send_cancel(String offlineJobId) {
        cancel_args args = new cancel_args();
        args.setOfflineJobId(offlineJobId);
        sendBase("cancel", args);
    }

    public JobModular recv_cancel() {
        try {
            CancelResult result = new CancelResult();
            receiveBase(result, "cancel");
            if (result.isSetSuccess()) {
                return result.success;
            }
            if (result.err != null) {
                throw result.err;
            }
            throw new TApplicationException(TApplicationException.MISSING_RESULT, "cancel failed: unknown result");
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Void call: it returns normally when the reply has no err.
     */
    public void uncomplete(String offlineJobId) {
        send_uncomplete(offlineJobId);
        recv_uncomplete();
    }

    public void send_uncomplete(String offlineJobId) {
        UncompleteArgs args = new UncompleteArgs();
        args.setJobId(offlineJobId);
        sendBase("uncomplete", args);
    }

    /**
     * Unlike the value-returning calls, there is no MISSING_RESULT check, so a reply with no
     * fields set counts as success.
     */
    public void recv_uncomplete() {
        try {
            uncomplete_result result = new uncomplete_result();
            receiveBase(result, "uncomplete");
            if (result.err != null) {
                throw result.err;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Same void pattern as uncomplete: only an err in the reply causes an exception.
     */
    public void start(String offlineJobId) {
        send_start(offlineJobId);
        recv_start();
    }

    public void send_start(String offlineJobId) {
        StartArgs args = new StartArgs();
        args.setJobId(offlineJobId);
        sendBase("start", args);
    }

    public void recv_start() {
        try {
            start_result result = new start_result();
            receiveBase(result, "start");
            if (result.err != null) {
                throw result.err;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * changeLogEntry is sent through setReason on the complete args.
     */
    public void complete(String offlineJobId, String changeLogEntry) {
        send_complete(offlineJobId, changeLogEntry);
        recv_complete();
    }

    public void send_complete(String offlineJobId, String changeLogEntry) {
        CompleteArgs args = new CompleteArgs();
        args.setJobId(offlineJobId);
        args.setReason(changeLogEntry);
        sendBase("complete", args);
    }

    public void recv_complete() {
        try {
            CompleteResult result = new CompleteResult();
            receiveBase(result, "complete");
            if (result.err != null) {
                throw result.err;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Sends the job id plus a CompleteOpts struct. The reply is read into CompleteWithOptsResult,
     * whose only field is err.
     */
    public void completeWithOpts(String offlineJobId, CompleteOpts opts) {
        send_completeWithOpts(offlineJobId, opts);
        recv_completeWithOpts();
    }

    public void send_completeWithOpts(String offlineJobId, CompleteOpts opts) {
        CompleteWithOptsArgs args = new CompleteWithOptsArgs();
        args.setJobId(offlineJobId);
        args.setOpts(opts);
        sendBase("completeWithOpts", args);
    }

    public void recv_completeWithOpts() {
        try {
            // CompleteWithOptsResult's readFields sets err only when field 1 arrives as a struct,
            // so an err sent with another type is skipped and this method returns normally.
            CompleteWithOptsResult result = new CompleteWithOptsResult();
            receiveBase(result, "completeWithOpts");
            if (result.err != null) {
                throw result.err;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Sends four strings and returns the Job, not a JobModular, from the reply's success field.
     */
    public Job addUser(String offlineJobId, String userId, String changeLogEntry, String roleId) {
        send_addUser(offlineJobId, userId, changeLogEntry, roleId);
        return recv_addUser();
    }

    public void send_addUser(String offlineJobId, String userId, String changeLogEntry, String roleId) {
        AddUserArgs args = new AddUserArgs();
        args.setJobId(offlineJobId);
        args.setUserId(userId);
        args.setEmail(changeLogEntry);
        args.setJobRoleId(roleId);
        sendBase("addUser", args);
    }

    public Job recv_addUser() {
        try {
            addUser_result result = new addUser_result();
            receiveBase(result, "addUser");
            if (result.isSetSuccess()) {
                return result.success;
            }
            if (result.err != null) {
                throw result.err;
            }
            throw new TApplicationException(TApplicationException.MISSING_RESULT, "addUser failed: unknown result");
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Same shape as addUser; here the reply struct reports the presence of success through
     * hasSuccess.
     */
    public Job addDocument(String offlineJobId, String documentId) {
        send_addDocument(offlineJobId, documentId);
        return recv_addDocument();
    }

    public void send_addDocument(String offlineJobId, String documentId) {
        addDocument_args args = new addDocument_args();
        args.setOfflineJobId(offlineJobId);
        args.setDocumentId(documentId);
        sendBase("addDocument", args);
    }

    public Job recv_addDocument() {
        try {
            AddDocumentResult result = new AddDocumentResult();
            receiveBase(result, "addDocument");
            if (result.hasSuccess()) {
                return result.success;
            }
            if (result.err != null) {
                throw result.err;
            }
            throw new TApplicationException(TApplicationException.MISSING_RESULT, "addDocument failed: unknown result");
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns the Job from the removeDocument reply's success field, or throws that reply's err.
     */
    public Job removeDocument(String offlineJobId, String documentId) {
        send_removeDocument(offlineJobId, documentId);
        return recv_removeDocument();
    }

    public void send_removeDocument(String offlineJobId, String documentId) {
        RemoveDocumentArgs args = new RemoveDocumentArgs();
        args.setJobId(offlineJobId);
        args.setDocumentId(documentId);
        sendBase("removeDocument", args);
    }

    public Job recv_removeDocument() {
        try {
            RemoveDocumentResult result = new RemoveDocumentResult();
            receiveBase(result, "removeDocument");
            if (result.isSuccessSet()) {
                return result.success;
            }
            if (result.err != null) {
                throw result.err;
            }
            throw new TApplicationException(TApplicationException.MISSING_RESULT, "removeDocument failed: unknown result");
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Sends one params struct and returns the JobModular from the reply.
     */
    public JobModular createModular(JobModularParams params) {
        send_createModular(params);
        return recv_createModular();
    }

    public void send_createModular(JobModularParams params) {
        CreateModularArgs args = new CreateModularArgs();
        args.setParams(params);
        sendBase("createModular", args);
    }

    public JobModular recv_createModular() {
        try {
            createModular_result result = new createModular_result();
            receiveBase(result, "createModular");
            if (result.isSetSuccess()) {
                return result.success;
            }
            if (result.err != null) {
                throw result.err;
            }
            throw new TApplicationException(TApplicationException.MISSING_RESULT, "createModular failed: unknown result");
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * key is sent as the source job id and offlineJob as the content of the new job.
     */
    public JobModular createFromOffline(String key, JobModular offlineJob) {
        send_createFromOffline(key, offlineJob);
        return recv_createFromOffline();
    }

    public void send_createFromOffline(String key, JobModular offlineJob) {
        CreateFromOfflineArgs args = new CreateFromOfflineArgs();
        args.setSourceJobId(key);
        args.setContent(offlineJob);
        sendBase("createFromOffline", args);
    }

    public JobModular recv_createFromOffline() {
        try {
            CreateFromOfflineResult result = new CreateFromOfflineResult();
            receiveBase(result, "createFromOffline");
            if (result.isSetSuccess()) {
                return result.success;
            }
            if (result.err != null) {
                throw result.err;
            }
            throw new TApplicationException(TApplicationException.MISSING_RESULT, "createFromOffline failed: unknown result");
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Void call that sends the job, user and role ids; only an err in the reply raises an
     * exception.
     */
    public void archiveUser(String offlineJobId, String userId, String roleId) {
        send_archiveUser(offlineJobId, userId, roleId);
        recv_archiveUser();
    }

    public void send_archiveUser(String offlineJobId, String userId, String roleId) {
        archiveUser_args args = new archiveUser_args();
        args.setOfflineJobId(offlineJobId);
        args.setUserId(userId);
        args.setRoleId(roleId);
        sendBase("archiveUser", args);
    }

    public void recv_archiveUser() {
        try {
            ArchiveUserResult result = new ArchiveUserResult();
            receiveBase(result, "archiveUser");
            if (result.err != null) {
                throw result.err;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * templates and steps are sent as the template info and step info; the returned JobModular
     * comes from the reply's success field.
     */
    public JobModular updateOfflineJobs(String offlineJobId, List templates, List steps) {
        send_updateOfflineJobs(offlineJobId, templates, steps);
        return recv_updateOfflineJobs();
    }

    public void send_updateOfflineJobs(String offlineJobId, List templates, List steps) {
        UpdateOfflineJobsArgs args = new UpdateOfflineJobsArgs();
        args.setJobId(offlineJobId);
        args.setTemplateInfo(templates);
        args.setStepInfo(steps);
        sendBase("updateOfflineJobs", args);
    }

    public JobModular recv_updateOfflineJobs() {
        try {
            updateOfflineJobs_result result = new updateOfflineJobs_result();
            receiveBase(result, "updateOfflineJobs");
            if (result.isSetSuccess()) {
                return result.success;
            }
            if (result.err != null) {
                throw result.err;
            }
            throw new TApplicationException(TApplicationException.MISSING_RESULT, "updateOfflineJobs failed: unknown result");
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Sends the exec data list for one job and returns the SendDataResult from the reply.
     */
    public SendDataResult sendExecDataWithResult(String offlineJobId, List execData) {
        send_sendExecDataWithResult(offlineJobId, execData);
        return recv_sendExecDataWithResult();
    }

    public void send_sendExecDataWithResult(String offlineJobId, List execData) {
        SendExecDataWithResultArgs args = new SendExecDataWithResultArgs();
        args.setJobId(offlineJobId);
        args.setExecSnippets(execData);
        sendBase("sendExecDataWithResult", args);
    }

    public SendDataResult recv_sendExecDataWithResult() {
        try {
            SendExecDataWithResultResult result = new SendExecDataWithResultResult();
            receiveBase(result, "sendExecDataWithResult");
            if (result.isSetSuccess()) {
                return result.success;
            }
            if (result.err != null) {
                throw result.err;
            }
            throw new TApplicationException(TApplicationException.MISSING_RESULT, "sendExecDataWithResult failed: unknown result");
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * mergeMode is sent through setBehave alongside the raw attribute list; the reply's success is
     * an AttributeUpdateResult.
     */
    public AttributeUpdateResult updateAttributesRestricted(String jobId, List updatedAttributes, MergeMode mergeMode) {
        send_updateAttributesRestricted(jobId, updatedAttributes, mergeMode);
        return recv_updateAttributesRestricted();
    }

    public void send_updateAttributesRestricted(String jobId, List updatedAttributes, MergeMode mergeMode) {
        UpdateAttributesRestrictedArgs args = new UpdateAttributesRestrictedArgs();
        args.setJobId(jobId);
        args.setAttributes(updatedAttributes);
        args.setBehave(mergeMode);
        sendBase("updateAttributesRestricted", args);
    }

    public AttributeUpdateResult recv_updateAttributesRestricted() {
        try {
            UpdateAttributesRestrictedResult result = new UpdateAttributesRestrictedResult();
            receiveBase(result, "updateAttributesRestricted");
            if (result.isSetSuccess()) {
                return result.success;
            }
            if (result.err != null) {
                throw result.err;
            }
            throw new TApplicationException(TApplicationException.MISSING_RESULT, "updateAttributesRestricted failed: unknown result");
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * metadata is sent as the updated entries and removedKeys as the removed ids, both in one
     * request; the reply's success is a raw Map.
     */
    public Map updateMetadata(String offlineJobId, Map metadata, List removedKeys) {
        send_updateMetadata(offlineJobId, metadata, removedKeys);
        return recv_updateMetadata();
    }

    public void send_updateMetadata(String offlineJobId, Map metadata, List removedKeys) {
        UpdateMetadataArgs args = new UpdateMetadataArgs();
        args.setJobId(offlineJobId);
        args.setUpdated(metadata);
        args.setRemovedIds(removedKeys);
        sendBase("updateMetadata", args);
    }

    public Map recv_updateMetadata() {
        try {
            UpdateMetadataResult result = new UpdateMetadataResult();
            receiveBase(result, "updateMetadata");
            if (result.isSetSuccess()) {
                return result.success;
            }
            if (result.err != null) {
                throw result.err;
            }
            throw new TApplicationException(TApplicationException.MISSING_RESULT, "updateMetadata failed: unknown result");
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * seqId is a long passed unchanged. The reply struct is GetDataResult, and the value returned
     * from its success field is a GetDataResult2.
     */
    public GetDataResult2 getData(String offlineJobId, long seqId, GetDataOptions params) {
        send_getData(offlineJobId, seqId, params);
        return recv_getData();
    }

    public void send_getData(String offlineJobId, long seqId, GetDataOptions params) {
        GetDataArgs args = new GetDataArgs();
        args.setJobId(offlineJobId);
        args.setSeqId(seqId);
        args.setOptions(params);
        sendBase("getData", args);
    }

    public GetDataResult2 recv_getData() {
        try {
            GetDataResult result = new GetDataResult();
            receiveBase(result, "getData");
            if (result.hasSuccess()) {
                return result.success;
            }
            if (result.err != null) {
                throw result.err;
            }
            throw new TApplicationException(TApplicationException.MISSING_RESULT, "getData failed: unknown result");
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * indexToCloneTo is sent as the int position argument, together with the id of the template to
     * clone.
     */
    public JobModular cloneTemplate(String offlineJobId, String templateToClone, int indexToCloneTo) {
        send_cloneTemplate(offlineJobId, templateToClone, indexToCloneTo);
        return recv_cloneTemplate();
    }

    public void send_cloneTemplate(String offlineJobId, String templateToClone, int indexToCloneTo) {
        CloneTemplateArgs args = new CloneTemplateArgs();
        args.setJobId(offlineJobId);
        args.setTemplateJobBaseStepId(templateToClone);
        args.setPosition(indexToCloneTo);
        sendBase("cloneTemplate", args);
    }

    public JobModular recv_cloneTemplate() {
        try {
            cloneTemplate_result result = new cloneTemplate_result();
            receiveBase(result, "cloneTemplate");
            if (result.isSetSuccess()) {
                return result.success;
            }
            if (result.err != null) {
                throw result.err;
            }
            throw new TApplicationException(TApplicationException.MISSING_RESULT, "cloneTemplate failed: unknown result");
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * index is sent through setPosition, as in cloneTemplate.
     */
    public JobModular addTemplateSet(String offlineJobId, String templateSetId, int index) {
        send_addTemplateSet(offlineJobId, templateSetId, index);
        return recv_addTemplateSet();
    }

    public void send_addTemplateSet(String offlineJobId, String templateSetId, int index) {
        AddTemplateSetArgs args = new AddTemplateSetArgs();
        args.setJobId(offlineJobId);
        args.setTemplateSetId(templateSetId);
        args.setPosition(index);
        sendBase("addTemplateSet", args);
    }

    public JobModular recv_addTemplateSet() {
        try {
            AddTemplateSetResult result = new AddTemplateSetResult();
            receiveBase(result, "addTemplateSet");
            if (result.isSetSuccess()) {
                return result.success;
            }
            if (result.err != null) {
                throw result.err;
            }
            throw new TApplicationException(TApplicationException.MISSING_RESULT, "addTemplateSet failed: unknown result");
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * previewOfStepIndex is also sent through setPosition, along with the raw list of template
     * ids.
     */
    public JobModular addTemplatesToStartedJob(String offlineJobId, List templates, int previewOfStepIndex) {
        send_addTemplatesToStartedJob(offlineJobId, templates, previewOfStepIndex);
        return recv_addTemplatesToStartedJob();
    }

    public void send_addTemplatesToStartedJob(String offlineJobId, List templates, int previewOfStepIndex) {
        AddTemplatesToStartedJobArgs args = new AddTemplatesToStartedJobArgs();
        args.setJobId(offlineJobId);
        args.setTemplateIds(templates);
        args.setPosition(previewOfStepIndex);
        sendBase("addTemplatesToStartedJob", args);
    }

    public JobModular recv_addTemplatesToStartedJob() {
        try {
            AddTemplatesToStartedJobResult result = new AddTemplatesToStartedJobResult();
            receiveBase(result, "addTemplatesToStartedJob");
            if (result.isSetSuccess()) {
                return result.success;
            }
            if (result.err != null) {
                throw result.err;
            }
            throw new TApplicationException(TApplicationException.MISSING_RESULT, "addTemplatesToStartedJob failed: unknown result");
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Takes one job id and returns the JobModular from the reply.
     */
    public JobModular instantiateAdHocJob(String jobId) {
        send_instantiateAdHocJob(jobId);
        return recv_instantiateAdHocJob();
    }

    public void send_instantiateAdHocJob(String jobId) {
        InstantiateAdHocJobArgs args = new InstantiateAdHocJobArgs();
        args.setJobId(jobId);
        sendBase("instantiateAdHocJob", args);
    }

    public JobModular recv_instantiateAdHocJob() {
        try {
            InstantiateAdHocJobResult result = new InstantiateAdHocJobResult();
            receiveBase(result, "instantiateAdHocJob");
            if (result.isSetSuccess()) {
                return result.success;
            }
            if (result.err != null) {
                throw result.err;
            }
            throw new TApplicationException(TApplicationException.MISSING_RESULT, "instantiateAdHocJob failed: unknown result");
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Void call; the reply is checked only for err.
     */
    public void leaveJob(String offlineJobId) {
        send_leaveJob(offlineJobId);
        recv_leaveJob();
    }

    public void send_leaveJob(String offlineJobId) {
        LeaveJobArgs args = new LeaveJobArgs();
        args.setJobId(offlineJobId);
        sendBase("leaveJob", args);
    }

    public void recv_leaveJob() {
        try {
            LeaveJobResult result = new LeaveJobResult();
            receiveBase(result, "leaveJob");
            if (result.err != null) {
                throw result.err;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
