/*
 * Lists six landing section constants; the enum has no fields or methods.
 */
package com.wi.director.ui.landing;

public enum LandingSection {

    ACTIVE, ON_DEMAND, PLANNED, COMPLETE, PREVIEW, NORMAL
}
