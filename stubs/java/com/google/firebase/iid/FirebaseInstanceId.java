// Stand-in for Firebase Instance ID (not served by any registry here): the app's push token.
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId instance = new FirebaseInstanceId();
    private final String token = UUID.randomUUID().toString();

    public static FirebaseInstanceId getInstance() {
        return instance;
    }

    /** The token of this install, made once and kept. */
    public String getToken() {
        return token;
    }
}
