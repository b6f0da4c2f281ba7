/*
 * Timer task that delivers one viewability result: if the player is floating, it first moves the
 * player state to the in-flow preset for the reported vertical side, then sends the result and
 * cancels the report timer.
 */
package tech.welraria.player.viewability

import java.util.TimerTask
import tech.welraria.player.viewability.models.ViewabilityDO

internal class ViewabilityReportTask(private val viewability: Viewability,private val viewabilityDO: ViewabilityDO): TimerTask() {

    override fun run() {
        // A floating player is moved back to its in-flow position before the result is reported
        if(viewability.playerState?.isFloating == true && viewabilityDO.verticalPos == "above") {
            // The preset value is nullable, so the state changes only when a preset exists; a
            // floating player whose position is neither "above" nor "below" passes through
            // unchanged.
            val flowAbove = ViewabilityDO.ViewabilityDOEnum.GO_FLOW_ABOVE.value
            if(flowAbove != null) {
                // copy keeps every other state field and replaces only the three position fields.
                viewability.playerState = viewability.playerState?.copy(
                    verticalPos = flowAbove.verticalPos,
                    horizontalPos = flowAbove.horizontalPos,
                    attached = flowAbove.attached
                )
            }
        } else if(viewability.playerState?.isFloating == true && viewabilityDO.verticalPos == "below"){
            val flowBelow = ViewabilityDO.ViewabilityDOEnum.GO_FLOW_BELOW.value
            if(flowBelow != null) {
                viewability.playerState = viewability.playerState?.copy(
                    verticalPos = flowBelow.verticalPos,
                    horizontalPos = flowBelow.horizontalPos,
                    attached = flowBelow.attached
                )
            }
        }
        viewability.sendViewabilityResult(viewabilityDO)
        // Cancelling the report timer after sending stops any later runs scheduled on it.
        viewability.reportTimer.cancel()
    }
}
