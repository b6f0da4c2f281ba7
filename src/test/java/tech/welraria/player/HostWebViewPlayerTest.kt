/*
 * Checks that a player placed in an app's own WebView injects its placeholder into the host page,
 * sets its container over the rectangle the page reports, and moves the container when the page
 * reports a scroll. The RecordingWebView answer plays the host page. It returns an empty list for
 * the position query until the injection script has run, and a fixed rectangle after that. So the
 * test also shows that the injection happens before the position is read.
 */
package tech.welraria.player

import android.webkit.WebView
import android.widget.FrameLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import tech.welraria.player.configuration.PrimisConfiguration

class HostWebViewPlayerTest : PlayerTestBase() {

    @Test
    fun theContainerIsPlacedOverTheInjectedPlaceholderAndFollowsThePageScroll() {
        val host = WebView(activity)
        val scrollInterface = PrimisScrollJSInterface()
        // The scroll interface is registered on the host WebView under its own object name; the
        // test later calls it directly in place of the page.
        host.addJavascriptInterface(scrollInterface, PrimisScrollJSInterface.PRIMIS_SCROLL_JS_INTERFACE_OBJ)
        activity.setContentView(FrameLayout(activity).apply { addView(host) })
        // the host page: no placeholder until the player injects it after "article-title"
        var injected = false
        // Only a script holding all three injection fragments sets injected; any other script gets
        // null, so its callback is never called.
        RecordingWebView.answer = { script ->
            when {
                "[pos.left, pos.top, rect.width, rect.height]" in script -> if (injected) "[10,150,300,170]" else "[]"
                "document.createElement('div')" in script && "getElementById('article-title')" in script &&
                    "marker.parentNode.insertBefore(newDiv, marker.nextSibling)" in script -> { injected = true; "{}" }
                else -> null
            }
        }

        val player = PrimisConfiguration.Builder()
            .placement("webview-placement")
            .hostAppWebView(host)
            .hostAppWebViewJSInterface(scrollInterface)
            .additionalParams("customServerPrimisSdk=${server.host()}")
            .createPlayer(activity)
        player.add()
        Page.idleUntil { Page.webView(player) != null }

        val container = host.findViewById<FrameLayout>(R.id.primis_player_web_view_container_id)!!
        assertSame(container, player.parent)
        assertTrue(injected)
        // The answer [10,150,300,170] gives the container x = 10, y = 150 and a layout width of
        // 300; the height is not checked.
        assertEquals(listOf(10f, 150f, 300), listOf(container.x, container.y, container.layoutParams.width))

        // onChange takes a comma-separated rectangle in which the first number becomes y and the
        // second becomes x: "420,10,..." moves the container to x = 10, y = 420.
        scrollInterface.onChange("420,10,300,170")
        assertEquals(listOf(10f, 420f), listOf(container.x, container.y))
    }
}
