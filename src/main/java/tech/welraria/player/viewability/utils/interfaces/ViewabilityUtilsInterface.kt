/*
 * Declares a viewability util: getUtils takes an optional callback and returns a util, which
 * registerListener then attaches to a view and unregisterListener detaches.
 */
package tech.welraria.player.viewability.utils.interfaces

import android.view.View

import tech.welraria.player.viewability.models.ViewabilityDO
import tech.welraria.player.viewability.utils.ViewabilityUtilsModule

interface ViewabilityUtilsInterface {

    fun getUtils(updateUtilsData: ((ViewabilityDO?, ViewabilityUtilsModule.Type) -> Unit)?): ViewabilityUtilsInterface

    fun registerListener(view: View)

    fun unregisterListener(view: View)
}
