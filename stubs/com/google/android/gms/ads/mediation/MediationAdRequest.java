// Stand-in for Google Mobile Ads (play-services-ads): the ad request the host passes to a custom event; no member of it is called.
package com.google.android.gms.ads.mediation;

public interface MediationAdRequest {
}
