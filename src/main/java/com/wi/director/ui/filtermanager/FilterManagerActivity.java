/*
 * Shows the saved-filter screen, starting from a list of filters and switching to an editor for
 * one filter. createIntent writes an 'is_issue' extra, and onCreate hands it to
 * FilterManagerPresenter.loadArguments. createFilterListFragment then reads the flag back from the
 * presenter, so the presenter must be loaded before the list fragment is built. The list sits in
 * fl_fragments. showFilterEditor replaces it with a FilterEditFragment on the back stack. Back and
 * home navigation first pop that editor, and back leaves the activity only once the stack is
 * empty.
 */
package com.wi.director.ui.filtermanager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import com.wi.director.DirectorApp;
import com.wi.director.R;
import com.wi.director.dao.generated.PAFilter;
import com.wi.director.ui.common.DirectorBaseFragmentActivity;

import app.filter.FilterEditFragment;
import app.filter.FilterManagerListFragment;
import app.util2.ViewUtils;

public class FilterManagerActivity extends DirectorBaseFragmentActivity<FilterManagerPresenter> implements FilterManagerView {
	private Toolbar toolbar;

	/**
	 * Passes the presenter's issue flag to the list fragment under the same 'is_issue' key the
	 * intent uses, so it is only correct after loadArguments has run in onCreate.
	 */
	private FilterManagerListFragment createFilterListFragment() {
		FilterManagerListFragment fragment = new FilterManagerListFragment();

		Bundle args = new Bundle();
		args.putBoolean("is_issue", presenter.isIssue());

		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * The boolean set here is the one onCreate passes to presenter.loadArguments, and it decides
	 * between issue and normal filters.
	 */
	public static Intent createIntent(boolean isIssueFilter, Context context) {
		Intent intent = new Intent(context, FilterManagerActivity.class);
		intent.putExtra("is_issue", isIssueFilter);
		return intent;

	}

	public String getClassName() {
		return "FilterManagerActivity";
	}

	@Override
	public String getTrackScreenName() {
		return "Job_filter";
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		// Tracked before deciding, so a back press is logged both when it closes the editor and
		// when it finishes the activity.
		eventsTracker.trackNavigation(getTrackScreenName());

		FragmentManager fm = getSupportFragmentManager();
		// Entries exist only after showFilterEditor has added one, so this returns from the editor
		// to the list instead of finishing.
		if (fm.getBackStackEntryCount() > 0) {
			fm.popBackStack();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must come before the list fragment is created below, because createFilterListFragment
		// reads presenter.isIssue().
		presenter.loadArguments(getIntent().getExtras());

		setupCustomActionBarWithView(getString(R.string.saved_filters), new View.OnClickListener() {
			public void onClick(View v) {
				onBackPressed();
			}
		});

		setContentView(R.layout.activity_filter_manager);

		// After recreation the fragment manager restores the existing list fragment, so adding one
		// only on a fresh start keeps a single list in fl_fragments.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction().add(R.id.fl_fragments, createFilterListFragment()).commit();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			eventsTracker.trackNavigation(getTrackScreenName());

			// The keyboard opened by the editor is closed before navigating away from it.
			ViewUtils.hideKeyboard(toolbar);

			// The home button is handled here only when an editor is open; with an empty back
			// stack it falls through to the base class.
			FragmentManager fm = getSupportFragmentManager();
			if (fm.getBackStackEntryCount() > 0) {
				fm.popBackStack();
				return true;
			}
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onPause() {
		super.onPause();

		killDialog("filter_dialog_fragment");
	}

	protected FilterManagerPresenter createPresenter(Bundle state) {
		return new FilterManagerPresenter(this);
	}

	/**
	 * A null filter opens the editor with a null id, while an existing filter is tracked and
	 * opened by its id, and lockedQueryFragment is passed through unchanged. When the service host
	 * reports offline, an error dialog is shown and no editor opens.
	 */
	public void showFilterEditor(PAFilter filter, String lockedQueryFragment) {
		if (filter != null) {
			eventsTracker.trackVariant(filter.getId(), filter.getName(), getTrackScreenName());
		}

		if (!DirectorApp.directorApplication().getServiceHost().isOnline()) {
			displayErrorDialog("", getString(R.string.no_network_filter_edit), false);
		} else {
			FilterEditFragment fragment = FilterEditFragment.newInstance(filter == null ? null : filter.getId(), presenter.getFilterType(), lockedQueryFragment);

			// Adding to the back stack is what lets onBackPressed and the home button return to
			// the list, because replace removes the list fragment while the editor is shown.
			getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fl_fragments, fragment).commit();
		}
	}
}
