/*
 * Realm model holding one widget String and nothing else.
 */
package com.tsm.branded.model;

import io.realm.RealmObject;

public class Widget extends RealmObject {
    public String widget;

    public Widget() {
    }
}
