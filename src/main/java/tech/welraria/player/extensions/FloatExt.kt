/*
 * Multiplies a float by the system display density, giving pixels without rounding.
 */
package tech.welraria.player.extensions

import android.content.res.Resources

@Suppress("NOTHING_TO_INLINE")
internal inline fun Float.toPx(): Float {
    return this * Resources.getSystem().displayMetrics.density
}
