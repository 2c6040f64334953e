/*
 * Keeps the scanner on screen after a hit instead of closing it: the decoded text is shown,
 * tapping the status line returns it to the caller through the base returnResult, and the restart
 * button or a tap on the preview scans again. startCapture and stopCapture reset the views and
 * start or stop beepManager along with the camera, with the start handed to a background executor.
 * running and beepManager are accessed under the activity's monitor, which the base class's
 * startScanning and onScanTimeout also hold.
 */
package com.wi.common.scan;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.resids.MenuIds;
import resids.MessageIds;
import app.resids.StringIds;
import resids.ViewIds;
import com.google.zxing.client.android.AmbientLightManager;
import app.task.TaskExecutor.ExecutorPool;
import app.task.ThreadPoolTaskExecutor;

public class PhoneScannerActivity extends BaseScannerActivity {
    private TextView resultTextView;
    private TextView restartButton;
    private int actionColor = android.graphics.Color.WHITE;
    private String promptText;
    protected AmbientLightManager beepManager;

    /**
     * Runs on the executor after startCapture; the lock and the running check skip beepManager if
     * capture was stopped before this task ran. Because startScanning holds the same lock, this
     * waits until that start has finished.
     */
    private void attachCamera() {
        synchronized (this) {
            if (running) {
                beepManager.start(cameraManager);
            }
        }
    }

    @Override
    protected String getStatusMessage() {
        // Shown by the base class after a timeout, replacing the default prompt.
        return promptText;
    }

    @Override
    protected int getLayoutId() {
        return MenuIds.menuItemId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        beepManager = new AmbientLightManager(this);

        // Tapping the preview while stopped restarts scanning with a 30000 ms timeout instead of
        // the default 15000, and the longer value stays for later starts.
        surfaceView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (!running) {
                    // user tapped screen while camera wasn't running - so
                    // start camera
                    logger.debug("enabling scanner");
                    timeoutMillis = 30000; // user triggered
                    PhoneScannerActivity.this.startScanning();
                }
            }
        });

        promptText = getString(MessageIds.promptId);

        resultTextView = (TextView) findViewById(ViewIds.resultTextViewId);
        restartButton = (TextView) findViewById(ViewIds.restartButtonId);

        final Intent intent = getIntent();
        if (intent != null) {
            // Color for the tappable status text after a hit; white, the default, leaves the text
            // color unchanged.
            actionColor = intent.getIntExtra("action_button_color", android.graphics.Color.WHITE);
        }

    }

    @Override
    public void displayErrorDialog(Throwable error) {
        // do nothing
    }

    @Override
    protected void returnResult(final String text, final String formatName) {
        // Posted to the UI thread because the base class calls this from the decode thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Just put up a message in the window.
                if (isActivityDestroyed()) {
                    return;
                }

                // stopCapture calls resetViews, so the result views must be set up after it or
                // they would be hidden again.
                cancelTimeout(); // stop scanning timeout
                stopCapture();

                // Tapping the text view will do the same thing as the return button.
                statusView.setVisibility(View.VISIBLE);
                statusView.setText(MessageIds.rescanPromptId);
                if (actionColor != android.graphics.Color.WHITE) {
                    statusView.setTextColor(actionColor);
                }
                statusView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only this tap delivers the result and finishes, through the base
                        // implementation.
                        PhoneScannerActivity.super.returnResult(text, formatName);
                    }
                });
                statusView.setBackgroundColor(ContextCompat.getColor(
                        getApplicationContext(), StringIds.messageStringId));
                resultTextView.setVisibility(View.VISIBLE);
                resultTextView.setText(text);

                // Tapping the restart button scans again.
                restartButton.setVisibility(View.VISIBLE);
                restartButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // running is false after stopCapture above, so startScanning starts a new
                        // capture and posts a fresh timeout.
                        PhoneScannerActivity.this.startScanning();
                    }
                });
            }
        });
    }

    @Override
    public void startProgress() {
        // do nothing
    }

    @Override
    public void stopProgress() {
        // do nothing

    }

    @Override
    public String getClassName() {
        return "PhoneScannerActivity";
    }

    @Override
    protected void startCapture() {
        // Views are reset even when capture is already running.
        resetViews();

        if (!running) {
            super.startCapture();

            // beepManager is started off the UI thread; attachCamera rechecks running in case
            // capture stopped first.
            ThreadPoolTaskExecutor.getInstance().submit(() -> attachCamera(), ExecutorPool.USER);
        } else {
            logger.info("scanner already running");
        }
    }

    @Override
    protected void stopCapture() {
        resetViews();

        // Shares the lock with attachCamera so beepManager cannot be started after this stop has
        // run.
        synchronized (this) {
            if (running) {
                super.stopCapture();
                beepManager.stop();
            } else {
                logger.debug("scanner already stopped");
            }
        }
    }

    /**
     * Restores the scanning state: prompt text, a status line that is not clickable, the title
     * background, and hidden result and restart views.
     */
    protected void resetViews() {
        statusView.setVisibility(View.VISIBLE);
        setStatusText(null);
        statusView.setOnClickListener(null);
        statusView.setBackgroundColor(ContextCompat.getColor(this, StringIds.titleStringId));
        restartButton.setVisibility(View.GONE);
        resultTextView.setVisibility(View.GONE);
    }
}
