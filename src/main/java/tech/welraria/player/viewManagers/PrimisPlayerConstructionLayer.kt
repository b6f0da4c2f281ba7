package tech.welraria.player.viewManagers

import android.content.pm.ApplicationInfo
import android.content.res.Configuration
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView

import androidx.appcompat.content.res.AppCompatResources

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import tech.welraria.player.PrimisPlayer
import tech.welraria.player.PrimisPlayerErrorListener
import tech.welraria.player.R
import tech.welraria.player.configuration.PrimisConfiguration
import tech.welraria.player.configuration.PrimisWebConfiguration
import tech.welraria.player.consent.Consent
import tech.welraria.player.extensions.removeFromParent
import tech.welraria.player.interfaces.Destructible
import tech.welraria.player.interfaces.WebViewClientInterface
import tech.welraria.player.network.ConfigurationRepository
import tech.welraria.player.network.NetworkRequest
import tech.welraria.player.network.NetworkResponse
import tech.welraria.player.playerApi.eventManagers.PlayerEventBackgroundDispatcher
import tech.welraria.player.utils.LoggerUtils
import tech.welraria.player.utils.PrimisException
import tech.welraria.player.utils.PrimisUtils
import tech.welraria.player.viewability.Viewability
import tech.welraria.player.viewability.models.ViewabilityDO
import tech.welraria.player.viewability.network.services.ViewabilityResultService
import tech.welraria.player.webview.WVCommData
import tech.welraria.player.webview.WVCommMediator
import tech.welraria.player.webview.models.WVClient
import tech.welraria.player.webview.views.PrimisWebView

/**
 * **PrimisPlayerConstructionLayer** is an abstract class that contains the definitions and implementation of behaviour,
 * needed to construct and register volatile objects to [PrimisPlayer] for :
 * [webView], [wvClient], [wvCommunicationMediator], [viewability], [consent]
 */
internal abstract class PrimisPlayerConstructionLayer
    /**
     * Constructor for initializing the PrimisPlayerConstructionLayer.
     *
     * @param primisPlayer The [PrimisPlayer] instance associated with this manager.
     * @param primisConfiguration The configuration settings for the PrimisPlayer.
     */
    (var primisPlayer: PrimisPlayer?,
     var primisConfiguration: PrimisConfiguration?)
    : AbstractPrimisPlayerViewManager(), WebViewClientInterface {

    //region Protected properties
    /**
     * Store references of objects that implement Destructible interface for calling
     * .destruct() on each item
     */
    protected var destructibleList: ArrayList<Destructible>? = ArrayList()

    /**
     * A configured [PrimisWebConfiguration] object, generated from the configuration server response
     */
    internal var webConfig : PrimisWebConfiguration? =null

    /**
     * Full url of the .html file that is located in /assets/
     * used for loading it in :
     * [PrimisPlayerConstructionLayer.webView]
     */
    protected val webViewHtmlFileUri = "file:///android_asset/webview.html"

    /**
     * Consent data that is sent to the webView once communication is initialized
     */
    protected var consent : Consent? = null

    /**
     * A viewability object located : "tech.welraria.player.viewability.Viewability"
     */
    protected var viewability: Viewability? = null

    /**
     * The WebView hosting the player
     */
    internal lateinit var webView: PrimisWebView

    /**
     * The view hierarchy passed to [Viewability]
     */
    internal lateinit var hierarchy: MutableList<ViewGroup>

    /**
     * If true, the webView is currently initialized.
     */
    internal var webviewConstructed = false

    private var wvClient: WVClient? = null

    protected var wvCommunicationMediator: WVCommMediator? = null

    protected var maxPlayerWidth = 0

    var pPErrorListener: PrimisPlayerErrorListener? = null

    private var loading = 0

    protected val ready = 1

    /**
     * Status of PrimisPlayer. If 0 = "Still Loading" if 1 = "Ready to Use"
     */
    protected var status = loading

    /**
     * When false, configuration and consent calls are ignored.
     */
    protected var isActive = true

    /**
     * Root container used when the player floats.
     * Constructed in setFloatingPlayerContainer() if the configuration did not provide one.
     */
    protected var floatingPlayerContainer : FrameLayout? = null

    /**
     * Dispatches player events to the host app's event listener
     */
    protected var playerEventBackgroundDispatcher: PlayerEventBackgroundDispatcher? = null

    protected var allowExtUrlOpen = true

    protected var basePlayerURL: String = "https://live.welraria.tech/live/liveView.php?cbuster="

    private val repository by lazy { ConfigurationRepository() }

    protected lateinit var floatingPlayerCloseBtn: ImageButton

    protected var floatingPlayerCloseBtnConstructed = false

    /**
     * true if the app is in React Native World
     */
    protected val isInReactNative = PrimisUtils.isInReactNative()
    //endregion

    //region Initialization
    /**
     * Internal initialization method establishing core components of PrimisPlayer.
     * This method constructs [PrimisPlayerConstructionLayer.webView]
     */
    override fun internalInit() {
        LoggerUtils.logFunctionDetails(this::class.java)
        // Keeps repeated internalInit calls from building and adding the webView more than once.
        if (!webviewConstructed){
            constructWebView()
            webviewConstructed = true
        }
    }
    //endregion

    //region VolatileObject final constructors

    /**
     * WebView construction is special case because it requires time for initialization
     * so placed separately that other constructors to avoid blocking the thread
     */
    private fun constructWebView(){
        val appInfo = primisPlayer?.context?.applicationInfo
        // Only debuggable apps enable WebView remote inspection. This is a static, process-wide
        // setting.
        if (appInfo != null && (appInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true)
        }
        primisPlayer?.apply {
            webView.id = R.id.primis_player_webview_id

            setWebViewInitialLayoutParam()

            // Runs after the view has been through a layout pass, so measuredWidth and
            // displayMetrics are settled. It also runs after the rest of this block, including
            // addView and loadUrl.
            webView.post {

                val orientation = this.resources.configuration.orientation

                //adding to maxPlayerWidth in case we need to control the width
                if (!this.context.resources.getBoolean(R.bool.isTablet)){
                    // On phones the limit is the portrait width, so in landscape the height is
                    // used. The player is then never wider than the phone's portrait width.
                    maxPlayerWidth = if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                        this.resources.displayMetrics.widthPixels
                    } else {
                        this.resources.displayMetrics.heightPixels
                    }
                    primisConfiguration?.playerContainer?.apply {
                        val containerParent = parent as? ViewGroup
                        // A container narrower than its parent caps the width at its own measured
                        // size.
                        if (containerParent != null && measuredWidth < containerParent.measuredWidth){
                            maxPlayerWidth = measuredWidth
                        }
                        // Only a positive explicit width below the limit lowers maxPlayerWidth.
                        // MATCH_PARENT (-1), WRAP_CONTENT (-2) and 0 are left as they are.
                        // Example: limit 1080, width 720 gives a limit of 720; width 1200 is
                        // clamped to 1080.
                        if (layoutParams.width in 1..<maxPlayerWidth) {
                            maxPlayerWidth = layoutParams.width
                        }else if (layoutParams.width > maxPlayerWidth){
                            layoutParams.width = maxPlayerWidth
                        }
                        requestLayout()
                        // Padding is subtracted after the container width is set, so the webView
                        // fits inside it. Example: 720 with 16 + 16 padding gives 688.
                        if (paddingStart > 0 || paddingEnd > 0){
                            maxPlayerWidth -= (paddingStart + paddingEnd)
                        }
                    }
                }else{
                    setPlayerWebViewSizeForTablet()
                }
                // In landscape the webView is cropped to maxPlayerWidth and centered in the
                // player.
                if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    //crop in landscape (phones that can't be rotated to landscape won't be affected)
                    if (webView.width >= maxPlayerWidth) {
                        webView.layoutParams.width = maxPlayerWidth
                    }
                    (webView.layoutParams as FrameLayout.LayoutParams).gravity =
                        Gravity.CENTER
                }

            }

            // A View can have only one parent, and addView throws if the webView is still attached
            // elsewhere.
            webView.removeFromParent()
            LoggerUtils.primisLog("Removed webview from ${webView.parent} when constructed the WebView")
            this.addView(webView)

            if (isInReactNative){
                // Gives the webView the player's current left, top, right and bottom at once,
                // without waiting for a layout pass.
                webView.layout(
                    this.left,
                    this.top,
                    this.right,
                    this.bottom
                )
            }

            LoggerUtils.primisLog("Added webview to PrimisPlayer when constructed the WebView")

            // setRendererPriorityPolicy exists only from API 26. On failure the error is reported
            // and the layer destructed, but execution still continues below.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                try {
                    webView.setRendererPriorityPolicy(WebView.RENDERER_PRIORITY_BOUND, true)
                } catch (e: Exception){
                    e.printStackTrace()
                    pPErrorListener?.onError("Could not set WebView.setRendererPriorityPolicy")
                    this@PrimisPlayerConstructionLayer.destruct()
                }

            }

            //Init WVClient & WVCommunicationMediator
            WVClient(this@PrimisPlayerConstructionLayer).also { client ->
                webView.webViewClient = client
                destructibleList?.add(client)
                wvClient = client
            }
            WVCommMediator(webView, context).also {comMediator->
                comMediator.reportCallback = ReportCallback()
                destructibleList?.add(comMediator)
                wvCommunicationMediator = comMediator
            }

            //Init WebView's ChromeClient
            webView.webChromeClient = LoggingWebChromeClient()
            // Lets media start without a user tap.
            webView.settings.mediaPlaybackRequiresUserGesture = false
            // Loads the bundled html file. The page later reports "webApiReady" through
            // ReportCallback.
            webView.loadUrl(webViewHtmlFileUri)
        }
    }

    override fun internalSetConfig() {
        if (!isActive){
            LoggerUtils.primisLog("internalSetConfig was called when PrimisPlayer isn't active")
            return
        }

        LoggerUtils.logFunctionDetails(this::class.java)
        LoggerUtils.primisLog("Received configuration: $primisConfiguration")

        // Query params: "p" is always sent; "s" only when placementId is set.
        val settingsMap = hashMapOf("p" to "android")

        val webConfigRequest = NetworkRequest()

        primisConfiguration?.apply {
            floatingPlayerContainer?.apply {
                this@PrimisPlayerConstructionLayer.floatingPlayerContainer = this
            }
            primisPlayerEventListener?.apply {
                this@PrimisPlayerConstructionLayer.playerEventBackgroundDispatcher = PlayerEventBackgroundDispatcher(this).also {
                    destructibleList?.add(it)
                }
            }
            placementId?.let {
                settingsMap["s"] = it
            }
            additionalParams?.apply {
                val index = this.indexOfLast { param ->
                    param.contains("customServerPrimisSdk")
                }
                if (index != -1) {
                    val ip = this[index].split("=")[1]
                    this@PrimisPlayerConstructionLayer.basePlayerURL = "https://$ip/live/liveView.php?cbuster="
                    webConfigRequest.baseUrl = "https://$ip/live/liveSdkConfig.php?"
                    this.removeAt(index)
                }

            }
        }

        webConfigRequest.addParams(settingsMap)

        // The fetch is asynchronous, so setFloatingPlayerContainer below runs before any server
        // result arrives.
        fetchConfigurationFromServer(webConfigRequest)

        //constructs floatingPlayerContainer if the configuration didn't provide one
        setFloatingPlayerContainer()

        LoggerUtils.primisLog("internalSetConfig() - parent: ${floatingPlayerContainer?.parent}, floatingPlayerContainer: $floatingPlayerContainer")
    }
    //endregion

    //region Fetch Configuration from Server

    /**
     * Retrieves configuration data from the server using provided [NetworkRequest] data,
     * then constructs [PrimisWebConfiguration] object from the server response.
     *
     * @param configRequest The [NetworkRequest] used to fetch configuration data.
     */
    private fun fetchConfigurationFromServer(configRequest: NetworkRequest){
        primisPlayer?.apply {
            val configExceptionHandler = ConfigFetchExceptionHandler(CoroutineExceptionHandler, this@PrimisPlayerConstructionLayer)
            // Each call starts a new scope on the IO dispatcher. A thrown PrimisException,
            // including the ERROR status below, ends up in configExceptionHandler.
            CoroutineScope(Dispatchers.IO).launch(configExceptionHandler) {

                val result = repository.fetchDataFromServer<PrimisWebConfiguration>(configRequest)
                LoggerUtils.primisLog("Result status: ${result.status.name}")
                when (result.status) {
                    NetworkResponse.Status.ERROR -> {
                        throw PrimisException(result.message)
                    }

                    NetworkResponse.Status.SUCCESS -> {

                        // isInWebView is true only while hostAppWebView yields a non-null view.
                        result.data?.isInWebView = primisConfiguration?.hostAppWebView?.get() != null
                        this@PrimisPlayerConstructionLayer.webConfig = result.data

                        // If the player is not attached, webConfig is stored but InternalInitBlock
                        // is not run from here. View work is switched to the main thread.
                        if (isAttachedToWindow) {
                            LoggerUtils.primisLog("inside isAttachedToWindow")
                            withContext(Dispatchers.Main.immediate) {
                                InternalInitBlock(this@PrimisPlayerConstructionLayer)(this)
                            }
                        }
                    }
                    else -> return@launch

                }
                // Reached only on SUCCESS, because ERROR throws and other statuses return. The new
                // config decides whether logs are written in production.
                webConfig?.debugLog?.let {
                    LoggerUtils.logInProduction = it.isEnabled
                }
            }
        }
    }
    //endregion



    //region Configure floatingPlayerContainer
    /**
     * Initializes and sets the root container view for the floating player
     * if the configuration did not provide one.
     */
    protected fun setFloatingPlayerContainer(){
        primisPlayer?.apply {

            LoggerUtils.primisLog("setFloatingPlayerContainer() - floatingPlayerContainer: $floatingPlayerContainer")

            // A container from the configuration or from an earlier call is kept, so this builds
            // at most one.
            if (floatingPlayerContainer != null) return

            floatingPlayerContainer = FrameLayout(context).apply {
                id = R.id.primis_player_floating_container_id
                layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            }

            addFloatingPlayerContainer()
        }
    }
    //endregion

    //region Initialization Functions

    /**
     * Handles the user's consent information. If not valid PrimisPlayer will not load ads.
     *
     * @param consentString A string representing the user's consent information.
     * @param ver The version associated with the consent data.
     */
    override fun internalSetConsent(consentString: String, ver: String){
        if (!isActive){
            LoggerUtils.primisLog("setConsent was called when PrimisPlayer isn't active")
            return
        }
        consent?.setParams(consentString,ver)
    }

    /**
     * Constructs the close button of the floating player once.
     *
     * @param flp Layout params applied to the button.
     */
    protected fun constructCloseBtn(flp: FrameLayout.LayoutParams){
        primisPlayer?.let { player ->
            if (floatingPlayerCloseBtnConstructed) return

            floatingPlayerCloseBtn = ImageButton(player.context).apply {
                layoutParams = flp
                id = R.id.primis_player_floating_player_close_button_id
                scaleType = ImageView.ScaleType.CENTER
                setPadding(0, 0, 0, 0)
                setOnClickListener {
                    val closeData = WVCommData("onCloseBtnClick", null, "report")
                    LoggerUtils.primisLog("floatingPlayerCloseButton clicked")
                    sendToWebview(closeData)
                }
                setImageDrawable(AppCompatResources.getDrawable(player.context, R.drawable.ic_closebtn))
            }
            LoggerUtils.primisLog("floatingPlayerCloseBtn constructed")
            floatingPlayerCloseBtnConstructed = true
        }
    }
    //endregion

    //region Viewability Initialization
    /**
     * Initializes and sets up the [Viewability] module for the PrimisPlayer.
     *
     * This method creates an instance of the [Viewability] module and associates it with several components necessary for its operation:
     * - The player's root view [PrimisPlayer].
     * - A [PrimisWebView] instance, [webView], for managing web-based interactions within the player.
     * - The context from which [PrimisPlayer.getContext] is called.
     * - The UI hierarchy, [hierarchy], for understanding the structure of the player's user interface.
     * - An optional reference to the host app's RecyclerView.
     *
     * It is also added to a list of destructible objects [destructibleList] to ensure proper resource management and cleanup.
     */
    internal fun setViewabilityOn(){
        // Called on every "webApiReady" but builds Viewability once. webView and hierarchy must
        // already be assigned, or the lateinit access throws.
        if (viewability !=null) return

        LoggerUtils.logFunctionDetails(this::class.java)

        primisPlayer?.let {
            val newViewability = Viewability(it, webView, it.context, hierarchy, primisConfiguration?.recyclerView, webConfig)

            newViewability.resultCallback = ViewabilityCallback()
            newViewability.addFriendlyViews(primisConfiguration?.friendlyViewIdsList)

            //list to call destruct()
            destructibleList?.add(newViewability)

            newViewability.playerState?.isInWebView = primisConfiguration?.hostAppWebView?.get() != null

            viewability = newViewability
        }
    }
    //endregion

    //region WebView Methods Calls

    /**
     * Initializes communication with the WebView for the PrimisPlayer:
     * marks the player as ready and sends [Viewability] status and [Consent].
     */
    private fun initCommunication() {
        LoggerUtils.primisLog("initCommunication()")
        // status becomes ready before consent is sent to the page.
        status = ready
        viewability?.updateStatus()
        consent?.send()
    }

    /**
     * method used by [ReportCallback] to set the layer type of
     * [PrimisPlayerConstructionLayer.webView] with [View.setLayerType].
     *
     * @param method A string command specifying the type of hardware acceleration to use.
     */
    private fun setAccelerationMethod(method: Any?){
        // Any value other than "softwareAcceleration", null included, selects hardware layering.
        when (method) {
            "softwareAcceleration" -> {
                LoggerUtils.primisLog("softwareAcceleration")
                webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
            }

            else -> {
                LoggerUtils.primisLog("hardwareAcceleration")
                webView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
            }
        }
    }
    //endregion

    //region ViewabilityCallback Class
/**
 * The [ViewabilityCallback] class is an extension of [ViewabilityResultService.ResultCallback].
 * It is responsible for handling and processing viewability data related to the instance
 * of the [PrimisPlayerConstructionLayer].
 */
    inner class ViewabilityCallback: ViewabilityResultService.ResultCallback(){
        override fun onResult(data: WVCommData, result: ViewabilityDO) {

            //add hasFlowParent to WVCommData so the webView knows whether goFlow has a flow parent
            val webViewCommData = WVCommData(
                "hasFlowParent", floatingPlayerContainer is ViewGroup)
            // If data.data is null it stays null, and hasFlowParent is not sent.
            data.data = data.data?.plus(webViewCommData)

            //pass viewabilityResult to webView via jsCallback
            sendToWebview(data)

            LoggerUtils.primisLog("result.attached = ${result.attached}")
            // A result showing the player detached leaves floating mode.
            if (!result.attached) {
                this@PrimisPlayerConstructionLayer.goUnflow()
            }
        }
    }
    //endregion

    //region ReportCallback Class
    /**
     * The [ReportCallback] class is an extension of [WVCommMediator.callback].
     * It handles the reports and messages that the WebView sends
     * to the [PrimisPlayerConstructionLayer] of the player.
     */
    inner class ReportCallback: WVCommMediator.callback(){
        override fun onCallBack(value: WVCommData, completion: (() -> Unit)?) {
            super.onCallBack(value, completion)
            LoggerUtils.primisLog("ReportCallback.onCallback() - value: $value")



            // onResize, goFlow and goUnFlow pass completion on and call it themselves. Every other
            // id has completion invoked once at the end of this method.
            var callCompletionDirect: Boolean = true
            when (value.id) {
                "openUrl"-> primisPlayer
                    ?.context
                    ?.apply {
                        PrimisUtils.openUrl(this, value.get("url") as String)
                    }

                "share"-> primisPlayer
                    ?.context
                    ?.apply {
                        PrimisUtils.openUrl(this, value.get("url") as String, value.get("package") as String)
                    }

                "onResize" -> {
                    // The size arrives as a Double and is truncated: 320.7 becomes 320.
                    onWebViewResize((value.value as Double).toInt(), completion)
                    callCompletionDirect = false
                }

                "goFlow" -> {
                    goFlow(value, completion)
                    callCompletionDirect = false
                }
                "goUnFlow" -> {
                    goUnflow(completion)
                    callCompletionDirect = false
                }

                "webApiReady" -> {
                    //set accelerationMethod
                    setViewabilityOn()
                    initCommunication()
                    setAccelerationMethod(value.get("accelerationMethod") as String)
                    onWebApiReady()
                    viewability?.enableOverlappingViewDetection()
                    (value.get("liveDebugLoggerUrl") as String?)?.let {
                        // The debug logger url is forwarded only when it is non-empty.
                        if (it.isNotEmpty()){
                            sendApiEventAsync(WVCommData(
                                "playerApiEvent", "debugLoggerUrl", null,
                                arrayListOf(
                                    WVCommData("singleValue", it)
                                )
                            ))
                        }
                    }
                }

                "scriptLoadError", "illegalPlacementEvent" -> {
                    // Posted to the main looper, so the error callback and destruct run after this
                    // method has already invoked completion.
                    Handler(Looper.getMainLooper()).post {
                        this@PrimisPlayerConstructionLayer.pPErrorListener?.onError(value.id)
                        this@PrimisPlayerConstructionLayer.destruct()
                    }
                }
                "playerApiEvent"-> sendApiEventAsync(value)
                "allowExtUrlOpen"-> this@PrimisPlayerConstructionLayer.allowExtUrlOpen = value.get("value") as Boolean
                "imaSdk"-> {
                    handleImaSdkMessage(value)
                }
                else -> {}
            }

            if (callCompletionDirect) {
                completion?.apply {
                    LoggerUtils.primisLog("ReportCallback.onCallback() completed")
                    invoke()
                }
            }
        }
    }
    //endregion

    //region WebViewClient
    override fun onWebApiReady(){
        LoggerUtils.logFunctionDetails(this::class.java)
    }
    //endregion
}
