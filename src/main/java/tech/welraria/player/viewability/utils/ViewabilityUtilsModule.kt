package tech.welraria.player.viewability.utils

import tech.welraria.player.viewability.interfaces.ModuleProvider
import tech.welraria.player.viewability.utils.adapters.UtilsProviderAdapter
import tech.welraria.player.viewability.utils.interfaces.ViewabilityUtilsInterface
import tech.welraria.player.viewability.utils.services.ViewabilityAttachListenerService
import tech.welraria.player.viewability.utils.services.ViewabilityRecyclerViewScrollListenerService
import tech.welraria.player.viewability.utils.services.ViewabilityScrollChangeListenerService
import tech.welraria.player.viewability.utils.services.ViewabilityVisibilityChangeListenerService
import tech.welraria.player.viewability.utils.services.ViewabilityWindowFocusListenerService

/**
 * ViewabilityUtilsModule: Provides a configurable set of listeners for tracking device and view state
 * changes for viewability measurements.
 *
 * This class takes a list of utility types and initializes only the specified listeners.
 * It exposes the listeners and an adapter for easy integration with other components.
 *
 * @param typeList List of utility types to enable (e.g., SCROLL_LISTENER, ATTACH_LISTENER)
 */
class ViewabilityUtilsModule(typeList: List<Type>) :
    ModuleProvider<ViewabilityUtilsModule.Type, ViewabilityUtilsInterface> {

    // Lazy initialization of individual listener services.
    private val viewabilityAttachListenerService: ViewabilityAttachListenerService by lazy {
        ViewabilityAttachListenerService()
    }

    private val viewabilityScrollChangeListenerService: ViewabilityScrollChangeListenerService by lazy {
        ViewabilityScrollChangeListenerService()
    }

    private val viewabilityWindowFocusListenerService: ViewabilityWindowFocusListenerService by lazy {
        ViewabilityWindowFocusListenerService()
    }

    private val viewabilityRecyclerViewScrollListenerService: ViewabilityRecyclerViewScrollListenerService by lazy {
        ViewabilityRecyclerViewScrollListenerService()
    }

    private val viewabilityVisibilityChangeListenerService: ViewabilityVisibilityChangeListenerService by lazy {
        ViewabilityVisibilityChangeListenerService()
    }

    // Holds the enabled listeners as specified in the type list.
    private val moduleList: HashMap<Type, ViewabilityUtilsInterface> by lazy {
        hashMapOf()
    }

    // Adapter for integrating the listeners with other components.
    private val utilsProviderAdapter = UtilsProviderAdapter(modules)

    init {
        // Initialize only the requested listeners.
        typeList.forEach { type ->
            when (type) {
                Type.SCROLL_LISTENER -> moduleList[type] = viewabilityScrollChangeListenerService
                Type.ATTACH_LISTENER -> moduleList[type] = viewabilityAttachListenerService
                Type.WINDOW_FOCUS_LISTENER -> moduleList[type] = viewabilityWindowFocusListenerService
                Type.RECYCLERVIEW_SCROLL_LISTENER -> moduleList[type] = viewabilityRecyclerViewScrollListenerService
                Type.VISIBILITY_CHANGE_LISTENER -> moduleList[type] = viewabilityVisibilityChangeListenerService
            }
        }
    }

    /**
     * Enum representing the various utility listeners that can be enabled.
     */
    enum class Type {
        SCROLL_LISTENER,              // Tracks scroll changes
        ATTACH_LISTENER,              // Tracks view attach/detach from window
        WINDOW_FOCUS_LISTENER,        // Tracks window focus changes
        RECYCLERVIEW_SCROLL_LISTENER, // Tracks RecyclerView scrolling
        VISIBILITY_CHANGE_LISTENER    // Tracks visibility changes
    }

    /**
     * Returns the map of enabled listeners.
     */
    override val modules: HashMap<Type, ViewabilityUtilsInterface> get() {
        return moduleList
    }

    /**
     * Returns the adapter for integrating with other components.
     */
    override val adapter: UtilsProviderAdapter get() {
        return utilsProviderAdapter
    }
}
