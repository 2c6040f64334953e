package http;

import java.util.Map;

/**
 * A HeaderProcessor allows the host app to inject or modify request headers.
 */
public interface HeaderProcessor {

    /**
     * Called to allow the host app to inject/modify headers
     *
     * @param headers name/value pairs that will be added to the request as headers
     */
    void process(Map headers);
}
