// Stand-in for com.google.firebase.messaging.FirebaseMessagingService (the served firebase-messaging needs Play
// services, which Robolectric lacks; see FirebaseMessaging). Written from the app's calls: the Service base
// class whose onNewToken and onMessageReceived the app overrides. A run or a test delivers a push by creating
// the app's service and calling onMessageReceived(new RemoteMessage(data, notification)), as the system would.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class FirebaseMessagingService extends Service {

    public void onNewToken(String token) {
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
