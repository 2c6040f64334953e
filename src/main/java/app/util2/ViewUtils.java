/*
 * Small view helpers: showing and hiding the soft keyboard, converting dp to pixels, finding the
 * Activity behind a context and judging whether a color is light.
 */
package app.util2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public abstract class ViewUtils {

    public static void hideKeyboard(View view) {
        // Does nothing when the view, its context or the input service is missing.
        if (view != null) {
            Context context = view.getContext();
            if (context != null) {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    view.clearFocus();
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
        }
    }

    public static float dpToPxFloat(float dp, Context c) {
        // Scales by densityDpi over the 160 dpi baseline with no rounding: 10 dp at 480 dpi gives
        // 30.0.
        return dp * ((float) c.getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT);
    }

    public static int dpToPx(Context context, float dp) {
        // Rounds to nearest by adding 0.5 before truncation: 10 dp at density 2.625 gives 26.25 +
        // 0.5, so 26.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static Activity getActivity(Context context) {
        if (context == null) {
            return null;
        } else if (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            } else {
                // Unwraps ContextWrapper layers until an Activity appears; a context that is
                // neither gives null.
                return getActivity(((ContextWrapper) context).getBaseContext());
            }
        }

        return null;
    }

    public static boolean isActivityAlive(Context c) {
        Activity a = getActivity(c);
        return a != null && !a.isDestroyed() && !a.isFinishing();
    }

    public static boolean isLightColor(int color) {
        // Weighted luma with 0.299/0.587/0.114, scaled to 0..1: yellow (255, 255, 0) gives 0.886,
        // so it counts as light.
        double luminance = (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color))
                / 255;
        return luminance > 0.5;
    }

    public static void showKeyboard(View view, boolean forced) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, forced ? InputMethodManager.SHOW_FORCED : InputMethodManager.SHOW_IMPLICIT);
        }
    }

}
