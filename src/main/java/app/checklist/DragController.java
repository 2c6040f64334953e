/*
 * Coordinates adding a step by drag and drop, turning both real DragEvents and synthetic ones into
 * calls on a DragCallbacks host. handleState is the entry point: START_ADD_STEP stores the dragged
 * ReferenceFieldItem. Each state then builds the dropped and tray copies through dispatchDrop
 * before running its own sequence of callbacks. Read-only or searchable items count as droppable
 * throughout. dispatchAddStep replays entered, drop and ended events for an add that has no
 * gesture. dragItem, both copies and dragState persist until SAVE_ADD_STEP or CANCEL_ADD_STEP
 * clears them through reset.
 */
package app.checklist;

import android.view.DragEvent;
import android.view.View;

import app.model.fields.ReferenceFieldItem;

import checklist.CheckListFragment;

public class DragController implements View.OnDragListener {
    private final DragCallbacks callbacks;
    /**
     * Stays NONE outside an add. isDragging also requires it to be non-NONE.
     */
    private CheckListFragment.AddStepState dragState = CheckListFragment.AddStepState.NONE;
    /**
     * The item being added. START_ADD_STEP sets it and every state reads it, so it must already be
     * set when any other state arrives.
     */
    private ReferenceFieldItem dragItem;
    private ReferenceFieldItem droppedItem;
    private ReferenceFieldItem trayItem;
    /**
     * Y of the last real drag event, or 0 after a synthetic one. handleEvent uses it as the
     * fallback position.
     */
    private float lastY;
    public DragController(DragCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    /**
     * Keeps two copies of dragItem, one marked TASK_DROPPED and one TASK_IN_TRAY. Each copy is
     * rebuilt and shown only when it is missing or its type differs from dragItem's. Repeated
     * states for the same type therefore reuse the copies without showing them again.
     */
    private void dispatchDrop() {
        int type = dragItem.getType();
        if (droppedItem == null || droppedItem.getType() != type) {
            droppedItem = new ReferenceFieldItem(
                    dragItem.getType(),
                    dragItem.getName(),
                    dragItem.getDescription(),
                    dragItem.isReadOnly(),
                    dragItem.isSearchable(),
                    dragItem.isUnique(),
                    dragItem.getMaxLength(),
                    dragItem.getDefaultValue(),
                    dragItem.getMinLength(),
                    dragItem.getPattern(),
                    dragItem.getFormat(),
                    dragItem.isNullable(),
                    dragItem.getHelpText(),
                    dragItem.getPosition()
            );
            droppedItem.setOption(CheckListFragment.TaskType.TASK_DROPPED);
            // Read-only or searchable items are shown as a step; other items go to the tray.
            if (dragItem.isSearchable() || dragItem.isReadOnly()) {
                callbacks.showStep(droppedItem);
            } else {
                callbacks.showTray(droppedItem);
            }
        }

        if (trayItem == null || trayItem.getType() != type) {
            trayItem = new ReferenceFieldItem(
                    dragItem.getType(),
                    dragItem.getName(),
                    dragItem.getDescription(),
                    dragItem.isReadOnly(),
                    dragItem.isSearchable(),
                    dragItem.isUnique(),
                    dragItem.getMaxLength(),
                    dragItem.getDefaultValue(),
                    dragItem.getMinLength(),
                    dragItem.getPattern(),
                    dragItem.getFormat(),
                    dragItem.isNullable(),
                    dragItem.getHelpText(),
                    dragItem.getPosition()
            );
            trayItem.setOption(CheckListFragment.TaskType.TASK_IN_TRAY);
            if (dragItem.isSearchable() || dragItem.isReadOnly()) {
                callbacks.showStep(trayItem);
            } else {
                callbacks.showTray(trayItem);
            }
        }
    }

    /**
     * Performs an add without a gesture, using maxLength as the list position. For example, with
     * maxLength 5, a read-only or searchable item scrolls to 4 and is placed at the bottom. Any
     * other item is dropped at 5, but only if canDrop(5) allows it.
     */
    private void dispatchAddStep() {
        boolean hasDescription = dragItem.isSearchable() || dragItem.isReadOnly();
        int maxLength = dragItem.getMaxLength();
        if (hasDescription) {
            callbacks.showSteps();
            // Synthetic events pass a null event, so handleEvent moves to x 0 and the previous y.
            handleEvent(null, DragEvent.ACTION_DRAG_ENTERED, -1);
            callbacks.scrollTo(maxLength-1, true);
            callbacks.setBottomDrop(true);
            callbacks.endDrag();
            callbacks.resetState();
            handleEvent(null, DragEvent.ACTION_DRAG_ENDED, -1);
            callbacks.scrollToPosition(maxLength - 1);
            return;
        } else {
            if (callbacks.canDrop(maxLength)) {
                handleEvent(null, DragEvent.ACTION_DRAG_ENTERED, -1);
                handleEvent(null, DragEvent.ACTION_DROP, maxLength);
                handleEvent(null, DragEvent.ACTION_DRAG_ENDED, -1);
                callbacks.scrollToPosition(maxLength);
            }
        }

    }

    /**
     * Shared handler for real and synthetic events. It always hides steps and moves to the event
     * point, then dispatches on the action. Availability comes from dragItem being read-only or
     * searchable, not from the event. It returns true for the six handled actions and false for
     * any other.
     */
    private boolean handleEvent(DragEvent event, int action, int position) {
        boolean available = false;
        callbacks.hideSteps();
        float previousY = this.lastY;
        // Example: a previous y of 120 and a null event give lastY 0, so moveTo gets (0, 120). A
        // second null event right after would fall back to 0.
        this.lastY = event == null ? 0 : event.getY();
        float lastX = event == null ? 0 : event.getX();
        // fall back to the previous y when the current one is zero
        callbacks.moveTo(lastX, this.lastY != 0 ? this.lastY : previousY);
        if (dragItem.isReadOnly() || dragItem.isSearchable()) {
            available = true;
        }
        switch (action) {
            case DragEvent.ACTION_DRAG_STARTED:
                // Android stops delivering this drag's events to a listener that returns false for
                // ACTION_DRAG_STARTED.
                return true;
            case DragEvent.ACTION_DRAG_ENTERED:
                callbacks.setTopDrop(available);
                return true;
            case DragEvent.ACTION_DRAG_LOCATION:
                callbacks.setDropEnabled(available);
                return true;
            case DragEvent.ACTION_DRAG_EXITED:
                callbacks.cancelDrag();
                return true;
            case DragEvent.ACTION_DROP:
                callbacks.dropAt(position, available);
                // The dropped copy is added only while the host is in tray mode and the item is
                // available. The drag is ended and its state reset either way.
                if (callbacks.isInTray()) {
                    if (available) {
                        callbacks.addStep(droppedItem);
                    }
                    callbacks.refreshDrag();
                }
                callbacks.endDrag();
                callbacks.resetState();
                return true;
            case DragEvent.ACTION_DRAG_ENDED:
                callbacks.showDropMessage(available, dragItem.isNullable(), dragItem.getPattern());
                return true;
        }
        return false;
    }
    /**
     * Closes the tray and turns bottom drop off. Drag mode reflects availability and is reported
     * as unsuccessful.
     */
    private void dismissTray() {
        callbacks.hideTray();
        callbacks.setBottomDrop(false);
        callbacks.setTrayVisible(false);
        callbacks.endDrag();
        callbacks.setDragMode(dragItem.isReadOnly() || dragItem.isSearchable(), false);
    }

    /**
     * Clears the item, both copies and the state, so the next dispatchDrop rebuilds both copies.
     */
    public void reset() {
        dragItem = null;
        dragState = CheckListFragment.AddStepState.NONE;
        droppedItem = null;
        trayItem = null;
    }
    public boolean isDragging() {
        return dragState != CheckListFragment.AddStepState.NONE && callbacks.isInTray();
    }

    /**
     * START_ADD_STEP reads referenceFieldItem[0], so it needs at least one item; a null first item
     * keeps the previous dragItem. Other states ignore the varargs.
     */
    public void handleState(CheckListFragment.AddStepState state, ReferenceFieldItem... referenceFieldItem) {
        dragState = state;
        boolean available;
        switch (state) {
            case START_ADD_STEP:
                if (referenceFieldItem[0] != null) {
                    dragItem = referenceFieldItem[0];
                }
                break;

        }
        dispatchDrop();
        switch (state) {
            case START_ADD_STEP:
                callbacks.startDrag();
                // Both copies are taken out of the tray before the new add starts.
                callbacks.removeFromTray(trayItem);
                callbacks.removeFromTray(droppedItem);
                if (dragItem != null && (dragItem.isReadOnly() || dragItem.isSearchable())) {
                    dispatchAddStep();
                }
                callbacks.startAdd();
                callbacks.refreshDrag();
                break;
            case IN_TRAY:
                // Entering the tray is ignored while an add is in progress.
                if (!callbacks.isAdding()) {
                    callbacks.startDrag();
                    callbacks.addToTray(trayItem);
                    dismissTray();
                }
                break;
            case SAVE_ADD_STEP:
            case CANCEL_ADD_STEP:
                // finishAdd runs before reset so that it still receives dragItem.
                callbacks.finishAdd(state == CheckListFragment.AddStepState.SAVE_ADD_STEP, dragItem);
                dismissTray();
                callbacks.cancelAdd();
                reset();
                break;
            // Restores the tray for another drag without clearing dragItem or the copies.
            case RESTART_DRAG:
                callbacks.clearDrag();
                callbacks.setBottomDrop(false);
                callbacks.refreshDrag();
                callbacks.setTrayVisible(true);
                callbacks.endDrag();
                available = dragItem.isReadOnly() ||dragItem.isSearchable();
                callbacks.setDragMode(available, false);
                break;
        }
    }

    /**
     * Real events go through handleEvent with position -1. Only synthetic drops from
     * dispatchAddStep pass a real position.
     */
    @Override
    public boolean onDrag(View v, DragEvent event) {
        return handleEvent(event, event.getAction(), -1);
    }

    public interface DragCallbacks {
        boolean isInTray();
        void moveTo(float x, float y);
        void setTrayVisible(boolean visible);

        void showTray(ReferenceFieldItem item);

        void addToTray(ReferenceFieldItem item);

        void showDropMessage(boolean b, boolean nullable, String pattern);

        void setDropEnabled(boolean b);

        void clearDrag();

        void refreshDrag();

        void cancelDrag();

        void scrollTo(int pos, boolean up);

        void hideTray();

        void dropAt(int position, boolean available);

        void removeFromTray(ReferenceFieldItem item);

        void setTopDrop(boolean available);

        void setBottomDrop(boolean b);

        void addStep(ReferenceFieldItem droppedItem);

        boolean canDrop(int maxLength);

        void startDrag();

        void endDrag();

        void resetState();

        void showStep(ReferenceFieldItem droppedItem);

        void hideSteps();

        void showSteps();

        void finishAdd(boolean save, ReferenceFieldItem dragItem);

        void startAdd();

        void scrollToPosition(int pos);

        boolean isAdding();

        void cancelAdd();

        void setDragMode(boolean drag, boolean success);
    }
}
