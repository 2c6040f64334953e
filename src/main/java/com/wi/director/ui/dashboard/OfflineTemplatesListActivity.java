/*
 * Shows the job templates saved for offline use across one or more teams, lets the user add more
 * through the template picker and remove them from a long-press menu. loadTemplates searches in
 * the background and hands its results to displayTemplates, which adds null header markers before
 * passing the list to the adapter. On its first run it also works out which teams may create jobs
 * and which may view issues, and those sets later decide which kinds the picker offers. A sync
 * starts from onStart and from pull-to-refresh. Bus event 204 reports its results while the
 * activity is resumed, reloading one template or the whole list.
 */
package com.wi.director.ui.dashboard;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.clans.fab.FloatingActionButton;
import com.wi.director.DirectorApp;
import com.wi.director.R;
import com.wi.director.account.AccountManager;
import com.wi.director.dao.generated.InternalJobTemplate;
import com.wi.director.services.TemplateUnionDownloadService;
import com.wi.director.ui.common.DirectorBaseFragmentActivity;
import com.wi.director.ui.rn.conditional.data.ConditionalsSyncModule;
import com.wi.director.ui.views.StatusView;

import app.permission.OfflineBanner;
import app.template.WorkItemKind;
import app.template.JobTemplateModular;
import app.util2.StringUtils;
import app.util2.BitmapLoader;
import app.util2.CollectionUtils;
import app.util2.ToastUtils;
import app.jobs2.TeamInfoManager;
import app.jobs2.TeamManager;
import app.jobs2.TemplateSyncManager;
import app.query.TemplateUnion;
import app.task.TaskExecutor;
import app.task.ThreadPoolTaskExecutor;
import app.net.NetworkManager;
import app.net.NetworkManager.NetworkState;
import app.team.Team;
import event.bus.EventBus;
import event.bus.EventSubscriber;
import query.UserRole;
import abac.Action;
import abac.EntityType;
import ui.AbacManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

/**
 * View offline job templates.
 */
public class OfflineTemplatesListActivity extends DirectorBaseFragmentActivity
{
    /**
     * Request code passed to startActivityWithTeamId for the picker; onActivityResult matches on
     * it.
     */
    private static final int RETRIEVE_TEMPLATE = 1;
    /**
     * Context-menu item id for removal; onCreateContextMenu and onContextItemSelected both use it,
     * so it is compared only against menu ids and never against request codes.
     */
    private static final int REMOVE_TEMPLATE = 1;

    private FloatingActionButton addTemplateButton;
    private TextView noTemplatesView;
    private StatusView statusView;
    private SwipeRefreshLayout refreshLayout;
    private ListView templateList;
    private TemplateListAdapter.TemplateHeaderAdapter templateAdapter;
    private TemplateSyncManager templateManager;
    /**
     * Team ids whose offline templates are listed, read from the launch intent in onCreate;
     * onCreate finishes the activity when this is empty.
     */
    private List<String> teamIds;
    private MenuItem searchMenuItem;
    private String searchText;
    /**
     * Teams the user may pick from when adding templates, filled once by the first successful
     * loadTemplates; null until then, and loadTemplates treats null as the first-load signal.
     */
    private List filteredTeams;
    /**
     * Teams whose issue templates may be viewed, built on first load; the add callback uses it to
     * offer the Issue kind.
     */
    private Set<String> viewableTeamIds = new HashSet<String>();
    /**
     * Volatile because it is replaced on the main thread in onPostExecute2 and read by the
     * background searches in loadTemplates and onActivityResult.
     */
    private volatile Set allowedTypes;
    /**
     * Teams where the user may create jobs (job creator role, or ABAC view permission on templates
     * or template sets); the add callback uses it to offer the Job kind.
     */
    private Set<String> executorTeamIds = new HashSet<String>();
    /**
     * Ids of templates used by ad hoc jobs, replaced on each loadTemplates; removal is refused for
     * any id in this set.
     */
    private Set<String> onDemandTemplateIds = new HashSet<>();
    private OfflineBanner statusController;
    /**
     * Set when a sync is requested and cleared only when a null-valued event 204 arrives, so
     * repeated pulls or restarts don't schedule overlapping syncs.
     */
    private boolean syncInProgress;

    /**
     * Subscribed in onResume and unsubscribed in onPause, so events that arrive while paused are
     * not seen; onResume reloads the list to catch up.
     */
    EventSubscriber eventListener = new EventSubscriber()
    {
        @Override public void onEvent ( int eventId, Object v )
        {
            switch ( eventId )
            {
                case 204:
                    if ( isActivityDestroyed() )
                    {
                        return;
                    }

                    // A non-empty string payload refreshes just that template. A null payload
                    // reloads the full list and ends the refresh spinner. An empty string does
                    // neither.
                    if (v != null && v instanceof String)
                    {
                        String templateId = (String) v;
                        if (StringUtils.isNotEmpty(templateId))
                        {
                            reloadTemplate(templateId);
                            return;
                        }
                    }
                    else if (v == null)
                    {
                        // Reloads the whole list and clears the sync flag so that the next
                        // pull-to-refresh or onStart can request a sync again.
                        loadTemplates();
                        syncInProgress = false;
                        refreshLayout.setRefreshing(false);
                        if (templateAdapter != null)
                        {
                            templateAdapter.notifyDataSetChanged();
                        }
                    }
                    break;

                // Both event ids pass a NetworkState to the offline banner; payloads of any other
                // type are ignored.
                case 10:
                case 6:
                    if (v instanceof NetworkState)
                    {
                        statusController.onStateChanged((NetworkState) v);
                    }
                    break;
            }
        }
    };

    /**
     * Open this activity.
     *
     * @return activity intent.
     */
    public static Intent newIntent ( List<Team> filteredTeams )
    {
        DirectorApp appContext = DirectorApp.getInstance2();
        // Only the team ids travel in the intent; onCreate reads them back under the same
        // "extra_team_ids" key.
        ArrayList<String> teamIds = new ArrayList<String>();
        for (Team team : filteredTeams)
        {
            teamIds.add(team.getId());
        }
        Intent listIntent = new Intent( appContext, OfflineTemplatesListActivity.class );
        listIntent.putExtra( "extra_team_ids", teamIds );
        return listIntent;
    }

    @Override protected void onCreate ( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );

        // Starting kinds: Job, plus Issue when issues are enabled for the account's current team.
        // The first loadTemplates may widen or narrow this once team roles are known.
        allowedTypes = isExecutor() ? StringUtils.toSet(new WorkItemKind[]{WorkItemKind.Job,WorkItemKind.Issue}) : StringUtils.toSet(new WorkItemKind[]{WorkItemKind.Job});
        setContentView(R.layout.offline_template_list_activity);
        getWindow().setBackgroundDrawable( null);

        // Restores the query typed before a recreation so that the first loadTemplates filters
        // with it again.
        if (savedInstanceState != null)
        {
            searchText = savedInstanceState.getString("save_search_text");
        }

        Intent intent = getIntent();
        // The list extra takes priority; a single "extra_team_id" is accepted as a fallback and
        // wrapped in a one-element list.
        teamIds = intent.getStringArrayListExtra("extra_team_ids");
        if (StringUtils.isEmpty(teamIds))
        {
            String id = intent.getStringExtra("extra_team_id");
            if (StringUtils.isNotEmpty(id))
            {
                teamIds = new ArrayList<String>();
                teamIds.add(id);
            }
        }

        // With no team to query there is nothing to list, so the screen closes before any views or
        // listeners are set up.
        if (StringUtils.isEmpty( teamIds ))
        {
            ToastUtils.showToast(getString(R.string.no_team_error));
            finish();
            return;
        }

        setupCustomActionBarWithView( getString( R.string.saved_templates_title ), new View.OnClickListener()
        {
            @Override public void onClick ( View v )
            {
                onBackPressed();
            }
        } );

        templateManager = TemplateSyncManager.getInstance();

        templateList = (ListView) findViewById( R.id.list );
        templateAdapter = new TemplateListAdapter.TemplateHeaderAdapter(this, null);
        templateList.setAdapter( templateAdapter );
        // Paired with unregisterDownloadListener in onDestroy, which null-checks the adapter
        // because an early finish above leaves it unset.
        templateAdapter.registerDownloadListener();

        noTemplatesView = (TextView) findViewById( R.id.noTemplatesMessage );

        addTemplateButton = (FloatingActionButton) findViewById( R.id.addTemplate );
        addTemplateButton.setColorNormal(customColorWrapper.secondaryAColor());
        addTemplateButton.setColorPressed(customColorWrapper.secondaryAColor());
        addTemplateButton.setOnClickListener( new View.OnClickListener()
        {
            @Override public void onClick ( View v )
            {
                Intent intent = new Intent( OfflineTemplatesListActivity.this, JobTemplateListActivity.class);
                intent.putExtra( "extra_show_offline_tab", false );
                intent.putExtra( "extra_allow_multi_select", true );
                intent.putExtra( "extra_job_params_reference_validation", false);
                intent.putExtra("include_templates", true);
                // Uses the teams gathered on first load, so before that load finishes the team
                // list handed over is still null.
                startActivityWithTeamId(filteredTeams, intent, RETRIEVE_TEMPLATE, R.string.choose_a_team, new TeamChoiceCallback()
                {
                    @Override
                    public void onTeamChosen(String chosenTeamId, Intent intent)
                    {
                        // The kinds offered depend on the chosen team. Example: a team in
                        // executorTeamIds with issues disabled gets only Job; a team in both sets
                        // with issues enabled gets Job and Issue; a team in neither gets an empty
                        // array.
                        List<WorkItemKind> selectedTypes = new ArrayList<WorkItemKind>();
                        if (executorTeamIds.contains(chosenTeamId))
                        {
                            selectedTypes.add(WorkItemKind.Job);
                        }
                        if (viewableTeamIds.contains(chosenTeamId) && TeamInfoManager.getInstance().isIssuesEnabled(chosenTeamId))
                        {
                            selectedTypes.add(WorkItemKind.Issue);
                        }
                        intent.putExtra("template_type", (Serializable) selectedTypes.toArray(new WorkItemKind[selectedTypes.size()]));
                    }
                });
            }
        } );

        statusView = (StatusView) findViewById(R.id.offlineTemplateStatusView);
        statusController = new OfflineBanner(statusView, getApplicationContext());
        statusController.setMessage(getString(R.string.offline_mode_choose_template_status));

        // Long-pressing a row opens the menu built in onCreateContextMenu; removal is handled in
        // onContextItemSelected.
        registerForContextMenu( templateList );

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeContainer);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
        {
            @Override public void onRefresh ( )
            {
                // Routed through requestSync, which may return without ending the spinner when a
                // sync is already running; the spinner then stops when the completion event
                // arrives.
                requestSync();
            }

        });
        refreshLayout.setColorSchemeResources(R.color.pa_primary, R.color.pa_green_600, R.color.pa_orange_600, R.color.pa_red_600);
    }

    @Override public boolean onCreateOptionsMenu ( Menu menu )
    {
        getMenuInflater().inflate(R.menu.offline_templates_menu, menu);

        searchMenuItem = menu.findItem(R.id.search);

        BitmapLoader.tintDrawable(searchMenuItem.getIcon(), customColorWrapper.secondaryCColor(), true);

        // The query listener below starts a new background search on every keystroke, with
        // searchText saved so it survives recreation.
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchMenuItem);

        SearchView.OnQueryTextListener queryTextListener = new SearchView.OnQueryTextListener()
        {
            @Override public boolean onQueryTextChange(String query)
            {
                searchText = query;
                loadTemplates();
                return true;
            }

            @Override public boolean onQueryTextSubmit(String query)
            {
                // Submitting is consumed with no action because results already follow each text
                // change.
                return true;
            }
        };

        searchView.setOnQueryTextListener(queryTextListener);

        changeSearchViewTextColor(searchView);

        return true;
    }

    /**
     * Linear scan of the adapter's current items, matching the template's name against the id
     * because name holds the id elsewhere in this class (see the download-service ids). Null
     * header rows are skipped. Returns -1 when there is no match or the list is empty.
     */
    private int findTemplateIndex(String templateId)
    {
        List<InternalJobTemplate> templates = templateAdapter.getItems();
        if (StringUtils.isNotEmpty(templates))
        {
            for (int i = 0; i < templates.size(); i++)
            {
                InternalJobTemplate template = templates.get(i);
                if (template != null && templateId.equals(template.getName()))
                { return i; }
            }
        }
        return -1;
    }

    /**
     * Refreshes one row without rebuilding the list. The index is taken on the main thread before
     * the task, the stored copy is fetched and saved in the background, and the row is replaced or
     * dropped afterwards.
     */
    private void reloadTemplate(final String templateId)
    {
        ThreadPoolTaskExecutor.getInstance().executeDefault(new TaskExecutor.Task()
        {
            private InternalJobTemplate reloaded;
            private int index = -1;

            @Override
            protected void runInBackground()
            {
                // Fetches and saves only when the template was listed when the task started;
                // otherwise reloaded stays null.
                if (index > -1)
                {
                    reloaded = templateManager.findTemplate(templateId);
                    if (reloaded != null)
                    { reloaded.save(); }
                }
            }

            @Override
            protected void onPostExecute2()
            {
                if (isAlive())
                {
                    // The index is searched again because the list may have been replaced by
                    // another load while the background step ran.
                    index = findTemplateIndex(templateId);
                    if (index > -1)
                    {
                        List<InternalJobTemplate> templates = templateAdapter.getItems();
                        // A template no longer found by the manager is removed from the list;
                        // otherwise its row shows the fresh copy.
                        if (reloaded == null)
                        { templates.remove(index); }
                        else
                        { templates.set(index, reloaded); }

                        templateAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            protected void onPreExecute2()
            {
                // Runs on the main thread before runInBackground, giving the background step a
                // snapshot of whether the template is listed.
                index = findTemplateIndex(templateId);
            }
        });
    }

    @Override public void onBackPressed ()
    {
        // An expanded search box is collapsed first, so Back leaves the screen only once search is
        // closed.
        if (searchMenuItem != null && searchMenuItem.isActionViewExpanded())
        {
            searchMenuItem.collapseActionView();
        }
        else
        {
            super.onBackPressed();
        }
    }

    @Override public void onResume ( )
    {
        super.onResume();

        // Reloads on every resume so that changes made while events were unsubscribed still show.
        loadTemplates();
        dismissKeyboard();

        EventBus.getInstance().subscribeAll(eventListener, 204, 10, 6);
        statusController.onStateChanged(NetworkManager.getInstance().getState());
    }

    @Override public void onPause()
    {
        // Mirrors the subscribeAll in onResume with the same three ids.
        EventBus.getInstance().unsubscribeAll(eventListener, 204, 10, 6);
        super.onPause();
    }

    @Override
    public void onStart()
    {
        super.onStart();

        // Each start asks for a template sync; requestSync drops the request when logged out or
        // when one is already pending.
        requestSync();
   }

    @Override public void onSaveInstanceState ( Bundle outState )
    {
        super.onSaveInstanceState( outState );

        // Both save overloads store the query under the key that onCreate reads.
        outState.putString( "save_search_text", searchText );
    }

    @Override public void onSaveInstanceState ( Bundle outState, PersistableBundle outPersistentState )
    {
        super.onSaveInstanceState( outState, outPersistentState );

        outState.putString( "save_search_text", searchText );
    }

    @Override protected void onDestroy ( )
    {
        if (templateAdapter != null)
        {
            templateAdapter.unregisterDownloadListener();
        }
        super.onDestroy();
    }

    @Override public String getClassName ( )
    {
        return "OfflineTemplatesListActivity";
    }

    @Override public String getTrackScreenName ( )
    {
        return "Settings_saved_templates";
    }

    /**
     * Whether issues are enabled for the account's current team, not for the listed teams.
     */
    private boolean isExecutor()
    {
        return TeamInfoManager.getInstance().isIssuesEnabled(AccountManager.getInstance().getTeamId());
    }

    private void loadTemplates()
    {
        // Team roles are computed only once: filteredTeams stays null until a first load succeeds,
        // so a failed first load makes the next call try again.
        final boolean firstLoad = this.filteredTeams == null;
        ThreadPoolTaskExecutor.getInstance().executeTask(new TaskExecutor.Task()
        {
            List<InternalJobTemplate> templates;
            Throwable error;
            List<Team> teams;
            Set<String> vids;
            Set<String> tids;
            Set<String> onDemandTemplateIds = new HashSet<String>();

            @Override protected void runInBackground ( )
            {
                try
                {
                    // Uses the allowedTypes held when the task runs; any widening done in
                    // onPostExecute2 applies only to later searches.
                    this.templates = templateManager.searchTemplatesInList(teamIds, searchText, allowedTypes);
                    onDemandTemplateIds = templateManager.getTemplateIdsForAdHocJobs(teamIds);
                    if (firstLoad)
                    {
                        this.teams = new ArrayList<Team>();
                        vids = new HashSet<String>();
                        tids = new HashSet<String>();
                        List<Team> allTeams = TeamManager.getInstance().loadAllFromDisk();
                        Map<String, List<UserRole>> roles = AccountManager.getInstance().getRoles();
                        if (allTeams != null && roles != null)
                        {
                            TeamInfoManager teamInfoManager = TeamInfoManager.getInstance();
                            for (Team team : allTeams)
                            {
                                String tid = team.getId();

                                // ABAC teams rely on permission checks. View access to job
                                // templates or template sets makes the team a creation team.
                                // Enabled issues make it viewable. A team with neither is skipped.
                                if (teamInfoManager.isAbacEnabled(tid))
                                {
                                    boolean allow = false;
                                    String uid = AccountManager.getInstance().getActiveUserId();
                                    AbacManager am = AbacManager.getInstance();
                                    if (am.isAllowed(uid, Action.VIEW, EntityType.JOB_TEMPLATE, tid) || am.isAllowed(uid, Action.VIEW, EntityType.TEMPLATE_SET, tid))
                                    {
                                        tids.add(tid);
                                        allow = true;
                                    }
                                    if (teamInfoManager.isIssuesEnabled(tid))
                                    {
                                        vids.add(tid);
                                    }
                                    else if (!allow)
                                    {
                                        continue;
                                    }
                                    this.teams.add(team);
                                }
                                else
                                {
                                    // Teams without ABAC use the role map. A team with no roles is
                                    // skipped. JOBCREATOR marks it for job creation. EXECUTOR
                                    // marks it viewable only when issues are enabled there.
                                    List<UserRole> tRoles = roles.get(tid);
                                    boolean teamAdded = false;
                                    if (CollectionUtils.isNullOrEmpty(tRoles))
                                    {
                                        continue;
                                    }
                                    for (UserRole role : tRoles)
                                    {
                                        if (role.equals(UserRole.JOBCREATOR))
                                        {
                                            if (!teamAdded)
                                            {
                                                // List.add returns true, so teamAdded keeps a team
                                                // with several matching roles from being added
                                                // twice.
                                                teamAdded = this.teams.add(team);
                                            }
                                            tids.add(tid);
                                        }
                                        else if (role.equals(UserRole.EXECUTOR) && teamInfoManager.isIssuesEnabled(tid))
                                        {
                                            if (!teamAdded)
                                            {
                                                teamAdded = this.teams.add(team);
                                            }
                                            vids.add(tid);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                catch ( Throwable t )
                {
                    this.error = t;
                }
            }

            @Override protected void onPostExecute2 ( )
            {
                // Background work can finish after the activity is torn down; touching views then
                // is skipped.
                if (isActivityDestroyed())
                { return; }

                // Results from a failed first load are discarded, leaving filteredTeams null so
                // the next load retries.
                if (firstLoad && this.error == null)
                {
                    filteredTeams = teams;
                    viewableTeamIds.addAll(vids);
                    executorTeamIds.addAll(tids);
                }
                // Issue is added when issues are enabled for the current team, or when the current
                // team is viewable; otherwise the set shrinks to Job only. This runs on every
                // load, not just the first.
                if (isExecutor() || viewableTeamIds.contains(AccountManager.getInstance().getTeamId()))
                {
                    Set types = new HashSet(allowedTypes);
                    types.add(WorkItemKind.Issue);
                    allowedTypes = types;
                }
                else
                {
                    allowedTypes = StringUtils.toSet(new WorkItemKind[]{WorkItemKind.Job});
                }
                // The task's own set shadows the activity field and replaces it wholesale, so
                // removal checks see the latest ad hoc ids.
                OfflineTemplatesListActivity.this.onDemandTemplateIds = onDemandTemplateIds;
                displayTemplates(this.templates, this.error);

                // Every listed template id, headers excluded, is sent to the download service so
                // its content is fetched for offline use.
                if (this.templates != null)
                {
                    ArrayList<String> ids = new ArrayList<String>(templates.size());
                    for (InternalJobTemplate template : templates)
                    {
                        ids.add(template.getName());
                    }

                    if (StringUtils.isNotEmpty(ids))
                    {
                        Intent srvcIntent = new Intent(OfflineTemplatesListActivity.this, TemplateUnionDownloadService.class);
                        srvcIntent.putStringArrayListExtra("com.wi.director.TEMPLATE_IDS", ids);
                        startService(srvcIntent);
                    }
                    // The add button appears only after a first load that found teams, and 200 ms
                    // after the list is shown.
                    if (firstLoad && !StringUtils.isEmpty(filteredTeams))
                    {
                        addTemplateButton.postDelayed(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                addTemplateButton.show(true);
                            }
                        }, 200);
                    }
                }
            }
        } , TaskExecutor.ExecutorPool.GENERAL, TaskExecutor.Priority.HIGH );
    }

    /**
     * Shows the error dialog, the empty message, or the sectioned list. Sectioned example: [J1,
     * J2, I1] becomes [null, J1, J2, null, I1], one header on top and one before the first Issue
     * template.
     */
    private void displayTemplates ( List<InternalJobTemplate> templates, Throwable error )
    {
        if (isActivityDestroyed())
        {
            return;
        }

        // Ends the spinner started by onActivityResult; loads that were not started that way still
        // call it.
        stopProgress();

        if ( error != null )
        {
            displayErrorDialog(error);
        }
        else if ( StringUtils.isEmpty(templates) )
        {
            // The empty message names the query when one is set, so an empty search reads
            // differently from having no saved templates.
            StringUtils.clear(templates);
            noTemplatesView.setVisibility( View.VISIBLE );
            if ( StringUtils.isNotEmpty( searchText ) )
            {
                noTemplatesView.setText( getString( R.string.no_results_found_for, searchText ) );
            }
            else
            {
                noTemplatesView.setText(R.string.no_saved_templates_desc);
            }
            templateList.setVisibility( View.GONE );
        }
        else
        {
            noTemplatesView.setVisibility( View.GONE );
            templateList.setVisibility( View.VISIBLE);

            // Null entries mark the section headers of the list
            List<InternalJobTemplate> items = new LinkedList<InternalJobTemplate>(templates);
            items.add(0, null);
            if (items.size() > 1)
            {
                // Walks the list until it reaches the first Issue template. The Job templates
                // above it share the top header.
                ListIterator<InternalJobTemplate> iterator = items.listIterator();
                while (iterator.hasNext())
                {
                    InternalJobTemplate next = iterator.next();
                    if (next != null && next.getJobType() == WorkItemKind.Issue)
                    {
                        // previous() moves the cursor back in front of the Issue template, so
                        // add() puts the header just before it; the walk then stops, leaving at
                        // most two headers.
                        iterator.previous();
                        iterator.add(null);
                        break;
                    }
                }
            }
            else
            {
                items.add(null);
            }

            // The adapter gets a new list including header nulls, so positions from the adapter
            // count the headers too.
            templateAdapter.setItems(items);
        }
    }

    @Override public void onCreateContextMenu ( ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo )
    {
        // The cancel entry (id 2) has no handler; picking it falls through onContextItemSelected
        // and only closes the menu.
        menu.add(0, REMOVE_TEMPLATE, 1, getString( R.string.remove ) );
        menu.add(0, 2, 2, getString( R.string.cancel_str ) );
    }

    @Override public boolean onContextItemSelected ( MenuItem item )
    {
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        switch ( item.getItemId() )
        {
            case REMOVE_TEMPLATE:
                // Positions include header rows, which hold null and are ignored.
                InternalJobTemplate template = (InternalJobTemplate) templateAdapter.getItem(info.position);
                if (template != null)
                {
                    // Templates used by ad hoc jobs can't be removed; an alert explains why
                    // instead.
                    if (!onDemandTemplateIds.contains(template.getName()))
                    {
                        String templateId = template.getName();
                        InternalJobTemplate set = null;
                        // A standalone template that another listed template set names in its arg
                        // array can't be removed on its own. The scan stops at the first such set,
                        // whose description goes in the alert.
                        if (!template.isSplitArgs())
                        {
                            for (InternalJobTemplate t : (List<InternalJobTemplate>) templateAdapter.getItems())
                            {
                                if (t != null && t.isSplitArgs())
                                {
                                    String[] ids = t.getArgArray();
                                    if (StringUtils.isEmpty(ids))
                                    {
                                        continue;
                                    }
                                    for (String s : ids)
                                    {
                                        if (templateId.equals(s))
                                        {
                                            set = t;
                                            break;
                                        }
                                    }
                                    if (set != null)
                                    { break; }
                                }
                            }
                        }
                        // Removal marks the template as not offline, tells the conditionals
                        // module, then reloads the list from storage instead of editing the
                        // adapter.
                        if (set == null)
                        {
                            templateManager.setTemplateOffline(template.getName(), false);
                            ConditionalsSyncModule.onDeleteTemplateEvent(template.getName(), template.getInterval());
                            loadTemplates();
                        }
                        else
                        {
                            displayErrorDialog(getString(android.R.string.dialog_alert_title), getString(R.string.cant_remove_template_in_set, template.getDescription(), set.getDescription()), null, false);
                        }
                    }
                    else
                    {
                        displayErrorDialog(getString(android.R.string.dialog_alert_title), getString(R.string.cant_remove_template_in_on_demand_job), null, false);

                    }
                }
                break;
        }
        return true;
    }

    @Override public void onActivityResult ( int requestCode, int resultCode, Intent data )
    {
        switch ( requestCode )
        {
            case RETRIEVE_TEMPLATE:
                // A result is handled only when it is OK and carries a selection; cancelled picks
                // and unrelated request codes go to the superclass.
                if ( resultCode == RESULT_OK && data != null && data.getSerializableExtra("result_job_template_select") != null )
                {
                    startProgress();

                    ThreadPoolTaskExecutor.getInstance().executeTask(new TaskExecutor.Task()
                    {
                        List<InternalJobTemplate> templates;
                        Throwable error;

                        @Override protected void runInBackground ( )
                        {
                            try
                            {
                                // The selection is read off the main thread, and saving each
                                // template or template set is done there too.
                                TemplateSelection selection = (TemplateSelection) data.getSerializableExtra("result_job_template_select");

                                // Without jobs the task ends early, leaving templates null with no
                                // error for displayTemplates.
                                if (selection.getJobs() == null)
                                { return; }

                                ArrayList<String> templateIds = new ArrayList<String>(selection.getJobCount());
                                ArrayList<JobTemplateModular> selectedTemplates = new ArrayList<>(selection.getJobCount());
                                // Template sets are saved and queued for download, but only single
                                // templates go to the conditionals fetch below.
                                for (TemplateUnion union : (java.util.Collection<TemplateUnion>) selection.getJobs())
                                {
                                    if (union.isTemplate())
                                    {
                                        templateManager.saveTemplateDetails(union.getTemplate(), true);
                                        templateIds.add(union.getTemplate().getId());
                                        selectedTemplates.add(union.getTemplate());
                                    }
                                    else if (union.isTemplateSet())
                                    {
                                        templateManager.saveTemplateSetDetails(union.getTemplateSet(), true);
                                        templateIds.add(union.getTemplateSet().getId());
                                    }
                                }

                                if (StringUtils.isNotEmpty(templateIds))
                                {
                                    // Fired once per pick with the account's current team, not the
                                    // team chosen in the picker.
                                    ConditionalsSyncModule.onFetchConditionalTemplateEvent(AccountManager.getInstance().getTeamId(), selectedTemplates);

                                    Intent srvcIntent = new Intent(OfflineTemplatesListActivity.this, TemplateUnionDownloadService.class);
                                    srvcIntent.putStringArrayListExtra("com.wi.director.TEMPLATE_IDS", templateIds);
                                    startService(srvcIntent);
                                }

                                // Searches again with the current query and kinds so the new
                                // templates appear.
                                templates = templateManager.searchTemplatesInList(teamIds, searchText, allowedTypes);
                            }
                            catch ( Throwable t )
                            {
                                this.error = t;
                            }
                        }

                        @Override protected void onPostExecute2 ( )
                        {
                            displayTemplates(templates, error);
                        }
                    } , TaskExecutor.ExecutorPool.USER, TaskExecutor.Priority.ULTRA );
                }
                break;

            default:
                super.onActivityResult( requestCode, resultCode, data );
        }
    }

    /**
     * Guards against scheduling a sync when logged out or while a previous sync's completion event
     * is still awaited.
     */
    private void requestSync()
    {
        if (!AccountManager.getInstance().isLoggedIn())
        {
            // The spinner is stopped here because no completion event will come when logged out.
            refreshLayout.setRefreshing(false);
            return;
        }

        if (syncInProgress)
        {
            return;
        }

        syncInProgress = true;
        // Completion comes back as event 204 with a null payload, which clears syncInProgress.
        TemplateSyncManager.getInstance().scheduleInitialSync();
    }
}
