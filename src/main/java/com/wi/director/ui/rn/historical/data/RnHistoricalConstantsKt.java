/*
 * Groups four string constants, one of them the dotted name "HistoricalValues.HistoricalDropdown";
 * the class holds no behaviour.
 */
package com.wi.director.ui.rn.historical.data;

public final class RnHistoricalConstantsKt {
    public static final String DATE_RANGE = "dateRange";
    public static final String EXPANDABLE_LIST_THRESHOLD = "expandableListThreshold";
    public static final String HISTORICAL_VALUES_DROPDOWN = "HistoricalValues.HistoricalDropdown";
    public static final String MAX_COUNT = "maxCount";
}
