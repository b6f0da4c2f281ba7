/*
 * Realm model persisting one challenge String and nothing else.
 */
package com.tsm.branded.model;

import io.realm.RealmObject;

public class ScavengerHuntChallenge extends RealmObject {
    public String challenge;

    public ScavengerHuntChallenge() {
    }
}
