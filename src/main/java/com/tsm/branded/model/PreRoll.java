/*
 * Realm object persisting one url String, which stays null until assigned.
 */
package com.tsm.branded.model;

import io.realm.RealmObject;

public class PreRoll extends RealmObject {
    public String url;

    public PreRoll() {
    }
}
