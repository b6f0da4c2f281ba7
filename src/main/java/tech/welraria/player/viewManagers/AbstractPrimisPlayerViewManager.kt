/*
 * Declares, without implementing anything, the operations a player view manager must provide:
 * exchanging WVCommData messages with a web view, resizing, goFlow/goUnflow transitions, and
 * reacting to window focus, attachment and configuration changes. It holds no state and fixes no
 * call order, and it also inherits Destructible's members.
 */
package tech.welraria.player.viewManagers

import android.content.res.Configuration
import kotlinx.coroutines.Deferred
import tech.welraria.player.interfaces.Destructible
import tech.welraria.player.webview.WVCommData

abstract class AbstractPrimisPlayerViewManager : Destructible {
    abstract fun handleImaSdkMessage(value: WVCommData)
    abstract fun onWebViewResize(height: Int, completion: (() -> Unit)?)
    abstract fun onWebApiReady()
    /**
     * Overrides inherit this null completion default and, by Kotlin rules, cannot declare their
     * own.
     */
    abstract fun goUnflow(completion: (() -> Unit)? = null)
    abstract fun handleResize(height: Int)
    /**
     * The nullable Boolean gives callers a third outcome, null, distinct from true and false.
     */
    abstract fun handleUnFlow(completion: (() -> Unit)?): Boolean?
    abstract fun internalOnWindowFocusChanged(hasWindowFocus: Boolean)
    abstract fun willConsumeResize(height: Int): Boolean?
    abstract fun addFloatingPlayerContainer()
    abstract fun shouldExitGoFlow(): Boolean?
    abstract fun shouldRemoveWebViewFromParent(): Boolean?
    abstract fun layoutFloatingPlayerCloseButtonOnConfigChanged()
    abstract fun setPlayerWebViewSizeForTablet()
    abstract fun setWebViewInitialLayoutParam()
    abstract fun shouldExitUnFlow(): Boolean?
    abstract fun internalInit()
    abstract fun internalOnPlayerAttachedToWindow()
    abstract fun internalOnConfigurationChanged(newConfig: Configuration?)
    /**
     * Both the Deferred and its absence are possible, so callers must null-check before awaiting.
     */
    abstract fun sendApiEventAsync(value: WVCommData): Deferred<Boolean>?
    abstract fun internalAddPlayer()
    abstract fun internalRemovePlayer()
    abstract fun internalSetConfig()
    /**
     * When callers omit ver, it defaults to "2", and overrides keep that default.
     */
    abstract fun internalSetConsent(consentString: String, ver: String = "2")
    abstract fun sendToWebview(data: WVCommData)
    abstract fun goFlow(params: WVCommData, completion: (() -> Unit)? = null)
}
