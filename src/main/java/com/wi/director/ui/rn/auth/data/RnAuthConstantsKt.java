/*
 * Shared string names for the auth provider module and its two logout events.
 */
package com.wi.director.ui.rn.auth.data;

public final class RnAuthConstantsKt {
    public static final String AUTH_PROVIDER_MODULE = "AuthProviderModule";
    public static final String LOGOUT_EVENT = "LOGOUT_EVENT";
    public static final String LOGOUT_RN_EVENT = "LOGOUT_RN_EVENT";
}
