package com.valtator.request;

/** The size of an ad shown alongside (or after) the requested one. */
public class CompanionAd {
    public final int width;
    public final int height;

    /**
     * Values are stored as given; nothing checks their range.
     */
    public CompanionAd(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
