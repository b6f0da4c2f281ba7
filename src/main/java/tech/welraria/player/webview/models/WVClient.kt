/*
 * Forwards WebView page-finished, URL-loading and render-process-gone callbacks to an optional
 * handler and logs render failures. Every navigation request is claimed by returning true, so the
 * WebView never loads it itself. After destruct clears the handler, callbacks still run but
 * forward nothing.
 */
package tech.welraria.player.webview.models

import android.webkit.RenderProcessGoneDetail
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import tech.welraria.player.extensions.removeFromParent
import tech.welraria.player.interfaces.Destructible
import tech.welraria.player.interfaces.WebViewClientInterface
import tech.welraria.player.utils.LoggerUtils

internal class WVClient(private var webViewClientInterface: WebViewClientInterface?): WebViewClient(), Destructible {
    override fun onRenderProcessGone(view: WebView, detail: RenderProcessGoneDetail): Boolean {
        // A render process killed to reclaim memory, rather than one that crashed, leaves a dead
        // view, so the view is detached and destroyed before the handler is told.
        if (!detail.didCrash()) {
            LoggerUtils.primisLog("System killed the WebView rendering process " + "to reclaim memory. Recreating...")
            view.removeFromParent()
            view.destroy()
        } else {
            LoggerUtils.primisLog("The WebView rendering process crashed!")
        }
        webViewClientInterface?.handleOnRenderProcessGone(detail.didCrash())
        // Returning true reports the loss as handled, so the app process is not killed along with
        // the renderer.
        return true
    }

    override fun onPageFinished(view: WebView, url: String) {
        webViewClientInterface?.handleOnPageFinished(url)
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        webViewClientInterface?.handleShouldOverrideUrlLoading(request)
        return true
    }

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        webViewClientInterface?.handleShouldOverrideUrlLoading(url)
        return true
    }

    override fun destruct() {
        webViewClientInterface = null
        LoggerUtils.primisLog("Destructed: $this")
    }
}
