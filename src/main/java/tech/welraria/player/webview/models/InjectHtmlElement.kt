/*
 * Holds mutable element settings, and isEmpty checks only position and elementId, ignoring style.
 */
package tech.welraria.player.webview.models

data class InjectHtmlElement(
    var position: String,
    var elementId: String,
    var style: String
) {
    fun isEmpty(): Boolean = (position.isEmpty() || elementId.isEmpty())

}
