/*
 * Realm model storing the playlist as one String rather than as a list.
 */
package com.tsm.branded.model;

import io.realm.RealmObject;

public class PodcastPlaylist extends RealmObject {
    public String playlist;

    public PodcastPlaylist() {
    }
}
