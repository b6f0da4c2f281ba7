/*
 * Forwards its stored view and point to OverlappingDetectionService.checkOverlapping and returns
 * that Boolean as a suspending function object, ignoring the scope.
 */
package tech.welraria.player.viewability.state.services

import android.graphics.Point
import android.view.View
import kotlinx.coroutines.CoroutineScope

internal class OverlapCheck(
    private val service: OverlappingDetectionService,
    private val item: View,
    private val point: Point
) : suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean =
        service.checkOverlapping(item, point)
}
