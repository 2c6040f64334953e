package app.director.database;

import java.util.Map;

/**
 * Data holder for a profile: handle, email, nickname, join timestamp and a map of attributes.
 */
public class Profile {

    /** The handle of this profile. */
    private String handle;

    /** The email address. */
    private String email;

    /** The nickname. */
    private String nickname;

    /** The timestamp of when the profile joined. */
    private long joinedAt;

    /** A map of miscellaneous attributes. */
    private Map attributes;

    /**
     * Constructs a complete {@code Profile} object.
     *
     * @param handle The handle.
     * @param email The email address.
     * @param nickname The nickname.
     * @param joinedAt The join timestamp.
     * @param attributes A map of custom attributes.
     */
    public Profile(String handle, String email, String nickname, long joinedAt, Map attributes) {
        // attributes is a raw Map, so its key and value types are not checked.
        this.handle = handle;
        this.email = email;
        this.nickname = nickname;
        this.joinedAt = joinedAt;
        // The map is stored by reference, so later changes by the caller show through
        // getAttributes.
        this.attributes = attributes;
    }

    /**
     * Leaves the strings and attributes null and joinedAt at 0 until setters fill them.
     */
    public Profile() {
    }

    /**
     * Gets the nickname.
     *
     * @return The nickname.
     */
    public String getNickname() {
        return nickname;
    }

    /**
     * Gets the handle of the profile.
     *
     * @return The handle.
     */
    public String getHandle() {
        return handle;
    }

    /**
     * Gets the email address.
     *
     * @return The email address.
     */
    public String getEmail() {
        return email;
    }

    /**
     * Gets the map of miscellaneous attributes.
     *
     * @return The map of attributes.
     */
    public Map getAttributes() {
        // Returns the instance held by this profile, or null if none was set.
        return attributes;
    }

    /**
     * Gets the join timestamp.
     *
     * @return The join timestamp.
     */
    public long getJoinedAt() {
        return joinedAt;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setHandle(String handle) {
        this.handle = handle;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setAttributes(Map attributes) {
        this.attributes = attributes;
    }

    public void setJoinedAt(long joinedAt) {
        this.joinedAt = joinedAt;
    }

    /**
     * As a row of USER: the handle is the user id, the email field the name, the nickname the
     * email and the joined time VALIDATED_AT.
     */
    public String getId() {
        return handle;
    }

    public void setId(String id) {
        this.handle = id;
    }

    public String getName() {
        return email;
    }

    public void setName(String name) {
        this.email = name;
    }

    public void setUpdatedAt(long updatedAt) {
        this.joinedAt = updatedAt;
    }
}
