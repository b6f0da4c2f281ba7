/*
 * Reports a view's attach and detach events to a callback, tagged as ATTACH_LISTENER. getUtils
 * lazily builds one listener that captures the callback. registerListener adds that listener to a
 * view, and unregisterListener removes it and clears the field. getUtils must therefore run first
 * for a listener to exist. Each event stores a copied ViewabilityDO in playerState before passing
 * it on.
 */
package tech.welraria.player.viewability.utils.services

import android.view.View

import tech.welraria.player.utils.LoggerUtils
import tech.welraria.player.viewability.models.ViewabilityDO
import tech.welraria.player.viewability.utils.ViewabilityUtilsModule
import tech.welraria.player.viewability.utils.interfaces.ViewabilityUtilsInterface

class ViewabilityAttachListenerService : ViewabilityUtilsInterface {

    private var playerState: ViewabilityDO? = null

    private var attachedStateListener: View.OnAttachStateChangeListener? = null

    override fun getUtils(updateUtilsData: ((ViewabilityDO?, ViewabilityUtilsModule.Type) -> Unit)?): ViewabilityUtilsInterface {

        // Only the first call builds a listener, so a later call's callback is ignored until
        // unregisterListener clears the field.
        if (attachedStateListener == null) {
            attachedStateListener = object : View.OnAttachStateChangeListener {
                override fun onViewDetachedFromWindow(v: View) {
                    LoggerUtils.primisLog("VIEW LISTENERS Detached from $v")

                    // Detach starts from the EMPTY preset with attached set to false; if that
                    // preset's value is null, null is passed on.
                    playerState = ViewabilityDO.ViewabilityDOEnum.EMPTY.value?.copy(attached = false)

                    updateUtilsData?.invoke(
                            playerState, ViewabilityUtilsModule.Type.ATTACH_LISTENER)
                }

                override fun onViewAttachedToWindow(v: View) {
                    LoggerUtils.primisLog("VIEW LISTENERS Attached to $v")

                    // Attach starts from the GO_UN_FLOW preset instead, with attached set to true.
                    playerState = ViewabilityDO.ViewabilityDOEnum.GO_UN_FLOW.value?.copy(
                            attached = true
                    )

                    updateUtilsData?.invoke(
                            playerState, ViewabilityUtilsModule.Type.ATTACH_LISTENER)
                }
            }
        }

        return this
    }

    override fun registerListener(view: View) {
        view.addOnAttachStateChangeListener(attachedStateListener)
    }

    override fun unregisterListener(view: View) {
        view.removeOnAttachStateChangeListener(attachedStateListener)
        // Clearing the field lets the next getUtils build a fresh listener around a new callback.
        attachedStateListener = null
    }
}
