/*
 * Lifecycle of a BaseAdController; once it is DESTROYED, the next pre-draw pass stops exposure
 * tracking.
 */
package com.valtator.render;

public enum AdState {
    READY,
    DESTROYED
}
