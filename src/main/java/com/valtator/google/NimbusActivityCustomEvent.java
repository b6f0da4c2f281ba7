/*
 * Adapts a Nimbus interstitial to the Google mobile ads custom-event interface.
 * requestInterstitialAd starts a Nimbus request, and the response or error is relayed to the
 * Google listener on the main thread. showInterstitial then launches the nested container
 * activity, which reaches this event through a static field, renders the stored ad and registers
 * both itself and the event as controller listeners. A DESTROYED event closes the ad and drops the
 * listener and context, and the activity's own destruction releases the controller.
 */
package com.valtator.google;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.valtator.NimbusAd;
import com.valtator.NimbusAdManager;
import com.valtator.NimbusError;
import com.valtator.internal.NimbusTaskManager;
import com.valtator.render.AdController;
import com.valtator.render.AdEvent;
import com.valtator.render.Renderer;
import com.valtator.request.NimbusRequest;
import com.valtator.request.NimbusResponse;
import com.valtator.request.RequestManager;
import com.google.android.gms.ads.mediation.MediationAdRequest;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitial;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener;

import java.lang.ref.WeakReference;

public class NimbusActivityCustomEvent implements CustomEventInterstitial, RequestManager.Listener, AdController.Listener {
    /**
     * Held weakly so a pending request does not keep the caller's context alive; cleared once the
     * ad is destroyed.
     */
    protected WeakReference<Context> contextRef;
    protected AdController controller;
    protected CustomEventInterstitialListener listener;
    protected NimbusAd nimbusAd;

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void requestInterstitialAd(Context context, CustomEventInterstitialListener listener, String serverParameter, MediationAdRequest request, Bundle extras) {
        this.listener = listener;
        this.contextRef = new WeakReference<>(context);
        // A null or empty server parameter falls back to a fixed position name for the request.
        new NimbusAdManager().makeRequest(context, NimbusRequest.forInterstitialAd((serverParameter == null || serverParameter.isEmpty()) ? "GAM Interstitial Activity" : serverParameter), this);
    }

    @Override
    public void showInterstitial() {
        // Without a live context the activity can't be started, so the failure is reported through
        // the load callback instead.
        if (this.contextRef == null || this.contextRef.get() == null) {
            this.listener.onAdFailedToLoad(0);
            return;
        }
        // The activity reaches this instance through this static field because an Intent can't
        // carry the object; a second show before the first activity runs replaces it.
        NimbusActivityAdContainer.event = this;
        this.contextRef.get().startActivity(new Intent(this.contextRef.get(), NimbusActivityAdContainer.class).addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION));
    }

    @Override
    public void onDestroy() {
        if (this.controller != null) {
            this.controller.destroy();
            this.controller = null;
        }
    }

    @Override
    public void onAdEvent(AdEvent adEvent) {
        if (this.listener == null) {
            return;
        }
        // A click is reported to Google both as a click and as leaving the application.
        if (adEvent == AdEvent.CLICKED) {
            this.listener.onAdClicked();
            this.listener.onAdLeftApplication();
        } else if (adEvent == AdEvent.DESTROYED) {
            // Nulling the listener turns later events and errors into no-ops through the early
            // returns.
            this.listener.onAdClosed();
            this.contextRef = null;
            this.listener = null;
        }
    }

    @Override
    public void onError(final NimbusError error) {
        if (this.listener == null) {
            return;
        }
        // The listener is called only after posting to the main handler. NO_BID maps to code 3,
        // NETWORK_ERROR to 2 and anything else to 0, and the controller is released afterwards.
        NimbusTaskManager.getMain().post(() -> {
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
            onDestroy();
        });
    }

    @Override
    public void onAdResponse(final NimbusResponse response) {
        NimbusTaskManager.getMain().post(() -> {
            // Stored for the container activity, which renders it when showInterstitial runs.
            this.nimbusAd = response;
            if (this.listener != null) {
                this.listener.onAdLoaded();
            }
        });
    }

    public static class NimbusActivityAdContainer extends Activity implements AdController.Listener {
        static NimbusActivityCustomEvent event;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Zero resources suppress the opening transition, matching the no-animation flag on
            // the Intent.
            overridePendingTransition(0, 0);
            // With no event or listener there is nothing to report to, so the activity just
            // closes.
            if (event == null || event.listener == null) {
                finish();
            } else if (event.nimbusAd == null) {
                event.listener.onAdFailedToLoad(0);
                finish();
            } else {
                AdController controller = Renderer.loadBlockingAd(event.nimbusAd, this);
                if (controller == null) {
                    event.listener.onAdFailedToLoad(0);
                    finish();
                    return;
                }
                event.controller = controller;
                // The event forwards clicks and the close to Google, while this activity finishes
                // itself on DESTROYED.
                event.controller.listeners().add(event);
                event.controller.listeners().add(this);
                controller.start();
            }
        }

        @Override
        public void onAdEvent(AdEvent adEvent) {
            if (adEvent == AdEvent.DESTROYED) {
                finish();
            }
        }

        @Override
        public void onError(NimbusError error) {
        }

        @Override
        protected void onDestroy() {
            // Releases the controller and clears the static reference so the event is not kept
            // past this activity.
            if (event != null) {
                event.onDestroy();
                event = null;
            }
            super.onDestroy();
        }
    }
}
