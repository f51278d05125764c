// Stand-in for Firebase's messaging service: Firebase is served only as Android archives, and the
// app overrides onMessageReceived with its own message type (unnamed.PushMessage). A push reaches
// the service as an intent with action com.google.firebase.MESSAGING_EVENT; this stand-in hands it
// to onMessageReceived within onStartCommand.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import unnamed.PushMessage;

public class FirebaseMessagingService extends Service {
    public void onMessageReceived(PushMessage message) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && "com.google.firebase.MESSAGING_EVENT".equals(intent.getAction())) {
            // This runs on the thread that delivers onStartCommand, whereas Firebase calls
            // onMessageReceived on a background thread.
            onMessageReceived(new PushMessage(intent.getExtras()));
        }
        return START_NOT_STICKY;
    }
}
