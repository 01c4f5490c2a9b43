// Stand-in for com.google.firebase.messaging.FirebaseMessaging: the served firebase-messaging gets its token
// from Play services on the device, which Robolectric (and a plain JVM) lacks, so the token never comes.
// Written from the app's calls: getInstance() and getToken(), a token made once per installation (kept in the
// app's shared preferences) and answered as a completed Task. Pushes have no channel here: a run or a test
// delivers one by calling the app's FirebaseMessagingService as the system would.
package com.google.firebase.messaging;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.util.UUID;

public class FirebaseMessaging {
    private static final String PREFS = "firebase_messaging_token";
    private static final String KEY_TOKEN = "token";
    private static FirebaseMessaging instance;

    private final FirebaseApp app;
    private final Context context;

    private FirebaseMessaging(FirebaseApp app) {
        this.app = app;
        this.context = app.getApplicationContext();
    }

    /** The instance for the default FirebaseApp, which must be initialised. */
    public static synchronized FirebaseMessaging getInstance() {
        FirebaseApp app = FirebaseApp.getInstance();
        if (instance == null || instance.app != app) {
            instance = new FirebaseMessaging(app);
        }
        return instance;
    }

    /** This installation's token: made on the first call, then the same one until the app's data is cleared. */
    public Task<String> getToken() {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String token = prefs.getString(KEY_TOKEN, null);
        if (token == null) {
            token = "local-fcm-" + UUID.randomUUID();
            prefs.edit().putString(KEY_TOKEN, token).apply();
        }
        return Tasks.forResult(token);
    }
}
