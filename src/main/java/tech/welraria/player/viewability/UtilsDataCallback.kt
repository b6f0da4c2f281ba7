/*
 * Adapts Viewability.updateUtilsData to a plain function type, so it can be passed wherever a
 * (ViewabilityDO?, Type) -> Unit callback is taken.
 */
package tech.welraria.player.viewability

import tech.welraria.player.viewability.models.ViewabilityDO
import tech.welraria.player.viewability.utils.ViewabilityUtilsModule

internal class UtilsDataCallback(val viewability: Viewability): (ViewabilityDO?, ViewabilityUtilsModule.Type) -> Unit {

    override fun invoke(viewabilityDO: ViewabilityDO?, type: ViewabilityUtilsModule.Type) {
        viewability.updateUtilsData(viewabilityDO, type)
    }

}
