/*
 * Measures how much of a view lies on screen and packs the result into a ViewabilityDO.
 * requestViewabilityState copies three flags from the incoming object, and a null argument keeps
 * the earlier ones. getViewabilityPCT then computes synchronously inside runBlocking and switches
 * to the main dispatcher only for getLocalVisibleRect when the view is in a web view. Visible
 * fractions come from the local visible rect. Position labels and the horizontal share come from
 * the view's screen location compared with the screen size from PrimisUtils. The active flag
 * combines the stored attachedAndFocus with these measurements.
 */
package tech.welraria.player.viewability.state.services

import android.graphics.Rect
import android.view.View
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import tech.welraria.player.extensions.intValue
import tech.welraria.player.utils.LoggerUtils
import tech.welraria.player.utils.PrimisUtils
import tech.welraria.player.viewability.models.ViewabilityDO
import tech.welraria.player.viewability.state.interfaces.ViewabilityStateInterface

class ScrollViewStateService(): ViewabilityStateInterface {

    private var attachedAndFocus: Boolean = false
    private var isOverlapped: Boolean = false
    private var isInWebView: Boolean = false
    /**
     * Read once at construction; when true, laid-out width and height are used instead of measured
     * sizes.
     */
    private val isInReactNative: Boolean = PrimisUtils.isInReactNative()

    private fun getViewabilityPCT(view: View): ViewabilityDO{
        // The calling thread waits until the data object is built, so the method returns a plain
        // value.
        return runBlocking {
            LoggerUtils.primisLog("getViewabilityPCT task: viewabilityPCTJob is active")
            var isActiveView = false
            val scrollBounds = Rect()
            val isRendered = if (!isInWebView)
                view.getLocalVisibleRect(scrollBounds)
            else
                withContext(Dispatchers.Main) {
                    view.getLocalVisibleRect(scrollBounds)
                }

            // measure the view if it has not been measured yet
            if (view.measuredHeight <= 0 || view.measuredWidth <= 0) {
                view.measure(
                    View.MeasureSpec.AT_MOST,
                    View.MeasureSpec.AT_MOST
                )
            }


            val height = if (isInReactNative)
                view.height
            else
                view.measuredHeight
            val width =
                if (isInReactNative)
                    view.width
                else
                    view.measuredWidth
            val location = IntArray(2)
            view.getLocationOnScreen(location)

            val viewTop: Int = location[1]
            val viewLeft: Int = location[0]
            val viewRight: Int = location[0] + width
            val screenSize = PrimisUtils.getScreenSize()
            val screenWidth = screenSize[0]
            val screenHeight = screenSize[1]

            // This is the part of the height below the screen's top edge, clamped to 0..height.
            // For example, with height 200, viewTop -50 gives 150, and viewTop -300 gives 0.
            val viewTopFromTop: Int = Math.max(0, (viewTop + height)).coerceAtMost(height)
            // This is the part of the height above the screen's bottom edge. For example, with
            // screenHeight 1000, viewTop 900 and height 200, the result is 100.
            val viewBottomFromTop: Int = Math.max(0, screenHeight - viewTop).coerceAtMost(height)
            var onTopDetect = (viewTop < 0)
            // True only when the view's top lies past the screen's bottom edge.
            var onBottomDetect = (screenHeight - viewTop < 0)
            val vertical = Math.min(viewTopFromTop, viewBottomFromTop)

            // This is the part of the width right of the screen's left edge. For example, with
            // width 300 and viewLeft -100, the result is 200.
            val viewLeftFromRight: Int = Math.max(0, (viewRight)).coerceAtMost(width)
            val viewRightFromLeft: Int = Math.max(0, screenWidth - viewLeft).coerceAtMost(width)

            // Left is flagged when the right edge is at or left of 0 while the view still starts
            // inside the screen width; right is the mirror case.
            var onLeftDetect = (viewLeftFromRight == 0 && viewRightFromLeft > 0)
            var onRightDetect = (viewRightFromLeft == 0 && viewLeftFromRight > 0)
            val horizontal = Math.min(viewLeftFromRight, viewRightFromLeft)
            // For example, horizontal 200 with width 300 gives about 0.67; a zero width gives 0.0
            // instead of a division.
            val horizontalPercentage: Double =
                if (width == 0 || horizontal == 0) {
                    0.0
                } else {
                    horizontal / width.toDouble()
                }

            var visibleHeightPCT: Double =
                scrollBounds.height().toDouble() / height
            // A zero size with an empty rect gives 0.0/0, which is NaN, and this resets it to 0.0.
            if (visibleHeightPCT.isNaN()) visibleHeightPCT = 0.0
            var visibleWidthPCT: Double = scrollBounds.width().toDouble() / width
            if (visibleWidthPCT.isNaN()) visibleWidthPCT = 0.0
            // The product of both fractions; for example, 0.5 of the height and 0.8 of the width
            // give 0.4.
            val visiblePercentage: Double = visibleHeightPCT * visibleWidthPCT
            val isRenderActiveView = visibleWidthPCT > 0 || visibleHeightPCT > 0

            // The view is active only if focused and attached per the last request, some rect is
            // visible, it is shown, and part of it lies horizontally on screen.
            isActiveView =
                attachedAndFocus &&
                        isRenderActiveView &&
                        view.isShown && horizontalPercentage > 0

            var verticalPos = "inside"
            // A negative top, even for a partly visible view, gives "below"; a top past the screen
            // bottom gives "above". The top check wins.
            if(onTopDetect) verticalPos = "below" else if(onBottomDetect)verticalPos = "above" else verticalPos ="inside"
            var horizontalPos = "inside"
            if(onLeftDetect) horizontalPos = "left" else if(onRightDetect)horizontalPos = "right" else horizontalPos ="inside"
            createViewabilityDataObject(
                isActiveView,
                isRendered,
                visibleHeightPCT,
                visibleWidthPCT,
                visiblePercentage,
                verticalPos,
                horizontalPos
            )
        }
    }

    private fun createViewabilityDataObject(
        isActiveView: Boolean,
        isRendered: Boolean,
        heightPCT: Double,
        widthPCT: Double,
        totalPCT: Double,
        verticalPos: String,
        horizontalPos: String
    ):ViewabilityDO{
        // All three percentages become 0.0 when getLocalVisibleRect returned false. The stored
        // attachedAndFocus and isOverlapped pass through unchanged.
        return ViewabilityDO(
            isActiveView.intValue,
            if (isRendered) heightPCT else 0.0,
            if (isRendered) widthPCT else 0.0,
            if (isRendered) totalPCT else 0.0,
            verticalPos,
            horizontalPos,
            attachedAndFocus,
            isOverlapped,
        )
    }

    /**
     * Returns a fresh measurement on every call, even when viewabilityDO is null.
     */
    override fun requestViewabilityState(view: View, viewabilityDO: ViewabilityDO?): ViewabilityDO {
        viewabilityDO?.let {
            attachedAndFocus = it.attachedAndFocused
            isOverlapped = it.isOverlapped
            isInWebView   = it.isInWebView
        }
       return getViewabilityPCT(view)
    }

}
