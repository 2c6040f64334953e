package payload;

import java.util.Map;

/**
 * The team settings that other parts read after TeamInfoManager posts event 700: the network
 * round-trip threshold and the team's custom colors.
 */
public interface IntPayload {

    /**
     * Round-trip time in milliseconds above which the network counts as slow; 0 when unset.
     */
    int getRttThreshold();

    /**
     * Color codes by key, such as "#1E88E5".
     */
    Map getCustomColors();

    default int getValue() {
        return getRttThreshold();
    }

    default Map getValues() {
        return getCustomColors();
    }
}
