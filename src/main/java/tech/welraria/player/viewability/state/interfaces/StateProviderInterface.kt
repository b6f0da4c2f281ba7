package tech.welraria.player.viewability.state.interfaces

import android.view.View
import tech.welraria.player.viewability.models.ViewabilityDO
import tech.welraria.player.viewability.state.ViewabilityStateModule

// StateProviderInterface.kt – Interfaz para definir el contrato de obtencion de estado de visibilidad
interface StateProviderInterface {
    fun getState(type: ViewabilityStateModule.Type, view: View?, viewabilityDO: ViewabilityDO?): ViewabilityDO?
}
