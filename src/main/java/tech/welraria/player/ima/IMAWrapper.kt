/*
 * Connects a web view player to the IMA SDK. String commands from the web side arrive in
 * handlePlayerCommand, and "init" builds the ad views over the web view, creates the display
 * container and the skip button, and requests ads from the VAST url. The AdsManager delivered to
 * onAdsManagerLoaded then serves the start, pause and resume commands, and every SDK event or
 * error is turned into a WVCommData report for wrapperCallback.onReport. View work is posted to
 * the main looper, so "init" must come first: before the manager loads, and again after
 * IMAPlayerCallback.onComplete clears it, playback commands do nothing because of the safe calls.
 * isActive gates both prepareToPlay and destruct.
 */
package tech.welraria.player.ima

import android.animation.LayoutTransition
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources

import com.google.ads.interactivemedia.v3.api.AdDisplayContainer
import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.AdsLoader
import com.google.ads.interactivemedia.v3.api.AdsManager
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent
import com.google.ads.interactivemedia.v3.api.FriendlyObstruction
import com.google.ads.interactivemedia.v3.api.FriendlyObstructionPurpose
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory

import java.util.Timer
import java.util.concurrent.atomic.AtomicReference

import tech.welraria.player.R
import tech.welraria.player.extensions.removeFromParent
import tech.welraria.player.extensions.toPx
import tech.welraria.player.interfaces.Destructible
import tech.welraria.player.utils.LoggerUtils
import tech.welraria.player.utils.PrimisUtils
import tech.welraria.player.webview.WVCommData

class IMAWrapper(private val context: Context, private val primisWebView: WebView, private val wrapperCallback: WrapperCallback):
    AdEvent.AdEventListener, AdErrorEvent.AdErrorListener, AdsLoader.AdsLoadedListener,
    Destructible {

    /**
     * Stays true until the block posted by destruct runs. After that, a pending prepareToPlay
     * block builds no views and any further destruct call returns at once.
     */
    private var isActive = true
    private val sdkFactory = ImaSdkFactory.getInstance()
    /**
     * Kept for the wrapper's whole life, so its textureView may still sit in the container of an
     * earlier init, which is why prepareToPlay catches IllegalStateException.
     */
    private var imaPlayer = IMAPlayer(context)
    /**
     * adUiContainer holds the ad area and webViewAdapterLayout fills the web view. Both stay null
     * until the posted init block runs, so a resize before then changes nothing.
     */
    private var adUiContainer: FrameLayout? = null
    private var webViewAdapterLayout: FrameLayout? = null

    private var adsLoader: AdsLoader? = null
    /**
     * Set in onAdsManagerLoaded and cleared by IMAPlayerCallback.onComplete and by destruct. Every
     * command reaches it through ?., so a missing manager is silently skipped.
     */
    private var adsManager: AdsManager? = null
    private var displayContainer: AdDisplayContainer? = null
    /**
     * Internal, so other code in the module can read and replace these. skipButton stays null
     * until the posted block in createAndRegisterSkipButton has run.
     */
    internal var skipButton: Button? = null
    internal var skipCountdownTimer: Timer? = null
    /**
     * Chooses between goFlow and goUnFlow in resize. Both branches set the same width, height,
     * gravity and margins.
     */
    var isPrimisPlayerFloating = false

    /**
     * Read once at construction. When true, each addView below is followed by an explicit layout()
     * call that gives the view its bounds right away.
     */
    internal val isInReactNative = PrimisUtils.isInReactNative()

    /**
     * Builds the ad views on top of the web view and requests ads from the VAST url.
     */
    private fun prepareToPlay(params: WVCommData) {
        // Each value must be a Double (a String for the url). If one is missing or has another
        // type, init returns before any view is built. The width, height and url keys come from
        // string resources, while x and y are literal keys.
        val width = params[context.resources.getString(R.string.primis_player_width_param_id)] as? Double
            ?: return
        val height = params[context.resources.getString(R.string.primis_player_height_param_id)] as? Double
            ?: return
        val x = params["x"] as? Double ?: return
        val y = params["y"] as? Double ?: return
        val vastUrlString = params[context.resources.getString(R.string.primis_player_vast_url_param_id)] as? String ?: return
        val vastUrl = if (vastUrlString.startsWith("/")) "https:$vastUrlString" else vastUrlString

        // The block creates and attaches views, so it runs later on the main thread, after
        // prepareToPlay has returned. isActive is checked again here because destruct may have run
        // in between.
        Handler(Looper.getMainLooper()).post {
            if (!isActive) return@post

            // toInt drops the fraction before toPx, so 320.9 is handled as 320.
            val adjustedWidth = width.toInt().toPx()
            val adjustedHeight = height.toInt().toPx()
            val adjustedX = x.toInt().toPx()
            val adjustedY = y.toInt().toPx()

            LoggerUtils.primisLog("Ima prepareToPlay. w=${width}, h=${height}, x=$x, y=$y. " +
                    "adjusted: w=${adjustedWidth}, h=${adjustedHeight}, x=${adjustedX}, y=${adjustedY}"
            )

            /* configure and add the container to the webView */
            webViewAdapterLayout = FrameLayout(context)
            webViewAdapterLayout?.id = R.id.primis_player_imawrapper_webview_adapter_layout_id
            val webViewAdapterLayoutParams =
                FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
            // The adapter matches the web view, so the container's TOP|LEFT margins below measure
            // x and y from the web view's top-left corner.
            primisWebView.addView(webViewAdapterLayout, webViewAdapterLayoutParams)
            LoggerUtils.primisLog("Ima - Add webViewAdapterLayout to primisWebView in prepareToPlay()")

            // Uses the web view's size at this moment. A later change of size is not re-applied
            // here.
            if (isInReactNative) webViewAdapterLayout?.layout(
                0,
                0,
                primisWebView.width,
                primisWebView.height
            )

            /* configure and add the container to the webViewAdapterLayout */
            adUiContainer = FrameLayout(context)
            adUiContainer?.id = R.id.primis_player_imawrapper_ad_ui_container_id
            val adUiContainerParams = FrameLayout.LayoutParams(adjustedWidth, adjustedHeight).apply {
                gravity = Gravity.TOP or Gravity.LEFT
                setMargins(adjustedX, adjustedY, 0, 0)
            }
            webViewAdapterLayout?.addView(adUiContainer, adUiContainerParams)
            LoggerUtils.primisLog("Ima - Add adUiContainer to webViewAdapterLayout in prepareToPlay()")

            // The bounds come from the adapter's left and top, which are 0 after its layout(0, 0,
            // …) call. For a 640x360 ad the container therefore gets (0, 0, 640, 360), and the x/y
            // margins apply only on a normal layout pass.
            if (isInReactNative) adUiContainer?.layout(
                webViewAdapterLayout!!.left,
                webViewAdapterLayout!!.top,
                webViewAdapterLayout!!.left + adjustedWidth,
                webViewAdapterLayout!!.top + adjustedHeight
            )

            /* add the textureView to the adUiContainer */
            val textureViewParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // addView throws IllegalStateException when the child already has a parent, for
            // instance on a second init with the same imaPlayer.
            try {
                adUiContainer?.addView(imaPlayer.textureView, textureViewParams)
                LoggerUtils.primisLog("Ima - Add imaPlayer.textureView to adUiContainer in prepareToPlay()")

                if (isInReactNative) imaPlayer.textureView?.layout(
                    0,
                    0,
                    adUiContainer!!.width,
                    adUiContainer!!.height
                )
            } catch (ex: IllegalStateException) {
                LoggerUtils.primisLog("Ima - imaPlayer.textureView already has a parent")
                // If the view is already inside this container, it is left where it is. Otherwise
                // it is detached and added again, and in that path no React Native layout() call
                // is made.
                if (imaPlayer.textureView?.parent != adUiContainer) {
                    LoggerUtils.primisLog("Ima - imaPlayer.textureView has a different parent from adUiContainer")
                    imaPlayer.textureView?.removeFromParent()
                    adUiContainer?.addView(imaPlayer.textureView, textureViewParams)
                }
            }

            // Holds this wrapper, so the end of playback destroys adsManager and a player error is
            // sent as an "error" report.
            imaPlayer.playerCallback = IMAPlayerCallback(this)

            // Create an AdDisplayContainer. Use the same instance of VideoAdPlayer to
            // track when ads are displayed.
            displayContainer =
                ImaSdkFactory.createAdDisplayContainer(adUiContainer, imaPlayer.createVideoAdPlayer())

            // Register any [FriendlyObstruction]s before any video
            // content is loaded. These will be respected for all ads in the session.
            createAndRegisterSkipButton()

            // Create an AdsLoader.
            val settings = sdkFactory.createImaSdkSettings()
            // With auto play off, a loaded ad break waits until the web side sends "start", which
            // calls adsManager.start().
            settings.setAutoPlayAdBreaks(false)
            // The loader takes displayContainer, so that container must be created before this
            // point.
            adsLoader = sdkFactory.createAdsLoader(context, settings, displayContainer)

            // Add listeners for when ads are loaded and for errors.
            adsLoader?.addAdErrorListener(this)
            // Both listeners are this wrapper: a loaded manager goes to onAdsManagerLoaded, and
            // loader errors go to onAdError.
            adsLoader?.addAdsLoadedListener(this)

            // Request video ads.
            val request = sdkFactory.createAdsRequest()
            // This is the normalized url from above, so a protocol-relative tag already carries
            // "https:".
            request.adTagUrl = vastUrl
            LoggerUtils.primisLog(vastUrl)

            // adsLoader will fire an event when the ads manager is loaded OR
            // an AdErrorEvent if the ads manager could not be loaded.
            adsLoader?.requestAds(request)
        }
    }

    /**
     * Receives the [AdsManager] once it has been successfully initialized.
     * Store a local reference and get an event listener ready
     * before the ads start playing.
     */
    override fun onAdsManagerLoaded(event: AdsManagerLoadedEvent) {
        // Registering this wrapper on the manager as well means manager errors also reach
        // onAdError. init() prepares the ads, but with auto play off nothing plays until "start".
        LoggerUtils.primisLog("Ima onAdsManagerLoaded")
        adsManager = event.adsManager
        adsManager?.addAdErrorListener(this)
        adsManager?.addAdEventListener(this)
        adsManager?.init()
    }

    /**
     * Receives error callbacks from the SDK.
     */
    override fun onAdError(event: AdErrorEvent) {
        // Every SDK error, whether from the loader or the manager, is reported with the literal
        // value "error" rather than a resource string, the same value IMAPlayerCallback.onError
        // uses.
        val errorMessage = String.format("Ima Error: %s\n", event.error.message)
        LoggerUtils.primisLog(errorMessage)
        report("error")
    }

    /**
     * Receives AdEvents from the IMA SDK and reports them.
     *
     * @param event [AdEvent] fired by the SDK.
     */
    override fun onAdEvent(event: AdEvent) {
        // AD_PROGRESS fires repeatedly during playback, so it is not logged here, and its empty
        // branch below keeps it out of the "unhandled" log.
        if (event.type != AdEvent.AdEventType.AD_PROGRESS) LoggerUtils.primisLog("onAdEvent: ${event.type}")

        when (event.type) {
            // The map becomes a one-entry parameter list in report, for example isLinear=true.
            AdEvent.AdEventType.LOADED -> {
                report(
                    context.resources.getString(R.string.primis_player_ad_event_report_loaded),
                    mapOf("isLinear" to event.ad.isLinear)
                )
            }
            AdEvent.AdEventType.STARTED -> {
                report(
                    context.resources.getString(R.string.primis_player_ad_event_report_started),
                    mapOf("isSkippable" to event.ad.isSkippable)
                )
            }
            AdEvent.AdEventType.ALL_ADS_COMPLETED -> {
                report(context.resources.getString(R.string.primis_player_ad_event_report_allAdsCompleted))
            }
            AdEvent.AdEventType.SKIPPED -> {
                report(context.resources.getString(R.string.primis_player_ad_event_report_skipped))
            }
            AdEvent.AdEventType.PAUSED -> {
                report(context.resources.getString(R.string.primis_player_ad_event_report_paused))
            }
            AdEvent.AdEventType.RESUMED -> {
                report(context.resources.getString(R.string.primis_player_ad_event_report_resumed))
            }
            AdEvent.AdEventType.FIRST_QUARTILE -> {
                report(context.resources.getString(R.string.primis_player_ad_event_report_firstQuartile))
            }
            AdEvent.AdEventType.MIDPOINT -> {
                report(context.resources.getString(R.string.primis_player_ad_event_report_midpoint))
            }
            AdEvent.AdEventType.THIRD_QUARTILE -> {
                report(context.resources.getString(R.string.primis_player_ad_event_report_thirdQuartile))
            }
            AdEvent.AdEventType.COMPLETED -> {
                report(context.resources.getString(R.string.primis_player_ad_event_report_complete))
            }
            // Clicks and taps produce the same click report.
            AdEvent.AdEventType.CLICKED, AdEvent.AdEventType.TAPPED -> {
                report(context.resources.getString(R.string.primis_player_ad_event_report_click))
            }
            // The two content pause and resume requests are only logged and never reported to the
            // web side.
            AdEvent.AdEventType.CONTENT_PAUSE_REQUESTED -> {
                // AdEventType.CONTENT_PAUSE_REQUESTED is fired immediately before a video
                // ad is played.
                LoggerUtils.primisLog("ad event: ${event.type}")
            }
            AdEvent.AdEventType.CONTENT_RESUME_REQUESTED -> {
                // AdEventType.CONTENT_RESUME_REQUESTED is fired when the ad is completed.
                LoggerUtils.primisLog("ad event: ${event.type}")
            }
            AdEvent.AdEventType.AD_PROGRESS -> {}
            else -> LoggerUtils.primisLog("Unhandled ad event: ${event.type}")
        }
    }

    /**
     * action.value picks the branch, and an unknown value is ignored. "stop" only pauses the
     * manager and does not tear anything down; "destruct" does that.
     */
    fun handlePlayerCommand(action: WVCommData) {
        LoggerUtils.primisLog("handlePlayerCommand(): value: ${action.value}, data: ${action.data}")
        when (action.value) {
            "init" -> {
                prepareToPlay(action)
            }

            "start" -> {
                adsManager?.start()
            }

            "stop" -> {
                adsManager?.pause()
            }

            "pause" -> {
                adsManager?.pause()
            }

            "resume" -> {
                adsManager?.resume()
            }

            "resize" -> {
                resize(action)
            }

            "skippable" -> {
                startSkipCountdown()
            }

            "setVolume" -> {
                // The volume starts at 0, so a missing value, an unparsable string such as "loud",
                // or a value of any other type mutes the player. The string "0.5" gives 0.5f.
                var volume = 0f
                val volumeObject = action["volume"]
                if (volumeObject is Double) {
                    volume = volumeObject.toFloat()
                } else if (volumeObject is String) {
                    try {
                        volume = volumeObject.toFloat()
                    } catch (e: NumberFormatException) {
                        LoggerUtils.primisLog("setVolume - unexpected string value")
                    }
                }
                imaPlayer.setVolume(volume)
            }

            "destruct" -> {
                destruct()
            }
        }
    }

    /**
     * Reads the same four values as prepareToPlay, but all through literal keys. Missing or
     * non-Double values make the resize a no-op.
     */
    private fun resize(data: WVCommData) {
        val width = data["width"] as? Double ?: return
        val height = data["height"] as? Double ?: return
        val x = data["x"] as? Double ?: return
        val y = data["y"] as? Double ?: return

        val adjustedWidth = width.toInt().toPx()
        val adjustedHeight = height.toInt().toPx()
        val adjustedX = x.toInt().toPx()
        val adjustedY = y.toInt().toPx()

        LoggerUtils.primisLog("Ima resize. w=${width}, h=${height}, x=$x, y=$y. " +
                "adjusted: w=${adjustedWidth}, h=${adjustedHeight}, x=${adjustedX}, y=${adjustedY}"
        )

        // This method does not post to the main thread itself; goFlow and goUnFlow do.
        if (isPrimisPlayerFloating) {
            goFlow(adjustedWidth, adjustedHeight, adjustedX, adjustedY)
        } else {
            goUnFlow(adjustedWidth, adjustedHeight, adjustedX, adjustedY)
        }
    }

    /**
     * The existing FrameLayout params are changed and assigned back, and assigning layoutParams
     * makes the view request a new layout. If the container is null or has other params, nothing
     * changes.
     */
    private fun goFlow(width: Int, height: Int, x: Int, y: Int) {
        LoggerUtils.primisLog("Ima goFlow()")
        Handler(Looper.getMainLooper()).post {
            val layoutParams = adUiContainer?.layoutParams as? FrameLayout.LayoutParams
            layoutParams?.apply {
                this.width = width
                this.height = height
                gravity = Gravity.TOP or Gravity.LEFT
                setMargins(x, y, 0, 0)
                adUiContainer?.layoutParams = layoutParams
            }
        }
    }

    /**
     * Same steps as goFlow: new size, TOP|LEFT gravity and x/y margins applied to the container's
     * existing params.
     */
    private fun goUnFlow(width: Int, height: Int, x: Int, y: Int) {
        LoggerUtils.primisLog("Ima goUnFlow()")
        Handler(Looper.getMainLooper()).post {
            val layoutParams = adUiContainer?.layoutParams as? FrameLayout.LayoutParams
            layoutParams?.apply {
                this.width = width
                this.height = height
                gravity = Gravity.TOP or Gravity.LEFT
                setMargins(x, y, 0, 0)
                adUiContainer?.layoutParams = layoutParams
            }
        }
    }

    /**
     * create and register a skip button.
     */
    private fun createAndRegisterSkipButton() {
        LoggerUtils.primisLog("Ima createAndRegisterSkipButton")

        // The wrapper is already on the main thread when this is called from prepareToPlay, so
        // this block runs after that block, that is after requestAds. Until it runs, skipButton is
        // null and "skippable" returns early.
        Handler(Looper.getMainLooper()).post {
            skipButton = Button(context)
            skipButton?.id = R.id.primis_player_imawrapper_skip_button_id
            // The label starts at 5, the same value the countdown in startSkipCountdown starts
            // from. The button stays invisible until "skippable".
            skipButton?.text = "5"
            skipButton?.setTextColor(Color.WHITE)
            skipButton?.textSize = 14f
            skipButton?.setBackgroundColor(Color.BLACK)
            skipButton?.visibility = View.INVISIBLE

            // The size goes through toPx, while the bottom margin of 50 is passed as is.
            val layoutParams = FrameLayout.LayoutParams(50.toPx(), 40.toPx()).apply {
                gravity = Gravity.BOTTOM or Gravity.RIGHT
                setMargins(0, 0, 0, 50)
            }

            adUiContainer?.also {
                it.addView(skipButton, layoutParams)
                /* lay out the button manually when hosted in React Native */
                if (isInReactNative) {
                    // The button spans from the container's right edge minus its width to that
                    // edge minus 10, starting at half the container's height.
                    skipButton?.layout(
                        it.right - layoutParams.width,
                        it.height / 2,
                        it.right - 10,
                        it.height / 2 + layoutParams.height
                    )
                }
            }

            /* Register the button as a "friendly obstruction". */
            registerOverlayView(skipButton!!, "This is the skip button")
        }
    }

    /**
     * start a new skip countdown timer
     */
    private fun startSkipCountdown() {
        LoggerUtils.primisLog("Ima startSkipCountdown")
        // Returns when the button has not been created yet, for example when "skippable" arrives
        // before the posted creation block has run.
        skipButton ?: return

        Handler(Looper.getMainLooper()).post {
            skipButton?.visibility = View.VISIBLE

            // The remaining seconds live in an AtomicReference shared with the task, which runs on
            // the Timer's thread. The task first fires after 1 s and then every 1 s.
            val timeLeft = AtomicReference<Int?>(5)
            skipCountdownTimer = Timer()
            skipCountdownTimer?.scheduleAtFixedRate(SkipCountdownTask(timeLeft, this), 1000L, 1000L)
        }
    }

    /**
     * Replace the skip button with a text view and an icon, laid out manually for React Native.
     */
    internal fun transformSkipButtonForReactNative(btn: Button) {
        // Builds a clickable black LinearLayout in the button's place and adds the icon and text
        // as siblings in adUiContainer, positioned over the layout with layout() calls. Only the
        // LinearLayout has a click listener, and it sends the skipped report.
        LoggerUtils.primisLog("Ima transformSkipButtonForReactNative()")
        val skipIconDrawable = AppCompatResources.getDrawable(context, R.drawable.ic_skip_button)
        // A missing drawable gives a width of 0, and the icon then gets no width.
        val skipIconDrawableWidth = skipIconDrawable?.intrinsicWidth ?: 0

        Thread {
            Handler(Looper.getMainLooper()).post {
                /* get the id of the skip button icon resource */
                val skipIconIdentifier = context.resources.getIdentifier("@drawable/ic_skip_button", null, context.packageName)
                /* create the components */
                val skipTextView = TextView(context).apply {
                    setTextColor(Color.WHITE)
                    setBackgroundColor(Color.BLACK)
                    textSize = 14f
                    isAllCaps = false
                    text = context.resources.getString(R.string.primis_player_skip_ad_text)
                    gravity = Gravity.CENTER
                }
                val skipIcon = ImageView(context).apply {
                    setBackgroundColor(Color.BLACK)
                    setImageResource(skipIconIdentifier)
                    scaleType = ImageView.ScaleType.CENTER
                }
                val textContainer = LinearLayout(context).apply {
                    orientation = LinearLayout.HORIZONTAL
                    setBackgroundColor(Color.BLACK)
                    setOnClickListener {
                        report(context.resources.getString(R.string.primis_player_ad_event_report_skipped))
                        LoggerUtils.primisLog("skip button clicked")
                    }
                }

                /* Remove the original button from its parent */
                btn.removeFromParent()

                adUiContainer?.also {
                    /* add the components to the hierarchy at the location of the original skip button */
                    it.addView(textContainer)
                    // The strip runs from 100.toPx() left of the old button's right edge to that
                    // edge, and from half the container's height down to the button's bottom.
                    textContainer.layout(
                        btn.right - 100.toPx(), it.height / 2, btn.right, btn.bottom
                    )
                    it.addView(skipIcon)
                    skipIcon.layout(
                        textContainer.right - skipIconDrawableWidth.toPx(),
                        textContainer.top,
                        textContainer.right,
                        textContainer.bottom
                    )
                    it.addView(skipTextView)
                    // The text height is the font's bottom minus its top.
                    val textHeight = skipTextView.paint
                        .run { fontMetrics.run { bottom - top } }
                        .toInt()
                    // The text is centred vertically on the strip with 5 px of slack. For a strip
                    // 40 high and a textHeight of 19 it spans top+20−12 to top+20+12, since
                    // (19+5)/2 is 12.
                    skipTextView.layout(
                        textContainer.left + 20,
                        textContainer.top + (textContainer.height / 2) - ((textHeight + 5) / 2),
                        skipIcon.left + 10,
                        textContainer.top + (textContainer.height / 2) + ((textHeight + 5) / 2)
                    )
                }
            }
        }.start()
    }

    internal fun transformSkipButton(btn: Button) {
        LoggerUtils.primisLog("Ima transformSkipButton()")
        Thread {
            // The drawable is loaded on the background thread. Its bounds are set because
            // setCompoundDrawables draws the drawable with the bounds it already has.
            val skipIconDrawable = AppCompatResources.getDrawable(context, R.drawable.ic_skip_button)
            val drawableHeight = skipIconDrawable?.intrinsicHeight ?: 0
            val drawableWidth = skipIconDrawable?.intrinsicWidth ?: 0
            skipIconDrawable?.setBounds(0, 0, drawableWidth, drawableHeight)

            Handler(Looper.getMainLooper()).post {
                /* Animate width changes */
                val transition = adUiContainer?.layoutTransition
                adUiContainer?.setLayoutTransition(LayoutTransition())

                // Widens the button in place to fit the text and the icon on its right. Its
                // 15.toPx() right padding keeps the icon off the edge.
                btn.layoutParams.width = 100.toPx()
                btn.text = context.resources.getString(R.string.primis_player_skip_ad_text)
                btn.isAllCaps = false
                btn.setCompoundDrawables(null, null, skipIconDrawable, null)
                btn.setPadding(0, 0, 15.toPx(), 0)

                /* Restore the main layout transition */
                adUiContainer?.setLayoutTransition(transition)

                // A click only sends the skipped report through wrapperCallback.
                btn.setOnClickListener {
                    report(context.resources.getString(R.string.primis_player_ad_event_report_skipped))
                    LoggerUtils.primisLog("skip button clicked")
                }
            }
        }.start()
    }

    /**
     * Register the view as a friendly obstruction with the display container.
     */
    private fun registerOverlayView(view: View, description: String) {
        // The view is marked as a video control. If displayContainer is null, nothing is
        // registered.
        val obstruction: FriendlyObstruction =
            sdkFactory.createFriendlyObstruction(
                view,
                FriendlyObstructionPurpose.VIDEO_CONTROLS,
                description
            )
        displayContainer?.registerFriendlyObstruction(obstruction)
        LoggerUtils.primisLog("Registered friendly obstruction: view: $view, description: $description")
    }

    /**
     * Removes every registered obstruction, including the skip button.
     */
    fun unregisterOverlayViews() {
        displayContainer?.unregisterAllFriendlyObstructions()
    }

    /**
     * Each map entry becomes WVCommData(key, value). For example, mapOf("isSkippable" to true)
     * gives a one-item list wrapped as WVCommData("imaSdk", value, "report", list). onReport runs
     * on the thread of the caller, whether an SDK callback, a click or the player callback.
     */
    private fun report(value: String, data: Map<String, Any?>? = null) {
        val commData = if (data != null) {
            val params = ArrayList<WVCommData>()
            data.keys.forEach { key -> params.add(WVCommData(key, data[key])) }
            WVCommData("imaSdk", value, "report", params)
        } else {
            WVCommData("imaSdk", value, "report", null)
        }
        wrapperCallback.onReport(commData)
    }


    /**
     * onComplete destroys the manager and clears it, so later start, pause and resume commands do
     * nothing until a new init loads another one.
     */
    private class IMAPlayerCallback(val wrapper: IMAWrapper): IMAPlayer.PlayerCallback(){
        override fun onComplete() {
            LoggerUtils.primisLog("IMAPlayerCallback.onComplete()")
            wrapper.adsManager?.destroy()
            wrapper.adsManager = null
        }

        override fun onError() {
            LoggerUtils.primisLog("IMAPlayerCallback.onError()")
            wrapper.report("error")
        }

    }

    /**
     * Class wrapping the callback function that will be called by IMAWrapper
     */
    open class WrapperCallback: Destructible {
        /**
         * Both methods do nothing by default. The wrapper calls destruct at the end of its own
         * teardown.
         */
        open fun onReport(value: WVCommData) {}
        override fun destruct() {}
    }

    /**
     * destruct IMAWrapper class. Release memory and disconnect all references.
     */
    override fun destruct() {
        // After the first full run, later calls return at once. Inside the post, the manager is
        // destroyed before the player and the loader are released. The views are removed from the
        // skip button outward, and isActive turns false only at the end. Because the main looper
        // runs posts in order, an init block posted earlier still runs before this teardown.
        if (!isActive) return

        Handler(Looper.getMainLooper()).post {
            adsManager?.destroy()
            adsManager = null
            imaPlayer.destruct()
            adsLoader?.release()
            adsLoader = null
            displayContainer = null
            skipCountdownTimer?.cancel()
            skipCountdownTimer = null
            skipButton?.removeFromParent()
            skipButton = null
            adUiContainer?.removeFromParent()
            adUiContainer = null
            webViewAdapterLayout?.removeFromParent()
            webViewAdapterLayout = null

            wrapperCallback.destruct()

            isActive = false
            LoggerUtils.primisLog("Destructed: $this")
        }
    }

}
