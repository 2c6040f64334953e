/*
 * Declares an empty abstract class with no members in this package.
 */
package com.wi.director.ui.landing;

public abstract class InputDelegate {}
