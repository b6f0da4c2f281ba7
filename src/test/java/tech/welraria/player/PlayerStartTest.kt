/*
 * Checks how a player starts. Both the builder's options and the params passed to
 * PrimisPlayer.setConfig become the tag handed to the page. The web configuration is fetched from
 * the config server, and an unknown placement falls back to the default configuration. The tests
 * also cover the configuration repository running on changing threads and the round trip of the
 * playlist id's encryption. pageLoadedWithTag attaches a player, finishes its page load and
 * returns the single (base URL, tag) pair the player passed to buildTag.
 */
package tech.welraria.player

import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import java.util.concurrent.Executor
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import tech.welraria.player.configuration.DebugLog
import tech.welraria.player.configuration.ImaAds
import tech.welraria.player.configuration.OverlappingDetection
import tech.welraria.player.configuration.PrimisConfiguration
import tech.welraria.player.configuration.PrimisWebConfiguration
import tech.welraria.player.network.ConfigurationRepository
import tech.welraria.player.network.NetworkRequest
import tech.welraria.player.network.NetworkResponse
import tech.welraria.player.playerApi.PrimisPlayerEventListener
import tech.welraria.player.playerApi.model.PlayerApiEvent
import tech.welraria.player.utils.PlayListUtils
import tech.welraria.player.utils.PrimisUtils
import tech.welraria.player.webview.models.InjectHtmlElement

class PlayerStartTest : PlayerTestBase() {
    /**
     * Lazy so the view is made from the base class's lazily built activity.
     */
    private val container by lazy { FrameLayout(activity) }

    @Before
    fun start() {
        activity.setContentView(ScrollView(activity).apply {
            addView(LinearLayout(activity).apply { addView(container) })
        })
    }

    private fun pageLoadedWithTag(player: PrimisPlayer): Pair<String, String> {
        container.addView(player)
        Page.idleUntil { Page.webView(player) != null }
        Page.finishLoading(Page.webView(player)!!)
        Page.idleUntil { Page.builtTags().isNotEmpty() }
        // single() fails if more than one tag was built for this player.
        return Page.builtTags().single()
    }

    @Test
    fun theConfiguredPlayerLoadsItsPageAndHandsItTheTag() {
        val player = PrimisConfiguration.Builder()
            .placement("demo-placement")
            .playerContainer(container)
            .template("tmpl")
            .playlist("1000")
            .consent("CONSENT")
            .additionalParams("customServerPrimisSdk=${server.host()}", "&foo=bar")
            .createPlayer(activity)
        container.addView(player)

        Page.idleUntil { Page.webView(player) != null }
        // The config server's answer for demo-placement is already the manager's webConfig before
        // the page has loaded.
        assertEquals(
            PrimisWebConfiguration(DebugLog(true), ImaAds(""), OverlappingDetection(2, true), InjectHtmlElement("", "", "")),
            Page.manager(player).webConfig
        )
        assertSame(player, Page.webView(player)!!.parent)
        // Before the page load finishes, the only URL loaded is the bundled page.
        assertEquals("file:///android_asset/webview.html", RecordingWebView.loadedUrls.single())

        Page.finishLoading(Page.webView(player)!!)
        Page.idleUntil { Page.builtTags().isNotEmpty() }
        val (baseUrl, tag) = Page.builtTags().single()
        // The base URL's host comes from customServerPrimisSdk.
        assertEquals("https://${server.host()}/live/liveView.php?cbuster=", baseUrl)
        // The encrypted playlist is taken from the tag with a regex, so the exact string need not
        // be known; it must decrypt back to 1000.
        val playlist = Regex("&vp_content=(plembed\\w+)&").find(tag)!!.groupValues[1]
        // Tag order: placement, the extra &foo=bar, template, playlist, subId, IMA SDK version,
        // consent, then an empty diaid and the SDK version.
        assertEquals(
            "&s=demo-placement&foo=bar&vp_template=tmpl&vp_content=$playlist&subId=sdk" +
                "&imaSdkVer=${PrimisUtils.imaSdkVersion()}&gdprConsent=CONSENT&diaid=&sdkv=1.8.7",
            tag
        )
        assertEquals(1000, PlayListUtils.decrypt(playlist))
        // The last loaded URL refers to window.androidObj.sendToApp, the page's route back to the
        // app.
        assertTrue(RecordingWebView.loadedUrls.last().contains("window.androidObj.sendToApp"))
    }

    @Test
    fun aTagBuiltWithoutConsentEndsWithItsOwnParams() {
        // getTag is called directly with null consent.
        val tag = runBlocking { PrimisConfiguration(placementId = "demo-placement").getTag(activity, null) }
        // With no consent, the gdprConsent param is left out entirely, not sent with an empty
        // value.
        assertEquals("&s=demo-placement&subId=sdk&imaSdkVer=${PrimisUtils.imaSdkVersion()}&diaid=&sdkv=1.8.7", tag)
    }

    @Test
    fun theRepositoryFetchesFromACallerThatResumesOnAnotherThread() {
        // Every task runs on a new thread, so the fetch resumes on a different thread from the one
        // it started on; the second repeat checks that a later fetch works too.
        val eachTaskOnANewThread = Executor { Thread(it).start() }.asCoroutineDispatcher()
        val request = NetworkRequest(baseUrl = "https://${server.host()}/live/liveSdkConfig.php?")
        request.addParams(hashMapOf("p" to "android", "s" to "demo-placement"))
        repeat(2) {
            val result = runBlocking(eachTaskOnANewThread) {
                ConfigurationRepository().fetchDataFromServer<PrimisWebConfiguration>(request)
            }
            assertEquals(NetworkResponse.Status.SUCCESS, result.status)
        }
    }

    @Test
    fun anUnknownPlacementStartsOnTheDefaultConfigurationAndTellsTheErrorListener() {
        val errors = mutableListOf<String>()
        val player = PrimisConfiguration.Builder()
            .placement("no-such-placement")
            .playerContainer(container)
            .additionalParams("customServerPrimisSdk=${server.host()}")
            .createPlayer(activity)
        player.setErrorListener(object : PrimisPlayerErrorListener {
            override fun onError(error: String) { errors += error }
        })
        container.addView(player)

        Page.idleUntil { Page.webView(player) != null }
        // The failed fetch reaches the error listener as "Not Found", yet the player still loads
        // its page.
        assertEquals(listOf("Not Found"), errors)
        // The player falls back to the default configuration object.
        assertEquals(PrimisWebConfiguration.defaultObject, Page.manager(player).webConfig)
        assertEquals("file:///android_asset/webview.html", RecordingWebView.loadedUrls.single())
    }

    @Test
    fun paramsSetTheConfigurationAsTheBuilderDoes() {
        val player = PrimisPlayer(activity)
        // Each param key sets what a builder method would set, including the event listener.
        player.setConfig(listOf(
            PrimisPlayer.param("placementId", "demo-placement"),
            PrimisPlayer.param("primisPlayerContainer", container),
            PrimisPlayer.param("additionalParams", "customServerPrimisSdk=${server.host()}"),
            PrimisPlayer.param("primisPlayerEventListener", object : PrimisPlayerEventListener {
                override fun onPrimisPlayerApiEvent(playerApiEvent: PlayerApiEvent) {}
            }),
            PrimisPlayer.param("vp_template", "tmpl"),
        ))

        val (_, tag) = pageLoadedWithTag(player)
        // The listener adds a playerApiId right after the placement; its number is not checked.
        assertTrue(tag, Regex("&s=demo-placement&playerApiId=\\d+&vp_template=tmpl&subId=sdk&imaSdkVer=.*").matches(tag))
    }

    @Test
    fun aPlaylistIdSurvivesEncryption() {
        // From 1 up to Int.MAX_VALUE, each id encrypts to a string starting with plembed and
        // decrypts back to itself.
        for (id in listOf(1, 1000, 0xabcdef, Int.MAX_VALUE)) {
            val encrypted = PlayListUtils.encrypt(id)
            assertTrue(encrypted.startsWith("plembed"))
            assertEquals(id, PlayListUtils.decrypt(encrypted))
        }
    }
}
