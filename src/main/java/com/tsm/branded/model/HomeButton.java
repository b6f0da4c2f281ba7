/*
 * Realm object holding a single label String for persistence.
 */
package com.tsm.branded.model;

import io.realm.RealmObject;

public class HomeButton extends RealmObject {
    public String label;

    public HomeButton() {
    }
}
