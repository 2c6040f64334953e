package presenters;

import android.net.Uri;

import com.wi.director.ui.landing.LandingErrorView;

import mvp.BasePresenter;

/**
 * Presenter of the sign-in QR code screen. The code holds the single-sign-on callback link the
 * sign-in screen accepts, so a device that scans it signs in as the same user.
 */
public class FieldStatus extends BasePresenter<LandingErrorView> {

    public FieldStatus(LandingErrorView view) {
        super(view);
    }

    /**
     * director://app/sso-success?authToken=…&userId=…
     */
    public String createSignInQrCode(String authToken, String userId) {
        return new Uri.Builder()
                .scheme("director")
                .authority("app")
                .appendPath("sso-success")
                .appendQueryParameter("authToken", authToken != null ? authToken : "")
                .appendQueryParameter("userId", userId != null ? userId : "")
                .build()
                .toString();
    }
}
