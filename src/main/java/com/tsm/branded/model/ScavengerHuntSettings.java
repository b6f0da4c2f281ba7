/*
 * Realm model holding the settings as one String field.
 */
package com.tsm.branded.model;

import io.realm.RealmObject;

public class ScavengerHuntSettings extends RealmObject {
    public String settings;

    public ScavengerHuntSettings() {
    }
}
