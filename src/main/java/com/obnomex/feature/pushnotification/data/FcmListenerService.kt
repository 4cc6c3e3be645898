/*
 * Android service that takes Firebase Cloud Messaging callbacks, calls the tagging plan for each
 * received push, and hands message data and new tokens to the injected PushSolution.
 */
package com.obnomex.feature.pushnotification.data

import android.os.Bundle
import android.os.Handler
import android.os.Looper

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import push.PushSolution

import toothpick.Toothpick
import toothpick.ktp.delegate.EagerDelegateProvider

import com.obnomex.feature.pushnotification.domain.PushNotificationTaggingPlan

/**
 * Receives Firebase push messages and forwards them to the push solution.
 */
class FcmListenerService : FirebaseMessagingService() {

    /**
     * Both delegates are filled by the inject call in onCreate, which runs before the service's
     * message callbacks.
     */
    val pushSolution: PushSolution by EagerDelegateProvider(PushSolution::class.java)
    val taggingPlan: PushNotificationTaggingPlan by EagerDelegateProvider(PushNotificationTaggingPlan::class.java)
    private val mainHandler = Handler(Looper.getMainLooper())

    override fun onCreate() {
        super.onCreate()
        Toothpick.inject(this, Toothpick.openScope(applicationContext))
    }

    override fun onMessageReceived(message: RemoteMessage) {
        taggingPlan.trackPushReceived()

        val data = message.data

        val bundle = Bundle()
        // Copies each data entry as a string extra; an empty data map gives an empty Bundle.
        for ((key, value) in data) {
            bundle.putString(key, value)
        }

        pushSolution.onPushReceived(message.from, bundle)
    }

    override fun onNewToken(token: String) {
        // Posts to the main looper so setPushToken runs on the main thread, not on the thread that
        // delivered the token.
        mainHandler.post(Runnable { pushSolution.setPushToken(token) })
    }
}
