/*
 * Recovers from a failed web-configuration fetch. It logs the failure, reports its message to the
 * layer's error listener and falls back to the default web configuration. Then, on the main
 * thread, it re-runs the layer's internal init if the player view is still attached to a window.
 */
package tech.welraria.player.viewManagers

import java.util.concurrent.CancellationException

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import tech.welraria.player.configuration.PrimisWebConfiguration
import tech.welraria.player.utils.LoggerUtils

internal class ConfigFetchExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val layer: PrimisPlayerConstructionLayer
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    /**
     * Handle error in coroutine
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        if (exception is CancellationException) {
            LoggerUtils.primisLog("Fetching config file from server failed: Coroutine cancelled, ${exception.message}")
        } else {
            LoggerUtils.primisLog("Error in config file fetching: ${exception.message}")
        }
        // A null exception message is passed on as an empty string.
        layer.pPErrorListener?.onError(exception.message ?: "")

        // The fallback is set before the init is launched, so internalInit runs with the default
        // configuration.
        layer.webConfig = PrimisWebConfiguration.defaultObject

        CoroutineScope(Dispatchers.Main).launch {
            if (layer.primisPlayer?.isAttachedToWindow == true) {
                layer.internalInit()
            }
        }
    }
}
