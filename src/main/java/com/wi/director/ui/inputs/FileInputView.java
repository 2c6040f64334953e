/*
 * Plugs a FileInputPresenter, built with this view and the ThreadPoolTaskExecutor singleton, into
 * the behaviour inherited from FileInputView2.
 */
package com.wi.director.ui.inputs;

import android.content.Context;
import android.util.AttributeSet;

import app.task.ThreadPoolTaskExecutor;

public class FileInputView extends FileInputView2 {
    public FileInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override protected FileInputPresenter createPresenter() {
        return new FileInputPresenter(this, ThreadPoolTaskExecutor.getInstance());
    }
}
