/*
 * Carries one field update to React Native: the identifiers inherited from BaseRnParams plus
 * template versions, the template's job base step id and the field's N/A flag. toBundleData
 * extends the base bundle, nesting template details under one key and putting the N/A flag at the
 * top level. FieldRnUpdateDataKt turns that bundle into a bridge map.
 */
package com.wi.director.ui.rn.conditional.domain;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.core.os.BundleKt;

import com.wi.director.ui.rn.common.data.RnConstants;
import com.wi.director.ui.rn.common.domain.BaseRnParams;

import kotlin.TuplesKt;

public final class FieldRnUpdateData extends BaseRnParams {

    @NonNull
    private final String templateJobBaseStepId;
    private final int templateLogicVersion;
    private final int templateVersion;
    private final boolean isFieldMarkedNa;

    public FieldRnUpdateData(@NonNull final String clientId,
                             @NonNull final String templateId,
                             @NonNull final String jobBaseStepId,
                             @NonNull final String templateJobBaseStepId,
                             final int templateLogicVersion,
                             final int templateVersion,
                             @NonNull final String teamId,
                             @NonNull final String userId,
                             @NonNull final String jobId,
                             @NonNull final String jobType,
                             @NonNull final String fieldId,
                             final boolean isFieldMarkedNa) {
        // this() must come first, so the four own fields are stored before the inherited
        // identifiers are set through the base class setters.
        this(templateJobBaseStepId, templateLogicVersion, templateVersion, isFieldMarkedNa);

        setTeamId(teamId);
        setUserId(userId);
        setJobId(jobId);
        setJobType(jobType);
        setClientId(clientId);
        setTemplateId(templateId);
        setJobBaseStepId(jobBaseStepId);
        setFieldId(fieldId);
    }

    /**
     * Sets only this class's own fields; the inherited identifiers stay as the base class leaves
     * them unless they are set afterwards.
     */
    public FieldRnUpdateData(@NonNull final String templateJobBaseStepId,
                             final int templateLogicVersion,
                             final int templateVersion,
                             final boolean isFieldMarkedNa) {
        this.templateJobBaseStepId = templateJobBaseStepId;
        this.templateLogicVersion = templateLogicVersion;
        this.templateVersion = templateVersion;
        this.isFieldMarkedNa = isFieldMarkedNa;
    }

    @NonNull
    public final String getTemplateJobBaseStepId() {
        return templateJobBaseStepId;
    }

    public final int getTemplateLogicVersion() {
        return templateLogicVersion;
    }

    public final int getTemplateVersion() {
        return templateVersion;
    }

    public final boolean isFieldMarkedNa() {
        return isFieldMarkedNa;
    }

    @CallSuper
    @NonNull
    @Override
    public Bundle toBundleData() {
        // Starts from the base bundle so the inherited keys are kept and the keys below are added
        // to them.
        final Bundle bundle = super.toBundleData();

        // The id comes from the inherited template id, the rest from this object; e.g. id "t1",
        // logic version 3, version 5 and step "s9" give template = {id: t1, logicVersion: 3,
        // version: 5, jobBaseStepId: s9}, where jobBaseStepId holds the template's step id, not
        // the inherited one.
        bundle.putBundle(RnConstants.Common.TEMPLATE, BundleKt.bundleOf(
                TuplesKt.to(RnConstants.Common.ID, getTemplateId()),
                TuplesKt.to(RnConstants.Common.Template.LOGIC_VERSION, templateLogicVersion),
                TuplesKt.to(RnConstants.Common.VERSION, templateVersion),
                TuplesKt.to(RnConstants.Common.JOB_BASE_STEP_ID, templateJobBaseStepId)
        ));
        // Stored at the top level, beside the template bundle rather than inside it.
        bundle.putBoolean(RnConstants.Common.IS_FIELD_MARKED_NA, isFieldMarkedNa);

        return bundle;
    }
}
