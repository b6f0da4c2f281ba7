/*
 * Holds the settings for one player instance and turns them into the query string the player loads
 * with. Settings arrive in one of two ways. The nested Builder copies each value that was set onto
 * a fresh instance. setParamList maps loosely typed id/value pairs onto the same fields and sends
 * unknown ids into additionalParams. getTag reads those fields once, appends consent, advertising
 * id and SDK version, and caches the result until destruct clears it, while implementationType is
 * worked out from which host view reference is present.
 */
package tech.welraria.player.configuration

import android.content.Context
import android.webkit.WebView
import android.widget.FrameLayout

import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException

import java.io.IOException
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.HashSet

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import tech.welraria.player.BuildConfig
import tech.welraria.player.PrimisPlayer
import tech.welraria.player.PrimisScrollJSInterface
import tech.welraria.player.consent.Consent
import tech.welraria.player.interfaces.Destructible
import tech.welraria.player.playerApi.PrimisPlayerEventListener
import tech.welraria.player.utils.LoggerUtils
import tech.welraria.player.utils.PlayListUtils
import tech.welraria.player.utils.PrimisUtils

/**
 * Every constructor parameter has a default, so the Builder can create a bare instance and fill
 * fields one by one. The RecyclerView and host WebView are held through WeakReference, while the
 * FrameLayout containers and listener are held directly.
 */
class PrimisConfiguration(
    internal var placementId: String? = null,
    internal var floatingPlayerContainer: FrameLayout? = null,
    internal var recyclerView: WeakReference<RecyclerView>? = null,
    internal var additionalParams: ArrayList<String>? = null,
    internal var consentString: String? = null,
    internal var consentVersion: String? = "2",
    internal var hostAppWebView: WeakReference<WebView>? = null,
    internal var playerContainer: FrameLayout? = null,
    internal var primisPlayerEventListener: PrimisPlayerEventListener? = null,
    internal var liveDebugLoggerEnabled: Boolean = false,
    internal var playerApiEnabled: Boolean = false,
    internal var hostAppWebViewJSInterface: PrimisScrollJSInterface? = null,
) : Destructible {

    /**
     * Created lazily by addFriendlyView. It stays null until the first id is added and is set back
     * to null by destruct.
     */
    internal var friendlyViewIdsList: HashSet<Int>? = null

    companion object {
        const val CUSTOM_SERVER_PRIMIS_SDK = "customServerPrimisSdk"
        const val PRIMIS_PLAYER_EVENT_LISTENER_ID = "primisPlayerEventListener"
        const val LIVE_DEBUG_LOGGER_ID = "primisQaLiveDebugLogger"
        const val WEB_VIEW_APP_PARAMS_ID = "isInWebViewApp"
        const val PLAYER_PARAM_ADDITIONAL_PARAMS_ID = "additionalParams"
        const val PRIMIS_PLAYER_HOST_CONTAINER_ID = "primisPlayerContainer"
        const val PLAYER_PARAM_PLACEMENT_ID = "placementId"
        const val PLAYER_PARAM_RECYCLER_VIEW = "isInRecyclerView"
        const val PLAYER_PARAM_FLOATING_PLAYER_CONTAINER_ID = "flowParent"
        const val HOST_APP_WEBVIEW_JS_SCROLL_INTERFACE = "hostAppWebViewJSScrollInterface"
        /**
         * Sentinel for indexInRecyclerView meaning the player has no known adapter position.
         */
        const val NO_POSITION_IN_RECYCLERVIEW = -1
    }

    /**
     * Only setIndexOfPlayerInRecyclerView writes this, and destruct leaves it unchanged.
     */
    internal var indexInRecyclerView = NO_POSITION_IN_RECYCLERVIEW
        private set

    internal enum class ImplementationType {
        SCROLL_VIEW,
        WEB_VIEW,
        RECYCLER_VIEW
    }

    /**
     * The checks run in order, so a configuration with both a WebView and a RecyclerView reports
     * WEB_VIEW. The test is on the WeakReference itself, not its referent. A reference whose view
     * has been collected, or one wrapping null from setParamList, still selects that type.
     */
    internal val implementationType: ImplementationType
        get() =
            when {
                hostAppWebView != null -> {
                    ImplementationType.WEB_VIEW
                }
                recyclerView != null -> {
                    ImplementationType.RECYCLER_VIEW
                }
                else -> {
                    ImplementationType.SCROLL_VIEW
                }
            }

    /**
     * Cache for getTag: empty means not yet built, and destruct resets it to empty so the next
     * call rebuilds.
     */
    private var tagStr: String = ""
    private val SDK_SUB_ID_TAG = "&subId=sdk"
    /**
     * Taken once from the wall clock at construction and sent as playerApiId when player API
     * events are on.
     */
    private val playerInstanceId: Long = System.currentTimeMillis()

    /**
     * Builds the tag query string on first call and returns the cached value afterwards.
     */
    internal suspend fun getTag(context: Context, consent: Consent?): String =
        suspendCoroutine { continuation ->
            if (tagStr != "") {
                // Cached path: the advertising id lookup is skipped and the same string is
                // returned, even if fields changed after the first build.
                continuation.resume(tagStr)
            } else {
                // The tag always starts with the placement pair, e.g. placementId "123" gives
                // "&s=123".
                tagStr =
                    tagStr +
                        "&s=$placementId"

                if (playerApiEnabled) {
                    tagStr += "&playerApiId=${playerInstanceId}"
                }

                if (hostAppWebView != null) {
                    tagStr += "&enableResizeObserver=1"
                }

                // Each additional param is appended with exactly one leading ampersand, so "a=1"
                // and "&a=1" both become "&a=1". Any param containing imaSdkVer marks the version
                // as already supplied.
                val imaSdkParamFound =
                    additionalParams?.asSequence()?.let {
                        var imaSdkParamFound = false
                        for (param in it) {
                            if (param.startsWith("&")) {
                                tagStr += param
                            } else {
                                tagStr += "&$param"
                            }

                            if (param.contains("imaSdkVer")) {
                                imaSdkParamFound = true
                            }
                        }
                        return@let imaSdkParamFound
                    } ?: run {
                        false
                    }

                // Tags the request as coming from the SDK. If a caller sent "&subId=x", it becomes
                // "&subId=sdk|x". With no subId at all, "&subId=sdk" is appended at the end.
                tagStr =
                    if (tagStr.contains("subId")) {
                        tagStr.replace("&subId=", "$SDK_SUB_ID_TAG|")
                    } else {
                        tagStr + "$SDK_SUB_ID_TAG"
                    }

                // The version is added only when the IMA library is present and the caller gave
                // none, so a caller's value is never duplicated.
                if (PrimisUtils.isImaSdkInstalled() && !imaSdkParamFound) {
                    tagStr = tagStr + "&imaSdkVer=${PrimisUtils.imaSdkVersion()}"
                }

                // Consent data is built from this configuration and goes after the SDK params.
                // With no Consent object nothing is added.
                tagStr = "$tagStr${consent?.getTag(this) ?: ""}"

                // Blocking lookup through Google Play services. Each caught failure, including the
                // library classes being absent at runtime, falls back to an empty id, and the
                // diaid key is still appended with no value.
                val adId: String =
                    try {
                        (AdvertisingIdClient.getAdvertisingIdInfo(context)?.id ?: "")
                            .also { LoggerUtils.primisLog("adId: $it") }
                    } catch (e: IOException) {
                        e.printStackTrace()
                        ""
                    } catch (e: GooglePlayServicesNotAvailableException) {
                        e.printStackTrace()
                        ""
                    } catch (e: GooglePlayServicesRepairableException) {
                        e.printStackTrace()
                        ""
                    } catch (e: NoClassDefFoundError) {
                        e.printStackTrace()
                        ""
                    }
                // Advertising id and SDK version always close the tag, in this order, after
                // consent.
                tagStr += "&diaid=$adId"
                tagStr += "&sdkv=${BuildConfig.PRIMIS_VERSION}"

                LoggerUtils.primisLog("tagStr: $tagStr")
                // Resumes the caller with the freshly built string, which is now also the cached
                // value.
                continuation.resume(tagStr)
            }
        }

    /**
     * Used in the destruct log line. friendlyViewIdsList and indexInRecyclerView are not printed.
     */
    override fun toString(): String {
        return """PrimisConfiguration:
                {
                   placementId: $placementId,
                   hostAppFloatingPlayerContainer: $floatingPlayerContainer,
                   recyclerView: $recyclerView,
                   additionalParams: $additionalParams,
                   consentString: $consentString,
                   consentVersion: $consentVersion,
                   hostAppWebView: $hostAppWebView,
                   playerContainer: $playerContainer,
                   primisPlayerEventListener: $primisPlayerEventListener,
                   liveDebugLoggerEnabled: $liveDebugLoggerEnabled,
                   playerApiEnable: $playerApiEnabled,
                   hostAppWebViewJSInterface: $hostAppWebViewJSInterface
                }""".trimMargin()
    }

    /**
     * Builder class for configuration of [PrimisConfiguration]
     */
    class Builder {
        /**
         * Each builder field stays null until its setter runs, and buildConfigurationObject copies
         * only non-null ones, so unset values keep the configuration's defaults.
         */
        private var builderPlacement: String? = null
        private var builderPlaylist: String? = null
        private var builderFloatingPlayerContainer: FrameLayout? = null
        private var builderTemplate: String? = null
        private var builderAdditionalParams: ArrayList<String>? = null
        private var builderPrimisPlayerEventListener: PrimisPlayerEventListener? = null
        private var builderConsentString: String? = null
        /**
         * Starts at "2" and no setter changes it, so every built configuration gets this value.
         */
        private var builderConsentVersion: String? = "2"
        private var builderPlayerContainer: FrameLayout? = null
        private var builderRecyclerView: WeakReference<RecyclerView>? = null
        private var builderLiveDebugLoggerEnabled: Boolean? = null
        private var builderHostAppWebView: WeakReference<WebView>? = null
        private var builderFriendlyViews: HashSet<Int>? = null
        private var builderPlayerApiEventsEnabled: Boolean? = null
        private var builderHostAppWebViewJSScrollInterface: PrimisScrollJSInterface? = null

        // Additional param that switches on the live debug logger
        private val debugLoggerUrlParam = "&dbgActKey=YOUR_DEBUG_ACTIVATION_KEY&dbgActTicket="

        /**
         * Sets the placement for the given placement id.
         *
         * @param placementId Placement id.
         * @return Builder instance
         */
        fun placement(placementId: String) = apply {
            this.builderPlacement = placementId
        }

        /**
         * Sets the container view for the player.
         *
         * @param playerContainer [FrameLayout] instance.
         * @return Builder instance
         */
        fun playerContainer(playerContainer: FrameLayout) = apply {
            builderPlayerContainer = playerContainer
        }

        /**
         * ADVANCED USE ONLY!!!
         *
         * Sets the root view of the container over which the floating player is shown,
         * for example the root view of an activity or fragment.
         *
         * @param parent Parent of whole content.
         * @return Builder instance
         */
        fun floatingPlayerContainer(parent: FrameLayout) = apply {
            this.builderFloatingPlayerContainer = parent
        }

        /**
         * To configure template for configuration object [PrimisConfiguration]
         *
         * @param templateId template id
         * @return Builder instance
         */
        fun template(templateId: String) = apply {
            this.builderTemplate = templateId
        }

        /**
         * To configure playlist for configuration object [PrimisConfiguration]
         * Numeric playlist ids are encrypted using [PlayListUtils]
         *
         * @param playlistId playlist id
         * @return Builder instance
         */
        fun playlist(playlistId: String) = apply {
            // Numeric ids are passed through PlayListUtils.encrypt, e.g. "123" is encrypted as
            // 123. Text ids such as "abc", and numbers beyond Int range, fail toInt and are kept
            // unchanged.
            builderPlaylist =
                try {
                    PlayListUtils.encrypt(playlistId.toInt())
                } catch (e: NumberFormatException) {
                    playlistId
                }
        }

        /**
         * To configure recycler view for configuration object [PrimisConfiguration]
         *
         * @param recyclerView RecyclerView instance
         * @return Builder instance
         */
        fun recyclerView(recyclerView: RecyclerView) = apply {
            // Only a weak reference is kept, so the Builder does not keep the RecyclerView alive.
            builderRecyclerView = WeakReference(recyclerView)
        }

        /**
         * Sets the host app WebView that contains the player.
         *
         * @param webView WebView instance
         * @return Builder instance
         */
        fun hostAppWebView(webView: WebView) = apply {
            // Once set, implementationType reports WEB_VIEW, and getTag adds
            // enableResizeObserver=1.
            builderHostAppWebView = WeakReference(webView)
        }

        /**
         * Sets the JavaScript scroll interface used for communication between the host app
         * WebView and the SDK.
         *
         * @param primisScrollJSInterface PrimisScrollJSInterface instance.
         * @return Builder instance
         */
        fun hostAppWebViewJSInterface(primisScrollJSInterface: PrimisScrollJSInterface) = apply {
            builderHostAppWebViewJSScrollInterface = primisScrollJSInterface
        }

        /**
         * To configure event listener for configuration object [PrimisConfiguration]
         *
         * @param listener Interface of [PrimisPlayerEventListener] implemented in custom class
         * @return Builder instance
         */
        fun eventListener(listener: PrimisPlayerEventListener) = apply {
            builderPrimisPlayerEventListener = listener
        }

        /**
         * Sets the event listener and enables player API events.
         *
         * @param listener Interface of [PrimisPlayerEventListener] implemented in custom class
         * @return Builder instance
         */
        fun playerApiEventListener(listener: PrimisPlayerEventListener) = apply {
            // Unlike eventListener, this also turns on player API events, which makes getTag add
            // playerApiId.
            builderPlayerApiEventsEnabled = true
            eventListener(listener)
        }

        /**
         * Enables the live debug logger with the given listener.
         *
         * @param primisPlayerEventListener listener that receives the debug events
         * @return Builder instance
         */
        private fun enableLiveDebugLogger(primisPlayerEventListener: PrimisPlayerEventListener) = apply {
            // Sets the flag and re-sets the same listener. It is reached only from
            // additionalParams.
            builderLiveDebugLoggerEnabled = true
            eventListener(primisPlayerEventListener)
        }

        /**
         * To configure additional data for tag in configuration object [PrimisConfiguration]
         *
         * @param params Any number of additional param strings
         * @return Builder instance
         */
        fun additionalParams(vararg params: String) = apply {

            // The list is created once and reused, so repeated calls add to earlier params rather
            // than replacing them.
            if (builderAdditionalParams == null) {
                builderAdditionalParams = ArrayList()
            }

            params.forEach { str ->

                // For debug logger
                if (str == debugLoggerUrlParam) {
                    // The logger is enabled only if a listener is already set, so eventListener
                    // must be called before additionalParams. Otherwise the param is still stored
                    // but the logger flag stays unset.
                    builderPrimisPlayerEventListener?.also {
                        enableLiveDebugLogger(it)
                    }
                }

                builderAdditionalParams?.add(str)
            }

        }

        /**
         * Sets a collection of view IDs which are treated as friendly views.
         *
         * @param list IDs of views which we want to be friendly
         * @return Builder instance
         */
        fun friendlyViews(list: HashSet<Int>) = apply {
            builderFriendlyViews = list
        }

        /**
         * Sets the consent string (US CCPA or EU GDPR) for the tag.
         *
         * @param consentString String combined of delimited characters and digits
         * @return Builder instance
         */
        fun consent(consentString: String) = apply {
            builderConsentString = consentString
        }

        /**
         * Build [PrimisConfiguration] object
         *
         * @return [PrimisConfiguration] object
         */
        fun buildConfigurationObject(): PrimisConfiguration {

            // Copies every non-null builder value onto a fresh default instance. A new object is
            // returned on each call.
            return PrimisConfiguration().apply {

                builderPlacement?.also {
                    placementId = it
                }

                builderFloatingPlayerContainer?.also {
                    floatingPlayerContainer = it
                }

                builderPlayerContainer?.also {
                    playerContainer = it
                }

                builderAdditionalParams?.also {
                    // A copy is made so that later additionalParams calls on the Builder do not
                    // change a configuration that was already built.
                    additionalParams = ArrayList(it)
                }

                // Template and playlist go after user params, template first. For example, params
                // ["a=1"], template "t" and playlist "p" give ["a=1", "&vp_template=t",
                // "&vp_content=p"], which getTag renders as "&a=1&vp_template=t&vp_content=p".
                builderTemplate?.also {
                    additionalParams = (additionalParams ?: ArrayList()).apply { add("&vp_template=$it") }
                }

                builderPlaylist?.also {
                    additionalParams = (additionalParams ?: ArrayList()).apply { add("&vp_content=$it") }
                }

                builderPrimisPlayerEventListener?.also {
                    primisPlayerEventListener = it
                }

                builderConsentString?.also {
                    consentString = it
                }

                builderConsentVersion?.also {
                    consentVersion = it
                }

                builderLiveDebugLoggerEnabled?.also {
                    liveDebugLoggerEnabled = it
                }

                builderPlayerApiEventsEnabled?.also {
                    playerApiEnabled = it
                }

                builderRecyclerView?.also {
                    recyclerView = it
                }

                builderHostAppWebView?.also {
                    hostAppWebView = it
                }

                builderHostAppWebViewJSScrollInterface?.also {
                    hostAppWebViewJSInterface = it
                }

                // Ids are added one by one into the configuration's own set, not by sharing the
                // Builder's set.
                builderFriendlyViews?.apply {
                    addFriendlyViews(this)
                }
            }
        }

        /**
         * Create player object based on given configuration.
         *
         * @param context - context of host app
         * @return - new instance of player
         */
        fun createPlayer(context: Context) = PrimisPlayer(context).apply {
            // Each call builds a new configuration, so two players created from one Builder get
            // separate configuration objects.
            setConfig(buildConfigurationObject())
        }
    }

    /**
     * Accepts a set of any element type because setParamList passes an unchecked HashSet. Entries
     * that are not Int are logged with their class and skipped.
     */
    fun addFriendlyViews(list: HashSet<*>) {
        list.forEach { friendlyViewId ->
            if (friendlyViewId is Int) {
                addFriendlyView(friendlyViewId)
            } else {
                LoggerUtils.primisLog("Friendly view id $friendlyViewId type error: ${friendlyViewId?.javaClass}")
            }
        }
    }

    /**
     * Returns true only when the id was newly added. A null item returns false without creating
     * the set, and a duplicate id returns false.
     */
    fun addFriendlyView(item: Int?) = item?.let {
        if (friendlyViewIdsList == null) {
            friendlyViewIdsList = HashSet<Int>()
        }
        friendlyViewIdsList?.add(it) == true
    } ?: false

    /**
     * Params are matched by id in list order. For single-value fields the last value for a
     * repeated id wins, while additional params accumulate.
     */
    fun setParamList(paramList: List<PrimisPlayer.param>) {

        paramList.forEach { param ->
            when (param.id) {
                PLAYER_PARAM_FLOATING_PLAYER_CONTAINER_ID -> {
                    // Hard cast: a value that is not a FrameLayout throws ClassCastException and
                    // stops processing of the rest of the list. The host container below uses as?
                    // and becomes null instead.
                    floatingPlayerContainer = param.value as FrameLayout
                }
                PRIMIS_PLAYER_EVENT_LISTENER_ID -> {
                    (param.value as? PrimisPlayerEventListener)?.also {
                        primisPlayerEventListener = it
                        playerApiEnabled = true
                    }
                }
                LIVE_DEBUG_LOGGER_ID -> {
                    // Only the presence of this id matters, and its value is not read.
                    liveDebugLoggerEnabled = true
                }
                PRIMIS_PLAYER_HOST_CONTAINER_ID -> {
                    playerContainer = param.value as? FrameLayout
                }
                PLAYER_PARAM_PLACEMENT_ID -> {
                    // Hard cast: a null or non-String value throws here.
                    placementId = param.value as String
                }
                PLAYER_PARAM_RECYCLER_VIEW -> {
                    // A value of the wrong type yields a WeakReference to null, which is itself
                    // non-null, so implementationType still reports RECYCLER_VIEW.
                    recyclerView = WeakReference(param.value as? RecyclerView)
                }
                WEB_VIEW_APP_PARAMS_ID -> {
                    // As with the RecyclerView, a wrong-typed value still gives a non-null
                    // reference, and WEB_VIEW takes priority.
                    hostAppWebView = WeakReference(param.value as? WebView)
                }
                PLAYER_PARAM_ADDITIONAL_PARAMS_ID -> {
                    if (additionalParams == null) {
                        additionalParams = ArrayList<String>()
                    }
                    // Stored as given, and getTag adds the leading ampersand if it is missing.
                    additionalParams?.add(param.value as String)
                }
                HOST_APP_WEBVIEW_JS_SCROLL_INTERFACE -> {
                    hostAppWebViewJSInterface = param.value as PrimisScrollJSInterface
                }
                "friendlyViewIdsList" -> {
                    (param.value as? HashSet<*>)?.apply {
                        // Only a HashSet value is accepted. Any other type is ignored with no log.
                        addFriendlyViews(this)
                    }
                }
                else -> {
                    if (additionalParams == null) {
                        additionalParams = ArrayList<String>()
                    }
                    // Unknown ids become raw query pairs through the value's toString, e.g. id
                    // "foo" with value 5 becomes "&foo=5".
                    additionalParams?.add("&${param.id}=${param.value}")
                }
            }
        }
    }

    /**
     * Clears the friendly view ids and additional params, drops view and listener references, and
     * calls destruct on the JS interface. Resetting tagStr makes the next getTag rebuild from
     * current fields. Placement, consent, flags and indexInRecyclerView are kept.
     */
    override fun destruct() {
        friendlyViewIdsList?.clear()
        friendlyViewIdsList = null
        additionalParams?.clear()
        additionalParams = null
        floatingPlayerContainer = null
        recyclerView = null
        hostAppWebView = null
        playerContainer = null
        primisPlayerEventListener = null
        hostAppWebViewJSInterface?.destruct()
        hostAppWebViewJSInterface = null
        tagStr = ""
        LoggerUtils.primisLog("Destructed: $this")
    }

    /**
     * Stores the adapter position as given, with no range check. NO_POSITION_IN_RECYCLERVIEW marks
     * no position.
     */
    internal fun setIndexOfPlayerInRecyclerView(position: Int) {
        indexInRecyclerView = position
    }
}
