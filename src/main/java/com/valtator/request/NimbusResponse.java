package com.valtator.request;

import com.valtator.NimbusAd;

/** The ad server's answer to a NimbusRequest, read from its JSON. */
public class NimbusResponse implements NimbusAd {
    protected String position;
    protected String markup;
    protected transient CompanionAd[] companionAds;

    @Override
    public String position() {
        return this.position;
    }

    @Override
    public String markup() {
        return this.markup;
    }

    public void companionAds(CompanionAd[] companionAds) {
        this.companionAds = companionAds;
    }
}
