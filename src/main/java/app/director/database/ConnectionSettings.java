/*
 * Holds one set of connection values as a mutable bean, filled either field by field through
 * setters or all at once through the long constructor. getEntryList turns the raw comma-separated
 * entries string into an array, gated by listEnabled, and getId hands back the host value as the
 * row's key.
 */
package app.director.database;

public class ConnectionSettings {

    private String host;

    private String user;

    private int port;

    private String path;

    /**
     * Raw comma-separated text, kept as given; getEntryList is the only shown code that splits it.
     */
    private String entries;

    /**
     * Decides whether getEntryList returns an array at all, whatever entries holds.
     */
    private boolean listEnabled;

    private boolean enabled;

    private int retryCount;


    private String protocol;


    private long timeoutMillis;

    private int maxSize;

    public ConnectionSettings() {
    }

    /**
     * Arguments arrive in a different order from the field declarations (protocol third, port
     * eighth), so positional callers must follow this signature.
     */
    public ConnectionSettings(String host, String user, String protocol, String path, long timeoutMillis, boolean enabled,
            int retryCount, int port, boolean listEnabled, String entries, int maxSize) {
        this.host = host;
        this.user = user;
        this.protocol = protocol;
        this.path = path;
        this.timeoutMillis = timeoutMillis;
        this.enabled = enabled;
        this.retryCount = retryCount;
        this.port = port;
        this.listEnabled = listEnabled;
        this.entries = entries;
        this.maxSize = maxSize;
    }


    public long getTimeoutMillis() {
        return this.timeoutMillis;
    }

    public String getPath() {
        return this.path;
    }

    public String getHost() {
        return this.host;
    }

    public String getUser() {
        return this.user;
    }

    public int getPort() {
        return this.port;
    }

    public String getEntries() {
        return this.entries;
    }

    /** Comma-separated entries, or null when the list is disabled. */
    public String[] getEntryList(){
        // Splits on bare commas with no trimming and uses String.split's rule of dropping trailing
        // empty pieces: "a, b,," gives ["a", " b"], "a,,b" gives ["a", "", "b"], and a null or
        // empty string gives an empty array.
        return listEnabled ? entries==null || entries.length()==0 ? new String[0] : entries.split(",") : null;
    }

    public boolean isListEnabled() {
        return this.listEnabled;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public int getRetryCount() {
        return this.retryCount;
    }

    public String getProtocol() {
        return this.protocol;
    }



    public int getMaxSize() {
        return this.maxSize;
    }

    public void setTimeoutMillis(long timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public void setEntries(String entries) {
        this.entries = entries;
    }

    public void setListEnabled(boolean listEnabled) {
        this.listEnabled = listEnabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }



    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }

    /** The role id (the JOB_ROLE row's key, kept as the host). */
    public String getId() {
        // Reads the same field as getHost, so setHost also changes the id.
        return host;
    }
}
