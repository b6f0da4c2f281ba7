/*
 * Realm model keeping the location as one String rather than as coordinates.
 */
package com.tsm.branded.model;

import io.realm.RealmObject;

public class UserLocation extends RealmObject {
    public String location;

    public UserLocation() {
    }
}
