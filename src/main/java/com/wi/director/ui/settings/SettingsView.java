/*
 * Settings view contract: the landing error view plus a settings refresh callback.
 */
package com.wi.director.ui.settings;

import com.wi.director.ui.landing.LandingErrorView;

interface SettingsView extends LandingErrorView {
    void refreshSettings();
}
