package resolver;

/**
 * Holds the resolver that looks up the sign-in regions (auth.region.LoginResultRegions) for an
 * e-mail address. LoginPresenter asks for the current one; with none registered, current() gives
 * null and the caller reports an invalid login result.
 */
public final class RegionResolverRegistry {

    /** Looks up the sign-in regions of one user. */
    public interface RegionResolver {
        RegionResult resolve(String email);
    }

    /** The regions found, or the error that stopped the look-up, in value. */
    public static final class RegionResult {
        private final Object value;
        private final boolean error;

        public RegionResult(Object value, boolean error) {
            this.value = value;
            this.error = error;
        }

        public Object getValue() {
            return value;
        }

        public boolean isError() {
            return error;
        }
    }

    private static volatile RegionResolver current;

    private RegionResolverRegistry() {
    }

    public static RegionResolver current() {
        return current;
    }

    public static void register(RegionResolver resolver) {
        current = resolver;
    }
}
