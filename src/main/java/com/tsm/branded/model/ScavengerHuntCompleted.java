/*
 * Realm object storing one boolean, completed, which is false by default.
 */
package com.tsm.branded.model;

import io.realm.RealmObject;

public class ScavengerHuntCompleted extends RealmObject {
    public boolean completed;

    public ScavengerHuntCompleted() {
    }
}
