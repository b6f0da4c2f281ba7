/*
 * Checks Sampler's downsampling: bytes are averaged per slot by magnitude, short input is padded
 * with zeros, and the async variant gives the same bytes.
 */
package rm.com.audiowave

import org.junit.Assert.assertArrayEquals
import org.junit.Test
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

class SamplerTest {
    /**
     * Even indexes stay positive and odd ones turn negative, so averaging magnitudes gives index
     * averages, such as 45 / 10 = 4 for slot 0.
     */
    private val wave = ByteArray(40) { (if (it % 2 == 0) it else -it).toByte() }

    @Test
    fun downSampleAveragesTheMagnitudesSampledForEachSlot() {
        // 40 bytes into 4 slots: slot i averages bytes 10 * i until 10 * (i + 1)
        val expected = ByteArray(4) { slot -> ((10 * slot until 10 * (slot + 1)).sum() / 10).toByte() }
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
