/*
 * Holds an event type plus an id-to-value map built from optional WVCommData entries; entries with
 * a null value are dropped.
 */
package tech.welraria.player.playerApi.model

import tech.welraria.player.webview.WVCommData

open class PlayerApiEvent(val eventType: String, paramsArray: ArrayList<WVCommData>?) {
    /**
     * Assigned only when paramsArray is non-null; otherwise reading it, toString included, throws.
     */
    lateinit var data: HashMap<String, Any>

    init {
        paramsArray?.also { params ->
            data = HashMap()
            params.forEach { param ->
                param.value?.let { value -> data[param.id] = value }
            }
        }
    }

    override fun toString(): String {
        return "PlayerApiEvent: eventType: $eventType, data: $data"
    }
}
