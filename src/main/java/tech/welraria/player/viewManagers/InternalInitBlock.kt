package tech.welraria.player.viewManagers

import kotlinx.coroutines.CoroutineScope

/**
 * Internal init after fetching the config for player
 */
internal class InternalInitBlock(
    private val layer: PrimisPlayerConstructionLayer
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope is unused; init runs on the launching dispatcher.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        layer.internalInit()
    }
}
