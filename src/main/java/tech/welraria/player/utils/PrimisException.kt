/*
 * Exception type that passes an optional message to Exception.
 */
package tech.welraria.player.utils

class PrimisException(message: String? = null) : Exception(message)
