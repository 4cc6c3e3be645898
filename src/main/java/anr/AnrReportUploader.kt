/*
 * Uploads saved ANR reports in one batch. It lists the report files that pass AnrReportFilter and
 * builds an AnrReport from each. It keeps the valid ones, sorts them and sends at most five under
 * "anr_reports". When the response reports success, it deletes every report in the sorted list.
 */
package anr

import com.facebook.GraphResponse
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import instrument.AnrReport
import instrument.AnrReportFilter
import com.facebook.internal.instrument.InstrumentUtility as AnrReportUtils
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.min
import org.json.JSONArray
import org.json.JSONException
import utility.InvalidSessionError

internal object AnrReportUploader {

    private val sending = AtomicBoolean(false)

    /**
     * Sorts by AnrReport's own compareTo; a single instance is shared.
     */
    private class ReportComparator : Comparator<AnrReport> {

        override fun compare(lhs: AnrReport, rhs: AnrReport): Int {
            return lhs.compareTo(rhs)
        }

        companion object {
            private val instance: ReportComparator = ReportComparator()
            fun getInstance(): ReportComparator {
                return instance
            }
        }
    }

    @JvmStatic
    fun sendAnrReports() {
        if (CrashShieldHandler.isObjectCrashing(AnrReportUploader::class.java)) return
        try {
            // Stops before touching disk when InvalidSessionError reports it is disabled.
            if (InvalidSessionError.isDisabled()) return

            // A null directory or a failed listing gives an empty array, so an empty batch is
            // sent.
            val reportFiles =
                AnrReportUtils.getInstrumentReportDir()?.listFiles(AnrReportFilter.filter) ?: emptyArray()
            val reports = reportFiles.map(AnrReport.AnrReportFactory::create)
            val validReportSet = reports.filter(AnrReport::isValid)

            val sortedReports = validReportSet.sortedWith(ReportComparator.getInstance())
            val reportsToSend = JSONArray().apply {
                // Caps the batch: with 8 valid reports, indices 0 to 4 are sent.
                for (i in 0 until min(sortedReports.size, 5)) {
                    put(sortedReports[i])
                }
            }

            AnrReportUtils.sendReports(
                "anr_reports",
                reportsToSend
            ) { response: GraphResponse ->
                try {
                    // getBoolean throws JSONException when "success" is absent; the catch below
                    // keeps the files.
                    if (response.error == null
                        && response.jsonObject?.getBoolean("success") == true
                    ) {
                        // Deletes every sorted report, also those past the first five.
                        sortedReports.forEach(AnrReport::delete)
                    }
                } catch (e: JSONException) {
                    // reports stay on disk
                }
            }
        } catch (t: Throwable) {
            CrashShieldHandler.handleThrowable(t, AnrReportUploader::class.java)
        }
    }
}
