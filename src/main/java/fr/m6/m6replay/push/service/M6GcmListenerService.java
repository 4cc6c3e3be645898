/*
 * Receives push messages, runs the base handler, then passes each sender and payload to the push
 * manager singleton.
 */
package fr.m6.m6replay.push.service;

import android.os.Bundle;

import com.google.android.gms.gcm.GcmListenerService;

import fr.m6.m6replay.push.PushManagerImpl;

public class M6GcmListenerService extends GcmListenerService {

    @Override
    public void onMessageReceived(String from, Bundle data) {
        super.onMessageReceived(from, data);

        PushManagerImpl.getInstance().onMessageReceived(from, data);
    }
}
