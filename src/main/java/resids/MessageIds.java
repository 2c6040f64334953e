package resids;

import com.wi.director.R;

/**
 * The strings the shared barcode scanner screens show, as the app defines them.
 */
public final class MessageIds {

    public static final int cameraErrorId = R.string.scan_camera_error;
    public static final int defaultPromptId = R.string.scan_default_prompt;
    public static final int promptId = R.string.scan_prompt;
    public static final int rescanPromptId = R.string.scan_rescan_prompt;

    private MessageIds() {
    }
}
