package tech.welraria.player.viewability.utils.adapters

import android.view.View
import tech.welraria.player.viewability.models.ViewabilityDO
import tech.welraria.player.viewability.utils.ViewabilityUtilsModule
import tech.welraria.player.viewability.utils.interfaces.UtilsProviderInterface
import tech.welraria.player.viewability.utils.interfaces.ViewabilityUtilsInterface

/**
 * Adapter for ViewabilityUtils module that provides an interface for registering
 * and unregistering utility listeners on views.
 */
class UtilsProviderAdapter(
    private val moduleList: HashMap<ViewabilityUtilsModule.Type, ViewabilityUtilsInterface>
) : UtilsProviderInterface {

    /**
     * Registers a utility listener of the specified type on the given view.
     * @param type The type of utility to register
     * @param view The view to track
     * @param sendUtilData Callback function to receive utility data
     */
    override fun registerUtil(type: ViewabilityUtilsModule.Type, view: View, sendUtilData: ((ViewabilityDO?, ViewabilityUtilsModule.Type) -> Unit)?) {
        (moduleList[type] as ViewabilityUtilsInterface).getUtils(sendUtilData).registerListener(view)
    }

    /**
     * Unregisters a utility listener of the specified type from the given view.
     * @param view The view to stop tracking
     * @param type The type of utility listener to unregister
     */
    override fun unregisterUtils(view: View, type: ViewabilityUtilsModule.Type) {
        if (moduleList.size > 0) {
            (moduleList[type] as ViewabilityUtilsInterface).getUtils(null).unregisterListener(view)
        }
    }
}
