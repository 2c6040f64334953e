/*
 * Loads job templates for the download base class. Given a template id, it resolves either one
 * modular template or, when the stored template's args list sub-template ids, a set of them, and
 * it saves their details. It then gathers the documents referenced by step descriptions and group
 * headers into a TemplateDownloadResult. Signaling job syncs that joined the template are told its
 * state: 1 when a sync starts, 3 on status 100, and 2 with an error reason on status -1. The event
 * bus gets 204 after a download finishes or fails, and 1001 then 204 after an offline-templates
 * refresh.
 */
package com.wi.director.services;

import android.content.Intent;
import android.text.TextUtils;

import api.error.ErrorCode;
import api.error.SystemException;

import app.jobs2.ModelCache;
import app.jobs2.TemplateSyncManager;
import app.query.TemplateSet;
import app.query.TemplateUnion;
import app.step.BaseStep;
import app.step.StepDescriptionElement;
import app.step.StepGroup;
import app.template.JobTemplateModular;
import app.util2.StringUtils;

import com.wi.director.DirectorApp;
import com.wi.director.dao.generated.InternalJobTemplate;

import event.bus.EventBus;

import logger.Trace2;
import logger.TraceUtils;
import logger.Tracer;

import notice.EquipmentIcon;
import notice.NoticeHeader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import sync.JobSync;

public class TemplateUnionDownloadService extends BaseDownloadService<TemplateUnion, TemplateUnionDownloadService.TemplateDownloadResult> {
    /**
     * Read again from the intent's "arg_force_update" extra in onNoDownloads and
     * onDownloadsStarting. It is passed to every fetch, and when true a template whose fetch
     * yields nothing is deleted from storage unless the cache callback fired.
     */
    protected boolean forceUpdate = false;

    /**
     * Fetches one sub-template by id. INSUFFICIENT_PERMISSIONS and NOT_FOUND yield null, which
     * makes loadSubTemplates drop the whole set. Any other SystemException finishes the span and
     * is rethrown.
     */
    private JobTemplateModular getSubTemplate(TemplateSyncManager manager, ModelCache.Callback callback, String subTemplateId, Trace2 span) throws SystemException {
        try {
            // Lets the compiler accept the catch below; never runs.
            if (1 == 0) {
                throw (SystemException) null;
            }
            return (JobTemplateModular) manager.fetch(subTemplateId, this.forceUpdate, callback, span);
        } catch (SystemException ex) {
            ErrorCode errorCode = ex.getErrorCode();
            if (errorCode != ErrorCode.INSUFFICIENT_PERMISSIONS && errorCode != ErrorCode.NOT_FOUND) {
                TraceUtils.finish(span);
                throw ex;
            }
        } catch (Throwable e) {
            // Any other failure ends the span and yields no template.
            TraceUtils.finish(span);
        }
        return null;
    }

    /**
     * Walks a step tree depth-first. It registers each step through onNotice, then adds a document
     * for each description element that holds a doc, or the icon document of each notice element
     * that has an icon. For group steps it also adds header documents and recurses into the
     * children. A null step ends the branch.
     */
    private void addStepDescriptions(BaseStep step, TemplateDownloadResult downloadResult) {
        if (step == null) {
            return;
        }
        downloadResult.onNotice(step.jobBaseStepId, step);
        List<StepDescriptionElement> desc = step.descrip;
        if (desc != null) {
            for (StepDescriptionElement sde : desc) {
                // The doc check comes first, so an element with both a doc and a notice
                // contributes only its doc.
                if (sde.isSetDoc()) {
                    downloadResult.addDocument(DocumentType.StepDescriptionDocument, step.jobBaseStepId, sde.getDoc());
                } else if (sde.isSetNotice()) {
                    if (sde.getNotice().getIcon() != null) {
                        downloadResult.addDocument(DocumentType.StepDescriptionNotice, step.jobBaseStepId, sde.getNotice().getIcon().getIconDocument());
                    }
                }
            }
        }
        // Children are visited only for group steps. The children of a non-group step add no
        // documents.
        if (step.impl.isSetStepGroup()) {
            addGroupStepEntries(downloadResult, step);
            List<BaseStep> children = step.children;
            if (children != null) {
                for (BaseStep child : children) {
                    addStepDescriptions(child, downloadResult);
                }
            }
        }
    }

    /**
     * The args string is a comma-separated list of ids. For example, "a,b" fetches a and then b,
     * saving each and appending it in that order. If any fetch yields null, the method returns
     * null and the set is dropped, although sub-templates already fetched stay saved. Null or
     * empty args give an empty set that still carries the id.
     */
    private TemplateSet loadSubTemplates(InternalJobTemplate jobTemplate, TemplateSyncManager manager, ModelCache.Callback callback, Trace2 span) throws SystemException {
        String templateIds = jobTemplate.getArgs();
        TemplateSet templateSet = new TemplateSet().setTemplates(new ArrayList<>());
        // The set's id names the download that it ends (getModelId, the 204 event): without it the
        // saved templates list takes the event for a finished full sync and starts the download again.
        templateSet.id = jobTemplate.getName();
        if (!TextUtils.isEmpty(templateIds)) {
            String[] tempIds = templateIds.split(",");
            if (!StringUtils.isEmpty(tempIds)) {
                for (String tid : tempIds) {
                    JobTemplateModular subTemplate = getSubTemplate(manager, callback, tid, span);
                    if (subTemplate == null) {
                        return null;
                    }
                    // Each sub-template is saved as soon as it arrives, before the next id is
                    // fetched.
                    manager.saveTemplateDetails(subTemplate, Boolean.TRUE);
                    templateSet.getTemplates().add(subTemplate);
                }
                return templateSet;
            }
        }
        return templateSet;
    }

    /**
     * Without an operation name no span is started and null is passed on. After the updated
     * template set is fetched, 1001 and then 204 are posted with no payload.
     */
    private void updateOfflineTemplates(String operationName) {
        Trace2 span = operationName == null ? null : Tracer.startSpan(operationName);
        TemplateSyncManager.getInstance().fetchUpdatedTemplateSet(null, span);
        EventBus.getInstance().post(1001, null);
        EventBus.getInstance().post(204, null);
    }

    /**
     * Adds one document per equipment icon in the group's headers and one per notice header that
     * has an icon, all keyed by the group's step id. Its caller checks isSetStepGroup before
     * calling it.
     */
    private void addGroupStepEntries(TemplateDownloadResult downloadResult, BaseStep step) {
        StepGroup stepGroup = step.impl.getStepGroup();
        if (stepGroup.isSetHeaders()) {
            if (stepGroup.getHeaders().hasEquipment()) {
                for (EquipmentIcon equipment : stepGroup.getHeaders().getEquipment()) {
                    downloadResult.addDocument(DocumentType.StepGroupEquipment, step.jobBaseStepId, equipment.getIconDocument());
                }
            }
            if (stepGroup.getHeaders().hasNotices()) {
                for (NoticeHeader notice : stepGroup.getHeaders().getNotices()) {
                    if (notice.getIcon() != null) {
                        downloadResult.addDocument(DocumentType.StepGroupNotices, step.jobBaseStepId, notice.getIcon().getIconDocument());
                    }
                }
            }
        }
    }

    /**
     * For each job id joined to the template, looks up its JobSync and posts templateState events.
     * For state 2 with a result, it first sends an event with false carrying the result's error
     * reason, then one with true. Other states send only the true event.
     */
    private void notifyTemplateState(String templateId, int state, TemplateDownloadResult downloadResult) {
        TemplateSyncManager manager = TemplateSyncManager.getInstance();
        Set<String> jobSet = manager.getJoinedJobIds(templateId);
        for (String jobId : jobSet) {
            JobSync jobSync = DirectorApp.getInstance2().getSignalingService().getJobSync(jobId);
            if (downloadResult != null && state == 2) {
                jobSync.events().templateState(state, false, templateId).reason(downloadResult.errorReason);
            }
            jobSync.events().templateState(state, true, templateId);
        }
    }

    @Override
    protected void syncModel(String modelId, Intent intent, Trace2 span) {
        // Joined jobs are told state 1 before the base class starts the sync.
        notifyTemplateState(modelId, 1, null);
        super.syncModel(modelId, intent, span);
    }

    @Override
    protected void onModelReady(TemplateUnion template, TemplateDownloadResult result) {
        result.setResult(template);
    }

    @Override
    protected TemplateDownloadResult addTopLevelDocuments(List documents, TemplateUnion template, TemplateDownloadResult downloadResult) {
        for (BaseStep step : getTemplateIds(template)) {
            addStepDescriptions(step, downloadResult);
        }
        return (TemplateDownloadResult) super.addTopLevelDocuments(documents, template, downloadResult);
    }

    @Override
    protected TemplateDownloadResult createResult(String modelId, Intent intent) {
        return new TemplateDownloadResult();
    }

    /**
     * The span operation name defaults to "DownloadOfflineTemplates". Returns null when the
     * template is not known locally or the fetch yields nothing.
     */
    @Override
    protected TemplateUnion findModel(String templateId, String spanOperationName) {
        try {
            TemplateSyncManager templateSyncManager = TemplateSyncManager.getInstance();
            InternalJobTemplate internalTemplate = templateSyncManager.findTemplate(templateId);
            Trace2 createSpan;
            if (!TextUtils.isEmpty(spanOperationName)) {
                createSpan = createSpan(spanOperationName);
            } else {
                createSpan = createSpan("DownloadOfflineTemplates");
            }
            TemplateUnion templateUnion = null;
            if (internalTemplate == null) {
                TraceUtils.finish(createSpan);
                return null;
            }
            // The flag records whether the cache callback ran during fetch or during sub-template
            // fetches. Only split-args templates get a callback, so for the others it stays false.
            final AtomicBoolean atomicBoolean = new AtomicBoolean(false);
            ModelCache.Callback callback;
            if (internalTemplate.isSplitArgs()) {
                callback = () -> atomicBoolean.set(true);
            } else {
                callback = null;
            }
            JobTemplateModular jobTemplateModular;
            SystemException systemException;
            try {
                // Lets the compiler accept the catch below; never runs.
                if (1 == 0) {
                    throw (SystemException) null;
                }
                jobTemplateModular = (JobTemplateModular) templateSyncManager.fetch(templateId, this.forceUpdate, callback, createSpan);
                systemException = null;
            } catch (SystemException ex) {
                // Other SystemExceptions propagate at once. NOT_FOUND is held so the deletion
                // check below runs before it is rethrown.
                if (ex.getErrorCode() != ErrorCode.NOT_FOUND) {
                    throw ex;
                }
                systemException = ex;
                jobTemplateModular = null;
            }
            if (jobTemplateModular == null) {
                // Example: with forceUpdate true, a fetch that throws NOT_FOUND and a callback
                // that never fired, the stored template is deleted and then NOT_FOUND is rethrown.
                // With forceUpdate false nothing is deleted and the null or the exception goes
                // straight on.
                if (this.forceUpdate && !atomicBoolean.get()) {
                    templateSyncManager.deleteTemplate(templateId);
                }
                if (systemException != null) {
                    throw systemException;
                }
                return null;
            }
            // For split templates the fetched template itself is neither saved nor returned. Only
            // its sub-templates form the model, and a failed sub-template makes the whole model
            // null.
            if (internalTemplate.isSplitArgs()) {
                TemplateSet tempSets = loadSubTemplates(internalTemplate, templateSyncManager, callback, createSpan);
                return tempSets != null ? TemplateUnion.forTemplateSet(tempSets) : templateUnion;
            }
            templateSyncManager.saveTemplateDetails(jobTemplateModular, Boolean.TRUE);
            return TemplateUnion.forTemplate(jobTemplateModular);
        } catch (Throwable undeclared) {
            // Any throwable, including the held NOT_FOUND, reaches the caller unchanged even
            // though findModel declares no checked exception.
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    protected String getModelId(TemplateUnion model) {
        // A set's id is the stored template's name, which loadSubTemplates assigns, so a set
        // reports the id of the template that was requested.
        return model.isTemplate() ? model.getTemplate().getId() : model.getTemplateSet().getId();
    }

    /**
     * Returns top-level step groups, not ids: one for a single template, one per set member that
     * has a step group, and an empty list for null or for a set without templates.
     */
    protected List<BaseStep> getTemplateIds(TemplateUnion template) {
        if (template == null) {
            return Collections.emptyList();
        }
        if (template.isTemplate()) {
            return Collections.singletonList(template.getTemplate().getStepGroup());
        }
        if (template.isTemplateSet() && template.getTemplateSet().isSetTemplates()) {
            ArrayList<BaseStep> arrayList = new ArrayList<>();
            for (JobTemplateModular jobTemplateModular : template.getTemplateSet().getTemplates()) {
                if (jobTemplateModular.isSetStepGroup()) {
                    arrayList.add(jobTemplateModular.getStepGroup());
                }
            }
            return arrayList;
        }
        return Collections.emptyList();
    }

    @Override
    protected List getDocuments(TemplateUnion template) {
        if (template == null) {
            return Collections.emptyList();
        }
        if (template.isTemplate()) {
            return template.getTemplate().getDocuments();
        }
        if (template.isTemplateSet() && template.getTemplateSet().isSetTemplates()) {
            List arrayList = new ArrayList();
            for (JobTemplateModular jobTemplateModular : template.getTemplateSet().getTemplates()) {
                if (jobTemplateModular.isSetDocuments()) {
                    arrayList.addAll(jobTemplateModular.getDocuments());
                }
            }
            return arrayList;
        }
        return Collections.emptyList();
    }

    @Override
    protected boolean downloadFile(String url, TemplateDownloadResult downloadResult) {
        return false;
    }

    @Override
    protected void broadcastResult(TemplateDownloadResult result) {
        // Status 100 maps to state 3. Status -1 maps to state 2 with the error reason, followed by
        // a 204 event carrying the model id. Any other status only reaches the base broadcast,
        // which runs last in every case.
        int status = result.status;
        if (status == 100) {
            notifyTemplateState(result.modelId, 3, null);
        } else if (status == -1) {
            notifyTemplateState(result.modelId, 2, result);
            EventBus.getInstance().post(204, result.modelId);
        }
        super.broadcastResult(result);
    }

    @Override
    protected void onDownloadFinished(String modelId) {
        super.onDownloadFinished(modelId);
        // The 204 event carries the model id and is posted after the base class's own finishing
        // steps.
        EventBus.getInstance().post(204, modelId);
    }

    @Override
    protected String getIdsExtraName() {
        return "com.wi.director.TEMPLATE_IDS";
    }

    @Override
    protected String getOperationName() {
        return "DownloadService_SyncTemplateModel";
    }

    @Override
    protected String getModelIdKey() {
        return "templateId";
    }

    @Override
    protected int getEventType() {
        return 1000;
    }

    @Override
    protected boolean needsJobTracking() {
        return false;
    }

    /**
     * forceUpdate is read from the intent even here. When "UPDATE_OFFLINE_TEMPLATES" is true, a
     * full offline refresh runs, traced under the "extra_span_operation_name" extra if one is
     * given.
     */
    @Override
    protected void onNoDownloads(Intent intent) {
        super.onNoDownloads(intent);
        // This is set after the super call, so anything the base class does inside super still
        // sees the previous forceUpdate value.
        this.forceUpdate = intent.getBooleanExtra("arg_force_update", false);
        if (intent.getBooleanExtra("UPDATE_OFFLINE_TEMPLATES", false)) {
            updateOfflineTemplates(intent.getStringExtra("extra_span_operation_name"));
        }
    }

    @Override
    protected void onDownloadsStarting(Intent intent, Set ids) {
        super.onDownloadsStarting(intent, ids);
        // As in onNoDownloads, the new flag takes effect only after the base class's starting
        // steps.
        this.forceUpdate = intent.getBooleanExtra("arg_force_update", false);
    }

    @Override
    protected float getModelWeight() {
        return 0.0f;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Adds the resolved TemplateUnion to the job download result. equals and hashCode combine it
     * with the base fields, so two results with different unions are unequal.
     */
    public static class TemplateDownloadResult extends JobDownloadService.JobDownloadResult {
        private TemplateUnion result;

        @Override
        public int hashCode() {
            return Objects.hash(super.hashCode(), this.result);
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // Comparing getClass means a subclass instance never equals a plain
            // TemplateDownloadResult.
            if (obj == null || getClass() != obj.getClass() || !super.equals(obj)) {
                return false;
            }
            TemplateDownloadResult other = (TemplateDownloadResult) obj;
            return Objects.equals(this.result, other.result);
        }

        public TemplateUnion getResult() {
            return this.result;
        }

        public void setResult(TemplateUnion result) {
            this.result = result;
        }
    }
}
