/*
 * Data holder for one group of sync errors: the related profile, a title, a count, an item list
 * and a set of keys.
 */
package com.wi.director.ui.job;

import app.director.database.Profile;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SyncErrorGroup {

    Profile job;

    String title;

    int count;

    List items = new ArrayList<>();

    Set uniqueKeys = new HashSet<>();

    public Profile getJob() {
        return this.job;
    }

}
