package presenters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.util.TypedValue;

import com.wi.director.ui.landing.LandingErrorView;

import mvp.BasePresenter;

/**
 * Presenter of the step QR code screen. The code holds the job link the app opens, pointing at
 * the step, so scanning it opens the job at that step.
 */
public class AccountSession extends BasePresenter<LandingErrorView> {

    public AccountSession(LandingErrorView view) {
        super(view);
    }

    /**
     * director://jobs/{jobId}?jobBaseStepId={stepId}
     */
    public String createStepQrCode(String jobId, String stepId) {
        Uri.Builder builder = new Uri.Builder()
                .scheme("director")
                .authority("jobs")
                .appendPath(jobId != null ? jobId : "");
        if (stepId != null) {
            builder.appendQueryParameter("jobBaseStepId", stepId);
        }
        return builder.build().toString();
    }

    /**
     * The template's colour behind a dashed border, for a template marked not applicable.
     */
    public Drawable getMarkedNaBackground(Context context, int color) {
        float density = context.getResources().getDisplayMetrics().density;
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setAlpha(128);
        drawable.setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4,
                context.getResources().getDisplayMetrics()));
        drawable.setStroke((int) (2 * density), 0xFF757575, 6 * density, 4 * density);
        return drawable;
    }
}
