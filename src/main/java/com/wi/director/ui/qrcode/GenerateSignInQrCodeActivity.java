/*
 * Shows the signed-in account's display name and visible email, and a QR code that the presenter
 * builds from the account's auth token and active user id. A link label under the code opens the
 * step QR code screen. That screen opens this one the same way, and each forwards the extras it
 * was started with, so job and step data survive switching back and forth. The click goes through
 * checkWearableBetaAgreementAccepted, and only its callback performs the navigation.
 */
package com.wi.director.ui.qrcode;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.wi.common.ui.LocalizationTextView;
import com.wi.director.R;
import com.wi.director.account.AccountManager;
import com.wi.director.ui.landing.LandingErrorView;

import presenters.FieldStatus;

import app.util.SpannedLinkBuilder;

public final class GenerateSignInQrCodeActivity extends BaseGenerateQrCodeActivity<LandingErrorView, FieldStatus> {
    private LocalizationTextView userNameView;
    private LocalizationTextView userEmailView;
    private LocalizationTextView linkView;
    private String userName;
    private String activeUserId;
    private String userEmail;
    /**
     * Account values are read once in onCreate from the AccountManager singleton and are not
     * refreshed while the screen stays open.
     */
    private String authToken;

    @Override
    protected FieldStatus createPresenter(Bundle bundle) {
        return new FieldStatus(this);
    }

    @Override
    protected int getToolbarTitleId() {
        return R.string.qr_code_sign_in_title;
    }

    @Override
    public String getClassName() {
        return "GenerateSignInQrCodeActivity";
    }

    @Override
    protected boolean hasBackButton() {
        return true;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_generate_sign_in_qr_code);
        setupActionBar(getString(getToolbarTitleId()), true);
        this.userNameView = findViewById(R.id.tv_qr_user_name);
        this.userEmailView = findViewById(R.id.tv_qr_user_email);
        this.linkView = findViewById(R.id.tv_qr_code_link);

        String string = getString(R.string.qr_code_step_link_label);
        // The span's click does not navigate directly: it hands a callback to
        // checkWearableBetaAgreementAccepted, and the step screen opens only when that callback
        // runs.
        SpannableStringBuilder buildLinkSpan = SpannedLinkBuilder.buildLinkSpan(string, new ClickableSpan() {
            private static final void openStepQrCodeFromSpan(GenerateSignInQrCodeActivity generateSignInQrCodeActivity) {
                GenerateSignInQrCodeActivity.navigateToStepQrCode(generateSignInQrCodeActivity);
            }

            @Override // android.text.style.ClickableSpan
            public void onClick(View view) {
                GenerateSignInQrCodeActivity generateSignInQrCodeActivity = GenerateSignInQrCodeActivity.this;
                generateSignInQrCodeActivity.checkWearableBetaAgreementAccepted(() -> {
                    openStepQrCodeFromSpan(generateSignInQrCodeActivity);
                });
            }
        });
        // A TextView only forwards taps to a ClickableSpan when it has LinkMovementMethod; without
        // this line the link label would ignore clicks.
        this.linkView.setMovementMethod(LinkMovementMethod.getInstance());
        this.linkView.setText(buildLinkSpan, TextView.BufferType.EDITABLE);

        AccountManager accountManager = AccountManager.getInstance();
        this.userName = accountManager.getDisplayName();
        this.activeUserId = accountManager.getActiveUserId();
        this.userEmail = accountManager.getVisibleEmail();
        this.authToken = accountManager.getAuthToken();

        this.userNameView.setText(this.userName);
        this.userEmailView.setText(this.userEmail);

        // The code's content comes only from the auth token and active user id; the name and email
        // shown above are display-only.
        setQrCode(this.presenter.createSignInQrCode(this.authToken, this.activeUserId));
    }

    private final void openStepQrCode() {
        Intent intent = new Intent(this, GenerateStepQrCodeActivity.class);
        // Copies every extra from the intent that started this screen, so job and step keys
        // received from the step screen are handed back to it.
        intent.putExtras(getIntent());
        startActivity(intent);
    }

    /**
     * Static entry point that lets the span's static helper call the private navigation method.
     */
    public static final void navigateToStepQrCode(GenerateSignInQrCodeActivity generateSignInQrCodeActivity) {
        generateSignInQrCodeActivity.openStepQrCode();
    }

    protected int getBottomNavIndex() {
        throw new AbstractMethodError();
    }
}
