/*
 * Realm object with a single name String, which stays null until assigned.
 */
package com.tsm.branded.model;

import io.realm.RealmObject;

public class Contact extends RealmObject {
    public String name;

    public Contact() {
    }
}
