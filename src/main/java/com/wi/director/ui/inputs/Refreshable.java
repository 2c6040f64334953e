/*
 * Declares one callback, onRefresh, taking no arguments and returning nothing.
 */
package com.wi.director.ui.inputs;

public interface Refreshable {
	public void onRefresh();
}
