/*
 * Realm object storing one location String, a separate type from UserLocation.
 */
package com.tsm.branded.model;

import io.realm.RealmObject;

public class WeatherLocation extends RealmObject {
    public String location;

    public WeatherLocation() {
    }
}
