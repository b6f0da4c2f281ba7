/*
 * Realm object persisting a single title String, with no ordering field.
 */
package com.tsm.branded.model;

import io.realm.RealmObject;

public class MenuItem extends RealmObject {
    public String title;

    public MenuItem() {
    }
}
