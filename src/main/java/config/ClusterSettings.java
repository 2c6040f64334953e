package config;

import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.wi.director.config.ConfigurationManager;

import net.openid.appauth.AuthState;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import app.auth.rpc.LoginResult;
import auth.region.LoginResultRegions;
import auth.region.RegionHosts;
import logger.SdkLogger;

/**
 * The server the app talks to, as the bootstrap dialog (or the config file that
 * ConfigurationManager reads) sets it up: the gatekeeper (the cluster's sign-in address), the
 * mothership (the base address of every API endpoint) and the signaling server (the WebSocket
 * base), with the cluster's feature switches, the last user name and, after an identity-provider
 * sign-in, its state and the region that the user's data lives in. When that region names its own
 * hosts, they take the place of the mothership and signaling addresses. Every value is read from
 * ConfigurationManager's file at the time of the call, but the regions looked up for the sign-in
 * under way, which are held in memory until it is saved or another e-mail's sign-in starts.
 */
public class ClusterSettings {
    private static final SdkLogger LOG = new SdkLogger(ClusterSettings.class);
    private static final ClusterSettings instance = new ClusterSettings();

    private static final String OIDC_STATE = "oidc_state";
    private static final String OIDC_REGIONS = "oidc_regions";

    private final Gson gson = new Gson();

    /** The sign-in regions that the region resolver looked up for the sign-in under way, until it is saved or another e-mail's starts. */
    private LoginResultRegions resolvedRegions;

    public static ClusterSettings getInstance() {
        return instance;
    }

    public static ClusterSettings instance() {
        return instance;
    }

    private ConfigurationManager config() {
        return ConfigurationManager.getInstance();
    }

    private String getString(String key) {
        String value = config().getString(key);
        return TextUtils.isEmpty(value) ? null : value;
    }

    private boolean getFlag(String key) {
        Boolean value = config().getBoolean(key);
        return value != null && value;
    }

    /**
     * Writes the given keys over the stored config; a null value removes its key.
     */
    private synchronized void save(Object... keysAndValues) throws IOException {
        JSONObject current = config().getConfig();
        JSONObject updated;
        try {
            updated = current == null ? new JSONObject() : new JSONObject(current.toString());
            for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
                String key = (String) keysAndValues[i];
                Object value = keysAndValues[i + 1];
                if (value == null) {
                    updated.remove(key);
                } else {
                    updated.put(key, value);
                }
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
        config().saveConfig(updated);
    }

    /**
     * Reads the config file again.
     */
    public void loadConfig() {
        config().reloadConfig();
    }

    public String getGatekeeperUrl() {
        return getString(ConfigurationManager.Properties.GATEKEEPER_HOST);
    }

    public String getMothershipUrl() {
        return getString(ConfigurationManager.Properties.BOOTSTRAP_HOST);
    }

    /**
     * The connectivity probe that NetworkManager tries instead of its built-in list; null until one
     * is saved.
     */
    public String getProbeUrl() {
        return getString(ConfigurationManager.Properties.PROBE_URL);
    }

    public void saveProbeUrl(String probeUrl) throws IOException {
        save(ConfigurationManager.Properties.PROBE_URL, probeUrl);
    }

    public String getSignalingUrl() {
        return getString(ConfigurationManager.Properties.SIGNALING_HOST);
    }

    /**
     * The cluster is named by its gatekeeper address; null until one is saved.
     */
    public String getClusterUrl() {
        return getGatekeeperUrl();
    }

    public boolean isDynamicListEnabled() {
        return getFlag(ConfigurationManager.Properties.DYNAMIC_LIST_ENABLED);
    }

    public boolean isEnabled() {
        return isDynamicListEnabled();
    }

    public boolean isConditionalsEnabled() {
        return getFlag(ConfigurationManager.Properties.CONDITIONALS_ENABLED);
    }

    /**
     * Saves the addresses and the dynamic-list switch as the bootstrap dialog gives them.
     */
    public void saveCluster(String gatekeeperUrl, String mothershipUrl, String signalingUrl, Boolean dynamicListEnabled) throws IOException {
        save(ConfigurationManager.Properties.GATEKEEPER_HOST, trim(gatekeeperUrl),
                ConfigurationManager.Properties.BOOTSTRAP_HOST, trim(mothershipUrl),
                ConfigurationManager.Properties.SIGNALING_HOST, trim(signalingUrl),
                ConfigurationManager.Properties.DYNAMIC_LIST_ENABLED, dynamicListEnabled != null && dynamicListEnabled);
    }

    private static String trim(String url) {
        if (url == null) {
            return null;
        }
        String trimmed = url.trim();
        return trimmed.isEmpty() ? null : trimmed;
    }

    private static String withoutTrailingSlash(String url) {
        if (url == null) {
            return "";
        }
        String result = url;
        while (result.endsWith("/")) {
            result = result.substring(0, result.length() - 1);
        }
        return result;
    }

    /**
     * The base address of the API: the region's API host when the user's region names one, else
     * the mothership, else the gatekeeper. Empty while none is set.
     */
    public String getBaseUrl() {
        RegionHosts hosts = getRegionHosts();
        if (hosts != null && !TextUtils.isEmpty(hosts.getApiHost())) {
            return withoutTrailingSlash(withScheme(hosts.getApiHost(), "https://"));
        }
        String mothership = getMothershipUrl();
        return withoutTrailingSlash(mothership != null ? mothership : getGatekeeperUrl());
    }

    /**
     * The WebSocket base address: the region's signaling host, else the signaling server, else the
     * base address with its http scheme turned into ws.
     */
    public String getWebSocketBaseUrl() {
        RegionHosts hosts = getRegionHosts();
        if (hosts != null && !TextUtils.isEmpty(hosts.getSigHost())) {
            return withoutTrailingSlash(withScheme(hosts.getSigHost(), "wss://"));
        }
        String signaling = getSignalingUrl();
        if (signaling != null) {
            return withoutTrailingSlash(signaling);
        }
        String base = getBaseUrl();
        if (base.startsWith("https://")) {
            return "wss://" + base.substring("https://".length());
        }
        if (base.startsWith("http://")) {
            return "ws://" + base.substring("http://".length());
        }
        return base;
    }

    private static String withScheme(String host, String scheme) {
        return host.contains("://") ? host : scheme + host;
    }

    /**
     * The host name of the base address, or null.
     */
    public String getMothershipHost() {
        String base = getBaseUrl();
        return TextUtils.isEmpty(base) ? null : Uri.parse(base).getHost();
    }

    public void saveLastUsername(String username) throws IOException {
        save(ConfigurationManager.Properties.LAST_LOGIN, username,
                ConfigurationManager.Properties.LAST_LOGIN_TIMESTAMP, System.currentTimeMillis());
    }

    public String getLastUsername() {
        return getString(ConfigurationManager.Properties.LAST_LOGIN);
    }

    /**
     * When the last user name was saved, at sign-in, in milliseconds since the epoch; 0 if never.
     */
    public long getLastLoginTimestampMs() {
        Long value = config().getLong(ConfigurationManager.Properties.LAST_LOGIN_TIMESTAMP);
        return value != null ? value : 0L;
    }

    /**
     * The name under which the notifications manager reads getLastLoginTimestampMs: events from
     * before the last sign-in don't count as new.
     */
    public long getRefreshIntervalMs() {
        return getLastLoginTimestampMs();
    }

    /**
     * True once the region of the signed-in user is known.
     */
    public boolean isReady() {
        return getString(ConfigurationManager.Properties.REGION_ID) != null;
    }

    /**
     * Keeps the identity provider's state and what the cluster told about its sign-in and regions,
     * after an identity-provider sign-in.
     */
    public void storeOidcState(AuthState authState, LoginResultRegions regions) {
        try {
            save(OIDC_STATE, authState != null ? authState.jsonSerializeString() : null,
                    OIDC_REGIONS, regions != null ? gson.toJson(regions) : null);
        } catch (IOException e) {
            LOG.logErrorWithCause("Unable to save the sign-in state", e);
        }
    }

    /**
     * Keeps what the cluster told about a user's sign-in and regions, as the region resolver looked
     * them up before an identity-provider sign-in.
     */
    public void storeRegions(LoginResultRegions regions) {
        resolvedRegions = regions;
        try {
            save(OIDC_REGIONS, regions != null ? gson.toJson(regions) : null);
        } catch (IOException e) {
            LOG.logErrorWithCause("Unable to save the sign-in regions", e);
        }
    }

    /**
     * Keeps the region the signed-in user's data lives in, as the sign-in result names it.
     */
    public void setLoginResult(LoginResult result) {
        if (result == null || TextUtils.isEmpty(result.preferredRegionId)) {
            return;
        }
        try {
            save(ConfigurationManager.Properties.REGION_ID, result.preferredRegionId);
        } catch (IOException e) {
            LOG.logErrorWithCause("Unable to save the region", e);
        }
    }

    /**
     * After a sign-in: the identity provider's state when the sign-in went through it, else none
     * (the last sign-in did not go through it), and the user's region.
     */
    public void saveLoginState(AuthState authState, LoginResultRegions regions, LoginResult result) {
        resolvedRegions = null;
        if (authState != null && authState.isAuthorized()) {
            storeOidcState(authState, regions);
        } else {
            storeOidcState(null, null);
        }
        setLoginResult(result);
    }

    /**
     * Another e-mail's sign-in starts: the regions looked up for an unfinished one no longer hold.
     */
    public void dropResolvedRegions() {
        resolvedRegions = null;
    }

    private LoginResultRegions getRegions() {
        String json = getString(OIDC_REGIONS);
        if (json == null) {
            return null;
        }
        try {
            return gson.fromJson(json, LoginResultRegions.class);
        } catch (RuntimeException e) {
            LOG.logWarningWithCause("Unreadable sign-in regions", e);
            return null;
        }
    }

    private RegionHosts getRegionHosts() {
        String regionId = getString(ConfigurationManager.Properties.REGION_ID);
        LoginResultRegions regions = regionId != null ? getRegions() : null;
        return regions != null ? regions.getHostsForRegion(regionId) : null;
    }

    private AuthState getAuthState() {
        String json = getString(OIDC_STATE);
        if (json == null) {
            return null;
        }
        try {
            return AuthState.jsonDeserialize(json);
        } catch (JSONException e) {
            LOG.logWarningWithCause("Unreadable sign-in state", e);
            return null;
        }
    }

    /**
     * True while the sign-in under way is one that the region resolver looked up (its e-mail last
     * signed in through the identity provider, whose issuer the cluster named); it goes there again.
     * Another user's sign-in on the device goes the way the cluster's startLogin names.
     */
    public boolean isOidcForced() {
        LoginResultRegions regions = resolvedRegions;
        return regions != null && !TextUtils.isEmpty(regions.getIssuer()) && getAuthState() != null;
    }

    /**
     * True for the user who signed in last, when that was through the identity provider.
     */
    public boolean isSsoEmail(String email) {
        String last = getLastUsername();
        AuthState state = getAuthState();
        return email != null && last != null && email.equalsIgnoreCase(last)
                && state != null && state.isAuthorized();
    }
}
