/*
 * Immutable value holding a user id, email and team id, with field-by-field equality, a matching
 * hash and a readable string form.
 */
package userdata;

import app.util2.EqualityUtils;

public final class UserData {
    private final String userId;
    private final String email;
    private final String teamId;

    public UserData(String userId, String email, String teamId) {
        this.userId = userId;
        this.email = email;
        this.teamId = teamId;
    }

    public final String getEmail() {
        return email;
    }

    public final String getTeamId() {
        return teamId;
    }

    public final String getUserId() {
        return userId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The class is final, so instanceof admits only UserData itself and equality stays
        // symmetric.
        if (!(o instanceof UserData)) return false;

        UserData userData = (UserData) o;

        if (!EqualityUtils.areEqual(userId, userData.userId)) return false;
        if (!EqualityUtils.areEqual(email, userData.email)) return false;
        if (!EqualityUtils.areEqual(teamId, userData.teamId)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Null fields contribute 0, so all three null give a hash of 0; multiplying by 31 weights
        // earlier fields.
        int result = userId != null ? userId.hashCode() : 0;
        result = 31 * result + (email != null ? email.hashCode() : 0);
        result = 31 * result + (teamId != null ? teamId.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "UserData(userId=" + userId + ", email=" + email + ", teamId=" + teamId + ")";
    }

}
