/*
 * Realm model keeping one message String per stored row.
 */
package com.tsm.branded.model;

import io.realm.RealmObject;

public class MessageHistory extends RealmObject {
    public String message;

    public MessageHistory() {
    }
}
