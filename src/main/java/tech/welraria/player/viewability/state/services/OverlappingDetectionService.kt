/*
 * Decides whether a view is covered by another view. It picks a probe point on the view, searches
 * the children of a cached root ViewGroup for a view hit at that point, and maps the outcome to a
 * ViewabilityDO. requestViewabilityState first merges friendly view ids, then
 * requestOverlappingState caches mainView on first use and branches to the RecyclerView check or
 * the scroll-view check. Both checks treat a hit ViewGroup that is an ancestor of the checked view
 * as harmless, and store the outcome in isPlayerVisible. checkOverlapping is the per-view hit test
 * that OverlapCheck calls.
 */
package tech.welraria.player.viewability.state.services

import android.graphics.Point
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.runBlocking
import tech.welraria.player.R
import tech.welraria.player.utils.LoggerUtils
import tech.welraria.player.viewability.models.Hierarchy
import tech.welraria.player.viewability.models.ViewabilityDO
import tech.welraria.player.viewability.models.ViewabilityDO.ViewabilityDOEnum
import tech.welraria.player.viewability.state.interfaces.ViewabilityStateInterface

internal class OverlappingDetectionService : ViewabilityStateInterface {
    /**
     * Root whose children are searched and whose bounds are compared. It is set once from
     * Hierarchy.HierarchyTree and never reset here, so every later request reuses it.
     */
    private var mainView: ViewGroup? = null
    internal var overlappingView: View? = null
    /**
     * Ids that checkOverlapping never reports as overlapping. addFriendlyViews adds to this set,
     * so ids build up across calls, and it clears the set when given an empty one.
     */
    internal var friendlyViewIdsList: HashSet<Int>? = HashSet()
    /**
     * Result of the last completed search. It starts true. The scroll-view out-of-bounds branches
     * leave it unchanged, while the RecyclerView out-of-bounds branch sets it false.
     */
    private var isPlayerVisible = true

    private fun requestOverlappingState(view: View): ViewabilityDO? {
        LoggerUtils.primisLog("Viewability - requestOverlappingState()")
        // The lookup runs only while mainView is null, so the first view passed decides the root
        // for all later checks.
        if (mainView == null) {
            mainView = Hierarchy.HierarchyTree(view).mainView
        }
        // A RecyclerView takes its own path because that check probes the WebView found by id
        // under mainView rather than the view passed in.
        val viewabilityState: ViewabilityDO?
        if (view is RecyclerView) {
            // Check parent for visible
            viewabilityState = overlappingCheckInRecyclerView(view)
        } else {
            viewabilityState = overlappingCheckInScrollView(view)
        }
        return viewabilityState
    }

    private fun overlappingCheckInScrollView(view: View): ViewabilityDO? {
        // Check parent for visible
        var viewabilityDO: ViewabilityDO?
        val webViewRect = Rect()
        // The global visible rect is the on-screen part of the view in screen coordinates. The hit
        // rect below is the full bounds in parent coordinates, so comparing their heights shows
        // clipping.
        view.getGlobalVisibleRect(webViewRect) //global pixel position

        LoggerUtils.primisLog("overlap task: webView getGlobalVisibleRect(): " + webViewRect)

        val webViewHitRect = Rect()
        view.getHitRect(webViewHitRect) //local pixel position from the parent

        LoggerUtils.primisLog("overlap task: webView getHitRect(): " + webViewHitRect)

        // When the view is clipped, the probe sits half the full height above the visible bottom,
        // floored at 0. Otherwise it sits at the visible top plus half the height. Example: height
        // 400 with visible bottom 150 gives 150-200 = -50, so 0. A fully visible view at top 300
        // gives 500.
        val yWebViewVisible: Int =
            if (webViewRect.height() < webViewHitRect.height()) { //if global visible rect is < then hit rect, then get only the height that is visible in screen
                if (webViewRect.bottom - webViewHitRect.height() / 2 < 0) {
                    0
                } else {
                    webViewRect.bottom - webViewHitRect.height() / 2
                }
            } else {
                webViewRect.top + webViewHitRect.height() / 2
            }

        // The x coordinate is the horizontal centre of the visible rect: left 20 and width 300
        // give 170.
        val point = Point(webViewRect.width() / 2 + webViewRect.left, yWebViewVisible)
        var intersectView: View?
        val viewParentRect = Rect()


        if (mainView != null) {
            (view.parent as ViewGroup).getGlobalVisibleRect(viewParentRect) // check if swipe out
            LoggerUtils.primisLog("viewParentRect = " + viewParentRect + ", " + view.parent)

            // The parent's global rect must overlap mainView horizontally, or the result is
            // PLAYER_SWIPED_OUT. Vertically, only the probe y is tested, strictly between
            // mainView's top and bottom.
            if (viewParentRect.left < mainView!!.right && viewParentRect.right > mainView!!.left) { // if on mainView borders
                if (yWebViewVisible < mainView!!.bottom && yWebViewVisible > mainView!!.top) { // if on mainView borders
                    // Children are searched in reverse order, so those drawn later, normally on
                    // top, are checked first.
                    intersectView =
                        recursiveCheckForIntersecting(
                            mainView?.children?.toList()?.reversed()?.asSequence(),
                            point
                        )

                    // A hit ViewGroup that is an ancestor of the view contains it rather than
                    // covering it, so it counts as visible.
                    var isParent = false
                    if (intersectView is ViewGroup) {
                        isParent =
                            checkParentsForContainingThePlayer(
                                intersectView,
                                view
                            )
                        LoggerUtils.primisLog(
                            "overlap task: " + intersectView.toString() + " is an intersecting view and also a parent of WebView: " + isParent
                        )
                    }

                    LoggerUtils.primisLog("overlapping recursive: " + (intersectView?.toString() ?: ""))
                    isPlayerVisible = intersectView == null || isParent
                    LoggerUtils.primisLog("overlap task: The player is visible: $isPlayerVisible")
                    // This is reached only when the hit is an ancestor. It just logs and leaves
                    // the result as visible.
                    if (isPlayerVisible && intersectView != null && !intersectView.isShown) {
                        LoggerUtils.primisLog("overlap task: The player is visible because the overlapping view is invisible")
                    }
                    // Both outcomes copy the EMPTY template with only isOverlapped set. If that
                    // template is null, the result is null.
                    viewabilityDO = if (!isPlayerVisible)
                        ViewabilityDOEnum.EMPTY.value?.copy(
                            isOverlapped = true
                        )
                    else
                        ViewabilityDOEnum.EMPTY.value?.copy(
                            isOverlapped = false
                        )
                } else {
                    // A probe y outside mainView's vertical range counts as scrolled out.
                    viewabilityDO = ViewabilityDOEnum.PLAYER_IN_INITIAL_STATE.value
                    LoggerUtils.primisLog("Player scrolled out when in ScrollView")
                }
            } else {
                viewabilityDO = ViewabilityDOEnum.PLAYER_SWIPED_OUT.value
                LoggerUtils.primisLog("Player is swiped out when in ScrollView")
            }
        } else {
            // A null result means mainView could not be resolved, and no search runs.
            viewabilityDO =  null
        }

        return viewabilityDO
    }

    /**
     * Bounds here come from the RecyclerView's own global rect. There is no vertical bounds test
     * as in the scroll path, and the probe point and ancestry test use the WebView instead.
     */
    private fun overlappingCheckInRecyclerView(recyclerView: RecyclerView): ViewabilityDO? {
        //check parent for not swiped out;
        //in recycler view if the player is swiped out, then the recyclerViewRect is 0
        var viewabilityDO: ViewabilityDO?
        if (mainView != null) {
            val recyclerViewParentRect = Rect()
            recyclerView.getGlobalVisibleRect(recyclerViewParentRect)
            LoggerUtils.primisLog("RecyclerViewRect = " + recyclerViewParentRect)
            if (recyclerViewParentRect.right > 0 && recyclerViewParentRect.left < mainView!!.right) {

                val webView = mainView!!.findViewById<WebView>(R.id.primis_player_webview_id)

                // With no WebView under mainView, the result is GO_FLOW without a search, and
                // isPlayerVisible is left unchanged.
                if (webView == null) {
                    viewabilityDO = ViewabilityDOEnum.GO_FLOW.value
                } else {
                    val webViewRect = Rect()
                    val webViewHitRect = Rect()
                    webView.getGlobalVisibleRect(webViewRect)
                    LoggerUtils.primisLog("overlap task: webView getGlobalVisibleRect(): $webViewRect")
                    webView.getHitRect(webViewHitRect)
                    LoggerUtils.primisLog("overlap task: webView getHitRect(): $webViewHitRect")

                    // This uses the same probe formula as the scroll path: for example, height 400
                    // with visible bottom 150 gives y = 0.
                    val yWebViewVisible: Int =
                        if (webViewRect.height() < webViewHitRect.height()) { //if global visible rect is < then hit rect, then get only the height that is visible in screen
                            if (webViewRect.bottom - webViewHitRect.height() / 2 < 0) {
                                0
                            } else {
                                webViewRect.bottom - webViewHitRect.height() / 2
                            }
                        } else {
                            webViewRect.top + webViewHitRect.height() / 2
                        }

                    val point = Point(webViewRect.width() / 2 + webViewRect.left, yWebViewVisible)



                    val intersectView =
                        recursiveCheckForIntersecting(mainView?.children?.toList()?.reversed()?.asSequence(), point)

                    var isParent = false
                    if (intersectView is ViewGroup) {
                        // Ancestry is checked against the WebView, not the RecyclerView passed in.
                        isParent = checkParentsForContainingThePlayer(intersectView, webView)
                        LoggerUtils.primisLog(
                            "overlap task: Intersecting view is parent of WebView: $isParent"
                        )
                    }

                    intersectView?.apply {
                        LoggerUtils.primisLog("overlapping recursive: ${intersectView.toString()}")
                    }

                    isPlayerVisible = intersectView == null || isParent
                    LoggerUtils.primisLog("overlap task: The player is visible: $isPlayerVisible")


                    viewabilityDO = if (isPlayerVisible)
                        ViewabilityDOEnum.EMPTY.value?.copy(
                            isOverlapped = false
                        ) else
                        ViewabilityDOEnum.EMPTY.value?.copy(
                            isOverlapped = true
                        )
                }
            } else {
                // This branch also marks the player not visible, unlike the scroll path's
                // out-of-bounds branches.
                isPlayerVisible = false
                viewabilityDO = ViewabilityDOEnum.PLAYER_SWIPED_OUT.value
                LoggerUtils.primisLog("Player is out of bounds when in RecyclerView")
            }
        } else {
            viewabilityDO = null
        }

        return viewabilityDO
    }

    /**
     * The calling thread blocks until IntersectingViewSearch, given this service and the probe
     * point, returns a view or null.
     */
    internal fun recursiveCheckForIntersecting(list: Sequence<View>?, point: Point): View? =
        runBlocking(block = IntersectingViewSearch(list, this, point))

    /**
     * The result is true only when the view's global visible rect contains the point, its id is
     * not in the fixed list, and it is not a friendly id. Rect.contains excludes the right and
     * bottom edges, so a point at x == right is outside, and an empty rect contains nothing.
     */
    internal fun checkOverlapping(item: View, point: Point): Boolean = runBlocking {
        val viewVisibilityRect = Rect()
        item.getGlobalVisibleRect(viewVisibilityRect)
        if (viewVisibilityRect.contains(point.x, point.y)) {
            // Views with these ids are never counted as overlapping.
            if (item.id != R.id.primis_player_imaplayer_textureview_id &&
                item.id != R.id.primis_player_imawrapper_ad_ui_container_id &&
                item.id != R.id.primis_player_imawrapper_skip_button_id &&
                item.id != R.id.primis_player_imawrapper_webview_adapter_layout_id &&
                item.id != R.id.primis_player_floating_container_id &&
                item.id != R.id.primis_player_web_view_container_id &&
                item.id != R.id.primis_player_floating_player_close_button_id
            ) {
                friendlyViewIdsList?.apply {
                    if (contains(item.id)) {
                        LoggerUtils.primisLog(
                            "Overlap task - checkOverlapping(): the $item is in friendly list"
                        )
                    }
                }
                // a view in the friendly list is not treated as overlapping
                friendlyViewIdsList?.contains(item.id) != true
            } else {
                false
            }
        } else {
            false
        }
    }

    /**
     * The walk starts at the view's parent and climbs until it reaches item (true) or runs out of
     * ViewGroup parents (false). With the chain view, A, B, passing item B gives A, then B, so the
     * result is true. The view itself is never matched.
     */
    private fun checkParentsForContainingThePlayer(item: ViewGroup?, view: View): Boolean {
        if (item == null) {
            return false
        } else {
            // A view without a ViewGroup parent starts at null, so the first loop step returns
            // false.
            var currentView: ViewGroup? =
                if (view.parent is ViewGroup) view.parent as ViewGroup else null
            while (currentView != item) {
                currentView =
                    if (currentView?.parent is ViewGroup) currentView.parent as ViewGroup else null
                if (currentView == null) {
                    return false
                }
            }
        }
        return true
    }

    /**
     * A null set changes nothing and returns false. An empty set clears the friendly ids and
     * returns false. Otherwise the ids are added, and the result is true only if at least one was
     * new.
     */
    private fun addFriendlyViews(list: HashSet<Int>?): Boolean =
        if (list == null) {
            false
        } else if (list.isEmpty()) {
            friendlyViewIdsList?.clear()
            false
        } else {
            friendlyViewIdsList?.addAll(list) == true
        }

    /**
     * Friendly ids are merged only when viewabilityDO is non-null, but the check runs on every
     * call. The freshly computed state is returned, not the object passed in.
     */
    override fun requestViewabilityState(view: View, viewabilityDO: ViewabilityDO?) =
        viewabilityDO?.apply {
            addFriendlyViews(friendlyViewsList)
        }.let {
            LoggerUtils.primisLog("overlap task: overlappingViewDetectionJob started");
            return@let requestOverlappingState(view)
        }
}
