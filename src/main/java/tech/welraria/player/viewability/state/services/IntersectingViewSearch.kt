/*
 * Finds the first non-player view in a sequence whose overlap check against a point succeeds, then
 * narrows a matching group down to an overlapping descendant. It runs as a suspending function
 * that takes a CoroutineScope. Each candidate's OverlapCheck is started with async in that scope
 * and awaited before the next one, so the checks run one after another. A newly found overlapping
 * view is stored in the service's shared overlappingView field and logged only when it changes, so
 * repeated searches that find the same view log nothing.
 */
package tech.welraria.player.viewability.state.services

import android.graphics.Point
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import tech.welraria.player.PrimisPlayer
import tech.welraria.player.utils.LoggerUtils

internal class IntersectingViewSearch(
    private val list: Sequence<View>?,
    private val serviceInstance: OverlappingDetectionService,
    private val pointPlayerView: Point
) : suspend (CoroutineScope) -> View? {

    /**
     * Returns null when the sequence is null or empty, when every checked child fails, or when a
     * matching group has neither a shown descendant nor a drawable self.
     */
    override suspend fun invoke(scope: CoroutineScope): View? {
        var intersectingChild: View? = null
        var index = 0
        if (list != null && list.count() != 0) {
            val iterator = list.iterator()
            while (iterator.hasNext()) {
                val child = iterator.next()
                // the index advances for every child, skipped players included
                val currentIndex = index++
                if (child is PrimisPlayer) {
                    continue
                }

                // Because the result is awaited at once, sequence order sets priority: the first
                // child whose check returns true wins, and the loop stops there.
                val result = scope.async(
                    block = OverlapCheck(
                        serviceInstance,
                        child,
                        pointPlayerView
                    )
                ).await()

                if (result) {
                    intersectingChild = child
                    break
                } else if (currentIndex == list.count() - 1) {
                    return null
                }
            }
        } else {
            return null
        }
        return if (intersectingChild == null) {
            null
        } else if (intersectingChild is ViewGroup) {
            // Children are reversed so that later children, which draw above earlier ones, are
            // tried first in the recursive search.
            val viewsList = intersectingChild.children.toList().reversed().asSequence()
            val intersectingView = serviceInstance.recursiveCheckForIntersecting(viewsList, pointPlayerView)
            // The group itself counts only when no descendant matched and it is drawn, meaning it
            // has alpha above 0, a background and is shown.
            if (intersectingView == null && intersectingChild.alpha > 0 && intersectingChild.background != null && intersectingChild.isShown) {
                if (serviceInstance.overlappingView != intersectingChild) {
                    serviceInstance.overlappingView = intersectingChild
                    withContext(
                        Dispatchers.Main,
                        LogOverlappingViewGroup(intersectingChild)
                    )
                }
                intersectingChild
            } else if (intersectingView != null && intersectingView.isShown) {
                intersectingView
            } else {
                null
            }
        } else {
            // Plain views are returned without the alpha, background and isShown checks that
            // groups must pass.
            if (serviceInstance.overlappingView != intersectingChild) {
                serviceInstance.overlappingView = intersectingChild
                LoggerUtils.primisLog("Overlapping View - $intersectingChild")
            }
            intersectingChild
        }
    }
}
