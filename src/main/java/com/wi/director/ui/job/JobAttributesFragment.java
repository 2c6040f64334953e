/*
 * Builds a job attributes screen with one multi-select input per attribute definition, driven by
 * JobAttributesPresenter through the TaskView callbacks. onResume subscribes to the event bus and
 * asks the presenter to load. On success the presenter calls openTaskList to build or refresh the
 * inputs, showCode to show a message and setBusy to enable or disable the apply menu item. Tapping
 * an input opens a MultiSelectFragment that targets this fragment, and its result comes back
 * through onSelectionResult. Applying either returns the selections to the target fragment (create
 * mode, via showLoading) or saves them and then pops (hideLoading).
 */
package com.wi.director.ui.job;

import app.checklist.TaskView;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.wi.director.R;
import com.wi.director.account.AccountManager;
import com.wi.director.ui.common.DirectorMvpFragment;
import com.wi.director.ui.inputs.InputViewBase;
import com.wi.director.ui.inputs.ChoiceInput;

import app.documents.MultiSelectFragment;
import app.documents.SelectionResultListener;
import app.jobs2.JobManager;
import app.jobs2.UserManager;
import app.net.NetworkManager;
import app.task.ThreadPoolTaskExecutor;
import app.util2.StringUtils;
import app.util2.Triple;

import event.bus.EventBus;
import event.bus.EventSubscriber;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import ui.AbacHelper;
import ui.AbacManager;
import ui.ModularContext;

import abac.AbacAttribute;
import abac.EntityType;

public class JobAttributesFragment extends DirectorMvpFragment<TaskView, JobAttributesPresenter> implements TaskView, SelectionResultListener, JobPropertiesActivity.BackPressHandler {
	/**
	 * Last value passed to setBusy; onCreateOptionsMenu enables the apply item only when this is
	 * true and the presenter reports editable.
	 */
	private boolean applyEnabled = false;
	private TextView errorMessageView;
	private JobPropertiesActivity jobActivity;
	private LinearLayout paramsContainer;

	/**
	 * Subscribed in onResume and unsubscribed in onPause, so events arrive only while the fragment
	 * is resumed; onEvent also checks isAlive before touching views.
	 */
	EventSubscriber eventListener = new EventSubscriber() {
		// Only JOB entities trigger a reload; the error dialog is shown right after loadAttributes
		// hands its task to the executor, not after the reload finishes.
		private void handleJobEvent(Triple event) {
			if (event.first == EntityType.JOB) {
				reloadAttributes((String) event.second, () -> showEventError(event));
			}
		}

		// A null or empty job id skips both the reload and the afterReload callback.
		private void reloadAttributes(String jobId, Runnable afterReload) {
			if (StringUtils.isEmpty(jobId)) {
				return;
			}

			((JobAttributesPresenter) presenter).loadAttributes();

			if (afterReload != null) {
				afterReload.run();
			}
		}

		// event.third holds the message that saveAttributes posts in its Triple(JOB, jobId,
		// message) when the update is rejected.
		private void showEventError(Triple event) {
			if (!JobAttributesFragment.this.isAlive()) {
				return;
			}

			String message = (String) event.third;
			JobAttributesFragment fragment = JobAttributesFragment.this;
			fragment.showErrorDialog(fragment.getString(R.string.error_str),
					message, null, false);
		}

		// Re-applies the editable state to each InputViewBase, with the same rule as openTaskList:
		// editable calls onOptionDeselected(1), otherwise onOptionSelected(1).
		private void updateInputViews() {
			for (View view : (Collection<View>) inputViews.values()) {
				if (view instanceof InputViewBase) {
					if (((JobAttributesPresenter) presenter).isEditable()) {
						((InputViewBase) view).onOptionDeselected(1);
						continue;
					}
					((InputViewBase) view).onOptionSelected(1);
				}
			}
		}

		// When the presenter reports connected, revalidation redraws the message and the apply
		// state; otherwise the offline-editing text replaces any validation message, shown in
		// grey.
		private void handleOfflineEditing() {
			if (((JobAttributesPresenter) presenter).isConnected()) {
				((JobAttributesPresenter) presenter).refreshValidation();
				return;
			}

			String message = getString(R.string.job_attribute_editing_not_allowed_offline);
			showCode(message, R.color.pa_grey_800);
		}

		@Override
		public void onEvent(int eventId, Object payload) {
			if (!JobAttributesFragment.this.isAlive()) {
				return;
			}

			// Event 116 carries a Triple and event 115 a job id String, and both are ignored
			// unless they match this presenter's job id; event 6 ignores its payload.
			switch (eventId) {
				case 116:
					if (payload instanceof Triple) {
						Triple event = (Triple) payload;
						// The null check comes before equals because event.second may be null; in
						// create mode getJobIdValue is null, so every 116 event is dropped here.
						if (event.second == null || !event.second.equals(((JobAttributesPresenter) presenter).getJobIdValue())) {
							return;
						}

						handleJobEvent(event);
						return;
					}
					return;
				case 115:
					if (payload instanceof String && payload.equals(((JobAttributesPresenter) presenter).getJobIdValue())) {
						reloadAttributes((String) payload, null);
					}
					return;
				case 6:
					getActivity().invalidateOptionsMenu();
					updateInputViews();
					handleOfflineEditing();
					return;
			}
		}
	};
	/**
	 * Raw map from attribute id to its ChoiceInput, so openTaskList reuses existing inputs on each
	 * reload instead of adding duplicates to paramsContainer.
	 */
	private Map inputViews = new HashMap<>();

	/**
	 * Adds the input to the container and registers it in inputViews; each delegate callback asks
	 * the presenter for isEditable on every call, so an editability change takes effect without
	 * rebuilding the input.
	 */
	private ChoiceInput createInputView(AbacAttribute attribute) {
		ChoiceInput input = new ChoiceInput(getContext());
		input.setMultiSelect(true);
		input.setExpansionOptionCountLimit(5);
		input.setTitle(attribute.getLabel());
		input.setSyncEvent(null);
		paramsContainer.addView(input, createInputLayoutParams());
		inputViews.put(attribute.getId(), input);
		input.setInputDelegate(new ChoiceInput.ChoiceDelegate() {

			@Override
			protected List getOptions() {
				// When not editable, no options are offered (null).
				if (((JobAttributesPresenter) presenter).isEditable()) {
					return AbacHelper.collectNames(attribute.getValues());
				}
				return null;
			}

			@Override
			protected void onOptionSelected(String option) {
				// Reads the input's full current set of names, maps them back to the definition's
				// value objects and stores them, which marks the presenter dirty before
				// revalidating.
				if (((JobAttributesPresenter) presenter).isEditable()) {
					Set value = (Set) input.getValue();
					((JobAttributesPresenter) presenter).setSelectedValues(attribute.getId(), AbacHelper.filterByNames(attribute.getValues(), value));
					((JobAttributesPresenter) presenter).refreshValidation();
				}
			}

			@Override
			public void onDismiss() {}

			@Override
			public void onReset() {}

			@Override
			public void onStateChanged(int state) {
				// The state argument is ignored. When editable, opens MultiSelectFragment with all
				// names sorted and the current selection, taken from pending values first and
				// saved values second (see getSelectedValues). The attribute id is passed as the
				// callback id and comes back to onSelectionResult through the target fragment.
				if (((JobAttributesPresenter) presenter).isEditable()) {
					Set selectedNames = Collections.emptySet();
					List selected = ((JobAttributesPresenter) presenter).getSelectedValues(attribute.getId());
					if (StringUtils.isNotEmpty(selected)) {
						selectedNames = new HashSet<>(AbacHelper.collectNames(selected));
					}

					List<String> allNames = AbacHelper.collectNames(attribute.getValues());
					Collections.sort(allNames);
					Fragment fragment = MultiSelectFragment.newInstance("", new ArrayList<String>(allNames), new ArrayList<String>(selectedNames), attribute.getId());
					fragment.setTargetFragment(JobAttributesFragment.this, 0);
					jobActivity.replaceFragment(fragment, false);
				}
			}

			@Override
			public void onValueChanged(Object value) {}

			@Override
			public void onValueSet(Object value) {}
		});
		return input;
	}

	/**
	 * Width -1 (match parent) and height -2 (wrap content); equal side margins, a top margin from
	 * the dimension resources and no bottom margin.
	 */
	private LinearLayout.LayoutParams createInputLayoutParams() {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
		int sideMargin = (int) getResources().getDimension(R.dimen.job_properties_input_side_margin);
		params.setMargins(sideMargin, (int) getResources().getDimension(R.dimen.job_properties_input_top_margin), sideMargin, 0);
		return params;
	}

	/**
	 * Orders by String.compareTo on labels, which is case-sensitive: "Zone" sorts before "area"
	 * because 'Z' (90) is below 'a' (97).
	 */
	private static int compareByTitle(AbacAttribute first, AbacAttribute second) {
		String firstLabel = first.getLabel();
		String secondLabel = second.getLabel();
		return firstLabel.compareTo(secondLabel);
	}

	/**
	 * Factory for editing an existing job; createPresenter2 throws if teamId is null.
	 */
	public static JobAttributesFragment newInstance(boolean completed, String jobId, String teamId) {
		JobAttributesFragment fragment = new JobAttributesFragment();
		Bundle bundle = new Bundle();
		bundle.putBoolean("extra_job_completed", completed);
		bundle.putString("extra_job_id", jobId);
		bundle.putString("extra_team_id", teamId);
		fragment.setArguments(bundle);
		return fragment;
	}

	/**
	 * Factory for create mode, with no job id. The cache is copied into a HashMap so it can be
	 * stored as Serializable; an empty cache is not stored, so restoreSelections is not called.
	 */
	public static JobAttributesFragment newCreateInstance(String teamId, Map selectionCache) {
		JobAttributesFragment fragment = new JobAttributesFragment();
		Bundle bundle = new Bundle();
		bundle.putString("extra_team_id", teamId);
		bundle.putBoolean("extra_create_job", true);
		if (StringUtils.isNotEmpty(selectionCache)) {
			bundle.putSerializable("attributes_selection_cache", new HashMap(selectionCache));
		}
		fragment.setArguments(bundle);
		return fragment;
	}

	/**
	 * Apply goes through presenter.applyChanges, whose showLoading or hideLoading callback pops
	 * the fragment; Discard pops immediately without saving.
	 */
	private void showUnsavedChangesDialog() {
		new UnsavedChangesDialog(new UnsavedChangesDialog.Listener() {
			@Override
			public void onApply() {
				((JobAttributesPresenter) presenter).applyChanges();
			}

			@Override
			public void onDiscard() {
				jobActivity.popFragment();
			}
		}).show(getFragmentManager(), null);
	}

	/**
	 * Attributes without a registered input are ignored.
	 */
	private void setInputValue(AbacAttribute attribute, Set values) {
		if (inputViews.containsKey(attribute.getId())) {
			((ChoiceInput) inputViews.get(attribute.getId())).setValue(values);
		}
	}

	/**
	 * Grey colour that the presenter shows with the offline message when loading finishes without
	 * a connection.
	 */
	@Override
	public int getTaskCount() {
		return R.color.pa_grey_800;
	}

	/**
	 * Offline-editing text read by the presenter's load success path as the message to show.
	 */
	@Override
	public String getTeamId() {
		return getString(R.string.job_attribute_editing_not_allowed_offline);
	}

	/**
	 * Red colour that refreshValidation uses with the getJobId message.
	 */
	@Override
	public int getJobCount() {
		return R.color.pa_error_red;
	}

	/**
	 * Shows the given message in the given color, or hides the message view when the message is empty.
	 *
	 * @param message
	 */
	@Override
	public void showCode(String message, int colorRes) {
		if (StringUtils.isNotEmpty(message)) {
			errorMessageView.setText(message);
			errorMessageView.setTextColor(androidx.core.content.ContextCompat.getColor(getActivity(), colorRes));
			errorMessageView.setVisibility(View.VISIBLE);
		} else {
			errorMessageView.setVisibility(View.GONE);
		}
	}

	/**
	 * Reads the factory arguments and throws NullPointerException if the arguments or the team id
	 * are missing. The completed and creating flags default to false, and jobId may be null in
	 * create mode. A stored selection cache is restored before the presenter is returned.
	 */
	@Override
	public JobAttributesPresenter createPresenter2() {
		getActivity().setTitle(R.string.attributes);
		Bundle bundle = getArguments();
		if (bundle == null) {
			throw new NullPointerException("getArguments() is null");
		}

		boolean completed = bundle.getBoolean("extra_job_completed", false);
		boolean creating = bundle.getBoolean("extra_create_job", false);
		String jobId = bundle.getString("extra_job_id");
		String teamId = bundle.getString("extra_team_id");
		if (teamId == null) {
			throw new NullPointerException("TeamId is null");
		}

		JobAttributesPresenter attributesPresenter = new JobAttributesPresenter(this,
				AbacManager.getInstance(),
				ModularContext.getInstance(),
				ThreadPoolTaskExecutor.getInstance(),
				JobManager.getInstance(),
				NetworkManager.getInstance(),
				UserManager.getInstance(),
				AccountManager.getInstance(),
				jobId, teamId, completed, creating);
		if (bundle.containsKey("attributes_selection_cache")) {
			attributesPresenter.restoreSelections((Map) bundle.getSerializable("attributes_selection_cache"));
		}

		return attributesPresenter;
	}

	/**
	 * Reached from presenter.applyChanges in create mode. The target receives the attribute update
	 * map with result code 3004, then pending selections are cleared; without a target only the
	 * pop happens and the selections stay.
	 */
	@Override
	public void showLoading() {
		Fragment target = getTargetFragment();
		if (target != null) {
			Intent intent = new Intent();
			intent.putExtra("extra_job_creation_attributes", (HashMap) ((JobAttributesPresenter) presenter).getJobAttributeUpdates());
			target.onActivityResult(getTargetRequestCode(), 3004, intent);
			((JobAttributesPresenter) presenter).clearSelections();
		}

		jobActivity.popFragment();
	}

	/**
	 * callbackId is the attribute id that onStateChanged gave to MultiSelectFragment.
	 */
	@Override
	public void onSelectionResult(Set values, Object callbackId) {
		onAttributeChanged(values, (String) callbackId);
	}

	/**
	 * An unknown attribute id leaves everything unchanged; otherwise the input shows the new names
	 * and validation reruns.
	 */
	public void onAttributeChanged(Set values, String attributeId) {
		AbacAttribute attribute = ((JobAttributesPresenter) presenter).updateAttributeValue(attributeId, values);
		if (attribute == null) {
			return;
		}
		setInputValue(attribute, values);
		((JobAttributesPresenter) presenter).refreshValidation();
	}

	/**
	 * Reached after a successful save; the target gets result code 3003 with no data before the
	 * pop.
	 */
	@Override
	public void hideLoading() {
		Fragment target = getTargetFragment();
		if (target != null) {
			target.onActivityResult(getTargetRequestCode(), 3003, null);
		}
		jobActivity.popFragment();
	}

	/**
	 * No-selection message text, shown by refreshValidation together with getJobCount's red
	 * colour.
	 */
	@Override
	public String getJobId() {
		return getString(R.string.job_attributes_no_selection_error_message);
	}

	/**
	 * Called by presenter tasks before their work starts.
	 */
	@Override
	public void showEmpty() {
		showLoading2();
	}

	/**
	 * Called by presenter tasks on success and on error.
	 */
	@Override
	public void refresh() {
		hideProgress2();
	}

	/**
	 * Any setSelectedValues call sets dirty, so back asks to apply or discard instead of popping
	 * straight away.
	 */
	@Override
	public void handleBackPressed() {
		if (((JobAttributesPresenter) presenter).isDirty()) {
			showUnsavedChangesDialog();
			return;
		}
		jobActivity.popFragment();
	}

	@Override
	public String getTrackScreenName() {
		return "JobAttributesFragment";
	}

	@Override
	public void showError(Throwable error) {
		showThrowableErrorDialog(error);
	}

	/**
	 * Called after a load succeeds. Definitions are sorted by label, and each gets a reused or new
	 * input with the current editable state. Each value comes from getValuesFor: pending names
	 * first, then saved names; otherwise null.
	 */
	@Override
	public void openTaskList() {
		List<AbacAttribute> attributes = new ArrayList<AbacAttribute>(((JobAttributesPresenter) presenter).getAttributeDefinitions().values());
		Collections.sort(attributes, (first, second) -> compareByTitle(first, second));
		if (StringUtils.isNotEmpty(attributes)) {
			for (AbacAttribute attribute : attributes) {
				Object input;
				if (inputViews.containsKey(attribute.getId())) {
					input = (ChoiceInput) inputViews.get(attribute.getId());
				} else {
					input = (InputViewBase) createInputView(attribute);
				}

				if (((JobAttributesPresenter) presenter).isEditable()) {
					((InputViewBase) input).onOptionDeselected(1);
				} else {
					((InputViewBase) input).onOptionSelected(1);
				}

				((InputViewBase) input).setValue(((JobAttributesPresenter) presenter).getValuesFor(attribute.getId()));
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Needed so the apply item from job_attributes_menu appears; jobActivity is used for the
		// pops and fragment replacement elsewhere.
		setHasOptionsMenu(true);
		if (getActivity() instanceof JobPropertiesActivity) {
			jobActivity = (JobPropertiesActivity) getActivity();
		}
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.job_attributes_menu, menu);
		menu.findItem(R.id.menu_apply_id).setEnabled(((JobAttributesPresenter) presenter).isEditable() && applyEnabled);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.job_attributes_fragment, container, false);
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Clearing lets the next view get fresh inputs in its new paramsContainer rather than
		// reusing inputs attached to the old one.
		inputViews.clear();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.menu_apply_id) {
			((JobAttributesPresenter) presenter).applyChanges();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Unsubscribes the same three ids that onResume subscribed, then calls hideProgress2.
	 */
	@Override
	public void onPause() {
		super.onPause();
		EventBus eventBus = EventBus.getInstance();
		eventBus.unsubscribe(116, eventListener);
		eventBus.unsubscribe(115, eventListener);
		eventBus.unsubscribe(6, eventListener);
		hideProgress2();
	}

	@Override
	public void onResume() {
		// Runs on every resume, including the return from MultiSelectFragment; pending selections
		// survive the reload because the presenter only replaces them when none exist.
		super.onResume();
		EventBus eventBus = EventBus.getInstance();
		eventBus.subscribe(116, eventListener);
		eventBus.subscribe(115, eventListener);
		eventBus.subscribe(6, eventListener);
		((JobAttributesPresenter) presenter).loadAttributes();
		getActivity().invalidateOptionsMenu();
		jobActivity.refreshSyncStatus(true);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		errorMessageView = view.findViewById(R.id.job_attribute_error_message);
		paramsContainer = view.findViewById(R.id.job_params_container);
	}

	@Override
	public String getScreenName() {
		return "JobAttributesFragment";
	}

	@Override
	protected boolean requiresPresenter() {
		return true;
	}

	/**
	 * Called by refreshValidation with true when the apply action should be allowed; the menu is
	 * invalidated only on a change, and onCreateOptionsMenu then reapplies the enabled state.
	 */
	@Override
	public void setBusy(boolean enabled) {
		if (applyEnabled != enabled) {
			applyEnabled = enabled;
			getActivity().invalidateOptionsMenu();
		}
	}

	/**
	 * The public no-arg constructor lets the framework recreate the dialog; such an instance has a
	 * null listener, so its buttons only dismiss.
	 */
	public static class UnsavedChangesDialog extends androidx.fragment.app.DialogFragment {
		private Listener listener;

		public interface Listener {
			public void onApply();

			public void onDiscard();
		}

		public UnsavedChangesDialog() {
		}

		private UnsavedChangesDialog(Listener listener) {
			this.listener = listener;
		}

		/**
		 * Dismisses first, then calls the listener if one is set.
		 */
		private void onApplyClicked(DialogInterface dialog, int which) {
			dismiss();
			if (this.listener != null) {
				this.listener.onApply();
			}
		}

		private void onDiscardClicked(DialogInterface dialog, int which) {
			dismiss();
			if (this.listener != null) {
				this.listener.onDiscard();
			}
		}

		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getActivity());
			builder.setTitle(R.string.warning);
			builder.setMessage(R.string.attribute_changes_not_saved_message);
			builder.setPositiveButton(R.string.apply_and_continue, (dialog, which) -> onApplyClicked(dialog, which));
			builder.setNegativeButton(R.string.discard_changes_confirmed, (dialog, which) -> onDiscardClicked(dialog, which));
			return builder.create();
		}
	}
}
