/*
 * Declares an empty abstract base type with no members of its own.
 */
package com.wi.director.ui.landing;

public abstract class BaseStatusRow {
}
