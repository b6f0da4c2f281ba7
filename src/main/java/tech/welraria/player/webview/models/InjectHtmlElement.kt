package tech.welraria.player.webview.models

internal data class InjectHtmlElement(
    var position: String,
    var elementId: String,
    var style: String
) {
    fun isEmpty(): Boolean = (position.isEmpty() || elementId.isEmpty())

}
