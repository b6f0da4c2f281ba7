/*
 * Contract exposing a keyed map of modules plus an untyped adapter.
 */
package tech.welraria.player.viewability.interfaces

import java.util.HashMap

interface ModuleProvider<K, V> {
    val modules: HashMap<K, V>
    val adapter: Any?
}
