/*
 * Audio-wave helpers: one shared single-thread executor, so sampling tasks run one at a time in
 * submission order, plus a prefix copy that needs result at least data.size long.
 */
package rm.com.audiowave

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.math.abs

internal val SAMPLER_THREAD: ExecutorService = Executors.newSingleThreadExecutor()

internal fun paste(result: ByteArray, data: ByteArray): ByteArray {
    System.arraycopy(data, 0, result, 0, data.size)
    return result
}

/**
 * The byte is widened to Int first, so -128 gives 128 rather than overflowing.
 */
internal val Byte.abs: Int
    get() = abs(toInt())
