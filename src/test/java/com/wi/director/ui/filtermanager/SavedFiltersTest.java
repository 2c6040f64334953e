/*
 * Drives the saved-filter screens through AppDriver against the stub server. One test builds two
 * filters in the editor, reorders them by calling the list fragment's drag callback, relaunches to
 * check the filter's tab, and then deletes the filter. Two other tests seed filters straight into
 * the stub JobFiltersService's map before relaunching; one of them also swaps MetadataManager's
 * singleton for a failing one. The last test edits jobs' start times on the stub JobsService and
 * saves two start-date filters. Private fields are reached by reflection through field, and all
 * collects the views of one type from a view tree.
 */
package com.wi.director.ui.filtermanager;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import app.cache.rpc.CommonFilterOpts;
import app.cache.rpc.JobFilter;
import app.cache.rpc.JobFilterJobOpts;
import app.cache.rpc.JobFilterOpts;
import app.dialog.DatePickerDialog2;
import app.filter.FilterManagerListFragment;
import app.jobs.JobOrder;
import app.jobs.SortField;
import app.jobs2.MetadataManager;
import app.jobs2.UserPreferences;
import com.wi.director.AppDriver;
import com.wi.director.DirectorApp;
import com.wi.director.R;
import com.wi.director.dao.generated.InternalJobDao;
import com.wi.director.persistence.db.DatabaseManager;
import endpoints.DefaultEndpointProvider;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import metadata.MetadataEntry;
import metadata.MetadataValue;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import stubserver.JobFiltersService;
import stubserver.JobsService;

/** Saved filters: made in Filter and sort, reordered there, and a tab of the job list that shows its jobs. */
@RunWith(RobolectricTestRunner.class)
public class SavedFiltersTest {
    private AppDriver app;

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void savedFilterStaysAndNarrowsTheJobList() throws Exception {
        ShadowChoreographer.setPaused(true); // a job row's endless sync spinner
        app = new AppDriver();
        Activity list = app.signInAnn();
        AppDriver.click(list, "Filter and sort");
        Activity filters = AppDriver.follow(list);
        AppDriver.click(filters, "Add filter");
        shadowOf(filters).clickMenuItem(R.id.menu_save); // without a name the editor stays
        AppDriver.settle();
        // The editor still shows its empty name field, so the save with no name was refused.
        Assert.assertTrue(AppDriver.texts(filters).contains("hint:Filter name"));
        // The text fields are collected in view-tree order: index 0 is the name, and index 1 is
        // the text that the later page narrows to the two pump jobs.
        List<View> fields = all(filters.findViewById(R.id.rv_edit_options), EditText.class);
        ((EditText) fields.get(0)).setText("Pump jobs");
        ((EditText) fields.get(1)).setText("pump");
        AppDriver.find(filters.findViewById(R.id.rv_edit_options), "Title").performClick(); // sort by title
        shadowOf(filters).clickMenuItem(R.id.menu_save);
        AppDriver.settle();
        Assert.assertTrue(AppDriver.texts(filters).contains("Pump jobs"));

        // a second filter, dragged above the first in Reorder (the drag as ItemTouchHelper reports it): the order the server sends back
        AppDriver.click(filters, "Add filter");
        ((EditText) all(filters.findViewById(R.id.rv_edit_options), EditText.class).get(0)).setText("Line jobs");
        shadowOf(filters).clickMenuItem(R.id.menu_save);
        AppDriver.settle();
        shadowOf(filters).clickMenuItem(0); // Reorder
        AppDriver.settle();
        RecyclerView rows = filters.findViewById(R.id.rv_filters);
        // The drag callback is a private field of the list fragment, so it is read by reflection
        // from the fragment that the activity holds.
        Field touch = FilterManagerListFragment.class.getDeclaredField("touchCallback");
        touch.setAccessible(true);
        ItemTouchHelper.Callback drag = (ItemTouchHelper.Callback) touch.get(((FragmentActivity) filters).getSupportFragmentManager()
                .getFragments().stream().filter(f -> f instanceof FilterManagerListFragment).findFirst().get());
        // Line jobs, added second, sits at position 1; onMove and then clearView play a drag onto
        // position 0 followed by its release.
        RecyclerView.ViewHolder line = rows.findViewHolderForAdapterPosition(1);
        drag.onMove(rows, line, rows.findViewHolderForAdapterPosition(0));
        drag.clearView(rows, line);
        AppDriver.settle();
        Assert.assertNotNull(AppDriver.find(rows.findViewHolderForAdapterPosition(0).itemView, "Line jobs"));

        // the app started again from its launcher: the filter is a tab, and its page lists the two pump jobs only
        AppDriver.runServices(); // the download that the job list started for the jobs it had only in outline
        Activity again = app.launch();
        AppDriver.click(again, "Pump jobs");
        ViewPager pager = again.findViewById(R.id.vp_filters);
        // The pager's adapter hands back the fragment of the current page, whose view holds that
        // page's job list.
        View page = ((Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem())).getView();
        // The first RecyclerView on the page is the job list, which must have exactly two rows.
        Assert.assertEquals(2, ((RecyclerView) all(page, RecyclerView.class).get(0)).getAdapter().getItemCount());
        Assert.assertNotNull(AppDriver.find(page, "Pump P-7 quarterly service"));
        Assert.assertNotNull(AppDriver.find(page, "Pump leak service"));

        // Pump jobs deleted in Reorder: its job that Active still lists stays on the device
        AppDriver.click(again, "Filter and sort");
        filters = AppDriver.follow(again);
        shadowOf(filters).clickMenuItem(0); // Reorder
        AppDriver.settle();
        rows = filters.findViewById(R.id.rv_filters);
        // After the reorder, Pump jobs sits at position 1, below Line jobs.
        Assert.assertNotNull(AppDriver.find(rows.findViewHolderForAdapterPosition(1).itemView, "Pump jobs"));
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_delete).performClick();
        AppDriver.settle();
        // The job is matched by its title in the local job table and must still be there exactly
        // once.
        Assert.assertEquals(1, DatabaseManager.getInstance().getSession().jobDao().queryBuilder()
                .where(InternalJobDao.Properties.Title.eq("Pump P-7 quarterly service")).count());
    }

    @Test
    public void savedFilterWithoutASortOrderListsItsJobs() throws Exception {
        ShadowChoreographer.setPaused(true); // a job row's endless sync spinner
        app = new AppDriver();
        app.signInAnn();
        // a filter of Ann's saved elsewhere with no sort order: the server holds it with none
        JobFilterOpts opts = new JobFilterOpts();
        opts.setJobOpts(new JobFilterJobOpts());
        // The stub server's filter service keeps filters in a private map under a user/team key,
        // written here directly.
        JobFiltersService filters = app.server.server.getState().service(JobFiltersService.class);
        ((Map<String, List<JobFilter>>) field(filters, "filters").get(filters))
                .put("user-ann/team-north", new ArrayList<>(List.of(new JobFilter("filter-unsorted", "All north jobs", 0, opts, null))));
        // The filter was seeded after sign-in, so the app is launched again before the test looks
        // for it as a tab.
        Activity again = app.launch();
        AppDriver.click(again, "All north jobs");
        ViewPager pager = again.findViewById(R.id.vp_filters);
        View page = ((Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem())).getView();
        Assert.assertNotNull(AppDriver.find(page, "Pump P-7 quarterly service"));
    }

    @Test
    public void aFailedParameterLoadKeepsTheSavedParameterValues() throws Exception {
        ShadowChoreographer.setPaused(true); // a job row's endless sync spinner
        app = new AppDriver();
        app.signInAnn();
        // a filter of Ann's with a Work order value, saved elsewhere
        MetadataEntry order = new MetadataEntry();
        order.setKey("Work order");
        order.setMetadataId("md-order");
        order.setValue(MetadataValue.ofText("WO-7"));
        JobFilterOpts opts = new JobFilterOpts();
        opts.setJobOpts(new JobFilterJobOpts());
        // The filter is for team-north and selects the Work order entry with value WO-7.
        opts.getJobOpts().setCommonOpts(new CommonFilterOpts().setTeamId("team-north"));
        opts.getJobOpts().setSelectedList(new ArrayList<>(List.of(order)));
        JobFiltersService filters = app.server.server.getState().service(JobFiltersService.class);
        // The list is kept so the end of the test can read the filter that the stub server holds;
        // its order sorts by title ascending.
        List<JobFilter> saved = new ArrayList<>(List.of(new JobFilter("filter-order", "Order WO-7", 0, opts,
                List.of(new JobOrder().setField(SortField.TITLE).setAsc(true)))));
        ((Map<String, List<JobFilter>>) field(filters, "filters").get(filters)).put("user-ann/team-north", saved);
        Activity again = app.launch();
        // the job parameter definitions then fail to load, as a database read that fails
        Field shared = MetadataManager.class.getDeclaredField("instance");
        shared.setAccessible(true);
        // The real instance is kept so the finally block can put it back.
        Object real = shared.get(null);
        shared.set(null, new MetadataManager(DatabaseManager.getInstance().getSession(), UserPreferences.getInstance(),
                DefaultEndpointProvider.getInstance(), DirectorApp.getApp().getAnalyticsTracker(), DirectorApp.getApp().getNetworkManager()) {
            @Override
            public List getJobs(String teamId, boolean forceRefresh) {
                throw new IllegalStateException("database read failed");
            }
        });
        try {
            AppDriver.click(again, "Filter and sort");
            Activity editor = AppDriver.follow(again);
            AppDriver.click(editor, "Order WO-7");
            // Save is pressed only when the editor offers it; either way, the stored values must
            // come through unchanged.
            if (shadowOf(editor).getOptionsMenu().findItem(R.id.menu_save).isVisible()) { // the user saves when offered
                shadowOf(editor).clickMenuItem(R.id.menu_save);
                AppDriver.settle();
            }
        } finally {
            // Restored even when a step above fails, so the failing manager does not outlive this
            // test.
            shared.set(null, real);
        }
        // Reads the filter at index 0 of the list put into the stub server's map; its selected
        // list must still hold only the Work order entry.
        Assert.assertEquals(List.of(order), saved.get(0).getOpts().getJobOpts().getSelectedList());
    }

    @Test
    @Config(qualifiers = "h2400dp") // the editor's Start date row on screen
    public void startDateFiltersListJobsStartedInTheirDays() throws Exception {
        app = new AppDriver();
        JobsService jobs = app.server.server.getState().service(JobsService.class);
        // Epoch seconds; 3 × 86400 = 259200 seconds back.
        long threeDaysAgo = System.currentTimeMillis() / 1000 - 3 * 86400;
        for (Object job : ((Map<?, ?>) field(jobs, "jobs").get(jobs)).values()) {
            if ("Pump leak service".equals(field(job, "title").get(job))) {
                field(job, "startedAt").setLong(job, threeDaysAgo - 7 * 86400); // ten days ago
            } else if ("Line 2 start-of-shift check".equals(field(job, "title").get(job))) { // on the range's first (UTC) day, before its picked time
                // Dividing by 86400 and multiplying back floors the time to 00:00 UTC of that day;
                // for example, 1000000 gives 11 × 86400 = 950400.
                field(job, "startedAt").setLong(job, threeDaysAgo / 86400 * 86400);
            }
        }
        Activity list = app.signInAnn();
        addStartDateFilter(list, "Started today", "Today");
        addStartDateFilter(list, "Last three days", "Date range"); // from three days ago to now
        for (String name : new String[] {"Started today", "Last three days"}) {
            // Each filter is opened from a fresh launch of the app.
            Activity again = app.launch();
            AppDriver.click(again, name);
            ViewPager pager = again.findViewById(R.id.vp_filters);
            View page = ((Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem())).getView();
            Assert.assertNotNull(name, AppDriver.find(page, "Pump P-7 quarterly service"));
            Assert.assertNull(name, AppDriver.find(page, "Pump leak service"));
            Assert.assertEquals(name, name.equals("Last three days"), AppDriver.find(page, "Line 2 start-of-shift check") != null);
        }
    }

    /**
     * Opens the editor from the job list, names a new filter and picks the start date type in its
     * dialog. For Date range it also opens the start picker, moves its calendar back three days
     * and confirms, and then saves.
     */
    private static void addStartDateFilter(Activity list, String name, String dateType) throws Exception {
        AppDriver.click(list, "Filter and sort");
        Activity filters = AppDriver.follow(list);
        AppDriver.click(filters, "Add filter");
        View rows = filters.findViewById(R.id.rv_edit_options);
        ((EditText) all(rows, EditText.class).get(0)).setText(name);
        ((View) AppDriver.find(rows, "Start date").getParent()).findViewById(R.id.s_date_type).performClick();
        AppDriver.clickInDialog(dateType);
        if (dateType.equals("Date range")) {
            ((View) AppDriver.find(rows, "Start date").getParent()).findViewById(R.id.tv_start_date).performClick();
            AppDriver.settle();
            for (Fragment picker : ((FragmentActivity) filters).getSupportFragmentManager().getFragments()) {
                // The picker's date is a private Calendar field; it is moved three days back
                // before the dialog is confirmed.
                if (picker instanceof DatePickerDialog2) ((Calendar) field(picker, "calendar").get(picker)).add(Calendar.DAY_OF_MONTH, -3);
            }
            // android.R.id.button1 is the dialog's positive button.
            ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
            AppDriver.settle();
            // The row now shows "to", which means a range is set.
            Assert.assertTrue(AppDriver.texts(filters).contains("to"));
        }
        shadowOf(filters).clickMenuItem(R.id.menu_save);
        AppDriver.settle();
    }

    /**
     * Pre-order walk: each view comes before its children, so the results follow layout order.
     */
    private static List<View> all(View view, Class<?> type) {
        List<View> out = new ArrayList<>();
        if (type.isInstance(view)) out.add(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.addAll(all(((ViewGroup) view).getChildAt(i), type));
        }
        return out;
    }

    private static Field field(Object owner, String name) throws Exception {
        // getDeclaredField looks only at the runtime class's own fields, not inherited ones, and
        // throws NoSuchFieldException when the name is missing.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
