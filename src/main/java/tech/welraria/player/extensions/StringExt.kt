package tech.welraria.player.extensions

internal fun String.safeInt(): Int {
    return try {
        this.toInt()
    } catch (e: NumberFormatException) {
        0
    }
}

// Helper function to parse the coordinates array returned from JS
internal fun String.toFloatArray(): FloatArray {
    return this.removeSurrounding("[", "]").split(",").map { it.toFloat() }.toFloatArray()
}

internal fun String.isJsUndefined(): Boolean {
    return this == "undefined"
}
