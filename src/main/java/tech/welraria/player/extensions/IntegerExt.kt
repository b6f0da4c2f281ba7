/*
 * Converts whole numbers between dp and pixels using the system display density.
 */
package tech.welraria.player.extensions

import android.content.res.Resources

@Suppress("NOTHING_TO_INLINE")
internal inline fun Int.toPx(): Int {
    return (this * Resources.getSystem().displayMetrics.density).toInt()
}

@Suppress("NOTHING_TO_INLINE")
internal inline fun Int.toDp(): Int {
    // The result is truncated, so 5 px at density 2 gives 2 dp.
    return (this / Resources.getSystem().displayMetrics.density).toInt()
}
