/*
 * Deprecated subclass that adds nothing, so it behaves exactly like NimbusCustomEvent.
 */
package com.valtator.google;

/**
 * The compiler warns wherever code uses this class.
 */
@Deprecated
public class NimbusDynamicPriceBanner extends NimbusCustomEvent {
}
