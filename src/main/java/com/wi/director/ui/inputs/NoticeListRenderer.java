/*
 * Replaces a container's children with one notice view per problem, built by the shared
 * viewFactory, and gives each one a 20dp top margin when the parent uses LinearLayout params.
 */
package com.wi.director.ui.inputs;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.util2.ViewUtils;

import java.util.List;

public final class NoticeListRenderer {
    public static final NoticeListRenderer INSTANCE = new NoticeListRenderer();
    /**
     * Public, static and mutable. Replacing it changes the views built by every later render.
     */
    public static NoticeViewFactory viewFactory = new ProblemViewFactory();

    private NoticeListRenderer() {
    }

    public static void renderNotices(List<InputProblem> problems, ViewGroup viewGroup) {
        if (viewGroup == null) {
            return;
        }

        // Clearing happens before the null check, so a null list leaves the container empty.
        viewGroup.removeAllViews();

        if (problems == null) {
            return;
        }

        for (InputProblem problem : problems) {
            View noticeView = viewFactory.createView(problem, viewGroup.getContext());

            viewGroup.addView(noticeView);

            // Params are read after addView, because addView assigns the parent's default params
            // to a child that has none, which gives LinearLayout params inside a LinearLayout.
            ViewGroup.LayoutParams layoutParams = noticeView.getLayoutParams();

            if (layoutParams instanceof LinearLayout.LayoutParams) {
                int margin = (int) ViewUtils.dpToPxFloat(20, viewGroup.getContext());

                ((LinearLayout.LayoutParams) layoutParams).setMargins(0, margin, 0, 0);
            }
        }
    }
}
