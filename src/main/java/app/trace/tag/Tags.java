/*
 * Shared constants holding one tag object per dotted key string, grouped into HTTP, peer,
 * sampling, span, component, error, database and message bus keys. The class of each constant
 * marks its kind: StringTag, NumberTag, ErrorTag or PeerTag.
 */
package app.trace.tag;

/**
 * Declared abstract, so it cannot be instantiated. Its members are static constants, created once
 * when the class initializes.
 */
public abstract class Tags {

    public static final StringTag HTTP_URL = new StringTag("http.url");
    public static final NumberTag HTTP_STATUS_CODE = new NumberTag("http.status_code");
    public static final StringTag HTTP_METHOD = new StringTag("http.method");

    /**
     * peer.ipv4 alone uses PeerTag, which is a NumberTag subtype, while peer.ipv6 is a plain
     * StringTag.
     */
    public static final PeerTag PEER_IPV4 = new PeerTag("peer.ipv4");
    public static final StringTag PEER_IPV6 = new StringTag("peer.ipv6");
    public static final StringTag PEER_SERVICE = new StringTag("peer.service");
    public static final StringTag PEER_HOSTNAME = new StringTag("peer.hostname");
    public static final NumberTag PEER_PORT = new NumberTag("peer.port");

    public static final NumberTag SAMPLING_PRIORITY = new NumberTag("sampling.priority");

    public static final StringTag SPAN_KIND = new StringTag("span.kind");

    public static final StringTag COMPONENT = new StringTag("component");
    public static final ErrorTag ERROR = new ErrorTag("error");

    public static final StringTag DB_TYPE = new StringTag("db.type");
    public static final StringTag DB_INSTANCE = new StringTag("db.instance");
    public static final StringTag DB_USER = new StringTag("db.user");
    public static final StringTag DB_STATEMENT = new StringTag("db.statement");

    public static final StringTag MESSAGE_BUS_DESTINATION = new StringTag("message_bus.destination");
}
