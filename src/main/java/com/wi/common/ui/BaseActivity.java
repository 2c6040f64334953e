/*
 * Base activity that counts live instances across all subclasses, records which activity class is
 * in the foreground, wraps its context for the locale, and finishes itself on create or resume
 * once the shared killActivity flag is set. onCreate and onDestroy pair up the count changes, and
 * onResume and onPause set and clear the foreground class. When allowBluetoothSco is false on a
 * phone or tablet, onResume switches audio to communication mode with Bluetooth SCO if a wired
 * headset is reported, and onPause undoes it.
 */
package com.wi.common.ui;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.wi.common.BaseApplication;

import logger.SdkLogger;

import app.util2.DeviceType;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import locale.LocaleContextWrapper;

public class BaseActivity extends AppCompatActivity {

	/**
	 * Static, so it affects every instance: each later onCreate or onResume calls finish().
	 */
	protected static boolean killActivity = false;
	
	/**
	 * Incremented in onCreate and decremented in onDestroy; the atomic type keeps concurrent
	 * updates from being lost.
	 */
	private static AtomicInteger activityCount = new AtomicInteger();

	protected static final boolean debugMode = BaseApplication.getInstance()
			.isDebug();

	protected Handler handler;
	
    /**
     * Holds the class of the resumed activity, or null between onPause and the next onResume.
     */
    private static AtomicReference currentActivityClass =
            new AtomicReference(null);

	protected final SdkLogger logger = new SdkLogger(getClass());

    /**
     * Subclasses set this to false to opt into the audio routing done in onResume and onPause.
     */
    protected boolean allowBluetoothSco = true;
    
	protected boolean destroyed;
	
	private static void decrementActivityCount(){
		activityCount.getAndDecrement();
	}

	public static int getActivityCount(){
		return activityCount.get();
	}
	
	private static void incrementActivityCount(){
		activityCount.getAndIncrement();
	}
	
    private static void setCurrentActivity(Class c) {
    	currentActivityClass.set(c);
    }
    
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleContextWrapper.wrap(base));
     }
    
	/**
	 * True after onDestroy has run or once finish() has been called.
	 */
	public boolean isActivityDestroyed() {
		return destroyed || isFinishing();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		handler = new Handler();
		
        incrementActivityCount();
        logger.logInfo("state:OnCreate:" + activityCount);
        
	    super.onCreate(savedInstanceState);
	        
        if (killActivity) {
            logger.logDebug("killActivity::onCreate is set");
            finish();
        }
	}

	@Override
	protected void onDestroy() {
		destroyed = true;
		decrementActivityCount();
		logger.logInfo("state:onDestroy " + activityCount);
		super.onDestroy();
	}

	@Override
	protected void onPause() {
        logger.logInfo("state:OnPause:" + activityCount);
        setCurrentActivity(null);
        super.onPause();
        
        // Returns early unless SCO is disallowed and the device is a phone or tablet, which is the
        // same condition onResume uses before starting SCO.
        if (allowBluetoothSco || !(DeviceType.isPhone() || DeviceType.isTablet())) {
            return;
        }
        
        try {
        final AudioManager am = (AudioManager) getSystemService(AUDIO_SERVICE);
            if (am.isBluetoothScoOn()) {
                am.stopBluetoothSco();
                am.setBluetoothScoOn(false);
            }
            if (am.getMode() == AudioManager.MODE_IN_COMMUNICATION) {
                am.setMode(AudioManager.MODE_NORMAL);
            }
        } catch (Exception e) {
            logger.logError(e);
        }
	}

	@Override
	protected void onResume() {
        logger.logInfo("state:OnResume:" + activityCount);
        setCurrentActivity(getClass());
		
		super.onResume();
		
        if (!allowBluetoothSco && (DeviceType.isPhone() || DeviceType.isTablet())) {
            try {
                final AudioManager am = (AudioManager) getSystemService(AUDIO_SERVICE);
                if (am.isWiredHeadsetOn()) {
                    am.setMode(AudioManager.MODE_IN_COMMUNICATION);
                    am.startBluetoothSco();
                    am.setBluetoothScoOn(true);
                }
            } catch (Throwable t) {
                logger.logError(t);
            }
        }

        
        if (killActivity) {
        	logger.logDebug("killActivity::onResume is set");
        	finish();
        }
	}
}
