/*
 * Callback asked to show the lock screen, optionally with a message.
 */
package com.wi.common.ui;

public interface LockScreenCallback {
	void startLockScreen(boolean showLockMessage);
}
