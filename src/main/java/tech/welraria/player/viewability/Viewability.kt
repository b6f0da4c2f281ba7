/*
 * Tracks how much of a player view is on screen and whether it is covered, and reports changes
 * through a result callback. Listeners registered at construction feed updateUtilsData, which
 * updates the shared mutable playerState. Outside a RecyclerView it then recomputes visible
 * percentages in a coroutine; inside one it builds a report from item positions. A second
 * coroutine loop polls for overlapping views at a fixed interval and reports only when the overlap
 * or swipe flag changes. Percentage reports are debounced through reportTimer, and destruct stops
 * both coroutines and the timer, unregisters the listeners and clears playerState.
 */
package tech.welraria.player.viewability

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.HorizontalScrollView
import androidx.recyclerview.widget.RecyclerView
import java.lang.ref.WeakReference
import java.util.Timer
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import tech.welraria.player.configuration.PrimisWebConfiguration
import tech.welraria.player.interfaces.Destructible
import tech.welraria.player.utils.LoggerUtils
import tech.welraria.player.viewability.models.ViewabilityDO
import tech.welraria.player.viewability.network.ViewabilityNetworkModule
import tech.welraria.player.viewability.network.services.ViewabilityResultService
import tech.welraria.player.viewability.state.ViewabilityStateModule
import tech.welraria.player.viewability.utils.ViewabilityUtilsModule

/**
 * The recyclerView reference decides the mode for the whole lifetime. If it points to a live
 * RecyclerView at construction, the RecyclerView listener, state type and report path are used;
 * otherwise the scroll, attach and visibility ones are.
 */
class Viewability(
    val view: View,
    val webView: WebView,
    val context: Context,
    private val hierarchy: List<ViewGroup>,
    private val recyclerView: WeakReference<RecyclerView>? = null,
    private val webConfig: PrimisWebConfiguration?
) : Destructible {
    //region variables
    private var overlappingViewDetectionJob: Job? = null
    /**
     * At most one percentage job is kept: getViewabilityPCT cancels the previous one before
     * launching a new one.
     */
    private var viewabilityPCTJob: Job? = null
    private var friendlyViewIdsList: HashSet<Int>? = HashSet()

    @Volatile
    var playerState: ViewabilityDO? = ViewabilityDO.ViewabilityDOEnum.EMPTY.value
    /**
     * Must be assigned before the first report, because sendViewabilityResult reads it and an
     * unassigned lateinit property throws.
     */
    lateinit var resultCallback: ViewabilityResultService.ResultCallback
    private var isHorizontalScroll = false

    /**
     * A cancelled java.util.Timer cannot accept new tasks, so getViewabilityPCT replaces this
     * timer each time instead of reusing it.
     */
    internal var reportTimer: Timer = Timer()

    /**
     * Set false when overlap detection finds the player covered. A scroll start resets it to true,
     * and updateStatus skips recomputing while it is false outside a RecyclerView.
     */
    private var isPlayerVisible = true
    /**
     * Fixed at construction: a null reference and an already cleared one both give false.
     */
    private val isInRecyclerView = recyclerView?.get()?.let { true } ?: false

    /**
     * Runs before the module properties below, because Kotlin runs initializers and init blocks in
     * declaration order. It seeds the starting state with the current attach status, focus on and
     * not floating.
     */
    init {
        LoggerUtils.primisLog("webConfig: $webConfig")
        LoggerUtils.primisLog("Viewability init")
        playerState?.attached = view.isAttachedToWindow
        playerState?.hasFocus = true
        playerState?.isFloating = false
    }

    /**
     * Overlap detection is included only when the configuration enables it, plus exactly one of
     * RECYCLERVIEW or SCROLLVIEW depending on the mode.
     */
    private val viewabilityStateModule: ViewabilityStateModule = run {
        val list = arrayListOf<ViewabilityStateModule.Type>()
        if (webConfig?.overlappingDetection?.isEnabled == true) {
            list.add(ViewabilityStateModule.Type.OVERLAPPING_DETECTION)
        }
        if (isInRecyclerView) {
            list.add(ViewabilityStateModule.Type.RECYCLERVIEW)
        } else {
            list.add(ViewabilityStateModule.Type.SCROLLVIEW)
        }
        ViewabilityStateModule(list)
    }
    /**
     * Window focus is listened to in both modes; the other listener types match the registrations
     * made in setListeners.
     */
    private val viewabilityUtilsModule: ViewabilityUtilsModule = run {
        val list = arrayListOf(
            ViewabilityUtilsModule.Type.WINDOW_FOCUS_LISTENER
        )
        if (!isInRecyclerView) {
            list.addAll(
                arrayListOf(
                    ViewabilityUtilsModule.Type.ATTACH_LISTENER,
                    ViewabilityUtilsModule.Type.SCROLL_LISTENER,
                    ViewabilityUtilsModule.Type.VISIBILITY_CHANGE_LISTENER,
                )
            )
        } else {
            list.add(ViewabilityUtilsModule.Type.RECYCLERVIEW_SCROLL_LISTENER)
        }
        ViewabilityUtilsModule(list)
    }
    private val viewabilityNetworkModule: ViewabilityNetworkModule = run {
        val list = arrayListOf(
            ViewabilityNetworkModule.Type.RESULT
        )
        ViewabilityNetworkModule(list)
    }

    /**
     * Must stay after the module properties, since setListeners uses viewabilityUtilsModule, which
     * is not yet assigned if this runs earlier.
     */
    init {
        setListeners(view)
    }
    //endregion

    //region private functions
    private fun getDelayInMillis(): Int {
        // Falls back to 5000 ms when the configuration or its interval is absent.
        return webConfig?.overlappingDetection?.intervalInMillis ?: 5000
    }
    //endregion

    //region module wrappers
    fun addFriendlyViews(friendlyViewsList: HashSet<Int>?): Boolean {
        // A null list returns false and leaves the state unchanged. Otherwise the state is
        // replaced by a copy, and the result is false only when playerState itself is null.
        friendlyViewsList ?: return false
        playerState = playerState?.copy(friendlyViewsList = friendlyViewsList)
        return playerState?.friendlyViewsList != null
    }
    //endregion

    //region listeners
    private fun setListeners(view: View) {
        // Marks horizontal scrolling if any ancestor in the hierarchy is a HorizontalScrollView.
        hierarchy.forEach {
            if (it is HorizontalScrollView) {
                isHorizontalScroll = true
            }
        }
        viewabilityUtilsModule.adapter.registerUtil(
            ViewabilityUtilsModule.Type.WINDOW_FOCUS_LISTENER,
            view,
            UtilsDataCallback(this)
        )
        if (!isInRecyclerView) {
            viewabilityUtilsModule.adapter.registerUtil(
                ViewabilityUtilsModule.Type.SCROLL_LISTENER,
                view,
                UtilsDataCallback(this)
            )
            viewabilityUtilsModule.adapter.registerUtil(
                ViewabilityUtilsModule.Type.ATTACH_LISTENER,
                view,
                UtilsDataCallback(this)
            )
            // Registered on the web view rather than the player view, matching its handler, which
            // checks webView.isShown.
            viewabilityUtilsModule.adapter.registerUtil(
                ViewabilityUtilsModule.Type.VISIBILITY_CHANGE_LISTENER,
                webView,
                UtilsDataCallback(this)
            )
        } else {
            // Falls back to the GO_UN_FLOW template when no starting state exists, so the
            // RecyclerView report path has a state to fill.
            playerState = playerState ?: ViewabilityDO.ViewabilityDOEnum.GO_UN_FLOW.value
            recyclerView?.get()?.let {
                viewabilityUtilsModule.adapter.registerUtil(
                    ViewabilityUtilsModule.Type.RECYCLERVIEW_SCROLL_LISTENER,
                    it,
                    UtilsDataCallback(this)
                )
            }
        }
    }

    /**
     * Every listener callback lands here with its own partial ViewabilityDO and type. Only the
     * fields that listener owns are copied into playerState, followed by a recompute or a report.
     * A null payload is ignored.
     */
    internal fun updateUtilsData(
        viewabilityDO: ViewabilityDO?,
        type: ViewabilityUtilsModule.Type
    ) {
        viewabilityDO ?: return
        when (type) {
            ViewabilityUtilsModule.Type.ATTACH_LISTENER -> {
                playerState?.attached = viewabilityDO.attached
                // When detached, attached and in-view come from the PLAYER_IN_BACKGROUND template.
                // When attached and not floating, positions and in-view come from GO_UN_FLOW. A
                // floating player keeps its positions, and only the attached flag changes.
                if (playerState?.attached == false) {
                    ViewabilityDO.ViewabilityDOEnum.PLAYER_IN_BACKGROUND.value?.let {
                        playerState = playerState?.copy(
                            attached = it.attached,
                            isInView = it.isInView
                        )
                    }
                } else if (playerState?.isFloating == false) {
                    ViewabilityDO.ViewabilityDOEnum.GO_UN_FLOW.value?.let {
                        playerState = playerState?.copy(
                            verticalPos = it.verticalPos,
                            horizontalPos = it.horizontalPos,
                            isInView = it.isInView
                        )
                    }
                }
                getViewabilityPCT(view)
            }

            ViewabilityUtilsModule.Type.WINDOW_FOCUS_LISTENER -> {
                playerState?.hasFocus = viewabilityDO.hasFocus
                // Losing focus stops the overlap loop and regaining it restarts it; the guard in
                // enableOverlappingViewDetection keeps repeated focus gains from starting a second
                // loop.
                if (playerState?.hasFocus == false) {
                    disableOverlappingViewDetection()
                } else {
                    enableOverlappingViewDetection()
                }
                if (isInRecyclerView) {
                    sendRecyclerViewViewabilityReport()
                } else {
                    getViewabilityPCT(view)
                }
            }

            ViewabilityUtilsModule.Type.SCROLL_LISTENER -> {
                playerState?.isScrolling = viewabilityDO.isScrolling
                // Only the start of a scroll triggers a recompute. Visibility is assumed again so
                // the new measurement is not marked overlapped from an old check.
                if (playerState?.isScrolling == true) {
                    isPlayerVisible = true
                    getViewabilityPCT(view)
                }
            }

            ViewabilityUtilsModule.Type.RECYCLERVIEW_SCROLL_LISTENER -> {
                playerState?.isRecyclerViewScrolling = viewabilityDO.isScrolling
                // While the list is scrolling only the flag is stored, which also pauses the
                // overlap loop; the position is worked out once scrolling stops.
                if (viewabilityDO.isScrolling) return
                playerState?.let {
                    val indexInRecyclerView = it.indexInRecyclerView
                    playerState?.recyclerViewScrollDirection =
                        viewabilityDO.recyclerViewScrollDirection
                    if (indexInRecyclerView > -1) {
                        if (viewabilityDO.recyclerViewFirstVisibleIndex > -1 && viewabilityDO.recyclerViewLastVisibleIndex > -1) {
                            // Compares the player's item index with the visible range. Example:
                            // with visible items 3 to 7, index 9 gives above, index 1 gives below
                            // and index 5 gives inside. An index of -1 or an unknown range sends
                            // nothing.
                            val verticalPos: String =
                                if (indexInRecyclerView > viewabilityDO.recyclerViewLastVisibleIndex) {
                                    "above"
                                } else if (indexInRecyclerView < viewabilityDO.recyclerViewFirstVisibleIndex) {
                                    "below"
                                } else {
                                    "inside"
                                }
                            // Repeated stops in the same position category send nothing; a report
                            // goes out only when the category changes.
                            if (verticalPos == playerState?.verticalPos) return
                            playerState?.verticalPos = verticalPos
                            sendRecyclerViewViewabilityReport()
                        } else return
                    }
                }
            }

            ViewabilityUtilsModule.Type.VISIBILITY_CHANGE_LISTENER -> {
                // isShown is true only when the web view and all its ancestors are visible, so
                // hiding any parent also stops the overlap loop.
                if (webView.isShown) {
                    enableOverlappingViewDetection()
                } else {
                    disableOverlappingViewDetection()
                }
                playerState?.isInView = viewabilityDO.isInView
                getViewabilityPCT(view)
            }

            else -> {}
        }
    }


    fun enableOverlappingViewDetection() {
        // Returns early while a loop is running, so this method never starts a second concurrent
        // loop.
        if (overlappingViewDetectionJob?.isActive == true) return
        LoggerUtils.primisLog("Viewability - enableOverlappingViewDetection()")
        LoggerUtils.primisLog("playerState is: $playerState")

        val coroutineExceptionHandler =
            OverlappingDetectionExceptionHandler(CoroutineExceptionHandler)

        // Runs in its own scope with its own Job, so cancelling this loop leaves the percentage
        // job untouched.
        overlappingViewDetectionJob = CoroutineScope(
            Dispatchers.Default + Job()
        ).launch(
            coroutineExceptionHandler
        ) {
            do {
                if (!isActive) return@launch
                LoggerUtils.primisLog("overlap task: coroutine is active")

                // delay is cancellable, so cancelling during the wait ends the loop at once. The
                // first check happens one full interval after start.
                delay(getDelayInMillis().toLong())

                // Checks run only when both scroll flags are exactly false. While either flag is
                // true, or playerState is null, the iteration just waits again.
                if (playerState?.isRecyclerViewScrolling == false && playerState?.isScrolling == false) {
                    if (isInRecyclerView) {
                        recyclerView?.get()?.let { rv ->
                            viewabilityStateModule.adapter.getState(
                                ViewabilityStateModule.Type.OVERLAPPING_DETECTION,
                                rv,
                                playerState
                            )?.let { overlappingDetectionModel ->
                                isPlayerVisible =
                                    !overlappingDetectionModel.isOverlapped
                                val currentState = playerState
                                // Each swipe transition is reported once. Swiping away sets
                                // in-view to 0 and sends the detection result; swiping back sets
                                // it to 1 and sends the current state. Storing isSwiped then
                                // prevents repeats.
                                if (currentState != null && currentState.isSwiped != overlappingDetectionModel.isSwiped) {
                                    if (overlappingDetectionModel.isSwiped) {
                                        playerState?.isInView = 0
                                        sendViewabilityResult(overlappingDetectionModel)
                                    } else {
                                        playerState?.isInView = 1
                                        sendViewabilityResult(currentState)
                                    }
                                    playerState?.isSwiped = overlappingDetectionModel.isSwiped
                                }
                            }
                        }
                    } else {
                        viewabilityStateModule.adapter.getState(
                            ViewabilityStateModule.Type.OVERLAPPING_DETECTION,
                            webView,
                            playerState
                        )?.apply {
                            isPlayerVisible = !this.isOverlapped
                        }
                    }
                    // Sends only when the stored overlap flag differs from the latest check, so a
                    // steady state produces no reports.
                    playerState?.let {
                        if (it.isOverlapped != !isPlayerVisible) {
                            it.isOverlapped = !isPlayerVisible
                            sendViewabilityResult(it)
                        }
                    }
                }
            } while (isActive)
        }
    }

    /**
     * Inside a RecyclerView a report is built directly. Elsewhere a recompute runs only while the
     * player is not known to be covered.
     */
    fun updateStatus() {
        if (isInRecyclerView) {
            sendRecyclerViewViewabilityReport()
        } else if (isPlayerVisible) {
            getViewabilityPCT(view)
        }
    }

    /**
     * Cancels any running measurement first, so only the latest call can schedule a report.
     */
    private fun getViewabilityPCT(view: View) {
        if (viewabilityPCTJob?.isActive == true) {
            cancelViewabilityPCTJob()
        }

        val coroutineExceptionHandler =
            ViewabilityPCTExceptionHandler(CoroutineExceptionHandler)

        viewabilityPCTJob = CoroutineScope(
            Dispatchers.Default
        ).launch(
            coroutineExceptionHandler
        ) {
            // Measured from an empty template that carries only the attachment, overlap, focus and
            // web-view flags, so the position values come from the SCROLLVIEW state module and not
            // from the previous playerState.
            val newState: ViewabilityDO? = playerState?.let { ps ->
                viewabilityStateModule.adapter.getState(
                    ViewabilityStateModule.Type.SCROLLVIEW,
                    view,
                    ViewabilityDO.ViewabilityDOEnum.EMPTY.value?.copy(
                        attached = ps.attached,
                        isOverlapped = !isPlayerVisible,
                        hasFocus = ps.hasFocus,
                        isInWebView = ps.isInWebView
                    )
                )
            }
            // Without a result, the stored in-view flag and all three percentages fall back to
            // zero.
            playerState?.isInView = newState?.isInView ?: 0
            playerState?.horizontalPCT = newState?.horizontalPCT ?: 0.0
            playerState?.verticalPCT = newState?.verticalPCT ?: 0.0
            playerState?.totalPCT = newState?.totalPCT ?: 0.0
            newState?.let {
                it.attached = (playerState?.attached ?: false)
                // Debounces reports: each measurement cancels the pending report and schedules its
                // own 600 ms later. Example: measurements finishing at 0, 200 and 400 ms leave a
                // single report at about 1000 ms. The lock is shared with destruct, and isActive
                // keeps a cancelled job from scheduling.
                synchronized(this@Viewability) {
                    if (isActive) {
                        reportTimer.cancel()
                        reportTimer = Timer()
                        reportTimer.schedule(ViewabilityReportTask(this@Viewability, it), 600L)
                    }
                }
            }
        }
    }

    /**
     * Every report passes through here, handing resultCallback and the state to the network
     * module's RESULT type.
     */
    internal fun sendViewabilityResult(viewabilityDO: ViewabilityDO) {
        viewabilityNetworkModule.adapter.getNetworkAndSend(
            ViewabilityNetworkModule.Type.RESULT,
            resultCallback,
            viewabilityDO
        )
    }

    /**
     * Stops both coroutines, then unregisters the listener set that setListeners registered for
     * the current mode, and finally clears playerState.
     */
    override fun destruct() {
        disableViewabilityPCTJob()
        disableOverlappingViewDetection()
        friendlyViewIdsList?.clear()
        friendlyViewIdsList = null

        if (isInRecyclerView) {
            recyclerView?.get()?.let {
                viewabilityUtilsModule.adapter.unregisterUtils(
                    it,
                    ViewabilityUtilsModule.Type.RECYCLERVIEW_SCROLL_LISTENER
                )
            }
        } else {
            viewabilityUtilsModule.adapter.unregisterUtils(
                view,
                ViewabilityUtilsModule.Type.SCROLL_LISTENER
            )
            viewabilityUtilsModule.adapter.unregisterUtils(
                view,
                ViewabilityUtilsModule.Type.ATTACH_LISTENER
            )
            viewabilityUtilsModule.adapter.unregisterUtils(
                view,
                ViewabilityUtilsModule.Type.VISIBILITY_CHANGE_LISTENER
            )
        }
        viewabilityUtilsModule.adapter.unregisterUtils(
            view,
            ViewabilityUtilsModule.Type.WINDOW_FOCUS_LISTENER
        )
        playerState = null
        // Uses the same lock as the scheduling in getViewabilityPCT, so this cancel cannot
        // interleave with a measurement that is replacing the timer and scheduling on it.
        synchronized(this) { reportTimer.cancel() }

        LoggerUtils.primisLog("Destructed: $this")
    }

    /**
     * Cancels and clears only a running loop; the cleared reference lets the next enable start a
     * fresh loop.
     */
    private fun disableOverlappingViewDetection() {
        if (overlappingViewDetectionJob?.isActive == true) {
            LoggerUtils.primisLog("Viewability - disableOverlappingViewDetection()")
            overlappingViewDetectionJob?.cancel()
            overlappingViewDetectionJob = null
        }
    }

    /**
     * Read by sendRecyclerViewViewabilityReport, which copies it into each report and uses it to
     * end the first-time phase.
     */
    fun setIsAttachedToRecyclerView(isAttached: Boolean) {
        playerState?.attachedToRecyclerView = isAttached
    }

    /**
     * Builds a report from the RECYCLERVIEW state type and mirrors its values into playerState.
     * Nothing is sent when either the result or playerState is null.
     */
    fun sendRecyclerViewViewabilityReport() {
        var result = viewabilityStateModule.adapter.getState(
            ViewabilityStateModule.Type.RECYCLERVIEW,
            view,
            playerState
        )

        result?.attachedToRecyclerView = playerState?.attachedToRecyclerView ?: false

        // The first-time phase ends on the first report made while attached; this class only ever
        // clears the flag.
        if (playerState?.isFirstTimeInRecyclerView == true) {
            if (playerState?.attachedToRecyclerView == true) {
                playerState?.isFirstTimeInRecyclerView = false
            }
        }

        result?.let {
            // Without window focus the report always says not in view, whatever the positions.
            if (playerState?.hasFocus == false) {
                it.isInView = 0
            }
            // Until the player has been attached once, the vertical position is forced to above in
            // both the report and the stored state.
            if (playerState?.isFirstTimeInRecyclerView == true) {
                it.verticalPos = "above"
                playerState?.verticalPos = "above"
            }
            playerState?.let { pState ->
                pState.isInView = it.isInView
                pState.verticalPos = it.verticalPos
                pState.verticalPCT = it.verticalPCT
                pState.horizontalPos = it.horizontalPos
                pState.horizontalPCT = it.horizontalPCT
                pState.totalPCT = it.totalPCT
                pState.attached = it.attached
                sendViewabilityResult(it)
            }
        }
    }

    /**
     * Unlike cancelViewabilityPCTJob, this also drops the job reference.
     */
    private fun disableViewabilityPCTJob() {
        cancelViewabilityPCTJob()
        viewabilityPCTJob = null
    }

    /**
     * Public entry point that starts a measurement immediately, cancelling any that is running.
     */
    fun enableViewabilityPCTJob() {
        getViewabilityPCT(view)
    }

    /**
     * A cancelled job skips scheduling its report, but a report already scheduled on reportTimer
     * still fires.
     */
    fun cancelViewabilityPCTJob() {
        viewabilityPCTJob?.cancel()
    }


    //endregion

}
