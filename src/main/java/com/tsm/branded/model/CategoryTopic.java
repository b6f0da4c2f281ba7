/*
 * Realm model persisting one topic String; nothing stops two rows from sharing a value.
 */
package com.tsm.branded.model;

import io.realm.RealmObject;

public class CategoryTopic extends RealmObject {
    public String topic;

    public CategoryTopic() {
    }
}
