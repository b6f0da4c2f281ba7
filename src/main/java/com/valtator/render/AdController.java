/*
 * Contract for a rendered ad: its view, volume, duration and lifecycle, plus listeners that
 * receive AdEvents and NimbusErrors.
 */
package com.valtator.render;

import android.view.View;

import com.valtator.NimbusError;

import java.util.Collection;

public interface AdController {
    Collection<Listener> listeners();

    View getView();

    void setVolume(int percent);

    int getVolume();

    float getDuration();

    void start();

    void stop();

    void destroy();

    interface Listener {
        void onAdEvent(AdEvent adEvent);

        void onError(NimbusError error);
    }
}
