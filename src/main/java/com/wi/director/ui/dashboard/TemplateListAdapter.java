/*
 * Base list adapter that draws one template row layout for any item type. Subclasses map
 * TemplateUnion objects or InternalJobTemplate records onto the abstract getters for title,
 * version, icon, labels, team and key. getView fills a row from those getters and shows the
 * selection radio button only in selection mode. It chooses between a progress background and a
 * download icon from the download status stored per key. That status arrives as events of type
 * 1000 on the EventBus, which registerDownloadListener and unregisterDownloadListener subscribe to
 * and drop.
 */
package com.wi.director.ui.dashboard;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.content.ContextCompat;
import androidx.core.widget.CompoundButtonCompat;

import com.wi.director.DirectorApp;
import com.wi.director.R;
import com.wi.director.dao.generated.InternalJobTemplate;
import com.wi.director.services.TemplateUnionDownloadService;

import event.bus.EventBus;
import event.bus.EventSubscriber;

import app.template.JobTemplateModular;

import java.util.HashMap;
import java.util.List;

import app.util2.StringUtils;

import app.query.TemplateUnion;

public abstract class TemplateListAdapter extends BaseAdapter {

    /**
     * Last download status per item key, filled only by downloadListener; a key with no entry has
     * not reported yet.
     */
    private HashMap downloadProgress = new HashMap();
    protected TemplateSelection.SelectionListener selection;

    protected List items;
    private Context context;
    /**
     * A negative attribute id means the state is absent. The first row therefore matches unchecked
     * buttons and the second checked ones, paired by index with the colours built in getView.
     */
    private final int[][] checkedStates = new int[][] {
            new int[] { -android.R.attr.state_checked }, // unchecked
            new int[] { android.R.attr.state_checked }  // checked
    };
    protected LayoutInflater inflater;

    public TemplateListAdapter(Context ctx, TemplateSelection.SelectionListener state) {
        context = ctx;
        inflater = LayoutInflater.from(ctx);
        selection = state;
    }

    public List getItems() {
        return items;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return items != null ? items.size() : 0;
    }

    @Override
    public boolean isEnabled(int position) {
        return true;
    }

    @Override
    public boolean areAllItemsEnabled() {return true;}

    @Override
    public boolean isEmpty() {
        return StringUtils.isEmpty(items);
    }

    @Override
    public Object getItem(int position) {
        // Positions at or past the count give null.
        return position < getCount() ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {return position;}

    @Override
    public boolean hasStableIds() {return true;}

    /**
     * Each subclass maps its own item type onto these getters. getKey is the lookup key for both
     * the selection listener and downloadProgress.
     */
    public abstract int getVersion(Object o);
    public abstract String getDescription(Object o);
    public abstract int getIconResource(Object o);
    public abstract String getSecondaryLabel(Object o);
    public abstract String getPrimaryLabel(Object o);
    public abstract String getKey(Object o);
    public abstract String getTitle(Object o);
    public abstract String getTeamName(Object o);

    /**
     * When this is true and offline mode is on, rows with no recorded download status show the
     * progress background.
     */
    public boolean showsDownloadProgress() {
        return false;
    }


    @Override
    public View getView(int position, View itemView, ViewGroup parent) {
        // Recycled rows are reused as they are; every child view below is set on each call, so
        // nothing carries over from the previous item.
        if (itemView == null) {
            itemView = inflater.inflate(R.layout.job_template_list_item, parent, false);
        }
        // A position above the count returns the view unfilled.
        if (position > getCount()) {
            return itemView;
        }
        // Both entries use the same grey, so the radio button keeps one tint whether it is checked
        // or not.
        int coll = ContextCompat.getColor(context, R.color.pa_grey_800);
        final int[] colors = new int[] {
                coll, // unchecked
                coll  // checked
        };
        ColorStateList colour = new ColorStateList(checkedStates, colors);

        final AppCompatRadioButton selectionToggleButton = (AppCompatRadioButton) itemView.findViewById(R.id.job_template_multi_select);
        CompoundButtonCompat.setButtonTintList(selectionToggleButton, colour);

        final TextView title = (TextView) itemView.findViewById(R.id.job_template_title);
        final TextView description = (TextView) itemView.findViewById(R.id.job_template_description);
        final TextView taskLabel = (TextView) itemView.findViewById(R.id.task_type);
        final TextView teamName = (TextView) itemView.findViewById(R.id.job_template_team);
        final View background = itemView.findViewById(R.id.job_template_download_progress);
        final ImageView dlButton = (ImageView) itemView.findViewById(R.id.ib_download_icon);

        final Object item = items.get(position);

        // With no listener, or outside selection mode, the button is hidden but keeps its space,
        // so the row layout does not shift between modes.
        if (selection != null && selection.isSelectionMode()) {
            selectionToggleButton.setVisibility(View.VISIBLE);
            // A row counts as checked when its key is in the live selection or among the
            // preselected ids.
            selectionToggleButton.setChecked(selection.isSelected(getKey(item))
                    || selection.isIdSelected(getKey(item)));
        } else {
            selectionToggleButton.setVisibility(View.INVISIBLE);
        }
        // The title part is bold; after a space comes the formatted version string, italic and at
        // 84% size. For the title "Pump check" and version 3, the bold span covers the first 10
        // characters and the italic, smaller spans start at 11.
        String t = getTitle(item);
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(t);
        ssb.setSpan(
                new StyleSpan(android.graphics.Typeface.BOLD),
                0, ssb.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.append(" ");
        String ver = context.getString(R.string.template_version, getVersion(item));
        // end marks where the version text starts, so its two spans cover only that text.
        int end = ssb.length();
        ssb.append(ver);
        ssb.setSpan(
                new StyleSpan(android.graphics.Typeface.ITALIC),
                end, ssb.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new RelativeSizeSpan(0.84f),
                end, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        title.setText(ssb);
        // The icon goes in the start slot, with no drawables on the other sides.
        title.setCompoundDrawablesWithIntrinsicBounds(getIconResource(item), 0, 0, 0);
        description.setText(getDescription(item));
        teamName.setText(getTeamName(item));
        // Passes both labels and the view to StringUtils.setTextOrHide, with GONE as the hiding
        // visibility.
        StringUtils.setTextOrHide(
                getSecondaryLabel(item),
                getPrimaryLabel(item), taskLabel, View.GONE);

        // The status is an Integer that downloadListener stored under this item's key.
        final Integer progress = (Integer) downloadProgress.get(getKey(item));

        // With no status yet, the progress background shows only when offline mode is on and the
        // subclass opts in; the download icon stays hidden.
        if (progress == null) {
            if (DirectorApp.getInstance2().getSettings().isOfflineModeEnabled()
                    && showsDownloadProgress()) {
                background.setVisibility(View.VISIBLE);
            } else {
                background.setVisibility(View.INVISIBLE);
            }
            dlButton.setVisibility(View.INVISIBLE);
        } else {
            // A status of 0 to 99, or above 100, shows progress; exactly 100 or a negative status
            // shows the download icon instead. For example, 42 shows the progress background and
            // 100 shows the icon.
            if (progress >= 0 && progress != 100) {
                background.setVisibility(View.VISIBLE);
                dlButton.setVisibility(View.INVISIBLE);
            } else {
                background.setVisibility(View.INVISIBLE);
                dlButton.setVisibility(View.VISIBLE);
            }
        }
        return itemView;
    }


    /**
     * Adapter for TemplateUnion items, each holding either a single template or a template set.
     */
    public static class MixedItemAdapter extends TemplateListAdapter {

        public MixedItemAdapter(final Context ctx, final TemplateSelection.SelectionListener selection) {
            super(ctx, selection);
        }

        @Override
        public String getPrimaryLabel(Object e) {
            return extractPrimaryLabel((TemplateUnion)e);
        }


        @Override
        public String getSecondaryLabel(Object e) {
            return extractSecondaryLabel((TemplateUnion)e);
        }

        @Override
        public String getDescription(Object e) {
            return extractDescription((TemplateUnion)e);
        }

        @Override
        public int getIconResource(Object e) {
            return extractIconResource((TemplateUnion)e);
        }

        @Override
        public String getKey(Object e) {
            return extractKey((TemplateUnion)e);
        }

        @Override
        public int getVersion(Object e) {
            return extractVersion((TemplateUnion)e);
        }

        @Override
        public String getTeamName(Object e) {
            return extractTeamName((TemplateUnion)e);
        }

        @Override
        public String getTitle(Object e) {
            return extractTitle((TemplateUnion)e);
        }

        /**
         * Sets have no primary label. A template gets its category name only when it has root
         * headers with a category; otherwise the result is null.
         */
        public String extractPrimaryLabel(final TemplateUnion e) {
            String primaryLabelText = null;
            if (e.isTemplateSet()) {
                primaryLabelText = null;
            } else if (e.isTemplate() &&
                    e.getTemplate().isSetRootHeaders() &&
                    e.getTemplate().getRootHeaders().hasCategory()) {
                primaryLabelText = e.getTemplate().getRootHeaders().getCategory().getName();
            }
            return primaryLabelText;
        }


        /**
         * Same rule as the primary label, but it returns the category's label.
         */
        public String extractSecondaryLabel(final TemplateUnion e) {
            String secondaryLabelText = null;
            if (e.isTemplateSet()) {
                secondaryLabelText = null;
            } else if (e.isTemplate() &&
                    e.getTemplate().isSetRootHeaders() &&
                    e.getTemplate().getRootHeaders().hasCategory()) {
                secondaryLabelText = e.getTemplate().getRootHeaders().getCategory().getLabel();
            }
            return secondaryLabelText;
        }

        /**
         * The template-set check comes first, and anything else is read as a template.
         */
        public String extractDescription(final TemplateUnion o) {
            return o.isTemplateSet() ? o.getTemplateSet().getDescrip() : o.getTemplate().getDescrip();
        }

        public int extractIconResource(final TemplateUnion o) {
            return o.isTemplateSet() ? R.drawable.ic_set: R.drawable.ic_template;
        }

        public String extractKey(final TemplateUnion o) {
            return o.isTemplateSet() ? o.getTemplateSet().getId() : o.getTemplate().getId();
        }

        /**
         * Here the template check comes first, and anything else is read as a set.
         */
        public int extractVersion(final TemplateUnion o) {
            return o.isTemplate() ? o.getTemplate().getPublishedVersion() :
                    o.getTemplateSet().getPublishedVersion();
        }

        /**
         * Null when the union holds neither kind, or when the held object has no team set.
         */
        public String extractTeamName(final TemplateUnion o) {
            String name = null;
            if (o.isTemplate()) {
                if (o.getTemplate().isSetTeam()) {
                    name = o.getTemplate().getTeam().getName();
                }
            } else if (o.isTemplateSet()) {
                if (o.getTemplateSet().isSetTeam()) {
                    name = o.getTemplateSet().getTeam().getName();
                }
            }
            return name;
        }

        public String extractTitle(final TemplateUnion o) {
            return o.isTemplateSet() ? o.getTemplateSet().getTitle() : o.getTemplate().getTitle();
        }

    }

    /**
     * Adapter for InternalJobTemplate records, where each getter reads the one record field named
     * in its extract method.
     */
    public static class TemplateItemAdapter extends TemplateListAdapter {
        /**
         * Defaults to showing progress; SavedTemplatesFragment turns it off.
         */
        private boolean showProgress = true;

        public TemplateItemAdapter(final Context ctx, final TemplateSelection.SelectionListener selection) {
            super(ctx, selection);
        }

        @Override
        public String getPrimaryLabel(Object e) {
            return extractPrimaryLabel((InternalJobTemplate)e);
        }


        @Override
        public String getSecondaryLabel(Object e) {
            return extractSecondaryLabel((InternalJobTemplate)e);
        }

        @Override
        public String getDescription(Object e) {
            return extractDescription((InternalJobTemplate)e);
        }

        @Override
        public int getIconResource(Object e) {
            return extractIconResource((InternalJobTemplate)e);
        }

        @Override
        public String getKey(Object e) {
            return extractKey((InternalJobTemplate)e);
        }

        @Override
        public int getVersion(Object e) {
            return extractVersion((InternalJobTemplate)e);
        }

        @Override
        public String getTeamName(Object e) {
            return extractTeamName((InternalJobTemplate)e);
        }

        @Override
        public String getTitle(Object e) {
            return extractTitle((InternalJobTemplate)e);
        }

        @Override
        public boolean showsDownloadProgress() {
            return showProgress;
        }

        public String extractPrimaryLabel(final InternalJobTemplate e) {
            return e.getOwner();
        }


        public String extractSecondaryLabel(final InternalJobTemplate e) {
            return e.getLabel();
        }

        public String extractDescription(final InternalJobTemplate o) {
            return o.getCommand();
        }

        public int extractIconResource(final InternalJobTemplate o) {
            // Records with split arguments use the set icon, and all others use the
            // single-template icon.
            return o.isSplitArgs() ? R.drawable.ic_set: R.drawable.ic_template;
        }

        /**
         * The record name is the key, the same name SavedTemplatesFragment uses for selection.
         */
        public String extractKey(final InternalJobTemplate o) {
            return o.getName();
        }

        public int extractVersion(final InternalJobTemplate o) {
            return o.getPriority();
        }

        public String extractTeamName(final InternalJobTemplate o) {
            return o.getTimeZone();
        }

        public String extractTitle(final InternalJobTemplate o) {
            return o.getDescription();
        }

        public void setShowProgress(final boolean showProgress) {
            this.showProgress = showProgress;
        }
    }

    /**
     * Adds section headers to the item list: a null entry is a header and any other entry is a
     * normal row.
     */
    public static class TemplateHeaderAdapter extends TemplateItemAdapter {
        public TemplateHeaderAdapter(final Context ctx, final TemplateSelection.SelectionListener selection) {
            super(ctx, selection);
        }

        @Override
        public int getViewTypeCount() {
            // Two view types let ListView recycle header and row views separately, so a header
            // position never receives a row view.
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            // Header rows are view type 0 and items are type 1.
            return items.get(position) == null ? 0 : 1;
        }

        @Override
        public View getView(int position, View itemView, ViewGroup parent) {
            if (getItemViewType(position) == 0) {
                // The title is set on every call, since a recycled header view may come from the
                // other header.
                if (itemView == null) {
                    itemView = inflater.inflate(R.layout.job_list_header, parent, false);
                }
                TextView title = (TextView)itemView.findViewById(R.id.job_list_header);
                // A header at position 0 reads as job templates; a header at any other position
                // reads as issue templates.
                int id = position == 0 ? R.string.job_templates : R.string.issue_templates;
                title.setText(inflater.getContext().getString(id));
            } else {
                itemView = super.getView(position, itemView, parent);
            }
            return itemView;
        }


    }

    /**
     * Subscribes downloadListener to event type 1000; unregisterDownloadListener removes the same
     * instance.
     */
    public void registerDownloadListener() {
        EventBus.getInstance().subscribe(1000, downloadListener);
    }

    public void unregisterDownloadListener() {
        EventBus.getInstance().unsubscribe(1000, downloadListener);
    }


    /**
     * Records each download result's status under its model id, then redraws the list.
     */
    private final EventSubscriber downloadListener = new EventSubscriber() {

        @Override
        public void onEvent(int eventType, Object event) {
            if (eventType == 1000) {
                if (event != null && event instanceof TemplateUnionDownloadService.TemplateDownloadResult) {
                    final TemplateUnionDownloadService.TemplateDownloadResult result = (TemplateUnionDownloadService.TemplateDownloadResult)event;
                    // The status is stored before the completion check, so partial progress values
                    // also update the rows.
                    downloadProgress.put(result.modelId, result.status);
                    // When a template set finishes, each of its templates is marked 100 too, so
                    // the rows for those member templates also show as finished.
                    if (result.status == 100 && result.getResult() != null) {
                        TemplateUnion re = result.getResult();
                        if (re.isTemplateSet()) {
                            List templates = re.getTemplateSet().getTemplates();
                            if (templates != null) {
                                for (JobTemplateModular at : (List<JobTemplateModular>)templates) {
                                    downloadProgress.put(at.getId(), 100);
                                }
                            }
                        }
                    }
                    notifyDataSetChanged();
                }
            }
        }
    };

    /**
     * The previous list goes to StringUtils.clearList before the new one is kept, so callers
     * should not reuse a list they passed in earlier.
     */
    public void setItems(List items) {
        StringUtils.clearList(this.items);
        this.items = items;
        notifyDataSetChanged();
    }
}
