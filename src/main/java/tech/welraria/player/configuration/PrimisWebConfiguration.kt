/*
 * Bundles optional sub-configurations and decides whether the whole set counts as empty. Each
 * private helper treats a part as empty when it is null or its own isEmpty is true. isEmpty
 * combines the helpers, and it also requires the HTML element part to be empty, but only when
 * isInWebView is set. Because DebugLog and OverlappingDetection never report empty, isEmpty can be
 * true only when both of those are null.
 */
package tech.welraria.player.configuration

import tech.welraria.player.webview.models.InjectHtmlElement

data class PrimisWebConfiguration(
    val debugLog: DebugLog? = DebugLog(false),
    val imaAds: ImaAds? = ImaAds(""),
    val overlappingDetection: OverlappingDetection? = OverlappingDetection(5, true),
    val injectHtmlElement: InjectHtmlElement? = InjectHtmlElement("", "", "")
) {

    var isInWebView = false

    fun isEmpty(): Boolean {
        return if (isInWebView) {
            isAllNullOrEmpty() && isHtmlElementEmpty()
        } else {
            isAllNullOrEmpty()
        }
    }

    private fun isHtmlElementEmpty() = injectHtmlElement == null || injectHtmlElement.isEmpty()
    private fun isDebugLogEmpty() = debugLog == null || debugLog.isEmpty()
    private fun isImaAdsEmpty() = imaAds == null || imaAds.isEmpty()
    private fun isOverlappingDetectionEmpty() =
        overlappingDetection == null || overlappingDetection.isEmpty()

    private fun isAllNullOrEmpty() =
        isDebugLogEmpty() && isImaAdsEmpty() && isOverlappingDetectionEmpty()

    companion object {
        // Builds a new instance on every access, with the same values as the constructor defaults.
        val defaultObject
            get() = PrimisWebConfiguration(
                DebugLog(false),
                ImaAds(""),
                OverlappingDetection(5, true),
                InjectHtmlElement("", "", "")
            )
    }
}
