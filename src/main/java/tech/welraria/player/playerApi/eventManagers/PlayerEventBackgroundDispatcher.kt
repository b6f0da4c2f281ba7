/*
 * Turns a WVCommData message into a PlayerApiEvent and hands it to the listener on the IO
 * dispatcher, returning a Deferred that reports whether a listener received it. After destruct
 * clears the listener, later dispatches complete with false.
 */
package tech.welraria.player.playerApi.eventManagers

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import tech.welraria.player.interfaces.Destructible
import tech.welraria.player.playerApi.PrimisPlayerEventListener
import tech.welraria.player.playerApi.model.PlayerApiEvent
import tech.welraria.player.utils.LoggerUtils
import tech.welraria.player.webview.WVCommData

class PlayerEventBackgroundDispatcher(
    var eventListener: PrimisPlayerEventListener?
) : Destructible {

    fun dispatch(wvCommData: WVCommData): Deferred<Boolean> {
        val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
            LoggerUtils.primisLog("PlayerEventBackgroundDispatcher CoroutineExceptionHandler got $throwable")
        }

        // Each call uses a fresh scope, so dispatches are not tied together or cancelled as a
        // group.
        return CoroutineScope(Dispatchers.IO).async(exceptionHandler)
        {
            val action = wvCommData.value as String
            val args = wvCommData.data as java.util.ArrayList<WVCommData>
            val event = PlayerApiEvent(action, args)
            // Copying the field to a local keeps the null check valid even if destruct clears the
            // listener concurrently.
            val listener = eventListener
            return@async if (listener == null) {
                false
            } else {
                listener.onPrimisPlayerApiEvent(event)
                true
            }
        }
    }

    override fun destruct() {
        eventListener = null
        LoggerUtils.primisLog("Destructed: $this")
    }
}
