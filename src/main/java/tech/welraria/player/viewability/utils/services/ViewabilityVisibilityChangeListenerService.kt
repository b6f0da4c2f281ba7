/*
 * Forwards visibility changes of a PrimisWebView to the callback as ViewabilityDO snapshots with
 * type VISIBILITY_CHANGE_LISTENER. getUtils builds the listener once and captures the callback
 * given on that call. registerListener installs the listener on the web view, and
 * unregisterListener removes it and clears it, so the next getUtils call can capture a new
 * callback.
 */
package tech.welraria.player.viewability.utils.services

import android.view.View

import tech.welraria.player.extensions.intValue
import tech.welraria.player.viewability.models.ViewabilityDO
import tech.welraria.player.viewability.utils.ViewabilityUtilsModule
import tech.welraria.player.viewability.utils.interfaces.ViewabilityUtilsInterface
import tech.welraria.player.webview.views.PrimisWebView

class ViewabilityVisibilityChangeListenerService : ViewabilityUtilsInterface {

    private var onVisibilityChangeListener: PrimisWebView.OnVisibilityChangeListener? = null

    override fun getUtils(
        updateUtilsData: ((ViewabilityDO?, ViewabilityUtilsModule.Type) -> Unit)?
    ): ViewabilityUtilsInterface {

        if (onVisibilityChangeListener == null) {
            onVisibilityChangeListener = object : PrimisWebView.OnVisibilityChangeListener {
                override fun onVisibilityChanged(changedView: View, visibility: Int) {
                    // The snapshot uses changedView.isShown, not the visibility argument. It is
                    // therefore false whenever any ancestor is hidden, even if the view itself is
                    // visible, and intValue converts that result for isInView.
                    val playerState = ViewabilityDO.ViewabilityDOEnum.EMPTY.value?.copy(
                        isInView = changedView.isShown.intValue
                    )

                    updateUtilsData?.invoke(
                        playerState, ViewabilityUtilsModule.Type.VISIBILITY_CHANGE_LISTENER)
                }
            }
        }

        return this
    }

    override fun registerListener(view: View) {
        (view as PrimisWebView).setOnVisibilityChangeListener(onVisibilityChangeListener)
    }

    override fun unregisterListener(view: View) {
        (view as? PrimisWebView)?.removeOnVisibilityChangeListener()
        onVisibilityChangeListener = null
    }
}
