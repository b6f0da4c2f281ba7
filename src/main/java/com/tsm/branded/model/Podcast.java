/*
 * Realm object with a single title String and no identifier field.
 */
package com.tsm.branded.model;

import io.realm.RealmObject;

public class Podcast extends RealmObject {
    public String title;

    public Podcast() {
    }
}
