/*
 * Exercises ad playback through the player's IMA wrapper in two ways. One is page-driven: the
 * test's page sends init, start and skippable messages, and the imaSdk reports the player sends
 * back are read. The other drives the VideoAdPlayer that IMAPlayer hands to the IMA SDK directly.
 * In start, Robolectric's ShadowMediaPlayer is given a media length of 4000 ms for the ad tag,
 * which sets how far the main looper must be advanced to reach quartiles and completion.
 * pageInitsAd builds a scrolling layout, waits for the player's web view, finishes the load,
 * reports the web API ready and then sends init.
 */
package tech.welraria.player

import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import com.google.ads.interactivemedia.v3.api.AdPodInfo
import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import tech.welraria.player.Page.item
import tech.welraria.player.configuration.PrimisConfiguration
import tech.welraria.player.ima.IMAPlayer

class ImaAdsTest : PlayerTestBase() {
    private val adTag = "https://ads.example/vast.xml"

    @Before
    fun start() {
        // MediaInfo(4000, 100): the tag's media lasts 4000 ms and takes 100 ms to prepare.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(adTag), ShadowMediaPlayer.MediaInfo(4000, 100))
    }

    /**
     * Each imaSdk message the player sent to the page, reduced to its value string, in the order
     * sent.
     */
    private fun reports() = Page.received("imaSdk").map { it.get("value").asString }

    /** An app's player on a ready page; the page asks it to init an ad of [tagUrl]. */
    private fun pageInitsAd(tagUrl: String): WebView {
        val container = FrameLayout(activity)
        activity.setContentView(ScrollView(activity).apply {
            addView(LinearLayout(activity).apply { addView(container) })
        })
        val player = PrimisConfiguration.Builder()
            .placement("demo-placement")
            .playerContainer(container)
            .additionalParams("customServerPrimisSdk=${server.host()}")
            .createPlayer(activity)
        container.addView(player)
        Page.idleUntil { Page.webView(player) != null }
        val webView = Page.webView(player)!!
        Page.finishLoading(webView)
        // The page's API is reported ready before init, because the player holds back its messages
        // to the page until then.
        Page.send(webView, "webApiReady", null, "accelerationMethod" to "hardwareAcceleration")
        val res = activity.resources
        // Width, height and VAST URL keys come from the player's own string resources, so the keys
        // sent here match the keys it reads; x and y are literal keys.
        Page.send(webView, "imaSdk", "init",
            res.getString(R.string.primis_player_width_param_id) to 320,
            res.getString(R.string.primis_player_height_param_id) to 180,
            "x" to 0, "y" to 10,
            res.getString(R.string.primis_player_vast_url_param_id) to tagUrl)
        return webView
    }

    @Test
    fun theAdPlaysThroughIMAPlayerAndEachEventIsReportedInOrder() {
        val webView = pageInitsAd(adTag)
        // Before start, the only report is loaded, and its isLinear item is true.
        Page.idleUntil { reports() == listOf("loaded") }
        assertTrue(Page.received("imaSdk").single().item("isLinear").asBoolean)

        Page.send(webView, "imaSdk", "start")
        // Each pass adds 100 ms of looper time on top of idleUntil's own idling, so the prepared
        // media can start.
        Page.idleUntil { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); "started" in reports() }
        // the player's progress timer runs on the wall clock, the media on Robolectric's
        for (event in listOf("firstQuartile", "midpoint", "thirdQuartile")) {
            ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS)
            Page.idleUntil { event in reports() }
        }
        // One more second passes the 4000 ms end, after which complete and then allAdsCompleted
        // are reported.
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS)
        Page.idleUntil { "allAdsCompleted" in reports() }
        // Because the whole list must match exactly, no event may be reported twice or out of
        // order.
        assertEquals(
            listOf("loaded", "started", "firstQuartile", "midpoint", "thirdQuartile", "complete", "allAdsCompleted"),
            reports()
        )
    }

    @Test
    fun eachAdOfAPodPlaysAfterTheLastEndedOrWasStoppedAndDestructReleasesThePausedMedia() {
        // IMAPlayer is used with no page, and the test calls its VideoAdPlayer the way the IMA SDK
        // does.
        val imaPlayer = IMAPlayer(activity)
        val events = mutableListOf<String>()
        imaPlayer.playerCallback = object : IMAPlayer.PlayerCallback() {
            override fun onError() { events += "error" }
        }
        // the IMA SDK's part: each ad of the pod loaded and played in turn on the same VideoAdPlayer
        val ads = imaPlayer.createVideoAdPlayer()
        // With EMULATE, a call made in the wrong media state follows a device's error path instead
        // of being ignored, which would record "error" through the callback above.
        shadowOf(imaPlayer.videoPlayer).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE) // as on a device
        ads.addCallback(object : VideoAdPlayer.VideoAdPlayerCallback {
            override fun onPlay(info: AdMediaInfo) { events += "play" }
            override fun onPause(info: AdMediaInfo) { events += "pause" }
            override fun onResume(info: AdMediaInfo) {}
            override fun onEnded(info: AdMediaInfo) { events += "ended" }
            override fun onAdProgress(info: AdMediaInfo, progress: VideoProgressUpdate) {}
        })
        // Each call loads and plays a fresh AdMediaInfo of the same tag, as the next ad of a pod.
        fun play() = AdMediaInfo(adTag).also { ads.loadAd(it, AdPodInfo()); ads.playAd(it) }

        play()
        // 4200 ms covers the 4000 ms media plus its 100 ms preparation, so the first ad plays to
        // its end and reports ended.
        ShadowLooper.idleMainLooper(4200, TimeUnit.MILLISECONDS)
        val stopped = play()
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS)
        // The second ad is stopped after one second; as the expected list shows, stopAd reports
        // neither pause nor ended.
        ads.stopAd(stopped)
        val paused = play()
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS)
        // The third ad starts right after the stop, then is paused, which is reported as pause.
        ads.pauseAd(paused)
        // The list has no "error", so none of the loads that followed an end, a stop or a pause
        // hit an invalid media state.
        assertEquals(listOf("play", "ended", "play", "play", "pause"), events)

        // The MediaPlayer is kept before destruct so its state can still be checked afterwards:
        // END means it was released while paused.
        val media = imaPlayer.videoPlayer!!
        imaPlayer.destruct()
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(media).state)
    }

    @Test
    fun aSkippableAdCountsDownThenItsSkipButtonReportsSkipped() {
        val webView = pageInitsAd(adTag)
        Page.idleUntil { reports() == listOf("loaded") }
        val skip = webView.findViewById<Button>(R.id.primis_player_imawrapper_skip_button_id)!!
        // The skip button exists once the ad is loaded but stays invisible until the page marks
        // the ad skippable.
        assertEquals(View.INVISIBLE, skip.visibility)

        Page.send(webView, "imaSdk", "skippable")
        val shown = mutableListOf<String>()
        // Each new visible label is recorded once; the wait ends when the label becomes the skip
        // text.
        Page.idleUntil {
            if (skip.visibility == View.VISIBLE && shown.lastOrNull() != skip.text.toString()) shown += skip.text.toString()
            shown.lastOrNull() == activity.getString(R.string.primis_player_skip_ad_text)
        }
        // The countdown shows 5 down to 1 before the skip text; take(5) leaves out that final
        // label.
        assertEquals(listOf("5", "4", "3", "2", "1"), shown.take(5))

        skip.performClick()
        // The click is reported to the page as skipped.
        Page.idleUntil { "skipped" in reports() }
    }

    @Test
    fun aFailedAdRequestIsReportedAsAnError() {
        // An empty VAST URL makes the ad request fail, and error is the only report.
        pageInitsAd("")
        Page.idleUntil { reports() == listOf("error") }
    }
}
