/*
 * Detaches a view from its parent, and does nothing when the parent is null or not a ViewGroup.
 */
package tech.welraria.player.extensions

import android.view.View
import android.view.ViewGroup

internal fun View.removeFromParent() {
    (parent as? ViewGroup)?.removeView(this)
}
