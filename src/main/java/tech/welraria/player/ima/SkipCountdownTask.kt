package tech.welraria.player.ima

import android.os.Handler
import android.os.Looper
import java.util.TimerTask
import java.util.concurrent.atomic.AtomicReference

/**
 * Counts down the seconds shown on the skip button and turns it into a usable
 * skip button once the countdown reaches zero.
 * @param[timeLeft] the time left
 * @param[wrapper] the IMA wrapper object
 */
@Suppress("HardCodedStringLiteral")
class SkipCountdownTask internal constructor(
  private val timeLeft: AtomicReference<Int?>,
  private val wrapper: IMAWrapper
) : TimerTask() {
  override fun run() {
    // The timer thread cannot touch views, so the text update is posted to main. It shows the
    // value before the decrement: 5 shows "5", then becomes 4.
    Handler(Looper.getMainLooper()).post {
      wrapper.skipButton?.text = timeLeft.get().toString()
    }
    // timeLeft must hold a value; a null throws here.
    timeLeft.set(timeLeft.get()!! - 1)

    // At zero or below, the countdown stops for good and the button becomes usable.
    if (timeLeft.get()!! <= 0) {
      wrapper.skipCountdownTimer?.cancel()
      wrapper.skipButton?.let {
        when {
          wrapper.isInReactNative -> wrapper.transformSkipButtonForReactNative(it)
          else -> wrapper.transformSkipButton(it)
        }
      }
    }
  }
}
