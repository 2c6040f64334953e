/*
 * Declares an empty abstract base type; subclasses inherit nothing from it.
 */
package com.wi.director.ui.landing;

public abstract class BaseListRow {
}
