/*
 * Callback that the dispatcher invokes with each built PlayerApiEvent.
 */
package tech.welraria.player.playerApi

import tech.welraria.player.playerApi.model.PlayerApiEvent

interface PrimisPlayerEventListener {
    fun onPrimisPlayerApiEvent(playerApiEvent: PlayerApiEvent)
}
