package config;

/**
 * The settings a client is started with, as net.velverex.SettingsBuilder builds them: the base
 * address, the API key, the locale and a tag (the app's version name). Any of them may be null.
 */
public final class ClientConfig {
    private final String baseUrl;
    private final String apiKey;
    private final String locale;
    private final String tag;

    public ClientConfig(String baseUrl, String apiKey, String locale, String tag) {
        this.baseUrl = baseUrl;
        this.apiKey = apiKey;
        this.locale = locale;
        this.tag = tag;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getApiKey() {
        return apiKey;
    }

    public String getLocale() {
        return locale;
    }

    public String getTag() {
        return tag;
    }
}
