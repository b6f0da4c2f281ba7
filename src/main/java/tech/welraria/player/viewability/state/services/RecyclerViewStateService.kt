/*
 * Turns the latest flags for a player inside a RecyclerView into one of the predefined
 * ViewabilityDO enum values. requestViewabilityState copies the incoming fields into private state
 * and then runs a fixed decision tree over them. A null argument keeps the values from the
 * previous call. verticalPos and scrollingDirection are lateinit, so a branch that reads them must
 * come after at least one non-null call. Otherwise Kotlin throws when the property is read.
 */
package tech.welraria.player.viewability.state.services

import android.view.View
import tech.welraria.player.utils.LoggerUtils
import tech.welraria.player.viewability.models.ViewabilityDO
import tech.welraria.player.viewability.state.interfaces.ViewabilityStateInterface

class RecyclerViewStateService() : ViewabilityStateInterface {
    private var attachedToRecyclerView: Boolean = false
    private var isPlayerVisible: Boolean = true
    private var isFloating: Boolean = false
    private var isSwiped: Boolean = false
    private lateinit var scrollingDirection: ViewabilityDO.RecyclerViewScrollDirection
    private lateinit var verticalPos: String

    /**
     * Swiping is checked before anything else. For example, isSwiped with isFloating gives
     * FLOATING_PLAYER_SWIPED_OUT whatever the overlap state.
     */
    private fun getRecyclerViewViewabilityReport(): ViewabilityDO? {
        LoggerUtils.primisLog("sending RecyclerView viewability report")
        return if (isSwiped && isFloating) {
            ViewabilityDO.ViewabilityDOEnum.FLOATING_PLAYER_SWIPED_OUT.value
        } else if (isSwiped && !isFloating) {
            ViewabilityDO.ViewabilityDOEnum.PLAYER_SWIPED_OUT.value
        } else if (isPlayerVisible) {
            // A visible player still attached to its RecyclerView reports GO_UN_FLOW without
            // looking at position or scroll.
            if (attachedToRecyclerView) {
                ViewabilityDO.ViewabilityDOEnum.GO_UN_FLOW.value
            } else {
                //player is mounted to a different origin view than the originated recyclerview
                if (verticalPos == "above") {
                    ViewabilityDO.ViewabilityDOEnum.GO_FLOW_ABOVE.value
                } else if (verticalPos == "below") {
                    ViewabilityDO.ViewabilityDOEnum.GO_FLOW_BELOW.value
                } else {
                    // do the fallback opertaion that is based on scrolling
                    if (scrollingDirection == ViewabilityDO.RecyclerViewScrollDirection.DOWN) {
                        ViewabilityDO.ViewabilityDOEnum.GO_FLOW_BELOW.value
                    } else {
                        ViewabilityDO.ViewabilityDOEnum.GO_FLOW_ABOVE.value
                    }
                }
            }
        } else {
            //player is not visible
            if (attachedToRecyclerView) {
                // Among hidden players, attachment wins; only detached players are split by
                // whether they float.
                ViewabilityDO.ViewabilityDOEnum.PLAYER_OVERLAPPED.value
            } else if (!isFloating) {
                ViewabilityDO.ViewabilityDOEnum.GO_FLOW.value
            } else {
                ViewabilityDO.ViewabilityDOEnum.FLOATING_PLAYER_OVERLAPPED.value
            }
        }
    }

    override fun requestViewabilityState(view: View, viewabilityDO: ViewabilityDO?): ViewabilityDO? {
        viewabilityDO?.let {
            attachedToRecyclerView = it.attachedToRecyclerView
            // Either an overlap or a swipe makes the player count as not visible.
            isPlayerVisible = !it.isOverlapped && !it.isSwiped
            isFloating = it.isFloating
            isSwiped = it.isSwiped
            verticalPos = it.verticalPos
            scrollingDirection = it.recyclerViewScrollDirection
        }

        return getRecyclerViewViewabilityReport()
    }

}
