/*
 * Wraps a VAST URL override that is empty exactly when the URL is empty.
 */
package tech.welraria.player.configuration

data class ImaAds(val overrideVastUrl: String) {
    fun isEmpty(): Boolean = overrideVastUrl.isEmpty()
}
