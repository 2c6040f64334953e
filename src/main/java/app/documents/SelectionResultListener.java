/*
 * Receives a select screen's chosen values together with the callback id the screen was created
 * with, so one listener can serve several requests.
 */
package app.documents;

import java.util.Set;

public interface SelectionResultListener {
    void onSelectionResult(Set values, Object callbackId);
}
