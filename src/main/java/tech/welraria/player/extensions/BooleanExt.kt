package tech.welraria.player.extensions

/**
 * It will return 0 for `false` and 1 for `true`
 * */
internal val Boolean.intValue: Int
    get() = if (this) 1 else 0
