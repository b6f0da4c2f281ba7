// Stand-in for Google Mobile Ads (play-services-ads): the host's listener for an interstitial custom event.
package com.google.android.gms.ads.mediation.customevent;

public interface CustomEventInterstitialListener {
    void onAdLoaded();

    void onAdFailedToLoad(int errorCode);

    void onAdClicked();

    void onAdLeftApplication();

    void onAdClosed();
}
