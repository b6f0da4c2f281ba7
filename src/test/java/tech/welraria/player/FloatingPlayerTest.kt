/*
 * Tests PrimisPlayer's floating mode under Robolectric. A goFlow message from the page moves the
 * player's WebView into a floating container beside the scroll view, sized and anchored by the
 * sticky parameters, with a close button; goUnFlow moves it back. Further tests cover goFlow with
 * no scrolling view, adding, removing, a landscape configuration change, and the StickyParams
 * arithmetic for each side. After each page message the tests wait until the mediator's semaphore
 * is free, so the next step starts only after the message was handled.
 */
package tech.welraria.player

import android.content.res.Configuration
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ScrollView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWebView
import tech.welraria.player.configuration.PrimisConfiguration
import tech.welraria.player.utils.StickyParams
import tech.welraria.player.viewManagers.PrimisPlayerConstructionLayer
import tech.welraria.player.webview.WVCommMediator
import tech.welraria.player.webview.views.PrimisWebView

class FloatingPlayerTest : PlayerTestBase() {
    private val container by lazy { FrameLayout(activity) }
    private val scroll by lazy { ScrollView(activity) }

    @Before
    fun start() {
        // The container is full width and 600 px high inside the scroll view, which gives the
        // player a scrolling ancestor.
        scroll.addView(LinearLayout(activity).apply { addView(container, LinearLayout.LayoutParams(-1, 600)) })
        activity.setContentView(scroll)
    }

    /**
     * Each player loads its page from the local server, whose host is passed in the additional
     * params.
     */
    private fun player(into: FrameLayout = container) = PrimisConfiguration.Builder()
        .placement("demo-placement")
        .playerContainer(into)
        .additionalParams("customServerPrimisSdk=${server.host()}")
        .createPlayer(activity)

    /** The page has loaded and its API is ready. */
    private fun ready(player: PrimisPlayer): PrimisWebView {
        Page.idleUntil { Page.webView(player) != null }
        val webView = Page.webView(player)!!
        // The page load is completed and webApiReady is sent by hand, since Robolectric's WebView
        // runs no page script.
        Page.finishLoading(webView)
        Page.send(webView, "webApiReady", null, "accelerationMethod" to "hardwareAcceleration")
        Page.idleUntil { webView.layerType == View.LAYER_TYPE_HARDWARE && messagesDone(player) } // taken up (the layer type is set), then completed
        return webView
    }

    /** Every message from the page was completed (each holds the mediator's semaphore until then). */
    private fun messagesDone(player: PrimisPlayer): Boolean {
        val mediator = PrimisPlayerConstructionLayer::class.java.getDeclaredMethod("getWvCommunicationMediator")
            .apply { isAccessible = true }.invoke(Page.manager(player)) as WVCommMediator
        // One free permit and no queued thread means no message is being handled or waiting.
        return mediator.callbackSemaphore.availablePermits() == 1 && mediator.callbackSemaphore.queueLength == 0
    }

    @Test
    fun goFlowFloatsTheWebViewBesideTheScrollViewWithItsCloseButtonAndGoUnFlowPutsItBack() {
        val player = player()
        container.addView(player)
        val webView = ready(player)

        Page.send(webView, "goFlow", null, "flowWidth" to 200, "flowHeight" to 120, "hOffset" to 10, "vOffset" to 20,
            "hSticky" to "right", "vSticky" to "bottom", "isCloseBtn" to true, "closeBtnPos" to "left")
        val floating = activity.findViewById<FrameLayout>(R.id.primis_player_floating_container_id)!!
        Page.idleUntil { webView.parent === floating && messagesDone(player) }
        // The floating container was added to the scroll view's parent, next to the scroll view.
        assertSame(scroll.parent, floating.parent)
        (webView.layoutParams as FrameLayout.LayoutParams).run {
            // Right and bottom stickiness turn the offsets 10 and 20 into the right and bottom
            // margins.
            assertEquals(listOf(200, 120, Gravity.BOTTOM or Gravity.RIGHT, 10, 20), listOf(width, height, gravity, rightMargin, bottomMargin))
        }
        val close = floating.findViewById<ImageButton>(R.id.primis_player_floating_player_close_button_id)!!
        // The close button sits just above the player: vOffset 20 plus flowHeight 120 plus 4 gives
        // a bottom margin of 144.
        assertEquals(20 + 120 + 4, (close.layoutParams as FrameLayout.LayoutParams).bottomMargin)

        close.performClick()
        // The click is reported back to the page as onCloseBtnClick.
        Page.idleUntil { Page.received("onCloseBtnClick").isNotEmpty() }

        Page.send(webView, "goUnFlow")
        Page.idleUntil { webView.parent === player && messagesDone(player) }
        assertNull(close.parent)
    }

    @Test
    fun withNoScrollingViewToFloatBesideGoFlowCompletesAndTheNextMessageIsHandled() {
        val plain = FrameLayout(activity)
        activity.setContentView(LinearLayout(activity).apply { addView(plain, LinearLayout.LayoutParams(-1, 600)) })
        val player = player(plain)
        plain.addView(player)
        val webView = ready(player)

        Page.send(webView, "goFlow", null, "flowWidth" to 200, "flowHeight" to 120, "hOffset" to 10, "vOffset" to 20,
            "hSticky" to "right", "vSticky" to "bottom", "isCloseBtn" to true, "closeBtnPos" to "left")
        // Sent straight after goFlow. The started activity shows that goFlow's message completed
        // and let this one run, and the WebView stays in the player because there was nothing to
        // float beside.
        Page.send(webView, "openUrl", null, "url" to "example.com/next")
        Page.idleUntil { shadowOf(activity.application).nextStartedActivity != null }
        assertSame(player, webView.parent)
    }

    @Test
    fun addRemoveConfigurationChangeAndDetachDestructs() {
        val player = player()
        // add places the player into the container it was configured with.
        player.add()
        assertSame(container, player.parent)
        val webView = ready(player)
        val floating = activity.findViewById<FrameLayout>(R.id.primis_player_floating_container_id)!!

        val landscape = Configuration(activity.resources.configuration).apply {
            orientation = Configuration.ORIENTATION_LANDSCAPE
            screenWidthDp = 470
        }
        webView.right = 320 // Robolectric's WebView lays itself out to nothing: it gets the player's width
        // In landscape at 470 dp wide, the player keeps the container's 600 px height, and the
        // WebView keeps its 320 px width, centred.
        player.dispatchConfigurationChanged(landscape)
        assertEquals(600, player.layoutParams.height)
        (webView.layoutParams as FrameLayout.LayoutParams).run {
            assertEquals(320, width)
            assertEquals(Gravity.CENTER, gravity)
        }

        player.remove()
        Page.idleUntil { true }
        assertNull(player.parent)
        // remove detaches the player and the floating container, empties the player and destroys
        // the WebView; a later add leaves the player detached.
        assertNull(floating.parent)
        assertEquals(0, player.childCount)
        assertTrue(Shadow.extract<ShadowWebView>(webView).wasDestroyCalled())
        player.add()
        assertNull(player.parent)
    }

    @Test
    fun stickyParamsPlaceTheFloatingPlayerOnEachSide() {
        // A 320 x 400 reference view at the origin, so the expected positions below are plain
        // arithmetic.
        val reference = FrameLayout(activity).apply { layout(0, 0, 320, 400) }
        fun h(side: String) = FrameLayout.LayoutParams(200, 120).let { lp ->
            val position = IntArray(4)
            lp.gravity = Gravity.TOP // as goFlow places it: vertically first
            StickyParams.hSticky.parseHStickyParams(side, 10.0, 200.0, 320, lp, position, true, reference)
            listOf(lp.gravity, lp.leftMargin, lp.rightMargin, lp.width, position[0], position[2])
        }
        // With offset 10 and width 200, left spans 10..210, right starts at 320 - 10 - 200 = 110,
        // middle at (320 - 200) / 2 = 60, and streach widens to 320 - 2 * 10 = 300.
        assertEquals(listOf(Gravity.TOP or Gravity.LEFT, 10, 0, 200, 10, 210), h("left"))
        assertEquals(listOf(Gravity.TOP or Gravity.RIGHT, 0, 10, 200, 110, 310), h("right"))
        assertEquals(listOf(Gravity.TOP or Gravity.CENTER_HORIZONTAL, 10, 10, 200, 60, 260), h("middle"))
        assertEquals(listOf(Gravity.TOP or Gravity.CENTER_HORIZONTAL, 10, 10, 300, 10, 310), h("streach"))

        fun v(side: String) = listOf(FrameLayout.LayoutParams(200, 120), FrameLayout.LayoutParams(-2, -2)).let { (lp, close) ->
            val position = IntArray(4)
            StickyParams.vSticky.parseVStickyParams(side, 20.0, 120.0, lp, close, position, IntArray(4), true, reference)
            listOf(lp.gravity, lp.topMargin, lp.bottomMargin, close.gravity, close.topMargin, close.bottomMargin, position[1], position[3])
        }
        // With offset 20 and height 120, top spans 20..140 and puts the close button's margin at
        // 20 + 120 + 4 = 144; bottom starts at 400 - 20 - 120 = 260.
        assertEquals(listOf(Gravity.TOP, 20, 0, Gravity.TOP, 144, 0, 20, 140), v("top"))
        assertEquals(listOf(Gravity.BOTTOM, 0, 20, Gravity.BOTTOM, 0, 144, 260, 380), v("bottom"))
    }
}
