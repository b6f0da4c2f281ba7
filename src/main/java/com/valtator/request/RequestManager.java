/*
 * Contract for asynchronous ad requests; NimbusAdManager calls either onAdResponse or onError once
 * per request.
 */
package com.valtator.request;

import android.content.Context;

import com.valtator.NimbusError;

public interface RequestManager {
    void makeRequest(Context context, NimbusRequest request, Listener listener);

    interface Listener {
        void onAdResponse(NimbusResponse response);

        void onError(NimbusError error);
    }
}
