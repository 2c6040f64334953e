/*
 * Lets the user pick one role for a team and returns it to the caller as the "role" string extra,
 * or null when "no role" is picked. onCreate reads the team, the preselected role name and the
 * show_archived flag from the intent, then starts loadRoles. loadRoles fetches and filters the
 * roles on a pool thread and then installs RoleAdapter on the list. The adapter shows a fixed "no
 * role" row at position 0 and role i at position i + 1. The adapter, the list click handler and
 * the footer Select button all share selectedIndex and currentRole.
 */
package com.wi.director.ui.job;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.director.database.ConnectionSettings;

import com.wi.director.R;
import com.wi.director.ui.common.DirectorBaseFragmentActivity;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.jobrole.RoleKind;
import app.jobs2.JobDocumentService;
import app.jobs2.JobRoleCache;
import app.task.TaskExecutor;
import app.task.ThreadPoolTaskExecutor;
import app.util2.StringUtils;
import app.util2.AppInfo;

public class ChooseRoleActivity extends DirectorBaseFragmentActivity {

    private String teamId;
    private String currentRole;
    /**
     * Filtered role entries (ConnectionSettings) in fetched order; set only after a load that did
     * not fail, so RoleAdapter is created after it.
     */
    private List roles;
    /**
     * List position of the checked row: -1 means nothing is checked, 0 is the "no role" row, and n
     * is roles.get(n - 1).
     */
    private int selectedIndex = -1;
    private boolean showArchived;
    private ListView roleList;
    private ChooseRoleActivity.RoleAdapter roleAdapter;
    private Button ctaButton;

    @Override
    public String getClassName() {
        return "ChooseRoleActivity";
    }

    @Override
    public Map addTrackProperties(Map map) {
        map = super.addTrackProperties(map);
        // The team id is added to every tracked event for this screen.
        map.put("teamId", teamId);

        return map;
    }

    @Override
    public String getTrackScreenName() {
        return "Job_choose_role";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.teamId = getIntent().getStringExtra("team");
        if (TextUtils.isEmpty(this.teamId)) {
            finish();
        }
        super.onCreate(savedInstanceState);

        setActionBar(R.string.roles);
        setContentView(R.layout.choose_role_lyt);
        getWindow().setBackgroundDrawable(null);

        roleList = (ListView) findViewById(R.id.list);
        roleList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView a, View v, int position, long id) {
                // The Select button is added as a footer, so it counts as a list row; clicks on it
                // are ignored here. With 3 roles the count is 3 + 1 + 1 = 5, and position 4 (the
                // footer) gives 4 >= 5 - 1, so it returns.
                if (position >= roleList.getCount() - roleList.getFooterViewsCount()) {
                    return;
                }
                ctaButton.setEnabled(true);

                selectedIndex = position;
                // Redraws the rows so only the new selectedIndex row shows the check mark and the
                // selected color.
                roleAdapter.notifyDataSetChanged();
            }
        });

        final FrameLayout container = (FrameLayout) getLayoutInflater().inflate(R.layout.wi_cta_button_wrapper, null, false);
        ctaButton = (Button) container.findViewById(R.id.wrappedCtaButton);
        ctaButton.setText(R.string.select);
        if (isIssue()) {
            ctaButton.setBackgroundResource(R.drawable.wi_btn_create_issue);
        }

        ctaButton.setEnabled(false);

        ctaButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                ConnectionSettings host = null;
                // Index 0 is the "no role" row, so it leaves host null and the result carries a
                // null "role" extra. Index 2 returns roles.get(1).getHost().
                if (selectedIndex > 0) {
                    host = (ConnectionSettings) roles.get(selectedIndex - 1);
                }
                final Intent intent = new Intent();
                intent.putExtra("role", host != null ? host.getHost() : null);
                setResult(RESULT_OK, intent);

                finish();
            }
        });
        roleList.addFooterView(container);

        showArchived = getIntent().getBooleanExtra("show_archived", false);

        if (savedInstanceState != null) {
            // Restores a selection saved under key "1" by onSaveInstanceState; -1 if nothing was
            // saved.
            selectedIndex = savedInstanceState.getInt("1", -1);
        }

        // The intent's preselected role is used only when no saved selection was restored;
        // RoleAdapter matches it by display name later.
        if (selectedIndex < 0) {
            currentRole = getIntent().getStringExtra("crole");
        }

        loadRoles(teamId);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        logger.debug("TaskValueFragment::onSaveInstanceState");

        // The index is saved only after the adapter exists, that is, after a load that did not
        // fail.
        if (roleAdapter != null) {
            outState.putInt("1", selectedIndex);
        }
    }

    private void loadRoles(final String teamId) {
        ThreadPoolTaskExecutor te = (ThreadPoolTaskExecutor) ThreadPoolTaskExecutor.getInstance();

        // Anonymous task: runInBackground fills connectionSettings and failure on a USER pool
        // thread, and onPostExecute2 then uses them to update the UI.
        final TaskExecutor.Task t = new TaskExecutor.Task() {

            Throwable failure;
            List<ConnectionSettings> connectionSettings;

            @Override
            protected void runInBackground() {
                try {
                    // Tries fetchRoles first and falls back to queryRoles when it returns an empty
                    // list.
                    connectionSettings = JobRoleCache.getInstance().fetchRoles(teamId, false);
                    if (StringUtils.isEmpty(connectionSettings)) {
                        connectionSettings = JobRoleCache.getInstance().queryRoles(teamId);
                    }
                } catch (Throwable t) {
                    failure = t;
                    logger.logException(t);
                    try {
                        // After a failure, cached roles are tried; a non-empty cache clears
                        // failure, so the screen shows them instead of an error.
                        connectionSettings = JobRoleCache.getInstance().getCachedRoles(teamId);
                        if (connectionSettings != null && connectionSettings.size() > 0) {
                            // all is not lost
                            failure = null;
                        }
                    } catch (Throwable t2) {
                        logger.logException(t2);
                    }
                }
                if (connectionSettings != null) {
                    final Iterator<ConnectionSettings> iterator = connectionSettings.iterator();
                    while (iterator.hasNext()) {
                        final ConnectionSettings cs = iterator.next();
                        // Drops an entry when its getTimeoutMillis() is non-zero and show_archived
                        // was not requested, or when its getPort() bits lack the SEND_FIELD_INPUT
                        // mask. Removal goes through the iterator so the list can be changed while
                        // walking it.
                        if ((!showArchived && cs.getTimeoutMillis() != 0l) ||
                                (cs.getPort() & JobDocumentService.JobPermission.SEND_FIELD_INPUT.mask) == 0) {
                            iterator.remove();
                        } else {
                            final int roleKind = cs.getRetryCount();
                            // Entries whose getRetryCount() equals ISSUE_CREATOR are kept only on
                            // issue screens, and JOB_CREATOR entries only on job screens; && binds
                            // tighter than ||, so each kind is paired with its own isIssue() test.
                            if (roleKind == RoleKind.ISSUE_CREATOR.getValue() && !isIssue()
                                    || roleKind == RoleKind.JOB_CREATOR.getValue() && isIssue()
                            ) {
                                iterator.remove();
                            }
                        }
                    }
                }
            }

            @Override
            protected void onPostExecute2() {
                // The load can finish after the activity is gone; touching its views then is
                // skipped.
                if (isActivityDestroyed()) {
                    return;
                }
                findViewById(R.id.ll_loading).setVisibility(View.GONE);
                if (failure != null) {
                    displayErrorDialog(getString(R.string.error_str), AppInfo.getErrorMessage(failure), true);
                } else {
                    roles = connectionSettings;
                    roleAdapter = new RoleAdapter();
                    roleList.setAdapter(roleAdapter);
                }
            }
        };
        te.executeTask(t, TaskExecutor.ExecutorPool.USER, TaskExecutor.Priority.HIGH);
    }

    /**
     * Adapter over roles plus one leading "no role" row; getItem and getItemId are not used for
     * selection, which goes by position.
     */
    private class RoleAdapter extends BaseAdapter {

        private int normalTextColor;
        private int selectedTextColor;

        RoleAdapter() {
            final Context context = getLayoutInflater().getContext();
            final Resources res = context.getResources();
            this.normalTextColor = res.getColor(R.color.pa_grey_900);
            this.selectedTextColor = res.getColor(R.color.pa_primary);
        }

        @Override
        public int getCount() {
            // One extra row for the "no role" entry at position 0.
            return roles.size() + 1;
        }

        @Override
        public Object getItem(int index) {
            return null;
        }

        @Override
        public long getItemId(int index) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            // Reuses a recycled row view when the list offers one and inflates a new one
            // otherwise.
            View view = convertView;
            if (view == null) {
                final LayoutInflater li = getLayoutInflater();
                view = li.inflate(R.layout.choose_role_lyt_item, viewGroup, false);
            }
            final TextView tv = (TextView) view.findViewById(R.id.listText);
            final ImageView check = (ImageView) view.findViewById(R.id.listIcon);

            if (position == 0) {
                tv.setText(getString(R.string.no_role));
            } else {
                final ConnectionSettings c = (ConnectionSettings) roles.get(position - 1);

                final String roleName = StringUtils.getDisplayName(c);
                // The first rendered row whose display name equals the intent's role becomes the
                // selection. currentRole is then cleared so a later redraw cannot override a
                // selection the user makes.
                if (TextUtils.equals(currentRole, roleName)) {
                    currentRole = null;
                    selectedIndex = position;
                }

                tv.setText(roleName);
            }

            // Only the row at selectedIndex shows the check icon and the selected color; the icon
            // is INVISIBLE rather than GONE, so row layout stays the same.
            if (selectedIndex == position) {
                check.setImageResource(R.drawable.ic_list_choice_selected);
                check.setVisibility(View.VISIBLE);
                tv.setTextColor(this.selectedTextColor);
            } else {
                check.setVisibility(View.INVISIBLE);
                tv.setTextColor(this.normalTextColor);
            }
            return view;
        }

    }   // end RoleAdapter

}
