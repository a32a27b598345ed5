// Stands in for Firebase Cloud Messaging's entry point (com.google.firebase:firebase-messaging), which
// is not served here. The token that FCM's servers would issue is an id made once per run of the app;
// the app registers it with the bank's server (notification_register). No message arrives through it.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseMessaging {

    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    /**
     * A new token is made each process, unlike FCM, which keeps its token across restarts until it
     * rotates.
     */
    private final String token = UUID.randomUUID().toString();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public Task<String> getToken() {
        return Tasks.forResult(token);
    }
}
