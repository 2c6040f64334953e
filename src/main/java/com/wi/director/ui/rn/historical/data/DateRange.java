package com.wi.director.ui.rn.historical.data;

/**
 * Holds two string constants, "count" and "type", plus a single shared INSTANCE.
 */
public final class DateRange {
    public static final String COUNT = "count";
    public static final DateRange INSTANCE = new DateRange();
    public static final String TYPE = "type";

    private DateRange() {
    }
}
