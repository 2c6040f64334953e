/*
 * Describes which dynamic list a React Native screen should show and what is already selected in
 * it, and writes this into a Bundle on top of the base parameters. Instances are built either from
 * explicit values or from a DataFieldItem, and that constructor also sets the inherited
 * identifiers.
 */
package com.wi.director.ui.rn.dynamiclist.domain

import android.os.Bundle
import androidx.core.os.bundleOf
import com.wi.director.ui.rn.common.domain.BaseRnParams
import app.model.fields.DataFieldItem

data class DynamicListParams constructor(
    private val dynamicListId: String,
    val dynamicListOptions: DynamicListOptions? = null,
    private val isMarkNa: Boolean = false
) : BaseRnParams() {

    override fun toBundleData(): Bundle {
        val bundle = super.toBundleData()
            .apply {
                putString("dynamicListId", dynamicListId)
                putBoolean("na", isMarkNa)
                // Without options the nested bundle is left out entirely, and with options each
                // level is stored even when it is null.
                dynamicListOptions?.let {
                    putBundle(
                        "selectedDynamicListOptions",
                        bundleOf(
                            "level1" to it.level1,
                            "level2" to it.level2,
                            "level3" to it.level3
                        )
                    )
                }
            }
        return bundle
    }

    constructor(
        fieldItem: DataFieldItem,
        teamId: String,
        userId: String,
        jobId: String,
        jobType: String
    ) : this(
        dynamicListId = fieldItem.field.getFieldData().dynamicList.id,
        dynamicListOptions = fieldItem.storage?.data?.dynamicList?.let {
            // Options stay null unless the storage, its data and its dynamic list are all present.
            DynamicListSelection.toDynamicListOptions(it)
        },
        isMarkNa = fieldItem.isDirty
    ) {
        // The inherited identifiers are assigned in the body, after the primary constructor has
        // run.
        clientId = fieldItem.displayName
        templateId = fieldItem.placeholder
        jobBaseStepId = fieldItem.description
        fieldId = fieldItem.field.id
        this.teamId = teamId
        this.userId = userId
        this.jobId = jobId
        this.jobType = jobType
    }
}
