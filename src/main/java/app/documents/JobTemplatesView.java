/*
 * Marker view type for the template list; it adds nothing to SelectView.
 */
package app.documents;

interface JobTemplatesView extends SelectView {
}
