/*
 * React-based base activity that keeps a static count of created instances. While the application
 * reports online, it restarts the application's inactivity timeout on every key, touch, motion,
 * trackball and accessibility dispatch. In the same state, onResume registers the activity as the
 * lock screen listener, and onPause always cancels the timeout. When DeviceType.isGlass3() is
 * true, onCreate builds a SwipeGestureDetector that sees touches before normal dispatch, and a
 * swipe down acts as Back. Subclasses supply the class name used in logs, the error dialog and the
 * progress methods.
 */
package com.wi.common.ui;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.facebook.react.ReactActivity;
import com.wi.common.BaseApplication;

import logger.SdkLogger;

import app.util2.DeviceType;
import app.util2.ViewUtils;

import gesture.SwipeGestureDetector;

import locale.LocaleContextWrapper;

public abstract class BaseFragmentActivity extends ReactActivity implements LockScreenCallback, SwipeGestureDetector.GestureListener {

	/**
	 * Plain static int changed in onCreate and onDestroy; within this class it is read only for
	 * log messages.
	 */
	protected static int sActivityCount = 0;

	protected Handler handler;

	/**
	 * getClassName() is called while this class's fields initialize, before any subclass field
	 * initializers run, so its result must not rely on subclass fields.
	 */
	public final SdkLogger logger = new SdkLogger(getClassName());

	/**
	 * Set true after super.onResume and false after super.onPause; onKeyDown handles Back itself
	 * only while it is true.
	 */
	protected boolean isResumed = false;
	protected boolean destroyed;
	
	protected void killDialog(final int dialogId) {
		killDialog(String.valueOf(dialogId));
	}

	/**
	 * Looks up the fragment added under this tag and dismisses it with state loss allowed, so it
	 * can run after onSaveInstanceState; nothing happens when no fragment has the tag. The found
	 * fragment is cast to DialogFragment.
	 */
	protected void killDialog(final String id) {
		Fragment frag = getSupportFragmentManager().findFragmentByTag(id);
		if (frag != null) {
			((DialogFragment) frag).dismissAllowingStateLoss();
		}
	}

	protected void attachBaseContext(Context base) {
		super.attachBaseContext(LocaleContextWrapper.wrap(base));
	}
	
	public void dismissKeyboard() {
		try {
			Window window = getWindow();
			if (window != null) {
				ViewUtils.hideKeyboard(window.getCurrentFocus());
			}
		} catch (Throwable t) {
			logger.logError(t);
		}
	}

	@Override
	public boolean dispatchGenericMotionEvent(MotionEvent ev) {
		if (shouldTrackUserInteraction()) {
			BaseApplication.getInstance().restartTimeout();
		}
		return super.dispatchGenericMotionEvent(ev);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (shouldTrackUserInteraction()) {
			BaseApplication.getInstance().restartTimeout();
		}
		return super.dispatchKeyEvent(event);
	}

	@Override
	public boolean dispatchKeyShortcutEvent(KeyEvent event) {
		if (shouldTrackUserInteraction()) {
			BaseApplication.getInstance().restartTimeout();
		}
		return super.dispatchKeyShortcutEvent(event);
	}

	@Override
	public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
		if (shouldTrackUserInteraction()) {
			BaseApplication.getInstance().restartTimeout();
		}
		return super.dispatchPopulateAccessibilityEvent(event);
	}

	/**
	 * The timeout is restarted before the gesture detector sees the event; when the detector
	 * consumes it, the views never receive it.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (shouldTrackUserInteraction()) {
			BaseApplication.getInstance().restartTimeout();
		}
		if (gestureDetector != null && gestureDetector.handleTouchEvent(ev)) {
			return true;
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean dispatchTrackballEvent(MotionEvent ev) {
		if (shouldTrackUserInteraction()) {
			BaseApplication.getInstance().restartTimeout();
		}
		return super.dispatchTrackballEvent(ev);
	}

	public abstract void displayErrorDialog(final Throwable t);

	public abstract String getClassName();

	public Handler getHandler() {
		return handler;
	}

	public boolean isActivityDestroyed() {
		return destroyed || isFinishing();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		handler = new Handler();
		super.onCreate(savedInstanceState);
		sActivityCount++;
		logger.logInfo("state:OnCreate: " + getClassName() + " - " + sActivityCount);

		// Null on other devices, so dispatchTouchEvent skips the detector there.
		gestureDetector = DeviceType.isGlass3() ? new SwipeGestureDetector(this, this) : null;
	}

	@Override
	protected void onDestroy() {
		destroyed = true;
		sActivityCount--;
		logger.logInfo("state:onDestroy: " + getClassName() + " - " + sActivityCount);
		super.onDestroy();
	}

	protected SwipeGestureDetector gestureDetector;

	@Override
	public boolean onGesture(SwipeGestureDetector.GestureType gesture) {
		boolean consumed = false;
		if (gesture == SwipeGestureDetector.GestureType.SWIPE_DOWN) {
			onBackPressed();

			consumed = true;
		}

		return consumed;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isHandled = false;
		switch (keyCode) {
		// Back becomes onBackPressed only while resumed; otherwise the framework default handles
		// the key.
		case KeyEvent.KEYCODE_BACK:
			if (isResumed) { 
				onBackPressed();
				isHandled = true;
			} else {
				isHandled = super.onKeyDown(keyCode, event);
			}
			break;

		default:
			isHandled = super.onKeyDown(keyCode, event);
			break;
		}
		return isHandled;
	}

	@Override
	public void startLockScreen(boolean showLockMessage) {
	}

	@Override
	protected void onPause() {
		// Cancels the inactivity timeout whenever the activity leaves the foreground, whether or
		// not it was tracking interaction.
		BaseApplication.getInstance().cancelTimeout();
		super.onPause();
		isResumed = false;		
	}

	@Override
	protected void onResume() {
		if (shouldTrackUserInteraction()) {
			BaseApplication.getInstance().setLockScreenListener(this);
		}
		super.onResume();
		isResumed = true;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		logger.logInfo("state:onSaveInstanceState: " + getClassName() + " - " + sActivityCount);
		super.onSaveInstanceState(outState);
	}

	public abstract void startProgress();

	public abstract void stopProgress();

	@Override
	public void onTrimMemory(int level) {
		super.onTrimMemory(level);
		// Running levels and background levels are logged with different messages; other levels,
		// such as UI hidden, are ignored.
		switch (level) {
		case TRIM_MEMORY_RUNNING_CRITICAL:
		case TRIM_MEMORY_RUNNING_LOW:
		case TRIM_MEMORY_RUNNING_MODERATE:
			logger.logNotice("low memory when running " + level);
			break;
		case TRIM_MEMORY_BACKGROUND:
		case TRIM_MEMORY_COMPLETE:
		case TRIM_MEMORY_MODERATE:
			logger.logNotice("low memory in background " + level);
			break;
		default:
			// Ignore other levels
			break;
		}
	}

    public void permitDiskOperations(final Runnable r, final boolean permit) {
        BaseApplication.getInstance().runWithStrictModePolicy(r, permit);
    }

	/**
	 * Interaction tracking and lock screen registration both depend on the application being
	 * online; subclasses may override this.
	 */
	protected boolean shouldTrackUserInteraction() {
		return BaseApplication.getInstance().isOnline();
	}

	public void showKeyboard(View targetView) {
		try {
			InputMethodManager inputMethodService = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			if (inputMethodService != null) {
				inputMethodService.showSoftInput(targetView, InputMethodManager.SHOW_IMPLICIT);
			}
		} catch (Throwable t) {
			logger.logError(t);
		}
	}
	
	/**
	 * Both arguments are resolved as color resource IDs through ContextCompat.getColor; the system
	 * bar background flag is needed for setStatusBarColor to take effect.
	 */
	public void updateActionBarColor(int statusBarColorResId,
									int actionBarColorResId) {
		Window w = getWindow();
		w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		w.setStatusBarColor(ContextCompat.getColor(this, statusBarColorResId));
		
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
	    	actionBar.setBackgroundDrawable(new ColorDrawable(ContextCompat.
	    			getColor(this, actionBarColorResId)));
		}
	}

	/**
	 * Unlike updateActionBarColor, both arguments are used directly as ARGB color values and are
	 * not resolved as resources.
	 */
	public void updateActionAndStatusBarColor(int statusBarColorResId,
											  int actionBarColorResId) {
		Window w = getWindow();
		w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		w.setStatusBarColor(statusBarColorResId);

		// Keeps the other system UI flags and toggles only the light status bar flag, so a light
		// color gets dark status bar icons and a dark color gets light ones.
		int flags = w.getDecorView().getSystemUiVisibility();
		if (ViewUtils.isLightColor(statusBarColorResId)) {
			w.getDecorView().setSystemUiVisibility(flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
		} else {
			w.getDecorView().setSystemUiVisibility(flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
		}

		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setBackgroundDrawable(new ColorDrawable(actionBarColorResId));
		}
	}
}
