/*
 * Runs a one-shot start-up step: unless CrashGuard has flagged this task, it reads the device's
 * attribution identifiers and stops if tracking is limited. Otherwise it loads settings rules
 * through SdkUtils and then sets SdkUtils.enabled. Each of the three nested try levels reports any
 * Throwable to CrashGuard against this task, so nothing escapes run.
 */
package attribution.util

import com.facebook.internal.AttributionIdentifiers
import crashguard.CrashGuard
import sdk.SdkConfig

object AttributionIdTask : Runnable {
    override fun run() {
        if (CrashGuard.isCrashing(this)) {
            return
        }
        try {
            if (CrashGuard.isCrashing(this)) {
                return
            }
            try {
                if (CrashGuard.isCrashing(this)) {
                    return
                }
                try {
                    val context = SdkConfig.getApplicationContext()


                    // Null identifiers make the comparison false, so the task carries on. The
                    // return inside let leaves run itself, which leaves enabled untouched.
                    AttributionIdentifiers.getAttributionIdentifiers(context).let {
                        if (it?.isTrackingLimited == true) {
                            return
                        }
                    }

                    // Rules are loaded first so they are in place by the time enabled turns true.
                    SdkUtils.loadSettings()
                    if (!CrashGuard.isCrashing(SdkUtils::class.java)) {
                        try {
                            SdkUtils.enabled = true
                        } catch (t: Throwable) {
                            CrashGuard.handle(
                                t,
                                SdkUtils::class.java
                            )
                        }
                    }
                } catch (t: Throwable) {
                    CrashGuard.handle(
                        t,
                        this
                    )
                }
            } catch (t: Throwable) {
                CrashGuard.handle(
                    t,
                    this
                )
            }
        } catch (t: Throwable) {
            CrashGuard.handle(
                t,
                this
            )
        }
    }
}
