/*
 * Turns a finished multi-select choice for one attribute into an activity update. A non-empty set
 * is matched by name against the attribute's values and stored, while an empty set clears the
 * attribute.
 */
package com.wi.director.ui.dashboard;

import java.util.Set;

import app.dialog.MultiChoiceBuilder;
import app.util2.StringUtils;

import ui.AbacHelper;

class AttributeSelectionListener implements MultiChoiceBuilder.SelectionCallback
{
    final AttributeFieldRow row;

    AttributeSelectionListener(AttributeFieldRow row)
    {
        this.row = row;
    }

    @Override
    public void onSelected(Set checkedValues)
    {
        if (StringUtils.isEmpty(checkedValues) == false)
        {
            row.activity.onAttributeSet(row.item, AbacHelper.filterByNames(row.item.getValues(), checkedValues));
        } else
        {
            row.activity.onAttributeCleared(row.item);
        }
    }
}
