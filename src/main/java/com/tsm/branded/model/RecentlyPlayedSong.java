/*
 * Realm model holding one song String; no timestamp field orders the rows.
 */
package com.tsm.branded.model;

import io.realm.RealmObject;

public class RecentlyPlayedSong extends RealmObject {
    public String song;

    public RecentlyPlayedSong() {
    }
}
