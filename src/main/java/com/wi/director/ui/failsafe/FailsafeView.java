/*
 * Calls the presenter uses to drive the failsafe screen: errors, string lookup, button refresh,
 * state repaint and job delivery.
 */
package com.wi.director.ui.failsafe;

import app.jobs.JobModular;

import com.wi.director.services.FailsafeServiceState;

import mvp.ProgressErrorView;

interface FailsafeView extends ProgressErrorView {

	String getStringRes(int resId);
	
	void refreshUploadButton();
	
	void showErrorRes(int resId);
	
	void updateView(FailsafeServiceState state);
	
	void onJobLoaded(JobModular job);

	void showError(String message);
}
