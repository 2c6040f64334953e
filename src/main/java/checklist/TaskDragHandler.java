/*
 * Runs the drag that adds a task to the step list. startDrag records the touch point and starts a
 * platform drag, either from the tray view or from a header gesture. The drag controller then
 * calls the DragCallbacks methods; moveTo stores positions that setTopDrop, dropAt and cancelDrag
 * read later. dragTarget and lastTarget feed a one-second hover timer, and dragHelper draws the
 * header as an item decoration. trayHolder exists only after showTray or showStep is called with
 * TASK_IN_TRAY.
 */
package checklist;

import android.content.ClipData;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.GestureDetectorCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.checklist.DragController;
import app.checklist.StickyHeaderDecoration;
import app.model.fields.ReferenceFieldItem;

import com.wi.director.R;

import touch.TouchTracker;

import recycler.BaseViewHolder;

/**
 * Drag-and-drop handling for adding a new task to the checklist from the
 * tray: starts the drag, tracks the drop target under the finger,
 * auto-scrolls the list and commits or rolls back the insertion.
 */
class TaskDragHandler implements DragController.DragCallbacks {

    /**
     * List, adapter, tray and title views are all reached through CheckListFragment's static
     * accessors on this fragment.
     */
    final CheckListFragment fragment;

    /**
     * Item decoration that draws the header. It reads the drag source through getDragSourceView,
     * which needs droppedHolder, and droppedHolder is created only for TASK_DROPPED.
     */
    final StickyHeaderDecoration dragHelper;

    /**
     * Parent of the tray view, set only for TASK_IN_TRAY: the add container in showTray and the
     * template placeholder in showStep.
     */
    ViewGroup container;

    /**
     * Candidate for which the hover timer was last posted; it is compared by reference with
     * dragTarget when the timer fires.
     */
    BaseViewHolder lastTarget;

    BaseViewHolder trayHolder;

    BaseViewHolder droppedHolder;

    /**
     * Current hover candidate from setTopDrop; it is only ever a holder of view type 1 or 11.
     */
    BaseViewHolder dragTarget;

    private final TouchTracker touchTracker;

    /**
     * Set by setTrayVisible and setDropEnabled and cleared by showDropMessage. isAdding reports
     * it, and it also gates addToTray and the autoScroll loop.
     */
    private boolean autoScrolling;

    private boolean dragActive;

    /**
     * -1 scrolls toward the list's top and 1 toward its end; 0 stops autoScroll at its next tick.
     */
    private int scrollDirection;

    private float touchX;

    private float touchY;

    private final GestureDetector.OnGestureListener gestureListener;

    private final GestureDetectorCompat gestureDetector;

    private final View.OnTouchListener touchListener;

    /**
     * Registered on the step list by attachTaskView; DragTouchListener forwards header touches to
     * gestureDetector.
     */
    private final RecyclerView.OnItemTouchListener itemTouchListener;

    private final Runnable hoverRunnable;

    private final Runnable autoScrollRunnable;

    TaskDragHandler(CheckListFragment fragment) {
        this.fragment = fragment;
        this.autoScrolling = false;
        this.dragActive = false;
        this.dragHelper = new StickyHeaderDecoration(this::getDragSourceView, CheckListFragment.dragSlopOf(fragment));
        this.touchTracker = new TouchTracker();
        this.gestureListener =
                new DragGestureListener(this);
        this.gestureDetector = new GestureDetectorCompat(fragment.getContext(), gestureListener);
        this.touchListener = this::onTouchDown;
        this.itemTouchListener =
                new DragTouchListener(this);
        this.hoverRunnable = this::onHoverTimeout;
        this.autoScrollRunnable = this::autoScroll;
    }

    static TouchTracker getTouchTracker(TaskDragHandler h) {
        return h.touchTracker;
    }

    static GestureDetectorCompat getGestureDetector(TaskDragHandler h) {
        return h.gestureDetector;
    }

    static void startDragAt(TaskDragHandler h, View source, View listView, int xx, int yy) {
        h.startDrag(source, listView, xx, yy);
    }

    private void attachTaskView(CheckListFragment.TaskType type, boolean offscreen) {
        // item view type of the task view to create
        int viewType = offscreen ? 21 : 22;
        // Only TASK_IN_TRAY and TASK_DROPPED create a holder; any other option leaves both holders
        // as they are.
        if (type == CheckListFragment.TaskType.TASK_IN_TRAY) {
            trayHolder = (BaseViewHolder) CheckListFragment.stepAdapterOf(fragment).createViewHolder(container, viewType);
            container.addView(trayHolder.getItemView(), 0);
            trayHolder.getItemView().setOnTouchListener(touchListener);
            CheckListFragment.stepListOf(fragment).setOnDragListener(CheckListFragment.dragControllerOf(fragment));
            // Removing before adding leaves exactly one registration when this runs again.
            CheckListFragment.stepListOf(fragment).removeOnItemTouchListener(itemTouchListener);
            CheckListFragment.stepListOf(fragment).addOnItemTouchListener(itemTouchListener);
        } else if (type == CheckListFragment.TaskType.TASK_DROPPED) {
            droppedHolder = (BaseViewHolder) CheckListFragment.stepAdapterOf(fragment).createViewHolder(CheckListFragment.stepListOf(fragment), viewType);
        }
    }

    private BaseViewHolder findDropTarget(float y, boolean wholeHeight) {
        int count = CheckListFragment.stepListOf(fragment).getChildCount();
        if (count == 0) {
            return null;
        }
        // y passes through touchTracker.offsetY before it is compared with child edges, and
        // children are scanned from the last one upward.
        float pos = touchTracker.offsetY(y);
        int index = count - 1;
        while (index >= 0) {
            View child = CheckListFragment.stepListOf(fragment).getChildAt(index);
            int top = getViewTop(child);
            int bottom = child.getBottom() + child.getPaddingBottom();
            // Extends the span down to the next child's top so gaps between rows still hit. Only
            // for index up to count - 2: with 5 children, rows 0 to 3 are extended and row 4 is
            // not.
            if (index + 1 < count) {
                bottom += getViewTop(CheckListFragment.stepListOf(fragment).getChildAt(index + 1)) - bottom;
            }
            // With tops 0, 100 and 200, a last bottom of 300 and no padding, pos 350 hits only the
            // last row, and only when wholeHeight is true. A pos below 0 hits nothing.
            boolean inRange = pos < top || pos > bottom
                    ? (wholeHeight && index == count - 1 && pos > bottom)
                    : true;
            if (inRange) {
                RecyclerView.ViewHolder vh = CheckListFragment.stepListOf(fragment).getChildViewHolder(child);
                // A row in range that has the wrong type or holder class does not end the scan.
                if (isDropTarget(vh, wholeHeight) && (vh instanceof BaseViewHolder)) {
                    return (BaseViewHolder) vh;
                }
            }
            index--;
        }
        return null;
    }

    /**
     * Integer division: positions 3 and 4 both give 3, position 5 gives 4 and position 0 gives 1.
     */
    private int calcTaskIndex(int position) {
        return (position + 1) / 2 + 1;
    }

    private int getViewTop(View view) {
        return view.getTop() - view.getPaddingTop();
    }

    private void hideTrayPlaceholder() {
        CheckListFragment.stepAddTrayOf(fragment).setVisibility(View.GONE);
        trayHolder.onHidden();
    }

    // Item view types that can take a drop, depending on the search mode.
    private boolean isDropTarget(RecyclerView.ViewHolder vh, boolean wholeHeight) {
        if (vh == null) {
            return false;
        }
        int type = vh.getItemViewType();
        // View type 8 qualifies in both modes; 2 qualifies only with wholeHeight, and 1 and 11
        // only without it.
        if (wholeHeight) {
            if (type != 2 && type != 8) {
                return false;
            }
        } else if (type != 8 && type != 1 && type != 11) {
            return false;
        }
        return true;
    }

    private boolean tryDropNear(boolean wholeHeight, float y) {
        BaseViewHolder target = findDropTarget(y, wholeHeight);
        return target != null ? tryDropOn(target, true) : false;
    }

    private boolean tryDropAtPosition(int position) {
        // Needs a laid-out holder at that adapter position; the cast assumes that holder is a
        // BaseViewHolder.
        RecyclerView.ViewHolder vh = CheckListFragment.stepListOf(fragment).findViewHolderForAdapterPosition(position);
        return vh != null ? tryDropOn((BaseViewHolder) vh, false) : false;
    }

    private View getDragSourceView() {
        return droppedHolder.getItemView();
    }

    private boolean onTouchDown(View v, MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            // The tray view is both the shadow source and the drag origin, and the touch point
            // within it is what gets recorded. The view is then hidden and the DOWN is consumed;
            // other actions are not.
            startDrag(v, v, (int) e.getX(), (int) e.getY());
            v.setVisibility(View.GONE);
            return true;
        }
        return false;
    }

    private void onHoverTimeout() {
        // Acts only if setTopDrop still holds the same candidate one second after posting. For
        // types 1 and 11 it switches the controller to IN_TRAY and clicks the row; both fields are
        // then cleared.
        if (fragment.isAlive() && dragTarget != null && dragTarget == lastTarget) {
            int type = dragTarget.getItemViewType();
            if (type == 1 || type == 11) {
                CheckListFragment.dragControllerOf(fragment).handleState(CheckListFragment.AddStepState.IN_TRAY);
                dragTarget.getItemView().callOnClick();
            }
            lastTarget = null;
            dragTarget = null;
        }
    }

    private void autoScroll() {
        if (fragment.isAlive() && autoScrolling && scrollDirection != 0) {
            // Each tick moves by the tray height offset: with an offset of 12 px and direction -1,
            // the list moves 12 px toward the top about 30 times a second.
            CheckListFragment.stepListOf(fragment).scrollBy(0, scrollDirection * CheckListFragment.trayHeightOffsetOf(fragment));
            CheckListFragment.stepListOf(fragment).postDelayed(autoScrollRunnable, 33L);
        }
    }

    private void restoreDragState() {
        dragHelper.restoreState();
        CheckListFragment.stepListOf(fragment).invalidate();
    }

    private void computeScrollDirection() {
        // Uses integer half height: with a height of 1000, touchY 499 gives -1 and 500 gives 1, so
        // the result is never 0.
        scrollDirection = touchY < CheckListFragment.stepListOf(fragment).getHeight() / 2 ? -1 : 1;
    }

    private void startDrag(View source, View listView, int xx, int yy) {
        ClipData data = ClipData.newPlainText("", "");
        // Recorded first, so the tracker already holds the point when startDragAndDrop asks
        // DragShadowBuilder, and through it the tracker, for shadow metrics.
        touchTracker.record(xx, yy);
        listView.startDragAndDrop(data, new DragShadowBuilder(this, source), null, 0);
    }

    private boolean tryDropOn(BaseViewHolder target, boolean isMove) {
        int type = target.getItemViewType();
        // Types 2, 6, 8 and 17 accept a drop; any other type clears the header state and reports
        // failure.
        if (type != 2 && type != 6 && type != 8 && type != 17) {
            dragHelper.clearState();
            return false;
        }
        // A move animates the header from the last touch point at the tray view's size; a direct
        // position only prepares the header on the target.
        if (isMove) {
            dragHelper.startHeaderAnimation(CheckListFragment.stepListOf(fragment), target, touchTracker.offsetX(touchX), touchTracker.shadowOffsetY(touchY), trayHolder.getItemView().getWidth(), trayHolder.getItemView().getHeight());
        } else {
            dragHelper.prepareHeader(CheckListFragment.stepListOf(fragment), target);
        }
        return true;
    }

    @Override public boolean isInTray() {
        return this.dragActive;
    }

    @Override public void moveTo(float x, float y) {
        touchX = x;
        touchY = y;
    }

    @Override public void setTrayVisible(boolean visible) {
        this.autoScrolling = visible;
    }

    @Override public void showTray(ReferenceFieldItem item) {
        CheckListFragment.TaskType type = item.getOption();
        if (type == CheckListFragment.TaskType.TASK_IN_TRAY) {
            container = CheckListFragment.stepAddContainerOf(fragment);
        }
        attachTaskView(type, false);
    }

    @Override public void addToTray(ReferenceFieldItem desc) {
        // Rebinding is skipped while dragActive or autoScrolling is set.
        if (!dragActive && !autoScrolling) {
            trayHolder.bind(desc);
        }
    }

    @Override public void showDropMessage(boolean canDrop, boolean title, String hint) {
        autoScrolling = false;
        // Three outcomes: an active drop shows the save hint and hides the tray. Otherwise a
        // droppable state restores the header, and a non-droppable one brings the tray back,
        // clears the decoration and all targets, and shows the drag hint. Every path ends in a
        // full adapter refresh.
        if (dragActive) {
            setDragMode(canDrop, true);
            hideTrayPlaceholder();
        } else if (canDrop) {
            restoreDragState();
        } else {
            startDrag();
            CheckListFragment.stepListOf(fragment).removeItemDecoration(dragHelper);
            dragHelper.clearState();
            autoScrolling = false;
            dragActive = false;
            lastTarget = null;
            dragTarget = null;
            setDragMode(canDrop, false);
        }
        startAdd();
    }

    @Override public void setDropEnabled(boolean enable) {
        // Removing and clearing first, then adding the decoration back, resets the header and
        // leaves one decoration on the list.
        CheckListFragment.stepListOf(fragment).removeItemDecoration(dragHelper);
        dragHelper.clearState();
        autoScrolling = false;
        dragActive = false;
        endDrag();
        setDragMode(enable, false);
        CheckListFragment.stepListOf(fragment).addItemDecoration(dragHelper);
        autoScrolling = true;
    }

    @Override public void clearDrag() {
        dragHelper.clearState();
    }

    @Override public void refreshDrag() {
        CheckListFragment.executionHostOf(fragment).invalidateOptionsMenu();
    }

    @Override public void cancelDrag() {
        // Clears state, then picks a direction from the last touchY and starts the scroll loop
        // after 33 ms. The loop keeps going only while autoScrolling is true.
        clearDrag();
        resetState();
        endDrag();
        computeScrollDirection();
        CheckListFragment.stepListOf(fragment).postDelayed(autoScrollRunnable, 33L);
    }

    @Override public void scrollTo(int offset, boolean invalidate) {
        dragHelper.showHeader(offset, invalidate, CheckListFragment.stepListOf(fragment));
    }

    @Override public void hideTray() {
        CheckListFragment.stepListOf(fragment).removeItemDecoration(dragHelper);
        dragHelper.clearState();
    }

    @Override public void dropAt(int position, boolean swap) {
        // A non-negative position drops there without animation. A negative one searches near the
        // last touchY, with swap used as wholeHeight.
        if (position >= 0) {
            dragActive = tryDropAtPosition(position);
        } else {
            dragActive = tryDropNear(swap, touchY);
        }
    }

    @Override public void removeFromTray(ReferenceFieldItem desc) {
        // Binds to the tray holder for TASK_IN_TRAY and to the dropped holder otherwise.
        if (desc.getOption() == CheckListFragment.TaskType.TASK_IN_TRAY) {
            trayHolder.bind(desc);
        } else {
            droppedHolder.bind(desc);
        }
    }

    @Override public void setTopDrop(boolean swap) {
        BaseViewHolder target = findDropTarget(touchY, swap);
        dragTarget = null;
        int type = target != null ? target.getItemViewType() : -1;
        // Types 1 and 11 become the hover candidate, while 2, 6, 8 and 17 start the header
        // dragging instead. Anything else, including no target (-1), clears the header.
        if (type == 1 || type == 2 || type == 6 || type == 8 || type == 17) {
            if (type == 1) {
                dragTarget = target;
            } else {
                dragHelper.startDragging(target);
            }
        } else if (type == 11) {
            dragTarget = target;
        } else {
            clearDrag();
        }
        // No candidate clears both targets, so a pending timer does nothing. A new candidate
        // restarts the one-second timer, while the same candidate keeps the timer from its first
        // hover.
        if (dragTarget == null) {
            endDrag();
        } else if (dragTarget != lastTarget) {
            lastTarget = dragTarget;
            CheckListFragment.stepListOf(fragment).getHandler().removeCallbacks(hoverRunnable);
            CheckListFragment.stepListOf(fragment).getHandler().postDelayed(hoverRunnable, 1000L);
        }
        resetState();
    }

    @Override public void setBottomDrop(boolean drop) {
        dragActive = drop;
    }

    @Override public void addStep(ReferenceFieldItem desc) {
        // A header at position 5 gives index 4; the presenter renumbers from there before the
        // dropped holder is bound.
        int index = calcTaskIndex(dragHelper.getHeaderPosition());
        desc.setPosition(index);
        ((CheckListPresenter) fragment.presenter).renumberSteps(index);
        droppedHolder.bind(desc);
    }

    @Override public boolean canDrop(int position) {
        // True only while that position has a laid-out view holder.
        return CheckListFragment.stepListOf(fragment).findViewHolderForAdapterPosition(position) != null;
    }

    @Override public void startDrag() {
        CheckListFragment.stepAddTrayOf(fragment).setVisibility(View.VISIBLE);
        trayHolder.onShown();
    }

    @Override public void endDrag() {
        // Clearing both makes any pending hover timer skip its work.
        lastTarget = null;
        dragTarget = null;
    }

    @Override public void resetState() {
        CheckListFragment.stepListOf(fragment).invalidate();
    }

    @Override public void showStep(ReferenceFieldItem desc) {
        CheckListFragment.TaskType type = desc.getOption();
        if (type == CheckListFragment.TaskType.TASK_IN_TRAY) {
            container = CheckListFragment.templatePlaceholderOf(fragment);
        }
        attachTaskView(type, true);
    }

    @Override public void hideSteps() {
        scrollDirection = 0;
    }

    @Override public void showSteps() {
        CheckListFragment.templatePlaceholderOf(fragment).setVisibility(View.VISIBLE);
    }

    @Override public void finishAdd(boolean edit, ReferenceFieldItem desc) {
        // Editing refreshes the step at the header position, flagging searchable or read-only
        // descriptors; otherwise the keyboard is hidden.
        if (edit) {
            ((CheckListPresenter) fragment.presenter).updateStepView(dragHelper.getHeaderPosition(), desc.isSearchable() || desc.isReadOnly());
        } else {
            fragment.hideKeyboard();
        }
    }

    @Override public void startAdd() {
        CheckListFragment.stepAdapterOf(fragment).notifyDataSetChanged();
    }

    @Override public void scrollToPosition(int pos) {
        CheckListFragment.stepListOf(fragment).scrollToPosition(pos);
    }

    @Override public boolean isAdding() {
        return autoScrolling;
    }

    @Override public void cancelAdd() {
        dragHelper.recycleHeader();
    }

    @Override public void setDragMode(boolean enable, boolean save) {
        // enable picks the template hints over the step hints, and save picks the save hint over
        // the drag hint.
        if (enable) {
            CheckListFragment.stepTitleOf(fragment).setText(save ? R.string.template_add_save_hint : R.string.template_add_drag_hint);
        } else {
            CheckListFragment.stepTitleOf(fragment).setText(save ? R.string.step_add_save_hint : R.string.step_add_drag_hint);
        }
    }
}
