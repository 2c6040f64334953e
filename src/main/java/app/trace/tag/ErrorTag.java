/*
 * BaseTag subtype with no behavior of its own, used for the error key.
 */
package app.trace.tag;

public class ErrorTag extends BaseTag {

    public ErrorTag(String key) {
        super(key);
    }
}
