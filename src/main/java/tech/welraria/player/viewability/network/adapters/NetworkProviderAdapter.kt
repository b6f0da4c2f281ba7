/*
 * Forwards a send request to the network service registered under the given type, reading the
 * module's own map rather than a copy.
 */
package tech.welraria.player.viewability.network.adapters

import tech.welraria.player.viewability.models.ViewabilityDO
import tech.welraria.player.viewability.network.ViewabilityNetworkModule
import tech.welraria.player.viewability.network.interfaces.NetworkProviderInterface
import tech.welraria.player.viewability.network.interfaces.ViewabilityNetworkInterface
import tech.welraria.player.viewability.network.services.ViewabilityResultService

class NetworkProviderAdapter(  private val moduleList: HashMap<ViewabilityNetworkModule.Type, ViewabilityNetworkInterface> ) : NetworkProviderInterface{

    override fun getNetworkAndSend(networkType: ViewabilityNetworkModule.Type, resultCallback : ViewabilityResultService.ResultCallback, viewabilityDO: ViewabilityDO) {
        // The !! throws NullPointerException when the type was not in the module's typeList, as
        // happens for any type if that list was empty.
        moduleList[networkType]!!.use(viewabilityDO, resultCallback)
    }

}
