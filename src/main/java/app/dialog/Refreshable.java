/*
 * Single-method contract: callers invoke onRefresh, with no arguments and no result.
 */
package app.dialog;

public interface Refreshable {

    void onRefresh();
}
