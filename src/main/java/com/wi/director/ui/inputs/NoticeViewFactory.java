/*
 * Builds the view shown for one input problem in a given context.
 */
package com.wi.director.ui.inputs;

import android.content.Context;
import android.view.View;

public interface NoticeViewFactory {
    View createView(InputProblem problem, Context context);
}
