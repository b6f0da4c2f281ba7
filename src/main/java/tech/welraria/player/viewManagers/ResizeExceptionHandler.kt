/*
 * Logs failures of the resize coroutine, with a separate message for cancellation; unlike the
 * container-adding handler, it only logs and takes no further action.
 */
package tech.welraria.player.viewManagers

import java.util.concurrent.CancellationException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import tech.welraria.player.utils.LoggerUtils

/**
 * Passing the handler key to the base element makes this object the exception-handler entry of any
 * coroutine context it is added to.
 */
internal class ResizeExceptionHandler(
    key: CoroutineExceptionHandler.Key
): CoroutineExceptionHandler ,AbstractCoroutineContextElement(key) {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
       if(exception is CancellationException){
           LoggerUtils.primisLog("handleResize failed: Coroutine cancelled, ${exception.message}")
       } else {
           LoggerUtils.primisLog("Error in handleResize: ${exception.message}")
       }
    }
}
