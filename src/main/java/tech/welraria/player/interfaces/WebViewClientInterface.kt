/*
 * Declares four Unit-returning methods under three names, each taking one argument.
 */
package tech.welraria.player.interfaces

import android.webkit.WebResourceRequest

// Callbacks forwarded from the player's WebViewClient.
interface WebViewClientInterface {
    fun handleOnPageFinished(url: String?)
    fun handleOnRenderProcessGone(didCrash: Boolean)
    /**
     * Overloaded with the next declaration, so any implementer must define both.
     */
    fun handleShouldOverrideUrlLoading(url: String?)
    fun handleShouldOverrideUrlLoading(request: WebResourceRequest?)
}
