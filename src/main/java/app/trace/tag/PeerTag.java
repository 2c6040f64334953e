/*
 * NumberTag subtype; in Tags it is used only for the peer.ipv4 key.
 */
package app.trace.tag;

public class PeerTag extends NumberTag {

    public PeerTag(String key) {
        super(key);
    }
}
