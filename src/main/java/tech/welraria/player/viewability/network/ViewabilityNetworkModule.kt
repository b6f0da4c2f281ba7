/*
 * Builds a map from each requested Type to its network service and exposes it, with an adapter
 * over that same map, through ModuleProvider. The result service is lazy, so it is created only if
 * RESULT is listed.
 */
package tech.welraria.player.viewability.network

import tech.welraria.player.viewability.interfaces.ModuleProvider
import tech.welraria.player.viewability.network.adapters.NetworkProviderAdapter
import tech.welraria.player.viewability.network.interfaces.ViewabilityNetworkInterface
import tech.welraria.player.viewability.network.services.ViewabilityResultService

class ViewabilityNetworkModule (typeList: List<Type>)
    : ModuleProvider<ViewabilityNetworkModule.Type, ViewabilityNetworkInterface> {

    private val viewabilityResultHandlerService by lazy { ViewabilityResultService() }
    private val moduleList by lazy { HashMap<Type, ViewabilityNetworkInterface>() }
    /**
     * Reading modules forces moduleList's lazy value before init runs, so the adapter holds the
     * same, still-empty map that init fills later; moduleList must stay declared above this line.
     */
    private val networkProviderAdapter = NetworkProviderAdapter(modules)

    init {
        typeList.forEach {
            when (it) {
                Type.RESULT -> { moduleList[it] = viewabilityResultHandlerService }
            }
        }
    }

    override val modules: HashMap<Type, ViewabilityNetworkInterface> get() {
        return moduleList
    }

    override val adapter: NetworkProviderAdapter get() {
        return networkProviderAdapter
    }

    enum class Type {
        RESULT
    }

}
