package tech.welraria.player.interfaces

interface Destructible {
    // Releases components and resources occupied by the player.
    fun destruct()
}
