/*
 * Runs a one-item prediction on a string and reports whether it produced a label other than
 * "none". SafeGuard skips the work while it reports a crash and logs any thrown error.
 */
package app.flags

import com.newrelic.agent.android.instrumentation.Instrumented
import prediction.Predictor
import safeguard.SafeGuard

@Instrumented
internal object ValueChecker {

    var initialized = false

    var loggingEnabled = false

    /**
     * Runs the prediction on [value] and tells whether it yielded a label other than "none".
     */
    fun hasValue(value: String): Boolean {
        if (SafeGuard.isCrashing(this)) {
            return false
        }
        return try {
            var label: String? = null
            if (!SafeGuard.isCrashing(this)) {
                try {
                    // The features passed are thirty zeros. A null result or a null first entry
                    // both become "none".
                    label = Predictor.predict(1, arrayOf(FloatArray(30) { 0.0f }), arrayOf(value))
                        ?.get(0) ?: "none"
                } catch (e: Throwable) {
                    SafeGuard.logError(e, this)
                }
            }
            // The label stays null when the prediction threw or was skipped, so either case also
            // returns false.
            label != null && label != "none"
        } catch (e: Throwable) {
            SafeGuard.logError(e, this)
            false
        }
    }
}
