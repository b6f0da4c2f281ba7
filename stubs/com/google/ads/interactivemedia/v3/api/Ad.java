// Stand-in for Google's IMA SDK (com.google.ads.interactivemedia.v3.api), which is not served: only the members this library calls.
package com.google.ads.interactivemedia.v3.api;

public class Ad {
    private final boolean linear;
    private final boolean skippable;

    public Ad(boolean linear, boolean skippable) {
        this.linear = linear;
        this.skippable = skippable;
    }

    public boolean isLinear() {
        return linear;
    }

    public boolean isSkippable() {
        return skippable;
    }
}
