/*
 * Gathers identifiers under one name into a single set, taking them from a map's keys, a set or
 * any collection; duplicates collapse in the HashSet.
 */
package com.wi.director.persistence.db;

import java.util.Collection;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import app.util2.StringUtils;

public class IdCollector {

    private String name;
    private Set ids = new HashSet();
    private Map map;
    private boolean fromSet;

    public IdCollector(String name) {
        this.name = name;
    }

    public void addMap(Map srcMap) {
        if (StringUtils.isEmpty(srcMap)) {
            return;
        }
        // Each map added replaces the stored one, so getMap returns only the last map, while its
        // keys join the ids already collected.
        map = srcMap;
        addIds(srcMap.keySet());
    }

    public void addIdSet(Set srcSet) {
        if (StringUtils.isEmpty(srcSet)) {
            return;
        }
        fromSet = true;

        addIds(srcSet);
    }

    public void addIds(Collection c) {
        if (c == null) {
            return;
        }
        ids.addAll(c);
    }

    public String getName() {
        return name;
    }

    public Map getMap() {
        return map;
    }

    /**
     * Returns the live set, so a caller that modifies it changes what this collector holds.
     */
    public Set getIds() {
        return ids;
    }

}
