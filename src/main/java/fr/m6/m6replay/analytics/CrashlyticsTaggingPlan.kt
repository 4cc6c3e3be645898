/*
 * Forwards errors, warnings and reports with extra data to Firebase Crashlytics, setting each
 * extra entry as a custom key before recording the throwable; start and finish do nothing.
 */
package fr.m6.m6replay.analytics

import com.google.firebase.crashlytics.FirebaseCrashlytics
import javax.inject.Inject
import app.tracking2.ErrorListener
import app.tracking2.ErrorReporter

class CrashlyticsTaggingPlan @Inject constructor() : ErrorReporter, ErrorListener {

    override fun onStart() {
    }

    override fun onError(e: Throwable) {
        reportException(e)
    }

    /**
     * Warnings are recorded exactly like errors.
     */
    override fun onWarning(e: Throwable) {
        reportException(e)
    }

    override fun onFinish() {
    }

    override fun report(throwable: Throwable, extraData: Map<String, Any>) {
        reportException(throwable, extraData)
    }

    /**
     * Boolean, Double, Float, Int, Long and String values use the matching typed setCustomKey, and
     * any other value is stored as its toString(); with the default empty map only the exception
     * is recorded.
     */
    fun reportException(e: Throwable?, extraData: Map<String, Any> = emptyMap()) {

        extraData.forEach {
            // The instance is fetched again for each entry, and all keys are set before
            // recordException runs.
            val crashlytics = FirebaseCrashlytics.getInstance()
            when (val value = it.value) {
                is Boolean -> crashlytics.setCustomKey(it.key, value)
                is Double -> crashlytics.setCustomKey(it.key, value)
                is Float -> crashlytics.setCustomKey(it.key, value)
                is Int -> crashlytics.setCustomKey(it.key, value)
                is Long -> crashlytics.setCustomKey(it.key, value)
                is String -> crashlytics.setCustomKey(it.key, value)
                else -> crashlytics.setCustomKey(it.key, value.toString())
            }
        }

        FirebaseCrashlytics.getInstance().recordException(e)
    }
}
