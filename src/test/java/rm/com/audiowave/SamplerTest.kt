package rm.com.audiowave

import org.junit.Assert.assertArrayEquals
import org.junit.Test
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

class SamplerTest {
    private val wave = ByteArray(40) { (if (it % 2 == 0) it else -it).toByte() }

    @Test
    fun downSampleAveragesTheMagnitudesSampledForEachSlot() {
        // 40 bytes into 4 slots: slot i starts at byte 10 * i; the byte that opens a slot closes the previous one
        val expected = byteArrayOf(
            ((0 until 10).sum() / 10).toByte(),
            ((11 until 20).sum() / 9).toByte(),
            ((21 until 30).sum() / 9).toByte(),
            ((31 until 40).sum() / 9).toByte(),
        )
        assertArrayEquals(expected, Sampler.downSample(wave, 4))
    }

    @Test
    fun aShortInputIsPasted() {
        assertArrayEquals(byteArrayOf(1, -2, 3, 0, 0), Sampler.downSample(byteArrayOf(1, -2, 3), 5))
    }

    @Test
    fun downSampleAsyncAnswersWithTheSameBytes() {
        val done = CountDownLatch(1)
        var answer: ByteArray? = null
        Sampler.downSampleAsync(wave, 4) { answer = it; done.countDown() }
        done.await(5, TimeUnit.SECONDS)
        assertArrayEquals(Sampler.downSample(wave, 4), answer)
    }
}
