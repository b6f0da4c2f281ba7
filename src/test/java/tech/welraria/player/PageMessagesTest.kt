/*
 * Drives the page-to-player side of the bridge. Each test builds a player in a fixed-height
 * container, loads its page, waits for the tag and then acts as the page through Page.send. The
 * checks cover the web view's layout, the activities started, private fields of the view manager,
 * the app's listeners and the messages sent back to the page. The consent tests follow a string
 * from the builder, an app call, stored preferences or a host page's CMP into both the tag and the
 * onConsentStringChange message. The last two tests check ordering: nothing goes to the page
 * before webApiReady, and each incoming message waits for the previous one to finish.
 */
package tech.welraria.player

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.preference.PreferenceManager
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Job
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.After
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWebView
import tech.welraria.player.Page.item
import tech.welraria.player.configuration.PrimisConfiguration
import tech.welraria.player.extensions.toPx
import tech.welraria.player.playerApi.PrimisPlayerEventListener
import tech.welraria.player.playerApi.model.PlayerApiEvent
import tech.welraria.player.viewManagers.PrimisPlayerConstructionLayer
import tech.welraria.player.viewability.Viewability
import tech.welraria.player.webview.views.PrimisWebView

/** Jobs 7, 8 and 9: what the page sends through the player's javascript interface, and what comes of it. */
class PageMessagesTest : PlayerTestBase() {
    /**
     * Lazy so the view is made from the activity, which the base class also builds lazily.
     */
    private val container by lazy { FrameLayout(activity) }
    private val app get() = shadowOf(RuntimeEnvironment.getApplication())
    /**
     * Every player built here is kept so that stop can destruct all of them.
     */
    private val players = mutableListOf<PrimisPlayer>()

    @Before
    fun start() {
        activity.setContentView(ScrollView(activity).apply {
            addView(LinearLayout(activity).apply {
                // A fixed height of 200 inside the scrolling list gives the player a known place
                // on screen.
                addView(container, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 200))
            })
        })
    }

    @After
    fun stop() {
        // a player left running goes on reporting to its page from background threads
        players.forEach { it.destruct() }
        // One idle pass runs whatever destruct posted to the main looper before the next test
        // begins.
        Page.idleUntil { true }
    }

    /** Robolectric's WebView measures to nothing: give it the size a real one would have. */
    private fun laidOut(webView: WebView) {
        // Sets 320 x 200 bounds directly; left and top stay 0.
        webView.right = 320
        webView.bottom = 200
    }

    /** A player built as an app builds it, its page loaded and its tag built. */
    private fun startedPlayer(configure: PrimisConfiguration.Builder.() -> Unit = {}): Pair<PrimisPlayer, PrimisWebView> {
        // The configure block runs after placement and container so a test can add builder
        // options; additionalParams points the player at the test's config server.
        val player = PrimisConfiguration.Builder()
            .placement("demo-placement")
            .playerContainer(container)
            .apply(configure)
            .additionalParams("customServerPrimisSdk=${server.host()}")
            .createPlayer(activity)
        players += player
        container.addView(player)
        Page.idleUntil { Page.webView(player) != null }
        val webView = Page.webView(player)!!
        Page.finishLoading(webView)
        // The tag is built only after the page load is handled, so a non-empty builtTags means
        // that handling has run.
        Page.idleUntil { Page.builtTags().isNotEmpty() }
        return player to webView
    }

    private fun webApiReady(webView: WebView, debugLoggerUrl: String = "") {
        // Software acceleration is used because its effect, the software layer type, can be waited
        // on; debugLoggerUrl defaults to empty.
        Page.send(webView, "webApiReady", null,
            "accelerationMethod" to "softwareAcceleration", "liveDebugLoggerUrl" to debugLoggerUrl)
        Page.idleUntil { webView.layerType == View.LAYER_TYPE_SOFTWARE }
    }

    private fun nextView(): Intent {
        lateinit var intent: Intent
        // Waits for the next started activity and keeps its intent; Robolectric removes each
        // started activity as it is read, so every call uses up one.
        Page.idleUntil { app.nextStartedActivity?.also { intent = it } != null }
        assertEquals(Intent.ACTION_VIEW, intent.action)
        return intent
    }

    /**
     * Each consent message as a (value, consent) pair; value is null when absent, "2" for the TCF
     * string and "1" for the older IAB key, as the tests below expect.
     */
    private fun consentMessages() = Page.received("onConsentStringChange")
        .map { (if (it.has("value")) it.get("value").asString else null) to it.item("consent").asString }

    @Test
    fun eachReportFromThePageIsHandled() {
        val (player, webView) = startedPlayer()
        val manager = Page.manager(player)

        // webApiReady: layer type set, viewability on and reporting, overlapping detection running
        webApiReady(webView)
        Page.idleUntil { Page.received("viewabilityStatus").isNotEmpty() }
        val viewability = field<PrimisPlayerConstructionLayer>("viewability").get(manager)!!
        // After webApiReady, the viewability object's overlapping-detection job must be active;
        // both fields are read by reflection.
        assertTrue((field<Viewability>("overlappingViewDetectionJob").get(viewability) as Job).isActive)

        laidOut(webView)
        // The resize value is converted with toPx: a value of 250 becomes a layout height of
        // 250.toPx().
        Page.send(webView, "onResize", 250)
        Page.idleUntil { webView.layoutParams.height == 250.toPx() }

        Page.send(webView, "openUrl", null, "url" to "example.com/article")
        assertEquals(Uri.parse("https://example.com/article"), nextView().data)

        // share starts ACTION_VIEW on the URL, limited to the given package.
        Page.send(webView, "share", null, "url" to "https://example.com/a", "package" to "com.whatsapp")
        nextView().let {
            assertEquals(Uri.parse("https://example.com/a"), it.data)
            assertEquals("com.whatsapp", it.`package`)
        }

        // a link followed inside the page opens outside only while the page allows it
        val client = Shadow.extract<ShadowWebView>(webView).webViewClient
        val allowed = field<PrimisPlayerConstructionLayer>("allowExtUrlOpen")
        Page.send(webView, "allowExtUrlOpen", null, "value" to false)
        Page.idleUntil { allowed.get(manager) == false }
        client.shouldOverrideUrlLoading(webView, "https://example.com/blocked")
        // While allowExtUrlOpen is false, following a link starts no activity.
        assertNull(app.nextStartedActivity)
        Page.send(webView, "allowExtUrlOpen", null, "value" to true)
        Page.idleUntil { allowed.get(manager) == true }
        client.shouldOverrideUrlLoading(webView, "https://example.com/allowed")
        assertEquals(Uri.parse("https://example.com/allowed"), nextView().data)
    }

    /**
     * Reads a private field of T by name, made accessible for the test.
     */
    private inline fun <reified T> field(name: String) =
        T::class.java.getDeclaredField(name).apply { isAccessible = true }

    @Test
    fun playerApiEventsReachTheAppsListener() {
        val events = CopyOnWriteArrayList<PlayerApiEvent>()
        val (_, webView) = startedPlayer {
            playerApiEventListener(object : PrimisPlayerEventListener {
                override fun onPrimisPlayerApiEvent(playerApiEvent: PlayerApiEvent) { events += playerApiEvent }
            })
        }
        webApiReady(webView, debugLoggerUrl = "https://logger.example/session/1")
        // A duration sent as 15 reaches the listener as 15.0, so numbers in a report's data arrive
        // as doubles.
        Page.send(webView, "playerApiEvent", "adImpression", "adId" to "ad-1", "duration" to 15)

        // The debug logger URL from webApiReady comes first, as a debugLoggerUrl event with
        // singleValue data, and the page's adImpression comes second.
        Page.idleUntil { events.size == 2 }
        assertEquals("debugLoggerUrl", events[0].eventType)
        assertEquals(hashMapOf<String, Any>("singleValue" to "https://logger.example/session/1"), events[0].data)
        assertEquals("adImpression", events[1].eventType)
        assertEquals(hashMapOf<String, Any>("adId" to "ad-1", "duration" to 15.0), events[1].data)
    }

    @Test
    fun theConsentStringReachesTheTagAndThePage() {
        val prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
        val (player, webView) = startedPlayer { consent("BUILDER") }
        // The builder's consent is in the tag between & separators.
        assertTrue(Page.builtTags().single().second.contains("&gdprConsent=BUILDER&"))

        webApiReady(webView)
        Page.idleUntil { consentMessages().isNotEmpty() }
        assertEquals(listOf("2" to "BUILDER"), consentMessages())

        // Each later source sends a new message in the order it changed: the app call, then the
        // TCF preference, then the older IAB preference with version "1".
        player.setConsentString("SET-BY-APP")
        prefs.edit().putString("IABTCF_TCString", "TCF-V2").commit()
        prefs.edit().putString("IABConsent_ConsentString", "IAB-V1").commit()
        Page.idleUntil { consentMessages().size == 4 }
        assertEquals(
            listOf("2" to "BUILDER", "2" to "SET-BY-APP", "2" to "TCF-V2", "1" to "IAB-V1"),
            consentMessages()
        )
    }

    @Test
    fun theConsentStringInThePreferencesIsInTheTag() {
        // A TCF string stored before the player starts goes into the tag even without builder
        // consent.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
            .edit().putString("IABTCF_TCString", "STORED-V2").commit()
        val (_, webView) = startedPlayer()
        assertTrue(Page.builtTags().single().second.contains("&gdprConsent=STORED-V2&"))

        webApiReady(webView)
        Page.idleUntil { consentMessages().isNotEmpty() }
        assertEquals(listOf("2" to "STORED-V2"), consentMessages())
    }

    @Test
    fun theHostPagesCmpConsentIsSentToThePage() {
        val hostWebView = WebView(activity)
        activity.setContentView(hostWebView)
        val jsInterface = PrimisScrollJSInterface()
        // The host page answers only the rectangle query for its placeholder.
        RecordingWebView.answer = { script ->
            if (script.contains("getElementById('primisPlayerSdkPlaceholder')") && script.contains("getBoundingClientRect"))
                "[0,100,320,180]" else null
        }
        val player = PrimisConfiguration.Builder()
            .placement("demo-placement")
            .hostAppWebView(hostWebView)
            .hostAppWebViewJSInterface(jsInterface)
            .additionalParams("customServerPrimisSdk=${server.host()}")
            .createPlayer(activity)
        players += player
        player.add()
        Page.idleUntil { Page.webView(player) != null }
        val webView = Page.webView(player)!!
        // The player registers a __tcfapi event listener in the host page once its web view
        // exists.
        assertTrue(RecordingWebView.scripts.any { it.contains("window.__tcfapi(\"addEventListener\"") })

        // A CMP consent reported through the JS interface before page load finishes is used in the
        // tag and in the first consent message.
        jsInterface.onConsentAvailable("CMP-STRING", 7)
        Page.finishLoading(webView)
        Page.idleUntil { Page.builtTags().isNotEmpty() }
        assertTrue(Page.builtTags().single().second.contains("&gdprConsent=CMP-STRING&"))
        webApiReady(webView)
        Page.idleUntil { consentMessages().isNotEmpty() }
        assertEquals(listOf("2" to "CMP-STRING"), consentMessages())
    }

    @Test
    fun aScriptLoadErrorOrAnIllegalPlacementGoesToTheErrorListenerAndEndsThePlayer() {
        for (id in listOf("scriptLoadError", "illegalPlacementEvent")) {
            // Each round resets the recorded scripts and empties the container, so builtTags() and
            // the single web view refer to this round's player.
            RecordingWebView.reset()
            container.removeAllViews()
            val errors = CopyOnWriteArrayList<String>()
            val (player, webView) = startedPlayer()
            player.setErrorListener(object : PrimisPlayerErrorListener {
                override fun onError(error: String) { errors += error }
            })
            webApiReady(webView)

            Page.send(webView, id)
            // The error is delivered and the player removes all its child views.
            Page.idleUntil { errors.isNotEmpty() && player.childCount == 0 }
            assertEquals(listOf(id), errors)
            // The manager's isActive flag is false once the player has ended.
            assertEquals(false, field<PrimisPlayerConstructionLayer>("isActive").get(Page.manager(player)))
        }
    }

    @Test
    fun nothingIsSentToThePageBeforeItsApiIsReady() {
        val (player, webView) = startedPlayer { consent("EARLY") }
        player.setConsentString("ALSO-EARLY")
        Page.idleUntil { true }
        // 300 ms of real time lets background work run, and the idles around it flush main-thread
        // work, so an empty received list means nothing was queued to the page.
        Thread.sleep(300)
        Page.idleUntil { true }
        assertEquals(emptyList<Any>(), Page.received())

        webApiReady(webView)
        Page.idleUntil { consentMessages().isNotEmpty() }
        // Once the page is ready, only the latest string, ALSO-EARLY, is sent; EARLY is never
        // sent.
        assertEquals(listOf("2" to "ALSO-EARLY"), consentMessages())
    }

    @Test
    fun aMessageWaitsForThePreviousOnesCompletion() {
        val (_, webView) = startedPlayer()
        webApiReady(webView)
        laidOut(webView)

        // the resize completes on the main thread: until it has run, the next message waits
        Page.send(webView, "onResize", 250)
        Page.send(webView, "openUrl", null, "url" to "example.com/next")
        Thread.sleep(300)
        // openUrl was sent right behind the resize; no activity has started 300 ms later because
        // it waits for the resize to run on the main thread.
        assertNull(app.nextStartedActivity)

        // nextView idles the main looper, so the resize completes first and then the link opens.
        assertEquals(Uri.parse("https://example.com/next"), nextView().data)
        assertEquals(250.toPx(), webView.layoutParams.height)
    }
}
