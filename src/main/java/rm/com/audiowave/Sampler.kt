/*
 * Shrinks a byte array to targetSize bytes by averaging the abs values that fall into each output
 * slot, either directly or as a task on SAMPLER_THREAD whose result goes to the callback.
 */
package rm.com.audiowave

import kotlin.math.floor
import kotlin.math.max

internal object Sampler {
    fun downSampleAsync(data: ByteArray, targetSize: Int, answer: (ByteArray) -> Unit) {
        SAMPLER_THREAD.submit(Runnable { answer(downSample(data, targetSize)) })
    }

    fun downSample(data: ByteArray, targetSize: Int): ByteArray {
        var sum = 0f
        var count = 0f
        val result = ByteArray(targetSize)
        // Integer division first: 10000 bytes into 100 gives 100 / 10.0, so step 10; small ratios
        // floor to 0, raised to 1.
        val step = max(floor(data.size / targetSize / 10.0), 1.0)
        if (targetSize >= data.size) return paste(result, data)
        var index = 0
        IntRange(0, data.size - 1).step(step.toInt()).forEach {
            // Long avoids product overflow; e.g. it 250, size 1000, target 100 gives slot 25.
            val newIndex = (targetSize.toLong() * it / data.size).toInt()
            if (index == newIndex) {
                sum += data[it].abs
                count += 1
            } else {
                // Slot changed, so store the previous slot's average.
                result[index] = (sum / count).toInt().toByte()
                index = newIndex
                sum = data[it].abs.toFloat()
                count = 1f
            }
        }
        // Flush the last slot.
        result[index] = (sum / count).toInt().toByte()
        return result
    }
}
