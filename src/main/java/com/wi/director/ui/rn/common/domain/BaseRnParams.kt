/*
 * Carries optional identifiers for a React Native screen and flattens them into an Android Bundle
 * whose keys match the property names; subclasses can override toBundleData to add their own
 * entries.
 */
package com.wi.director.ui.rn.common.domain

import androidx.core.os.bundleOf

/**
 * BaseRnParams holds the common params sent to
 * react native components, converted with [toBundleData]
 */
open class BaseRnParams(
        var teamId: String? = null,
        var userId: String? = null,
        var jobId: String? = null,
        var jobType: String? = null,
        var clientId: String? = null,
        var templateId: String? = null,
        var jobBaseStepId: String? = null,
        var fieldId: String? = null
) {
    /**
     * Null properties are still written, so all eight keys are present in the Bundle, possibly
     * with null values.
     */
    open fun toBundleData() = bundleOf(
            "teamId" to teamId,
            "userId" to userId,
            "jobId" to jobId,
            "jobType" to jobType,
            "clientId" to clientId,
            "templateId" to templateId,
            "jobBaseStepId" to jobBaseStepId,
            "fieldId" to fieldId
    )

    override fun toString(): String {
        return "BaseRnParams(teamId=$teamId, userId=$userId, jobId=$jobId, jobType=$jobType, clientId=$clientId, templateId=$templateId, jobBaseStepId=$jobBaseStepId, fieldId=$fieldId)"
    }
}
