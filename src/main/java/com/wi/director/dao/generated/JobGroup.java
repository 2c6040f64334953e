/*
 * Holds a group row with a Long key, a name, an AccessRights state and a set of strings, along
 * with the codecs for the state and set columns. The state is stored as the integer from
 * AccessRights.getValue, and the set as one comma-joined string.
 */
package com.wi.director.dao.generated;

import android.text.TextUtils;

import app.reference.AccessRights;
import app.util2.StringUtils;

import java.io.Serializable;
import java.util.Set;

public class JobGroup  implements Serializable {

    Long key;

    private AccessRights state;

    private Set<String> tags;

    private String name;

    public static class StateConverter {
        public AccessRights convertToEntityProperty(Integer value) {
            // Both a null column and a number that no AccessRights carries give null, so an
            // unknown value cannot be told apart from no state.
            if (value == null) {
                return null;
            }

            AccessRights[] values = AccessRights.values();
            for (AccessRights v : values) {
                if (v.getValue() == value) {
                    return v;
                }
            }
            return null;
        }

        public Integer convertToDatabaseValue(AccessRights entityProperty) {
            return (entityProperty == null) ? null : entityProperty.getValue();
        }
    }

    public static class StringSetConverter {
        /**
         * Splits on commas before handing the pieces to StringUtils.toSet. An element that
         * contains a comma therefore comes back as two elements, and a null column gives a null
         * set.
         */
        public Set<String> convertToEntityProperty(String databaseValue) {
            return databaseValue != null ? StringUtils.toSet(databaseValue.split(",")) : null;
        }

        public String convertToDatabaseValue(Set<String> entityProperty) {
            return TextUtils.join(",", entityProperty);
        }
    }

    public JobGroup(Long key, String name, AccessRights state, Set<String> tags) {
        this.key = key;
        this.name = name;
        this.state = state;
        this.tags = tags;
    }

    public JobGroup() {
    }

    public Long getKey() {
        return this.key;
    }

    public AccessRights getState() {
        return this.state;
    }

    public Set<String> getTags() {
        return this.tags;
    }

    public String getName() {
        return this.name;
    }

    public void setKey(Long key) {
        this.key = key;
    }

    public void setState(AccessRights state) {
        this.state = state;
    }

    public void setTags(Set<String> tags) {
        this.tags = tags;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** The reference ids (REFERENCE_IDS, kept as the tags). */
    public Set<String> getIds() {
        return tags;
    }
}
