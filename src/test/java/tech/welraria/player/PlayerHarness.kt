package tech.welraria.player

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebView
import com.google.gson.JsonObject
import configserver.ConfigServer
import com.google.gson.JsonParser
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadow.api.Shadow
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowWebView
import tech.welraria.player.viewManagers.PrimisPlayerConstructionLayer
import tech.welraria.player.webview.views.PrimisWebView

/**
 * Robolectric's WebView runs no JavaScript: this shadow records what the player evaluates and loads,
 * and answers an evaluation the way a test's page would ([answer]).
 */
@Implements(WebView::class)
class RecordingWebView : ShadowWebView() {
    /**
     * Each shadow keeps the generation that was live when it was made. reset() raises the count,
     * so a web view left from an earlier test keeps an older number and its calls stay out of this
     * test's record.
     */
    private val generation = current

    @Implementation
    override fun evaluateJavascript(script: String, callback: ValueCallback<String>?) {
        // The base shadow runs first, so Robolectric keeps its own record of the web view as it
        // would without this class.
        super.evaluateJavascript(script, callback)
        if (generation != current) return  // a web view of an earlier test
        scripts += script
        // Only a non-null answer reaches the callback. With no answer set, or a null one, the
        // callback is never called.
        answer?.invoke(script)?.let { callback?.onReceiveValue(it) }
    }

    @Implementation
    override fun loadUrl(url: String) {
        super.loadUrl(url)
        if (generation == current) loadedUrls += url
    }

    companion object {
        /**
         * These lists are written from whichever thread calls the web view and read on the test
         * thread.
         */
        val scripts = CopyOnWriteArrayList<String>()
        val loadedUrls = CopyOnWriteArrayList<String>()
        var answer: ((String) -> String?)? = null
        /**
         * Volatile, so a shadow reading it off the test thread sees the latest reset.
         */
        @Volatile private var current = 0

        fun reset() {
            current++
            scripts.clear()
            loadedUrls.clear()
            answer = null
        }
    }
}

/** Plays the page's part of the bridge and reads what the player sent to it. */
object Page {
    private const val SEND = "javascript: primisAppApi.sendToWebview("
    private const val BUILD_TAG = "javascript: primisAppApi.buildTag('"

    /** Runs the main looper until [condition] holds (the player also works on background threads). */
    fun idleUntil(timeoutMs: Long = 10_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            // The looper is idled before each check, so a condition that already holds returns
            // without sleeping.
            ShadowLooper.idleMainLooper()
            if (condition()) return
            // Once the deadline passes the assertion fails, so a condition that never holds ends
            // the test instead of hanging it.
            assertTrue("timed out waiting", System.currentTimeMillis() < end)
            // The pause lets background threads progress between idles.
            Thread.sleep(10)
        }
    }

    /** The player's web view, wherever it is in [root]. */
    fun webView(root: View): PrimisWebView? = when (root) {
        is PrimisWebView -> root
        is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { webView(root.getChildAt(it)) }
        else -> null
    }

    /** The page has loaded: the player's WebViewClient hears it, as from a real WebView. */
    fun finishLoading(webView: WebView) {
        val shadow = Shadow.extract<ShadowWebView>(webView)
        // This is the asset URL the player loads, which PlayerStartTest checks.
        shadow.webViewClient.onPageFinished(webView, "file:///android_asset/webview.html")
    }

    /** The page sends a message through window.androidObj.sendToApp. */
    fun send(webView: WebView, id: String, value: Any? = null, vararg data: Pair<String, Any?>) {
        val message = JsonObject().apply {
            addProperty("id", id)
            // Strings and other objects go as their toString(). A null value leaves "value" out of
            // the message, while a null data item is written as JSON null.
            when (value) {
                is Number -> addProperty("value", value)
                is Boolean -> addProperty("value", value)
                null -> {}
                else -> addProperty("value", value.toString())
            }
            addProperty("type", "report")
            add("data", com.google.gson.JsonArray().also { items ->
                data.forEach { (key, item) ->
                    items.add(JsonObject().apply {
                        addProperty("id", key)
                        when (item) {
                            is Number -> addProperty("value", item)
                            is Boolean -> addProperty("value", item)
                            else -> addProperty("value", item?.toString())
                        }
                    })
                }
            })
        }
        // The player registers its bridge under "javascript_obj". The method is found and made
        // accessible by reflection, so its class need not be visible here.
        val bridge = Shadow.extract<ShadowWebView>(webView).getJavascriptInterface("javascript_obj")
        bridge.javaClass.getMethod("sentFromWebview", String::class.java)
            .apply { isAccessible = true }
            .invoke(bridge, message.toString())
    }

    /** The messages the player sent to the page, in order (each a string literal of the message's JSON). */
    fun received(): List<JsonObject> = RecordingWebView.scripts
        .filter { it.startsWith(SEND) }
        .map { JsonParser.parseString(JsonParser.parseString(it.removePrefix(SEND).removeSuffix(")")).asString).asJsonObject }

    /**
     * A message with no "id" makes this throw. An id the player never sent gives an empty list.
     */
    fun received(id: String): List<JsonObject> = received().filter { it.get("id").asString == id }

    /** The (baseURL, tag) pairs handed to primisAppApi.buildTag. */
    fun builtTags(): List<Pair<String, String>> = RecordingWebView.scripts
        .filter { it.startsWith(BUILD_TAG) }
        .map { it.removePrefix(BUILD_TAG).removeSuffix("')").split("', '").let { (url, tag) -> url to tag } }

    /** A report's data items by id. */
    fun JsonObject.item(id: String) =
        getAsJsonArray("data").map { it.asJsonObject }.first { it.get("id").asString == id }.get("value")

    /** The view manager that the player runs on. */
    internal fun manager(player: PrimisPlayer) = PrimisPlayer::class.java.getDeclaredField("primisPlayerViewManager")
        .apply { isAccessible = true }.get(player) as PrimisPlayerConstructionLayer

    /**
     * Each call builds a new activity. setup() takes it through create, start and resume.
     */
    fun activity(): Activity = org.robolectric.Robolectric.buildActivity(Activity::class.java).setup().get()
}


/** A test of the player against the config-server stand-in, with a fresh record of its page. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [RecordingWebView::class])
abstract class PlayerTestBase {
    protected lateinit var server: ConfigServer
    protected val activity by lazy { Page.activity() }

    @Before
    fun startServer() {
        // The record is cleared before the server starts and before any player exists, so nothing
        // from the last test shows.
        RecordingWebView.reset()
        server = ConfigServer.start()
    }

    @After
    fun stopServer() = server.stop()
}
