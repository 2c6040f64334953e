package com.wi.director.ui.landing;

/**
 * The kind of list a landing tab shows. The fixed tabs each have their own kind; saved filters
 * are NORMAL. Passed to the list fragment as a serializable argument.
 */
public enum FilterType {
    ACTIVE,
    ON_DEMAND,
    PLANNED,
    COMPLETE,
    PREVIEW,
    NORMAL
}
