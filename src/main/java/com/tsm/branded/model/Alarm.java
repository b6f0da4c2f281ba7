/*
 * Realm model holding a single nullable Date; Realm needs the public no-argument constructor.
 */
package com.tsm.branded.model;

import java.util.Date;

import io.realm.RealmObject;

public class Alarm extends RealmObject {
    public Date time;

    public Alarm() {
    }
}
