/*
 * Reports scrolling anywhere in a view's tree as ViewabilityDO snapshots with type
 * SCROLL_LISTENER. It debounces the events: each scroll event sends isScrolling = true and
 * restarts a 200 ms timer, and when that timer fires it sends isScrolling = false. getUtils
 * creates the listener once, registerListener adds it to the view's ViewTreeObserver, and
 * unregisterListener removes it, clears it and cancels any pending timer. The "stopped" report
 * runs on the Timer's background thread.
 */
package tech.welraria.player.viewability.utils.services

import android.view.View
import android.view.ViewTreeObserver

import java.util.Timer
import java.util.TimerTask

import tech.welraria.player.viewability.models.ViewabilityDO
import tech.welraria.player.viewability.utils.ViewabilityUtilsModule
import tech.welraria.player.viewability.utils.interfaces.ViewabilityUtilsInterface

class ViewabilityScrollChangeListenerService : ViewabilityUtilsInterface {

    private var playerState: ViewabilityDO? = null

    private var onScrollChangedListener: ViewTreeObserver.OnScrollChangedListener? = null

    /**
     * A cancelled Timer cannot schedule tasks again, so each scroll event replaces this with a new
     * Timer instead of reusing it.
     */
    private var scrollTimer = Timer()

    private var isScrolling = false

    override fun getUtils(updateUtilsData: ((ViewabilityDO?, ViewabilityUtilsModule.Type) -> Unit)?): ViewabilityUtilsInterface {

        if (onScrollChangedListener == null) {
            onScrollChangedListener = ViewTreeObserver.OnScrollChangedListener {
                isScrolling = true
                playerState = ViewabilityDO.ViewabilityDOEnum.EMPTY.value?.copy(isScrolling = isScrolling)

                updateUtilsData?.invoke(
                        playerState, ViewabilityUtilsModule.Type.SCROLL_LISTENER)

                // Restart the timer so scrolling is reported as stopped 200 ms after the last scroll event
                scrollTimer.cancel()
                // With events at 0, 120 and 250 ms, this sends three "true" reports and only one
                // "false" report, at about 450 ms, because each event cancels the timer set by the
                // event before it.
                val timer = Timer().also { scrollTimer = it }

                timer.schedule(object : TimerTask() {
                    override fun run() {
                        isScrolling = false
                        playerState = ViewabilityDO.ViewabilityDOEnum.EMPTY.value?.copy(
                                isScrolling = isScrolling
                        )

                        updateUtilsData?.invoke(
                                playerState, ViewabilityUtilsModule.Type.SCROLL_LISTENER)

                        // Cancelling after its single task has run lets the timer's thread end.
                        timer.cancel()
                    }
                }, 200)
            }
        }

        return this
    }

    override fun registerListener(view: View) {
        view.viewTreeObserver.addOnScrollChangedListener(onScrollChangedListener)
    }

    override fun unregisterListener(view: View) {
        view.viewTreeObserver.removeOnScrollChangedListener(onScrollChangedListener)
        // Clearing the listener lets the next getUtils call build a new listener with a new
        // callback.
        onScrollChangedListener = null
        scrollTimer.cancel()
    }
}
