/*
 * Declares an empty abstract base type with only a public no-argument constructor.
 */
package notification;

public abstract class FilterType {
   public FilterType() {
   }
}
