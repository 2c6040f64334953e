/*
 * BaseTag subtype with no behavior of its own; PeerTag extends it.
 */
package app.trace.tag;

public class NumberTag extends BaseTag {

    public NumberTag(String key) {
        super(key);
    }
}
