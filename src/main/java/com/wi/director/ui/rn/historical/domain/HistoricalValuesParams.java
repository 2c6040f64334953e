/*
 * Carries what the historical values popup needs and flattens it into a Bundle. The field's client
 * id, placeholder, description and id go to the base class at construction. toBundleData starts
 * from the base bundle. It adds the field's maximum count and date range only when the field has a
 * historical values configuration, and it adds the title and the expandable list threshold in
 * every case.
 */
package com.wi.director.ui.rn.historical.domain;

import android.os.Bundle;

import com.wi.director.ui.rn.common.domain.BaseRnParams;

import app.model.fields.DataFieldItem;

import app.step.Field2;

import app.step.HistoricalValuesConfig;

/**
 * These parameters are used to display the Historical Values Popup.
 */
public final class HistoricalValuesParams extends BaseRnParams {

    private final DataFieldItem fieldItem;
    private final String fieldTitle;
    private final int expandableListThreshold;

    /**
     * Reads the field from fieldItem straight away, so both fieldItem and its field must be
     * non-null here. The four leading base values are passed as null and stay unset unless the
     * longer constructor fills them.
     */
    public HistoricalValuesParams(DataFieldItem fieldItem, String fieldTitle, int expandableListThreshold) {
        super(null, null, null, null, fieldItem.getField().clientId, fieldItem.getPlaceholder(), fieldItem.getDescription(),
                fieldItem.getField().id);
        this.fieldItem = fieldItem;
        this.fieldTitle = fieldTitle;
        this.expandableListThreshold = expandableListThreshold;
    }

    public HistoricalValuesParams(String teamId, String userId, String jobId, String jobTypeId,
                                  DataFieldItem fieldItem, String fieldTitle, int expandableListThreshold) {
        // Delegates first so the field-derived base values are set, then fills the team, user, job
        // and job type values through the base setters.
        this(fieldItem, fieldTitle, expandableListThreshold);
        setTeamId(teamId);
        setUserId(userId);
        setJobId(jobId);
        setJobType(jobTypeId);
    }

    /**
     * @return The {@link DataFieldItem} we are showing the values for.
     */
    public DataFieldItem getFieldItem() {
        return fieldItem;
    }

    /**
     * @return The title of the field used as the Historical Values popup title.
     */
    public String getFieldTitle() {
        return fieldTitle;
    }

    @Override
    public Bundle toBundleData() {
        Bundle bundle = super.toBundleData();
        Field2 field = fieldItem.getField();
        if (field != null) {
            HistoricalValuesConfig historicalValuesConfig = field.historicalValuesConfig;
            if (historicalValuesConfig != null) {
                int maxCount = historicalValuesConfig.maxCount;
                bundle.putInt("maxCount", maxCount);

                // The date range is a nested bundle stored under the single "dateRange" key,
                // holding the enum's int value under "type" and the count under "count".
                Bundle dateRangeBundle = new Bundle();
                dateRangeBundle.putInt("type", historicalValuesConfig.dateRangeType.getValue());
                dateRangeBundle.putInt("count", historicalValuesConfig.dateRangeCount);
                bundle.putBundle("dateRange", dateRangeBundle);
            }
        }

        bundle.putString("fieldTitle", fieldTitle);

        bundle.putInt("expandableListThreshold", expandableListThreshold);

        return bundle;
    }
}
