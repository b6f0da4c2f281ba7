/*
 * Parameters for one ad slot, built through two factories: interstitials at a fixed 320x480 size,
 * and banners at a size the caller gives.
 */
package com.valtator.request;

/** An ad request for one position; NimbusAdManager sends it to the ad server as JSON. */
public class NimbusRequest {
    /**
     * Gson writes every non-transient field whatever its access, so all of these fields reach the
     * JSON body; position also labels NO_BID errors.
     */
    public final String position;
    protected final int width;
    protected final int height;
    protected final boolean interstitial;
    protected CompanionAd[] companionAds;

    /**
     * The constructor is protected, so code outside the package or subclasses must use the
     * factories.
     */
    protected NimbusRequest(String position, int width, int height, boolean interstitial) {
        this.position = position;
        this.width = width;
        this.height = height;
        this.interstitial = interstitial;
    }

    public static NimbusRequest forInterstitialAd(String position) {
        // Every interstitial gets 320 by 480 with the interstitial flag set, whatever the screen
        // size.
        return new NimbusRequest(position, 320, 480, true);
    }

    public static NimbusRequest forBannerAd(String position, int width, int height) {
        // Width and height are not checked; zero or negative values go to the server as given.
        return new NimbusRequest(position, width, height, false);
    }

    public CompanionAd[] getCompanionAds() {
        return this.companionAds;
    }
}
