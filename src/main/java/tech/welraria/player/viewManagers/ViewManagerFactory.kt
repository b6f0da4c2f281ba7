/*
 * Picks the player's view manager from the configuration's implementation type and runs its config
 * setup before returning it.
 */
package tech.welraria.player.viewManagers

import tech.welraria.player.PrimisPlayer
import tech.welraria.player.configuration.PrimisConfiguration
import tech.welraria.player.configuration.PrimisConfiguration.ImplementationType

class ViewManagerFactory {

    companion object {
        fun getViewManager(
            primisPlayer: PrimisPlayer,
            primisConfiguration: PrimisConfiguration,
        ): AbstractPrimisPlayerViewManager {
            // Any implementation type other than RECYCLER_VIEW or WEB_VIEW falls through to the
            // scroll-view manager.
            val viewImplementationViewManager = when (primisConfiguration.implementationType) {
                ImplementationType.RECYCLER_VIEW ->
                    RecyclerViewImplementationViewManager(primisPlayer, primisConfiguration)

                ImplementationType.WEB_VIEW ->
                    WebViewImplementationViewManager(primisPlayer, primisConfiguration)

                else ->
                    ScrollViewImplementationViewManager(primisPlayer, primisConfiguration)
            }

            // Runs before the return, so every manager this factory hands out has already had
            // internalSetConfig called.
            viewImplementationViewManager.internalSetConfig()
            return viewImplementationViewManager
        }
    }
}
