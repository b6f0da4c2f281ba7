/*
 * Builds a map from each requested Type to its state service and exposes it, with a
 * StateProviderAdapter over the same map, through ModuleProvider. Each service is lazy, so only
 * those whose type is listed are ever created.
 */
package tech.welraria.player.viewability.state

import tech.welraria.player.viewability.interfaces.ModuleProvider
import tech.welraria.player.viewability.state.adapters.StateProviderAdapter
import tech.welraria.player.viewability.state.interfaces.ViewabilityStateInterface
import tech.welraria.player.viewability.state.services.OverlappingDetectionService
import tech.welraria.player.viewability.state.services.RecyclerViewStateService
import tech.welraria.player.viewability.state.services.ScrollViewStateService

class ViewabilityStateModule (typeList: List<Type>)
    : ModuleProvider<ViewabilityStateModule.Type, ViewabilityStateInterface> {

    private val scrollViewService by lazy { ScrollViewStateService() }
    private val overlappingDetectionService by lazy { OverlappingDetectionService() }
    private val recyclerViewService by lazy { RecyclerViewStateService() }
    private val moduleList by lazy { HashMap<Type, ViewabilityStateInterface>() }
    /**
     * Runs before init, so the adapter gets the still-empty map; the init block's entries reach it
     * because both share one HashMap instance, which also requires moduleList to be declared above
     * this line.
     */
    private val stateProviderAdapter = StateProviderAdapter(modules)

    init {
        typeList.forEach {
            when (it) {
                // A type listed twice maps again to the same lazy instance, so duplicates change
                // nothing.
                Type.SCROLLVIEW -> { moduleList[it] = scrollViewService }
                Type.RECYCLERVIEW -> { moduleList[it] = recyclerViewService }
                Type.OVERLAPPING_DETECTION -> { moduleList[it] = overlappingDetectionService }
            }
        }
    }

    override val modules: HashMap<Type, ViewabilityStateInterface> get() {
        return moduleList
    }

    override val adapter: StateProviderAdapter get() {
        return stateProviderAdapter
    }

    enum class Type {
        SCROLLVIEW,
        RECYCLERVIEW,
        OVERLAPPING_DETECTION
    }
}
