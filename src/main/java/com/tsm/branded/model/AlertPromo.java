/*
 * Realm-stored holder for one promo String, with no key or index.
 */
package com.tsm.branded.model;

import io.realm.RealmObject;

public class AlertPromo extends RealmObject {
    public String promo;

    public AlertPromo() {
    }
}
