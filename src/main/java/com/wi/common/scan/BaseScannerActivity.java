/*
 * Runs a camera barcode scanner inside an activity and hands the decoded text back to the caller.
 * onCreate builds the ZXing reader with format hints and a background decode thread. onResume
 * starts capture, which opens the camera once a surface exists and asks for a preview frame tagged
 * code 1. Frames are decoded on the decode thread, which posts code 2 for a hit or code 3 for a
 * miss to its own handler, so a miss re-requests a frame and a hit ends in returnResult. The
 * running and hasSurface flags track camera and surface state, and a posted timeout stops capture
 * if nothing is found within timeoutMillis.
 */
package com.wi.common.scan;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.client.android.ViewfinderView;
import com.wi.common.ui.BaseFragmentActivity;

import java.io.IOException;
import java.util.Collection;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import keepawake.KeepAwake;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.client.android.camera.CameraManager;
import com.google.zxing.common.HybridBinarizer;
import app.resids.MenuIds;
import resids.MessageIds;
import resids.ViewIds;
import com.google.zxing.client.android.ViewfinderResultPointCallback;
import app.util2.ToastUtils;

public abstract class BaseScannerActivity extends BaseFragmentActivity implements SurfaceHolder.Callback {
    /**
     * Used as the POSSIBLE_FORMATS hint when the caller names no formats, so every BarcodeFormat
     * is tried.
     */
    private static final Collection allFormats = EnumSet.allOf(BarcodeFormat.class);
    /**
     * running is true between startCapture and stopCapture; hasSurface is true between
     * surfaceCreated and surfaceDestroyed and decides whether the camera opens at once or from the
     * surface callback.
     */
    protected boolean running, hasSurface;
    /**
     * Milliseconds from startScanning until timeoutRunnable fires; the subclass raises it to 30000
     * when the user restarts by tapping.
     */
    protected int timeoutMillis = 15000; // default timeout
    protected SurfaceView surfaceView;
    protected ViewfinderView viewfinderView;
    protected TextView statusView;
    protected CameraManager cameraManager;
    protected HandlerThread decodeThread;
    protected Handler decodeHandler;
    protected MultiFormatReader decoder;
    /**
     * Decode hints keyed by DecodeHintType, filled in onCreate and handed to the decoder by
     * setDecodeHints.
     */
    protected Map hints;
    /**
     * Made persistent while scanning and released on timeout.
     */
    private KeepAwake inactivityTimer = KeepAwake.create(this);
    /**
     * Posted by startScanning and removed by cancelTimeout; when it fires it stops capture unless
     * the activity is already destroyed.
     */
    protected Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            if (isActivityDestroyed()) {
                return;
            }

            onScanTimeout();
        }
    };

    /* package */static void dispatchMessage(BaseScannerActivity parent, Message message) {
        parent.handleDecoderMessage(message);
    }

    /**
     * Decodes one preview frame and posts the outcome back to decodeHandler: code 2 with the
     * Result, or code 3 when nothing was read, which makes handleDecoderMessage request another
     * frame. Every throwable is caught so the request loop keeps going; those other than
     * ReaderException are also logged.
     */
    private void decodeFrame(byte[] data, int width, int height) {
        long start = System.currentTimeMillis();
        Result result = null;
        // A null luminance source leaves result null, so the frame counts as a miss and code 3 is
        // sent.
        PlanarYUVLuminanceSource source = cameraManager.buildLuminanceSource(data, width, height);
        if (source != null) {
            BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
            try {
                result = decoder.decodeWithState(bitmap);
            }
            catch (ReaderException re) {
                // nothing decoded in this frame
            }
            catch (ArrayIndexOutOfBoundsException ae) {
                logger.error(ae);
            }
            catch (Throwable t) {
                logger.error(t);
            }
        }

        // start and end only feed the debug timing; for example start 1000 and end 1042 logs 42
        // ms.
        long end = System.currentTimeMillis();

        if (result != null) {
            logger.debug("Found barcode in " + (end - start) + " ms");
            Message message = Message.obtain(decodeHandler, 2, result);
            Bundle bundle = new Bundle();
            message.setData(bundle);
            message.sendToTarget();
        } else {
            logger.debug("Decoding failed in " + (end - start) + " ms");
            Message message = Message.obtain(decodeHandler, 3);
            message.sendToTarget();
        }
    }

    /**
     * The lambda passed to permitDiskOperations cannot throw a checked IOException, so the failure
     * is stored in the reference for openCamera to rethrow.
     */
    private void openCameraDisplay(SurfaceHolder surfaceHolder, AtomicReference atomicReference) {
        try {
            cameraManager.openDriver(surfaceHolder);
        }
        catch (IOException ioe) {
            atomicReference.set(ioe);
        }
    }

    /**
     * A valid barcode has been found, so log it and return the results.
     * 
     * @param rawResult The decoded barcode.
     * @param bitmap not used
     * @param scaleFactor not used
     */
    public void handleResult(Result rawResult, Bitmap bitmap, float scaleFactor) {
        // A result decoded after the activity is destroyed is dropped here instead of being
        // delivered.
        if (isActivityDestroyed()) {
            logger.debug("activity already destroyed");
            return;
        }

        String text = rawResult.getText();
        String formatName = rawResult.getBarcodeFormat().name();

        logger.debug("scanresult: content=" + text + ", format=" + formatName);
        // Metadata is only logged, one line per key; a null map is logged and otherwise ignored.
        Map meta = rawResult.getResultMetadata();
        if (meta != null) {
            Iterator iter = meta.keySet().iterator();
            while (iter.hasNext()) {
                ResultMetadataType key = (ResultMetadataType) iter.next();
                logger.debug("scanresult: meta: " + key.name() + " val = " + meta.get(key));
            }
        } else {
            logger.debug("scanresult: meta is null");
        }

        // This runs on the decode thread, since code 2 is handled there; the subclass override
        // moves its work to the UI thread with runOnUiThread.
        returnResult(text, formatName);
    }

    /**
     * Initializes the camera and starts previewing.
     */
    protected void initCamera2(SurfaceHolder surfaceHolder) {
        // This check sits outside the try, so a null holder throws to the caller instead of
        // showing the camera-error toast.
        if (surfaceHolder == null) {
            throw new IllegalStateException("No SurfaceHolder provided");
        }

        if (cameraManager.isOpen()) {
            logger.warn("initCamera() while already open -- late SurfaceView callback?");
            return;
        }

        try {
            // openCamera rethrows the IOException captured by openCameraDisplay, so a failed open
            // skips startPreview and the frame request and lands in the catch below.
            openCamera(surfaceHolder);

            cameraManager.startPreview();
            // This queues the first code-1 request only after the open and startPreview() succeeded. Each
            // code 3 asks for the next frame after that.
            cameraManager.requestPreviewFrame(decodeHandler, 1);

            viewfinderView.drawViewfinder();

        }
        catch (Throwable error) {
            // We have no choice but to swallow runtime exceptions since they are beyond our
            // control; but to be helpful, we log it and prevent the UI from locking up.
            logger.logError("Unexpected error initializing camera", error);
            ToastUtils.showToastDuration(getString(MessageIds.cameraErrorId), Toast.LENGTH_LONG);
        }
    }

    /**
     * Copies the holder into a final local for the lambda and checks the shared reference once
     * permitDiskOperations returns; a non-null value means openDriver failed.
     */
    private void openCamera(SurfaceHolder surfaceHolder) throws IOException {
        final SurfaceHolder surfaceHolder2 = surfaceHolder;
        final AtomicReference atomicReference = new AtomicReference();
        permitDiskOperations(() -> openCameraDisplay(surfaceHolder2, atomicReference), true);

        if (atomicReference.get() != null) {
            throw (IOException) atomicReference.get();
        }
    }

    /**
     * Copies any extras the caller sent into the result, adds the text under scanned_content and
     * the format name under scanned_content_format, then finishes with RESULT_OK; for example a QR
     * code reading abc gives scanned_content abc and scanned_content_format QR_CODE.
     */
    protected void returnResult(String text, String formatName) {
        Intent intent = new Intent();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            intent.putExtras(extras);
        }
        intent.putExtra("scanned_content", text);
        intent.putExtra("scanned_content_format", formatName);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Code 1 carries a preview frame in obj with width in arg1 and height in arg2, code 2 carries
     * a decoded Result, and code 3 means the last frame held nothing.
     */
    private void handleDecoderMessage(Message message) {
        switch (message.what) {
            case 1:
                decodeFrame((byte[]) message.obj, message.arg1, message.arg2);
                break;
            case 2:
                // handleResult does not use the bitmap and scale factor arguments.
                handleResult((Result) message.obj, null, 0);
                break;
            case 3:
                // nothing found in this frame: request the next one
                cameraManager.requestPreviewFrame(decodeHandler, 1);
                break;

            default:
                logger.logError("unknown msg:" + message.what);
                break;
        }
    }

    /**
     * An empty map means onCreate found no formats in the intent, so every format is allowed; for
     * example scanner_input of QR_CODE leaves only QR_CODE. The result point callback is added in
     * both cases so the viewfinder can draw points the reader reports.
     */
    protected void setDecodeHints() {
        if (hints.size() == 0) {
            hints.put(DecodeHintType.POSSIBLE_FORMATS, allFormats);
        }

        hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, new ViewfinderResultPointCallback(viewfinderView));

        decoder.setHints(hints);
    }

    /**
     * Reached from the back key; the caller gets RESULT_CANCELED with no data.
     */
    protected void cancelScan() {
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * Removing the callback keeps a pending timeout from firing after a result or a pause.
     */
    protected void cancelTimeout() {
        handler.removeCallbacks(timeoutRunnable);
    }

    /**
     * Synchronized with startScanning so a timeout cannot interleave with a start. stopCapture
     * runs before setStatusText so the subclass's view reset inside stopCapture does not overwrite
     * the timeout message.
     */
    protected synchronized void onScanTimeout() {
        if (running) {
            stopCapture();

            if (!isActivityDestroyed()) {
                setStatusText(getStatusMessage());
                inactivityTimer.release();
            }
        }
    }

    /**
     * Does nothing while running, so repeated resumes or taps neither stack timeouts nor reopen
     * the camera. Otherwise the prompt is shown, the screen is kept awake and the timeout is
     * posted for timeoutMillis.
     */
    protected synchronized void startScanning() {
        if (!running) {
            setStatusText(null);
            inactivityTimer.setPersistent(true);
            startCapture();
            handler.postDelayed(timeoutRunnable, timeoutMillis);
        }
    }

    /**
     * Text shown after a timeout stops capture.
     */
    protected abstract String getStatusMessage();

    /**
     * A null message falls back to the scanner_prompt intent extra, then to the default prompt
     * string.
     */
    protected void setStatusText(String msg) {
        if (msg == null) {
            Intent intent = getIntent();
            if (intent != null) {
                msg = intent.getStringExtra("scanner_prompt");
            }

            if (msg == null) {
                msg = getString(MessageIds.defaultPromptId);
            }
        }

        statusView.setText(msg);
    }

    protected int getLayoutId() {
        return MenuIds.menuItemAltId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        this.hasSurface = false;
        setContentView(getLayoutId());
        surfaceView = (SurfaceView) findViewById(ViewIds.surfaceViewId);
        viewfinderView = (ViewfinderView) findViewById(ViewIds.viewfinderViewId);
        statusView = (TextView) findViewById(ViewIds.statusViewId);
        hints = new EnumMap(DecodeHintType.class);
        decoder = new MultiFormatReader();
        Intent intent = getIntent();
        if (intent != null) {
            setStatusText(null);
            // scanner_input holds BarcodeFormat names; BarcodeFormat.valueOf throws
            // IllegalArgumentException for an unknown name, which propagates out of onCreate. A
            // missing or empty array leaves hints empty.
            String[] formats = intent.getStringArrayExtra("scanner_input");
            if (formats != null && formats.length > 0) {
                Collection possibleFormats = EnumSet.noneOf(BarcodeFormat.class);
                for (int loop = 0; loop < formats.length; loop++) {
                    possibleFormats.add(BarcodeFormat.valueOf(formats[loop]));
                }

                hints.put(DecodeHintType.POSSIBLE_FORMATS, possibleFormats);
            }
        }
        // Must run after viewfinderView is found, since the callback it installs wraps that view.
        setDecodeHints();

        // Messages for decodeHandler are handled on this looper thread, so frame decoding stays
        // off the UI thread.
        decodeThread = new HandlerThread("barcodedecoder");
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                BaseScannerActivity.dispatchMessage(BaseScannerActivity.this, msg);
            }
        };
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Quitting the looper discards pending messages, so a frame or result still queued is
        // dropped.
        decodeThread.quit();
        logger.debug("handler thread quit");
    }

    protected void startCapture() {
        if (!running) {
            // A new CameraManager is built on every start and handed to the viewfinder.
            cameraManager = new CameraManager(getApplication());
            viewfinderView.setCameraManager(cameraManager);
            SurfaceHolder surfaceHolder = surfaceView.getHolder();
            if (hasSurface) {
                // The activity was paused but not stopped, so the surface still exists. Therefore
                // surfaceCreated() won't be called, so init the camera here.
                initCamera2(surfaceHolder);
            } else {
                // Install the callback and wait for surfaceCreated() to init the camera.
                surfaceHolder.addCallback(this);
            }

            this.running = true;
            logger.info("scanner running");
        } else {
            logger.info("scanner already running");
        }
    }

    /**
     * Stops preview and closes the camera; the surface callback is removed only when no surface
     * exists, the case in which startCapture added it and it may still be waiting.
     */
    protected void stopCapture() {
        if (running) {
            cameraManager.stopPreview();
            cameraManager.closeDriver();
            if (!hasSurface) {
                SurfaceHolder surfaceHolder = surfaceView.getHolder();
                surfaceHolder.removeCallback(this);
            }

            this.running = false;
            logger.debug("scanner stopped");
        } else {
            logger.debug("scanner already stopped");
        }
    }

    @Override
    protected void onPause() {
        // Pausing stops capture as a timeout would, then removes the pending timeout so it cannot
        // fire while paused; onResume starts scanning again.
        onScanTimeout();
        cancelTimeout();

        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        startScanning();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // A null holder is only logged here; initCamera2 then throws IllegalStateException for it.
        if (holder == null) {
            logger.logError("*** WARNING *** surfaceCreated() gave us a null surface!");
        }
        if (!hasSurface) {
            // A repeated callback while a surface is already recorded is ignored, so the camera is
            // not initialised twice from here.
            hasSurface = true;
            initCamera2(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        // do nothing
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The next startCapture will wait for surfaceCreated instead of opening the camera
        // directly.
        hasSurface = false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
        case KeyEvent.KEYCODE_FOCUS:
        case KeyEvent.KEYCODE_CAMERA:
            // Handle these events so they don't launch the Camera app
            return true;
        case KeyEvent.KEYCODE_BACK:
            // Back cancels the scan rather than taking the default key handling.
            cancelScan();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

}
