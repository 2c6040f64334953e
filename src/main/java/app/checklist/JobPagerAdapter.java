/*
 * Pager adapter for the five job-execution tabs, supplying the fragment for each page and the icon
 * view for each tab. The constructor inflates one icon view per tab up front. The views,
 * containers, icons and dots arrays all use the tab position as their index. dirty and currentPage
 * are plain fields the caller sets, and they change the dot badges only when configureTab runs
 * again for a tab. The task page opens the checklist at the activity's step or at the job's root
 * step.
 */
package app.checklist;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.wi.director.R;
import com.wi.director.ui.common.PagerSlidingTabStrip;
import com.wi.director.ui.failsafe.FailsafeActivity;
import com.wi.director.ui.job.BaseExecutionActivity;
import com.wi.director.ui.job.ChatFragment;
import com.wi.director.ui.job.DocumentsFragment;
import com.wi.director.ui.job.JobHistoryFragment;
import com.wi.director.ui.job.PeopleFragment;

import logger.SdkLogger;

import app.permission.ThemeColors;

import app.jobs2.JobManager;

import com.wi.director.dao.generated.InternalJob;

import tracking.EventTracker;

public class JobPagerAdapter extends FragmentPagerAdapter implements PagerSlidingTabStrip.IconTabProvider {
    private static final int ICON_COUNT = 5; // checklist, chat, documents , people, history
    private static final SdkLogger LOG = new SdkLogger(app.checklist.JobPagerAdapter.class);
    protected final String jobId;
    protected final String teamId;
    protected final String currentUserId;
    protected final String stepId;
    /**
     * Id of the pager container, used only to build fragment tags.
     */
    private int containerId;
    /**
     * Per-tab icon views indexed by tab position. The other three arrays hold parts of these views
     * at the same index.
     */
    private View[] views = new View[ICON_COUNT];
    private ViewGroup[] containers = new ViewGroup[ICON_COUNT];
    private ImageButton[] icons = new ImageButton[ICON_COUNT];
    private ImageButton[] dots = new ImageButton[ICON_COUNT];

    public boolean isDirty() {
        return dirty;
    }


    /**
     * Controls the dot on the chat tab at position 1.
     */
    private boolean dirty = false;
    private int defaultIconColor;

    public int getCurrentPage() {
        return currentPage;

    }

    /**
     * Stored page index. When it is 2, the task tab at position 0 shows its dot.
     */
    private int currentPage;
    private int selectedIconColor;

    public JobPagerAdapter(final BaseExecutionActivity activity,
                           LayoutInflater inflater, FragmentManager fm,
                           int containerId,
                           String jobId, String teamId) {

        super(fm);
        this.containerId = containerId;
        String[] texts = new String[ICON_COUNT];
        Resources resources = activity.getResources();
        texts[0] = resources.getString(R.string.app_job_execution_title_task);
        texts[1] = resources.getString(R.string.app_job_execution_title_chat);
        texts[2] = resources.getString(R.string.app_job_execution_title_documents);
        texts[3] = resources.getString(R.string.app_job_execution_title_people);
        texts[4] = resources.getString(R.string.app_job_execution_title_history);

        for (int i = 0; i < ICON_COUNT; i++) {
            // Inflated with no parent, so the views are not attached to anything here.
            views[i] = inflater.inflate(R.layout.icon_layout, null, false);
            containers[i] = (ViewGroup) views[i].findViewById(R.id.l_icon);
            ImageButton v = (ImageButton) views[i].findViewById(R.id.ib_icon);
            v.setContentDescription(texts[i]);
            icons[i] = v;
            dots[i] = (ImageButton) views[i].findViewById(R.id.ib_icon_dot);
        }

        icons[0].setImageResource(R.drawable.ic_clipboard_task);
        icons[1].setImageResource(R.drawable.ic_chat);
        icons[2].setImageResource(R.drawable.ic_document);
        icons[3].setImageResource(R.drawable.ic_user);
        icons[4].setImageResource(R.drawable.ic_history);

        // A long press on the chat tab opens FailsafeActivity for the job that JobManager reports
        // as active. It also turns on event reporting when the activity has a tracker.
        containers[1].setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                activity.startActivity(FailsafeActivity.createIntent(activity, JobManager.getInstance().getActiveJob()));
                EventTracker tracker = activity.getEventsTracker();
                if (tracker != null) {
                    tracker.enableReporting();
                }
                return true;
            }
        });

        defaultIconColor = ContextCompat.getColor(activity, R.color.pa_icon);

        // Selected tabs use the theme's primary color; unselected tabs use the pa_icon color
        // resource.
        selectedIconColor = new ThemeColors(activity).primaryAColor();

        this.jobId = jobId;
        this.teamId = teamId;
        this.currentUserId = activity.getCurrentUserId();
        this.stepId = activity.getStepId();
    }

    /**
     * Builds the same tag that FragmentPagerAdapter gives the fragments it adds, so a page's
     * fragment can be found in the FragmentManager. For example, container 7 and position 2 give
     * "android:switcher:7:2".
     */
    public String makeTag(int position) {
        return "android:switcher:" + containerId + ":" + position;
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    public void setCurrentPage(int position) {
        this.currentPage = position;

    }

    /**
     * Positions at or past ICON_COUNT are logged and clamped to the last tab, so position 6
     * returns the history view. Negative positions are not clamped.
     */
    @Override
    public View getView2(int position) {
        if (position >= ICON_COUNT) {
            LOG.logVerbose("getView(" + position + ") is illegal");
            position = ICON_COUNT - 1;
        }
        return views[position];
    }

    @Override
    public View configureTab(int position, boolean selected, View v) {
        if (selected) {
            icons[position].setColorFilter(selectedIconColor);
        } else {
            icons[position].setColorFilter(defaultIconColor);

        }
        // Only the dots on tabs 0 and 1 change here. Dots on the other tabs keep the visibility
        // set in their layout.
        if (position == 1) {
            dots[1].setVisibility(dirty ? View.VISIBLE : View.GONE);
        } else if (position == 0) {
            dots[0].setVisibility(currentPage == 2 ? View.VISIBLE : View.GONE);
        }

        return v;
    }

    /**
     * The same listener goes on the container, the icon and the dot, so a tap anywhere on the tab
     * reaches it.
     */
    @Override
    public void setTabClickListener(int position, View.OnClickListener listener) {
        containers[position].setOnClickListener(listener);
        icons[position].setOnClickListener(listener);
        dots[position].setOnClickListener(listener);
    }

    @Override
    public PagerSlidingTabStrip.IconTabProvider.TabStyle getTabStyle(int position) {
        return PagerSlidingTabStrip.IconTabProvider.TabStyle.View;
    }

    @Override
    public int getCount() {
        return ICON_COUNT;
    }

    /**
     * Creates a new fragment per position. FragmentPagerAdapter calls this only when it has no
     * fragment for that position yet.
     */
    @Override
    public Fragment getItem(int position) {
        LOG.logDebug("JobExecutionAdapter:getItem:" + position);
        switch (position) {
            case 0:
                return createTaskFragment();
            case 1:
                return ChatFragment.newInstance();
            case 2:
                return DocumentsFragment.newInstance();
            case 3:
                return PeopleFragment.newInstance();
            case 4:
                return JobHistoryFragment.newInstance();
            // Any position outside 0 to 4 throws.
            default:
                throw new RuntimeException("invalid pos:" + position);
        }
    }

    protected ChecklistHolderFragment createTaskFragment() {
        // A linked step opens the checklist there; else the job's root step names the top level,
        // so back finds it by that name again.
        InternalJob job = stepId != null ? null : JobManager.getInstance().findJob(jobId, false, null);
        // Example: with no stepId and a job whose root step exists, the key is that root's
        // children key. If the job or its root step is missing, the key is null. findJob is not
        // called at all when stepId is set.
        return ChecklistHolderFragment.newInstance(stepId != null ? stepId : job != null && job.getRootStep() != null ? job.getRootStep().getChildrenKey() : null, jobId, teamId);
    }
}
