package tech.welraria.player.viewability.state.interfaces

import android.view.View
import tech.welraria.player.viewability.models.ViewabilityDO

// ViewabilityStateInterface.kt – Interfaz para definir el contrato de obtencion de estado de visibilidad
interface ViewabilityStateInterface {
    /**
     * The view is never null here, but the input and result ViewabilityDO may be.
     */
    fun requestViewabilityState(view: View, viewabilityDO: ViewabilityDO?) : ViewabilityDO?
}
