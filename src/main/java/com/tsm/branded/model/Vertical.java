/*
 * Realm object holding a single vertical String.
 */
package com.tsm.branded.model;

import io.realm.RealmObject;

public class Vertical extends RealmObject {
    public String vertical;

    public Vertical() {
    }
}
