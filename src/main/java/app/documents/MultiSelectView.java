/*
 * Marker view type for the multi-select screen; it adds nothing to SelectView.
 */
package app.documents;

interface MultiSelectView extends SelectView {
}
