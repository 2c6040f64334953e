/*
 * Declares an empty abstract base type that holds no state or behaviour.
 */
package com.wi.director.ui.landing;

public abstract class BaseHeaderHolder {
}
