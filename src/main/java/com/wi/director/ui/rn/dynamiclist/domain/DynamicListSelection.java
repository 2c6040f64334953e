/*
 * Converts dynamic list selections of up to three levels between DynamicListOptions,
 * SelectedDynamicListOptions and a text form. The text form is parsed with a regex into the level1
 * to level3 fields.
 */
package com.wi.director.ui.rn.dynamiclist.domain;

import java.util.Iterator;

import kotlin.text.MatchResult;
import kotlin.text.Regex;

import app.model.SelectedDynamicListOptions;

public final class DynamicListSelection {
    /**
     * Group 1 captures the level digits and group 2 the value up to a comma or ')'. For example,
     * "level1:A,level2:B" yields the pairs ("1","A") and ("2","B").
     */
    private static final String SELECTED_DYNAMIC_LIST_PATTERN = "level(\\d+):([^,\\)]+)";

    public static final SelectedDynamicListOptions toSelectedDynamicListOptions(DynamicListOptions dynamicListOptions) {
        SelectedDynamicListOptions selectedDynamicListOptions = new SelectedDynamicListOptions();
        selectedDynamicListOptions.level1 = dynamicListOptions.getLevel1();
        selectedDynamicListOptions.level2 = dynamicListOptions.getLevel2();
        selectedDynamicListOptions.level3 = dynamicListOptions.getLevel3();
        return selectedDynamicListOptions;
    }

    /**
     * Levels that are not matched keep the defaults of a new SelectedDynamicListOptions. Levels
     * other than 1 to 3 are ignored, and a repeated level keeps its last value. For example,
     * "(level2:X, level4:Y)" sets only level2 to "X".
     */
    public static final SelectedDynamicListOptions toSelectedDynamicListOptions(String options) {
        SelectedDynamicListOptions selectedDynamicListOptions = new SelectedDynamicListOptions();
        // Each match has the form "levelN:value"
        for (Iterator<MatchResult> iterator = new Regex(SELECTED_DYNAMIC_LIST_PATTERN).findAll(options, 0).iterator(); iterator.hasNext();) {
            MatchResult match = iterator.next();
            MatchResult.Destructured destructured = match.getDestructured();
            // Group 0 would be the whole match, so indexes 1 and 2 are the level and the value.
            String level = destructured.getMatch().getGroupValues().get(1);
            String value = destructured.getMatch().getGroupValues().get(2);
            // The hash case only narrows the choice; the equals check decides, so only the exact
            // strings "1", "2" and "3" assign a field.
            switch (level.hashCode()) {
                case 49:
                    if (!level.equals("1")) {
                        break;
                    } else {
                        selectedDynamicListOptions.level1 = value;
                        break;
                    }
                case 50:
                    if (!level.equals("2")) {
                        break;
                    } else {
                        selectedDynamicListOptions.level2 = value;
                        break;
                    }
                case 51:
                    if (!level.equals("3")) {
                        break;
                    } else {
                        selectedDynamicListOptions.level3 = value;
                        break;
                    }
            }
        }
        return selectedDynamicListOptions;
    }

    /**
     * Copies the three levels into the constructor in order.
     */
    public static final DynamicListOptions toDynamicListOptions(SelectedDynamicListOptions selectedDynamicListOptions) {
        return new DynamicListOptions(selectedDynamicListOptions.level1, selectedDynamicListOptions.level2, selectedDynamicListOptions.level3);
    }
}
