/*
 * Contract that turns a string into an integer result.
 */
package app.net;

public interface CodeParser {
    int parse(String str);
}
