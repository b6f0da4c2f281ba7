/*
 * Realm model persisting the schedule as one plain String.
 */
package com.tsm.branded.model;

import io.realm.RealmObject;

public class OnAirSchedule extends RealmObject {
    public String schedule;

    public OnAirSchedule() {
    }
}
