package tech.welraria.player.viewability.network.services

import tech.welraria.player.viewability.models.ViewabilityDO
import tech.welraria.player.viewability.network.interfaces.ViewabilityNetworkInterface
import tech.welraria.player.webview.WVCommData

class ViewabilityResultService : ViewabilityNetworkInterface {

    /**
     * Default onResult does nothing, so a caller subclasses this and overrides it to receive the
     * outcome.
     */
    open class ResultCallback {
        open fun onResult(data: WVCommData, result: ViewabilityDO) { }
    }

    private fun buildWVCommDataObject(result: ViewabilityDO):WVCommData {

        val isInViewData = WVCommData("isInView", result.isInView)
        val horizontalPCTData = WVCommData("horizontalPCT", result.horizontalPCT)
        val verticalPCTData = WVCommData("verticalPCT", result.verticalPCT)
        val totalPCTData = WVCommData("totalPCT", result.totalPCT)
        val verticalPosData = WVCommData("verticalPos", result.verticalPos)
        val horizontalPosData = WVCommData("horizontalPos", result.horizontalPos)
        val isOverlappingData = WVCommData("isOverlapped", result.isOverlapped)

        // The parent entry carries no value of its own, only the "report" marker and seven child
        // entries in a fixed order, each keyed by the matching result field name.
        return WVCommData("viewabilityStatus", null, "report", listOf(isInViewData, horizontalPCTData, verticalPCTData, totalPCTData,  verticalPosData, horizontalPosData, isOverlappingData))
    }
    /**
     * The message is built and handed to the callback in the same call, together with the original
     * result so the receiver can read either form.
     */
    override fun use(result: ViewabilityDO, resultCallback: ResultCallback) {
        resultCallback.onResult(buildWVCommDataObject(result), result)
    }
}
