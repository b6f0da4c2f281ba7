/*
 * Writes the given view to the log through LoggerUtils.primisLog whenever it is invoked, whatever
 * coroutine scope is passed.
 */
package tech.welraria.player.viewability.state.services

import android.view.View
import kotlinx.coroutines.CoroutineScope
import tech.welraria.player.utils.LoggerUtils

internal class LogOverlappingViewGroup(
    private val item: View
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        LoggerUtils.primisLog("Overlapping ViewGroup - ${item}")
    }
}
