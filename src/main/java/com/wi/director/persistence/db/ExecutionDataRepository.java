/*
 * Stores and reads per-job execution rows (JobRecord) in a greenDAO database. Each row holds one
 * step state, field value, not-applicable or hidden flag, or step-group flag, keyed by client job
 * id, job base step id, an optional field id and a state type code. Incoming snippets flow through
 * buildChangeSet into the mark* and apply* methods, which replace older rows unless a dirty
 * (unsent local) row exists and force is off. Local edits enter through replaceExecutionData as
 * dirty rows, and endExecution later marks them synced. JobStepConverter turns rows back into
 * snippets for upload, and addToStatusMap folds rows into per-step JobState maps; several methods
 * assert they run off the main thread.
 */
package com.wi.director.persistence.db;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wi.director.DirectorApp;
import com.wi.director.account.AccountManager;
import com.wi.director.dao.generated.InternalExecutionDataDao;
import com.wi.director.persistence.JobSync;
import com.wi.director.ui.rn.dynamiclist.domain.DynamicListSelection;

import app.director.database.DaoSession;
import app.director.database.FileEntry;
import app.director.database.JobRecord;

import app.document.Document;

import app.jobs.ExecutionSnippet;
import app.jobs.FieldExecutionData;
import app.jobs.StepExecutionData;
import app.jobs.StepGroupExecutionData;

import logger.SdkLogger;

import app.mapping.RecordMapper;

import api.error.NumberValue;

import app.model.DocumentChange;
import app.model.ExecutionData;
import app.model.FieldType;
import app.model.MeasurementValue;
import app.model.PhotoValue;

import org.greenrobot.greendao.query.QueryBuilder;


import app.jobs2.DocumentsManagerImpl;
import app.jobs2.JobManager;
import app.jobs2.JobStore;
import app.jobs2.StepStateManager;

import state.JobState;
import state.StepRecords;

import sync.IntegrationSync;

import app.thread.MainThreadGuard;

import app.util2.StringUtils;

import api.error.NumberValue;
import api.error.SelectedListValues;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class ExecutionDataRepository
{
    /**
     * Shared logger for the static helpers and the nested converter, reached through getLogger().
     */
    private static final SdkLogger LOG = new SdkLogger(ExecutionDataRepository.class);

    /**
     * Stores an incoming step not-applicable flag. When the latest row of that state is dirty and
     * force is off, the local change wins and false is returned. Otherwise every clean row of the
     * state is deleted, the dirty one too when forced, and a fresh clean row is inserted. Unlike
     * markStepCompleted and markStepHidden, it does not compare the incoming flag with the stored
     * one, so any call that gets past the dirty check writes a row and returns true.
     */
    public static boolean markStepNotApplicable(@NonNull final DaoSession daoSession, @NonNull final String jobClientId,
                                               final StepExecutionData step, final boolean _force)
    {
        final JobRecord na = findNotApplicableStep(daoSession, jobClientId, step.jobBaseStepId);
        if (null != na)
        {
            if (na.isDirty() && !_force)
            {
                return false;
            }
            // Clean rows are removed in one transaction; loadCleanExecutionData never returns the
            // dirty row, so that one is deleted on its own below, which only happens when forced.
            final List<JobRecord> prev = loadCleanExecutionData(daoSession,
                    jobClientId, step.jobBaseStepId, null, StepState.STEP_NOT_APPLICABLE);
            if (!prev.isEmpty())
            {
                daoSession.executionDataDao().deleteInTx(prev);
            }
            if (na.isDirty())
            {
                daoSession.executionDataDao().delete(na);
            }
        }
        // The stored value carries the flag, who set it and when, and the user's elapsed duration
        // from the snippet.
        com.wi.director.persistence.db.ExecutionData updated = com.wi.director.persistence.db.ExecutionData.stepNotApplicable(step.isIsNotApplicable(),
                step.getIsNotApplicableLastUpdatedById(), step.getIsNotApplicableLastUpdatedAt(), step.getElapsedDurationUser());
        // The new row is clean because it mirrors incoming data, and it keeps the snippet's seqId,
        // deviceId and deviceSeqId so toJobItem can send them back unchanged.
        JobRecord er = createExecutionData(jobClientId, step.stepId,
                step.jobBaseStepId, null, updated,
                step.getSeqId(), step.getDeviceId(),
                step.getDeviceSeqId(), false);
        daoSession.insert(er);
        return true;
    }

    /**
     * Builds a paused-state value from the step's last updater, update time and elapsed duration,
     * then hands it to applyStepState.
     */
    public static boolean markStepPaused(@NonNull final DaoSession daoSession, @NonNull final String jobClientId,
                                        final StepExecutionData step, final boolean _force)
    {
        com.wi.director.persistence.db.ExecutionData updated = com.wi.director.persistence.db.ExecutionData.stepPaused(step.getLastUpdatedById(),
                step.getLastUpdatedAt(), step.getElapsedDurationUser());
        return applyStepState(daoSession, jobClientId, step, updated, _force);
    }

    /**
     * Same as markStepPaused but records a resumed state.
     */
    public static boolean markStepResumed(@NonNull final DaoSession daoSession, @NonNull final String jobClientId,
                                         final StepExecutionData step, final boolean _force)
    {
        com.wi.director.persistence.db.ExecutionData updated = com.wi.director.persistence.db.ExecutionData.stepResumed(step.getLastUpdatedById(),
                step.getLastUpdatedAt(), step.getElapsedDurationUser());
        return applyStepState(daoSession, jobClientId, step, updated, _force);
    }

    /**
     * Same pattern for the started state; unlike pause and resume, no elapsed duration is stored.
     */
    public static boolean markStepStarted(@NonNull final DaoSession daoSession, @NonNull final String jobClientId,
                                         final StepExecutionData step, final boolean _force)
    {
        com.wi.director.persistence.db.ExecutionData updated = com.wi.director.persistence.db.ExecutionData.stepStarted(step.getLastUpdatedById(),
                step.getLastUpdatedAt());
        return applyStepState(daoSession, jobClientId, step, updated, _force);
    }

    /**
     * Shared write path for started, paused and resumed states. The lookup matches only rows
     * written by the user in updated, so rows of the same state by another user stay. Example:
     * user A has a dirty paused row and a pause by A arrives without force, so it returns false. A
     * pause by user B finds no B row and simply inserts a new row, leaving A's rows in place.
     */
    private static boolean applyStepState(@NonNull final DaoSession daoSession, @NonNull final String jobClientId,
                                         final StepExecutionData step, @NonNull final com.wi.director.persistence.db.ExecutionData updated,
                                         final boolean _force)
    {
        final StepState state = updated.getState();
        final JobRecord match = findMatchingValueExecutionData(daoSession,
                jobClientId, step.getJobBaseStepId(),
                updated.getUpdatedBy(), state);
        if (null != match)
        {
            if (match.isDirty() && !_force)
            {
                return false;
            }
            // The clean rows removed here are those of this state on the step whose updater is the
            // step's last updater.
            final List<JobRecord> matches = loadMatchingExecutionData(daoSession,
                    jobClientId, step.getJobBaseStepId(),
                    step.getLastUpdatedById(), state);
            if (!matches.isEmpty())
            {
                daoSession.executionDataDao().deleteInTx(matches);
            }
            if (match.isDirty())
            {
                daoSession.executionDataDao().delete(match);
            }
        }
        // The replacement row is inserted clean with the snippet's sequence and device values.
        final JobRecord er = createExecutionData(jobClientId, step.getStepId(), step.getJobBaseStepId(),
                null, updated, step.getSeqId(), step.getDeviceId(),
                step.getDeviceSeqId(), false);
        daoSession.insert(er);
        return true;
    }

    /**
     * Tells whether a payload is backed by a stored file. Null data and a payload with no set
     * field both give false. PHOTO is logged as invalid and treated as not a file, while
     * PHOTO_VALUE and DOCUMENT_CHANGE count as file types here.
     */
    public static boolean isFileType(@Nullable final ExecutionData _data)
    {
        if (null == _data)
        {
            return false;
        }
        if (null == _data.getSetField())
        {
            return false;
        }
        // The cast relies on getSetField returning the ExecutionDataType enum constant of the set
        // field.
        switch ((ExecutionData.ExecutionDataType) _data.getSetField())
        {
            case PHOTO:
                getLogger().warn("Invalid ExecutionData type: Type PHOTO");
                return false;
            case FILE:
            case SIGNATURE:
            case AUDIO:
            case VIDEO:
            case PHOTO_VALUE:
            case DOCUMENT_CHANGE:
                return true;   // File types
            default:
                return false;
        }
    }

    /**
     * Only data rows with a non-null payload are checked; state and flag rows always give false.
     */
    public static boolean isFileValue(@NonNull final com.wi.director.persistence.db.ExecutionData _data)
    {
        if (_data.isData() && (null != _data.getData()))
        {
            ExecutionData eData = _data.getData();
            return isFileType(eData);
        }
        else
        {
            return false;
        }
    }

    /**
     * True only when the row's value is a step-complete marker and its complete flag is set; a row
     * recording "not complete" gives false. markStepCompleted compares this with the incoming flag
     * to skip writes that change nothing.
     */
    public static boolean hasCompletedFlags(final JobRecord job)
    {
        return (null != job) && (null != job.getValue()) &&
                (job.getValue().isStepComplete() && job.getValue().isComplete());
    }

    /**
     * Hidden counterpart of hasCompletedFlags: both the step-hidden marker and the hidden flag
     * must be true.
     */
    public static boolean hasHiddenFlags(final JobRecord job)
    {
        return (null != job) && (null != job.getValue()) &&
                (job.getValue().isStepHidden() && job.getValue().isHidden());
    }

    /**
     * Marks a row as synced. Its seqId becomes _ms and its dirty flag is cleared, so dirty queries
     * such as getDirtyExecutionData and collectDirtyIds no longer return it. A null row is
     * ignored, and the call must be made off the main thread.
     */
    public static void endExecution(@NonNull final DaoSession daoSession,
                                    JobRecord result, final long _ms)
    {
        MainThreadGuard.assertNotMainThread();
        if (null != result)
        {
            result.setSeqId(_ms);
            result.setDirty(false);
            // A document-change payload is cleared before saving; other payload kinds keep their
            // value.
            if ((null != result.getValue()) && (null != result.getValue().getData()) &&
                    result.getValue().getData().isDocumentChange())
            {
                result.getValue().clearDocumentChange();
            }
            daoSession.update(result);
        }
    }

    /**
     * Picks a MIME type from the payload's data type. PHOTO_VALUE gives a JPEG type only for Photo
     * fields, so the null field type that toJobItem passes through createUploadedFile yields null
     * for it. PHOTO is logged and, like any type without a case, ends in null.
     */
    public static String getMimeType(@Nullable final ExecutionData executionData,
                                     final FieldType fieldType)
    {
        if (executionData != null)
        {
            switch ((ExecutionData.ExecutionDataType) executionData.getSetField())
            {
                case PHOTO_VALUE:
                {
                    if (fieldType == FieldType.Photo)
                    {
                        return "image/jpeg";
                    }
                    else
                    {
                        return null;
                    }
                }
                case FILE:
                {
                    return "application/pdf";
                }
                case SIGNATURE:
                {
                    return "image/jpeg";
                }
                case AUDIO:
                {
                    return "audio/mp3";
                }
                case VIDEO:
                {
                    return "video/mp4";
                }
                case PHOTO:
                {
                    getLogger().warn("Invalid ExecutionData type: Type PHOTO");
                    break;
                }
            }
        }
        return null;
    }


    /**
     * Builds an unsaved row. The createdDate, _createdBy and changedDate arguments become seqId,
     * deviceId and deviceSeqId. The id is left null so the insert assigns one, and the error count
     * starts at zero.
     */
    public static JobRecord createExecutionData(@NonNull String clientId, @NonNull String stepId,
                                                @NonNull String jobBaseStepRecordId, String fieldId,
                                                @NonNull final com.wi.director.persistence.db.ExecutionData value, final long createdDate,
                                                final String _createdBy, final long changedDate,
                                                final boolean _isDirty)
    {
        final JobRecord er = new JobRecord();
        er.setClientJobId(clientId);
        er.setStepId(stepId);
        er.setJobBaseStepId(jobBaseStepRecordId);
        er.setFieldId(fieldId);
        er.setValue(value);
        er.setDirty(_isDirty);
        er.setErrorCount(0);
        er.setId(null);
        er.setSeqId(createdDate);
        er.setDeviceId(_createdBy);
        er.setDeviceSeqId(changedDate);
        // Updated is the current wall-clock time. findLatestExecutionData and
        // loadCleanExecutionData sort on it, so the most recently written row counts as the
        // latest.
        er.setUpdated(System.currentTimeMillis());
        // The type column copies the value's state; buildQuery filters on this code, so it must
        // match the value it describes.
        er.setType(value.getState());
        return er;
    }

    /**
     * Returns every dirty row across all jobs, in no set order.
     */
    @NonNull
    public static List<JobRecord> getDirtyExecutionData(@NonNull final DaoSession daoSession)
    {
        QueryBuilder<JobRecord> qb = daoSession.executionDataDao().queryBuilder();
        qb.where(InternalExecutionDataDao.Properties.Dirty.eq(true));
        return qb.build().list();
    }

    /**
     * Loads all rows of a job, or only those whose JobBaseStepId equals stepId when one is given,
     * and folds each into the map keyed by job base step id, passing the signed-in user's id for
     * the per-user filter in addToStatusMap.
     */
    private static void addResultsForJobStep(@NonNull final DaoSession daoSession,
                                            @NonNull final String jobClientId, final String stepId,
                                            @NonNull final Map<String, JobState> jobStateByClientId)
    {
        QueryBuilder<JobRecord> qb = daoSession.executionDataDao().queryBuilder().where(
                InternalExecutionDataDao.Properties.ClientJobId.eq(jobClientId));
        if (null != stepId)
        {
            qb.where(InternalExecutionDataDao.Properties.JobBaseStepId.eq(stepId));
        }
        final List<JobRecord> records = qb.list();
        for (JobRecord er : records)
        {
            addToStatusMap(jobStateByClientId, er.getJobBaseStepId(),
                    er.getFieldId(), er.getValue(), AccountManager.getInstance().getUserId());
        }
    }

    /**
     * Whole-job variant; unlike addResultsForStep it does not assert it runs off the main thread.
     */
    public static void addResultsForJob(@NonNull final DaoSession daoSession,
                                        @NonNull final String jobClientId,
                                        @NonNull final Map<String, JobState> jobStateByClientId)
    {
        addResultsForJobStep(daoSession, jobClientId,
                null, jobStateByClientId);
    }

    /**
     * Single-step variant; stepId is matched against the job base step id column.
     */
    public static void addResultsForStep(@NonNull final DaoSession daoSession,
                                         @NonNull final String jobClientId, final String stepId,
                                         @NonNull final Map<String, JobState> jobStateByClientId)
    {
        MainThreadGuard.assertNotMainThread();
        addResultsForJobStep(daoSession, jobClientId,
                stepId, jobStateByClientId);
    }

    /**
     * Records a local edit as a dirty row and returns it so the caller can later pass it to
     * endExecution. The latest row with the same job, step, field and state is deleted first,
     * except when forced on a step-level row with a null field id, where the old row stays.
     * Example: saving field F's text twice deletes the first dirty row and inserts a second one.
     */
    public static JobRecord replaceExecutionData(@NonNull final DaoSession daoSession,
                                                 final String clientJobId, @NonNull String stepId,
                                                 @NonNull String jobBaseStepRecordId,
                                                 String fieldId, @NonNull final com.wi.director.persistence.db.ExecutionData value,
                                                 final boolean _force)
    {
        MainThreadGuard.assertNotMainThread();
        JobRecord existingJobRecord = findLatestExecutionData(daoSession,
                clientJobId, jobBaseStepRecordId, fieldId, value.getState());
        if (null != existingJobRecord)
        {
            // Deletes when not forced, or when forced on a field-level row; only a forced
            // step-level call keeps the old row.
            if (!_force || (existingJobRecord.getFieldId() != null))
            {
                daoSession.executionDataDao().delete(existingJobRecord);
            }
        }
        // Zero sequence values and the session id as device id mark the row as local and unsent;
        // toJobItem later uses its row id as the device sequence.
        JobRecord result = createExecutionData(clientJobId,
                stepId, jobBaseStepRecordId, fieldId, value, 0,
                AccountManager.getInstance().getSessionId(), 0, true);
        daoSession.executionDataDao().insert(result);

        return result;
    }

    /**
     * Only Photo fields accept a document change. The result is a new DocumentChange holding the
     * same added and removed id lists; any other type throws a RuntimeException.
     */
    public static ExecutionData fromDocumentChange(@NonNull final FieldType type,
                                                   @NonNull final DocumentChange value)
    {
        switch (type)
        {
            case Photo:
                DocumentChange change = new DocumentChange();
                change.setAddedIds(value.addedIds);
                change.setRemovedIds(value.removedIds);
                return ExecutionData.documentChange(change);
            default:
                throw new RuntimeException("Invalid type: " + type);
        }
    }

    /**
     * Only Number fields accept a measurement; other types throw.
     */
    public static ExecutionData toNumberExecutionData(@NonNull final FieldType type,
                                                      @NonNull final MeasurementValue value)
    {
        switch (type)
        {
            case Number:
                return ExecutionData.measurementValue(value);
            default:
                throw new RuntimeException("Invalid type: " + type);
        }
    }

    /**
     * Turns a single string into a payload for the given field type; unlisted types throw a
     * RuntimeException. Date and DateTime parse the string as a long, so non-numeric text throws
     * NumberFormatException. MultiSelectList becomes a one-item selection and Photo a single key.
     */
    public static ExecutionData fromStringValue(@NonNull final FieldType type,
                                                @NonNull final String value)
    {
        switch (type)
        {
            case Text:
                return ExecutionData.textValue(value);
            case Video:
                return ExecutionData.video(value);
            case Signature:
                return ExecutionData.signature(value);
            case File:
                return ExecutionData.file(value);
            case Audio:
                return ExecutionData.audio(value);
            case YesNo:
                // Boolean.parseBoolean gives true only for "true" in any letter case; "yes" or "1"
                // give false.
                return ExecutionData.booleanValue(Boolean.parseBoolean(value));
            case Date:
                return ExecutionData.dateTimeValue(Long.parseLong(value));
            case Number:
                // parseNumber returns null for an empty string, so this case can return null
                // instead of a payload.
                return parseNumber(value);
            case List:
                return ExecutionData.choiceValue(value);
            case MultiSelectList:
                // A single value becomes a selection of one; fromMultiSelectSet handles several.
                SelectedListValues listValues = new SelectedListValues();
                listValues.addValue(value);
                return ExecutionData.listValue(listValues);
            case DynamicList:
                return ExecutionData
                        .dynamicList(DynamicListSelection.toSelectedDynamicListOptions(value));
            case DateTime:
                return ExecutionData.dateTimeValue(Long.parseLong(value));
            case Photo:
                PhotoValue photoValue = new PhotoValue();
                photoValue.setKey(value);
                return ExecutionData.photoValue(photoValue);
            case Link:
                return ExecutionData.linkValue(value);
            default:
                throw new RuntimeException("Invalid type: " + type);
        }
    }

    /**
     * Photo fields with several keys; the list is set as the photo value's keys, and other types
     * throw.
     */
    public static ExecutionData fromPhotoList(@NonNull final FieldType type,
                                              @NonNull final List<String> value)
    {
        switch (type)
        {
            case Photo:
                PhotoValue photoValue = new PhotoValue();
                photoValue.setKeys(value);
                return ExecutionData.photoValue(photoValue);
            default:
                throw new RuntimeException("Invalid type: " + type);
        }
    }

    /**
     * MultiSelectList fields with a whole set of selected values; other types throw.
     */
    public static ExecutionData fromMultiSelectSet(@NonNull final FieldType type,
                                                   @NonNull final Set<String> value)
    {
        switch (type)
        {
            case MultiSelectList:
                SelectedListValues values = new SelectedListValues();
                values.setValues(value);
                return ExecutionData.listValue(values);
            default:
                throw new RuntimeException("Invalid type: " + type);
        }
    }

    /**
     * Returns null when either argument is null or the type is anything but MEASUREMENT_VALUE.
     */
    @Nullable
    static ExecutionData fromUnitNumber(@Nullable final ExecutionData.ExecutionDataType type,
                                        @Nullable final MeasurementValue value)
    {
        if ((null != type) && (null != value))
        {
            switch (type)
            {
                case MEASUREMENT_VALUE:
                    return toNumberExecutionData(FieldType.Number, value);
                default:
                    break;
            }
        }
        return null;
    }

    /**
     * Rebuilds a payload from a stored data type and its string form by mapping the data type to
     * the field type that fromStringValue expects. NUMBER and PRECISE_NUMBER both go through
     * parseNumber, and DATE_TIME_VALUE uses the Date parse. Null arguments, PHOTO (after a
     * warning) and types with no case, such as MEASUREMENT_VALUE or DOCUMENT_CHANGE, give null.
     */
    @Nullable
    static ExecutionData fromTypedString(@Nullable final ExecutionData.ExecutionDataType type,
                                         @Nullable final String value)
    {
        if ((null != type) && (null != value))
        {
            switch (type)
            {
                case FILE:
                    return fromStringValue(FieldType.File, value);
                case SIGNATURE:
                    return fromStringValue(FieldType.Signature, value);
                case AUDIO:
                    return fromStringValue(FieldType.Audio, value);
                case VIDEO:
                    return fromStringValue(FieldType.Video, value);
                case LINK_VALUE:
                    return fromStringValue(FieldType.Link, value);
                case TEXT_VALUE:
                    return fromStringValue(FieldType.Text, value);
                case NUMBER:
                    return fromStringValue(FieldType.Number, value);
                case DATE_TIME_VALUE:
                    return fromStringValue(FieldType.Date, value);
                case BOOLEAN_VALUE:
                    return fromStringValue(FieldType.YesNo, value);
                case PHOTO_VALUE:
                    return fromStringValue(FieldType.Photo, value);
                case CHOICE_VALUE:
                    return fromStringValue(FieldType.List, value);
                case LIST_VALUE:
                    return fromStringValue(FieldType.MultiSelectList, value);
                case DYNAMIC_LIST:
                    return fromStringValue(FieldType.DynamicList, value);
                case PHOTO:
                {
                    getLogger().warn("Invalid ExecutionData type: Type PHOTO");
                    break;
                }
                case PRECISE_NUMBER:
                {
                    return fromStringValue(FieldType.Number, value);
                }
            }
        }
        return null;
    }

    /**
     * Only PHOTO_VALUE with a non-null key list yields a payload; every other case gives null.
     */
    @Nullable
    public static ExecutionData fromDocumentsList(@Nullable final ExecutionData.ExecutionDataType type,
                                                  @Nullable final List<String> value)
    {
        if ((null != type) && (null != value))
        {
            switch (type)
            {
                case PHOTO_VALUE:
                    return fromPhotoList(FieldType.Photo, value);
                default:
                    break;
            }
        }
        return null;
    }

    /**
     * Only LIST_VALUE with a non-null set yields a payload; every other case gives null.
     */
    @Nullable
    static ExecutionData fromSelectedValuesSet(@Nullable final ExecutionData.ExecutionDataType type,
                                               @Nullable final Set<String> value)
    {
        if ((null != type) && (null != value))
        {
            switch (type)
            {
                case LIST_VALUE:
                    return fromMultiSelectSet(FieldType.MultiSelectList, value);
                default:
                    break;
            }
        }
        return null;
    }

    /**
     * Accessor used by the static helpers and JobStepConverter so they log through the same
     * instance.
     */
    static SdkLogger getLogger()
    {
        return LOG;
    }

    /**
     * Converts stored rows into upload snippets. It keeps no state of its own; instances come from
     * newConverter or getChangeFactory.
     */
    public static class JobStepConverter
    {
        /**
         * For a file-typed payload, makes sure a FileEntry exists for its key and returns the
         * Document built from that entry; any other payload, including null, gives null. A missing
         * entry is created with the key as both key and local path, the derived MIME type, and the
         * client job id.
         */
        public static Document createUploadedFile(@NonNull final String clientJobId,
                                                  @Nullable final ExecutionData _executionData,
                                                  final boolean _isUploadedByFilesSync,
                                                  final FieldType parentFieldType)
        {
            if (isFileType(_executionData))
            {
                // The payload's field value, as a string, is the file key used both for the lookup
                // and for a new entry.
                final String fileKey = _executionData.getFieldValue().toString();
                final JobStore da = DocumentsManagerImpl.getInstance();
                FileEntry entry = da.getStepById(fileKey);
                if (null == entry)
                {
                    FileEntry created = new FileEntry();
                    created.setKey(fileKey);
                    created.setChecksum(getMimeType(_executionData, parentFieldType)); // the MIME_TYPE column
                    created.setLocalPath(fileKey);
                    created.setClientJobId(clientJobId);
                    // The entry returned by saveStep, not the local object, is what gets mapped to
                    // a Document.
                    entry = da.saveStep(created);
                }
                Document document = RecordMapper.fromApp().toTrackInfo(entry, _isUploadedByFilesSync);
                // Unless the upload is done by the files sync, the payload's field is rewritten to
                // the bare file key through the thrift field id of its current type.
                if (!_isUploadedByFilesSync)
                {
                    _executionData.setFieldValue(
                            ((ExecutionData.ExecutionDataType) _executionData.getSetField()).getThriftFieldId(), fileKey);
                }
                return document;
            }
            return null;
        }

        /**
         * Builds a step-group snippet. Conditional takes precedence over not-applicable, so only
         * one of them is filled; _stepId becomes the group id. Sequence and device values are
         * copied only when positive or non-empty, so zero and empty values stay unset on the
         * snippet.
         */
        private ExecutionSnippet buildFieldJob(@NonNull final JobRecord entry,
                                               @NonNull final String _stepId,
                                               @NonNull final String _jobStepId,
                                               final String deviceId,
                                               final long deviceSeqId, @NonNull final com.wi.director.persistence.db.ExecutionData value)
        {
            final StepGroupExecutionData ged = new StepGroupExecutionData();
            final ExecutionSnippet result = ExecutionSnippet.ofGroup(ged);
            ged.setJobBaseStepId(_jobStepId);
            ged.setStepGroupId(_stepId);
            if (value.isStepGroupConditional())
            {
                ged.setConditionalIsYes(value.isConditional());
                ged.setConditionalLastUpdatedAt(value.getUpdatedAt());
                ged.setConditionalLastUpdatedById(value.getUpdatedBy());
            }
            else if (value.isStepGroupNotApplicable())
            {
                ged.setIsNotApplicable(value.isNotApplicable());
                ged.setIsNotApplicableLastUpdatedAt(value.getUpdatedAt());
                ged.setIsNotApplicableLastUpdatedById(value.getUpdatedBy());
            }
            if (entry.getSeqId() > 0)
            {
                ged.setSeqId(entry.getSeqId());
            }
            if (StringUtils.isNotEmpty(deviceId))
            {
                ged.setDeviceId(deviceId);
            }
            if (deviceSeqId > 0)
            {
                ged.setDeviceSeqId(deviceSeqId);
            }
            return result;
        }

        /**
         * Turns one row into a snippet. Step-group rows go to buildFieldJob. Other rows become a
         * StepExecutionData filled from the first matching kind, checked in this order:
         * not-applicable, hidden, complete, started/resumed/paused, data, then field
         * not-applicable or hidden. A row matching none still yields a step snippet that carries
         * only ids and sequence values.
         */
        @NonNull
        public ExecutionSnippet toJobItem(@NonNull final JobRecord entry, final boolean _isUploadedByFilesSync)
        {
            ExecutionSnippet result = null;
            final String stepId = entry.getStepId();
            final String jobStepId = entry.getJobBaseStepId();
            final String fieldId = entry.getFieldId();
            final String deviceId = entry.getDeviceId();
            // Chooses the device sequence: a positive seqId wins. Otherwise a row with an empty
            // device id or this session's id uses its local row id. Example: seqId 0, deviceId
            // equal to the session id and id 42 gives 42. A row from another device with seqId 0
            // keeps its stored deviceSeqId.
            long deviceSeqId = entry.getDeviceSeqId();
            if (entry.getSeqId() > 0)
            {
                deviceSeqId = entry.getSeqId();
            }
            else if (TextUtils.isEmpty(deviceId) || deviceId.equals(AccountManager.getInstance().getSessionId()))
            {
                if (null != entry.getId())
                {
                    deviceSeqId = entry.getId();
                }
            }
            final com.wi.director.persistence.db.ExecutionData value = entry.getValue();
            if (!value.isStepGroupConditional() && !value.isStepGroupNotApplicable())
            {
                final StepExecutionData sed = new StepExecutionData();
                result = ExecutionSnippet.ofStep(sed);
                sed.setStepId(stepId);
                sed.setJobBaseStepId(jobStepId);
                if (entry.getSeqId() > 0)
                {
                    sed.setSeqId(entry.getSeqId());
                }
                if (StringUtils.isNotEmpty(deviceId))
                {
                    sed.setDeviceId(deviceId);
                }
                if (deviceSeqId > 0)
                {
                    sed.setDeviceSeqId(deviceSeqId);
                }
                if (value.isStepNotApplicable())
                {
                    sed.setIsNotApplicable(value.isNotApplicable());
                    sed.setIsNotApplicableLastUpdatedAt(value.getUpdatedAt());
                    sed.setIsNotApplicableLastUpdatedById(value.getUpdatedBy());
                }
                else if (value.isStepHidden())
                {
                    sed.setHidden(value.isHidden());
                }
                else if (value.isStepComplete())
                {
                    sed.setIsComplete(value.isComplete());
                    sed.setIsCompleteLastUpdatedAt(value.getUpdatedAt());
                    sed.setIsCompleteLastUpdatedById(value.getUpdatedBy());
                }
                else if (value.isStepStarted() || value.isStepResumed() || value.isStepPaused())
                {
                    // The three start-type states are checked again only to pick which StepState
                    // to send; the update time and updater are shared.
                    if (value.isStepStarted())
                    {
                        sed.setState(app.jobs.StepState.STARTED);
                    }
                    else if (value.isStepResumed())
                    {
                        sed.setState(app.jobs.StepState.RESUMED);
                    }
                    else if (value.isStepPaused())
                    {
                        sed.setState(app.jobs.StepState.PAUSED);
                    }
                    sed.setLastUpdatedAt(value.getUpdatedAt());
                    sed.setLastUpdatedById(value.getUpdatedBy());
                }
                else if (value.isData())
                {
                    // A data row becomes one FieldExecutionData under the step, carrying the
                    // payload, updater, time and sequence values.
                    FieldExecutionData fed = new FieldExecutionData();
                    sed.jobBaseStepId = jobStepId;
                    sed.stepId = stepId;
                    fed.fieldId = fieldId;
                    ExecutionData execData = null == value.getData() ? null :
                            new ExecutionData(value.getData());
                    // A measurement without a unit is still sent; the warning lists the job, step,
                    // job step and field ids.
                    if ((null != execData) && execData.isMeasurementValue() && !execData.getMeasurementValue().hasUnit())
                    {
                        getLogger().warn("Unit Number with without unit: jobId [" + entry.getClientJobId() +
                                "] stepId [" + stepId + "] jobStepId[" + jobStepId +
                                "] fieldId [" + fieldId + "]");
                    }
                    // The field object is attached before it is filled, so the values set below
                    // are part of the returned snippet.
                    sed.addToFieldExecutionData(fed);
                    fed.execData = execData;
                    fed.setLastUpdatedAt(value.getUpdatedAt());
                    fed.setLastUpdatedById(value.getUpdatedBy());
                    if (entry.getSeqId() > 0)
                    {
                        fed.setSeqId(entry.getSeqId());
                    }
                    if (StringUtils.isNotEmpty(deviceId))
                    {
                        fed.setDeviceId(deviceId);
                    }
                    if (deviceSeqId > 0)
                    {
                        fed.setDeviceSeqId(deviceSeqId);
                    }
                    // Photo values get no document. A document change is rebuilt, using an empty
                    // one when it is missing. Any other payload goes through createUploadedFile,
                    // which gives null for non-file types.
                    if ((null == value.getData()) || !value.getData().isPhotoValue())
                    {
                        if ((null != value.getData()) && value.getData().isDocumentChange())
                        {
                            final DocumentChange change = value.getData().getDocumentChange();
                            fed.execData = ExecutionData.documentChange(null == change ? new DocumentChange() : change);
                        }
                        else
                        {
                            fed.document = createUploadedFile(entry.getClientJobId(),
                                    execData, _isUploadedByFilesSync, null);
                        }
                    }
                }
                else if (value.isFieldNotApplicable() || value.isFieldHidden())
                {
                    // Field not-applicable and hidden rows carry only their flag; a not-applicable
                    // row also carries who set it and when.
                    FieldExecutionData fed = new FieldExecutionData();
                    sed.jobBaseStepId = jobStepId;
                    sed.stepId = stepId;
                    fed.fieldId = fieldId;
                    sed.addToFieldExecutionData(fed);
                    if (value.isFieldNotApplicable())
                    {
                        fed.setIsNotApplicableLastUpdatedAt(value.getUpdatedAt());
                        fed.setIsNotApplicableLastUpdatedById(value.getUpdatedBy());
                        fed.setIsNotApplicable(value.isNotApplicable());
                    }
                    else if (value.isFieldHidden())
                    {
                        fed.setHidden(value.isHidden());
                    }
                    if (entry.getSeqId() > 0)
                    {
                        fed.setSeqId(entry.getSeqId());
                    }
                    if (StringUtils.isNotEmpty(deviceId))
                    {
                        fed.setDeviceId(deviceId);
                    }
                    if (deviceSeqId > 0)
                    {
                        fed.setDeviceSeqId(deviceSeqId);
                    }
                }
            }
            else
            {
                result = buildFieldJob(entry, stepId, jobStepId, deviceId, deviceSeqId, value);
            }
            return result;
        }

    }

    /**
     * Loads the job's dirty rows, drops from the list those whose updater differs from userId,
     * then deletes what is left. The rows deleted are therefore the dirty rows written by userId.
     * Example: dirty rows by users U and V with userId U delete only U's rows. userId must not be
     * null.
     */
    public static void deleteDirtyExcept(@NonNull final DaoSession daoSession, @NonNull String jobClientId, final String userId)
    {
        QueryBuilder<JobRecord> qb = daoSession.executionDataDao().queryBuilder();
        qb.where(InternalExecutionDataDao.Properties.Dirty.eq(true),
                InternalExecutionDataDao.Properties.ClientJobId.eq(jobClientId));
        List<JobRecord> remove = qb.build().list();
        for (Iterator<JobRecord> i = remove.iterator(); i.hasNext();)
        {
            JobRecord current = i.next();
            if (!userId.equals(current.getValue().getUpdatedBy()))
            {
                i.remove();
            }
        }
        daoSession.executionDataDao().deleteInTx(remove);
    }

    /**
     * Single-job wrapper around deleteByClientJobIds.
     */
    public static void deleteByClientJobId(@NonNull final DaoSession daoSession,
                                           @NonNull final String jobClientId)
    {
        final Set<String> ids = new HashSet<>();
        ids.add(jobClientId);
        deleteByClientJobIds(daoSession, ids);
    }

    /**
     * Runs one bulk SQL delete. greenDAO's executeDeleteWithoutDetachingEntities leaves entities
     * already cached in the session in place.
     */
    public static void deleteByClientJobIds(@NonNull final DaoSession daoSession,
                                            @NonNull final Set<String> jobClientIds)
    {
        daoSession.executionDataDao().queryBuilder()
                .where(InternalExecutionDataDao.Properties.ClientJobId.in(jobClientIds))
                .buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * Clean rows of one state on a step, oldest first by Updated and then by id. A null or empty
     * field id matches every field.
     */
    @NonNull
    public static List<JobRecord> loadCleanExecutionData(@NonNull final DaoSession daoSession,
                                                         @NonNull String jobClientId, @NonNull String jobBaseStepRecordId,
                                                         final String _fieldId, @NonNull final StepState state)
    {
        QueryBuilder<JobRecord> qb = buildQuery(daoSession, jobClientId,
                jobBaseStepRecordId, _fieldId, state);
        qb.where(InternalExecutionDataDao.Properties.Dirty.eq(false));
        qb.orderAsc(InternalExecutionDataDao.Properties.Updated, InternalExecutionDataDao.Properties.Id);
        return qb.list();
    }

    /**
     * Dirty rows whose type is not INTEGRATION_RESPONSE, oldest first, limited to one job when
     * clientId is non-empty. forCurrentThread binds the greenDAO query to the calling thread.
     */
    @NonNull
    public static List<JobRecord> loadPendingIntegrationResponses(@Nullable final String clientId,
                                                                  @NonNull final DaoSession daoSession)
    {
        final QueryBuilder<JobRecord> qb = queryDirtyIntegrationResponses(daoSession);
        if (!TextUtils.isEmpty(clientId))
        {
            qb.where(InternalExecutionDataDao.Properties.ClientJobId.eq(clientId));
        }
        return qb.orderAsc(InternalExecutionDataDao.Properties.Updated)
                .build().forCurrentThread().list();
    }

    /**
     * Newest row of a state by Updated, or null when none exists. With a null or empty field id
     * any field of the step can match; rows sharing an Updated value have no defined order.
     */
    public static JobRecord findLatestExecutionData(@NonNull final DaoSession daoSession,
                                                    @NonNull String clientId, @NonNull String jobBaseStepRecordId,
                                                    String fieldId, @NonNull final StepState state)
    {
        QueryBuilder<JobRecord> qb = buildQuery(daoSession, clientId, jobBaseStepRecordId,
                fieldId, state);
        qb.orderDesc(InternalExecutionDataDao.Properties.Updated); // Sort desc
        final List<JobRecord> prev = qb.limit(1).list();
        return (null == prev) || (prev.size() == 0) ?
                null : prev.get(0);
    }

    /**
     * Base filter on job, job base step and state code. The field filter is added only for a
     * non-empty field id, so callers pass null for step-level lookups.
     */
    private static QueryBuilder<JobRecord> buildQuery(@NonNull final DaoSession daoSession,
                                                      @NonNull final String clientJobId, @NonNull final String jobBaseStepRecordId,
                                                      final String fieldId, @NonNull final StepState state)
    {
        final QueryBuilder<JobRecord> result = daoSession.executionDataDao().queryBuilder()
                .where(InternalExecutionDataDao.Properties.ClientJobId.eq(clientJobId),
                InternalExecutionDataDao.Properties.JobBaseStepId.eq(jobBaseStepRecordId),
                InternalExecutionDataDao.Properties.Type.eq(state.code));
        if (StringUtils.isNotEmpty(fieldId))
        {
            result.where(InternalExecutionDataDao.Properties.FieldId.eq(fieldId));
        }
        return result;
    }

    /**
     * Returns a fresh converter; it holds no state, so separate instances behave the same.
     */
    public static JobStepConverter newConverter()
    {
        return new JobStepConverter();
    }

    /**
     * Base query for dirty rows whose type code is not that of INTEGRATION_RESPONSE; asserts it
     * runs off the main thread.
     */
    @NonNull
    private static QueryBuilder<JobRecord> queryDirtyIntegrationResponses(@NonNull final DaoSession daoSession)
    {
        MainThreadGuard.assertNotMainThread();
        return daoSession.executionDataDao().queryBuilder()
                .where(InternalExecutionDataDao.Properties.Type.notEq(StepState.INTEGRATION_RESPONSE.code))
                .where(InternalExecutionDataDao.Properties.Dirty.eq(true));
    }

    /**
     * Collects the client job ids that have dirty rows, limited to rows updated by userId when one
     * is given; a null or empty userId takes every updater. Rows come sorted by job id so the
     * detail text groups by job before it is logged with the set.
     */
    @NonNull
    public static Set<String> collectDirtyIds(@NonNull final DaoSession daoSession,
                                              @Nullable final String userId, final boolean _isUploadedByFilesSync)
    {
        QueryBuilder<JobRecord> qb = daoSession.executionDataDao().queryBuilder().distinct();
        qb.where(InternalExecutionDataDao.Properties.Dirty.eq(true));
        qb.orderAsc(InternalExecutionDataDao.Properties.ClientJobId);
        final List<JobRecord> result = qb.build().list();
        final Set<String> ids = new HashSet<>();
        StringBuilder details = new StringBuilder();
        // The first row is compared against an empty id when its header is written.
        String lastId = "";
        for (JobRecord jr : result)
        {
            // Rows without a value are skipped, so they neither add a job id nor appear in the
            // details.
            if ((null != jr.getValue()) && (StringUtils.isEmpty(userId) || userId.equals(jr.getValue().getUpdatedBy())))
            {
                ids.add(jr.getClientJobId());
                appendDirtyRecord(details, lastId, jr);
                lastId = jr.getClientJobId();
            }
        }
        JobSync.logJobSet(ids, details,
                "with dirty job data", _isUploadedByFilesSync, userId);
        return ids;
    }

    /**
     * Clean rows of one state on a step, any field, filtered in memory to those whose updater
     * equals userId. Returns an empty list when nothing matches.
     */
    public static List<JobRecord> loadMatchingExecutionData(@NonNull final DaoSession daoSession,
                                                            @NonNull final String clientJobId,
                                                            @NonNull final String jobBaseStepRecordId,
                                                            @NonNull final String userId, @NonNull final StepState state)
    {
        final QueryBuilder<JobRecord> qb = buildQuery(daoSession,
                clientJobId, jobBaseStepRecordId, null, state);
        qb.where(InternalExecutionDataDao.Properties.Dirty.eq(false));
        List<JobRecord> result = new ArrayList<>();
        final List<JobRecord> records = qb.list();
        for (JobRecord next : records)
        {
            if ((null != next) && (null != next.getValue()) && userId.equals(
                    next.getValue().getUpdatedBy()))
            {
                result.add(next);
            }
        }
        return result;
    }

    /**
     * Latest step-complete row of a step, or null; used by markStepCompleted.
     */
    static JobRecord findCompletedStep(@NonNull final DaoSession daoSession,
                                       @NonNull String jobClientId, @NonNull String jobBaseStepRecordId)
    {
        return findLatestExecutionData(daoSession, jobClientId,
                jobBaseStepRecordId, null, StepState.STEP_COMPLETE);
    }

    /**
     * Latest step-hidden row of a step, or null; used by markStepHidden.
     */
    public static JobRecord findHiddenStep(@NonNull final DaoSession daoSession,
                                           @NonNull String jobClientId, @NonNull String jobBaseStepRecordId)
    {
        return findLatestExecutionData(daoSession, jobClientId,
                jobBaseStepRecordId, null, StepState.STEP_HIDDEN);
    }

    /**
     * Latest step not-applicable row of a step, or null; used by markStepNotApplicable.
     */
    static JobRecord findNotApplicableStep(@NonNull final DaoSession daoSession,
                                           @NonNull String jobClientId, @NonNull String jobBaseStepRecordId)
    {
        return findLatestExecutionData(daoSession, jobClientId,
                jobBaseStepRecordId, null, StepState.STEP_NOT_APPLICABLE);
    }

    /**
     * Walks the state's rows newest first and returns the first one written by userId, or null
     * when none is. This lets applyStepState ignore rows of the same state by other users.
     */
    private static JobRecord findMatchingValueExecutionData(@NonNull final DaoSession daoSession,
                                                            @NonNull String jobClientId, @NonNull String jobBaseStepRecordId,
                                                            @NonNull final String userId, @NonNull final StepState state)
    {
        QueryBuilder<JobRecord> qb = buildQuery(daoSession,
                jobClientId, jobBaseStepRecordId, null, state);
        qb.orderDesc(InternalExecutionDataDao.Properties.Updated); // Sort desc
        final List<JobRecord> result = qb.list();
        for (JobRecord next : result)
        {
            if ((null != next) && (null != next.getValue()) && userId.equals(
                    next.getValue().getUpdatedBy()))
            {
                return next;
            }
        }
        return null;
    }

    /**
     * Same filter as loadPendingIntegrationResponses but fetches at most one row, giving true when
     * any such row exists.
     */
    public static boolean hasPendingIntegrationResponses(@Nullable final String clientId,
                                                         @NonNull final DaoSession daoSession)
    {
        QueryBuilder<JobRecord> qb = queryDirtyIntegrationResponses(daoSession);
        if (!TextUtils.isEmpty(clientId))
        {
            qb.where(InternalExecutionDataDao.Properties.ClientJobId.eq(clientId));
        }
        qb.orderAsc(InternalExecutionDataDao.Properties.Updated);
        qb.limit(1);
        return StringUtils.hasItems(qb.build().forCurrentThread().list());
    }

    /**
     * Folds one row into the per-step JobState map, creating the step's state on first use.
     * Step-level values are added under their state, except that started, paused, resumed and
     * unstarted count only when written by currentUserId. Field values always go into the field's
     * StepRecords.
     */
    public static void addToStatusMap(@NonNull Map<String, JobState> target,
                                      @NonNull final String jobBaseStepRecordId,
                                      final String fieldId, @NonNull final com.wi.director.persistence.db.ExecutionData _data,
                                      final String currentUserId)
    {
        JobState job = target.get(jobBaseStepRecordId);
        if (null == job)
        {
            job = new JobState();
            target.put(jobBaseStepRecordId, job);
        }
        // An empty or null field id marks a step-level row.
        if (TextUtils.isEmpty(fieldId))
        {
            final StepState state = _data.getState();
            // Start/pause/resume states only count for the current user
            if (state == StepState.STEP_STARTED ||
                    state == StepState.STEP_PAUSED ||
                    state == StepState.STEP_RESUMED ||
                    state == StepState.STEP_UNSTARTED)
            {
                // currentUserId must not be null on this path; a null updater on the value simply
                // fails the match.
                if (currentUserId.equals(_data.getUpdatedBy()))
                {
                    job.addStepValue(_data.getState(), _data);
                }
            }
            else
            {
                job.addStepValue(_data.getState(), _data);
            }
        }
        else
        {
            // Field records are created lazily, once per field id within a step.
            StepRecords field = job.getField(fieldId);
            if (null == field)
            {
                field = new StepRecords(fieldId);
                job.putField(fieldId, field);
            }
            field.addFieldValue(_data.getState(), _data);
        }
    }

    /**
     * Stores an incoming completion flag. It returns false without writing when the flag equals
     * the stored one, or when the stored row is dirty and force is off. Example: the stored row
     * says complete and the step says complete, so nothing is written. The stored row says not
     * complete and the step says complete, so clean rows are replaced and a clean row is inserted.
     */
    public static boolean markStepCompleted(@NonNull final DaoSession daoSession,
                                            @NonNull final String jobClientId,
                                            final StepExecutionData _step, final boolean _force)
    {
        final JobRecord existing = findCompletedStep(daoSession,
                jobClientId, _step.jobBaseStepId);
        if (null != existing)
        {
            // hasCompletedFlags is false both for a "not complete" row and for a row lacking the
            // marker, so an incoming false against such a row counts as already marked.
            if (_step.isIsComplete() == hasCompletedFlags(existing))
            {
                return false;   // Already marked
            }
            if (existing.isDirty() && !_force)
            {
                return false;
            }
            final List<JobRecord> prev = loadCleanExecutionData(daoSession, jobClientId,
                    _step.jobBaseStepId, null, StepState.STEP_COMPLETE);
            if (!prev.isEmpty())
            {
                daoSession.executionDataDao().deleteInTx(prev);
            }
            if (existing.isDirty())
            {
                daoSession.executionDataDao().delete(existing);
            }
        }
        // The new value takes the completion updater, time and the user's elapsed duration from
        // the snippet.
        com.wi.director.persistence.db.ExecutionData updated = com.wi.director.persistence.db.ExecutionData.stepComplete(_step.isIsComplete(),
                _step.getIsCompleteLastUpdatedById(), _step.getIsCompleteLastUpdatedAt(), _step.getElapsedDurationUser());
        JobRecord er = createExecutionData(jobClientId, _step.stepId, _step.jobBaseStepId,
                null, updated, _step.getSeqId(), _step.getDeviceId(), _step.getDeviceSeqId(), false);
        daoSession.insert(er);
        return true;
    }

    /**
     * Stores one field-level state. It returns false for a null field, for a state other than the
     * four handled, or when the latest row is dirty without force; integration-response rows never
     * block. For DATA it returns true without writing when the incoming file key or photo key list
     * equals the stored one. Older rows of the state are not deleted here, and the new row gets
     * the current time as Updated.
     */
    public static boolean applyFieldState(@NonNull final DaoSession daoSession,
                                          @NonNull final String jobClientId,
                                          final StepExecutionData _step,
                                          final FieldExecutionData _field,
                                          final boolean _force, final StepState fieldState)
    {
        if (null != _field)
        {
            JobRecord existing = findLatestExecutionData(daoSession, jobClientId, _step.jobBaseStepId, _field.fieldId,
                    fieldState);
            if (null != existing)
            {
                // Dirty records are kept unless forced; integration responses are always replaced.
                if ((existing.getType() != StepState.INTEGRATION_RESPONSE) && existing.isDirty() && !_force)
                {
                    return false;
                }
            }

            com.wi.director.persistence.db.ExecutionData updated = null;
            if (fieldState == StepState.FIELD_NOT_APPLICABLE)
            {
                updated = com.wi.director.persistence.db.ExecutionData.createFieldNotApplicable(_field.getIsNotApplicableLastUpdatedById(),
                        _field.getIsNotApplicableLastUpdatedAt(), _field.isNotApplicable());
            }
            else if (fieldState == StepState.FIELD_HIDDEN)
            {
                updated = com.wi.director.persistence.db.ExecutionData.createFieldHidden(_field.isHidden());
            }
            else if (fieldState == StepState.INTEGRATION_RESPONSE)
            {
                updated = com.wi.director.persistence.db.ExecutionData.createIntegrationResponse(_field.getIntegrationResponse(),
                        _field.getLastUpdatedById(), _field.getLastUpdatedAt());
                // The job's integration entry is looked up by Objects.hash of the job base step id
                // and field id; when found its state is updated.
                final IntegrationSync cis = DirectorApp.getInstance2().getSignalingService().getOrCreateJob(jobClientId)
                        .findIntegration(java.util.Objects.hash(_step.jobBaseStepId, _field.fieldId));
                if (null != cis)
                {
                    cis.setState(3);
                }
            }
            else if (fieldState == StepState.DATA)
            {
                if (_field.document != null)
                {
                    // The incoming document is resolved to a FileEntry for this job so its key can
                    // be compared with the stored file key.
                    FileEntry file = DocumentsManagerImpl.getInstance().getStepByType(_field.document, jobClientId);
                    if (existing != null)
                    {
                        ExecutionData ref = existing.getValue()
                                .getData();
                        if (ref != null && ref.getFieldValue() != null &&
                                ref.getFieldValue()
                                        .toString()
                                        .equals(file
                                                .getKey()))
                        {
                            return true; // File is same as existing. So no update required
                        }
                    }
                }
                // Photo keys are compared as ordered lists. Example: stored [a, b] against
                // incoming [b, a] are not equal, so a new row is written.
                if (StringUtils.hasItems(_field.getDocuments()))
                {
                    List<String> keys = new ArrayList<>();
                    for (Document photoFile : (List<Document>) _field.getDocuments())
                    {
                        keys.add(DocumentsManagerImpl.getInstance().getStepByType(photoFile, jobClientId)
                                .getKey());
                    }

                    if (existing != null)
                    {
                        ExecutionData data = existing.getValue()
                                .getData();
                        if (data != null &&
                                data.isPhotoValue() &&
                                data.getPhotoValue().getValues()
                                        .equals(keys))
                        {
                            return true;
                        }
                    }
                }
                // Reached for DATA whenever no match returned early; the row keeps the payload and
                // its updater and time, but not the document.
                updated = com.wi.director.persistence.db.ExecutionData.createDataWithoutDocument(_field.execData,
                        _field.getLastUpdatedById(), _field.getLastUpdatedAt());
            }
            if (updated != null)
            {
                JobRecord er = createExecutionData(jobClientId, _step.stepId,
                        _step.jobBaseStepId, _field.fieldId, updated, _field.getSeqId(),
                        _field.getDeviceId(), _field.getDeviceSeqId(), false);
                daoSession.executionDataDao().insertOrReplace(er);
                return true;
            }
        }
        return false;
    }

    /**
     * Handles a step group's conditional flag: when set, builds a step-group conditional value and
     * stores it through applyFieldExecution with no field id. Returns false when the flag is
     * unset.
     */
    public static boolean applyFileField(@NonNull final DaoSession daoSession,
                                         @NonNull final String jobClientId,
                                         @NonNull final StepGroupExecutionData ged,
                                         final boolean _force)
    {
        if (ged.isConditionalIsYesSet())
        {
            final com.wi.director.persistence.db.ExecutionData updated = com.wi.director.persistence.db.ExecutionData.createStepGroupConditional(ged.conditionalIsYes,
                    ged.getConditionalLastUpdatedById(), ged.getConditionalLastUpdatedAt());
            return applyFieldExecution(daoSession, jobClientId, ged, _force,
                    null, updated);
        }
        return false;
    }

    /**
     * Replace-latest write for step-group values. A dirty latest row blocks the write unless
     * forced; otherwise only that latest row is deleted before the new clean row is inserted. A
     * null value returns false.
     */
    private static boolean applyFieldExecution(@NonNull final DaoSession daoSession,
                                               @NonNull final String jobClientId,
                                               @NonNull final StepGroupExecutionData ged,
                                               final boolean _force, final String fieldId,
                                               final com.wi.director.persistence.db.ExecutionData updated)
    {
        if (null != updated)
        {
            JobRecord existing = findLatestExecutionData(daoSession, jobClientId, ged.jobBaseStepId,
                    fieldId, updated.getState());
            if (null != existing)
            {
                if (existing.isDirty() && !_force)
                {
                    return false;
                }
                daoSession.executionDataDao().delete(existing);
            }
            JobRecord entry = createExecutionData(jobClientId, ged.stepGroupId, ged.jobBaseStepId,
                    fieldId, updated, ged.getSeqId(),
                    ged.getDeviceId(), ged.getDeviceSeqId(), false);
            daoSession.executionDataDao().insert(entry);
            return true;
        }
        return false;
    }

    /**
     * Handles a step group's not-applicable flag the same way applyFileField handles the
     * conditional flag, with the same return rules.
     */
    public static boolean applyOptionalField(@NonNull final DaoSession daoSession,
                                             @NonNull final String jobClientId,
                                             @NonNull final StepGroupExecutionData ged,
                                             final boolean _force)
    {
        if (ged.isIsNotApplicableSet())
        {
            final com.wi.director.persistence.db.ExecutionData updated = com.wi.director.persistence.db.ExecutionData.createStepGroupNotApplicable(ged.isNotApplicable(),
                    ged.getIsNotApplicableLastUpdatedById(), ged.getIsNotApplicableLastUpdatedAt());
            return applyFieldExecution(daoSession, jobClientId, ged, _force,
                    null, updated);
        }
        return false;
    }

    /**
     * Stores an incoming hidden flag with the same rules as markStepCompleted: skip when unchanged
     * or when a dirty row blocks. The stored value records only the update time, not who set it.
     */
    public static boolean markStepHidden(@NonNull final DaoSession daoSession,
                                         @NonNull final String jobClientId,
                                         final StepExecutionData _step, final boolean _force)
    {
        final JobRecord existing = findHiddenStep(daoSession,
                jobClientId, _step.jobBaseStepId);
        if (null != existing)
        {
            if (_step.isHidden() == hasHiddenFlags(existing))
            {
                return false;   // Already marked
            }
            if (existing.isDirty() && !_force)
            {
                return false;
            }
            final List<JobRecord> previous = loadCleanExecutionData(daoSession,
                    jobClientId, _step.jobBaseStepId, null, StepState.STEP_HIDDEN);
            if (!previous.isEmpty())
            {
                daoSession.executionDataDao().deleteInTx(previous);
            }
            if (existing.isDirty())
            {
                daoSession.executionDataDao().delete(existing);
            }
        }
        final com.wi.director.persistence.db.ExecutionData updated = com.wi.director.persistence.db.ExecutionData.stepHidden(_step.isHidden(),
                _step.getLastUpdatedAt());
        final JobRecord er = createExecutionData(jobClientId, _step.stepId,
                _step.jobBaseStepId, null, updated, _step.getSeqId(), _step.getDeviceId(),
                _step.getDeviceSeqId(), false);
        daoSession.insert(er);
        return true;
    }

    /**
     * Turns text into a number payload with a digit count; empty text gives null and malformed
     * text makes BigDecimal throw. Examples: "12.50" has precision 4, so 4 digits; "1E+3" has
     * precision 1; "0.00" is zero with scale 2, so 3 digits.
     */
    private static ExecutionData parseNumber(@NonNull final String str)
    {
        if (TextUtils.isEmpty(str))
        {
            return null;
        }
        final BigDecimal decimal = new BigDecimal(str);
        int digits;
        // A zero value uses its scale plus one instead of its precision.
        if (decimal.doubleValue() == 0.0)
        {
            digits = decimal.scale() + 1;
        }
        else
        {
            digits = decimal.precision();
        }
        // A zero with a negative scale can go below zero, e.g. "0E+5" gives -5 + 1 = -4, which is
        // raised to 0.
        if (digits < 0)
        {
            digits = 0;
        }
        final NumberValue value = new NumberValue(decimal.doubleValue(), (byte) digits);
        final ExecutionData data = ExecutionData.number(value);
        return data;
    }

    /**
     * Adds one dirty row to the log text. changed is true when the row's job id equals the
     * previous row's id, and it goes to appendJobHeader together with both ids.
     */
    private static void appendDirtyRecord(@NonNull final StringBuilder details,
                                          @NonNull final String _lastId, @NonNull final JobRecord jr)
    {
        boolean changed = jr.getClientJobId().equals(_lastId);
        JobSync.appendJobHeader(details, _lastId, jr.getClientJobId(), changed);
        String field = StringUtils.isEmpty(jr.getFieldId()) ? "" : ", FieldID:" + jr.getFieldId();
        details.append("  [Type:" + jr.getType() +
                field + ", JobBaseStepID:" +
                jr.getJobBaseStepId() + ", SeqID:" + jr.getSeqId() + ", DeviceSeqID:" +
                jr.getDeviceSeqId() + ", Data:" + jr.getValue() + "]");
    }

    /**
     * Applies a list of incoming snippets to the database for one job and returns the affected
     * ids, or null when none were recorded. Group snippets update conditional and not-applicable
     * rows; step snippets update state, completion, not-applicable, hidden and then each field.
     * count tracks successful writes, and any change triggers a reload of the step or field in
     * StepStateManager. A positive _lastModifiedMs updates the job's last sequence id.
     */
    public static IdCollector buildChangeSet(@NonNull final DaoSession daoSession,
                                             @Nullable final List<ExecutionSnippet> executionItems,
                                             @NonNull final String jobClientId,
                                             final long _lastModifiedMs, final boolean _force)
    {
        // Opened once per call; reloadStep and reloadField refresh its view of rows written in
        // this loop.
        final StepStateManager jobStepStateSession = StepStateManager.open(jobClientId);
        final Map<String, Set> records = new HashMap<>();
        final Set documentRecordIds = new HashSet<>();
        int count = 0;
        // Items are applied in list order, so a later snippet for the same step sees rows written
        // by an earlier one.
        for (ExecutionSnippet job : executionItems)
        {
            // Count before this item, used to tell whether the item changed anything
            int previousCount = count;
            if (job.isGroup())
            {
                final StepGroupExecutionData ged = job.getGroup();
                if (ged.isConditionalIsYesSet())
                {
                    if (ExecutionDataRepository.applyFileField(daoSession, jobClientId,
                            ged, _force))
                    {
                        ++count;
                        // Group changes are tracked by job base step id in a separate set, not in
                        // the per-step record map.
                        documentRecordIds.add(ged.getJobBaseStepId());
                    }
                }
                if (ged.isIsNotApplicableSet() && ExecutionDataRepository.applyOptionalField(daoSession, jobClientId,
                        ged, _force))
                {
                    ++count;
                    documentRecordIds.add(ged.getJobBaseStepId());
                }
                // A group is reloaded only if one of its two flags was written.
                if (count != previousCount)
                {
                    jobStepStateSession.reloadStep(ged.getJobBaseStepId());
                }
                continue;
            }
            else if (!job.isStep())
            {
                continue;
            }
            final StepExecutionData step = job.getStep();
            // Every step snippet gets an entry, even when nothing changes, so a list with any step
            // snippet yields a non-null result.
            if (null == records.get(step.getJobBaseStepId()))
            {
                records.put(step.getJobBaseStepId(), new HashSet<>());
            }
            // A step carries at most one of started, resumed or paused, so only one of these
            // writes can happen per snippet.
            if (step.getState() == app.jobs.StepState.STARTED)
            {
                if (ExecutionDataRepository.markStepStarted(daoSession, jobClientId, step, _force))
                {
                    ++count;
                    records.get(step.getJobBaseStepId())
                            .add(new IdentifiedItem(step.getJobBaseStepId(), StepState.STEP_STARTED));
                }
            }
            else if (step.getState() == app.jobs.StepState.RESUMED)
            {
                if (ExecutionDataRepository.markStepResumed(daoSession, jobClientId, step, _force))
                {
                    ++count;
                    records.get(step.getJobBaseStepId())
                            .add(new IdentifiedItem(step.getJobBaseStepId(), StepState.STEP_RESUMED));
                }
            }
            else if (step.getState() == app.jobs.StepState.PAUSED)
            {
                if (ExecutionDataRepository.markStepPaused(daoSession, jobClientId, step, _force))
                {
                    ++count;
                    records.get(step.getJobBaseStepId())
                            .add(new IdentifiedItem(step.getJobBaseStepId(), StepState.STEP_PAUSED));
                }
            }
            // Completion, not-applicable and hidden are checked independently, so one snippet can
            // write all three.
            if (step.isSetIsComplete())
            {
                if (ExecutionDataRepository.markStepCompleted(daoSession,
                        jobClientId, step, _force))
                {
                    ++count;
                    records.get(step.getJobBaseStepId())
                            .add(new IdentifiedItem(step.getJobBaseStepId(), StepState.STEP_COMPLETE));
                }
            }
            if (step.isSetIsNotApplicable())
            {
                if (ExecutionDataRepository.markStepNotApplicable(daoSession, jobClientId, step,
                        _force))
                {
                    ++count;
                    records.get(step.getJobBaseStepId())
                            .add(new IdentifiedItem(step.getJobBaseStepId(), StepState.STEP_NOT_APPLICABLE));
                }
            }
            if (step.isSetHidden())
            {
                if (ExecutionDataRepository.markStepHidden(daoSession,
                        jobClientId, step, _force))
                {
                    ++count;
                    records.get(step.getJobBaseStepId())
                            .add(new IdentifiedItem(step.getJobBaseStepId(), StepState.STEP_HIDDEN));
                }
            }
            // The step is reloaded before its fields are processed, and only when a step-level
            // write happened.
            if (count != previousCount)
            {
                jobStepStateSession.reloadStep(step.getJobBaseStepId());
            }
            if (step.fieldExecutionData != null)
            {
                for (FieldExecutionData field : (List<FieldExecutionData>) step.fieldExecutionData)
                {
                    if (field.isSetIsNotApplicable())
                    {
                        if (ExecutionDataRepository.applyFieldState(daoSession, jobClientId, step,
                                field, _force,
                                StepState.FIELD_NOT_APPLICABLE))
                        {
                            records.get(step.getJobBaseStepId())
                                    .add(new ExecutionRecord(field.fieldId,
                                            StepState.FIELD_NOT_APPLICABLE));
                            ++count;
                        }
                    }
                    if (field.isSetIntegrationResponse())
                    {
                        // Integration responses are always forced and raise count, but add no
                        // entry to the record map.
                        if (ExecutionDataRepository.applyFieldState(daoSession, jobClientId, step,
                                field, true,
                                StepState.INTEGRATION_RESPONSE))
                        {
                            ++count;
                        }
                    }
                    if (field.isSetExecData())
                    {
                        if (ExecutionDataRepository.applyFieldState(daoSession, jobClientId, step,
                                field, _force, StepState.DATA))
                        {
                            records.get(step.getJobBaseStepId())
                                    .add(new ExecutionRecord(field.fieldId, StepState.DATA));
                            ++count;
                        }
                    }
                    if (field.isSetHidden())
                    {
                        if (ExecutionDataRepository.applyFieldState(daoSession, jobClientId, step,
                                field, _force, StepState.FIELD_HIDDEN))
                        {
                            records.get(step.getJobBaseStepId())
                                    .add(new ExecutionRecord(field.fieldId, StepState.FIELD_HIDDEN));
                            ++count;
                        }
                    }
                    // previousCount is moved forward after each reload, so the next field is
                    // compared only against its own writes.
                    if (count != previousCount)
                    {
                        jobStepStateSession.reloadField(step.getJobBaseStepId(), field.fieldId, null);
                        previousCount = count;
                    }
                }
            }
        }
        // The job's last sequence id moves forward only for a positive timestamp; zero leaves it
        // as is.
        if (_lastModifiedMs > 0)
        {
            JobManager.getInstance().updateLastSequenceId(jobClientId, _lastModifiedMs);
        }

        IdCollector result = null;
        // The collector is built only when at least one step or group id was recorded.
        if ((records.size() > 0) || (documentRecordIds.size() > 0))
        {
            result = new IdCollector(jobClientId);
            result.addIdSet(documentRecordIds);
            result.addMap(records);
        }
        return result;
    }

    /*
     * The names that StepStateManager, JobSync and JobDownloadService use for the methods above.
     */

    public static void loadState(@NonNull final DaoSession daoSession, @NonNull final String jobClientId,
                                 @NonNull final Map jobStateByClientId)
    {
        // Alias of addResultsForJob. The raw Map is passed where Map<String, JobState> is
        // expected, so its values must be JobState instances.
        addResultsForJob(daoSession, jobClientId, jobStateByClientId);
    }

    public static void loadStepState(@NonNull final DaoSession daoSession, @NonNull final String jobClientId,
                                     final String stepId, @NonNull final Map jobStateByClientId)
    {
        // Alias of addResultsForStep, including its main-thread check; the raw map must hold
        // JobState values.
        addResultsForStep(daoSession, jobClientId, stepId, jobStateByClientId);
    }

    public static JobRecord findRecord(@NonNull final DaoSession daoSession, @NonNull String clientId,
                                       @NonNull String jobBaseStepRecordId, String fieldId,
                                       @NonNull final StepState state)
    {
        // Alias of findLatestExecutionData.
        return findLatestExecutionData(daoSession, clientId, jobBaseStepRecordId, fieldId, state);
    }

    public static ExecutionData fromMeasurement(@NonNull final FieldType type, @NonNull final MeasurementValue value)
    {
        // Alias of toNumberExecutionData; only Number fields are accepted.
        return toNumberExecutionData(type, value);
    }

    public static ExecutionData parseValue(@NonNull final FieldType type, @NonNull final String value)
    {
        // Alias of fromStringValue, with the same parse failures and null result for empty
        // numbers.
        return fromStringValue(type, value);
    }

    public static ExecutionData fromList(@NonNull final FieldType type, @NonNull final List<String> value)
    {
        // Alias of fromPhotoList; only Photo fields are accepted.
        return fromPhotoList(type, value);
    }

    public static ExecutionData fromSet(@NonNull final FieldType type, @NonNull final Set<String> value)
    {
        // Alias of fromMultiSelectSet; only MultiSelectList fields are accepted.
        return fromMultiSelectSet(type, value);
    }

    public static ExecutionData buildFieldValue(@NonNull final FieldType type, @NonNull final DocumentChange value)
    {
        // Alias of fromDocumentChange; only Photo fields are accepted.
        return fromDocumentChange(type, value);
    }

    public static void putRecord(@NonNull Map target, @NonNull final String jobBaseStepRecordId,
                                 final String fieldId, @NonNull final com.wi.director.persistence.db.ExecutionData value,
                                 final String currentUserId)
    {
        // Alias of addToStatusMap; the raw map must hold JobState values keyed by job base step
        // id.
        addToStatusMap(target, jobBaseStepRecordId, fieldId, value, currentUserId);
    }

    public static JobRecord saveRecord(@NonNull final DaoSession daoSession, final String clientJobId,
                                       @NonNull String stepId, @NonNull String jobBaseStepRecordId, String fieldId,
                                       @NonNull final com.wi.director.persistence.db.ExecutionData value,
                                       final boolean _force)
    {
        // Alias of replaceExecutionData, so the returned row is dirty until passed to markSynced.
        return replaceExecutionData(daoSession, clientJobId, stepId, jobBaseStepRecordId, fieldId, value, _force);
    }

    public static void markSynced(@NonNull final DaoSession daoSession, JobRecord result, final long _ms)
    {
        // Alias of endExecution: sets the sequence id and clears the dirty flag.
        endExecution(daoSession, result, _ms);
    }

    public static JobStepConverter getChangeFactory()
    {
        // Alias of newConverter.
        return newConverter();
    }

    @NonNull
    public static List<JobRecord> listDirty(@Nullable final String clientId, @NonNull final DaoSession daoSession)
    {
        // Alias of loadPendingIntegrationResponses: dirty rows whose type is not
        // INTEGRATION_RESPONSE, oldest first.
        return loadPendingIntegrationResponses(clientId, daoSession);
    }

    @NonNull
    public static Set<String> listJobIds(@NonNull final DaoSession daoSession, @Nullable final String userId,
                                         final boolean _isUploadedByFilesSync)
    {
        // Alias of collectDirtyIds, which also logs the resulting set.
        return collectDirtyIds(daoSession, userId, _isUploadedByFilesSync);
    }

    /*
     * JobManager's: a job duplicated on this device starts with its source job's values, as dirty
     * records of its own on the copied steps (jobBaseStepIds maps a source step's job step id to
     * its copy's; records of steps that were not copied are left behind); a job just created on
     * the server starts with no records.
     */

    public static void copyExecutionData(@NonNull final DaoSession daoSession, @NonNull final String jobClientId,
                                         @NonNull final String sourceJobClientId,
                                         @NonNull final Map<String, String> jobBaseStepIds)
    {
        // Source rows are read oldest first by Updated and then by id, so the copies are built and
        // inserted in the order the source values were written.
        final List<JobRecord> copies = new ArrayList<>();
        final List<JobRecord> records = daoSession.executionDataDao().queryBuilder()
                .where(InternalExecutionDataDao.Properties.ClientJobId.eq(sourceJobClientId))
                .orderAsc(InternalExecutionDataDao.Properties.Updated, InternalExecutionDataDao.Properties.Id)
                .list();
        for (JobRecord record : records)
        {
            // A source row whose job base step id has no entry in the map is skipped.
            final String jobBaseStepId = jobBaseStepIds.get(record.getJobBaseStepId());
            if (jobBaseStepId == null)
            {
                continue;
            }
            // Each copy is dirty, with zero sequence values and this session's id as device id, so
            // it is treated as a local, unsent change of the new job; the source row's value
            // object is passed on as is.
            copies.add(createExecutionData(jobClientId, record.getStepId(), jobBaseStepId,
                    record.getFieldId(), record.getValue(), 0,
                    AccountManager.getInstance().getSessionId(), 0, true));
        }
        // All copies are inserted in one transaction; with no mapped rows the list is empty.
        daoSession.executionDataDao().insertInTx(copies);
    }

    public static void initExecutionData(@NonNull final DaoSession daoSession, @NonNull final String jobClientId)
    {
        // Removes every row of the job, so a job created on the server starts with no execution
        // rows.
        deleteByClientJobId(daoSession, jobClientId);
    }
}
