/*
 * Realm model persisting a forecast as one String.
 */
package com.tsm.branded.model;

import io.realm.RealmObject;

public class WeatherForecast extends RealmObject {
    public String forecast;

    public WeatherForecast() {
    }
}
