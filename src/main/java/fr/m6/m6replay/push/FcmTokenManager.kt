/*
 * Fetches the Firebase Messaging token and passes it to PushManager.
 */
package fr.m6.m6replay.push

import com.google.firebase.messaging.FirebaseMessaging

import push.TokenManager

import javax.inject.Inject

class FcmTokenManager @Inject constructor(private val pushManager: PushManager) : TokenManager {

    override fun fetchPushToken() {
        // The call is asynchronous; on failure, setPushToken is never called.
        FirebaseMessaging.getInstance().token.addOnSuccessListener { token ->
            pushManager.setPushToken(token)
        }
    }
}
