/*
 * Realm-persisted object with one Date field, which Realm creates through its empty constructor.
 */
package com.tsm.branded.model;

import java.util.Date;

import io.realm.RealmObject;

public class AlarmDate extends RealmObject {
    public Date date;

    public AlarmDate() {
    }
}
