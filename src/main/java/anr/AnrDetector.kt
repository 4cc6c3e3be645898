/*
 * Watches for this app's own "not responding" state and saves the main thread's stack as an ANR
 * report. AnrCheckTask is the Runnable entry point: it gets the ActivityManager from the Facebook
 * SDK's application context and passes it to reportAnrIfAny. reportAnrIfAny reads the process
 * error states, turns the main thread's stack into a JSON array string and saves an AnrReport.
 * lastReport is the state shared across calls and keeps the same stack from being saved twice in a
 * row. Both paths skip work once CrashShieldHandler marks them as crashing.
 */
package anr

import android.app.ActivityManager
import android.content.Context
import android.os.Looper
import android.os.Process
import com.facebook.FacebookSdk
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.newrelic.agent.android.instrumentation.JSONArrayInstrumentation
import instrument.AnrReport
import com.facebook.internal.instrument.InstrumentUtility as AnrReportUtils
import java.util.concurrent.Executors
import org.json.JSONArray

object AnrDetector {

    object AnrCheckTask : Runnable {

        override fun run() {
            if (CrashShieldHandler.isObjectCrashing(this)) return
            try {
                reportAnrIfAny(
                    FacebookSdk.getApplicationContext()
                        .getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                )
            } catch (e: Exception) {
                // ignore
            } catch (t: Throwable) {
                // Throwables that are not Exceptions go to CrashShieldHandler, and handleFailure
                // takes over if that call throws too.
                try {
                    CrashShieldHandler.handleThrowable(t, this)
                } catch (tt: Throwable) {
                    handleFailure(tt)
                }
            }
        }

        /**
         * Hands the throwable to CrashShieldHandler, and once more if that throws; a throwable
         * from the second try leaves run.
         */
        private fun handleFailure(tt: Throwable) {
            try {
                CrashShieldHandler.handleThrowable(tt, this)
            } catch (ttt: Throwable) {
                CrashShieldHandler.handleThrowable(ttt, this)
            }
        }
    }

    /**
     * Read once at object init; only error entries with this uid are reported.
     */
    private val myUid: Int = Process.myUid()
    private val executor = Executors.newSingleThreadScheduledExecutor()
    /**
     * The stack string last saved, compared before each save.
     */
    private var lastReport = ""
    val task = AnrCheckTask

    @JvmStatic
    fun reportAnrIfAny(am: ActivityManager) {
        if (CrashShieldHandler.isObjectCrashing(AnrDetector::class.java)) return
        try {
            // The safe call covers a null list, so nothing is reported then.
            am.processesInErrorState?.forEach {
                if (it.condition == ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING &&
                    it.uid == myUid
                ) {
                    // The stack is read when this check runs, not when the ANR began.
                    val mainThread = Looper.getMainLooper().thread
                    val stackTrace: Array<StackTraceElement> = mainThread.stackTrace
                    val stackTraceArray = JSONArray()
                    for (element in stackTrace) {
                        stackTraceArray.put(element.toString())
                    }
                    val stackTraceString = JSONArrayInstrumentation.toString(stackTraceArray)

                    // Saves only a stack that differs from the last one and that InstrumentUtility
                    // marks as SDK-related; a skipped stack leaves lastReport unchanged.
                    if (stackTraceString != lastReport
                        && AnrReportUtils.isSDKRelatedThread(mainThread)
                    ) {
                        lastReport = stackTraceString
                        AnrReport(it.shortMsg, stackTraceString).save()
                    }
                }
            }
        } catch (t: Throwable) {
            CrashShieldHandler.handleThrowable(t, AnrDetector::class.java)
        }
    }
}
