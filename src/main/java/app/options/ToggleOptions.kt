/*
 * Holds two read-only display flags, header and footer, both false by default.
 */
package app.options

class ToggleOptions(showHeader: Boolean = false, showFooter: Boolean = false) {
    val showHeader: Boolean = showHeader
    val showFooter: Boolean = showFooter
}
