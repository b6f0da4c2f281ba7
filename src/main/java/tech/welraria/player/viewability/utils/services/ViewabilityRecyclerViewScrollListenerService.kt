/*
 * Turns RecyclerView scroll callbacks into ViewabilityDO snapshots and sends them to the callback
 * with type RECYCLERVIEW_SCROLL_LISTENER. getUtils builds one OnScrollListener and captures the
 * callback given on that first call. registerListener attaches that listener, and
 * unregisterListener detaches it and clears it, so calls must run getUtils, then register, then
 * unregister. Each snapshot is a fresh copy of the EMPTY value that sets either the scroll
 * direction and visible range or only the scrolling flag.
 */
package tech.welraria.player.viewability.utils.services

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import tech.welraria.player.viewability.models.ViewabilityDO
import tech.welraria.player.viewability.utils.ViewabilityUtilsModule
import tech.welraria.player.viewability.utils.interfaces.ViewabilityUtilsInterface

class ViewabilityRecyclerViewScrollListenerService : ViewabilityUtilsInterface {

    /**
     * Each callback replaces this with a new copy rather than merging into it, so a direction
     * snapshot never carries the scrolling flag, and the reverse.
     */
    private var playerState: ViewabilityDO? = null

    private var onRecyclerViewScrollChangeListener: RecyclerView.OnScrollListener? = null

    private var isScrolling = false

    override fun getUtils(updateUtilsData: ((ViewabilityDO?, ViewabilityUtilsModule.Type) -> Unit)?): ViewabilityUtilsInterface {

        // A second getUtils call keeps the first listener and its first callback; a new callback
        // is only captured after unregisterListener nulls this field.
        if (onRecyclerViewScrollChangeListener == null) {
            onRecyclerViewScrollChangeListener = object :
                RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)

                    // Only a negative dy counts as UP: dy = -12 gives UP, while dy = 0 and dy = 8
                    // both give DOWN.
                    playerState = if (dy < 0) {
                        ViewabilityDO.ViewabilityDOEnum.EMPTY.value?.copy(
                                recyclerViewScrollDirection = ViewabilityDO.RecyclerViewScrollDirection.UP
                        )
                    } else {
                        ViewabilityDO.ViewabilityDOEnum.EMPTY.value?.copy(
                                recyclerViewScrollDirection = ViewabilityDO.RecyclerViewScrollDirection.DOWN
                        )
                    }

                    // The RecyclerView must use a LinearLayoutManager or a subclass of it for this
                    // cast to succeed.
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                    // When no item is visible, the layout manager reports RecyclerView.NO_POSITION
                    // (-1) for both indices.
                    playerState?.recyclerViewFirstVisibleIndex = layoutManager.findFirstVisibleItemPosition()
                    playerState?.recyclerViewLastVisibleIndex = layoutManager.findLastVisibleItemPosition()

                    updateUtilsData?.invoke(
                            playerState, ViewabilityUtilsModule.Type.RECYCLERVIEW_SCROLL_LISTENER)
                }

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Both dragging and settling count as scrolling; only the idle state clears
                    // the flag.
                    isScrolling = newState != RecyclerView.SCROLL_STATE_IDLE

                    playerState = ViewabilityDO.ViewabilityDOEnum.EMPTY.value?.copy(
                            isScrolling = isScrolling
                    )

                    updateUtilsData?.invoke(
                            playerState, ViewabilityUtilsModule.Type.RECYCLERVIEW_SCROLL_LISTENER)
                }
            }
        }

        return this
    }

    override fun registerListener(view: View) {
        // This does nothing if getUtils has not built the listener yet, and the cast requires the
        // view to be a RecyclerView.
        onRecyclerViewScrollChangeListener?.let{
            (view as RecyclerView).addOnScrollListener(it)
        }
    }
    override fun unregisterListener(view: View) {
        onRecyclerViewScrollChangeListener?.let{
            (view as RecyclerView).removeOnScrollListener(it)
        }

        onRecyclerViewScrollChangeListener = null
    }
}
