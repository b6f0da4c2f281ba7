// Stand-in for Google's IMA SDK (com.google.ads.interactivemedia.v3.api), which is not served: only the members this library calls.
package com.google.ads.interactivemedia.v3.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class AdsLoader {
    public interface AdsLoadedListener {
        void onAdsManagerLoaded(AdsManagerLoadedEvent event);
    }

    final AdDisplayContainer container;
    final List<AdErrorEvent.AdErrorListener> errorListeners = new ArrayList<>();
    final List<AdsLoadedListener> loadedListeners = new ArrayList<>();

    public AdsLoader(Context context, ImaSdkSettings settings, AdDisplayContainer container) {
        this.container = container;
    }

    public void addAdErrorListener(AdErrorEvent.AdErrorListener listener) {
        errorListeners.add(listener);
    }

    public void addAdsLoadedListener(AdsLoadedListener listener) {
        loadedListeners.add(listener);
    }

    /** Hands the loaded listeners an AdsManager for the request's ad tag URL; an empty one is an ad error. */
    public void requestAds(AdsRequest request) {
        String adTagUrl = request.getAdTagUrl();
        if (adTagUrl == null || adTagUrl.isEmpty()) {
            AdErrorEvent event = new AdErrorEvent(new AdError("No ad tag URL"));
            for (AdErrorEvent.AdErrorListener listener : new ArrayList<>(errorListeners)) {
                listener.onAdError(event);
            }
            return;
        }
        AdsManagerLoadedEvent event = new AdsManagerLoadedEvent(new AdsManager(container.player, adTagUrl));
        for (AdsLoadedListener listener : new ArrayList<>(loadedListeners)) {
            listener.onAdsManagerLoaded(event);
        }
    }

    public void release() {
        errorListeners.clear();
        loadedListeners.clear();
    }
}
