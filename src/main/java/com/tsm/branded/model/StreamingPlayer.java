/*
 * Realm object storing one streamUrl String for persistence.
 */
package com.tsm.branded.model;

import io.realm.RealmObject;

public class StreamingPlayer extends RealmObject {
    public String streamUrl;

    public StreamingPlayer() {
    }
}
