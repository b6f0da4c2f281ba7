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

    override suspend fun invoke(scope: CoroutineScope): View? {
        var interactingView: View? = null
        var index = 0
        if (list != null && list.count() != 0) {
            val iterator = list.iterator()
            while (iterator.hasNext()) {
                val it = iterator.next()
                // the index advances for every child, skipped players included
                val currentIndex = index++
                if (it is PrimisPlayer) {
                    continue
                }

                val result = scope.async(
                    block = OverlapCheck(
                        serviceInstance,
                        it,
                        pointPlayerView
                    )
                ).await()

                if (result) {
                    interactingView = it
                    break
                } else if (currentIndex == list.count() - 1) {
                    return null
                }
            }
        } else {
            return null
        }
        return if (interactingView == null) {
            null
        } else if (interactingView is ViewGroup) {
            val viewsList = interactingView.children.toList().reversed().asSequence()
            val intersectingView = serviceInstance.recursiveCheckForIntersecting(viewsList, pointPlayerView)
            if (intersectingView == null && interactingView.alpha > 0 && interactingView.background != null && interactingView.isShown) {
                if (serviceInstance.overlappingView != interactingView) {
                    serviceInstance.overlappingView = interactingView
                    withContext(
                        Dispatchers.Main,
                        LogOverlappingViewGroup(interactingView)
                    )
                }
                interactingView
            } else if (intersectingView != null && intersectingView.isShown) {
                intersectingView
            } else {
                null
            }
        } else {
            if (serviceInstance.overlappingView != interactingView) {
                serviceInstance.overlappingView = interactingView
                LoggerUtils.primisLog("Overlapping View - $interactingView")
            }
            interactingView
        }
    }
}
