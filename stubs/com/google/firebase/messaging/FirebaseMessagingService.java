// Stand-in for Firebase Cloud Messaging's service (com.google.firebase:firebase-messaging; the registry
// serves only versions that need newer Firebase and Play services, and Play services to deliver): hands each push intent it is started with to onMessageReceived, and each
// new token to onNewToken.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public abstract class FirebaseMessagingService extends Service {
    static final String ACTION_RECEIVE = "com.google.android.c2dm.intent.RECEIVE";
    static final String ACTION_NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN";

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            Bundle extras = intent.getExtras() != null ? intent.getExtras() : new Bundle();
            if (ACTION_RECEIVE.equals(intent.getAction())) {
                onMessageReceived(new RemoteMessage(extras));
            } else if (ACTION_NEW_TOKEN.equals(intent.getAction())) {
                onNewToken(extras.getString("token"));
            }
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }
}
