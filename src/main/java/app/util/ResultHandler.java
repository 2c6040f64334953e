/*
 * Callback contract that receives one result of the given payload type.
 */
package app.util;

public interface ResultHandler<Payload> {
   void accept(Payload result);
}
