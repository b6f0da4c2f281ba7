/*
 * Callback that hands player errors to the host app as text.
 */
package tech.welraria.player

interface PrimisPlayerErrorListener
{
    fun onError(error: String)
}
