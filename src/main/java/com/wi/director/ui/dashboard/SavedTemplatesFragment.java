/*
 * Shows saved job templates in a list and lets the user toggle each one in or out of the selection
 * kept by the host JobTemplateListActivity. The presenter is built from the "template_type"
 * argument and loads templates for the team in the "extra_team_id" argument. It hands the results
 * back through showTemplates, which fills the adapter and sets the empty message. Views are looked
 * up in onViewCreated before onActivityCreated wires the adapter, the selection listener and the
 * first load. Later filter changes from the activity reload the list with the typed text.
 */
package com.wi.director.ui.dashboard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.wi.director.DirectorApp;
import com.wi.director.R;
import com.wi.director.dao.generated.InternalJobTemplate;
import com.wi.director.ui.common.DirectorMvpFragment;

import app.template.WorkItemKind;

import java.util.List;

import app.util2.StringUtils;

import presentation.Push;
import presentation.SavedTemplatesView;

public class SavedTemplatesFragment extends DirectorMvpFragment<SavedTemplatesView, Push> implements SavedTemplatesView, JobTemplateListActivity.TemplateFilterListener {

    /**
     * List of available Job Templates.
     */
    private ListView savedTemplatesList;
    private TextView emptyView;

    /**
     * Read from the arguments in onActivityCreated and passed with every load.
     */
    private String teamId;
    /**
     * Last filter text, kept so an empty result can name what was searched for.
     */
    private String searchFilter;

    private TemplateListAdapter.TemplateItemAdapter templateAdapter;
    private ProgressBar progressBar;
    /**
     * False until the first result arrives, so the switch to the all tab in showTemplates can
     * happen on the first load only.
     */
    private boolean dataLoaded;
    private TemplateSelection.SelectionListener selectionState;

    @Override
    protected boolean requiresPresenter() {
        return true;
    }

    @Override
    protected Push createPresenter2() {
        // After serialization the argument comes back as Object[], so it is cast to
        // WorkItemKind[].
        WorkItemKind[] assetType =
                (WorkItemKind[])StringUtils.castArray(
                        (Object[]) getArguments().getSerializable("template_type"),
                        WorkItemKind[].class);
        return new Push(this, assetType);
    }

    @Override
    public String getTrackScreenName() {
        return "Settings_saved_templates";
    }

    @Override
    public String getScreenName() {
        return "SavedTemplatesFragment";
    }

    @Override
    public void showTemplates(List e) {
        // On the first load only, an empty result while offline mode is on moves the host activity
        // to its all tab. The isAlive and instanceof checks keep this from touching a detached or
        // different activity.
        if (! dataLoaded && StringUtils.isEmpty(e) && isAlive() && getActivity()
                instanceof JobTemplateListActivity && DirectorApp.getInstance2().getSettings().isOfflineModeEnabled()) {
            ((JobTemplateListActivity) getActivity()).selectAllTab();
        }
        dataLoaded = true;
        this.progressBar.setVisibility(View.GONE);
        // Results that arrive before onActivityCreated has built the adapter only hide the
        // progress bar.
        if (templateAdapter != null) {
            templateAdapter.setItems(e);
            if (StringUtils.isEmpty(e)) {
                this.emptyView.setVisibility(View.VISIBLE);
                // For example, the filter "pump" with no matches shows the no-results text naming
                // "pump", while no filter shows the general no-templates text.
                if (StringUtils.hasText(searchFilter)) {
                    this.emptyView.setText(getString(R.string.no_results_found_for, searchFilter));
                } else {
                    this.emptyView.setText(R.string.no_templates_found_msg);
                }
            } else {
                this.emptyView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The host must be a JobTemplateListActivity, or the cast throws. Its template presenter
        // is the selection shared by the adapter and the click handler below.
        JobTemplateListActivity tlc = (JobTemplateListActivity) getActivity();
        tlc.handleTemplateSelection(this);
        selectionState = tlc.getTemplatePresenter();

        teamId = getArguments().getString("extra_team_id");

        templateAdapter =
                new TemplateListAdapter.TemplateItemAdapter(getContext(), selectionState);
        templateAdapter.setShowProgress(false);
        savedTemplatesList.setAdapter(templateAdapter);

        // Redraws the rows when the activity's selection changes, so the checked states stay in
        // step.
        tlc.selectTemplateItem(new TemplateSelection.RefreshListener() {
            @Override
            public void onRefresh() {
                templateAdapter.notifyDataSetChanged();
            }
        });

        savedTemplatesList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView parent, View view, int position, long id) {
                final InternalJobTemplate tpl =
                        (InternalJobTemplate)parent.getAdapter().getItem(position);
                // Templates are keyed by name. A click on a selected row removes it, and any other
                // click asks the selection to add it; the rows are redrawn either way.
                final String key = tpl.getName();
                if (selectionState.isSelected(key)) {
                    selectionState.removeSelection(key);
                } else {
                    selectionState.addTemplate(tpl);
                }
                templateAdapter.notifyDataSetChanged();
            }
        });
        ((Push) presenter).loadTemplates(teamId, null);
    }

    @Override
    public View onCreateView(LayoutInflater i, ViewGroup c, Bundle s) {
        return i.inflate(R.layout.fragment_saved_templates, c, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        savedTemplatesList = (ListView) view.findViewById(R.id.lv_saved_templates);
        emptyView = (TextView) view.findViewById(R.id.tv_no_templates);
        progressBar = (ProgressBar) view.findViewById(R.id.pb_progress);
    }

    @Override
    public void onFilterChanged(final String filter) {
        searchFilter = filter;
        // A filter that arrives before the presenter exists is only stored.
        if (presenter != null) {
            ((Push)presenter).loadTemplates(teamId, filter);
        }
    }
}
