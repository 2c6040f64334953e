/*
 * Hosts the React Native component named REACT_NATIVE_SCREEN inside the shared base activity,
 * using a plain presenter.
 */
package com.wi.director.ui.rn.common.presentation;

import androidx.annotation.NonNull;

import com.wi.director.ui.common.DirectorBaseFragmentActivity;
import com.wi.director.ui.rn.common.data.RnConstants;

import mvp.BasePresenter;

public final class ReactNativeDebugActivity extends DirectorBaseFragmentActivity<BasePresenter> {

    @NonNull
    @Override
    protected String getMainComponentName() {
        return RnConstants.Common.REACT_NATIVE_SCREEN;
    }

    @Override
    public String getClassName() {
        // Given as a fixed literal, so it stays the same even if the class is renamed.
        return "ReactNativeDebugActivity";
    }

}
