/*
 * Read access to an ad's position and markup; NimbusResponse implements it by returning its
 * Gson-filled fields.
 */
package com.valtator;

public interface NimbusAd {
    String position();

    String markup();
}
