/*
 * Realm model storing one filter String and nothing else.
 */
package com.tsm.branded.model;

import io.realm.RealmObject;

public class UserPodcastFilter extends RealmObject {
    public String filter;

    public UserPodcastFilter() {
    }
}
