/*
 * Bridges an Ad Manager banner custom event to Nimbus. requestBannerAd keeps Ad Manager's
 * listener, creates an empty FrameLayout and asks a new NimbusAdManager for a banner of the slot's
 * width and height, with this object receiving the answer. A response is rendered into that
 * FrameLayout on the main thread. When Renderer hands back the controller, this object subscribes
 * to its events, passes the FrameLayout to Ad Manager as the loaded ad and forwards clicks. The
 * listener field marks the event as live: onDestroy clears it, and the posted tasks skip their
 * work once it is null.
 */
package com.valtator.google;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.valtator.NimbusAdManager;
import com.valtator.NimbusError;
import com.valtator.internal.NimbusTaskManager;
import com.valtator.render.AdController;
import com.valtator.render.AdEvent;
import com.valtator.render.Renderer;
import com.valtator.request.NimbusRequest;
import com.valtator.request.NimbusResponse;
import com.valtator.request.RequestManager;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.mediation.MediationAdRequest;
import com.google.android.gms.ads.mediation.customevent.CustomEventBanner;
import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener;

/** Nimbus's banner through Google Ad Manager's custom events. */
public class NimbusCustomEvent implements CustomEventBanner, RequestManager.Listener, Renderer.Listener, AdController.Listener {
    protected AdController controller;
    protected CustomEventBannerListener listener;
    protected FrameLayout view;

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void requestBannerAd(Context context, CustomEventBannerListener listener, String serverParameter, AdSize size, MediationAdRequest request, Bundle extras) {
        this.listener = listener;
        // The view exists before any ad does, so Renderer later adds the WebView into this same
        // FrameLayout, the view Ad Manager receives.
        this.view = new FrameLayout(context);
        new NimbusAdManager().makeRequest(context, NimbusRequest.forBannerAd(serverParameter, size.getWidth(), size.getHeight()), this);
    }

    @Override
    public void onDestroy() {
        if (this.controller != null) {
            this.controller.destroy();
            this.controller = null;
        }
        this.listener = null;
    }

    @Override
    public void onAdResponse(final NimbusResponse response) {
        // Posted so that rendering touches views on the main thread, whichever thread delivers the
        // response.
        NimbusTaskManager.getMain().post(() -> {
            if (this.listener != null) {
                Renderer.loadAd(response, this.view, this);
            }
        });
    }

    @Override
    public void onAdRendered(AdController controller) {
        this.controller = controller;
        controller.listeners().add(this);
        this.listener.onAdLoaded(this.view);
    }

    @Override
    public void onAdEvent(AdEvent adEvent) {
        if (adEvent == AdEvent.CLICKED) {
            this.listener.onAdClicked();
            this.listener.onAdLeftApplication();
        }
    }

    @Override
    public void onError(final NimbusError error) {
        NimbusTaskManager.getMain().post(() -> {
            if (this.listener == null) {
                return;
            }
            // NO_BID maps to 3, NETWORK_ERROR to 2 and every other type to 0.
            switch (error.errorType) {
                case NO_BID:
                    this.listener.onAdFailedToLoad(3);
                    break;
                case NETWORK_ERROR:
                    this.listener.onAdFailedToLoad(2);
                    break;
                default:
                    this.listener.onAdFailedToLoad(0);
                    break;
            }
            // Once the failure is reported the event tears itself down, so a response arriving
            // later finds a null listener and is not rendered.
            onDestroy();
        });
    }
}
