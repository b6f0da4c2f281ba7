/*
 * WebView that forwards its visibility changes to at most one optional listener. The listener is
 * set or replaced by setOnVisibilityChangeListener and cleared on destruct, which also logs the
 * instance.
 */
package tech.welraria.player.webview.views

import android.content.Context
import android.view.View
import android.webkit.WebView
import tech.welraria.player.interfaces.Destructible
import tech.welraria.player.utils.LoggerUtils

class PrimisWebView(context: Context) : WebView(context), Destructible {

    interface OnVisibilityChangeListener {
        fun onVisibilityChanged(changedView: View, visibility: Int)
    }

    private var onVisibilityChangeListener: OnVisibilityChangeListener? = null

    fun setOnVisibilityChangeListener(listener: OnVisibilityChangeListener?) {
        onVisibilityChangeListener = listener
    }

    fun removeOnVisibilityChangeListener() {
        onVisibilityChangeListener = null
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        // Super runs first, so WebView's own handling is done before the listener hears of the
        // change.
        super.onVisibilityChanged(changedView, visibility)
        onVisibilityChangeListener?.onVisibilityChanged(changedView, visibility)
    }

    override fun destruct() {
        removeOnVisibilityChangeListener()
        // After destruct, visibility changes still reach super but no longer reach any listener.
        LoggerUtils.primisLog("Destructed: $this")
    }
}
