/*
 * Holds an overlap-detection interval and flag; intervalInMillis multiplies interval by 1000 (5
 * gives 5000), and isEmpty is always false.
 */
package tech.welraria.player.configuration

data class OverlappingDetection(
    val interval: Int,
    val isEnabled: Boolean
) {
    val intervalInMillis: Int
      get() = interval * 1000

    fun isEmpty(): Boolean = false
}
