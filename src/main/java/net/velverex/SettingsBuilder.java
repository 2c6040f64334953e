package net.velverex;

import config.ClientConfig;

/**
 * Builder for {@link ClientConfig} instances.
 */
public final class SettingsBuilder {
    private String baseUrl;
	private String locale;
	private String apiKey;
	private String tag;

	public SettingsBuilder setTag(String tag) {
		// Only tag has a setter here, so baseUrl, locale and apiKey stay null unless set some
		// other way.
		this.tag = tag;
		return this;
	}

	/**
	 * Builds a new {@link ClientConfig} from this builder's parameters.
	 *
	 * @return The constructed {@link ClientConfig}.
	 */
	public ClientConfig build() {
		// Arguments go in the order baseUrl, apiKey, locale, tag.
		return new ClientConfig(
				baseUrl,
				apiKey,
				this.locale,
				tag
		);
	}

}
