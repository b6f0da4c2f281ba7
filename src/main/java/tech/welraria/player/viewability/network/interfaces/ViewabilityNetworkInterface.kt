/*
 * Contract each network service meets: use takes a ViewabilityDO and the caller's ResultCallback.
 */
package tech.welraria.player.viewability.network.interfaces

import tech.welraria.player.viewability.models.ViewabilityDO
import tech.welraria.player.viewability.network.services.ViewabilityResultService

interface ViewabilityNetworkInterface {
    fun use(result: ViewabilityDO, resultCallback : ViewabilityResultService.ResultCallback)
}
