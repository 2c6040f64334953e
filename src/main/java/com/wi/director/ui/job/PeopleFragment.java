/*
 * Shows a job's people as a list of role headers, assigned users, dividers and invite or add rows,
 * and runs an inline search panel for assigning a person to a role. The recycler adapter keeps no
 * data of its own: it asks the presenter for each row and its kind, and a factory turns the kind
 * into one of five holders. Taps on holders call back into fragment methods, which check with the
 * presenter whether the job is locked before they act. Opening the panel for a role seeds a
 * suggestion adapter, typed text filters it, and a picked suggestion or an accepted email goes to
 * the presenter's assignUser. The fields pendingEmail and filterText carry the panel's role and
 * query between these steps, and dismissSearch clears both.
 */
package com.wi.director.ui.job;

import app.checklist.JobDetailView;
import app.checklist.StepStateSource;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.util.PatternsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.jobs2.JobManager;

import app.director.database.ConnectionSettings;
import app.director.database.JobUser;
import app.director.database.Profile;

import app.dialog.ChoiceDialog;
import app.dialog.NoOpDialogListener;

import app.rpc.errors.RemoteError;

import app.jobs2.FailsafeRecordsManager;
import app.task.ThreadPoolTaskExecutor;
import app.jobs2.JobRoleCache;
import app.jobs2.TeamInfoManager;
import app.jobs2.UserManager;

import recycler.BaseViewHolder;

import app.permission.ThemeColors;

import app.util.Refreshable;
import app.util.ResultCallback;
import app.util.SimpleTextWatcher;
import app.util2.StringUtils;
import app.util.UIUtils;

import app.util2.BitmapLoader;
import app.util2.ViewUtils;

import com.daimajia.easing.Glider;
import com.daimajia.easing.Skill;
import com.wi.director.DirectorApp;
import com.wi.director.R;
import com.wi.director.account.AccountManager;
import com.wi.director.dao.generated.InternalJob;
import com.wi.director.ui.common.DirectorMvpFragment;
import com.wi.director.ui.common.PeopleDescriptionLayout;
import com.wi.director.ui.common.SuggestionListAdapter;
import com.wi.director.ui.job.JobPeoplePresenter.PeopleRow;

import event.bus.EventBus;
import event.bus.EventSubscriber;

import java.util.List;
import java.util.Set;

/**
 * Views are found in onCreateView and the activity is stored in onAttach and cleared in onDetach,
 * so many methods return early when those are null or isAlive is false.
 */
public class PeopleFragment extends DirectorMvpFragment<JobDetailView, JobPeoplePresenter> implements ResultCallback, JobDetailView, Refreshable {
    private BaseExecutionActivity activity;
    private InternalJob job;
    private RecyclerView peopleList;
    private SuggestionListAdapter filterAdapter;
    private EditText nameInput;
    private ListView filteredResultList;
    private TextView noResultsView;
    private ViewGroup addUserContainer;
    private View animatedView;
    /**
     * Stays false until beginEmailSearch has run; from then on, scrolling the results list hides
     * the keyboard.
     */
    private boolean hideKeyboardOnScroll = false;
    /**
     * Holds the host string of the role the search panel is bound to; while it is null the text
     * watcher ignores typing and the no-results message is never shown.
     */
    private String pendingEmail = null;
    private StepStateSource roleStore;
    /**
     * Trimmed, lower-cased query; it is reset to an empty string rather than null, so the
     * isNotEmpty checks are enough.
     */
    private String filterText = "";
    /**
     * Built in onAttach and used to mark where the query matches inside suggestion rows.
     */
    private TextAppearanceSpan highlightSpan;
    private TextView addUserTitle;
    private PeopleAdapter peopleAdapter;
    private View noUsersView;

    /**
     * Holder for row kind 0: one assigned user, with a remove button that appears only when the
     * presenter allows role assignment.
     */
    public class UserViewHolder extends BaseItemViewHolder {
        private TextView nameView;
        private TextView secondaryView;
        private ImageView avatarView;
        private ImageView removeView;

        public UserViewHolder(final ViewGroup parent) {
            super(LayoutInflater.from(getContext()).inflate(R.layout.people_lyt_item, parent, false));

            nameView = (TextView) itemView.findViewById(R.id.tv_person_description_main);
            secondaryView = (TextView) itemView.findViewById(R.id.tv_person_description_secondary);
            avatarView = (ImageView) itemView.findViewById(R.id.iv_person_description_icon);
            removeView = (ImageView) itemView.findViewById(R.id.people_item_remove_user);
            removeView.setColorFilter(ContextCompat.getColor(getActivity(), R.color.pa_grey_800));
        }

        @Override
        public void bind(Object item) {
            bindItem((PeopleRow) item);
        }

        @Override
        public void bindItem(PeopleRow item) {
            super.bindItem(item);
            // The row's index points into the presenter's user list, not at the adapter position.
            final JobUser userObj = ((JobPeoplePresenter) presenter).getUserAt(item.index);

            UIUtils.bindItem(new UIUtils.ItemBinding(getActivity().getApplicationContext(), nameView, avatarView)
                    .setLabels(userObj.getIssue())
                    .setLabel(userObj.getIssueCode())
                    .setSecondaryView(secondaryView)
                    .setInviteMode(false));

            if (((JobPeoplePresenter) presenter).getCanAssignRoles()) {
                removeView.setVisibility(View.VISIBLE);

                removeView.setOnClickListener(view -> onRemoveUserClick(userObj, view));
            } else {
                // The listener is cleared as well as hidden because holders are reused, and a
                // recycled row must not keep another user's remove handler.
                removeView.setVisibility(View.GONE);
                removeView.setOnClickListener(null);
            }
        }

        private void onRemoveUserClick(JobUser userObj, View view) {
            // A locked job shows the completed-job error instead of the removal confirmation.
            if (((JobPeoplePresenter) presenter).isJobLocked()) {
                showCompletedJobError();
            } else {
                confirmRemoveUser(userObj);
            }
        }
    }


    /**
     * Holder for row kind 1: a role title followed by either a step count or a remove button for a
     * pending role.
     */
    public class RoleHeaderViewHolder extends BaseItemViewHolder {
        private TextView roleName;
        private TextView stepsView;
        private ImageView removeButton;

        public RoleHeaderViewHolder(final ViewGroup parent) {
            super(LayoutInflater.from(getContext()).inflate(R.layout.people_lyt_item_header, parent, false));

            roleName = (TextView) itemView.findViewById(R.id.job_role_name);
            itemView.findViewById(R.id.header_details_container).setVisibility(View.VISIBLE);

            stepsView = (TextView) itemView.findViewById(R.id.job_role_num_steps);
            removeButton = (ImageView) itemView.findViewById(R.id.remove_job_role);
        }

        @Override
        public void bind(Object item) {
            bindItem((PeopleRow) item);
        }

        @Override
        public void bindItem(PeopleRow item) {
            super.bindItem(item);
            final ConnectionSettings header = item.role;
            roleName.setText(StringUtils.getDisplayName(header));

            // The count is 0 whenever the fragment is detached. With a count of 3 the row shows
            // the steps text and no remove button. With 0 and a pending role, only the remove
            // button shows. In every other case both are hidden.
            int count = getStepCount(header.getHost());
            if (count > 0) {
                removeButton.setVisibility(View.GONE);
                stepsView.setVisibility(View.VISIBLE);
                stepsView.setText(getResources().getString(R.string.num_steps, count));
            } else if (item.pending) {
                removeButton.setVisibility(View.VISIBLE);
                stepsView.setVisibility(View.GONE);
                removeButton.setOnClickListener(view -> onRemoveRoleClick(header, view));
            } else {
                removeButton.setVisibility(View.GONE);
                stepsView.setVisibility(View.GONE);
            }
        }

        /**
         * The role is dropped from the presenter's pending set, and reload then rebuilds the rows
         * without it.
         */
        private void onRemoveRoleClick(ConnectionSettings header, View view) {
            ((JobPeoplePresenter) presenter).removePendingRole(header.getHost());
            reload();
        }
    }

    /**
     * Holder for row kind 2, a thin separator line.
     */
    private class DividerViewHolder extends BaseViewHolder {
        private View divider;

        public DividerViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(getContext()).inflate(R.layout.blank_header, parent, false));
            divider = itemView.findViewById(R.id.divider);
        }

        @Override
        public void bind(Object item) {
            bindDivider((PeopleRow) item);
        }

        public void bindDivider(PeopleRow item) {
            // Hides the line when it sits on the last row. For example, with 7 rows the divider at
            // position 6 is hidden.
            if (getAdapterPosition() == ((JobPeoplePresenter) presenter).getRowCount() - 1) {
                divider.setVisibility(View.GONE);
            } else {
                divider.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Holder for row kind 3: an invite row tied to the row's role, which opens the search panel
     * for that role when tapped.
     */
    private class AddCollaboratorViewHolder extends BaseViewHolder {
        private TextView inviteLabel;

        public AddCollaboratorViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(getContext()).inflate(R.layout.people_lyt_item_add, parent, false));

            inviteLabel = (TextView) itemView.findViewById(R.id.collaborator);
            // The presenter's getUserLimit value is used as a colour, both for the label and for
            // the icon tint.
            inviteLabel.setTextColor(((JobPeoplePresenter) presenter).getUserLimit());

            ImageView addUserButton = (ImageView) itemView.findViewById(R.id.addIcon);
            BitmapLoader.tintDrawable(addUserButton.getDrawable(), ((JobPeoplePresenter) presenter).getUserLimit(), true);
        }

        @Override
        public void bind(Object item) {
            bindInvite((PeopleRow) item);
        }

        public void bindInvite(PeopleRow item) {
            inviteLabel.setText(getString(R.string.invite_collaborator, StringUtils.getDisplayName(item.role)));
            itemView.setOnClickListener(view -> onInviteClick(item, view));
        }

        private void onInviteClick(PeopleRow item, View view) {
            onAddPeopleClicked(view, item.role);
        }
    }

    /**
     * Holder for row kind 4: a generic add row whose tap opens the role picker instead of a
     * search. Its content is fixed when it is built, so binding does nothing.
     */
    public class AddUserViewHolder extends BaseViewHolder {
        public AddUserViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(getContext()).inflate(R.layout.people_lyt_item_add, parent, false));

            TextView collaboratorText = (TextView) itemView.findViewById(R.id.collaborator);
            collaboratorText.setTextColor(((JobPeoplePresenter) presenter).getUserLimit());

            ImageView addUserButton = (ImageView) itemView.findViewById(R.id.addIcon);
            BitmapLoader.tintDrawable(addUserButton.getDrawable(), ((JobPeoplePresenter) presenter).getUserLimit(), true);
            itemView.setOnClickListener(view -> onAddClick(view));
        }

        @Override
        public void bind(Object item) {
            bindAdd((PeopleRow) item);
        }

        private void onAddClick(View view) {
            openRoleSelector();
        }

        public void bindAdd(PeopleRow item) {
        }
    }

    /**
     * Sends the nickname only when the profile has no handle; for example, an empty handle with
     * nickname "Sam" passes "Sam", and any other handle passes null. Setting the input text fires
     * the text watcher while pendingEmail is still set, and only after that does dismissSearch
     * close the panel.
     */
    private void addUser(Profile profile, ConnectionSettings role) {
        ((JobPeoplePresenter) presenter).assignUser(profile, role, TextUtils.isEmpty(profile.getHandle()) ? profile.getNickname() : null);

        nameInput.setText(UserManager.getInstance().getDisplayName(profile));
        dismissSearch();
    }

    /**
     * Tells SuggestionListAdapter how to turn profiles into text and rows, where to search, and
     * when free text may become a new profile.
     */
    private SuggestionListAdapter.SuggestionBinder suggestionCallbacks = new SuggestionListAdapter.SuggestionBinder() {
        @Override
        public String toText(Object item) {
            return displayNameOf((Profile) item);
        }

        public String displayNameOf(Profile item) {
            return UserManager.getInstance().getDisplayName(item);
        }

        @Override
        public List searchItems(String query) {
            // Returns null once the fragment is no longer alive, so a late search does not touch
            // the presenter.
            if (!isAlive()) return null;

            return ((JobPeoplePresenter) presenter).getSearchResults(query, pendingEmail);
        }

        @Override
        public Profile createItem(String query) {
            if (pendingEmail != null && ((JobPeoplePresenter) presenter).isRoleAssignable(pendingEmail)) {
                /* free text is disabled for roles with a known list of users */
                return null;
            }

            if (PatternsCompat.EMAIL_ADDRESS.matcher(query).matches() && ((JobPeoplePresenter) presenter).isAllowedEmail(query)) {
                final Profile user = new Profile();
                user.setEmail(query);
                return user;
            }

            return null;
        }

        @Override
        public View bindView(Object obj, View convertView, ViewGroup parent) {
            return bindPersonView((Profile) obj, convertView, parent);
        }

        public View bindPersonView(Profile user, View reuse, ViewGroup parent) {
            // Reuses the recycled row when one is given and inflates a new one otherwise; the cast
            // assumes the layout root is a PeopleDescriptionLayout.
            if (reuse == null) {
                reuse = getActivity().getLayoutInflater().inflate(R.layout.person_description_layout, parent, false);
            }
            PeopleDescriptionLayout view = (PeopleDescriptionLayout) reuse;
            view.setUser(user);
            // Highlighting is skipped while the query is empty.
            if (StringUtils.isNotEmpty(filterText)) {
                view.highlightText(filterText, highlightSpan);
            }
            return reuse;
        }
    };

    /**
     * Runs whenever the suggestion adapter reports a change, and switches between the no-results
     * message and a background that dismisses the search.
     */
    private DataSetObserver resultsObserver = new DataSetObserver() {
        private void dismissSearchOnClick(View view) {
            dismissSearch();
        }

        @Override
        public void onChanged() {
            if (!isAlive()) return;

            // The message shows only when there are no matches, a role is bound and the query is
            // not empty. A well-formed but disallowed email gets email_not_recognized, a
            // restricted role gets the restricted-role text, and anything else gets the generic
            // text.
            if (filterAdapter.getCount() == 0 && pendingEmail != null && StringUtils.isNotEmpty(filterText)) {
                int message = R.string.no_results_found;

                if (PatternsCompat.EMAIL_ADDRESS.matcher(filterText).matches() && !((JobPeoplePresenter) presenter).isAllowedEmail(filterText)) {
                    message = R.string.email_not_recognized;
                } else if (((JobPeoplePresenter) presenter).isRoleAssignable(pendingEmail)) {
                    message = R.string.no_results_found_for_restricted_role;
                }

                noResultsView.setText(getResources().getString(message));
                noResultsView.setVisibility(View.VISIBLE);
                // While the message is shown, tapping the background does nothing; in the else
                // branch a tap dismisses the search.
                addUserContainer.setOnClickListener(null);
            } else {
                noResultsView.setVisibility(View.GONE);

                addUserContainer.setOnClickListener(view -> dismissSearchOnClick(view));
            }
        }
    };

    /**
     * When the adapter holds no items, notifyDataSetChanged is called so that resultsObserver runs
     * again and updates the no-results message.
     */
    private void refreshFilter() {
        filterAdapter.getFilter().filter(filterText);
        if (filterAdapter.getCount() == 0) filterAdapter.notifyDataSetChanged();
    }

    private void showConfirmDialog(String title, String desc, String obLabel, String noLabel, final NoOpDialogListener listener) {
        showConfirmationDialog(activity, title, desc, obLabel, noLabel, listener);
    }

    private void showCompletedJobError() {
        showErrorDialog(getString(R.string.completed_job_error_title), getString(R.string.completed_job_error_desc), null, false);
    }

    /**
     * Passes this fragment and the presenter's current role ids to the picker.
     */
    private void openRoleSelector() {
        /* guard against completed jobs */
        if (((JobPeoplePresenter) presenter).isJobLocked()) {
            showCompletedJobError();
        } else {
            ((JobPeoplePresenter) presenter).showRolePicker(this, ((JobPeoplePresenter) presenter).getRoleIds());
        }
    }

    /**
     * Does nothing before onCreateView has built the adapter.
     */
    private void refreshRoleList() {
        if (peopleAdapter == null || !isAlive()) return;

        ((JobPeoplePresenter) presenter).rebuildJobUsers();
    }

    /**
     * Seeds suggestions only when the role differs from the one already bound, so reopening the
     * same role keeps the earlier list. A restricted role uses the presenter's own list; any other
     * role asks UserManager for maxUsersPerRole() plus 30 users, so a limit of 20 requests 50.
     * Both kinds of list then go through the allowed-user filter and the role filter.
     */
    private void showRoleUsers(ConnectionSettings role) {
        /* prep the list to allow auto complete on email */
        if (pendingEmail == null || !pendingEmail.equals(role.getHost())) {
            pendingEmail = role.getHost();

            List roleUsers = null;

            if (((JobPeoplePresenter) presenter).isRoleAssignable(pendingEmail)) {
                roleUsers = ((JobPeoplePresenter) presenter).getRolesFor(pendingEmail);
            } else {
                roleUsers = UserManager.getInstance().getUsers(((JobPeoplePresenter) presenter).maxUsersPerRole() + 30);
            }

            roleUsers = ((JobPeoplePresenter)presenter).filterAllowedUsers(roleUsers);

            /* seed the list for the rest of the flow */
            filterAdapter.setItems(((JobPeoplePresenter) presenter).applyRoleFilter(roleUsers, pendingEmail));
        }

        // These steps run on every call. Clearing the input fires the watcher, which now filters
        // with an empty query.
        addUserContainer.setVisibility(View.VISIBLE);
        addUserTitle.setText(StringUtils.getDisplayName(role));
        nameInput.setText("");
    }

    /**
     * A null user is ignored. Confirming calls removeUserFromJob, and cancelling does nothing.
     */
    private void confirmRemoveUser(final JobUser user) {
        if(user==null){
            return;
        }

        // The group's item count picks the wording: with one item or no group, the title uses the
        // issue name and the last-role message; with two or more, the title uses the user label
        // and the message names both.
        final SyncErrorGroup checklistIssue = roleStore.findJob(user.getIssueCode());

        /* a user with fewer than two roles gets the last-role message */
        final boolean isLastRole = checklistIssue == null || checklistIssue.items.size() < 2;

        final String title = getString(R.string.remove_user_title, isLastRole? user.getIssue().getName() : StringUtils.getUserLabel(user));
        final String message = isLastRole ? getString(R.string.remove_user_desc_last_role) : getString(R.string.remove_user_desc, user.getIssue().getName(), StringUtils.getUserLabel(user));
        final String okButton = getString(R.string.remove);
        final String noLabel = getString(R.string.cancel_str);

        showConfirmDialog(title, message, okButton, noLabel, new NoOpDialogListener() {
            @Override
            public void onConfirm() {
                ((JobPeoplePresenter) presenter).removeUserFromJob(user);
            }
        });
    }

    /**
     * Slides the invite row's copy from the tapped row's Y to the input's Y while the list fades
     * out and the panel fades in.
     */
    private void animateToSearch(final View addUserButton, final ConnectionSettings jobRole) {
        if (jobRole == null || !isAlive()) {
            return;
        }

        float peopleListY = addUserButton.getY();
        float addUserY = nameInput.getY();

        // A row at the very top has a Y of 0, so it also skips the animation and opens the search
        // directly.
        if (peopleListY <= 0 || addUserY <= 0) {
            // the view hasn't been laid out yet, so don't do any fancy animation
            beginEmailSearch(jobRole);
            return;
        }

        // Binds the panel before the fade so its content is already in place. The later
        // beginEmailSearch call sees the same role in pendingEmail and only resets the title and
        // input.
        showRoleUsers(jobRole);
        TextView inviteText = (TextView) animatedView.findViewById(R.id.collaborator);
        inviteText.setText(getString(R.string.invite_collaborator,
                StringUtils.getDisplayName(jobRole)));

        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                Glider.glide(Skill.Linear, 300, ObjectAnimator.ofFloat(peopleList, "alpha", 1.0f, 0.0f)),
                Glider.glide(Skill.Linear, 300, ObjectAnimator.ofFloat(animatedView, "y", peopleListY, addUserY)),
                Glider.glide(Skill.Linear, 300, ObjectAnimator.ofFloat(addUserContainer, "alpha", 0.0f, 1.0f))
        );

        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                animatedView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                beginEmailSearch(jobRole);
                animatedView.setVisibility(View.INVISIBLE);

                /* be sure to set a good visual state */
                peopleList.setAlpha(1.0f);
                addUserContainer.setAlpha(1.0f);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // A cancelled animation still starts the search and restores the alpha values.
                onAnimationEnd(animation);
            }
        });

        // The set duration applies to every child animator.
        set.setDuration(300);
        set.start();
    }

    /**
     * INVISIBLE hides the people list but keeps its layout space. The keyboard is requested at
     * once and again 100 ms later. Each call replaces the editor, scroll and item listeners, so
     * they always capture the latest role.
     */
    private void beginEmailSearch(final ConnectionSettings jobRole) {
        if (jobRole == null || !isAlive()) return;

        peopleList.setVisibility(View.INVISIBLE);

        showRoleUsers(jobRole);

        //request focus for fields
        nameInput.requestFocus();
        nameInput.postDelayed(() -> showKeyboard(), 100);

        nameInput.setOnEditorActionListener((v, actionId, event) -> onEditorSubmit(jobRole, v, actionId, event));

        filteredResultList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Any state above SCROLL_STATE_IDLE (0) means touch scrolling or a fling.
                if (scrollState > 0 && hideKeyboardOnScroll) {
                    ViewUtils.hideKeyboard(getView());
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });

        filteredResultList.setOnItemClickListener((parent, view, position, id) -> onUserSelected(jobRole, parent, view, position, id));

        ViewUtils.showKeyboard(nameInput, false);
        hideKeyboardOnScroll = true;
    }

    private void onAddPeopleClicked(View addUserButton, ConnectionSettings role) {
        if (((JobPeoplePresenter)presenter).isJobLocked()) {
             /* guard against completed jobs */
            showCompletedJobError();
        } else {
            animateToSearch(addUserButton, role);
        }
    }

    /**
     * Runs from a delayed post, so it checks isAlive in case the fragment has gone since then.
     */
    private void showKeyboard() {
        if (!isAlive()) return;

        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(nameInput, InputMethodManager.SHOW_FORCED);
    }

    /**
     * Accepts only the Go action, with an allowed, well-formed email that JobRoleCache says the
     * role can see; the new Profile holds only that email. Returning false leaves the key to the
     * default handling.
     */
    private boolean onEditorSubmit(ConnectionSettings jobRole, TextView v, int actionId, KeyEvent event) {
        String rawEmail = nameInput.getText().toString();
        if (actionId == EditorInfo.IME_ACTION_GO && ((JobPeoplePresenter) presenter).isAllowedEmail(rawEmail) && PatternsCompat.EMAIL_ADDRESS.matcher(nameInput.getText()).matches() && JobRoleCache.getInstance().isVisibleTo(rawEmail, jobRole)) {
            final Profile user = new Profile();
            user.setEmail(rawEmail);
            addUser(user, jobRole);
            /* we handled this event */
            return true;
        }
        return false;
    }

    /**
     * The profile is read from the tapped row view, not looked up by position; rows without a user
     * are ignored.
     */
    private void onUserSelected(ConnectionSettings jobRole, final AdapterView p, final View selectedView, final int position, final long id) {
        if (!isAlive()) return;

        final Profile user = ((PeopleDescriptionLayout) selectedView).getUser();
        if (user == null) {
            return;
        }
        addUser(user, jobRole);
    }

    private void onSearchBackgroundClick(View v) {
        dismissSearch();
    }

    /**
     * Retaining the instance keeps fields and the presenter across configuration changes, while
     * views are rebuilt in onCreateView.
     */
    public static PeopleFragment newInstance() {
        PeopleFragment frag = new PeopleFragment();
        frag.setRetainInstance(true);
        return frag;
    }

    /**
     * Hiding the fragment triggers a full reload; showing it starts a sync only if the presenter
     * has not synced yet.
     */
    public void onVisibilityChanged(final boolean show) {
        if (peopleList == null || !isAlive()) return;

        if (!show) {
            /* refresh everything */
            reload();
        } else if (!((JobPeoplePresenter) presenter).isSynced()) {
            /* we haven't been synced yet, do it! */
            ((JobPeoplePresenter) presenter).syncJobData();
        }
    }

    /**
     * Returns true only when an open panel was closed, so the caller knows whether anything was
     * dismissed.
     */
    public boolean dismissSearch() {
        if (isAlive() && addUserContainer.getVisibility() == View.VISIBLE) {
            addUserContainer.setVisibility(View.GONE);
            filterText = "";
            pendingEmail = null;
            peopleList.setVisibility(View.VISIBLE);
            ViewUtils.hideKeyboard(getView());
            return true;
        }
        return false;
    }

    /**
     * Permissions are refreshed first, so the rebuilt rows reflect whether roles can be assigned.
     */
    public void reload() {
        if (peopleList == null || activity == null || !isAlive()) return;

        /* rebind all of the role data */
        ((JobPeoplePresenter) presenter).refreshCanAssign();

        /* refresh it all */
        refreshRoleList();
    }

    /**
     * Treats progress as an adapter position and scrolls it to 50 pixels below the top when the
     * layout manager is linear.
     */
    @Override
    public void setProgress(int progress) {
        if (!isAlive()) return;

        if (peopleList != null) {
            final RecyclerView.LayoutManager layoutManager = peopleList.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(progress, 50);
            } else {
                peopleList.scrollToPosition(progress);
            }
        }
    }

    /**
     * Returns 0 while detached, which role headers treat as having no steps.
     */
    public int getStepCount(String host) {
        if (activity == null) return 0;

        return activity.getStepCount(host);
    }

    @Override
    public Set getSelectedTasks() {
        // Reads straight from the activity, so it needs the fragment to be attached.
        return activity.getSelectedTasks();
    }


    @Override
    public void showConfirm(String title, String message, boolean showOverNavigation) {
        showErrorDialog(title, message, null, showOverNavigation);
    }

    @Override
    public void confirmComplete(String message, String incomplete, boolean hasOffline) {
        // The hasOffline flag is passed on as the showOverNavigation argument.
        showConfirm(message, incomplete, hasOffline);
    }

    @Override
    public void cancel() {
    }

    @Override
    public void displayErrorDialog(String title, String desc, boolean closeOnDismiss) {
        showErrorDialog(title, desc, null, closeOnDismiss);
    }

    /**
     * Both key and count go straight to setVisibility, so they carry View visibility constants; a
     * key of -1 leaves the list's visibility alone. The suggestion filter is then run again
     * against the current query.
     */
    @Override
    public void updateCount(int key, int count) {
        if(peopleAdapter != null){
            peopleAdapter.notifyDataSetChanged();
        }

        if(key != -1) {
            peopleList.setVisibility(key);
        }

        noUsersView.setVisibility(count);

        refreshFilter();
        // The job's permissions came with its people: the tabs that read them are refreshed.
        activity.getHandler().post(BaseExecutionActivity.getRefreshRunnable(activity));
    }

    @Override
    protected JobPeoplePresenter createPresenter2() {
        // Reads the job and role store from the activity, so it relies on onAttach having run. A
        // null job passes null to forJob.
        job = activity.getJob();
        roleStore = activity.getRoleStore();

        return new JobPeoplePresenter(this,
                job,
                ThreadPoolTaskExecutor.getInstance(),
                JobRoleCache.getInstance(),
                roleStore,
                UserManager.getInstance(),
                DirectorApp.getInstance().getDataStore(),
                DirectorApp.getInstance().getSettingsStore(),
                DirectorApp.getInstance().getJobStates().forJob((job != null? job.getId(): null)),
                DirectorApp.getInstance().getServiceHost(),
                JobManager.getInstance(),
                FailsafeRecordsManager.getInstance(),
                new ThemeColors(getActivity()),
                AccountManager.getInstance(),
                TeamInfoManager.getInstance());
    }

    @Override
    public void startProgress(String message) {
        if (activity != null) activity.startProgress(message);
    }

    @Override
    public void stopProgress() {
        if (activity != null) activity.stopProgress();
    }

    @Override
    public String getTrackScreenName() {
        // Depends on job, which is set in createPresenter2 and refresh.
        return job.isIssue()? "Issue_users": "Job_users";
    }

    @Override
    public String getScreenName() {
        return "PeopleFragment";
    }

    @Override
    public void showNoTeam() {
        showErrorDialog(getString(R.string.not_supported), getString(R.string.offline_mode_error_desc), null, false);
    }

    @Override
    protected boolean requiresPresenter() {
        return true;
    }

    @Override
    public void showChooser(String title, List roles, ChoiceDialog.RemovableChoiceListener listener) {
        //dismiss any recent invocations
        dismissFragmentByTag("dlAddRole");

        ChoiceDialog.newInstance(title, roles, listener).show(activity.getSupportFragmentManager(), "dlAddRole");
    }

    @Override
    public void setVisible(boolean topLink) {
        if (activity != null) activity.setTopLinkVisible(topLink);
    }

    @Override
    public void onResult(Object result) {
        // Only roles not yet pending are added. The search then opens directly, without the slide
        // animation.
        ConnectionSettings role = (ConnectionSettings) result;
        if (role == null) {
            screenTracker.log("Received null role");
            return;
        }

        trackingManager.trackRoleSelected(job.getId(), role.getHost(), role.getUser(), getTrackScreenName());

        if (isAlive() && !((JobPeoplePresenter) presenter).isPendingRole(role)) {
            ((JobPeoplePresenter) presenter).addPendingRole(role);

            reload();

            beginEmailSearch(role);
        }
    }

    /**
     * Forwards the activity's result to the presenter unchanged.
     */
    public void onExecutionResult(BaseExecutionActivity.ActorPair result) {
        ((JobPeoplePresenter)presenter).onRoleSelectionChanged(result);
    }

    @Override
    public void onAttach(Activity c) {
        // The host must be a BaseExecutionActivity, or the cast throws. Both fields are set before
        // super.onAttach.
        this.activity = (BaseExecutionActivity)c;
        this.highlightSpan = new TextAppearanceSpan(getActivity(), R.style.textHighlight);
        super.onAttach(c);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Builds the people list and the hidden search panel; the panel starts closed with no role
        // bound.
        trackCreateView();

        View view = inflater.inflate(R.layout.people_lyt, container, false);

        peopleList = (RecyclerView) view.findViewById(R.id.rv_people_list);
        noUsersView = view.findViewById(R.id.ll_no_users_view);

        peopleList.setLayoutManager(new LinearLayoutManager(getActivity()));
        peopleAdapter = new PeopleAdapter();
        peopleList.setAdapter(peopleAdapter);

        addUserContainer = (ViewGroup) view.findViewById(R.id.add_job_user_container);
        addUserTitle = (TextView) addUserContainer.findViewById(R.id.add_job_user_title);
        noResultsView = (TextView) addUserContainer.findViewById(R.id.no_results_found);
        nameInput = (EditText) addUserContainer.findViewById(R.id.add_job_user_name);
        filteredResultList = (ListView) addUserContainer.findViewById(R.id.filtered_result_list);
        filterAdapter = new SuggestionListAdapter(suggestionCallbacks);
        filteredResultList.setAdapter(filterAdapter);
        filterAdapter.registerDataSetObserver(resultsObserver);
        nameInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (pendingEmail != null) {
                    // Typing only filters while a role is bound; for example, "  Ann " becomes
                    // "ann".
                    filterText = s.toString().trim().toLowerCase();
                    refreshFilter();
                }
            }
        });
        addUserContainer.setVisibility(View.GONE);
        pendingEmail = null;
        // Tapping the panel background closes the search; resultsObserver later swaps this
        // listener depending on the results.
        addUserContainer.setOnClickListener(view1 -> onSearchBackgroundClick(view1));

        animatedView = view.findViewById(R.id.add_people_animated_view);
        // Shown only while the slide animation runs.
        animatedView.setVisibility(View.GONE);

        return view;
    }

    @Override
    public void onDetach() {
        // Clearing the activity makes the null-guarded methods return early after detach.
        activity = null;
        super.onDetach();
    }

    /**
     * A sync that brings the job from the server (event 106, with the job id) can change its
     * people, so the list is rebuilt then.
     */
    private final EventSubscriber jobListener = (event, data) -> {
        if (job != null && job.getId().equals(data)) {
            reload();
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Subscribes here and unsubscribes in onPause, so the listener is active only while the
        // fragment is resumed.
        EventBus.getInstance().subscribe(106, jobListener);
    }

    @Override
    public void onPause() {
        EventBus.getInstance().unsubscribe(106, jobListener);
        super.onPause();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Syncs the first time a view exists if the presenter has not synced yet.
        if (!((JobPeoplePresenter) presenter).isSynced()) ((JobPeoplePresenter) presenter).syncJobData();
    }

    @Override
    public void refresh() {
        // Re-reads the job from the activity and hands it and its state to the presenter; the job
        // must not be null here.
        job = activity.getJob();

        ((JobPeoplePresenter) presenter).setJob(job, DirectorApp.getInstance().getJobStates().forJob(job.getId()));
        if(!((JobPeoplePresenter) presenter).isSynced()) {
            (((JobPeoplePresenter) presenter)).syncJobData();
        }
    }

    /**
     * Stores the row last bound to this holder.
     */
    public abstract class BaseItemViewHolder extends BaseViewHolder {
        private JobPeoplePresenter.PeopleRow item;

        public BaseItemViewHolder(View view) {
            super(view);
        }

        public void bindItem(JobPeoplePresenter.PeopleRow item) {
            this.item = item;
        }
    }

    /**
     * Row count, kind and content all come from the presenter, so the list reflects whatever the
     * presenter's rows are at each call.
     */
    private class PeopleAdapter extends RecyclerView.Adapter {
        private ViewHolderFactory factory = new ViewHolderFactory();

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return factory.create(viewType, parent);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            bindItem((BaseViewHolder) viewHolder, i);
        }

        public void bindItem(BaseViewHolder holder, int pos) {
            holder.bind(((JobPeoplePresenter) presenter).getRowAt(pos));
        }

        @Override
        public int getItemViewType(int position) {
            return ((JobPeoplePresenter) presenter).getRowAt(position).kind;
        }

        @Override
        public int getItemCount() {
            return ((JobPeoplePresenter) presenter).getRowCount();
        }

        @Override
        public long getItemId(int position) {
            // Uses the position itself as the id.
            return position;
        }
    }

    private class ViewHolderFactory {
        /**
         * Maps row kinds to holders: 0 user, 1 role header, 2 divider, 3 invite, 4 add. Any other
         * kind throws a RemoteError that names the type.
         */
        public BaseViewHolder create(int viewType, ViewGroup parent) {
            BaseViewHolder holder;

            switch (viewType) {
                case 0:
                    holder = new UserViewHolder(parent);
                    break;
                case 1:
                    holder = new RoleHeaderViewHolder(parent);
                    break;
                case 2:
                    holder = new DividerViewHolder(parent);
                    break;
                case 4:
                    holder = new AddUserViewHolder(parent);
                    break;
                case 3:
                    holder = new AddCollaboratorViewHolder(parent);
                    break;
                default:
                    throw new RemoteError("invalid view type:" + viewType);
            }

            return holder;
        }
    }
}
