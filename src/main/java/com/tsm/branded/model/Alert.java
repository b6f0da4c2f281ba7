/*
 * Realm object persisting a single message String; callers read and write the public field
 * directly.
 */
package com.tsm.branded.model;

import io.realm.RealmObject;

public class Alert extends RealmObject {
    public String message;

    public Alert() {
    }
}
