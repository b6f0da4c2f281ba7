/*
 * Realm model with only a title String and no primary key.
 */
package com.tsm.branded.model;

import io.realm.RealmObject;

public class Article extends RealmObject {
    public String title;

    public Article() {
    }
}
