// Stand-in for Google's IMA SDK (com.google.ads.interactivemedia.v3.api), which is not served: only the members this library calls.
package com.google.ads.interactivemedia.v3.api.player;

import com.google.ads.interactivemedia.v3.api.AdPodInfo;

public interface VideoAdPlayer {
    /**
     * Declares five callbacks; the IMA SDK's also has onLoaded, onBuffering, onError and others.
     */
    interface VideoAdPlayerCallback {
        void onPlay(AdMediaInfo info);

        void onPause(AdMediaInfo info);

        void onResume(AdMediaInfo info);

        void onEnded(AdMediaInfo info);

        void onAdProgress(AdMediaInfo info, VideoProgressUpdate progress);
    }

    void loadAd(AdMediaInfo info, AdPodInfo podInfo);

    void playAd(AdMediaInfo info);

    void pauseAd(AdMediaInfo info);

    void stopAd(AdMediaInfo info);

    void release();

    void addCallback(VideoAdPlayerCallback callback);

    void removeCallback(VideoAdPlayerCallback callback);

    int getVolume();

    VideoProgressUpdate getAdProgress();
}
