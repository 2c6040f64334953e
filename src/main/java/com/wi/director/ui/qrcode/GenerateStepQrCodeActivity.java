/*
 * Reads job and step details from the launching intent's extras and shows the step position, step
 * title and template name. It also shows a QR code that the presenter builds from the job id and
 * step id. Any extra that is missing or null is stored as an empty string, so the views and the
 * presenter always receive non-null text. The template label gets either a plain background colour
 * or a presenter-built drawable when the template is flagged as N/A. A link label opens the
 * sign-in QR code screen, forwarding the same extras so that screen can return here with them.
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
import com.wi.director.ui.landing.LandingErrorView;

import presenters.AccountSession;

import app.util.SpannedLinkBuilder;

public final class GenerateStepQrCodeActivity extends BaseGenerateQrCodeActivity<LandingErrorView, AccountSession> {
    private String jobId;
    private String jobLookupId;
    private String stepTitle;
    private String stepPosition;
    private String templateName;
    private LocalizationTextView genTitleView;
    private LocalizationTextView linkView;
    private LocalizationTextView templateNameView;
    private LocalizationTextView stepTitleView;
    private LocalizationTextView stepPositionView;
    private String stepId;

    @Override
    protected AccountSession createPresenter(Bundle bundle) {
        return new AccountSession(this);
    }

    @Override
    protected int getToolbarTitleId() {
        // No title resource is used; onCreate passes an empty title to setupActionBar directly
        // instead of calling this.
        return 0;
    }

    @Override
    public String getClassName() {
        return "GenerateStepQrCodeActivity";
    }

    @Override
    protected boolean hasBackButton() {
        return false;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_generate_steps_qr_code);
        setupActionBar("", false);

        // Extras can be null when the activity is started without any, so every read below checks
        // for that first.
        Bundle extras = getIntent().getExtras();
        // For example, if no "job_id" is present, jobId becomes "" and createStepQrCode later
        // receives ("", stepId).
        String string = extras != null ? extras.getString("job_id") : null;
        if (string == null) {
            string = "";
        }
        this.jobId = string;
        String string2 = extras != null ? extras.getString("extra_job_lookup_id") : null;
        if (string2 == null) {
            string2 = "";
        }
        this.jobLookupId = string2;
        String string3 = extras != null ? extras.getString("extra_job_base_step_id") : null;
        if (string3 == null) {
            string3 = "";
        }
        // The step id is read from the "extra_job_base_step_id" key.
        this.stepId = string3;
        String string4 = extras != null ? extras.getString("extra_step_title") : null;
        if (string4 == null) {
            string4 = "";
        }
        this.stepTitle = string4;
        String string5 = extras != null ? extras.getString("extra_step_position") : null;
        if (string5 == null) {
            string5 = "";
        }
        this.stepPosition = string5;
        String string6 = extras != null ? extras.getString("template_name") : null;
        this.templateName = string6 != null ? string6 : "";

        this.genTitleView = findViewById(R.id.tv_qr_code_gen_title);
        this.templateNameView = findViewById(R.id.tv_qr_code_template);
        this.stepTitleView = findViewById(R.id.tv_qr_code_step_title);
        this.stepPositionView = findViewById(R.id.tv_qr_code_step_position);
        this.linkView = findViewById(R.id.tv_qr_code_link);

        this.stepPositionView.setText(this.stepPosition);
        this.stepTitleView.setText(this.stepTitle);
        this.templateNameView.setText(this.templateName);

        // A null bundle yields -1, but a non-null bundle without this key yields 0, the default of
        // Bundle.getInt.
        int backgroundColor = extras != null ? extras.getInt("template_background") : -1;
        // The N/A flag defaults to false when absent, so the plain colour is used unless the
        // extras explicitly set the flag to true.
        if (extras == null || !extras.getBoolean("template_marked_na")) {
            this.templateNameView.setBackgroundColor(backgroundColor);
        } else {
            // The presenter builds the N/A background from the same colour that would otherwise be
            // applied directly.
            this.templateNameView.setBackground(this.presenter.getMarkedNaBackground(this, backgroundColor));
        }

        // The heading formats the qr_code string with the lookup id, which is an empty string when
        // that extra is missing.
        this.genTitleView.setText(getResources().getString(R.string.qr_code, this.jobLookupId));

        String string7 = getString(R.string.qr_code_sign_in_link_label);
        // As on the sign-in screen, the click only passes a callback to
        // checkWearableBetaAgreementAccepted, and navigation happens only when that callback runs.
        SpannableStringBuilder buildLinkSpan = SpannedLinkBuilder.buildLinkSpan(string7, new ClickableSpan() {
            private static final void openSignInQrCodeFromSpan(GenerateStepQrCodeActivity generateStepQrCodeActivity) {
                GenerateStepQrCodeActivity.navigateToSignInQrCode(generateStepQrCodeActivity);
            }

            @Override // android.text.style.ClickableSpan
            public void onClick(View view) {
                GenerateStepQrCodeActivity generateStepQrCodeActivity = GenerateStepQrCodeActivity.this;
                generateStepQrCodeActivity.checkWearableBetaAgreementAccepted(() -> {
                    openSignInQrCodeFromSpan(generateStepQrCodeActivity);
                });
            }
        });
        // LinkMovementMethod is what makes the TextView deliver taps to the ClickableSpan.
        this.linkView.setMovementMethod(LinkMovementMethod.getInstance());
        this.linkView.setText(buildLinkSpan, TextView.BufferType.EDITABLE);

        // Only jobId and stepId feed the QR code; the title, position, template and lookup id are
        // shown but not encoded.
        setQrCode(this.presenter.createStepQrCode(this.jobId, this.stepId));
    }

    private final void openSignInQrCode() {
        Intent intent = new Intent(this, GenerateSignInQrCodeActivity.class);
        // Forwards all current extras, including the job and step keys read above, so the sign-in
        // screen can pass them back when it reopens this one.
        intent.putExtras(getIntent());
        startActivity(intent);
    }

    public static final void navigateToSignInQrCode(GenerateStepQrCodeActivity generateStepQrCodeActivity) {
        generateStepQrCodeActivity.openSignInQrCode();
    }

    protected int getBottomNavIndex() {
        throw new AbstractMethodError();
    }
}
