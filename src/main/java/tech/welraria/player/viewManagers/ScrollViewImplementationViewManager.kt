/*
 * Scroll-view variant of the scrolling view manager. After the base resize it sets the player's
 * height back to wrap content, and it judges whether leaving unflow is done from where the WebView
 * is attached.
 */
package tech.welraria.player.viewManagers

import android.view.ViewGroup
import android.widget.FrameLayout

import tech.welraria.player.PrimisPlayer
import tech.welraria.player.configuration.PrimisConfiguration
import tech.welraria.player.utils.LoggerUtils

internal class ScrollViewImplementationViewManager(
    player: PrimisPlayer,
    primisConfiguration: PrimisConfiguration
) : BaseScrollingViewImplementationViewManager(player, primisConfiguration) {


    override fun handleResize(height: Int) {
        super.handleResize(height)
        primisPlayer?.layoutParams?.let {
            it.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }

    /**
     * True when the WebView's parent is not a FrameLayout (a null parent included) or is the
     * player itself; it never actually returns null.
     */
    override fun shouldExitUnFlow(): Boolean? {
        return if (webView.parent !is FrameLayout) {
            LoggerUtils.primisLog("WebView parent is not FrameLayout - goUnFlow() completed")
            return true
        } else if (webView.parent == primisPlayer) {
            LoggerUtils.primisLog("WebView parent is PrimisPlayer - goUnFlow() completed")
            return true
        } else {
            false
        }
    }
}
