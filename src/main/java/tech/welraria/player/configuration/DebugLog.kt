/*
 * Holds a debug-log flag; isEmpty is always false.
 */
package tech.welraria.player.configuration

data class DebugLog(val isEnabled: Boolean) {
    fun isEmpty(): Boolean = false
}
