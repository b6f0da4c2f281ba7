/*
 * Contract for routing a ViewabilityDO, with its ResultCallback, to the network service chosen by
 * a ViewabilityNetworkModule.Type.
 */
package tech.welraria.player.viewability.network.interfaces

import tech.welraria.player.viewability.models.ViewabilityDO
import tech.welraria.player.viewability.network.ViewabilityNetworkModule
import tech.welraria.player.viewability.network.services.ViewabilityResultService

interface NetworkProviderInterface {
    fun getNetworkAndSend(networkType: ViewabilityNetworkModule.Type, resultCallback : ViewabilityResultService.ResultCallback, viewabilityDO: ViewabilityDO )
}
