/*
 * Holds one profile row as a mutable bean with an id, strings, a raw tag list, an EntityType
 * status and an active flag. getName reads the title field under the sync's name, so setTitle
 * changes both.
 */
package app.director.database;

import java.util.List;

import abac.EntityType;

public class ProfileRecord {

    private Long recordId;

    private String title;

    private String code;

    private String description;

    /**
     * A raw List stored as passed in; getTags returns the same object, so caller changes show
     * here.
     */
    private List tags;

    private EntityType status;

    private boolean active;

    public ProfileRecord(Long recordId, String title, String code, String description, List tags, EntityType status,
            boolean active) {
        // Argument order follows the field declarations, so positional callers must keep to it.
        this.recordId = recordId;
        this.title = title;
        this.code = code;
        this.description = description;
        this.tags = tags;
        this.status = status;
        this.active = active;
    }

    /**
     * Leaves every reference null and active false.
     */
    public ProfileRecord() {
    }

    public String getTitle() {
        return this.title;
    }

    public boolean isActive() {
        return this.active;
    }

    public Long getRecordId() {
        return this.recordId;
    }

    public String getCode() {
        return this.code;
    }

    public EntityType getStatus() {
        return this.status;
    }

    public String getDescription() {
        return this.description;
    }

    public List getTags() {
        return this.tags;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setRecordId(Long recordId) {
        this.recordId = recordId;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setStatus(EntityType status) {
        this.status = status;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setTags(List tags) {
        this.tags = tags;
    }

    /** The attribute id (ATTRIBUTE_ID), as the sync names it. */
    public String getName() {
        // Same field as getTitle; setTitle changes it.
        return title;
    }
}
