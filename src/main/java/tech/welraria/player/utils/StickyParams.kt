/*
 * Turns string sticky settings into gravity and margins on FrameLayout.LayoutParams for a floating
 * player and its close button, and when shouldLayout is true writes pixel bounds into caller-owned
 * IntArrays read as left, top, right, bottom at indices 0 to 3. The vertical parser assigns
 * gravity outright while the horizontal one ORs its bits in, so the vertical pass must run first
 * for both to apply. The close-button parser reads the player's horizontal bounds, so it belongs
 * after the horizontal pass.
 */
package tech.welraria.player.utils

import android.annotation.SuppressLint
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout

import tech.welraria.player.extensions.toPx

object StickyParams {

    class hSticky {
        companion object {
            const val left = "left"
            const val middle = "middle"
            const val right = "right"
            const val stretch = "streach"

            /**
             * Sets horizontal gravity and margins on flp and, when shouldLayout is true, fills
             * indices 0 and 2 of floatingPlayerPositionArray; an unmatched hSticky changes
             * nothing.
             */
            @SuppressLint("RtlHardcoded")
            fun parseHStickyParams(
                hSticky: String,
                hOffset: Double,
                floatingPlayerWidth: Double,
                parentWidth: Int,
                flp: FrameLayout.LayoutParams,
                floatingPlayerPositionArray: IntArray,
                shouldLayout: Boolean,
                referenceView: View?
            ) {
                // A null reference view leaves flp and the array untouched, even when shouldLayout
                // is false.
                if (referenceView == null) {
                    return
                }
                when (hSticky) {
                    stretch -> {
                        // OR keeps whatever vertical gravity is already on flp.
                        flp.gravity = flp.gravity or Gravity.CENTER_HORIZONTAL
                        flp.leftMargin = hOffset.toInt().toPx()
                        flp.rightMargin = hOffset.toInt().toPx()
                        // Only stretch sets width: an hOffset whose toPx() value is 20 with
                        // parentWidth 1000 gives 960.
                        flp.width = parentWidth - (hOffset.toInt().toPx() * 2)
                        if (shouldLayout) {
                            floatingPlayerPositionArray[0] =
                                referenceView.left + flp.leftMargin
                            floatingPlayerPositionArray[2] =
                                referenceView.right - flp.rightMargin
                        }
                    }
                    middle -> {
                        flp.gravity = flp.gravity or Gravity.CENTER_HORIZONTAL
                        flp.leftMargin = hOffset.toInt().toPx()
                        flp.rightMargin = hOffset.toInt().toPx()
                        if (shouldLayout) {
                            // Centred within referenceView's width: width 1000 and a 300 px player
                            // give left 350 and right 650.
                            floatingPlayerPositionArray[0] =
                                (referenceView.width / 2) - (floatingPlayerWidth.toInt().toPx() / 2)
                            floatingPlayerPositionArray[2] =
                                floatingPlayerPositionArray[0] + floatingPlayerWidth.toInt()
                                    .toPx()
                        }
                    }
                    left -> {
                        flp.gravity = flp.gravity or Gravity.LEFT
                        flp.leftMargin = hOffset.toInt().toPx()
                        if (shouldLayout) {
                            // With reference left 0, a 16 px margin and a 300 px player, the
                            // bounds are 16 to 316.
                            floatingPlayerPositionArray[0] =
                                referenceView.left + flp.leftMargin
                            floatingPlayerPositionArray[2] =
                                floatingPlayerPositionArray[0] + floatingPlayerWidth.toInt()
                                    .toPx()
                        }
                    }
                    right -> {
                        flp.gravity = flp.gravity or Gravity.RIGHT
                        flp.rightMargin = hOffset.toInt().toPx()
                        if (shouldLayout) {
                            // The right edge is computed first and the left is derived from it,
                            // mirroring the left case.
                            floatingPlayerPositionArray[2] =
                                referenceView.right - flp.rightMargin
                            floatingPlayerPositionArray[0] =
                                floatingPlayerPositionArray[2] - floatingPlayerWidth.toInt()
                                    .toPx()
                        }
                    }
                }
            }
        }
    }

    class vSticky {
        companion object {
            const val top = "top"
            const val bottom = "bottom"

            /**
             * Sets vertical gravity and margins on both the player and the close button, and when
             * shouldLayout is true fills the player's top and bottom plus one vertical edge of the
             * close button; values other than top or bottom change nothing.
             */
            @SuppressLint("RtlHardcoded")
            fun parseVStickyParams(
                vSticky: String,
                vOffset: Double,
                floatingPlayerHeight: Double,
                flp: FrameLayout.LayoutParams,
                cBtnFlp: FrameLayout.LayoutParams,
                floatingPlayerPositionArray: IntArray,
                closeButtonPositionArray: IntArray,
                shouldLayout: Boolean,
                referenceView: View?
            ) {
                if (referenceView == null) {
                    return
                }
                if (vSticky == bottom) {
                    // Plain assignment clears any horizontal gravity bits already on flp.
                    flp.gravity = Gravity.BOTTOM
                    flp.bottomMargin = vOffset.toInt().toPx()
                    cBtnFlp.gravity = Gravity.BOTTOM
                    // Stacks the close button above the player: its margin is the offset plus the
                    // player height plus 4.toPx().
                    cBtnFlp.bottomMargin =
                        vOffset.toInt().toPx() + floatingPlayerHeight.toInt()
                            .toPx() + 4.toPx()
                    if (shouldLayout) {
                        floatingPlayerPositionArray[3] =
                            referenceView.bottom - flp.bottomMargin
                        floatingPlayerPositionArray[1] =
                            floatingPlayerPositionArray[3] - floatingPlayerHeight.toInt()
                                .toPx()
                        // Only the close button's bottom edge is written, vOffset above the
                        // player's top.
                        closeButtonPositionArray[3] =
                            floatingPlayerPositionArray[1] - vOffset.toInt().toPx()
                    }
                } else if (vSticky == top) {
                    flp.gravity = Gravity.TOP
                    flp.topMargin = vOffset.toInt().toPx()
                    cBtnFlp.gravity = Gravity.TOP
                    // Mirror of the bottom case: the close button sits below the player by the
                    // offset, its height and 4.toPx().
                    cBtnFlp.topMargin =
                        vOffset.toInt().toPx() + floatingPlayerHeight.toInt()
                            .toPx() + 4.toPx()
                    if (shouldLayout) {
                        floatingPlayerPositionArray[1] =
                            referenceView.top + flp.topMargin
                        floatingPlayerPositionArray[3] =
                            floatingPlayerPositionArray[1] + floatingPlayerHeight.toInt()
                                .toPx()
                        // Only the close button's top edge is written, vOffset below the player's
                        // bottom.
                        closeButtonPositionArray[1] =
                            floatingPlayerPositionArray[3] + vOffset.toInt().toPx()
                    }
                }
            }
        }
    }

    class CloseButtonPosition {

        companion object {
            const val left = "left"
            const val right = "right"

            /**
             * Sets the close button's horizontal margins and one horizontal edge; it neither
             * touches gravity nor checks shouldLayout, so it always writes
             * closeButtonPositionArray.
             */
            @SuppressLint("RtlHardcoded")
            fun parseCloseButtonParams(
                closeBtnPos: String,
                cBtnFlp: FrameLayout.LayoutParams,
                closeButtonPositionArray: IntArray,
                floatingPlayerPositionArray: IntArray,

                ) {
                // Any value other than "left", unknown ones included, falls through to the
                // right-hand placement.
                if (closeBtnPos == left) {
                    cBtnFlp.leftMargin = 4.toPx()
                    cBtnFlp.rightMargin = 0
                    // Inset 4.toPx() from the player's left edge read from
                    // floatingPlayerPositionArray[0].
                    closeButtonPositionArray[0] =
                        floatingPlayerPositionArray[0] + cBtnFlp.leftMargin
                } else {
                    cBtnFlp.leftMargin = 0
                    cBtnFlp.rightMargin = 4.toPx()
                    closeButtonPositionArray[2] =
                        floatingPlayerPositionArray[2] - cBtnFlp.rightMargin
                }
            }

        }
    }
}
