package tech.welraria.player.example

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import configserver.ConfigServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tech.welraria.player.Page
import tech.welraria.player.PrimisPlayer
import tech.welraria.player.RecordingWebView
import tech.welraria.player.configuration.PrimisConfiguration

/** An app's screen: an article in a ScrollView with the player under its title. */
class ArticleActivity : Activity() {
    /**
     * Set in onCreate, which setup() runs before the test reads it.
     */
    lateinit var player: PrimisPlayer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val playerContainer = FrameLayout(this)
        setContentView(ScrollView(this).apply {
            addView(LinearLayout(this@ArticleActivity).apply {
                orientation = LinearLayout.VERTICAL
                addView(TextView(this@ArticleActivity).apply { text = "Article title" })
                addView(playerContainer)
            })
        })
        player = PrimisConfiguration.Builder()
            .placement("demo-placement")
            .playerContainer(playerContainer)
            .template("demo-template")
            .playlist("1000")
            .additionalParams("customServerPrimisSdk=${intent.getStringExtra("configServer")}")
            .createPlayer(this)
        playerContainer.addView(player)
    }
}

/**
 * README's example, run under Robolectric against the config-server stand-in:
 * `mvn -B -q test -Dtest=PlayerExample`. Robolectric's WebView loads no page, so the example reports the
 * page as loaded through the WebViewClient the player set, as a real WebView would.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [RecordingWebView::class])
class PlayerExample {
    @Test
    fun run() {
        val server = ConfigServer.start()
        // setup() runs onCreate through onResume, so the player is already added to its container.
        val activity = Robolectric.buildActivity(
            ArticleActivity::class.java, Intent().putExtra("configServer", server.host())
        ).setup().get()

        Page.idleUntil { Page.webView(activity.player) != null }
        println("configuration from ${server.host()}: ${Page.manager(activity.player).webConfig}")
        // first() is the asset load. Any later load follows the tag.
        println("web view loaded: ${RecordingWebView.loadedUrls.first()}")

        // Robolectric's WebView never finishes loading on its own, so the page is reported loaded
        // here.
        Page.finishLoading(Page.webView(activity.player)!!)
        Page.idleUntil { Page.builtTags().isNotEmpty() }
        val (baseUrl, tag) = Page.builtTags().single()
        println("buildTag baseURL: $baseUrl")
        println("buildTag tag: $tag")
        // The server is stopped only after the last wait, since the tag is built from it.
        server.stop()
    }
}
