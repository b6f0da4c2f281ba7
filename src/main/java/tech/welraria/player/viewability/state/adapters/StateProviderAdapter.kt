package tech.welraria.player.viewability.state.adapters

import android.view.View
import tech.welraria.player.viewability.models.ViewabilityDO
import tech.welraria.player.viewability.state.ViewabilityStateModule
import tech.welraria.player.viewability.state.interfaces.StateProviderInterface
import tech.welraria.player.viewability.state.interfaces.ViewabilityStateInterface

// StateProviderAdapter.kt – Adapter clase para manejar multiples modulos de estado de visibilidad
class StateProviderAdapter(
    private val moduleList: HashMap<ViewabilityStateModule.Type, ViewabilityStateInterface>
) : StateProviderInterface {

    /**
     * Returns null when no module is registered for the type. Otherwise it returns the module's
     * result, which may also be null.
     */
    override fun getState(type: ViewabilityStateModule.Type, view: View?, viewabilityDO: ViewabilityDO?): ViewabilityDO? {

        // Checked first because modules only accept a non-null View.
        if (view == null) return null
        // Obtener instancia segun el tipo requerido
        val stateService = moduleList[type] ?: return null
        // Ejecutar metodo y retornar respuesta
        return stateService.requestViewabilityState(view,  viewabilityDO)
    }
}
