/*
 * Holds the job, template, field, list and team identifiers that Gson reads from the JavaScript
 * template map.
 */
package com.wi.director.ui.rn.dynamiclist.data

data class DynamicListParamsDTO(
    val jobId: String,
    val templateId: String,
    val clientId: String,
    val fieldId: String,
    val jobBaseStepId: String,
    val dynamicListId: String,
    val teamId: String
)
