/*
 * Realm model storing one deepLink String exactly as given, with no validation.
 */
package com.tsm.branded.model;

import io.realm.RealmObject;

public class DeepLinkButton extends RealmObject {
    public String deepLink;

    public DeepLinkButton() {
    }
}
