/*
 * Plays Ad Manager's side of a Nimbus interstitial under Robolectric and prints each step. The
 * local server answers with a one-link page, and the main looper is pumped until onAdLoaded.
 * showInterstitial then starts the ad activity, the shown markup is read back, a link tap is
 * simulated and the close button is clicked.
 */
package com.valtator.example

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.google.android.gms.ads.mediation.MediationAdRequest
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener
import com.valtator.Nimbus
import com.valtator.google.NimbusActivityCustomEvent
import com.valtator.idleUntil
import nimbus.adserver.NimbusAdServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Does Ad Manager's part for a Nimbus interstitial against the ad-server stand-in, printing what it gets. */
@RunWith(RobolectricTestRunner::class)
class NimbusInterstitialExample {
    @Test
    fun run() = NimbusAdServer(mapOf("GAM Interstitial Activity" to "<a href=\"https://example.com\">Nimbus ad</a>")).use { server ->
        Nimbus.endpoint = server.endpoint()
        var loaded = false
        val listener = object : CustomEventInterstitialListener {
            override fun onAdLoaded() { loaded = true; println("onAdLoaded") }
            override fun onAdFailedToLoad(errorCode: Int) = println("onAdFailedToLoad($errorCode)")
            override fun onAdClicked() = println("onAdClicked")
            override fun onAdLeftApplication() = println("onAdLeftApplication")
            override fun onAdClosed() = println("onAdClosed")
        }
        val app = Robolectric.buildActivity(Activity::class.java).setup().get()
        val event = NimbusActivityCustomEvent() // Ad Manager creates the custom event by its class name
        println("requestInterstitialAd at ${server.endpoint()}")
        event.requestInterstitialAd(app, listener, null, object : MediationAdRequest {}, null)
        idleUntil { loaded }

        event.showInterstitial()
        // Robolectric does not launch started activities, so the ad activity is built by hand from
        // the intent that showInterstitial started.
        val ad = Robolectric.buildActivity(NimbusActivityCustomEvent.NimbusActivityAdContainer::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val close = ad.findViewById<View>(android.R.id.closeButton)!!
        // The close button's parent also holds the WebView, which was added before the button, so
        // child 0 is the WebView.
        val webView = (close.parent as ViewGroup).getChildAt(0) as WebView
        println("shown: ${shadowOf(webView).lastLoadDataWithBaseURL.data}")

        println("the user taps the ad's link")
        // Calling the controller's WebViewClient directly takes the place of a real tap.
        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, "https://example.com")
        // Robolectric keeps one queue of started activities, so the host's shadow also yields the
        // link intent that the ad activity started.
        println("opened: ${shadowOf(app).nextStartedActivity.dataString}")
        println("the user closes the ad")
        close.performClick()
        println("ad activity finishing: ${ad.isFinishing}")
    }
}
