/*
 * Realm model storing one siteName String for persistence.
 */
package com.tsm.branded.model;

import io.realm.RealmObject;

public class SiteInfo extends RealmObject {
    public String siteName;

    public SiteInfo() {
    }
}
