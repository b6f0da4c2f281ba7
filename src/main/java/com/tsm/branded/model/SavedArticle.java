/*
 * Realm object keeping the article as a single String field.
 */
package com.tsm.branded.model;

import io.realm.RealmObject;

public class SavedArticle extends RealmObject {
    public String article;

    public SavedArticle() {
    }
}
