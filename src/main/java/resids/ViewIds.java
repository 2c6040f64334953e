package resids;

import com.wi.director.R;

/**
 * The views of the shared barcode scanner screens, as the app's scanner layout names them.
 */
public final class ViewIds {

    public static final int surfaceViewId = R.id.surfaceView;
    public static final int viewfinderViewId = R.id.viewfinderView;
    public static final int statusViewId = R.id.statusView;
    public static final int resultTextViewId = R.id.resultTextView;
    public static final int restartButtonId = R.id.restartButton;

    private ViewIds() {
    }
}
