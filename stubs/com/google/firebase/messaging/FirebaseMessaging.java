// Stand-in for Firebase Messaging's FirebaseMessaging.
package com.google.firebase.messaging;

import java.io.IOException;

public class FirebaseMessaging {
    public String token;

    public String a() throws IOException {
        if (token == null) {
            throw new IOException("SERVICE_NOT_AVAILABLE");
        }
        return token;
    }
}
