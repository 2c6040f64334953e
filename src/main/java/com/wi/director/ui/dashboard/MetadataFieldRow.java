/*
 * Backs one multi-select metadata field on MetadataListActivity, in the same way as the attribute
 * row. It is clickable and editable unless the display parameters are read-only, and it shows the
 * chosen names joined together. Dialog results go to a MetadataSelectionListener, which writes
 * them back through the activity. The activity builds a new row each time it binds the field and
 * passes in the field's saved entry, which may be null.
 */
package com.wi.director.ui.dashboard;

import app.checklist.InputFieldViews;
import app.dialog.MultiChoiceBuilder;
import app.util2.StringUtils;

import com.wi.director.dao.generated.JobDefinition;

import metadata.MetadataEntry;

class MetadataFieldRow extends InputFieldViews.TaskFieldModel
{
    final MetadataListActivity activity;
    final JobDefinition item;

    MetadataFieldRow(MetadataListActivity activity, JobDefinition definition, MetadataEntry field, JobDefinition item)
    {
        super(definition, field);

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
        return new MetadataSelectionListener(this);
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
