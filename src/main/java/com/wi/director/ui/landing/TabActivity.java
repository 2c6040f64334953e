package com.wi.director.ui.landing;

import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import app.util2.BitmapLoader;

import com.wi.director.DirectorApp;
import com.wi.director.R;
import com.wi.director.ui.common.DirectorBaseFragmentActivity;

import mvp.BasePresenter;

/**
 * Base activity that sets up the shared tab toolbar with its title and back buttons.
 */
public abstract class TabActivity<P extends BasePresenter> extends DirectorBaseFragmentActivity<P> {

    Toolbar tbMain;
    ImageView ivBack;
    TextView tvBack;

    /**
     * Return the id of the string resource to use in the toolbar.
     */
    protected abstract int getToolbarTitleId();

    /**
     * Return true if the action bar should be shown on this activity
     */
    protected boolean showActionBar() {
        return DirectorApp.getInstance().isActionBarEnabled();
    }

    /**
     * Returns true if the toolbar has a working back arrow button
     */
    protected abstract boolean hasBackButton();

    /**
     * Returns the bottom nav index of this tab
     */
    protected abstract int getBottomNavIndex();

    /**
     * This is triggered when the back button in the action bar is pressed
     */
    public void onBackButtonPressed() {
        onBackPressed();
    }

    /**
     * Handles the hardware back key.
     */
    @Override
    public boolean onKeyDown(int keycode, KeyEvent event) {
        // Only the first key-down of a back press is handled here. Repeats from a held key go to
        // the default handling.
        if (keycode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            onBackPressed();
            return true;
        }

        return super.onKeyDown(keycode, event);
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }

    /**
     * Must run after a layout containing tab_main_bar is set. The back views are looked up inside
     * the toolbar, not the whole window.
     */
    public void onPostCreate() {
        tbMain = findViewById(R.id.tab_main_bar);
        ivBack = tbMain.findViewById(R.id.iv_back);
        tvBack = tbMain.findViewById(R.id.tv_back);

        // Must come before refreshActionBar(), which reads the action bar back with
        // getSupportActionBar().
        setSupportActionBar(tbMain);

        setMainTabActionBar();
        refreshActionBar();
    }

    /**
     * Can be called again to reapply title, colors and visibility. Each call replaces the click
     * listeners instead of adding more.
     */
    public void refreshActionBar() {
        TextView titleView = tbMain.findViewById(R.id.tv_activity_title);
        titleView.setTextColor(customColorWrapper.secondaryCColor());
        titleView.setText(getToolbarTitleId());
        titleView.setContentDescription(getString(getToolbarTitleId()));

        ActionBar ab = getSupportActionBar();
        if (showActionBar()) {
            ab.show();
        } else {
            ab.hide();
        }
        // INVISIBLE rather than GONE keeps the button's space, so the title does not shift between
        // tabs with and without a back button.
        ivBack.setVisibility(hasBackButton() ? android.view.View.VISIBLE : android.view.View.INVISIBLE);
        BitmapLoader.tintDrawable(ivBack.getDrawable(), customColorWrapper.secondaryCColor(), true);
        ivBack.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                onBackButtonPressed();
            }
        });

        tvBack.setVisibility(hasBackButton() ? android.view.View.VISIBLE : android.view.View.INVISIBLE);
        tvBack.setTextColor(customColorWrapper.secondaryCColor());
        tvBack.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                onBackButtonPressed();
            }
        });
    }


}
