/*
 * Events an ad controller dispatches; in BaseAdController, DESTROYED also switches its state to
 * DESTROYED.
 */
package com.valtator.render;

public enum AdEvent {
    IMPRESSION,
    CLICKED,
    DESTROYED
}
