/*
 * Abstract base type with no members, so subclasses inherit nothing from it.
 */
package com.wi.director.ui.common;

public abstract class BaseUiAdapter {
}
