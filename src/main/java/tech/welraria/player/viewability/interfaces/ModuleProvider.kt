package tech.welraria.player.viewability.interfaces

import java.util.HashMap

interface ModuleProvider<K, V> {
    fun getModules(): HashMap<K, V>
    fun getAdapter(): Any?
}
