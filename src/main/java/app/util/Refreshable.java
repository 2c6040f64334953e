/*
 * Single-method callback contract invoked through refresh, with no arguments or result.
 */
package app.util;

public interface Refreshable {

   void refresh();
}
