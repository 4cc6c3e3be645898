/*
 * Holds the Application and a volatile, nullable shared instance, null until assigned.
 */
package telemetry

import android.app.Application
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class AppTelemetry(val application: Application) : MediaParser {

    companion object {
        @Volatile
        var instance: AppTelemetry? = null
    }
}
