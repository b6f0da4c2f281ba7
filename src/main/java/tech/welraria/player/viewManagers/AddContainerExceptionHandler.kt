/*
 * Coroutine exception handler for the container-adding work: it logs the failure, with a separate
 * message for cancellation, then destroys the owning view manager.
 */
package tech.welraria.player.viewManagers

import java.util.concurrent.CancellationException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import tech.welraria.player.utils.LoggerUtils

internal class AddContainerExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val viewManager: WebViewImplementationViewManager,
): CoroutineExceptionHandler ,AbstractCoroutineContextElement(key) {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        if(exception is CancellationException){
            LoggerUtils.primisLog("addContainerToContentAsync failed: Coroutine cancelled, ${exception.message}")
        } else {
            LoggerUtils.primisLog("Error in addContainerToContentAsync: ${exception.message}")
        }
        // This runs after either branch, so every failure that reaches this handler, cancellation
        // included, destroys the view manager.
        viewManager.destruct()
    }
}
