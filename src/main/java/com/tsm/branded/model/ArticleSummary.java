/*
 * Realm object keeping one summary String, which Realm instantiates through the empty constructor.
 */
package com.tsm.branded.model;

import io.realm.RealmObject;

public class ArticleSummary extends RealmObject {
    public String summary;

    public ArticleSummary() {
    }
}
