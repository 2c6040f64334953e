/*
 * A ViewPager whose swiping can be switched off. While pagingEnabled is false, both touch hooks
 * return false without calling the superclass, so touches are neither intercepted from children
 * nor used to change pages. Programmatic page changes are unaffected.
 */
package com.wi.director.ui.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class ViewPagerWithPaging extends ViewPager {
	private boolean pagingEnabled = true;

	public ViewPagerWithPaging(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(final MotionEvent event) {
		return pagingEnabled && super.onInterceptTouchEvent(event);
	}

	@Override
	public boolean onTouchEvent(final MotionEvent event) {
		return pagingEnabled && super.onTouchEvent(event);
	}

	public void setPagingEnabled(final boolean enable) {
		pagingEnabled = enable;
	}
}
