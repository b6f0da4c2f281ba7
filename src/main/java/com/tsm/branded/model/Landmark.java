/*
 * Realm model holding one landmark String and no other state.
 */
package com.tsm.branded.model;

import io.realm.RealmObject;

public class Landmark extends RealmObject {
    public String landmark;

    public Landmark() {
    }
}
