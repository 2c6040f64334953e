package com.wi.common;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;

import com.wi.common.ui.LockScreenCallback;

import java.lang.ref.WeakReference;

import app.config.ApiConfig;
import app.net.NetworkManager;
import logger.CrashlyticsHelper;
import logger.SdkLogger;
import storage.PathProvider;

/**
 * Base of the application class. It holds the one instance for static access, the crash and
 * lifecycle log, and the inactivity lock timer: while a screen that tracks user interaction is
 * resumed, every input restarts the timer, and when it runs out that screen is asked to show the
 * lock screen.
 */
public abstract class BaseApplication extends Application {
	private static final SdkLogger LOG = new SdkLogger("BaseApplication");

	private static BaseApplication instance;

	private final CrashlyticsHelper session = new CrashlyticsHelper();

	private final Handler timeoutHandler = new Handler(Looper.getMainLooper());
	private WeakReference<LockScreenCallback> lockScreenListener = new WeakReference<>(null);
	private final Runnable lockTimeout = new Runnable() {
		@Override
		public void run() {
			LockScreenCallback listener = lockScreenListener.get();
			// Only a signed-in user is locked; the screen resumed last shows the lock screen.
			if (listener != null && isLoggedIn()) {
				LOG.logInfo("inactivity timeout, showing lock screen");
				listener.startLockScreen(true);
			}
		}
	};

	/**
	 * Set by the network manager each time the connection goes up or down.
	 */
	private volatile boolean sessionActive;

	protected BaseApplication() {
		instance = this;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Loggers write to the log handlers and the log file only from here on.
		SdkLogger.Companion.initialize();
	}

	public static BaseApplication getInstance() {
		return instance;
	}

	public static Context getAppContext() {
		return instance.getApplicationContext();
	}

	public static Context getContext() {
		return instance.getApplicationContext();
	}

	/**
	 * The network manager that the whole app shares.
	 */
	public abstract NetworkManager getServiceHost();

	public abstract ApiConfig getApiConfig();

	/**
	 * Local folders for temporary and trashed files.
	 */
	public abstract PathProvider getPaths();

	public abstract boolean isLoggedIn();

	/**
	 * How long the app may stay untouched before it locks.
	 */
	protected abstract long getLockTimeoutMs();

	public CrashlyticsHelper getSession() {
		return session;
	}

	/**
	 * True for builds that sign users in against the server. Only these track user interaction,
	 * lock on inactivity and offer PIN reset, session lock and user switching.
	 */
	public boolean isOnline() {
		return true;
	}

	public boolean isDebug() {
		return (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
	}

	public void setSessionActive(boolean active) {
		sessionActive = active;
	}

	public WifiManager getWifiManager() {
		return (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
	}

	/**
	 * Called after the key store lost its key pair and a fresh one was made. Whatever was
	 * encrypted with the old key can no longer be read.
	 */
	public void onKeystoreReset() {
		LOG.logWarning("key store was reset; data encrypted with the old key is unreadable");
	}

	/**
	 * Runs the task on the calling thread. With permit set, StrictMode lets it read and write the
	 * disk; the previous policy is restored afterwards.
	 */
	public void runWithStrictModePolicy(Runnable runnable, boolean permit) {
		if (!permit) {
			runnable.run();
			return;
		}
		StrictMode.ThreadPolicy oldPolicy = StrictMode.allowThreadDiskWrites();
		try {
			runnable.run();
		} finally {
			StrictMode.setThreadPolicy(oldPolicy);
		}
	}

	// ==============================================================================
	// Inactivity lock timer
	// ==============================================================================

	/**
	 * Registers the screen that shows the lock screen when the timer runs out, and starts the
	 * timer.
	 */
	public void setLockScreenListener(LockScreenCallback listener) {
		lockScreenListener = new WeakReference<>(listener);
		restartTimeout();
	}

	/**
	 * Starts the timer again from the full timeout. Does nothing while no screen is registered.
	 */
	public void restartTimeout() {
		timeoutHandler.removeCallbacks(lockTimeout);
		if (lockScreenListener.get() != null && isLoggedIn()) {
			timeoutHandler.postDelayed(lockTimeout, getLockTimeoutMs());
		}
	}

	/**
	 * Stops the timer and forgets the registered screen, as when it leaves the foreground.
	 */
	public void cancelTimeout() {
		timeoutHandler.removeCallbacks(lockTimeout);
		lockScreenListener = new WeakReference<>(null);
	}
}
