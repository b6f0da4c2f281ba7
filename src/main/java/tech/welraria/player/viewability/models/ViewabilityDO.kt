/*
 * Describes how visible a player view is: visible fractions, position relative to the viewport,
 * and flags for attachment, overlap, focus, scrolling, swipe and list placement. The nested enum
 * names fixed situations, and its value getter builds the matching preset. Each read of value
 * constructs a new object, so callers may mutate the result without affecting later reads. Only
 * constructor properties take part in equals, hashCode and copy; the three body properties do not.
 */
package tech.welraria.player.viewability.models

data class ViewabilityDO(
    var isInView: Int,
    var verticalPCT: Double,
    var horizontalPCT: Double,
    var totalPCT: Double,
    var verticalPos: String,
    var horizontalPos: String,
    var attached: Boolean,
    var isOverlapped: Boolean,
    val friendlyViewsList: HashSet<Int>? = null,
    var isFloating: Boolean = false,

    var hasFocus: Boolean = false,
    var isScrolling: Boolean = false,
    var isRecyclerViewScrolling: Boolean = false,
    var attachedToRecyclerView: Boolean = false,
    var isSwiped: Boolean = false,
    var isInWebView: Boolean = false,

    // RecyclerView properties
    var indexInRecyclerView: Int = -1,
    var recyclerViewScrollDirection: RecyclerViewScrollDirection = RecyclerViewScrollDirection.DOWN,

    ) {
    // Not part of the data class identity (equals/hashCode/copy)
    var isFirstTimeInRecyclerView: Boolean = true
    /**
     * Both default to -1, as indexInRecyclerView does. copy() gives the new object these initial
     * values rather than the source's, because they sit outside the constructor.
     */
    var recyclerViewFirstVisibleIndex: Int = -1
    var recyclerViewLastVisibleIndex: Int = -1

    enum class RecyclerViewScrollDirection {
        UP, DOWN
    }

    /**
     * Every preset leaves hasFocus false, so this is false for each preset until hasFocus is set;
     * GO_UN_FLOW would stay false even then, since its attached is false.
     */
    val attachedAndFocused: Boolean
        get() {
            return attached && hasFocus
        }
    enum class ViewabilityDOEnum {

        //  isInView, verticalPCT, horizontalPCT, totalPCT, verticalPos, horizontalPos, attached, isOverlapped
        EMPTY,
        GO_FLOW,
        GO_FLOW_BELOW,
        GO_FLOW_ABOVE,
        GO_UN_FLOW,
        PLAYER_OVERLAPPED,
        FLOATING_PLAYER_OVERLAPPED,
        FLOATING_PLAYER_OVERLAPPED_ABOVE,
        FLOATING_PLAYER_OVERLAPPED_BELOW,
        PLAYER_IN_BACKGROUND,
        PLAYER_IN_INITIAL_STATE,
        PLAYER_SCROLLED_OUT,
        PLAYER_SWIPED_OUT,
        FLOATING_PLAYER_SWIPED_OUT;

        /**
         * Positional arguments follow the order in the comment above EMPTY. Two reads of
         * GO_FLOW.value are equal but are not the same instance.
         */
        val value: ViewabilityDO? get() {
            return when (this) {
                EMPTY -> ViewabilityDO(
                    0,
                    0.0,
                    0.0,
                    0.0,
                    "",
                    "",
                    false,
                    false
                )

                // Three constants share one preset: in view, attached, 0.0 visible on every axis,
                // and positioned below.
                PLAYER_SCROLLED_OUT,
                GO_FLOW_BELOW,
                GO_FLOW -> ViewabilityDO(
                    1,
                    0.0,
                    0.0,
                    0.0,
                    "below",
                    "inside",
                    true,
                    false
                )

                // Matches the GO_FLOW preset except that verticalPos is "above".
                GO_FLOW_ABOVE -> ViewabilityDO(
                    1,
                    0.0,
                    0.0,
                    0.0,
                    "above",
                    "inside",
                    true,
                    false
                )

                // Fully visible (1.0) but not attached; EMPTY is the only other preset with
                // attached false.
                GO_UN_FLOW -> ViewabilityDO(
                    1,
                    1.0,
                    1.0,
                    1.0,
                    "inside",
                    "inside",
                    false,
                    false
                )

                // Fully visible, attached and overlapped.
                PLAYER_OVERLAPPED -> ViewabilityDO(
                    1,
                    1.0,
                    1.0,
                    1.0,
                    "inside",
                    "inside",
                    true,
                    true
                )

                // Both constants produce the same preset; only the ABOVE variant differs.
                FLOATING_PLAYER_OVERLAPPED,
                FLOATING_PLAYER_OVERLAPPED_BELOW -> ViewabilityDO(
                    1,
                    0.0,
                    0.0,
                    0.0,
                    "below",
                    "inside",
                    true,
                    true
                )

                // Unlike the BELOW variant, this reports full 1.0 visibility while placed above.
                FLOATING_PLAYER_OVERLAPPED_ABOVE -> ViewabilityDO(
                    1,
                    1.0,
                    1.0,
                    1.0,
                    "above",
                    "inside",
                    true,
                    true
                )

                // Zero visibility with isSwiped true; differs from FLOATING_PLAYER_SWIPED_OUT only
                // in verticalPos.
                PLAYER_SWIPED_OUT -> ViewabilityDO(
                    0,
                    0.0,
                    0.0,
                    0.0,
                    "inside",
                    "inside",
                    true,
                    false,
                    isSwiped = true
                )

                FLOATING_PLAYER_SWIPED_OUT -> ViewabilityDO(
                    0,
                    0.0,
                    0.0,
                    0.0,
                    "below",
                    "inside",
                    true,
                    false,
                    isSwiped = true
                )

                // Same fields as PLAYER_SWIPED_OUT except that isSwiped stays false.
                PLAYER_IN_BACKGROUND -> ViewabilityDO(
                    0,
                    0.0,
                    0.0,
                    0.0,
                    "inside",
                    "inside",
                    true,
                    false
                )

                // The only constant without a preset, so callers of value must handle null here.
                PLAYER_IN_INITIAL_STATE -> null
            }
        }
    }
}
