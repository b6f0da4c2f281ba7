/*
 * Realm object persisting a single value String, with no key naming it.
 */
package com.tsm.branded.model;

import io.realm.RealmObject;

public class Setting extends RealmObject {
    public String value;

    public Setting() {
    }
}
