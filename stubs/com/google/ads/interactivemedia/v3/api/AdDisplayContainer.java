// Stand-in for Google's IMA SDK (com.google.ads.interactivemedia.v3.api), which is not served: only the members this library calls.
package com.google.ads.interactivemedia.v3.api;

import android.view.ViewGroup;

import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;

import java.util.ArrayList;
import java.util.List;

public class AdDisplayContainer {
    final ViewGroup adContainer;
    final VideoAdPlayer player;
    final List<FriendlyObstruction> obstructions = new ArrayList<>();

    public AdDisplayContainer(ViewGroup adContainer, VideoAdPlayer player) {
        this.adContainer = adContainer;
        this.player = player;
    }

    public void registerFriendlyObstruction(FriendlyObstruction obstruction) {
        obstructions.add(obstruction);
    }

    public void unregisterAllFriendlyObstructions() {
        obstructions.clear();
    }
}
