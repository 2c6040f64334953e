/*
 * Lets the user pick templates from up to two pager tabs, one for offline-saved templates and one
 * for all templates, with optional multi-select. Settings come from the saved-state bundle after
 * recreation, or else from intent extras, and are read in createPresenter; onCreate then builds
 * the tabs and buttons from those fields. TemplateSelectionController keeps the selection and
 * receives search text; on save it calls onTemplatesSelected, which returns a TemplateSelection as
 * the activity result. Network events 6 and 10 keep an offline banner current while the screen is
 * resumed.
 */
package com.wi.director.ui.dashboard;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.wi.director.R;
import com.wi.director.ui.common.DirectorBaseFragmentActivity;
import com.wi.director.ui.common.PagerSlidingTabStrip;
import com.wi.director.ui.views.StatusView;

import app.net.NetworkManager;
import app.net.NetworkManager.NetworkState;

import app.permission.OfflineBanner;

import app.template.WorkItemKind;

import app.util2.StringUtils;

import app.util2.BitmapLoader;
import app.util2.ToastUtils;

import event.bus.EventBus;
import event.bus.EventSubscriber;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import presentation.TemplateListView;

public class JobTemplateListActivity extends DirectorBaseFragmentActivity<TemplateSelectionController>
    implements TemplateListView, EventSubscriber {

  /**
   * Tab type for each pager position: 0 for offline, 1 for all, always in that order.
   */
  private List<Integer> tabTypes = new ArrayList<>();
  private TextView deselectButton;
  private ViewPager viewPager;
  private PagerSlidingTabStrip tabStrip;
  /**
   * Both default to true when neither saved state nor the intent sets them.
   */
  private boolean showOfflineTab, showAllTab;
  private boolean allowMultiSelect = false;
  private TextView selectedCountText;
  private String teamId;
  private String jobId;
  private WorkItemKind[] templateTypes;
  private OfflineBanner offlineStatusController;
  /**
   * Last accepted query, at most 256 characters, written back into the SearchView whenever the
   * options menu is prepared again.
   */
  private String searchQuery;
  /**
   * Set on a page switch so the next query-change callback is ignored rather than passed to the
   * controller.
   */
  private boolean suppressQueryChange;
  private boolean validateJobParamReferences;

  /**
   * Throws IndexOutOfBoundsException for a position outside tabTypes.
   */
  private int mapTabPositionToTabType(int position) {
    return tabTypes.get(position);
  }

  private void setupPager() {

    TemplatesPagerAdapter adapter = new TemplatesPagerAdapter(getSupportFragmentManager());
    viewPager.setAdapter(adapter);
    // With one tab or none the strip is hidden; only two tabs make it visible and bind it to the
    // pager.
    if (tabTypes.size() > 1) {
      tabStrip.setViewPager(viewPager);
    } else {
      tabStrip.setVisibility(View.GONE);
    }
    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageSelected(int position) {
        // Rebuilding the menu re-runs onPrepareOptionsMenu, which writes the stored query back
        // into the new SearchView; the flag set first stops that echo from reaching the
        // controller.
        suppressQueryChange = true;
        invalidateOptionsMenu();
      }

      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      }

      @Override
      public void onPageScrollStateChanged(int state) {
      }
    });

  }

  private void findViews() {
    viewPager = (ViewPager)findViewById(R.id.vp_lists);
    tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tl_tabs);
    tabStrip.setIndicatorColor(customColorWrapper.primaryAColor());
  }

  interface TemplateFilterListener{
    void onFilterChanged(String query);
  }

  /**
   * Both methods only register the listener with the controller.
   */
  public void selectTemplateItem(TemplateSelection.RefreshListener listener) {
    presenter.addRefreshListener(listener);
  }

  public void handleTemplateSelection(TemplateFilterListener listener) {
    presenter.addItemClickListener(listener);
  }

  @Override
  public void updateSelectedCount(int selectedTemplateCount) {
    selectedCountText.setText(getString(R.string.num_templates_selected, selectedTemplateCount));
    // INVISIBLE rather than GONE keeps the header layout fixed when the count is 0.
    deselectButton.setVisibility(selectedTemplateCount > 0 ? View.VISIBLE : View.INVISIBLE);
  }

  @Override
  protected TemplateSelectionController createPresenter(Bundle savedInstanceState) {
    ArrayList<String> initialSelection;
    // Saved state takes priority over the intent. Boolean defaults: reference validation true,
    // both tabs true, multi-select false. On the saved-state path template_type is always
    // converted; on the intent path it is converted only when present, otherwise templateTypes
    // stays null.
    if (savedInstanceState != null) {
      teamId = savedInstanceState.getString("extra_team_id");
      jobId = savedInstanceState.getString("job_id");
      validateJobParamReferences = savedInstanceState.getBoolean("extra_job_params_reference_validation", true);
      templateTypes = (WorkItemKind[]) StringUtils.convertArray((Object[]) savedInstanceState.getSerializable("template_type"), WorkItemKind[].class);
      showOfflineTab = savedInstanceState.getBoolean("extra_show_offline_tab", true);
      showAllTab = savedInstanceState.getBoolean("extra_show_all_tab", true);
      allowMultiSelect = savedInstanceState.getBoolean("extra_allow_multi_select", false);
      initialSelection = savedInstanceState.getStringArrayList("extra_preselected");
    } else {
      Intent intent = getIntent();
      teamId = intent.getStringExtra("extra_team_id");
      jobId = intent.getStringExtra("job_id");
      validateJobParamReferences = intent.getBooleanExtra("extra_job_params_reference_validation", true);
      if ((Object[]) intent.getSerializableExtra("template_type") != null) {
        templateTypes = (WorkItemKind[]) StringUtils.convertArray((Object[]) intent.getSerializableExtra("template_type"), WorkItemKind[].class);
      }
      showOfflineTab = intent.getBooleanExtra("extra_show_offline_tab", true);
      showAllTab = intent.getBooleanExtra("extra_show_all_tab", true);
      allowMultiSelect = intent.getBooleanExtra("extra_allow_multi_select", false);
      initialSelection = intent.getStringArrayListExtra("extra_preselected");
    }
    return new TemplateSelectionController(this, teamId, jobId, allowMultiSelect, validateJobParamReferences, initialSelection);
  }

  @Override
  public void onTemplatesSelected(Map selection, Map steps, ArrayList refs) {
    Intent intent = new Intent();
    TemplateSelection templateSelection = new TemplateSelection(selection, steps, refs);
    intent.putExtra("result_job_template_select", templateSelection);

    setResult(RESULT_OK, intent);
    dismissKeyboard();
    finish();
  }

  public TemplateSelection.SelectionListener getTemplatePresenter() {
    return presenter;
  }

  public void selectAllTab() {
    // Does nothing after destruction, before the pager exists, or when no "all" tab (type 1) was
    // added.
    if (isActivityDestroyed() || viewPager == null) return;
    for (int i=0;i< tabTypes.size(); i++) {
      if (tabTypes.get(i) == 1) {
        viewPager.setCurrentItem(i);
      }
    }
  }

  @Override
  public String getRefsDetailMessage(String existingJobName) {
    return getString(R.string.templates_with_job_param_refs_cant_be_added_detail, existingJobName);
  }

  @Override
  public String getRefsTitleMessage() {
    return getString(R.string.templates_with_refs_cant_be_added_title);
  }

  @Override
  public String getClassName() {
    return "JobTemplateListActivity";
  }

  @Override
  public String getTrackScreenName() {
    return "Templates_list";
  }

  @Override
  public void showRefsError(String titleMsg, String detailMsg) {
    displayErrorDialog(titleMsg, detailMsg, false);
  }

  @Override
  public void showError(Throwable error) {
    displayErrorDialog(error);
  }

  @Override
  public String getCopyBlockedMessage() {
    return getString(R.string.steps_with_refs_cannot_be_copied_on_mobile);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.job_template_list_activity);
    StatusView offlineStatusBar = (StatusView)findViewById(R.id.sv_offline);
    offlineStatusController = new OfflineBanner(offlineStatusBar, getApplicationContext());


    // Finishes before any tab or pager setup, so a screen without a team never builds fragments.
    if (TextUtils.isEmpty(teamId)) {
      app.util2.ToastUtils.showToast(getString(R.string.no_team_error));
      finish();
      return;
    }

    // Tabs must be added before setupPager, since the adapter's count and titles read tabTypes.
    // With both flags on, offline is position 0 and all is position 1; with only showAllTab, all
    // is position 0.
    if (showOfflineTab) tabTypes.add(0);
    if (showAllTab) tabTypes.add(1);

    selectedCountText  = (TextView) findViewById(R.id.tl_num_templates_selected);
    deselectButton = (TextView) findViewById(R.id.tl_templates_deselect);
    deselectButton.setTextColor(customColorWrapper.secondaryAColor());
    Button doneButton = (Button) findViewById(R.id.tl_done_button);
    doneButton.setBackgroundColor(customColorWrapper.secondaryAColor());
    if (allowMultiSelect) {
      doneButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          presenter.saveSelection();
        }
      });
      deselectButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          presenter.clearSelection();
        }
      });
      // Starts the counter from the ids preselected through the intent or restored state.
      updateSelectedCount(presenter.getSelectedIds().size());
    } else {
      // In single-select mode the counter header and done button are removed entirely.
      findViewById(R.id.tl_multi_header).setVisibility(View.GONE);
      doneButton.setVisibility(View.GONE);
    }

    setupCustomActionBarWithView(getString(R.string.title_template_list), new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onBackPressed();
      }
    });

    findViews();

    setupPager();



  }

  @Override
  public boolean onCreateOptionsMenu(Menu menuInflater) {
    MenuInflater menu = getMenuInflater();
    menu.inflate(R.menu.menu_job_template, menuInflater);

    Drawable drawable = menuInflater.findItem(R.id.search).getIcon();
    BitmapLoader.tintDrawable(drawable, customColorWrapper.secondaryCColor(), true);
    drawable = menuInflater.findItem(R.id.filter).getIcon();
    BitmapLoader.tintDrawable(drawable, customColorWrapper.secondaryCColor(), true);

    return true;
  }

  @Override
  protected void onPause() {
    super.onPause();
    // Pairs with subscribeAll in onResume for the same events 6 and 10.
    EventBus.getInstance().unsubscribeAll(this, 6, 10);
  }

  @Override
  public boolean onPrepareOptionsMenu(final Menu menu) {
    MenuItem item = menu.findItem(R.id.search);
    BitmapLoader.tintDrawable(item.getIcon(), customColorWrapper.secondaryCColor(), true);
    final SearchView searchView = (SearchView) item.getActionView();
    changeSearchViewTextColor(searchView);
    searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

      @Override
      public boolean onQueryTextSubmit(String query) {
        return false;
      }

      @Override
      public boolean onQueryTextChange(String query) {
        // A query longer than 256 characters is cut to 256 and set again with submit; that
        // setQuery re-enters this listener with the 256-character text, which then takes the
        // normal path. A 300-character paste ends as one notifySearchChanged with the first 256
        // characters.
        if (StringUtils.isNotEmpty(query) && query.length() > 256) {
          searchQuery = query.substring(0, 256);
          searchView.setQuery(searchQuery, true);
          return true;
        }
        // The first change after a page switch is swallowed: the flag is cleared, searchQuery
        // keeps its old value and the controller is not notified.
        if (suppressQueryChange) {
          suppressQueryChange = false;
          return false;
        }

        searchQuery = query;
        presenter.notifySearchChanged(query);
        return true;
      }
    });

    // Writes the stored query back into the new SearchView without submitting it.
    if (StringUtils.isNotEmpty(searchQuery)) {
      searchView.setQuery(searchQuery, false);
    }
    return true;
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Pushes the current network state on resume, because events sent while paused were not
    // received.
    offlineStatusController.onStateChanged(NetworkManager.getInstance().getState());
    EventBus.getInstance().subscribeAll(this, 6, 10);
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    outState.putString("extra_team_id", teamId);
    outState.putString("job_id", jobId);
    outState.putSerializable("template_type", templateTypes);
    outState.putBoolean("extra_job_params_reference_validation", validateJobParamReferences);
    outState.putBoolean("extra_show_offline_tab", showOfflineTab);
    outState.putBoolean("extra_show_all_tab", showAllTab);
    outState.putBoolean("extra_allow_multi_select", allowMultiSelect);
    // Saves the controller's current selection rather than the original preselection, so
    // recreation restores the user's picks through createPresenter.
    outState.putStringArrayList("extra_preselected", presenter.getSelectedIds());
    super.onSaveInstanceState(outState);
  }

  @Override
  public void onEvent(int event, Object data) {
    if(event == 6 || event == 10) {
      // Only NetworkState payloads reach the banner; other data on these events is ignored.
      if (data instanceof NetworkState) {
        offlineStatusController.onStateChanged((NetworkState) data);
      }
    }
  }

  private class TemplatesPagerAdapter extends FragmentPagerAdapter {

    TemplatesPagerAdapter(androidx.fragment.app.FragmentManager fm) {
      super(fm);
    }

    @Override
    public int getCount() {
      return tabTypes.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
      switch (mapTabPositionToTabType(position)) {
        case 1 :
          return getString(R.string.tab_all_templates);
        case 0 :
          return getString(R.string.tab_offline_template);
      }
      // Returns null for any tab type other than 0 or 1.
      return null;
    }

    @Override
    public Fragment getItem(int position) {
      // FragmentPagerAdapter calls this only when no fragment exists yet for the position. The
      // "all" tab also gets the include flags from the intent, and the template-set count only
      // when it is not -1. Both tabs get the template types and team id, and an unknown type
      // throws.
      Fragment fragment;
      Bundle args = new Bundle();
      switch (mapTabPositionToTabType(position)) {
        case 1 :
          // Fetch these from intent
          args.putBoolean("include_templates", getIntent().getBooleanExtra("include_templates", false));
          int includeSets = getIntent().getIntExtra("extra_include_templates_sets", -1);
          if (includeSets != -1) {
            args.putInt("extra_include_templates_sets", includeSets);
          }
          args.putBoolean("extra_dont_load_cache", getIntent().getBooleanExtra("extra_dont_load_cache", false));
          fragment = new AllTemplateFragment();
          break;
        case 0 :
          fragment = new SavedTemplatesFragment();
          break;
        default:
          throw new RuntimeException("Missing Fragment for position " + position);
      }
      args.putSerializable("template_type", templateTypes);
      args.putString("extra_team_id", teamId);
      fragment.setArguments(args);
      return fragment;
    }
  }

}
