/*
 * Drives InlineAdController with a 30-second refresh interval against a local ad server, moving
 * Robolectric's main-looper clock by hand. The manager subclass counts makeRequest calls, and the
 * caller records responses and error types, so each test can show when requests go out. The cases
 * are a render followed by a refresh at the interval, a no-bid that still waits a full interval,
 * and a GONE container that holds the refresh back until it is visible again.
 */
package com.valtator.render

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import com.valtator.Nimbus
import com.valtator.NimbusAdManager
import com.valtator.NimbusError
import com.valtator.idleUntil
import com.valtator.request.NimbusRequest
import com.valtator.request.NimbusResponse
import com.valtator.request.RequestManager
import nimbus.adserver.NimbusAdServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class InlineAdControllerTest {
    private val markup = "<p>Nimbus inline ad</p>"
    private val server = NimbusAdServer(mapOf("inline" to markup))
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().windowFocusChanged(true).get()
    private val container = FrameLayout(activity)
    private val responses = mutableListOf<NimbusResponse>()
    private val errors = mutableListOf<NimbusError.ErrorType>()
    private var requests = 0
    /**
     * Counts each request before handing it to the real manager.
     */
    private val manager = object : NimbusAdManager() {
        override fun makeRequest(context: Context, request: NimbusRequest, listener: RequestManager.Listener) {
            requests++
            super.makeRequest(context, request, listener)
        }
    }
    private val caller = object : NimbusAdManager.Listener {
        override fun onAdResponse(response: NimbusResponse) { responses += response }
        override fun onAdRendered(controller: AdController) {}
        override fun onError(error: NimbusError) { errors += error.errorType }
    }

    @Before
    fun setUp() {
        Nimbus.endpoint = server.endpoint()
        activity.setContentView(container)
        idleFor(30) // the clock starts near 0: pass one interval so that the first request is due
    }

    @After
    fun tearDown() = server.close()

    /**
     * Advances the main-looper clock and runs every task that falls due on the way.
     */
    private fun idleFor(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    private fun start(position: String) =
        InlineAdController(manager, NimbusRequest.forBannerAd(position, 320, 50), caller, container, 30).apply { start() }

    private fun renderedMarkup() = shadowOf(container.getChildAt(0) as WebView).lastLoadDataWithBaseURL.data

    @Test
    fun rendersIntoTheContainerAndRefreshesAfterTheInterval() {
        start("inline")
        idleUntil { container.childCount == 1 }
        assertEquals(markup, renderedMarkup())
        val first = container.getChildAt(0)
        // At 29 of the 30 seconds only the first request has been made; one more second makes the
        // refresh due.
        idleFor(29)
        assertEquals(1, requests)
        idleFor(1)
        // A new first child shows the WebView was replaced, and the count of 1 below shows the old
        // one was removed rather than kept beside it.
        idleUntil { responses.size == 2 && container.getChildAt(0) !== first }
        assertEquals(1, container.childCount)
        assertEquals(markup, renderedMarkup())
    }

    @Test
    fun aNoBidReachesTheCallerAndTheNextRequestWaitsAFullInterval() {
        start("no such position")
        idleUntil { errors.isNotEmpty() }
        assertEquals(listOf(NimbusError.ErrorType.NO_BID), errors)
        idleFor(29)
        assertEquals(1, requests)
        idleFor(1)
        assertEquals(2, requests)
    }

    @Test
    fun aGoneAdIsRefreshedOnlyOnceItIsExposedAgain() {
        start("inline")
        idleUntil { container.childCount == 1 }
        container.visibility = View.GONE
        // Two full intervals pass while the container is GONE, and no new request goes out.
        idleFor(60)
        assertEquals(1, requests)
        container.visibility = View.VISIBLE
        idleUntil { requests == 2 }
    }
}
