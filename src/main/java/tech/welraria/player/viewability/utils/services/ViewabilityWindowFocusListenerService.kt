/*
 * Forwards window focus changes seen by a view's tree to a callback, tagged as
 * WINDOW_FOCUS_LISTENER. getUtils lazily builds one focus listener that captures the callback.
 * registerListener adds it to the view's ViewTreeObserver, and unregisterListener removes it and
 * clears the field so a later getUtils rebuilds it.
 */
package tech.welraria.player.viewability.utils.services

import android.view.View
import android.view.ViewTreeObserver

import tech.welraria.player.utils.LoggerUtils
import tech.welraria.player.viewability.models.ViewabilityDO
import tech.welraria.player.viewability.utils.ViewabilityUtilsModule
import tech.welraria.player.viewability.utils.interfaces.ViewabilityUtilsInterface

class ViewabilityWindowFocusListenerService : ViewabilityUtilsInterface {

    private var playerState: ViewabilityDO? = null

    private var windowFocusChangeListener: ViewTreeObserver.OnWindowFocusChangeListener? = null

    override fun getUtils(updateUtilsData: ((ViewabilityDO?, ViewabilityUtilsModule.Type) -> Unit)?): ViewabilityUtilsInterface {

        // Repeat calls keep the listener, and with it the callback, from the first call.
        if (windowFocusChangeListener == null) {
            windowFocusChangeListener = ViewTreeObserver.OnWindowFocusChangeListener { hasFocus ->
                LoggerUtils.primisLog("addOnWindowFocusChangeListener(): hasFocus = $hasFocus")

                // Each focus change starts from the EMPTY preset and carries only the new hasFocus
                // value; a null preset yields null.
                playerState = ViewabilityDO.ViewabilityDOEnum.EMPTY.value?.copy(
                        hasFocus = hasFocus
                )

                updateUtilsData?.invoke(
                        playerState, ViewabilityUtilsModule.Type.WINDOW_FOCUS_LISTENER)
            }
        }

        return this
    }

    override fun registerListener(view: View) {
        view.viewTreeObserver.addOnWindowFocusChangeListener(windowFocusChangeListener)
    }

    override fun unregisterListener(view: View) {
        view.viewTreeObserver.removeOnWindowFocusChangeListener(windowFocusChangeListener)
        windowFocusChangeListener = null
    }
}
