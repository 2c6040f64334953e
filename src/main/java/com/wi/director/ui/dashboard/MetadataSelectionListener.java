/*
 * Converts the set checked in a multi-select dialog into a metadata update for the row's field. A
 * non-empty set is wrapped as selected list values and passed to onMetadataSet, while an empty set
 * clears the field through onMetadataCleared.
 */
package com.wi.director.ui.dashboard;

import java.util.Set;

import app.dialog.MultiChoiceBuilder;
import app.util2.StringUtils;

import api.error.SelectedListValues;

import metadata.MetadataValue;

class MetadataSelectionListener implements MultiChoiceBuilder.SelectionCallback
{
    final MetadataFieldRow row;

    MetadataSelectionListener(MetadataFieldRow row)
    {
        this.row = row;
    }

    @Override
    public void onSelected(Set checkedValues)
    {
        if (StringUtils.isEmpty(checkedValues) == false)
        {
            MetadataValue value = new MetadataValue();
            SelectedListValues values = new SelectedListValues();
            values.setValues(checkedValues);

            value.setSelectedListValues(values);

            row.activity.onMetadataSet(row.item, value);
        } else
        {
            row.activity.onMetadataCleared(row.item);
        }
    }
}
