/*
 * Leaf sync item keyed "Integration::" plus the numeric integration key. JobSyncEvent keeps it in
 * a map apart from its other items.
 */
package sync;

public class IntegrationSync extends SyncItemBase {
    public IntegrationSync(int state, int integrationKey) {
        super(state, buildKey(integrationKey));
    }

    public static String buildKey(int integrationKey) {
        return "Integration::" + integrationKey;
    }
}
