/*
 * Realm object storing one boolean, claimed, which is false until set.
 */
package com.tsm.branded.model;

import io.realm.RealmObject;

public class LandingCouponClaimed extends RealmObject {
    public boolean claimed;

    public LandingCouponClaimed() {
    }
}
