package fetch;

/**
 * {@code FetchConfig} holds the settings for a fetch operation.
 */
public class FetchConfig {

    /**
     * Fetch connection timeout.
     */
    private final long fetchTimeout;

    /**
     * Config object builder class based on builder pattern.
     */
    public static class FetchConfigBuilder {
        /**
         * Default used when setFetchTimeout is never called.
         */
        private long fetchTimeout = 60;
        private long minimumFetchInterval
                = com.google.firebase.remoteconfig.internal.ConfigFetchHandler.DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS;

        /**
         * Override the fetch connection timeout.
         *
         * @param fetchTimeout non-negative timeout
         */
        public FetchConfigBuilder setFetchTimeout(long fetchTimeout) {
            // Zero passes this check; only negatives are rejected.
            if (fetchTimeout < 0) {
                throw new IllegalArgumentException(
                        String.format("Fetch connection timeout has to be a non-negative number. "
                                + "%d is an invalid argument", fetchTimeout));
            }
            this.fetchTimeout = fetchTimeout;
            return this;
        }

        /**
         * Override the minimum interval between fetches.
         *
         * @param minimumFetchInterval non-negative interval
         */
        public FetchConfigBuilder setMinimumFetchInterval(long minimumFetchInterval) {
            // Zero is accepted; only negatives are rejected.
            if (minimumFetchInterval < 0) {
                throw new IllegalArgumentException(
                        "Minimum interval between fetches has to be a non-negative number. "
                                + minimumFetchInterval + " is an invalid argument");
            }
            this.minimumFetchInterval = minimumFetchInterval;
            return this;
        }

        /**
         * Copies the builder's current values. Later setter calls on the builder do not change a
         * config already built.
         */
        public FetchConfig build() {
            return new FetchConfig(this);
        }
    }

    /**
     * Minimum interval between fetches.
     */
    private final long minimumFetchInterval;

    /**
     * Only reachable through build, so the setter checks are the only validation.
     */
    private FetchConfig(FetchConfigBuilder builder) {
        this.fetchTimeout = builder.fetchTimeout;
        this.minimumFetchInterval = builder.minimumFetchInterval;
    }

}
