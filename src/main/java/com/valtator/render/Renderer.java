/*
 * Shows an ad's HTML markup in a WebView owned by a MarkupController, either inline in a caller's
 * container or as an activity's whole content with a close button. The controller reports
 * IMPRESSION on the first exposure it sees while started, and CLICKED when a tapped link is handed
 * to another app. It reports DESTROYED after it detaches its view and destroys the WebView.
 * Listeners added through listeners() receive these events.
 */
package com.valtator.render;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.valtator.NimbusAd;

import java.util.Collection;
import java.util.concurrent.CopyOnWriteArrayList;

/** Renders an ad's markup in a WebView; a link opened in it is the ad's click, unless no app opens it. */
public final class Renderer {
    /** Renders the ad into the container and starts it. */
    public static void loadAd(NimbusAd ad, ViewGroup container, Listener listener) {
        // The WebView starts loading the markup here in the constructor, before it is attached to
        // the container.
        MarkupController controller = new MarkupController(container.getContext(), ad);
        container.addView(controller.webView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        controller.start();
        // The listener is called only after start, so it always receives a running controller.
        listener.onAdRendered(controller);
    }

    /** Renders the ad as the activity's whole content with a close button; the caller starts it. */
    public static AdController loadBlockingAd(NimbusAd ad, Activity activity) {
        MarkupController controller = new MarkupController(activity, ad);
        FrameLayout layout = new FrameLayout(activity);
        layout.addView(controller.webView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ImageButton close = new ImageButton(activity);
        close.setId(android.R.id.closeButton);
        close.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        close.setContentDescription("Close");
        close.setOnClickListener(v -> controller.destroy());
        layout.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        // From here on getView and destroy work on the whole layout, so destroying removes the
        // close button along with the WebView.
        controller.view = layout;
        activity.setContentView(layout);
        return controller;
    }

    public interface Listener {
        void onAdRendered(AdController controller);
    }

    static class MarkupController extends BaseAdController {
        /**
         * A copy-on-write list, so iterating it stays valid even while a listener adds or removes
         * itself.
         */
        final Collection<AdController.Listener> listeners = new CopyOnWriteArrayList<>();
        final WebView webView;
        View view;
        boolean impressed;
        /**
         * Only stored and returned; it does not change the markup's sound.
         */
        int volume;

        MarkupController(Context context, NimbusAd ad) {
            this.webView = new WebView(context);
            this.view = this.webView;
            this.webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                    try {
                        // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when the WebView's
                        // context is not an Activity.
                        webView.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        // Reached only when startActivity did not throw, so a link that no app can
                        // open reports no click.
                        dispatchAdEvent(AdEvent.CLICKED);
                    } catch (ActivityNotFoundException ignored) {
                        // no app opens the link: the click is ignored
                    }
                    // Returning true in every case keeps the WebView itself from navigating away
                    // from the ad.
                    return true;
                }
            });
            this.webView.loadDataWithBaseURL(null, ad.markup(), "text/html", "UTF-8", null);
            // The controller receives the WebView's attach and detach callbacks.
            this.webView.addOnAttachStateChangeListener(this);
        }

        @Override
        public Collection<AdController.Listener> listeners() {
            return this.listeners;
        }

        @Override
        public View getView() {
            return this.view;
        }

        @Override
        public void setVolume(int percent) {
            this.volume = percent;
        }

        @Override
        public int getVolume() {
            return this.volume;
        }

        @Override
        public float getDuration() {
            return 0f;
        }

        @Override
        public void start() {
            this.started = true;
            this.webView.onResume();
            // Rechecks the last known exposure, so an ad already on screen before start counts its
            // impression without waiting for a new measurement.
            onMeasured(this.exposure, this.visibleRect);
        }

        @Override
        public void stop() {
            this.started = false;
            this.webView.onPause();
        }

        @Override
        public void destroy() {
            // A repeat call, such as a close click followed by a second release, does nothing once
            // the state reads DESTROYED.
            if (this.state == AdState.DESTROYED) {
                return;
            }
            // For a blocking ad this takes the layout out of the activity's content.
            if (this.view.getParent() instanceof ViewGroup) {
                ((ViewGroup) this.view.getParent()).removeView(this.view);
            }
            this.webView.destroy();
            dispatchAdEvent(AdEvent.DESTROYED);
        }

        /** The first exposure while started is the impression. */
        @Override
        void onMeasured(int exposure, Rect visibleRect) {
            // The impressed flag makes this fire at most once; with an exposure of 0, or before
            // start, nothing is sent.
            if (this.started && exposure > 0 && !this.impressed) {
                this.impressed = true;
                dispatchAdEvent(AdEvent.IMPRESSION);
            }
        }
    }
}
