/*
 * RecyclerView decoration that draws a separate header view above one adapter row, and a
 * circle-and-line marker above another. headerPosition picks the header row, which also gets a top
 * item offset the size of the header; touchedPosition picks the marker row. prepareHeader and
 * showHeader set the header row, startDragging switches to the marker, and clearState and
 * restoreState reset both. startHeaderAnimation runs a 250 ms HeaderAnimator that grows the header
 * from a start size and slides it down onto the row. The header view is fetched once from
 * HeaderViewProvider and kept until recycleHeader drops it.
 */
package app.checklist;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.wi.director.DirectorApp;
import com.wi.director.R;

public class StickyHeaderDecoration extends RecyclerView.ItemDecoration {
    private final HeaderViewProvider headerProvider;
    private View headerView;
    private final Paint paint;
    /**
     * Adapter position that gets the header, or -1 for none; it is an unset int (0) until a setter
     * runs.
     */
    private int headerPosition;
    /**
     * Adapter position that gets the marker circle and line, or -1 for none.
     */
    private int touchedPosition;
    private RecyclerView.ViewHolder headerHolder;
    /**
     * touchX and touchY hold the start width and height given to startHeaderAnimation, not touch
     * coordinates.
     */
    private float touchX;
    private float touchY;
    /**
     * Header row taken by prepareHeader; restoreState puts both the header and the marker back on
     * it.
     */
    private int savedPosition;
    private final Resources resources;
    private final float density;
    private final float strokeWidth;
    private final float circleMargin;
    private final float radius;
    /**
     * When true, the header sits stickyOffset pixels higher and the row's top offset grows by the
     * same amount.
     */
    private boolean floating;
    private final float circleDiameter;
    private final int stickyOffset;
    private final int primaryColor;
    private final int listColor;
    private HeaderAnimator animator;

    public StickyHeaderDecoration(HeaderViewProvider headerProvider, int stickyOffset) {
        super();
        this.resources = DirectorApp.getInstance2().getResources();
        this.density = this.resources.getDisplayMetrics().density;
        // Sizes are in dp scaled by density. Example: at density 2, the stroke is 6 px, the margin
        // and radius are 10 px, and the circle diameter is 20 px.
        this.strokeWidth = this.density * 3f;
        this.circleMargin = this.density * 5f;
        this.radius = this.density * 5f;
        this.circleDiameter = this.radius * 2f;
        this.primaryColor = this.resources.getColor(R.color.pa_primary);
        this.listColor = this.resources.getColor(R.color.pa_listview);
        this.animator = new HeaderAnimator();
        this.paint = new Paint();
        this.headerProvider = headerProvider;
        this.paint.setStrokeWidth(this.strokeWidth);
        this.paint.setStyle(Paint.Style.FILL_AND_STROKE);
        this.stickyOffset = stickyOffset;
    }

    private void ensureHeaderView(RecyclerView recyclerView) {
        // The view is fetched and measured only once; later calls reuse it until recycleHeader
        // clears it.
        if (this.headerView != null) {
            return;
        }
        View view = this.headerProvider.getHeaderView();
        this.layoutHeader(recyclerView, view);
        this.headerView = view;
    }

    private RecyclerView.ViewHolder findHeaderHolder(RecyclerView recyclerView) {
        if (this.headerPosition == -1) {
            return null;
        }
        // The cached holder is reused while its adapter position still matches; otherwise it is
        // looked up again, and the lookup gives null when the row is not laid out.
        if (this.headerHolder != null && this.headerHolder.getAdapterPosition() == this.headerPosition) {
            return this.headerHolder;
        }
        this.headerHolder = recyclerView.findViewHolderForAdapterPosition(this.headerPosition);
        return this.headerHolder;
    }

    private int getHeaderOffset() {
        return this.floating ? this.stickyOffset : 0;
    }

    private boolean isPointInside(View view, int x, int y) {
        int left = view.getLeft();
        int right = view.getRight();
        int top = view.getTop();
        int bottom = view.getBottom();
        return x >= left && x <= right && y >= top && y <= bottom;
    }

    private void layoutHeader(RecyclerView recyclerView, View header) {
        // The header is measured against the list's width and height minus padding, then laid out
        // at the origin, because drawing moves the canvas to the row.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(recyclerView.getWidth(), 1073741824);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(recyclerView.getHeight(), 0);
        int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec, recyclerView.getPaddingStart() + recyclerView.getPaddingEnd(), header.getLayoutParams().width);
        int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec, recyclerView.getPaddingTop() + recyclerView.getPaddingBottom(), header.getLayoutParams().height);
        header.measure(childWidthSpec, childHeightSpec);
        header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
    }

    public void offsetEvent(RecyclerView recyclerView, MotionEvent event) {
        RecyclerView.ViewHolder holder = this.findHeaderHolder(recyclerView);
        if (holder == null) {
            return;
        }
        // After this, x is relative to the header row's left edge and y is the distance above the
        // row top. Example: row top 400 and touch y 350 give y 50.
        event.setLocation(event.getX() - ((float) holder.itemView.getLeft()), holder.itemView.getTop() - event.getY());
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (this.headerPosition == -1 || parent.getChildAdapterPosition(view) != this.headerPosition) {
            return;
        }
        this.ensureHeaderView(parent);
        float progress = this.animator.getProgress();
        // Example: header height 100, no sticky offset, animator offset 60, progress 0.25 gives
        // 100 - 0.75*60 = 55 px. When no animation runs, progress is 1 and the full height
        // applies.
        outRect.top = (int) (this.headerView.getHeight() + this.getHeaderOffset() - (1f - progress) * (float) this.animator.offset);
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int headerPos = this.headerPosition;
        int touchedPos = this.touchedPosition;
        // Nothing is drawn when both the marker and the header are off.
        if (touchedPos != -1 || headerPos != -1) {
            int childCount = parent.getChildCount();
            if (childCount > 0) {
                boolean animating = false;
                // A feature that is off counts as already drawn, so the loop can stop as soon as
                // the other one is drawn.
                boolean touchedDrawn = touchedPos == -1;
                boolean headerDrawn = headerPos == -1;
                for (int index = 0; index < childCount; index++) {
                    View child = parent.getChildAt(index);
                    int position = parent.getChildAdapterPosition(child);
                    if (position == -1) {
                        continue;
                    }

                    // Marker (circle and line) above the touched row
                    if (touchedPos != -1 && position == touchedPos) {
                        float circleLeft = child.getLeft() + this.circleMargin;
                        this.paint.setStyle(Paint.Style.FILL);
                        this.paint.setColor(this.listColor);
                        // A circle is filled in the list color and then stroked in the primary
                        // color, centered on the row's top edge.
                        canvas.drawCircle(circleLeft + this.radius, (float) child.getTop(), this.radius, this.paint);
                        this.paint.setStyle(Paint.Style.STROKE);
                        this.paint.setColor(this.primaryColor);
                        canvas.drawCircle(circleLeft + this.radius, (float) child.getTop(), this.radius, this.paint);
                        this.paint.setColor(this.primaryColor);
                        // The line starts after the circle and is raised by half the stroke width,
                        // so it sits just above the row's top edge.
                        float lineY = ((float) child.getTop()) - this.strokeWidth / 2f;
                        canvas.drawLine(circleLeft + this.circleDiameter, lineY, (float) child.getRight(), lineY, this.paint);
                        if (headerDrawn) {
                            break;
                        }
                        touchedDrawn = true;
                    }

                    if (headerPos == -1 || position != headerPos) {
                        continue;
                    }

                    // Header above the header row, scaled and faded in while the animation runs
                    this.ensureHeaderView(parent);
                    if (this.animator.isRunning()) {
                        animating = true;
                        float progress = this.animator.getProgress();
                        float width = this.headerView.getWidth();
                        float height = this.headerView.getHeight();
                        // The header bottom starts at the touch y and slides to the row top.
                        // Example: row top 500, touch y 300, height 80 give offset 200 and a top
                        // of 220 at progress 0, and 420 at progress 1.
                        float top = (float) child.getTop() - this.headerView.getHeight() - (1f - progress) * (float) this.animator.offset;
                        // Width and height grow from the start size to the full size, and
                        // translate keeps the scaled header centered in its final bounds.
                        float scaledWidth = this.touchX + (width - this.touchX) * progress;
                        float scaledHeight = this.touchY + (height - this.touchY) * progress;
                        // Alpha rises from 191 at progress 0 to 255 at progress 1; at progress 0.5
                        // it is 223.
                        int alpha = (int) (progress * 63.75 + 191.25);
                        float boundsTop = top - (float) this.getHeaderOffset();
                        RectF bounds = new RectF((float) child.getLeft(), boundsTop, (float) (((float) child.getLeft()) + width), boundsTop + height);

                        int saveCount = canvas.saveLayerAlpha(bounds, alpha, 31);
                        canvas.translate((float) child.getLeft() + (width - scaledWidth) / 2f, top + (height - scaledHeight) / 2f - (float) this.getHeaderOffset());
                        canvas.scale(scaledWidth / width, scaledHeight / height);
                        this.headerView.draw(canvas);
                        canvas.restoreToCount(saveCount);
                        // The whole adapter is notified on each animated frame, so getItemOffsets
                        // runs again with the new progress and the row's gap follows the header.
                        parent.getAdapter().notifyDataSetChanged();
                    } else {
                        int restoreCount = canvas.save();
                        canvas.translate((float) child.getLeft(), (float) child.getTop() - (float) this.headerView.getHeight() - (float) this.getHeaderOffset());
                        this.headerView.draw(canvas);
                        canvas.restoreToCount(restoreCount);
                    }
                    if (touchedDrawn) {
                        break;
                    }
                    headerDrawn = true;
                }
                if (animating) {
                    // A next frame is scheduled only while the animation runs, which keeps
                    // redrawing until getProgress reports the end.
                    ViewCompat.postInvalidateOnAnimation(parent);
                }
            }
        }
    }

    public void recycleHeader() {
        // Without this clear, a stale touched or header position would keep drawing a header
        // fetched anew from the provider on next use.
        this.clearState();
        this.headerView = null;
    }

    public void startHeaderAnimation(RecyclerView recyclerView, RecyclerView.ViewHolder holder, float x, float y, int startWidth, int startHeight) {
        this.prepareHeader(recyclerView, holder);
        RecyclerView.ViewHolder headerRow = this.findHeaderHolder(recyclerView);
        // The header position and mode from prepareHeader stay set even when the row is not laid
        // out and no animation starts.
        if (headerRow == null) {
            return;
        }
        this.touchX = startWidth;
        this.touchY = startHeight;
        // The slide offset is the row's top minus the touch y, so the header starts just above the
        // touch point.
        this.animator.start((int) (headerRow.itemView.getTop() - y), 250);
    }

    public void prepareHeader(RecyclerView recyclerView, RecyclerView.ViewHolder holder) {
        this.touchedPosition = -1;
        this.savedPosition = holder.getAdapterPosition();
        this.headerPosition = this.savedPosition;
        // Only item view type 2 makes the header floating.
        this.floating = holder.getItemViewType() == 2;
        this.ensureHeaderView(recyclerView);
    }

    public int getHeaderPosition() {
        return this.headerPosition;
    }

    public void startDragging(RecyclerView.ViewHolder holder) {
        // Switches from header to marker: the header is hidden, the cached holder is dropped and
        // any animation is cancelled.
        this.touchedPosition = holder.getAdapterPosition();
        this.headerPosition = -1;
        this.headerHolder = null;
        this.animator.cancel();
    }

    public boolean isHeaderTouched(RecyclerView recyclerView, MotionEvent event) {
        RecyclerView.ViewHolder holder = this.findHeaderHolder(recyclerView);
        if (holder == null) {
            return false;
        }
        // Only the band of header height directly above the row counts; the horizontal check then
        // uses the header's own bounds, which start at 0 after layoutHeader.
        float offsetY = holder.itemView.getTop() - event.getY();
        if (offsetY < 0f) {
            return false;
        }
        if (offsetY >= this.headerView.getHeight()) {
            return false;
        }
        int offsetX = (int) (event.getX() - holder.itemView.getLeft());
        return this.isPointInside(this.headerView, offsetX, (int) offsetY);
    }

    public boolean isOverHeader(RecyclerView recyclerView, MotionEvent event) {
        RecyclerView.ViewHolder holder = this.findHeaderHolder(recyclerView);
        // Unlike isHeaderTouched, this returns false when no header view has been fetched, and it
        // does not check x.
        if (holder == null || this.headerView == null) {
            return false;
        }
        float offsetY = holder.itemView.getTop() - event.getY();
        return offsetY >= 0f && offsetY < this.headerView.getHeight();
    }

    public void clearState() {
        this.touchedPosition = -1;
        this.headerPosition = -1;
        this.headerHolder = null;
        this.animator.cancel();
    }

    public void restoreState() {
        // Both the marker and the header go back to the row taken by the last prepareHeader.
        this.touchedPosition = this.savedPosition;
        this.headerPosition = this.savedPosition;
        this.headerHolder = null;
        this.animator.cancel();
    }

    /**
     * Sets the header row directly by position, without needing a holder, and turns the marker
     * off.
     */
    public void showHeader(int position, boolean floating, RecyclerView recyclerView) {
        this.headerPosition = position;
        this.floating = floating;
        this.touchedPosition = -1;
        this.ensureHeaderView(recyclerView);
    }

    public static class HeaderAnimator {
        /**
         * A startTime of 0 means idle; any other value is the uptimeMillis when the run began.
         */
        private long startTime;
        private long durationMs;
        public int offset;

        public HeaderAnimator() {
            super();
        }

        public float getProgress() {
            // When idle, progress is 1, so callers draw the final state and apply the full offset.
            if (this.startTime == 0L) {
                return 1f;
            }
            long now = SystemClock.uptimeMillis();
            long elapsed = now - this.startTime;
            if (elapsed >= this.durationMs) {
                // The run ends only when getProgress is called after the duration, so isRunning
                // stays true until then. Example: duration 250 and elapsed 100 give 0.4.
                this.startTime = 0L;
                return 1f;
            }
            return ((float) elapsed) / ((float) this.durationMs);
        }

        public boolean isRunning() {
            return this.startTime != 0L;
        }

        public void cancel() {
            this.startTime = 0L;
            // offset is cleared too, so the slide term in getItemOffsets becomes 0.
            this.offset = 0;
            this.durationMs = 0L;
        }

        public void start(int offset, long durationMs) {
            this.startTime = SystemClock.uptimeMillis();
            this.offset = offset;
            this.durationMs = durationMs;
        }
    }

    public interface HeaderViewProvider {
        /**
         * Called only when no header view is cached: on first use and after recycleHeader.
         */
        View getHeaderView();
    }

}
