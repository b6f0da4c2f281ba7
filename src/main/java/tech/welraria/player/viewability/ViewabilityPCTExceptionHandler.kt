/*
 * Logs every failure of the viewability-percentage coroutine with one message and does not treat
 * cancellation separately; the exception's string form is added because its message can be null.
 */
package tech.welraria.player.viewability

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import tech.welraria.player.utils.LoggerUtils

internal class ViewabilityPCTExceptionHandler(
    key: CoroutineExceptionHandler.Key
): CoroutineExceptionHandler ,AbstractCoroutineContextElement(key) {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
       LoggerUtils.primisLog("Viewability - error in getViewabilityPCT(): message - ${exception.message}, exception - $exception")
    }
}
