/*
 * Backs one attribute's multi-select row on MetadataListActivity. The row is clickable and
 * editable unless the screen's display parameters are read-only, and it shows the chosen names
 * joined into one string. Dialog choices go to an AttributeSelectionListener, which reports them
 * back to the activity that owns this row.
 */
package com.wi.director.ui.dashboard;

import abac.AbacAttribute;

import app.checklist.InputFieldViews;
import app.dialog.MultiChoiceBuilder;
import app.util2.StringUtils;

class AttributeFieldRow extends InputFieldViews.ReferenceFieldModel
{
    final MetadataListActivity activity;
    final AbacAttribute item;

    AttributeFieldRow(MetadataListActivity activity, AbacAttribute referenced, AbacAttribute field, AbacAttribute item)
    {
        // referenced is the attribute definition and field is its saved selection, which is null
        // when nothing has been chosen yet; item is kept for the listener.
        super(referenced, field);

        this.activity = activity;
        this.item = item;
    }

    @Override
    public boolean isClickable()
    {
        return !activity.displayParams.readOnly;
    }

    @Override
    public boolean isEditable()
    {
        return !activity.displayParams.readOnly;
    }

    @Override
    public boolean hasNotices()
    {
        return activity.isAlive();
    }

    @Override
    public MultiChoiceBuilder.SelectionCallback getSelectionCallback()
    {
        return new AttributeSelectionListener(this);
    }

    /**
     * The chosen names, joined for display; empty when nothing is chosen.
     */
    @Override
    public String formatValue(Object target)
    {
        return StringUtils.join(getSelected());
    }

    @Override
    public void refresh()
    {

    }
}
