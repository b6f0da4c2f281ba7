/*
 * Realm object holding one url String, stored without any check.
 */
package com.tsm.branded.model;

import io.realm.RealmObject;

public class Social extends RealmObject {
    public String url;

    public Social() {
    }
}
