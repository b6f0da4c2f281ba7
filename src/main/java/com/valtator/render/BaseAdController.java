/*
 * Measures what percent of the ad's view is on screen. While the view is attached, the controller
 * listens for pre-draw passes and computes the visible-area percentage on each frame. It reports
 * only changes, through onMeasured. The subclass has to register the controller as its view's
 * attach-state listener for any of this to run. The dispatch helpers send events to listeners(),
 * and a DESTROYED event makes the next pre-draw pass unregister the controller.
 */
package com.valtator.render;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.valtator.NimbusError;

/** Tracks the exposure (the visible percent) of its view while the view is attached, and dispatches to listeners(). */
public abstract class BaseAdController implements AdController, View.OnAttachStateChangeListener, ViewTreeObserver.OnPreDrawListener {
    protected boolean started;
    protected AdState state = AdState.READY;
    /**
     * Percent from 0 to 100; it starts at 0, so the first visible frame is always reported.
     */
    protected int exposure;
    protected final Rect visibleRect = new Rect();
    protected ViewTreeObserver observer;

    @Override
    public void onViewAttachedToWindow(View view) {
        // The observer is saved because onPreDraw gets no view and must remove itself from the
        // same observer.
        this.observer = view.getViewTreeObserver();
        this.observer.addOnPreDrawListener(this);
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        view.getViewTreeObserver().removeOnPreDrawListener(this);
        this.visibleRect.setEmpty();
        // Forcing the exposure to 0 reports a detached ad as hidden; if it was already 0, no
        // callback fires.
        setExposure(0);
    }

    @Override
    public boolean onPreDraw() {
        View view = getView();
        if (this.state == AdState.DESTROYED || view == null) {
            // Calling a dead ViewTreeObserver throws IllegalStateException, so removal is
            // attempted only while it is alive.
            if (this.observer.isAlive()) {
                this.observer.removeOnPreDrawListener(this);
            }
            // Returning true lets the frame draw; false would cancel it.
            return true;
        }
        int area = view.getWidth() * view.getHeight();
        // Checking area > 0 first gives a zero-sized view an exposure of 0 and avoids dividing by
        // zero.
        boolean visible = area > 0 && view.isShown() && view.getGlobalVisibleRect(this.visibleRect);
        // Example: a 300x250 view (area 75000) with 300x125 visible gives 37500*100/75000 = 50.
        // Integer division truncates, so 99.9% becomes 99. The int product stays valid while the
        // visible area is below about 21.4 million pixels.
        setExposure(visible ? this.visibleRect.width() * this.visibleRect.height() * 100 / area : 0);
        return true;
    }

    private void setExposure(int exposure) {
        // Skipping unchanged values keeps onMeasured from running on every frame.
        if (exposure != this.exposure) {
            this.exposure = exposure;
            onMeasured(exposure, this.visibleRect);
        }
    }

    /** Called when the view's exposure changes. */
    void onMeasured(int exposure, Rect visibleRect) {
    }

    protected void dispatchAdEvent(AdEvent adEvent) {
        // The state changes before listeners run, so a listener already sees DESTROYED, and the
        // next onPreDraw unregisters.
        if (adEvent == AdEvent.DESTROYED) {
            this.state = AdState.DESTROYED;
        }
        for (AdController.Listener listener : listeners()) {
            listener.onAdEvent(adEvent);
        }
    }

    /**
     * Errors leave the state unchanged, so exposure tracking continues after an error.
     */
    protected void dispatchError(NimbusError error) {
        for (AdController.Listener listener : listeners()) {
            listener.onError(error);
        }
    }
}
