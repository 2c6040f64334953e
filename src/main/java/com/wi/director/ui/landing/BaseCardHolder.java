/*
 * Declares an empty abstract base type with no fields or methods.
 */
package com.wi.director.ui.landing;

public abstract class BaseCardHolder {
}
