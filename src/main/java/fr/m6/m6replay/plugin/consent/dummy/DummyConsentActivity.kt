/*
 * Screen with two buttons that stores an accept-all or reject-all consent in the shared storage
 * and then closes. onCreate injects the storage through the activity scope, then builds the layout
 * and wires the buttons to saveConsent. The New Relic trace calls wrap this setup. onStart and
 * onStop report the screen's visibility to the application state monitor.
 */
package fr.m6.m6replay.plugin.consent.dummy

import android.os.Bundle
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import com.obnomex.utils.toothpick.openActivityScope
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.background.ApplicationStateMonitor
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace
import com.newrelic.agent.android.tracing.TraceMachine
import hu.welnovik.android.rtlmost.R
import fr.m6.m6replay.feature.gdpr.model.DeviceConsent as ConsentData
import javax.inject.Inject
import toothpick.Toothpick

// Activity to perform a dummy consent
@Instrumented
class DummyConsentActivity : AppCompatActivity(), TraceFieldInterface {
    /**
     * Set by the Toothpick member injector in onCreate; because it is lateinit, reading it before
     * that call throws.
     */
    @Inject lateinit var deviceConsentStorage: DummyDeviceConsentStorage

    override fun _nr_setTrace(trace: Trace?) {
        // No trace is stored; onCreate enters its trace without one
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        TraceMachine.startTracing("DummyConsentActivity")
        // Entering the trace is skipped when the trace field is missing; any other throwable
        // leaves onCreate.
        while (true) {
            try {
                TraceMachine.enterMethod(null, "DummyConsentActivity#onCreate", null)
            } catch (e: NoSuchFieldError) {
                break
            }
            break
        }
        // Injection comes before super.onCreate and the layout, so the storage is set before any
        // click can call saveConsent.
        Toothpick.inject(this, openActivityScope(this))
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dummy_consent)

        // Set listeners
        val acceptAllButton = findViewById<Button>(R.id.button_acceptAll)
        acceptAllButton.setOnClickListener {
            saveConsent(ConsentData(true))
        }

        val rejectAllButton = findViewById<Button>(R.id.button_rejectAll)
        rejectAllButton.setOnClickListener {
            saveConsent(ConsentData(false))
        }
        TraceMachine.exitMethod()
    }

    override fun onStart() {
        super.onStart()
        ApplicationStateMonitor.getInstance().activityStarted()
    }

    override fun onStop() {
        super.onStop()
        ApplicationStateMonitor.getInstance().activityStopped()
    }

    /**
     * Replaces the stored consent with the given value and finishes the activity, so one button
     * press writes the consent and closes the screen.
     */
    fun saveConsent(deviceConsent: ConsentData) {
        deviceConsentStorage.consent = deviceConsent
        finish()
    }

    companion object
}
