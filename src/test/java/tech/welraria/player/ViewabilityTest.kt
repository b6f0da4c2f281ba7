/*
 * Checks the viewabilityStatus reports the player sends its page. Each test builds the player into
 * the screen from [start], then [pageReady] lays the screen out, loads the page and sends
 * webApiReady. [nextReport] waits until the page holds one report more than a given count, and the
 * tests advance that count by one per change. The cases are scrolling the article, a covering view
 * with and without a friendly id, and a player whose cell is a RecyclerView row.
 */
package tech.welraria.player

import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import tech.welraria.player.Page.item
import tech.welraria.player.configuration.PrimisConfiguration

class ViewabilityTest : PlayerTestBase() {
    private val root by lazy { FrameLayout(activity) }
    private val container by lazy { FrameLayout(activity) }
    private val scroll by lazy { ScrollView(activity) }

    @Before
    fun start() {
        // an app's screen: a 200 px player container at the top of a scrolling article
        activity.setContentView(root.apply {
            addView(scroll.apply {
                addView(LinearLayout(activity).apply {
                    orientation = LinearLayout.VERTICAL
                    // The container takes the top 200 px of the article, and the 1000 px view
                    // below gives the ScrollView room to scroll it away.
                    addView(container, LinearLayout.LayoutParams(MATCH_PARENT, 200))
                    addView(View(activity), LinearLayout.LayoutParams(MATCH_PARENT, 1000))
                })
            })
        })
    }

    private fun builder() = PrimisConfiguration.Builder()
        .placement("demo-placement")
        .additionalParams("customServerPrimisSdk=${server.host()}")

    /** Lays the screen out at 320 x 470; Robolectric's WebView keeps no frame of its own, so it gets its parent's. */
    private fun layout() {
        root.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 320, 470)
        Page.webView(root)?.apply { left = 0; top = 0; right = (parent as View).width; bottom = (parent as View).height }
    }

    /** The page is loaded and says webApiReady; returns its web view. */
    private fun pageReady(): View {
        Page.idleUntil { Page.webView(root) != null }
        layout()
        val webView = Page.webView(root)!!
        Page.finishLoading(webView)
        Page.send(webView, "webApiReady", null, "accelerationMethod" to "hardware", "liveDebugLoggerUrl" to "")
        return webView
    }

    /** Waits for the next viewabilityStatus report after the [seen] ones. */
    private fun nextReport(seen: Int): JsonObject {
        // received keeps every report so far, in order, so index [seen] is the first one after
        // those already checked.
        Page.idleUntil { Page.received("viewabilityStatus").size > seen }
        return Page.received("viewabilityStatus")[seen]
    }

    /**
     * Each item is compared as its JSON text, so strings keep their quotes ("inside") and numbers
     * read as 1 or 1.0.
     */
    private fun JsonObject.values(vararg ids: String) = ids.map { item(it).toString() }

    @Test
    fun reportsFollowTheScrollOfTheArticle() {
        container.addView(builder().playerContainer(container).createPlayer(activity))
        pageReady()
        val ids = arrayOf("isInView", "verticalPCT", "horizontalPCT", "totalPCT", "verticalPos", "horizontalPos", "isOverlapped", "hasFlowParent")
        // At scroll 0 the container's 0..200 px lies wholly inside the 470 px viewport, so every
        // percentage is 1.0.
        assertEquals(listOf("1", "1.0", "1.0", "1.0", "\"inside\"", "\"inside\"", "false", "true"), nextReport(0).values(*ids))

        // Each scroll yields one new report, checked at indexes 1, 2 and 3. At y 100 the container
        // sits at -100..100, half in view, giving 0.5; at 300 it lies at -300..-100, wholly above
        // the viewport, giving 0.0; at 0 it is whole again.
        for ((seen, y, expected) in listOf(
            Triple(1, 100, listOf("0.5", "1.0", "0.5", "\"below\"", "\"inside\"")),
            Triple(2, 300, listOf("0.0", "0.0", "0.0", "\"below\"", "\"inside\"")),
            Triple(3, 0, listOf("1.0", "1.0", "1.0", "\"inside\"", "\"inside\"")),
        )) {
            scroll.scrollTo(0, y)
            layout()
            // what the framework does when it draws the scrolled frame
            ViewTreeObserver::class.java.getDeclaredMethod("dispatchOnScrollChanged").apply { isAccessible = true }
                .invoke(scroll.viewTreeObserver)
            // Indexes 1..5 skip isInView, isOverlapped and hasFlowParent, comparing only the
            // percentages and positions.
            assertEquals("scrolled to $y", expected, nextReport(seen).values(*ids.sliceArray(1..5)))
        }
    }

    @Test
    fun aCoveringViewOverlapsThePlayerUnlessItIsFriendly() {
        // friendlyViews takes view ids; the cover becomes friendly later only by being given this
        // id.
        val friendly = 4242
        container.addView(builder().playerContainer(container).friendlyViews(hashSetOf(friendly)).createPlayer(activity))
        pageReady()
        nextReport(0)

        val cover = View(activity)
        // 320 x 300 from the root's top-left covers the whole 200 px container, so the next report
        // marks the player overlapped.
        root.addView(cover, FrameLayout.LayoutParams(320, 300))
        layout()
        assertEquals("true", nextReport(1).item("isOverlapped").toString())

        // No layout runs after the id change, yet the next report no longer counts the cover.
        cover.id = friendly
        assertEquals("false", nextReport(2).item("isOverlapped").toString())
    }

    @Test
    fun inARecyclerViewTheReportsFollowThePlayersCell() {
        val floating = FrameLayout(activity)
        val recyclerView = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        val player = builder().recyclerView(recyclerView).floatingPlayerContainer(floating).createPlayer(activity)
        var cell: FrameLayout? = null
        root.removeAllViews()
        root.addView(recyclerView)
        root.addView(floating)
        // 20 rows of 200 px; row 1 is the player's cell
        recyclerView.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = 20
            override fun getItemViewType(position: Int) = if (position == 1) 1 else 0
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
                FrameLayout(activity).apply { layoutParams = RecyclerView.LayoutParams(MATCH_PARENT, 200) }) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
            override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
                // Here the row itself is the cell handed to the player, and it is kept to check
                // the web view's parent.
                if (holder.itemViewType == 1) player.onAttachedToRecyclerView((holder.itemView as FrameLayout).also { cell = it })
            }
            override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
                if (holder.itemViewType == 1) player.onDetachedFromRecyclerView()
            }
        }
        player.add()
        val webView = pageReady()
        val ids = arrayOf("isInView", "verticalPCT", "totalPCT", "verticalPos", "isOverlapped")
        assertEquals(listOf("1", "1.0", "1.0", "\"inside\"", "false"), nextReport(0).values(*ids))
        // that report says the player is not attached to its flow: it goes back inline, into its cell
        assertSame(cell, webView.parent)
        // Later checks start from however many reports have arrived by now, not from a fixed
        // index.
        val seen = Page.received("viewabilityStatus").size

        // Row 1 sits at 200..400 px; scrolling 1250 px moves it to -1050..-850, out of the 470 px
        // viewport, so its shares drop to 0.0 while isInView stays 1.
        recyclerView.scrollBy(0, 1250)
        layout()
        assertEquals(listOf("1", "0.0", "0.0", "\"below\"", "false"), nextReport(seen).values(*ids))
        recyclerView.scrollBy(0, -1250)
        layout()
        assertEquals(listOf("1", "1.0", "1.0", "\"inside\"", "false"), nextReport(seen + 1).values(*ids))
    }
}
