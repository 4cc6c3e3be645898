/*
 * Reports errors to Firebase Crashlytics through both the error reporter and the stack trace
 * tagging plan interfaces. Every report method funnels into recordException, which copies extra
 * data into Crashlytics custom keys and then records the throwable. The message arguments are not
 * passed to Crashlytics.
 */
package com.obnomex.plugin.google.firebase

import com.google.firebase.crashlytics.FirebaseCrashlytics

import app.tracking2.ErrorReporter

import tagging.StackTraceTaggingPlan

import javax.inject.Inject

class FirebaseTaggingPlan @Inject constructor() : StackTraceTaggingPlan, ErrorReporter {

    override fun reportError(message: String?, e: Throwable?) = recordException(e, emptyMap())

    override fun logError(message: String?, e: Throwable?) = recordException(e, emptyMap())

    override fun reportErrorWithExtraData(throwable: Throwable, extraData: Map<String, Any>) = recordException(throwable, extraData)

    override fun initialize() {
    }

    override fun reset() {
    }

    /**
     * Keys are written before the exception so they are attached to this report, and they stay set
     * for later reports. When e is null the keys are still written but nothing is recorded.
     */
    private fun recordException(e: Throwable?, extraData: Map<String, Any>) {
        extraData.forEach {
            val value = it.value
            val crashlytics = FirebaseCrashlytics.getInstance()
            // Chooses the typed setCustomKey overload per value, e.g. 3 goes to the Int overload
            // while a List falls to else and is stored as its toString text.
            when (value) {
                is Boolean -> crashlytics.setCustomKey(it.key, value)
                is Double -> crashlytics.setCustomKey(it.key, value)
                is Float -> crashlytics.setCustomKey(it.key, value)
                is Int -> crashlytics.setCustomKey(it.key, value)
                is Long -> crashlytics.setCustomKey(it.key, value)
                is String -> crashlytics.setCustomKey(it.key, value)
                else -> crashlytics.setCustomKey(it.key, value.toString())
            }
        }
        val crashlytics = FirebaseCrashlytics.getInstance()
        if (e != null) {
            crashlytics.recordException(e)
        }
    }
}
