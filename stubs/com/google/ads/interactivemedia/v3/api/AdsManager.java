// Stand-in for Google's IMA SDK (com.google.ads.interactivemedia.v3.api), which is not served: only the members this library calls.
package com.google.ads.interactivemedia.v3.api;

import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo;
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Plays one linear ad, whose media is the request's ad tag URL, through the display container's VideoAdPlayer. */
public class AdsManager {
    private static final AdEvent.AdEventType[] QUARTILES = {
        AdEvent.AdEventType.FIRST_QUARTILE, AdEvent.AdEventType.MIDPOINT, AdEvent.AdEventType.THIRD_QUARTILE
    };

    final List<AdEvent.AdEventListener> eventListeners = new CopyOnWriteArrayList<>();
    private final VideoAdPlayer player;
    private final AdMediaInfo media;
    private final Ad ad = new Ad(true, false);
    private int quartilesReached;

    private final VideoAdPlayer.VideoAdPlayerCallback callback = new VideoAdPlayer.VideoAdPlayerCallback() {
        public void onPlay(AdMediaInfo info) {
            fire(AdEvent.AdEventType.STARTED);
        }

        public void onPause(AdMediaInfo info) {
            fire(AdEvent.AdEventType.PAUSED);
        }

        public void onResume(AdMediaInfo info) {
            fire(AdEvent.AdEventType.RESUMED);
        }

        public void onEnded(AdMediaInfo info) {
            fire(AdEvent.AdEventType.COMPLETED);
            fire(AdEvent.AdEventType.ALL_ADS_COMPLETED);
        }

        public void onAdProgress(AdMediaInfo info, VideoProgressUpdate progress) {
            progressed(progress);
        }
    };

    AdsManager(VideoAdPlayer player, String adTagUrl) {
        this.player = player;
        this.media = new AdMediaInfo(adTagUrl);
    }

    /** The manager raises no errors of its own: only the loader's request can fail. */
    public void addAdErrorListener(AdErrorEvent.AdErrorListener listener) {
    }

    public void addAdEventListener(AdEvent.AdEventListener listener) {
        eventListeners.add(listener);
    }

    /**
     * This stub fires LOADED synchronously from init with nothing fetched; the IMA SDK loads the
     * ad first and reports LOADED afterwards.
     */
    public void init() {
        fire(AdEvent.AdEventType.LOADED);
    }

    public void start() {
        player.addCallback(callback);
        player.loadAd(media, new AdPodInfo());
        player.playAd(media);
    }

    public void pause() {
        player.pauseAd(media);
    }

    public void resume() {
        player.playAd(media);
    }

    public void destroy() {
        player.stopAd(media);
        player.removeCallback(callback);
        eventListeners.clear();
    }

    private synchronized void progressed(VideoProgressUpdate progress) {
        long duration = progress.getDurationMs();
        while (duration > 0 && quartilesReached < QUARTILES.length
                && progress.getCurrentTimeMs() * 4 >= duration * (quartilesReached + 1)) {
            fire(QUARTILES[quartilesReached++]);
        }
    }

    private void fire(AdEvent.AdEventType type) {
        AdEvent event = new AdEvent(type, ad);
        for (AdEvent.AdEventListener listener : eventListeners) {
            listener.onAdEvent(event);
        }
    }
}
