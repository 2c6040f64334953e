/*
 * Declares nothing of its own and takes every member from LandingView2.
 */
package com.wi.director.ui.landing;

interface JobListView extends LandingView2 {
}
