/*
 * Realm object persisting one podcast String per row.
 */
package com.tsm.branded.model;

import io.realm.RealmObject;

public class UserPodcast extends RealmObject {
    public String podcast;

    public UserPodcast() {
    }
}
