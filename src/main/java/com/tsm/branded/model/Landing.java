/*
 * Realm model persisting one url String; nothing checks its format.
 */
package com.tsm.branded.model;

import io.realm.RealmObject;

public class Landing extends RealmObject {
    public String url;

    public Landing() {
    }
}
