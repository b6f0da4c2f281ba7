/*
 * Checks where a player tied to a RecyclerView puts its web view. [start] builds the player,
 * stacks the floating container over the list, adds the player and waits for the web view, while
 * the [Adapter] forwards the player's row attaching and detaching to the player. The tests follow
 * the web view from the floating container into its cell and back out on goFlow, and read the
 * cell's row index.
 */
package tech.welraria.player

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import tech.welraria.player.configuration.PrimisConfiguration
import tech.welraria.player.viewability.Viewability
import tech.welraria.player.viewManagers.PrimisPlayerConstructionLayer

class RecyclerViewPlayerTest : PlayerTestBase() {
    private val floating by lazy { FrameLayout(activity) }
    private val recyclerView by lazy {
        RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
    }
    /**
     * Assigned in [start] before the adapter is set, so it is already there when the adapter's
     * attach and detach callbacks first run.
     */
    private lateinit var player: PrimisPlayer
    /**
     * Set when the player's row view is created; the first test waits for the web view's parent to
     * become this container.
     */
    private var cell: FrameLayout? = null

    /** An app's adapter: 20 rows of 200 px, the player's cell (a container inside the row) at [playerRow]. */
    private inner class Adapter(val playerRow: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = 20
        override fun getItemViewType(position: Int) = if (position == playerRow) 1 else 0
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            LinearLayout(activity).apply {
                layoutParams = RecyclerView.LayoutParams(-1, 200)
                if (viewType == 1) addView(FrameLayout(activity).also { cell = it }, -1, -1)
            }) {}
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
        override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
            // Hands the player the inner container, not the row; the second test still expects
            // indexInRecyclerView to equal the row's position.
            if (holder.itemViewType == 1) player.onAttachedToRecyclerView((holder.itemView as ViewGroup).getChildAt(0) as FrameLayout)
        }
        override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
            if (holder.itemViewType == 1) player.onDetachedFromRecyclerView()
        }
    }

    private fun start(playerRow: Int) {
        player = PrimisConfiguration.Builder()
            .placement("demo-placement")
            .recyclerView(recyclerView)
            .floatingPlayerContainer(floating)
            .additionalParams("customServerPrimisSdk=${server.host()}")
            .createPlayer(activity)
        activity.setContentView(FrameLayout(activity).apply { addView(recyclerView); addView(floating) })
        recyclerView.adapter = Adapter(playerRow)
        // Called once the adapter is set; right after [start] the player sits invisible in the
        // floating container until the page is ready.
        player.add()
        frame()
        Page.idleUntil { Page.webView(activity.window.decorView) != null }
    }

    /** A frame passes: the RecyclerView lays out its rows. */
    private fun frame() = ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)

    /**
     * getViewability is not public, so it is called through reflection on the object Page.manager
     * returns.
     */
    private fun viewability() = PrimisPlayerConstructionLayer::class.java.getDeclaredMethod("getViewability")
        .apply { isAccessible = true }.invoke(Page.manager(player)) as Viewability

    @Test
    fun theWebViewGoesIntoItsCellAndFloatsWhileTheCellIsOffScreen() {
        start(playerRow = 1)
        assertSame(floating, player.parent)
        assertEquals(View.INVISIBLE, player.visibility)
        val webView = Page.webView(activity.window.decorView)!!
        Page.finishLoading(webView)
        Page.send(webView, "webApiReady", null, "accelerationMethod" to "hardwareAcceleration")
        Page.idleUntil { webView.parent === cell }

        // Row 15 begins 3000 px down the list, so row 1 leaves the laid-out rows and its detach
        // reaches the player.
        recyclerView.scrollToPosition(15)
        frame()
        // goFlow is sent only once the viewability state records the detachment, so the move to
        // the floating container follows the cell leaving the screen.
        Page.idleUntil { viewability().playerState?.attachedToRecyclerView == false }
        Page.send(webView, "goFlow", null, "flowWidth" to 200, "flowHeight" to 120, "hOffset" to 10, "vOffset" to 20,
            "hSticky" to "left", "vSticky" to "top", "isCloseBtn" to false, "closeBtnPos" to "right")
        Page.idleUntil { webView.parent === floating }
    }

    @Test
    fun theCellIndexIsTheRowOfTheCellContainer() {
        start(playerRow = 2)
        Page.idleUntil { viewability().playerState?.attachedToRecyclerView == true }
        assertEquals(2, viewability().playerState?.indexInRecyclerView)
    }
}
