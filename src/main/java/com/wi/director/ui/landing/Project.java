/*
 * Declares a package-private view interface adding nothing to LandingView2.
 */
package com.wi.director.ui.landing;

interface Project extends LandingView2 {

}
