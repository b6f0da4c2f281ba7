/*
 * Loads a banner the way Ad Manager does, creating the custom event from its class name with the
 * no-argument constructor. It then checks that the view given to onAdLoaded holds a WebView
 * showing the server's markup. A failure callback throws, so any failed load fails the test.
 */
package com.valtator.google

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.mediation.MediationAdRequest
import com.google.android.gms.ads.mediation.customevent.CustomEventBanner
import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener
import com.valtator.Nimbus
import com.valtator.idleUntil
import nimbus.adserver.NimbusAdServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NimbusDynamicPriceBannerTest {
    @Test
    fun adManagerLoadsABannerViewThroughTheClassName() {
        val markup = "<p>Nimbus banner</p>"
        NimbusAdServer(mapOf("banner" to markup)).use { server ->
            Nimbus.endpoint = server.endpoint()
            // The cast checks that the named class implements CustomEventBanner.
            val banner = Class.forName("com.valtator.google.NimbusDynamicPriceBanner").getDeclaredConstructor().newInstance() as CustomEventBanner
            var loaded: View? = null
            val listener = object : CustomEventBannerListener {
                override fun onAdLoaded(view: View) { loaded = view }
                override fun onAdFailedToLoad(errorCode: Int) = throw AssertionError("failed $errorCode")
                override fun onAdClicked() {}
                override fun onAdLeftApplication() {}
            }
            val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
            // The server parameter "banner" is the position the server has markup for.
            banner.requestBannerAd(activity, listener, "banner", AdSize(320, 50), object : MediationAdRequest {}, null)
            // Robolectric's main looper only runs when pumped, so it is idled until the load
            // lands.
            idleUntil { loaded != null }
            val webView = (loaded as ViewGroup).getChildAt(0) as WebView
            assertEquals(markup, shadowOf(webView).lastLoadDataWithBaseURL.data)
        }
    }
}
