/*
 * Adapts the IMA SDK's VideoAdPlayer interface to an Android MediaPlayer that draws into its own
 * TextureView. createVideoAdPlayer builds the adapter and a fresh MediaPlayer. The SDK then calls
 * loadAd, which resets the player, sets the ad URL and prepares it asynchronously; playAd, pauseAd
 * and stopAd drive playback and forward each state change to the registered
 * VideoAdPlayerCallbacks. While an ad plays, a 250 ms timer reports progress, and the Surface from
 * the texture listener is attached to whichever MediaPlayer is current. destruct tears down the
 * player, surface, texture, focus listener and timer.
 */
package tech.welraria.player.ima

import android.content.Context
import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.view.Surface
import android.view.TextureView
import android.view.TextureView.SurfaceTextureListener
import android.view.ViewTreeObserver
import com.google.ads.interactivemedia.v3.api.AdPodInfo
import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer.VideoAdPlayerCallback
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate
import java.io.IOException
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.CopyOnWriteArrayList
import tech.welraria.player.R
import tech.welraria.player.interfaces.Destructible
import tech.welraria.player.utils.LoggerUtils

@Suppress("HardCodedStringLiteral")
class IMAPlayer(val context: Context) : MediaPlayer.OnVideoSizeChangedListener,
  SurfaceTextureListener, Destructible {

  // Declared before the texture view so it is ready when registered in init
  private val windowFocusListener =
    ViewTreeObserver.OnWindowFocusChangeListener { hasFocus: Boolean ->
      adMediaInfo?.apply {
        // Losing focus pauses the ad, but regaining focus resumes only once an ad has been
        // displayed. Both go through videoAdPlayer so that callbacks fire, and nothing happens if
        // no ad is loaded or the adapter is gone.
        if (!hasFocus) videoAdPlayer?.pauseAd(this) else if (isAdDisplayed) videoAdPlayer?.playAd(this)
      }
    }

  var textureView: TextureView? = TextureView(context)

  private var adMediaInfo: AdMediaInfo? = null
  /**
   * Iterated from the Timer's background thread while the SDK may add or remove callbacks, so a
   * copy-on-write list avoids concurrent modification.
   */
  private val adCallbacks = CopyOnWriteArrayList<VideoAdPlayerCallback>()
  /**
   * Non-null only while tracking; startTracking checks this so it never runs two timers at once.
   */
  private var videoProgressTimer: Timer? = null

  var videoPlayer: MediaPlayer? = null
  private var surface: Surface? = null
  internal var videoAdPlayer: VideoAdPlayer? = null

  /**
   * Set true only by the prepared listener; playAd will not call start() before then.
   */
  private var isPrepared = false
  /**
   * Kept in the 0..1 range; getVolume scales it for the SDK, so 0.5 becomes 50.
   */
  private var volume = 0f
  var isAdDisplayed = false

  var playerCallback: PlayerCallback? = null

  init {
    textureView?.apply {
      surfaceTextureListener = this@IMAPlayer
      id = R.id.primis_player_imaplayer_textureview_id
      viewTreeObserver.addOnWindowFocusChangeListener(
        windowFocusListener
      )
    }

    LoggerUtils.primisLog("Ima init")
  }

  fun createVideoAdPlayer(): VideoAdPlayer = object : VideoAdPlayer {
    override fun loadAd(info: AdMediaInfo, podInfo: AdPodInfo) {
      this@IMAPlayer.adMediaInfo = info
      LoggerUtils.primisLog("Ima loadAd(): $info")
      isAdDisplayed = false
      // Cleared so that a playAd arriving before preparation only marks the ad as displayed, and
      // the prepared listener starts it instead.
      isPrepared = false

      try {
        videoPlayer?.apply {
          // reset() returns a player that already played an ad to the idle state, which
          // setDataSource requires.
          reset()
          setDataSource(this@IMAPlayer.adMediaInfo?.url)
        }

        videoPlayer?.setOnPreparedListener {
          LoggerUtils.primisLog("Ima ad player is prepared")
          isPrepared = true
          // The ad always starts muted here, whatever value setVolume stored earlier.
          videoPlayer?.setVolume(0.0f, 0.0f)
          Handler(Looper.getMainLooper()).post {
            try {
              isAdDisplayed = true
              videoPlayer?.apply {
                // playAd can also start the player once isPrepared is true, so this check stops
                // start() and onPlay from running twice.
                if (!isPlaying) {
                  startTracking()
                  start()
                  adCallbacks.forEach { it.onPlay(adMediaInfo) }
                  LoggerUtils.primisLog("Ima ad started to play in MediaPlayer.onPrepared()")
                }
              }
            } catch (e: IllegalStateException) {
              e.message?.apply {
                LoggerUtils.primisLog("Ima MediaPlayer start() error: $this in onPrepared()")
              }
            }
          }
        }

        videoPlayer?.prepareAsync()
      } catch (e: Exception) {
        // Only these four exception types are reported through onError; anything else is rethrown.
        if (e is IOException || e is IllegalArgumentException || e is IllegalStateException
          || e is SecurityException
        ) {
          e.message?.apply {
            LoggerUtils.primisLog("Ima media player error: $this")
          }
          playerCallback?.onError()
        } else throw e
      }
    }

    override fun playAd(info: AdMediaInfo) {
      LoggerUtils.primisLog("Ima playAd(): $info")

      // A displayed ad is treated as a resume and reports onResume; the first play reports onPlay
      // and marks the ad displayed.
      if (isAdDisplayed) {
        try {
          videoPlayer?.apply {
            if (!isPlaying && isPrepared) {
              startTracking()
              start()
              adCallbacks.forEach { it.onResume(this@IMAPlayer.adMediaInfo) }
              LoggerUtils.primisLog("Ima ad started to play")
            }
          }
        } catch (e: IllegalStateException) {
          e.message?.apply {
            LoggerUtils.primisLog("Ima media player start() error: $this")
          }
        }
      } else {
        isAdDisplayed = true
        try {
          videoPlayer?.apply {
            if (!isPlaying && isPrepared) {
              startTracking()
              start()
              adCallbacks.forEach { it.onPlay(this@IMAPlayer.adMediaInfo) }
              LoggerUtils.primisLog("Ima ad started to play")
            }
          }
        } catch (e: IllegalStateException) {
          e.message?.apply {
            LoggerUtils.primisLog("Ima media player start() error: $this")
          }
        }
      }

      // Listeners are installed on every playAd call and replace the ones from earlier calls on
      // the same player.
      videoPlayer?.setOnCompletionListener { mediaPlayer ->
        LoggerUtils.primisLog("Ima OnCompletion - ad player completed")

        // A final update with position equal to duration, for example (15000, 15000), lets
        // callbacks see the ad reach its end before onEnded.
        adCallbacks.forEach { callback ->
          callback.onAdProgress(
            this@IMAPlayer.adMediaInfo,
            VideoProgressUpdate(mediaPlayer.duration.toLong(), mediaPlayer.duration.toLong())
          )
          callback.onEnded(this@IMAPlayer.adMediaInfo)
        }

        // Posted to the main looper so the timer is cancelled and the completion reported on the
        // UI thread.
        Handler(Looper.getMainLooper()).post {
          stopTracking()
          playerCallback?.onComplete()
        }
      }

      videoPlayer?.setOnErrorListener(MediaPlayer.OnErrorListener { _, what, extra ->
        LoggerUtils.primisLog("Ima player OnErrorListener: $what, $extra")
        playerCallback?.onError()
        // Returning true marks the error as handled, so MediaPlayer does not also invoke the
        // completion listener.
        true
      })
    }

    override fun pauseAd(info: AdMediaInfo) {
      LoggerUtils.primisLog("Ima pauseAd()")
      try {
        // Tracking stops before pausing so no progress updates arrive while the ad is paused.
        stopTracking()
        videoPlayer?.pause()
        adCallbacks.forEach { it.onPause(this@IMAPlayer.adMediaInfo) }
        LoggerUtils.primisLog("MediaPlayer paused")
      } catch (e: IllegalStateException) {
        e.message?.apply {
          LoggerUtils.primisLog("Ima media player pause error: $this")
        }
      }
    }

    override fun stopAd(info: AdMediaInfo) {
      LoggerUtils.primisLog("Ima stopAd()")
      stopTracking()
      videoPlayer?.apply {
        // Only a playing player is stopped and replaced; a paused or idle one is left as it is.
        if (isPlaying) {
          try {
            stop()
            LoggerUtils.primisLog("MediaPlayer stopped")
            release()
            LoggerUtils.primisLog("MediaPlayer released")
            // The replacement is attached to the current Surface so the next loadAd has a player
            // that can render.
            videoPlayer = MediaPlayer().also { it.setSurface(surface) }
          } catch (e: IllegalStateException) {
            e.message?.apply {
              LoggerUtils.primisLog("Ima media player stop error: $this")
            }
          }
        }
      }
    }

    override fun release() {
      LoggerUtils.primisLog("Ima ad player release()")
      // Only drops this class's reference; after this, focus changes and the progress timer do
      // nothing. The MediaPlayer itself is released in destruct.
      videoAdPlayer = null
    }

    override fun addCallback(videoAdPlayerCallback: VideoAdPlayerCallback) {
      LoggerUtils.primisLog("Ima videoAdPlayer addCallback()")
      adCallbacks.add(videoAdPlayerCallback)
    }

    override fun removeCallback(videoAdPlayerCallback: VideoAdPlayerCallback) {
      LoggerUtils.primisLog("Ima removeCallback(): $videoAdPlayerCallback")
      adCallbacks.remove(videoAdPlayerCallback)
    }

    override fun getVolume(): Int {
      LoggerUtils.primisLog("Ima getVolume(): ${this@IMAPlayer.volume}")
      return (this@IMAPlayer.volume * 100).toInt()
    }

    override fun getAdProgress(): VideoProgressUpdate {
      // A duration of zero or less means the media is not ready. Otherwise, for example, position
      // 3200 and duration 15000 are reported as they are.
      if (isAdDisplayed && (videoPlayer?.duration ?: 0) > 0) {
        return VideoProgressUpdate(
          videoPlayer?.currentPosition?.toLong() ?: 0,
          videoPlayer?.duration?.toLong() ?: 0
        )
      }

      return VideoProgressUpdate.VIDEO_TIME_NOT_READY
    }
  }.also {
    LoggerUtils.primisLog("Ima createVideoAdPlayer()")
    // Runs after the adapter object is built, so loadAd always finds a player to reset.
    videoPlayer = MediaPlayer()
    videoAdPlayer = it
  }

  fun setVolume(value: Float) {
    volume = value
    // MediaPlayer takes a 0..1 gain per channel, so the same value is applied to left and right.
    videoPlayer?.setVolume(value, value)
    LoggerUtils.primisLog("Ima: setVolume(): $value")
  }

  override fun onSurfaceTextureSizeChanged(
    surfaceTexture: SurfaceTexture,
    width: Int,
    height: Int
  ) {
    LoggerUtils.primisLog(
      "Ima " +
        "onSurfaceTextureSizeChanged(): $surfaceTexture, width: $width, height: $height"
    )
  }

  override fun onSurfaceTextureDestroyed(surfaceTexture: SurfaceTexture): Boolean {
    LoggerUtils.primisLog("Ima onSurfaceTextureDestroyed(): $surfaceTexture")
    // Returning false leaves releasing the SurfaceTexture to this class, which does it in
    // destruct.
    return false
  }

  override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}

  override fun onSurfaceTextureAvailable(surfaceTexture: SurfaceTexture, width: Int, height: Int) {
    // A new texture replaces the old one, so the previous Surface wrapper is released first.
    this.surface?.release()
    val surface = Surface(surfaceTexture).also { this.surface = it }
    try {
      LoggerUtils.primisLog(
        "Ima onSurfaceTextureAvailable(): $surfaceTexture, width: $width, height: $height"
      )

      // Attached only to the current player; stopAd's replacement player picks up the stored
      // surface itself.
      videoPlayer?.setSurface(surface)
    } catch (e: RuntimeException) {
      e.printStackTrace()
    }
  }

  override fun onVideoSizeChanged(mp: MediaPlayer?, width: Int, height: Int) {
    LoggerUtils.primisLog("Ima onVideoSizeChanged(): $width, $height")
  }

  private fun startTracking() {
    if (videoProgressTimer != null) {
      return
    }

    LoggerUtils.primisLog("startTracking()")
    videoProgressTimer = Timer()
    // Runs on the Timer's background thread, first after 250 ms and then every 250 ms, reading
    // progress through the adapter's getAdProgress.
    videoProgressTimer?.schedule(object : TimerTask() {
      override fun run() {
        videoAdPlayer?.also { player ->
          adCallbacks.forEach { it.onAdProgress(adMediaInfo, player.adProgress) }
        }
      }
    }, 250, 250)
  }

  private fun stopTracking() {
    videoProgressTimer?.let {
      LoggerUtils.primisLog("stopTracking()")
      it.cancel()
      videoProgressTimer = null
    }
  }

  override fun destruct() {
    adMediaInfo = null
    // The player is released before the Surface it renders into, and the focus listener is removed
    // before the view reference is dropped.
    videoPlayer?.release()
    videoPlayer = null
    surface?.release()
    surface = null
    videoAdPlayer = null
    textureView?.let {
      it.viewTreeObserver?.removeOnWindowFocusChangeListener(windowFocusListener)
      it.surfaceTexture?.release()
    }
    textureView = null
    stopTracking()

    LoggerUtils.primisLog("Destructed: $this")
  }

  /**
   * Both hooks default to no-ops, so a caller overrides only the events it needs.
   */
  open class PlayerCallback {

    open fun onComplete() = Unit

    open fun onError() = Unit
  }
}
