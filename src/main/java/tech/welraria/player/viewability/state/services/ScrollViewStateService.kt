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
    private val isInReactNative: Boolean = PrimisUtils.isInReactNative()

    private fun getViewabilityPCT(view: View): ViewabilityDO{
        return runBlocking {
            LoggerUtils.primisLog("getViewabilityPCT task: viewabilityPCTJob is active")
            var returnVal = false
            val scrollBounds = Rect()
            val isRended = if (!isInWebView)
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

            val viewTopFromTop: Int = Math.max(0, (viewTop + height)).coerceAtMost(height)
            val viewBottomFromTop: Int = Math.max(0, screenHeight - viewTop).coerceAtMost(height)
            var onTopDetect = (viewTop < 0)
            var onBottomDetect = (screenHeight - viewTop < 0)
            val before = Math.min(viewTopFromTop, viewBottomFromTop)

            val viewLeftFromRight: Int = Math.max(0, (viewRight)).coerceAtMost(width)
            val viewRightFromLeft: Int = Math.max(0, screenWidth - viewLeft).coerceAtMost(width)

            var onLeftDetect = (viewLeftFromRight == 0 && viewRightFromLeft > 0)
            var onRightDetect = (viewRightFromLeft == 0 && viewLeftFromRight > 0)
            val horizintal = Math.min(viewLeftFromRight, viewRightFromLeft)
            val horizontalPercentage: Double =
                if (width == 0 || horizintal == 0) {
                    0.0
                } else {
                    horizintal / width.toDouble()
                }

            var visibleHeightPCT: Double =
                scrollBounds.height().toDouble() / height
            if (visibleHeightPCT.isNaN()) visibleHeightPCT = 0.0
            var visibleWidthPCT: Double = scrollBounds.width().toDouble() / width
            if (visibleWidthPCT.isNaN()) visibleWidthPCT = 0.0
            val visiblePercentage: Double = visibleHeightPCT * visibleWidthPCT
            val isRenderActiveView = visibleWidthPCT > 0 || visibleHeightPCT > 0

            returnVal =
                attachedAndFocus &&
                        isRenderActiveView &&
                        view.isShown && horizontalPercentage > 0

            var topStr = "inside"
            if(onTopDetect) topStr = "below" else if(onBottomDetect)topStr = "above" else topStr ="inside"
            var horizontalStr = "inside"
            if(onLeftDetect) horizontalStr = "left" else if(onRightDetect)horizontalStr = "right" else horizontalStr ="inside"
            createViewabiltyDataObject(
                returnVal,
                isRended,
                visibleHeightPCT,
                visibleWidthPCT,
                visiblePercentage,
                topStr,
                horizontalStr
            )
        }
    }

    private fun createViewabiltyDataObject(
        isActiveView: Boolean,
        isRended: Boolean,
        heightPCT: Double,
        widthPCT: Double,
        totalPCT: Double,
        verticalPos: String,
        horizontalPos: String
    ):ViewabilityDO{
        return ViewabilityDO(
            isActiveView.intValue,
            if (isRended) heightPCT else 0.0,
            if (isRended) widthPCT else 0.0,
            if (isRended) totalPCT else 0.0,
            verticalPos,
            horizontalPos,
            attachedAndFocus,
            isOverlapped,
        )
    }

    override fun requestViewabiltyState(view: View, viewabilityDO: ViewabilityDO?): ViewabilityDO {
        viewabilityDO?.let {
            attachedAndFocus = it.attachedAndFocused
            isOverlapped = it.isOverlapped
            isInWebView   = it.isInWebView
        }
       return getViewabilityPCT(view)
    }

}
