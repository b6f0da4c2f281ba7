/*
 * Holds a float rectangle built from a four-float array or as the all-zero value that isEmpty
 * detects.
 */
package tech.welraria.player.webview.models

internal data class HostAppHtmlElement(
    val left: Float,
    val top: Float,
    val width: Float,
    val height: Float
) {
    /**
     * Reads indices 0 to 3 in order, so fewer than four entries throw and any extras are ignored.
     */
    private constructor(floatArray: FloatArray) : this(floatArray[0], floatArray[1], floatArray[2], floatArray[3])

    private constructor() : this(0f, 0f, 0f, 0f)

    fun isEmpty(): Boolean = (left == 0f && top == 0f && width == 0f && height == 0f)

    companion object {
        fun emptyElement(): HostAppHtmlElement  = HostAppHtmlElement()
        fun fromFloatArray(floatArray: FloatArray): HostAppHtmlElement = HostAppHtmlElement(floatArray)
    }
}
