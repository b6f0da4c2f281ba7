/*
 * Realm object that persists one channel String and nothing else.
 */
package com.tsm.branded.model;

import io.realm.RealmObject;

public class AlertChannel extends RealmObject {
    public String channel;

    public AlertChannel() {
    }
}
