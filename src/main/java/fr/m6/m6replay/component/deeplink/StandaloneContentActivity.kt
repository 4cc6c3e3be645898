package fr.m6.m6replay.component.deeplink

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.obnomex.component.deeplink.model.DeepLink
import com.obnomex.component.urilauncher.DefaultUriLauncher
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.background.ApplicationStateMonitor
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace
import com.newrelic.agent.android.tracing.TraceMachine
import fr.m6.m6replay.feature.layout.presentation.TargetNavigationFragment
import ld.AndroidDestinationFactory
import ld.FinishEvent
import ld.OpenUriEvent
import ld.ShowDialogEvent
import ld.ShowFragmentEvent
import ld.StartIntentEvent
import ot.ViewModelFactoryProducer
import qd.UriLauncher
import qu.NavigationEventObserver
import ru.DeepLinkLogger
import rv.FragmentInjectionHelper
import toothpick.Toothpick
import toothpick.ktp.delegate.EagerDelegateProvider
import u1.WindowHelper

/**
 * Shows one deep-link destination in android.R.id.content and finishes when nothing is left on
 * screen.
 */
@Instrumented
class StandaloneContentActivity : AppCompatActivity(), TraceFieldInterface {

    private val viewModel: StandaloneContentViewModel by viewModels(
        factoryProducer = ViewModelFactoryProducer(this, 1)
    )

    private val uriLauncher: UriLauncher by EagerDelegateProvider(UriLauncher::class.java)

    private val androidDestinationFactory: AndroidDestinationFactory by EagerDelegateProvider(AndroidDestinationFactory::class.java)

    // The trace is not kept: onCreate starts its tracing without it.
    override fun _nr_setTrace(trace: Trace?) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        TraceMachine.startTracing("StandaloneContentActivity")
        // The loop exits only once enterMethod returns, so the exitMethod at the end of onCreate
        // has a matching entry.
        while (true) {
            try {
                TraceMachine.enterMethod(null, "StandaloneContentActivity#onCreate", null)
                break
            } catch (e: NoSuchFieldError) {
                // Retries until the method trace has been entered.
            }
        }
        super.onCreate(savedInstanceState)

        // This fills uriLauncher and androidDestinationFactory before the navigation observer can
        // read them.
        Toothpick.inject(this, FragmentInjectionHelper.getScope(this))

        window.apply {
            // Passing false lets content draw behind the system bars.
            WindowHelper.setDecorFitsSystemWindows(this, false)
        }

        viewModel.navigationLiveData.observe(this, NavigationEventObserver { request ->
            when (val event = androidDestinationFactory.create(request)) {
                is ShowFragmentEvent -> {
                    val fragment = TargetNavigationFragment.create(event.target)
                    // Skips the transaction when this same fragment already fills the container.
                    if (!supportFragmentManager.P()
                        && fragment != supportFragmentManager.findFragmentById(android.R.id.content)
                    ) {
                        // Resets the back stack when the new fragment is not added to it.
                        if (!event.addToBackStack && supportFragmentManager.backStackEntryCount > 0) {
                            supportFragmentManager.S(null)
                        }
                        supportFragmentManager.beginTransaction().apply {
                            g(fragment, android.R.id.content, "TargetNavigationFragment")
                            p(fragment)
                            if (event.addToBackStack) {
                                d(null)
                            }
                            e()
                        }
                    }
                }

                is ShowDialogEvent -> {
                    // The dialog's class name is its tag, so a second event for an open dialog of
                    // that class shows nothing.
                    if (supportFragmentManager.findFragmentByTag(event.dialog::class.java.canonicalName) == null) {
                        event.dialog.show(
                            supportFragmentManager,
                            event.dialog::class.java.canonicalName
                        )
                    }
                }

                is OpenUriEvent -> {
                    (uriLauncher as DefaultUriLauncher).launchUri(this@StandaloneContentActivity, event.uri, false)
                    // With no fragment in the container, nothing remains on screen once the URI
                    // opens elsewhere, so the activity closes.
                    if (supportFragmentManager.findFragmentById(android.R.id.content) == null) {
                        finish()
                    }
                }

                is StartIntentEvent -> {
                    // A failed start is swallowed, and the finish check below still runs.
                    try {
                        startActivity(event.intent)
                    } catch (ignored: Exception) {
                    }
                    if (supportFragmentManager.findFragmentById(android.R.id.content) == null) {
                        finish()
                    }
                }

                is FinishEvent -> finish()
            }
        })

        supportFragmentManager.addOnBackStackChangedListener {
            window.decorView.requestLayout()
        }

        var isHandled = false
        // Only a fresh launch reads the deep link. After recreation the fragment manager restores
        // the content itself.
        if (savedInstanceState == null) {
            var deeplink: DeepLink? = null
            if (intent.hasExtra("DEEPLINK_OBJECT")) {
                deeplink = intent.getParcelableExtra<DeepLink>("DEEPLINK_OBJECT")
            }

            if (deeplink != null) {
                val request = viewModel.deepLinkToNavigationRequestUseCase(deeplink.destination)
                if (request != null) {
                    viewModel.navigate(request)
                    isHandled = true
                }
            }

            // A missing extra, a null deep link or a null navigation request all end here and
            // close the activity.
            if (isHandled.not()) {
                val logger = DeepLinkLogger
                finish()
            }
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
}
