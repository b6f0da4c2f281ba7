/*
 * Moves the player's WebView between the inline PrimisPlayer frame and a floating container placed
 * beside the first ScrollView or WebView in the view hierarchy. goFlow reads size, offset, sticky
 * and close-button values from WVCommData and has StickyParams fill layout params and coordinate
 * arrays. It then fixes the inline player's size and, on the main looper, moves the WebView into
 * floatingPlayerContainer, marks viewability as floating and calls the completion. handleUnFlow
 * puts the WebView back into the player. In React Native mode, each move is followed by an
 * explicit layout() call with computed bounds.
 */
package tech.welraria.player.viewManagers

import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ScrollView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import tech.welraria.player.PrimisPlayer
import tech.welraria.player.configuration.PrimisConfiguration
import tech.welraria.player.extensions.removeFromParent
import tech.welraria.player.extensions.toPx
import tech.welraria.player.utils.LoggerUtils
import tech.welraria.player.utils.StickyParams
import tech.welraria.player.viewability.models.ViewabilityDO
import tech.welraria.player.webview.WVCommData

internal open class BaseScrollingViewImplementationViewManager(player: PrimisPlayer,
                                                      primisConfiguration: PrimisConfiguration) :
    PrimisPlayerBaseUILayer(player, primisConfiguration) {

    override fun onWebApiReady() {
        super.onWebApiReady()
        // When there is no playerState yet, the GO_UN_FLOW value itself becomes the state; when
        // GO_UN_FLOW has no value, nothing changes.
        ViewabilityDO.ViewabilityDOEnum.GO_UN_FLOW.value?.let { params ->
            viewability?.playerState = viewability?.playerState?.let {
                // change playerState to the same positioning params as GO_UNFLOW does
                // in order to keep the position on later background-foreground/window focus transitions
                it.copy(verticalPos = params.verticalPos, horizontalPos = params.horizontalPos)
            } ?: params
        }
    }

    /**
     * Returns false only when the WebView's parent is a FrameLayout and is the player itself; a
     * null parent fails the first check, so a detached WebView also ends goFlow.
     */
    override fun shouldExitGoFlow(): Boolean {
        if (webView.parent !is FrameLayout) {
            LoggerUtils.primisLog("WebView parent is not FrameLayout - doGoFlow() completed")
            return true
        }
        if (webView.parent != primisPlayer) {
            LoggerUtils.primisLog("WebView parent different from PrimisPlayer - doGoFlow() completed")
            return true
        }
        return false
    }

    /**
     * Acts only when the player is narrower than the WebView, for example a 600 px player with a
     * 900 px WebView, and then shrinks the WebView to 600 on the main thread.
     */
    override fun layoutFloatingPlayerCloseButtonOnConfigChanged() {
        primisPlayer?.let {
            if (it.width < this.webView.width) {
                Handler(Looper.getMainLooper()).post {
                    maxPlayerWidth = it.width
                    webView.layoutParams.width = maxPlayerWidth
                    webView.requestLayout()
                    if (floatingPlayerCloseBtnConstructed && floatingPlayerCloseBtn.isShown) {
                        // keep the close button aligned with the side it is attached to
                        val leftMargin = (floatingPlayerCloseBtn.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0
                        // A positive left margin means the button is attached on the left, so its
                        // left edge follows the WebView; otherwise its right edge does.
                        if (leftMargin > 0) {
                            this.floatingPlayerCloseBtn.left = this.webView.left
                        } else {
                            this.floatingPlayerCloseBtn.right = this.webView.right
                        }
                    }
                }
            }
        }
    }

    /**
     * Stores the smaller of the player width and the screen height in pixels, for example 1200 and
     * 800 give 800; nothing is resized here.
     */
    override fun setPlayerWebViewSizeForTablet() {
        primisPlayer?.let {
            val playerWidth: Int = if (it.width < it.context.resources.displayMetrics.heightPixels) {
                it.width
            } else {
                it.context.resources.displayMetrics.heightPixels
            }
            maxPlayerWidth = playerWidth
        }
    }

    /**
     * Android's addView throws if the WebView still has a parent, so the WebView must be detached
     * before this runs; the result is true even when there is no player.
     */
    override fun handleUnFlow(completion: (() -> Unit)?): Boolean? {
        primisPlayer?.let {
            it.addView(webView)
            // React Native needs explicit bounds, so the WebView is laid out to fill the player.
            if (isInReactNative) webView.layout(0, 0, it.width, it.height)
            LoggerUtils.primisLog("Added webview to PrimisPlayer when goUnFlow")
            // Overlap detection is turned back on only when status equals ready, but the status
            // update runs either way.
            if (status == ready) {
                viewability?.enableOverlappingViewDetection() // enable after we are back to inline player position
            }
            viewability?.updateStatus()
        }
        return true
    }

    override fun setWebViewInitialLayoutParam() {
        webView.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    override fun goFlow(params: WVCommData, completion: (() -> Unit)?) {
        primisPlayer?.also { it ->
            if (shouldExitGoFlow()) {
                completion?.also {
                    LoggerUtils.primisLog("Exiting goFlow(). calling completion")
                    it()
                }
                return
            }
            
            LoggerUtils.primisLog("doGoFlow()")
            
            // Each cast throws if its key is missing or has another type, so numbers must arrive
            // as Double.
            val flowWidth = params["flowWidth"] as Double
            val flowHeight = params["flowHeight"] as Double
            val hOffset = params["hOffset"] as Double
            val vOffset = params["vOffset"] as Double
            val hSticky = params["hSticky"] as String
            val vSticky = params["vSticky"] as String
            val isCloseBtn = params["isCloseBtn"] as Boolean
            val closeBtnPos = params["closeBtnPos"] as String
            
            // Sizes are truncated to Int before toPx, so 320.9 becomes 320.
            val playerParams = FrameLayout.LayoutParams(flowWidth.toInt().toPx(), flowHeight.toInt().toPx())
            val closeBtnParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            
            // This is null when there is no floating container, for example after
            // addFloatingPlayerContainer found no scrolling view.
            val parentWidth = floatingPlayerContainer?.measuredWidth
            if (parentWidth == null) {
                LoggerUtils.primisLog("parentWidth is null, return from doGoFlow()")
                // Calls the completion, if any, and then returns.
                return completion?.invoke() ?: Unit
            }

            // Each array holds left, top, right and bottom, as the later webView.layout call reads
            // them.
            val floatingPlayerPositionArray = intArrayOf(0, 0, 0, 0)
            val closeButtonPositionArray = intArrayOf(0, 0, 0, 0)
            StickyParams.vSticky.parseVStickyParams(
                vSticky, vOffset, flowHeight, playerParams,
                closeBtnParams, floatingPlayerPositionArray, closeButtonPositionArray,
                shouldLayout = isInReactNative, referenceView = floatingPlayerContainer
            )
            StickyParams.hSticky.parseHStickyParams(
                hSticky, hOffset, flowWidth, parentWidth, playerParams,
                floatingPlayerPositionArray, shouldLayout = isInReactNative, referenceView = floatingPlayerContainer
            )
            // This call runs after the vertical and horizontal parsing because it reads the
            // floating player position they fill.
            StickyParams.CloseButtonPosition.parseCloseButtonParams(
                closeBtnPos, closeBtnParams, closeButtonPositionArray, floatingPlayerPositionArray
            )


            ima?.isPrimisPlayerFloating = true

            // When not in React Native, the inline player keeps its measured width and height
            // instead of resizing to whatever remains inside it.
            if (!this.isInReactNative) {
                // pin the inline player to its current measured size
                primisPlayer?.layoutParams?.apply {
                    width = it.measuredWidth
                }
                primisPlayer?.layoutParams?.apply {
                    height = it.measuredHeight
                }
            }
            LoggerUtils.primisLog("Layout measured size: ${it.measuredWidth.toPx()} : ${it.measuredHeight.toPx()}")
            // Everything below runs later on the main thread, so goFlow returns before the move
            // and the completion happen.
            Handler(Looper.getMainLooper()).post {
                // When the WebView is already floating, it is not moved again, but the viewability
                // updates and the completion still run.
                if (webView.parent != floatingPlayerContainer) {
                    webView.removeFromParent()
                    LoggerUtils.primisLog("Removed webview from ${webView.parent} when doGoFlow()")

                    floatingPlayerContainer?.addView(webView, playerParams)
                    if (isInReactNative) {
                        // The layout is deferred with post so that the coordinates are applied
                        // after addView has been handled.
                        webView.post {
                            webView.layout(
                                floatingPlayerPositionArray[0],
                                floatingPlayerPositionArray[1],
                                floatingPlayerPositionArray[2],
                                floatingPlayerPositionArray[3]
                            )
                            webView.requestLayout()
                        }
                    }
                    LoggerUtils.primisLog(
                        "Added WebView to $floatingPlayerContainer as" +
                            " floatingPlayerContainer when doGoFlow() at: x=${webView.x}, y=${webView.y}"
                    )
                    if (isCloseBtn) {
                        floatingPlayerContainer?.also {
                            layoutFloatingPlayerCloseBtn(it, closeBtnParams, closeButtonPositionArray)
                        }
                    }
                }
                if (status == ready) {
                    viewability?.enableOverlappingViewDetection() // enable after we are back from goFlow
                }
                // Marks the stored state as floating, so that later state handling sees the player
                // as floating.
                viewability?.playerState?.isFloating = true
                if (completion != null) {
                    LoggerUtils.primisLog("doGoFlow() completed")
                    completion()
                }
            }
        }
    }

    /**
     * Removal is needed whenever the WebView is not a direct child of the player, including when
     * its parent is null.
     */
    override fun shouldRemoveWebViewFromParent(): Boolean? = webView.parent != primisPlayer

    /**
     * The floating container is added to the parent of the first scrolling view; if no such view
     * exists, the container is dropped, which makes goFlow return early.
     */
    override fun addFloatingPlayerContainer() {
        floatingPlayerContainer?.also { floatingContainer ->
            try {
                // attach the floating container next to the first scrolling view in the hierarchy
                val scrollingView = hierarchy.firstOrNull {
                    it is ScrollView || it is WebView
                }
                if (scrollingView == null) {
                    floatingPlayerContainer = null
                    return
                }
                (scrollingView.parent as? ViewGroup)?.let { scrollingParent ->
                    var container: ViewGroup = scrollingParent
                    try {
                        // When the scrolling view sits inside a SwipeRefreshLayout, the container
                        // goes one level higher, next to that layout.
                        if (container is SwipeRefreshLayout) container = container.parent as ViewGroup
                        container.addView(floatingContainer)
                    } catch (e: NoClassDefFoundError) {
                        // SwipeRefreshLayout may be missing at runtime
                        container.addView(floatingContainer)
                    }
                    if (isInReactNative) {
                        // In React Native, the container is sized to its parent's bounds, for
                        // example left 0 and right 1080 give a width of 1080.
                        floatingContainer.layout(0, 0, container.right - container.left, container.bottom - container.top)
                    }
                }
            } catch (e: UninitializedPropertyAccessException) {
                // A lateinit property read above was not yet set, so no floating container is
                // used.
                floatingPlayerContainer = null
            }
        }
    }
    
    /**
     * The player is added only when it is active, and only into the configured playerContainer;
     * without a container, just a message is logged.
     */
    override fun internalAddPlayer() {
        super.internalAddPlayer()
        if (!isActive) {
            LoggerUtils.primisLog("add was called when PrimisPlayer isn't active")
            return
        }
        primisPlayer?.also { player ->
            primisConfiguration?.playerContainer?.also { container ->
                container.addView(player)
                
                // React Native needs explicit bounds, so the player is laid out to fill its
                // container.
                if (isInReactNative) player.layout(0, 0, container.width, container.height)
            } ?: LoggerUtils.primisLog(
                "add() was called but playerContainer is null. " +
                "Pass a ViewGroup to setConfig() method with the \"primisPlayerContainer\" key"
            )
        }
    }
}
