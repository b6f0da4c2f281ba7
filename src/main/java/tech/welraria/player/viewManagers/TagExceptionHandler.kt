/*
 * Coroutine exception handler that only logs the message of a failure while getting the tag, with
 * separate wording for cancellations; it does not rethrow.
 */
package tech.welraria.player.viewManagers

import java.util.concurrent.CancellationException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import tech.welraria.player.utils.LoggerUtils

internal class TagExceptionHandler(key: CoroutineExceptionHandler.Key) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // On the JVM, kotlinx coroutine cancellations are
        // java.util.concurrent.CancellationException, so they take this branch.
        if (exception is CancellationException) {
            LoggerUtils.primisLog("Getting the tag failed: Coroutine cancelled, ${exception.message}")
        } else {
            LoggerUtils.primisLog("Error in getting the tag: ${exception.message}")
        }
    }
}
