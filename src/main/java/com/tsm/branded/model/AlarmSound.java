/*
 * Realm model storing one String, sound, which stays null until it is set.
 */
package com.tsm.branded.model;

import io.realm.RealmObject;

public class AlarmSound extends RealmObject {
    public String sound;

    public AlarmSound() {
    }
}
