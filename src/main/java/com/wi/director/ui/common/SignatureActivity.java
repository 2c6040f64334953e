/*
 * Shows a signature pad filling the window and saves it as a JPEG to the path passed under
 * OUTPUT_PATH_KEY. Accept and clear start disabled. The first stroke enables both and clearing
 * disables them again, so an empty pad cannot be saved. Accept hands off to SaveClickListener,
 * SaveRunnable and SaveResultRunnable, which read outputPath through getOutputPath and set
 * RESULT_OK only after a successful write; cancel returns RESULT_CANCELED.
 */
package com.wi.director.ui.common;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.wi.director.R;
import com.wi.director.ui.media.DrawingView;
import com.wi.director.ui.media.SignatureView;

import app.util2.ToastUtils;

public class SignatureActivity extends DirectorBaseFragmentActivity {
	public static final String OUTPUT_PATH_KEY = "1";
	public static final String TITLE_KEY = "2";

	private String outputPath;

	private TextView acceptButton;
	private TextView clearButton;
	private SignatureView signatureView;

	/**
	 * Package-level accessor that lets the save chain, outside this class, read the private path.
	 */
	static String getOutputPath(final SignatureActivity activity) {
		return activity.outputPath;
	}

	@Override
	public String getClassName() {
		return "SignatureActivity";
	}

	@Override
	public String getTrackScreenName() {
		return getClassName();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.signature_lyt);
		getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);

		signatureView = (SignatureView) findViewById(R.id.signatureView);

		outputPath = getIntent().getStringExtra(OUTPUT_PATH_KEY);
		// A null or empty path ends the activity before any listener is attached.
		if (TextUtils.isEmpty(outputPath)) {
			logger.warn("signature: no output path");
			ToastUtils.showToast(getString(R.string.operation_failed));
			finish();
			return;
		}

		// The callback is set before acceptButton is assigned, but it reads the fields only when a
		// stroke starts, by which time onCreate has bound both buttons.
		signatureView.setDrawingCallback(new DrawingView.Callback() {
			@Override
			public void onDrawStarted() {
				setButtonEnabled(acceptButton, true);
				setButtonEnabled(clearButton, true);
			}
		});

		acceptButton = (TextView) findViewById(R.id.dialog_accept);
		acceptButton.setOnClickListener(new SaveClickListener(this));
		setButtonEnabled(acceptButton, false);

		clearButton = (TextView) findViewById(R.id.dialog_clear);
		clearButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				signatureView.clear();
				setButtonEnabled(acceptButton, false);
				setButtonEnabled(clearButton, false);
			}
		});
		setButtonEnabled(clearButton, false);

		final String title = getIntent().getStringExtra(TITLE_KEY);
		if (!TextUtils.isEmpty(title)) {
			((TextView) findViewById(R.id.dialog_title)).setText(title);
		} else {
			findViewById(R.id.title_container).setVisibility(View.GONE);
		}

		findViewById(R.id.dialog_cancel).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(final View v) {
						setResult(RESULT_CANCELED);
						finish();
					}
				});
	}

	/**
	 * Pairs the enabled state with a darker or lighter grey text colour so the state is visible.
	 */
	protected void setButtonEnabled(final TextView button, final boolean enable) {
		button.setTextColor(ContextCompat.getColor(
				getApplicationContext(),
				enable ? R.color.pa_grey_800 : R.color.pa_grey_300));
		button.setEnabled(enable);
	}
}
