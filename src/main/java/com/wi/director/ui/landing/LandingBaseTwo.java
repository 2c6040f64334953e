/*
 * Declares an empty abstract class with no fields or methods.
 */
package com.wi.director.ui.landing;

public abstract class LandingBaseTwo {
}
