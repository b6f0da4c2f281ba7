/*
 * Keeps an inline ad in a container view and refreshes it on a timer. The constructor registers
 * for attach changes, and run is the single step posted to the main handler after attach,
 * responses, errors and exposure: it reports a pending error, waits until the container is
 * attached, started and focused, renders a waiting response, or asks the manager for a new ad once
 * refreshInterval has passed. The rendered child controller gets this object and every outside
 * listener, so its events reach both; rendering and late impressions reset ts and reschedule run
 * through scheduleUpdate.
 */
package com.valtator.render;

import android.graphics.Rect;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.OneShotPreDrawListener;
import androidx.core.view.ViewCompat;

import com.valtator.Nimbus;
import com.valtator.NimbusAdManager;
import com.valtator.NimbusError;
import com.valtator.android.nimbus.R;
import com.valtator.internal.NimbusTaskManager;
import com.valtator.request.NimbusRequest;
import com.valtator.request.NimbusResponse;

import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.concurrent.CopyOnWriteArrayList;

public class InlineAdController extends BaseAdController implements AdController.Listener, NimbusAdManager.Listener, Runnable {
    /**
     * Receives responses and errors; run forwards errors here only when at most one listener is
     * registered.
     */
    protected final NimbusAdManager.Listener caller;
    protected final WeakReference<ViewGroup> container;
    protected AdController controller;
    protected NimbusError error;
    protected final Collection<AdController.Listener> listeners;
    protected final NimbusAdManager manager;
    /**
     * Milliseconds, never below 20000.
     */
    protected final int refreshInterval;
    public final NimbusRequest request;
    protected NimbusResponse response;
    /**
     * Uptime of the last request, render, no-bid error or late impression; the next refresh is due
     * refreshInterval after it.
     */
    protected long ts;
    /**
     * Set when a refresh had to wait; onMeasured posts run once the ad is exposed again.
     */
    protected boolean updateOnExposure;
    protected int volume;

    public InlineAdController(NimbusAdManager manager, NimbusRequest request, NimbusAdManager.Listener caller, ViewGroup container, int refreshInterval) {
        this.manager = manager;
        this.request = request;
        this.caller = caller;
        this.listeners = new CopyOnWriteArrayList<>();
        this.container = new WeakReference<>(container);
        if (refreshInterval < 20) {
            Nimbus.log(Log.WARN, "Cannot set a refresh interval for less than 20 seconds; defaulting to 20 seconds");
        }
        // Seconds are clamped then converted: 15 gives 20000 ms, 30 gives 30000 ms.
        this.refreshInterval = Math.max(refreshInterval, 20) * 1000;
        this.updateOnExposure = false;
        container.addOnAttachStateChangeListener(this);
        // Registering the listener does not fire for a container that is already attached, so the
        // callback is called directly.
        if (ViewCompat.isAttachedToWindow(container)) {
            onViewAttachedToWindow(container);
        }
    }

    @Override
    public Collection<AdController.Listener> listeners() {
        return this.listeners;
    }

    @Override
    public View getView() {
        return this.container.get();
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
        // Without a child ad the refresh period in milliseconds is returned as the duration.
        return this.controller != null ? this.controller.getDuration() : this.refreshInterval;
    }

    @Override
    public void start() {
        this.started = true;
        // A rendered ad is resumed and the next refresh scheduled; with none, run checks for
        // pending work right away.
        if (this.controller != null) {
            this.controller.start();
            scheduleUpdate(this);
            return;
        }
        run();
    }

    @Override
    public void stop() {
        // Removing the posted run halts the refresh cycle until start is called again.
        NimbusTaskManager.getMain().removeCallbacks(this);
        this.started = false;
        if (this.controller != null) {
            this.controller.stop();
        }
    }

    @Override
    public void destroy() {
        NimbusTaskManager.getMain().removeCallbacks(this);
        if (this.controller != null) {
            this.controller.destroy();
            this.controller = null;
        }
        ViewGroup container = this.container.get();
        if (container != null) {
            // Unlinks this controller from the view before the DESTROYED event goes out.
            container.setTag(R.id.nimbus_inline_controller, null);
            container.removeOnAttachStateChangeListener(this);
        }
        this.container.clear();
        dispatchAdEvent(AdEvent.DESTROYED);
    }

    @Override
    public void onAdEvent(AdEvent adEvent) {
        // Impressions inside the interval after ts are ignored; a later one restarts the timer and
        // schedules the next refresh.
        if (adEvent == AdEvent.IMPRESSION && SystemClock.uptimeMillis() - this.ts > this.refreshInterval) {
            this.ts = SystemClock.uptimeMillis();
            scheduleUpdate(this);
        } else if (adEvent == AdEvent.DESTROYED) {
            this.controller = null;
        }
    }

    @Override
    public void onAdRendered(AdController controller) {
        this.controller = controller;
        controller.listeners().add(this);
        // Outside listeners are copied onto the child so its events reach them directly.
        this.controller.listeners().addAll(this.listeners);
        this.ts = SystemClock.uptimeMillis();
        scheduleUpdate(this);
    }

    @Override
    public void onError(NimbusError error) {
        // Stored and handled by run on the main thread, as with onAdResponse.
        this.error = error;
        NimbusTaskManager.getMain().post(this);
    }

    @Override
    public void onAdResponse(NimbusResponse response) {
        this.response = response;
        NimbusTaskManager.getMain().post(this);
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        super.onViewAttachedToWindow(view);
        NimbusTaskManager.getMain().post(this);
    }

    @Override
    public void run() {
        if (this.state == AdState.DESTROYED) {
            return;
        }
        if (this.error != null) {
            // With more than one listener the error is dispatched to them rather than to caller.
            if (this.listeners.size() > 1) {
                dispatchError(this.error);
            } else {
                this.caller.onError(this.error);
            }
            // A no-bid restarts the interval so the retry waits a full period; other errors keep
            // the old ts, so an overdue retry runs at once.
            if (this.error.errorType == NimbusError.ErrorType.NO_BID) {
                this.ts = SystemClock.uptimeMillis();
            }
            scheduleUpdate(this);
            this.error = null;
        }
        ViewGroup container = this.container.get();
        // A collected container means the view is gone, so the controller reports it and tears
        // itself down.
        if (container == null) {
            dispatchError(new NimbusError(NimbusError.ErrorType.CONTROLLER_ERROR, "ViewGroup not valid; did you forget to call destroy() on this AdController", null));
            destroy();
        } else if (!this.started || !ViewCompat.isAttachedToWindow(container)) {
        } else {
            // Without window focus, run is retried at the container's next pre-draw.
            if (!container.hasWindowFocus()) {
                OneShotPreDrawListener.add(container, this);
                return;
            }
            // A waiting response is rendered first; otherwise a request is made only when the
            // interval has passed and either no child ad exists or its exposure is above zero.
            NimbusResponse nimbusResponse = this.response;
            if (nimbusResponse != null) {
                this.caller.onAdResponse(nimbusResponse);
                this.response.companionAds(this.request.getCompanionAds());
                if (this.controller != null) {
                    // The old child is destroyed before the new ad is loaded into the same
                    // container.
                    this.controller.destroy();
                    this.controller = null;
                }
                Renderer.loadAd(this.response, this.container.get(), this);
                // Cleared so the next run goes to the timing branches instead of rendering again.
                this.response = null;
            } else if (SystemClock.uptimeMillis() - this.ts < this.refreshInterval || !(this.controller == null || this.exposure > 0)) {
                // Not due yet or not visible: refresh once the ad becomes exposed
                this.updateOnExposure = true;
            } else {
                this.ts = SystemClock.uptimeMillis();
                Nimbus.log(Log.INFO, "Refreshing Nimbus ad for position: " + this.request.position);
                // This object is the listener, so the result returns through onAdResponse or
                // onError.
                this.manager.makeRequest(this.container.get().getContext(), this.request, this);
            }
        }
    }

    @Override
    void onMeasured(int exposure, Rect viewRectangle) {
        // updateOnExposure is cleared first so each deferred refresh posts run only once.
        if (this.updateOnExposure && exposure > 0) {
            this.updateOnExposure = false;
            NimbusTaskManager.getMain().post(this);
        }
    }

    /**
     * Delay is what remains of the interval: with 30000 ms and 12000 ms since ts, run fires in
     * 18000 ms; past 30000 it fires at once.
     */
    protected static void scheduleUpdate(InlineAdController controller) {
        NimbusTaskManager.getMain().postDelayed(controller, Math.max(0L, controller.refreshInterval - (SystemClock.uptimeMillis() - controller.ts)));
    }
}
