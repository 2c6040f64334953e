/*
 * Groups a name, an AccessRights value and a raw set of members under one id as a Serializable
 * bean.
 */
package app.director.database;

import java.io.Serializable;

import app.reference.AccessRights;

public class PermissionBundle implements Serializable {
    /**
     * Package-private rather than private, so classes in this package can read or write it without
     * the accessors.
     */
    Long bundleId;

    private String name;

    private AccessRights rights;

    /**
     * A raw Set; Java serialization of the bundle succeeds only if rights and every member are
     * serializable too.
     */
    private java.util.Set members;

    public PermissionBundle(Long bundleId, String name, AccessRights rights,
            java.util.Set members) {
        this.bundleId = bundleId;
        this.name = name;
        this.rights = rights;
        this.members = members;
    }

    public PermissionBundle() {
    }

    public Long getBundleId() {
        return this.bundleId;
    }

    public String getName() {
        return this.name;
    }

    public AccessRights getRights() {
        return this.rights;
    }

    /**
     * Returns the stored set itself, so changes made by the caller show in this bundle.
     */
    public java.util.Set getMembers() {
        return this.members;
    }

    public void setBundleId(Long bundleId) {
        this.bundleId = bundleId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRights(AccessRights rights) {
        this.rights = rights;
    }

    public void setMembers(java.util.Set members) {
        this.members = members;
    }
}
