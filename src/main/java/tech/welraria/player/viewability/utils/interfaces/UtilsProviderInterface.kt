/*
 * Declares how a viewability util of a given type is registered on a view with an optional data
 * callback, and how it is unregistered.
 */
package tech.welraria.player.viewability.utils.interfaces

import android.view.View

import tech.welraria.player.viewability.models.ViewabilityDO
import tech.welraria.player.viewability.utils.ViewabilityUtilsModule

interface UtilsProviderInterface {
    fun registerUtil(type: ViewabilityUtilsModule.Type, view: View, sendUtilData: ((ViewabilityDO?, ViewabilityUtilsModule.Type) -> Unit)?)

    fun unregisterUtils(view: View, type: ViewabilityUtilsModule.Type)
}
