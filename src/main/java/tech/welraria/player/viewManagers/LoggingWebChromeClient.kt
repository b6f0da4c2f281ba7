package tech.welraria.player.viewManagers

import android.webkit.ConsoleMessage
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebView

import tech.welraria.player.utils.LoggerUtils

/**
 * A web chrome client for handling various web-related events and interactions.
 */
class LoggingWebChromeClient internal constructor() : WebChromeClient() {

    /**
     * Called to report a JavaScript console message.
     */
    override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
        // Logging only; the super call keeps the default handling.
        consoleMessage?.message()?.let { LoggerUtils.primisLog("Console: $it") }
        return super.onConsoleMessage(consoleMessage)
    }

    /**
     * Called when JavaScript calls alert().
     */
    override fun onJsAlert(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
        message?.let { LoggerUtils.primisLog("JSAlert: $it") }
        // Null messages are not logged. The super result leaves the alert to the WebView's default
        // behaviour.
        return super.onJsAlert(view, url, message, result)
    }
}
