/*
 * Hosts the player's web view inside the host view and manages its layout, floating-mode exit,
 * message routing and teardown, building on the construction layer's shared state (webView,
 * destructibleList, isActive, floating container and close button). The init block creates the
 * consent helper and the web view and registers both in destructibleList. Attaching to a window
 * then sizes the player and starts internalInit once. Later callbacks resize or re-anchor views,
 * mostly inside posted main-thread blocks. destruct() clears isActive first, so every guarded
 * entry point becomes a no-op, then tears down each registered destructible.
 */
package tech.welraria.player.viewManagers

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.widget.FrameLayout
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import tech.welraria.player.PrimisPlayer
import tech.welraria.player.R
import tech.welraria.player.configuration.PrimisConfiguration
import tech.welraria.player.consent.Consent
import tech.welraria.player.extensions.removeFromParent
import tech.welraria.player.extensions.toPx
import tech.welraria.player.ima.IMAWrapper
import tech.welraria.player.interfaces.Destructible
import tech.welraria.player.utils.LoggerUtils.logFunctionDetails
import tech.welraria.player.utils.LoggerUtils.primisLog
import tech.welraria.player.utils.PrimisUtils
import tech.welraria.player.viewability.models.Hierarchy
import tech.welraria.player.webview.WVCommData
import tech.welraria.player.webview.views.PrimisWebView

/**
 * Subclasses steer resizing and unflow through the open hooks near the end; their defaults return
 * null or do nothing, so the base behaviour runs unchanged.
 */
internal abstract class PrimisPlayerBaseUILayer(
    primisPlayer: PrimisPlayer?,
    primisConfiguration: PrimisConfiguration?
) : PrimisPlayerConstructionLayer(primisPlayer, primisConfiguration) {

    /**
     * Created lazily by the first IMA message in handleImaSdkMessage, and cleared by either
     * destruct() or IMAWrapperCallback.destruct().
     */
    internal var ima: IMAWrapper? = null

    private var hierarchyCollector: Hierarchy? = Hierarchy()

    //region init ----------------------------------------------------------------------------------
    init {
        // With no player, nothing here runs: isActive stays unset and webView is never assigned.
        primisPlayer?.let {
            primisConfiguration?.let { pc -> destructibleList?.add(pc) }

            // Consent sends its messages through sendToWebview, which drops them until status
            // equals ready and a mediator exists.
            consent = Consent(it.context, primisConfiguration) { msg -> sendToWebview(msg) }.also { c -> destructibleList?.add(c) }
            try {
                // isActive is set before the web view is built so that destruct() in the catch
                // passes its isActive guard and tears down what was already registered.
                isActive = true
                val contextApplication = primisPlayer.context.applicationContext
                webView = PrimisWebView(contextApplication).also { wv ->
                    wv.isVerticalScrollBarEnabled = false
                    destructibleList?.add(wv)
                }
            } catch (e: Exception) {
                // Any exception while building the web view is treated as a device without
                // WebView, and the layer is destructed so later calls return early.
                primisLog("No WebView found on the device")
                destruct()
            }

        }
    }
    //endregion init -------------------------------------------------------------------------------

    //region Overridden Functions ----------------------------------------------------------------------------------
    override fun internalOnPlayerAttachedToWindow() {
        if(isActive.not()) return primisLog("internalOnPlayerAttachedToWindow was called when PrimisPlayer isn't active")
        primisLog("onAttachedToWindow(): PrimisPlayer attached to View")

        // webviewConstructed guards against repeating this setup when the view is detached and
        // attached again.
        if (primisPlayer != null && webviewConstructed.not()) {
            primisPlayer?.layoutParams?.width = FrameLayout.LayoutParams.MATCH_PARENT
            primisPlayer?.layoutParams?.height = FrameLayout.LayoutParams.MATCH_PARENT
            // hierarchy is captured only here, which is why destruct() tolerates it being
            // uninitialized.
            hierarchy = Hierarchy.getViewHierarchy(primisPlayer!!)
            setFloatingPlayerContainer()

            primisLog("onAttachedToWindow() - parent: ${floatingPlayerContainer?.parent}, floatingPlayerContainer: $floatingPlayerContainer")
            // internalInit runs only when a web configuration is already present at attach time.
            if (webConfig != null) internalInit()
        }
    }

    override fun internalAddPlayer() = logFunctionDetails(javaClass)

    override fun internalRemovePlayer() {
        if(isActive.not()) return primisLog("remove was called when PrimisPlayer isn't active")

        logFunctionDetails(javaClass)
        primisPlayer?.removeFromParent()
    }

    override fun internalOnConfigurationChanged(newConfig: Configuration?) {
        if(isActive.not()) return primisLog("internalOnConfigurationChanged was called when PrimisPlayer isn't active")

        logFunctionDetails(javaClass)
        primisPlayer?.let { primisPlayer ->
            newConfig?.let { configuration ->
                primisPlayer.layoutParams?.height = primisPlayer.measuredHeight
                // Clamps the width to the new screen width in pixels; for example, maxPlayerWidth
                // 1200 with screenWidthDp 360 at density 2 becomes 720.
                if(maxPlayerWidth > configuration.screenWidthDp.toPx()) maxPlayerWidth = configuration.screenWidthDp.toPx()
                if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    if (webView.width >= maxPlayerWidth) webView.layoutParams?.width = maxPlayerWidth
                    if (webView.parent == primisPlayer) if (webView.layoutParams is FrameLayout.LayoutParams) (webView.layoutParams as FrameLayout.LayoutParams).gravity = Gravity.CENTER
                }
            }

            // Posted so the close-button position is computed from web view bounds after the new
            // configuration has been laid out.
            webView.post {
                postOnConfigurationChange()
                if (floatingPlayerCloseBtnConstructed && floatingPlayerCloseBtn.isShown) {
                    // A positive right margin anchors the button to the web view's right edge;
                    // right 720, button width 48 and margin 16 give x = 656. Otherwise it is
                    // offset from the left edge by the left margin.
                    if ((floatingPlayerCloseBtn.layoutParams as FrameLayout.LayoutParams).rightMargin > 0)
                        floatingPlayerCloseBtn.x = (webView.right - floatingPlayerCloseBtn.width - (floatingPlayerCloseBtn.layoutParams as FrameLayout.LayoutParams).rightMargin).toFloat()
                    else floatingPlayerCloseBtn.x = (webView.left + (floatingPlayerCloseBtn.layoutParams as FrameLayout.LayoutParams).leftMargin).toFloat()
                    floatingPlayerCloseBtn.requestLayout()
                }

                // tablets layout
                if (primisPlayer.context.resources.getBoolean(R.bool.isTablet)) layoutFloatingPlayerCloseButtonOnConfigChanged()
            }
        }
    }

    /**
     * Set the height of the webView on the current state, based on the height send in the Call.
     *
     * @param height - Integer. Height of the WebView, in dp
     * @param completion - optional callback, invoked once the resize has been handled or skipped
     */
    override fun onWebViewResize(height: Int, completion: (() -> Unit)?) {
        // With a null player the completion is never invoked; while floating, it is invoked at
        // once without resizing.
        primisPlayer?.let { player ->
            if (viewability?.playerState?.isFloating == true) return completion?.invoke() ?: Unit

            val h = height.toPx()

            primisLog("webView.height != height.toPx() = ${webView.height != h}")
            primisLog("webView.height = ${webView.height}")
            primisLog("height.toPx() = $h")

            // Resizes only when willConsumeResize is true; any other result completes immediately.
            if (willConsumeResize(height) == true) {
                // Sets the new height, lets the subclass hook react, then requests layout, all
                // inside one posted block before completion runs.
                webView.post {
                    webView.layoutParams.height = h
                    handleResize(height)
                    webView.requestLayout()
                    primisLog("onWebViewResize() - post - webview width: ${webView.width}, height: $h, webview height: ${webView.height}, primis: ${player.height}")
                    completion?.invoke()
                }
            } else completion?.invoke()
        }
    }

    /**
     * Compares in pixels: 200 dp at density 2 is 400 px, so a web view already 400 px high gives
     * false. A zero height on either side also gives false, which skips resizes before the first
     * layout.
     */
    override fun willConsumeResize(height: Int): Boolean? = (height > 0 && webView.height > 0 && height.toPx() != webView.height)

    /**
     * Returns the player from floating mode to its original layout.
     */
    override fun goUnflow(completion: (() -> Unit)?) {
        // As in onWebViewResize, a null player means the completion is never called.
        primisPlayer?.let { player ->
            if (shouldExitUnFlow() == true) completion?.let { primisLog("Exiting goUnflow(). calling completion"); it.invoke() }
            else {
                primisLog("goUnflow()")
                Handler(Looper.getMainLooper()).post {
                    primisPlayer?.let { pl ->
                        pl.layoutParams?.width = if (maxPlayerWidth > 0) maxPlayerWidth else ViewGroup.LayoutParams.MATCH_PARENT
                        pl.layoutParams?.height = if (player.measuredHeight > 0) player.measuredHeight else ViewGroup.LayoutParams.WRAP_CONTENT
                    }
                    if (isInReactNative.not()) (player.layoutParams as FrameLayout.LayoutParams).gravity = Gravity.CENTER

                    // Default hook returns null, so the base class never detaches the web view
                    // here.
                    if (shouldRemoveWebViewFromParent() == true) {
                        primisLog("Removing webview from ${webView.parent} when goUnFlow()")
                        webView.removeFromParent()
                    }

                    if (floatingPlayerCloseBtnConstructed) floatingPlayerCloseBtn.removeFromParent()

                    // The second post runs after the removals above, so the parent check sees the
                    // web view's state after any detaching.
                    Handler(Looper.getMainLooper()).post {
                        if (webView.parent != primisPlayer) {
                            webView.layoutParams = FrameLayout.LayoutParams(maxPlayerWidth, FrameLayout.LayoutParams.MATCH_PARENT)
                            (webView.layoutParams as FrameLayout.LayoutParams).gravity = Gravity.CENTER

                            // A false result stops here, leaving isFloating true and the
                            // completion uncalled; the default null continues.
                            if (handleUnFlow(completion) == false) return@post
                        }

                        viewability?.playerState?.isFloating = false
                        completion?.let { c ->
                            primisLog("goUnFlow() completed")
                            c.invoke()
                        }
                    }

                    // This runs before the inner posted block, so the IMA side is told the player
                    // is not floating before unflow finishes.
                    ima?.isPrimisPlayerFloating = false
                }
            }
        }
    }

    override fun sendToWebview(data: WVCommData) {
        // Messages sent before the player is ready, or after destruct nulls the mediator, are
        // dropped silently.
        if (status == ready && wvCommunicationMediator != null) wvCommunicationMediator?.sendToWebview(data)
    }

    /**
     * Returns null when no dispatcher exists, including after destruct().
     */
    override fun sendApiEventAsync(value: WVCommData): Deferred<Boolean>? = playerEventBackgroundDispatcher?.dispatch(value)

    override fun handleImaSdkMessage(value: WVCommData) {
        // Without the IMA SDK, the web view gets a report instead and no wrapper is created.
        if (PrimisUtils.isImaSdkInstalled().not()) {
            return sendToWebview(WVCommData.noIMAInstalledReport)
        }

        if (ima == null) {
            // Built once with the web view and registered so destruct() tears it down.
            ima = IMAWrapper(webView.context, webView, IMAWrapperCallback()).also { 
                destructibleList?.add(it) 
            }
        }

        ima?.handlePlayerCommand(value)
    }

    override fun destruct() {
        // Repeated calls only log, because isActive is already false.
        if (isActive.not()) return primisLog("Already was destructed")

        primisLog("Destructing: $this")

        isActive = false

        try {
            hierarchy.clear()
        } catch (_: UninitializedPropertyAccessException) {
        }

        // Every registered destructible is destructed in list order, then the list is emptied so
        // none is destructed twice.
        destructibleList?.forEach { it.apply { primisLog("Destructing: $this");destruct() } }

        destructibleList?.clear()

        viewability = null

        wvCommunicationMediator = null

        consent = null

        playerEventBackgroundDispatcher = null

        hierarchyCollector = null

        primisConfiguration = null

        ima = null

        // View removal runs on the main thread, so primisPlayer stays non-null until this block
        // executes.
        Handler(Looper.getMainLooper()).post {
            primisPlayer?.removeAllViews()
            floatingPlayerContainer?.removeAllViews()
            floatingPlayerContainer?.removeFromParent()
            floatingPlayerContainer = null
            webviewConstructed = false
            try {
                // Throwing UninitializedPropertyAccessException.
                webView.destroy()
            } catch (_: UninitializedPropertyAccessException) { }
            primisPlayer = null
        }

        isActive = false
        primisLog("Destructed: $this")
    }

    override fun handleShouldOverrideUrlLoading(url: String?) {
        // External links open only when allowExtUrlOpen is set; otherwise the request is ignored.
        if (allowExtUrlOpen) primisPlayer?.context?.let { PrimisUtils.openUrl(it, url) }
    }

    override fun handleShouldOverrideUrlLoading(request: WebResourceRequest?) {
        // Only main-frame navigations are handed off; subframe requests fall through.
        if (request?.isForMainFrame == true) {
            if (allowExtUrlOpen) primisPlayer?.context?.let { PrimisUtils.openUrl(it, request.url?.toString()) }
        }
    }

    override fun handleOnPageFinished(url: String?) {
        primisLog("WebViewClient - onPageFinished()")

        val conf = primisConfiguration ?: return
        val player = primisPlayer ?: return

        // API injection and tag building happen only when the player's own HTML file has finished
        // loading.
        if (url == webViewHtmlFileUri) {
            wvCommunicationMediator?.injectApiToWebview()

            // The tag is built off the main thread, with failures routed to TagExceptionHandler;
            // the configuration and player are captured first so a later destruct cannot null them
            // mid-call.
            CoroutineScope(Dispatchers.IO).launch(TagExceptionHandler(CoroutineExceptionHandler)) {
                wvCommunicationMediator?.buildPrimisTag(
                    basePlayerURL,
                    conf.getTag(player.context, consent)
                )
            }
        }
    }

    /**
     * A gone render process, crashed or not, tears the whole layer down.
     */
    override fun handleOnRenderProcessGone(didCrash: Boolean) = destruct()

    override fun internalOnWindowFocusChanged(hasWindowFocus: Boolean) {
        if(isActive.not()) return
        primisLog("onWindowFocusChanged(): hasWindowFocus: $hasWindowFocus")
    }

    protected open fun postOnConfigurationChange() {}

    override fun handleUnFlow(completion: (() -> Unit)?): Boolean? = null

    override fun handleResize(height: Int) {}

    override fun shouldRemoveWebViewFromParent(): Boolean? = null

    override fun shouldExitGoFlow(): Boolean? = null

    override fun shouldExitUnFlow(): Boolean? = null
    //endregion Overridden Functions ---------------------------------------------------------------

    //region Logic Functions ----------------------------------------------------------------------------------

    /**
     * Adds the Floating Player Close Button to [floatingPlayerContainer] and positions it,
     * constructing it first if needed.
     */
    @SuppressLint("ClickableViewAccessibility")
    internal fun layoutFloatingPlayerCloseBtn(floatingPlayerContainer: FrameLayout, flp: FrameLayout.LayoutParams, closeButtonPositionArray: IntArray) {
        // The close button is constructed from the given layout params only on first use.
        if (floatingPlayerCloseBtnConstructed.not()) constructCloseBtn(flp)

        // Detached first because addView throws when the child already has a parent.
        floatingPlayerCloseBtn.removeFromParent()
        primisLog("Removed floatingPlayerCloseButton from ${floatingPlayerCloseBtn.parent}")
        floatingPlayerContainer.addView(floatingPlayerCloseBtn)
        // Posted so the drawable size and web view bounds are available when positioning.
        floatingPlayerCloseBtn.post {
            if (isInReactNative) {
                // The array is left, top, right, bottom; a missing edge is derived from its
                // opposite and the drawable size, so [0, 0, 300, 0] with width 48 sets left to
                // 252.
                if (closeButtonPositionArray[0] == 0 && closeButtonPositionArray[2] > 0) closeButtonPositionArray[0] = closeButtonPositionArray[2] - floatingPlayerCloseBtn.drawable.intrinsicWidth
                else if (closeButtonPositionArray[0] > 0 && closeButtonPositionArray[2] == 0) closeButtonPositionArray[2] = closeButtonPositionArray[0] + floatingPlayerCloseBtn.drawable.intrinsicWidth
                if (closeButtonPositionArray[1] == 0 && closeButtonPositionArray[3] > 0) closeButtonPositionArray[1] = closeButtonPositionArray[3] - floatingPlayerCloseBtn.drawable.intrinsicHeight
                else if (closeButtonPositionArray[1] > 0 && closeButtonPositionArray[3] == 0) closeButtonPositionArray[3] = closeButtonPositionArray[1] + floatingPlayerCloseBtn.drawable.intrinsicHeight

                floatingPlayerCloseBtn.layout(closeButtonPositionArray[0], closeButtonPositionArray[1], closeButtonPositionArray[2], closeButtonPositionArray[3])
            } else if (flp.rightMargin > 0 && flp.leftMargin == 0) floatingPlayerCloseBtn.x = webView.x + webView.width - floatingPlayerCloseBtn.drawable.intrinsicWidth - flp.rightMargin
            else floatingPlayerCloseBtn.x = webView.x + flp.leftMargin
        }
        // This logs the position before the posted block runs, so it can show the previous
        // coordinates.
        primisLog("Added floatingPlayerCloseButton to $floatingPlayerContainer as floatingPlayerContainer at: x= ${floatingPlayerCloseBtn.x}, y=${floatingPlayerCloseBtn.y}")
    }

    //endregion Logic Functions -------------------------------------------------------------------------------

    //region Inner Classes ----------------------------------------------------------------------------------------------
    inner class IMAWrapperCallback: IMAWrapper.WrapperCallback() {
        override fun onReport(value: WVCommData) {
            primisLog("IMAWrapperCallback.onReport() - ImaSdk Status: $value")
            // Forwards each IMA status report to the web view, subject to sendToWebview's ready
            // check.
            sendToWebview(value)
        }

        override fun destruct() {
            // Unregisters the wrapper and clears ima, so the next IMA message builds a fresh
            // wrapper.
            destructibleList?.remove(ima as? Destructible)
            ima = null
            primisLog("Destructed: $this")
        }
    }
    //endregion Inner Classes -------------------------------------------------------------------------------------------
}
