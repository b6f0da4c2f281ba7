/*
 * Tests the interstitial custom event against a local ad server that has markup for the position
 * "interstitial". The cases are a full load, show, click and close; a position with no ad; an
 * unreachable server; and an unknown path. The listener appends one word per callback to calls, so
 * each test asserts the exact order of callbacks. request waits until the first callback arrives.
 */
package com.valtator.google

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.google.android.gms.ads.mediation.MediationAdRequest
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener
import com.valtator.Nimbus
import com.valtator.idleUntil
import nimbus.adserver.NimbusAdServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NimbusActivityCustomEventTest {
    private val markup = "<a href=\"https://example.com/landing\">Nimbus test ad</a>"
    /**
     * JUnit builds a new instance for each test, so the server, host activity, event and calls are
     * fresh every time.
     */
    private val server = NimbusAdServer(mapOf("interstitial" to markup))
    private val host = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val event = NimbusActivityCustomEvent()
    private val calls = mutableListOf<String>()
    private val listener = object : CustomEventInterstitialListener {
        override fun onAdLoaded() { calls += "loaded" }
        override fun onAdFailedToLoad(errorCode: Int) { calls += "failed $errorCode" }
        override fun onAdClicked() { calls += "clicked" }
        override fun onAdLeftApplication() { calls += "left" }
        override fun onAdClosed() { calls += "closed" }
    }

    @After
    fun tearDown() = server.close()

    private fun request(endpoint: String, position: String): List<String> {
        Nimbus.endpoint = endpoint
        event.requestInterstitialAd(host, listener, position, object : MediationAdRequest {}, null)
        idleUntil { calls.isNotEmpty() }
        return calls
    }

    @Test
    fun anAdIsLoadedShownClickedAndClosed() {
        assertEquals(listOf("loaded"), request(server.endpoint(), "interstitial"))
        event.showInterstitial()
        val ad = Robolectric.buildActivity(NimbusActivityCustomEvent.NimbusActivityAdContainer::class.java, shadowOf(host).nextStartedActivity).setup()
        val close = ad.get().findViewById<View>(android.R.id.closeButton)!!
        val webView = (close.parent as ViewGroup).getChildAt(0) as WebView
        assertEquals(markup, shadowOf(webView).lastLoadDataWithBaseURL.data)

        shadowOf(host.application).checkActivities(true) // no app opens the link's scheme: the click is ignored
        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, "nosuchapp://landing")
        // Switched off again, so the https link starts even though no activity is registered to
        // handle it.
        shadowOf(host.application).checkActivities(false)
        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, "https://example.com/landing")
        assertEquals(Intent.ACTION_VIEW, shadowOf(host).nextStartedActivity.action)
        close.performClick()
        assertTrue(ad.get().isFinishing)
        ad.destroy() // the activity's onDestroy releases the controller a second time
        // Runs the main-looper tasks still due before the callback list is checked.
        shadowOf(Looper.getMainLooper()).idle()
        // Two link calls give one clicked, and two releases give one closed.
        assertEquals(listOf("loaded", "clicked", "left", "closed"), calls)
    }

    @Test
    fun aNoBidFailsToLoadWithCode3AndShowingItAnywayFinishesTheAdActivity() {
        assertEquals(listOf("failed 3"), request(server.endpoint(), "no such position"))
        // Showing after a failed load still starts the ad activity; it finishes at once and
        // reports a second failure with code 0.
        event.showInterstitial()
        val ad = Robolectric.buildActivity(NimbusActivityCustomEvent.NimbusActivityAdContainer::class.java, shadowOf(host).nextStartedActivity).setup()
        assertTrue(ad.get().isFinishing)
        assertEquals(listOf("failed 3", "failed 0"), calls)
    }

    @Test
    fun aNetworkErrorFailsWith2AndAServerErrorWith0() {
        // A server closed right after creation leaves an endpoint that nothing listens on.
        val closed = NimbusAdServer(emptyMap()).apply { close() }.endpoint()
        assertEquals(listOf("failed 2"), request(closed, "interstitial"))
        // Without clearing, request's wait condition would already hold, and it would return the
        // old failure at once.
        calls.clear()
        // Same server, but on a path it does not serve; the test expects code 0.
        assertEquals(listOf("failed 0"), request(server.endpoint().replace("/rta", "/unknown"), "interstitial"))
    }
}
