/*
 * Holds one account's connection details (host, username, domain, alias) together with its
 * credentials, auth type, label and three long timestamps. A single constructor sets every field,
 * and each field has its own setter. AuthTypeConverter turns the AuthType enum into the integer
 * from its getValue() and back, falling back to PASSWORD when the stored integer is null or
 * matches no constant.
 */
package com.wi.director.dao.generated;

import app.jobs2.FastUserManager.AuthType;

public class AccountRecord {

    private String host;
    private String username;
    private String domain;
    private String alias;
    private long createdAt;
    private AuthType authType;
	private String password;
	private String token;
	private String label;
	private long lastUsed;
    private long expiresAt;

	/**
	 * Arguments are assigned purely by position, and there are runs of adjacent String parameters
	 * (host through alias, then password through label), so two swapped arguments still compile
	 * and end up in the wrong fields.
	 */
	public AccountRecord(
			String host,
			String username,
			String domain,
			String alias,
			long createdAt,
			AuthType authType,
			String password,
			String token,
			String label,
			long lastUsed,
			long expiresAt) {
		this.host = host;
		this.username = username;
		this.domain = domain;
		this.alias = alias;
		this.createdAt = createdAt;
		this.authType = authType;
		this.password = password;
		this.token = token;
		this.label = label;
		this.lastUsed = lastUsed;
		this.expiresAt = expiresAt;
	}

	public String getUsername() {
		return username;
	}

	public long getExpiresAt() {
		return expiresAt;
	}

	public AuthType getAuthType() {
		return authType;
	}

	public String getPassword() {
		return password;
	}

	public long getCreatedAt() {
		return createdAt;
	}

	public String getLabel() {
		return label;
	}

	public long getLastUsed() {
		return lastUsed;
	}

	public String getAlias() {
		return alias;
	}

	public String getToken() {
		return token;
	}

	public String getDomain() {
		return domain;
	}

	public String getHost() {
		return host;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public void setExpiresAt(long expiresAt) {
		this.expiresAt = expiresAt;
	}

	public void setAuthType(AuthType authType) {
		this.authType = authType;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setCreatedAt(long createdAt) {
		this.createdAt = createdAt;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public void setLastUsed(long lastUsed) {
		this.lastUsed = lastUsed;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setDomain(String domain) {
		this.domain = domain;
	}

	public void setHost(String host) {
		this.host = host;
	}
	
	
    public static class AuthTypeConverter {

		/**
		 * A null auth type maps to null rather than to any code, so a missing type is stored as an
		 * absent value.
		 */
		public Integer toInteger(AuthType type) {
			return type == null ? null : type.getValue();
		}

		/**
		 * Reading back is not the mirror of toInteger: a null code and a code equal to no
		 * constant's getValue() both yield PASSWORD, so this method never returns null and an
		 * unrecognised stored value reads as password auth.
		 */
		public AuthType fromInteger(Integer id) {
			if (id == null) return AuthType.PASSWORD;
            for (AuthType type : AuthType.values()) {
                if (type.getValue() == id) {
                    return type;
                }
            }
			return AuthType.PASSWORD;
		}
		
	}


    /** The user's email (USER_EMAIL, kept as the domain). */
    public String getEmail() {
        return domain;
    }

    /** The display name (DISPLAY_NAME, kept as the password field). */
    public String getName() {
        return password;
    }
}
