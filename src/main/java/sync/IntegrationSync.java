package sync;

public class IntegrationSync extends SyncItemBase {
    public IntegrationSync(int i, int i2) {
        super(i, buildKey(i2));
    }

    /**
     * Keyed by the integration id only, for example 7 gives "Integration::7".
     */
    public static String buildKey(int i) {
        return "Integration::" + i;
    }
}
