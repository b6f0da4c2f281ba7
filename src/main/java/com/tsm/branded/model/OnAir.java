/*
 * Realm object storing one showName String; Realm builds it through the empty constructor.
 */
package com.tsm.branded.model;

import io.realm.RealmObject;

public class OnAir extends RealmObject {
    public String showName;

    public OnAir() {
    }
}
