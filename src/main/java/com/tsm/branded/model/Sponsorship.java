/*
 * Realm model persisting a single sponsor String.
 */
package com.tsm.branded.model;

import io.realm.RealmObject;

public class Sponsorship extends RealmObject {
    public String sponsor;

    public Sponsorship() {
    }
}
