/*
 * A ViewPager that lets a TouchInterceptor, set through setInterceptTouchListener, veto paging for
 * each touch event. With no interceptor set, every event goes to the normal ViewPager handling.
 */
package com.wi.director.ui.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class InterceptViewPager extends ViewPager {

    public interface TouchInterceptor {
        boolean shouldIntercept(MotionEvent ev);
    }
    private TouchInterceptor touchInterceptor;
    public InterceptViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);

    }
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When the interceptor returns false, the pager does not intercept, so child views keep
        // the event and no page swipe starts.
        if(touchInterceptor!=null){
            if(!touchInterceptor.shouldIntercept(ev)){
                return false;
            }
            else {
                return super.onInterceptTouchEvent(ev);
            }
        }

        else {
            return super.onInterceptTouchEvent(ev);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false here declines the event; if that happens on the down event, the rest of
        // the gesture is not delivered to the pager.
        if(touchInterceptor!=null){
            if(!touchInterceptor.shouldIntercept(ev)){
                return false;
            }
            else {
                return super.onTouchEvent(ev);
            }
        }

        else {
            return super.onTouchEvent(ev);
        }
    }

    public void setInterceptTouchListener(TouchInterceptor interceptor){
        this.touchInterceptor = interceptor;
    }

}
