/*
 * Places the video player over an HTML placeholder div inside the host app's own WebView and keeps
 * it aligned while the page scrolls or resizes. A native FrameLayout container is added to the
 * host WebView. The placeholder's page coordinates position the container, and a JavaScript scroll
 * listener reports new coordinates through the JS interface's mediator. Flow and un-flow calls
 * move the inherited webView between the player and the floating container. isInReactNative
 * switches to explicit layout() calls and re-reads the placeholder on resize, and onChangeTimer
 * debounces the viewability job that scrolling pauses.
 */
package tech.welraria.player.viewManagers

import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import tech.welraria.player.PrimisPlayer
import tech.welraria.player.PrimisScrollJSInterface
import tech.welraria.player.R
import tech.welraria.player.configuration.PrimisConfiguration
import tech.welraria.player.extensions.getHtmlElementById
import tech.welraria.player.extensions.injectDiv
import tech.welraria.player.extensions.removeFromParent
import tech.welraria.player.extensions.toFloatArray
import tech.welraria.player.extensions.toPx
import tech.welraria.player.extensions.updateHtmlElementHeight
import tech.welraria.player.utils.LoggerUtils
import tech.welraria.player.utils.StickyParams
import tech.welraria.player.webview.WVCommData
import tech.welraria.player.webview.models.HostAppHtmlElement

/**
 * Assumes the host page exposes, or can be given, a div with id primisPlayerSdkPlaceholder; every
 * placement and height update targets that id.
 */
internal class WebViewImplementationViewManager(player: PrimisPlayer, primisConfiguration: PrimisConfiguration) :
    BaseScrollingViewImplementationViewManager(player, primisConfiguration) {

    /**
     * Cleared by the first addScrollListenerToWebView call, so the mediator and the page scroll
     * listener are installed at most once per instance.
     */
    private var isFirstTime = true
    /**
     * Replaced on every scroll update, because a cancelled java.util.Timer cannot schedule new
     * tasks.
     */
    private var onChangeTimer: Timer = Timer()

    override fun internalInit() {
        // The container must be placed before super.internalInit runs. If placement fails (no
        // usable div, an empty injection config or zero width), the manager destructs itself
        // instead of continuing.
        CoroutineScope(Dispatchers.Main).launch(
            AddContainerExceptionHandler(
                CoroutineExceptionHandler.Key,
                this
            )
        ) {
            val hasAddedView = addContainerToContentAsync().await()
            if (!hasAddedView) {
                destruct()
                return@launch
            }
            super.internalInit()
        }
    }

    override fun handleResize(height: Int) {
        // While another view overlaps the player, resizes are dropped entirely, so neither the
        // container's visibility nor the div height changes.
        if (viewability?.playerState?.isOverlapped == true) {
            LoggerUtils.primisLog("Return from handleResize in WebViewImpl.")
            return
        }
        primisConfiguration?.hostAppWebView?.get()?.let { webView ->
            primisConfiguration?.playerContainer?.let { playerContainer ->
                playerContainer.visibility = View.VISIBLE
                // Writes the new height into the placeholder div, so the page reflows around the
                // player's space.
                updatePrimisPlayerDivHeight(webView, height)
                CoroutineScope(Dispatchers.Main).launch(
                    ResizeExceptionHandler(CoroutineExceptionHandler.Key)
                ) {
                    // In React Native the placeholder is read again and the container is
                    // repositioned. A placeholder that reports zero width is treated as not laid
                    // out yet, and the position is left as it was.
                    if (isInReactNative) {
                        (webView.getHtmlElementById("primisPlayerSdkPlaceholder") as HostAppHtmlElement).let { element ->
                            if (element.width.toPx().toInt() == 0) {
                                return@launch
                            }
                            setContainerPosition(element)
                        }
                    }
                }
            }
        }
    }

    override fun internalAddPlayer() {

        // A call made while the player is inactive returns without creating a container, so
        // playerContainer in the configuration stays unset.
        if (!isActive) {
            LoggerUtils.primisLog("internalAddPlayer was called when PrimisPlayer isn't active")
            return
        }

        // Nothing is added when the player or host WebView reference is gone, and
        // super.internalAddPlayer is then skipped too.
        primisPlayer?.let { player ->
            primisConfiguration?.hostAppWebView?.let { ref ->
                ref.get()?.let { webView ->
                    val playerContainer = FrameLayout(player.context).also {
                        it.layoutParams = FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT
                        )
                        it.id = R.id.primis_player_web_view_container_id
                        // Starts invisible; handleResize makes it visible once a height is known.
                        it.visibility = View.INVISIBLE
                    }

                    webView.addView(playerContainer)
                    // Stored on the shared configuration so that positioning, resizing and
                    // destruct all find the same container.
                    primisConfiguration?.playerContainer = playerContainer

                    super.internalAddPlayer()
                }
            }
        }
    }

    /**
     * Consumes the resize only when all four checks pass. The height must be positive. The
     * inherited webView must already have height, or be in React Native with zero height. The
     * height after toPx must be at least webView's height and at least the player's height; a null
     * player counts as 0.
     */
    override fun willConsumeResize(height: Int): Boolean = (height > 0) &&
            (webView.height > 0 || (isInReactNative && webView.height == 0)) &&
            (height.toPx() >= webView.height) &&
            (height.toPx() >= primisPlayer?.height ?: 0)

    private fun addContainerToContentAsync(): Deferred<Boolean> {
        return CoroutineScope(Dispatchers.Main).async()
        {
            // A missing configuration or a collected WebView reference ends placement with false,
            // and internalInit then destructs.
            val configuration = primisConfiguration ?: return@async false
            val hostWebView = configuration.hostAppWebView?.get() ?: return@async false
            val contentDiv = hostWebView.getHtmlElementById("primisPlayerSdkPlaceholder")
            as HostAppHtmlElement
            // An empty placeholder triggers injection. The div is created from injectHtmlElement's
            // position, elementId and style and is read back as a HostAppHtmlElement.
            val designatedHtmlElement = contentDiv.takeUnless { it.isEmpty() }
                ?: let {
                    LoggerUtils.primisLog("addPrimisPlayerContainerView: Content doesn't contain a designated div for Primis Player")
                    // Without an injection config the empty element is kept and rejected below
                    val injectHtmlElement = webConfig?.injectHtmlElement ?: return@let contentDiv
                    if (injectHtmlElement.isEmpty()) {
                        LoggerUtils.primisLog("addPrimisPlayerContainerView: No values for position or elementId - not adding a container view")
                        return@async false
                    }
                    hostWebView.injectDiv(
                        "primisPlayerSdkPlaceholder",
                        injectHtmlElement.position,
                        injectHtmlElement.elementId,
                        injectHtmlElement.style
                    ) as HostAppHtmlElement
                }

            // Catches both an element that was never found and an injected div that came back
            // empty.
            if (designatedHtmlElement.isEmpty()) {
                LoggerUtils.primisLog("addPrimisPlayerContainerView: htmlElement isEmpty - Could not add a container view")
                return@async false
            }

            // A zero-width element could not size the container, so placement fails instead of
            // showing a collapsed player.
            if (designatedHtmlElement.width.toPx().toInt() == 0) {
                LoggerUtils.primisLog("addPrimisPlayerContainerView: designatedHtmlElement has no width - Could not add a container view")
                return@async false
            }

            // The listener is registered before the first positioning. The initial position still
            // comes from the element read here, not from a scroll event.
            addScrollListenerToWebView("primisPlayerSdkPlaceholder")
            setContainerPosition(designatedHtmlElement)

            return@async true
        }
    }

    /**
     * Only the first call does anything. Later calls, including ones with a different elementId,
     * return immediately.
     */
    private fun addScrollListenerToWebView(elementId: String) {
        if (!isFirstTime) {
            return
        }
        isFirstTime = false

        val wvJSInterface = primisConfiguration?.hostAppWebViewJSInterface
        // Each message from the page pauses the viewability percentage job. The data is parsed as
        // comma-joined floats in the order top, left, width, height, and only the first two are
        // used to move the container.
        wvJSInterface?.mediator = object : PrimisScrollJSInterface.PrimisJSInterfaceMediator {
            override fun onReceivedFromJS(data: String) {
                viewability?.cancelViewabilityPCTJob()
                val bodyDOMRect = data.toFloatArray()
                updateContainerPosition(bodyDOMRect[0], bodyDOMRect[1])
            }
        }

        // Defines window.primisObj first, because the script below attaches bodyScrolled to it.
        // Both scripts are evaluated in this order on the same WebView.
        primisConfiguration?.hostAppWebView?.get()?.evaluateJavascript(
            "javascript: window.primisObj = function AndroidClass(){};", null
        )

        // Sums offsetTop and offsetLeft up the offsetParent chain, so the reported position is
        // relative to the document rather than the viewport. On every window scroll it sends
        // "top,left,width,height" to the object exposed as primisScrollJSInterface. If the marker
        // is missing, no listener is added.
        val script = """
                var marker = document.getElementById('$elementId');
                
                window.primisObj.bodyScrolled = function(value) {
                    primisScrollJSInterface.onChange(value);
                }
                
                function primisGetDocumentOffsetPosition(el) {
                        let top = 0, left = 0;
                        while (el !== null) {
                            top += el.offsetTop;
                            left += el.offsetLeft;
                            el = el.offsetParent;
                        }
                        console.log("top is:" + top);
                        console.log("left is:" + left);
                        return [top, left];
                }
                
                if (marker != null) { 
                    window.addEventListener('scroll', function(event) {
                        var rect = marker.getBoundingClientRect();
                        var pos = primisGetDocumentOffsetPosition(marker);
                        window.primisObj.bodyScrolled([pos[0], pos[1], rect.width, rect.height].join());
                    }, false);
                } else {
                    // We didn't find the element that the host-app provided
                    // returning an empty array
                    []
                }
            """.trimIndent()
        primisConfiguration?.hostAppWebView?.get()?.evaluateJavascript(
            """javascript:${script}""",
            null
        )
    }

    /**
     * Acts as a debounce. Each scroll event cancels the pending task, so the viewability job
     * restarts only after 400 ms without position updates. For example, events 100 ms apart keep
     * postponing it until scrolling stops.
     */
    private fun updateContainerPosition(top: Float, left: Float) {
        onChangeTimer.cancel()
        onChangeTimer = Timer()
        primisConfiguration?.let { configuration ->
            configuration.playerContainer?.let { playerContainer ->
                if (playerContainer.x != left.toPx() || playerContainer.y != top.toPx()) {
                    playerContainer.x = left.toPx()
                    playerContainer.y = top.toPx()
                }
                // Only an explicit false schedules the restart. A null playerState or an
                // overlapped player leaves the job paused.
                if (viewability?.playerState?.isOverlapped == false) {
                    onChangeTimer.schedule(object : TimerTask() {
                        // Runs on the Timer's background thread, not the main thread.
                        override fun run() {
                            viewability?.enableViewabilityPCTJob()
                            this.cancel()
                        }
                    }, 400)
                }
            }
        }
    }

    /**
     * Also called from handleResize and the configuration-change path, so it must work for
     * repeated calls with new element geometry.
     */
    fun setContainerPosition(designatedHtmlElement: HostAppHtmlElement) {
        primisPlayer?.let { player ->
            primisConfiguration?.playerContainer?.let { playerContainer ->
                val left = designatedHtmlElement.left.toPx()
                val top = designatedHtmlElement.top.toPx()
                val height = designatedHtmlElement.height.toPx().toInt()
                val width = designatedHtmlElement.width.toPx().toInt()
                playerContainer.x = left
                playerContainer.y = top
                playerContainer.requestLayout()
                // Outside React Native, the player is centered inside the container. This assumes
                // its layout params are FrameLayout.LayoutParams.
                if (!isInReactNative) {
                    (primisPlayer?.layoutParams as FrameLayout.LayoutParams).gravity =
                        Gravity.CENTER
                }
                // Only the width is set here. The height stays WRAP_CONTENT and follows the
                // player.
                playerContainer.layoutParams.width = width
                webView.requestLayout()
                // In React Native, normal layout passes are not relied on. After a post, the
                // container is laid out at the element's rectangle, then the player fills the
                // container from 0,0, and then the webView fills the player. Each size is taken
                // from the previous view's bounds, so this order matters.
                if (isInReactNative) {
                    player.post {
                        playerContainer.layout(
                            left.toInt(),
                            top.toInt(),
                            (left + width).toInt(),
                            (top + height).toInt()
                        )
                        playerContainer.requestLayout()
                        player.layout(
                            0,
                            0,
                            playerContainer.right - playerContainer.left,
                            playerContainer.bottom - playerContainer.top
                        )
                        player.requestLayout()
                        webView.layout(
                            0,
                            0,
                            player.right - player.left,
                            player.bottom - player.top
                        )
                        webView.requestLayout()
                        // Viewability is recomputed after the manual layout, so it sees the final
                        // bounds.
                        viewability?.updateStatus()
                    }
                }
            }
        }
    }

    private fun updatePrimisPlayerDivHeight(hostAppWebView: WebView?, height: Int) {
        LoggerUtils.primisLog("updatePrimisPlayerDivHeight")
        hostAppWebView?.updateHtmlElementHeight(
            "primisPlayerSdkPlaceholder", height
        )
    }

    /**
     * The timer is cancelled first so no debounced task fires during teardown. super.destruct is
     * reached only when both the container and the host WebView still exist.
     */
    override fun destruct() {
        onChangeTimer.cancel()
        primisConfiguration?.playerContainer?.let {
            primisConfiguration?.hostAppWebView?.get()?.let { hostAppWebView ->
                updatePrimisPlayerDivHeight(hostAppWebView, 0)
                hostAppWebView.post {
                    hostAppWebView.removeView(
                        hostAppWebView.findViewById<FrameLayout>(
                            R.id.primis_player_web_view_container_id
                        )
                    )
                }
                super.destruct()
            }
        }
    }

    override fun goFlow(params: WVCommData, completion: (() -> Unit)?) {
        // With no player, goFlow returns without calling completion.
        val player = primisPlayer ?: return

        // In this exit path, completion is still invoked, so callers waiting on it are released.
        if (shouldExitGoFlow()) {
            completion?.let {
                LoggerUtils.primisLog("Exiting goFlow(). calling completion")
                it.invoke()
            }
            return
        }

        LoggerUtils.primisLog("doGoFlow()")

        // The params are cast directly. A missing key or a value of a different type throws here.
        val flowWidth = params["flowWidth"] as Double
        val flowHeight = params["flowHeight"] as Double
        val hOffset = params["hOffset"] as Double
        val vOffset = params["vOffset"] as Double
        val hSticky = params["hSticky"] as String
        val vSticky = params["vSticky"] as String

        val isCloseBtn = params["isCloseBtn"] as Boolean
        val closeBtnPos = params["closeBtnPos"] as String

        val floatingPlayerLayoutParams = FrameLayout.LayoutParams(
            flowWidth.toInt().toPx(),
            flowHeight.toInt().toPx()
        )

        val closeButtonLayoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT
        )

        // Measured width of the floating container is needed for horizontal sticky placement.
        // Without a container, completion is invoked and the flow stops.
        val parentWidth = floatingPlayerContainer?.measuredWidth ?: run {
            LoggerUtils.primisLog("parentWidth is null, return from doGoFlow()")
            return completion?.invoke() ?: Unit
        }

        // The StickyParams parsers fill these arrays; they are later passed to layout() in left,
        // top, right, bottom order.
        val floatingPlayerPosition = intArrayOf(0, 0, 0, 0)
        val closeButtonPosition = intArrayOf(0, 0, 0, 0)

        // vertical position
        StickyParams.vSticky.parseVStickyParams(
            vSticky,
            vOffset,
            flowHeight,
            floatingPlayerLayoutParams,
            closeButtonLayoutParams,
            floatingPlayerPosition,
            closeButtonPosition,
            true,
            floatingPlayerContainer
        )

        // horizontal position
        StickyParams.hSticky.parseHStickyParams(
            hSticky,
            hOffset,
            flowWidth,
            parentWidth,
            floatingPlayerLayoutParams,
            floatingPlayerPosition,
            true,
            floatingPlayerContainer
        )

        // close button position in floatingPlayerContainer
        StickyParams.CloseButtonPosition.parseCloseButtonParams(
            closeBtnPos,
            closeButtonLayoutParams,
            closeButtonPosition,
            floatingPlayerPosition
        )


        ima?.isPrimisPlayerFloating = true
        // Outside React Native, copies the player's measured size into its layout params before
        // the webView is taken out of it.
        if (!isInReactNative) {
            primisPlayer?.layoutParams?.width = player.measuredWidth
            primisPlayer?.layoutParams?.height = player.measuredHeight
        }
        LoggerUtils.primisLog("Layout measured size: ${player.measuredWidth.toPx()} : ${player.measuredHeight.toPx()}")

        val doGoFlowOnMain = Runnable {
            // The move happens only if webView is not already in the floating container, so a
            // repeated goFlow only reapplies the status and completion steps.
            if (webView.parent != floatingPlayerContainer) {
                webView.removeFromParent()
                LoggerUtils.primisLog("Removed webview from ${webView.parent} when doGoFlow()")
                floatingPlayerContainer?.addView(webView, floatingPlayerLayoutParams)
                // The layout is posted so it runs after addView has attached the view, using the
                // precomputed sticky rectangle.
                webView.post {
                    webView.layout(
                        floatingPlayerPosition[0],
                        floatingPlayerPosition[1],
                        floatingPlayerPosition[2],
                        floatingPlayerPosition[3]
                    )
                    webView.requestLayout()
                }
                LoggerUtils.primisLog("Added WebView to ${floatingPlayerContainer} as floatingPlayerContainer when doGoFlow() at: x=${webView.x}, y=${webView.y}")

                // The close button is added only on the same call that moves the webView.
                if (isCloseBtn) {
                    floatingPlayerContainer?.let {
                        layoutFloatingPlayerCloseBtn(
                            it, closeButtonLayoutParams, closeButtonPosition
                        )
                    }
                }
            }

            // Overlap detection is enabled only once the status equals ready.
            if (status == ready) {
                viewability?.enableOverlappingViewDetection()
            }

            viewability?.playerState?.isFloating = true
            completion?.let {
                LoggerUtils.primisLog("doGoFlow() completed")
                it.invoke()
            }
        } // doGoFlowOnMain
        // All view changes are made on the main looper, regardless of the calling thread.
        // Completion is called from there, after isFloating is set.
        Handler(Looper.getMainLooper()).post(doGoFlowOnMain)
    }

    override fun handleUnFlow(completion: (() -> Unit)?): Boolean {
        // isInReactNative
        if (isInReactNative) {
            // Only the React Native path detaches webView here before it is added back to the
            // player.
            webView.removeFromParent()
        }
        val player = primisPlayer ?: return true

        player.addView(webView)
        // Lays webView out using the player's left, top, right and bottom values.
        webView.layout(player.left, player.top, player.right, player.bottom)
        LoggerUtils.primisLog("Added webview to PrimisPlayer when goUnFlow")

        if (status == ready) {
            viewability?.enableOverlappingViewDetection()
        }
        viewability?.updateStatus()

        // Returns true in all paths, including when the player is gone.
        return true
    }

    override fun shouldExitUnFlow(): Boolean {
        // A null parent also passes this check, so a detached webView counts as already un-flowed.
        if (webView.parent !is FrameLayout) {
            LoggerUtils.primisLog("WebView parent is not FrameLayout - goUnFlow() completed")
            return true
        }
        // In React Native, a webView already inside the player means there is nothing to undo.
        if (webView.parent == primisPlayer && isInReactNative) {
            LoggerUtils.primisLog("WebView parent is PrimisPlayer - goUnFlow() completed")
            return true
        }
        return false
    }

    override fun postOnConfigurationChange() {
        super.postOnConfigurationChange()
        // After the base handling, a main-thread RepositionContainerBlock is launched with the
        // host WebView, and it runs only while the weak reference still resolves.
        primisConfiguration?.hostAppWebView?.get()?.let {
            CoroutineScope(Dispatchers.Main).launch(
                block = RepositionContainerBlock(it, this)
            )
        }
    }
}
