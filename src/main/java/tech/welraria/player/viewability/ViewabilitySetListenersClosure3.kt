package tech.welraria.player.viewability

import tech.welraria.player.viewability.models.ViewabilityDO
import tech.welraria.player.viewability.utils.ViewabilityUtilsModule

internal class ViewabilitySetListenersClosure3(val viewability: Viewability): (ViewabilityDO?, ViewabilityUtilsModule.Type) -> Unit {

    override fun invoke(p1: ViewabilityDO?, p2: ViewabilityUtilsModule.Type) {
        viewability.updateUtilsData(p1,p2)
    }

}
