/*
 * Coroutine exception handler for overlapping-view detection that only logs, with one message for
 * a cancelled detection job and another for any other error.
 */
package tech.welraria.player.viewability

import java.util.concurrent.CancellationException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import tech.welraria.player.utils.LoggerUtils

internal class OverlappingDetectionExceptionHandler(
    key: CoroutineExceptionHandler.Key
): CoroutineExceptionHandler ,AbstractCoroutineContextElement(key) {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
       // On the JVM, coroutine cancellation throws java.util.concurrent.CancellationException, so
       // this check matches a cancelled job.
       if( exception is CancellationException ){
            LoggerUtils.primisLog("overlappingViewDetectionJob was cancelled and is not active: ${exception.message}")
       } else {
            LoggerUtils.primisLog("Error in overlappingDetection: ${exception.message}")
       }
    }
}
