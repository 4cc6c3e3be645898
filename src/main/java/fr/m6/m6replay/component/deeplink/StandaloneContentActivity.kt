/*
 * Shows one piece of content, reached from a deep link, in an activity of its own. onCreate opens
 * the Toothpick activity scope and injects the fields. It then observes navigation actions from
 * the view model. Request actions go back to the view model. Destination actions are turned by the
 * destination factory into a fragment, a dialog, a URI, an activity launch or a finish. On first
 * creation, the DeepLink extra is converted into a request. If no request results, the activity
 * finishes. New Relic tracing brackets onCreate, and the start and stop callbacks report to the
 * application state monitor.
 */
package fr.m6.m6replay.component.deeplink

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.fragment.app.FragmentManager
import app.content.NavigationAction2 as NavigationAction
import com.obnomex.component.deeplink.model.DeepLink
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.background.ApplicationStateMonitor
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace
import com.newrelic.agent.android.tracing.TraceMachine
import fr.m6.m6replay.feature.layout.presentation.TargetNavigationFragment
import app.layout3.ActivityDestination
import app.layout3.DestinationFactory as AndroidDestinationFactory
import app.layout3.DialogFragmentDestination as ShowDialogEvent
import app.layout3.EmptyDestination as FinishEvent
import app.layout3.FragmentDestination as ShowFragmentEvent
import app.layout3.UriDestination as OpenUriEvent
import com.obnomex.utils.toothpick.openActivityScope
import com.obnomex.utils.toothpick.viewModelFactoryProducer
import event.EventObserver as NavigationEventObserver
import fr.m6.m6replay.deeplink.UriLauncher
import toothpick.Toothpick
import toothpick.ktp.delegate.EagerDelegateProvider

@Instrumented
class StandaloneContentActivity : AppCompatActivity(), TraceFieldInterface {

    /**
     * Created lazily on first use. In onCreate, that first use comes after the activity scope is
     * opened.
     */
    private val viewModel: StandaloneContentViewModel by viewModels(
        factoryProducer = viewModelFactoryProducer(this)
    )

    /**
     * Eager delegates are filled when Toothpick.inject runs in onCreate, so this field and the
     * next must not be read before that call.
     */
    private val uriLauncher: UriLauncher by EagerDelegateProvider(UriLauncher::class.java)

    private val androidDestinationFactory: AndroidDestinationFactory by EagerDelegateProvider(AndroidDestinationFactory::class.java)

    // The trace is not kept: onCreate starts its tracing without it.
    override fun _nr_setTrace(trace: Trace?) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        TraceMachine.startTracing("StandaloneContentActivity")
        // The loop exits once enterMethod returns, or at once when the trace field is missing.
        while (true) {
            try {
                TraceMachine.enterMethod(null, "StandaloneContentActivity#onCreate", null)
                break
            } catch (e: NoSuchFieldError) {
                break
            }
        }
        super.onCreate(savedInstanceState)

        // Must come before the observer is registered, because the observer reads uriLauncher and
        // androidDestinationFactory.
        Toothpick.inject(this, openActivityScope(this))

        window.apply {
            // With decor fitting turned off, the window no longer pads its content for the system
            // bars.
            WindowCompat.setDecorFitsSystemWindows(this, false)
        }

        viewModel.events.observe(this, NavigationEventObserver { action ->
            // A request goes back to the view model, which turns it into a destination.
            if (action is NavigationAction.NavigateToRequest) {
                viewModel.executeRequest(action.request)
                return@NavigationEventObserver
            }
            // Every action that is not a request is cast to NavigateToDestination.
            val destination = (action as NavigationAction.NavigateToDestination).destination
            // An empty content container means this destination is the first screen the activity
            // shows.
            val isStartDestination = supportFragmentManager.findFragmentById(android.R.id.content) == null
            when (val event = androidDestinationFactory.createDestination(this, destination, isStartDestination, false)) {
                is ShowFragmentEvent -> {
                    val fragment = TargetNavigationFragment.newInstance(event.fragment)
                    // The transaction is skipped once state is saved, where commit would throw. It
                    // is also skipped when this fragment is already in the container.
                    if (!supportFragmentManager.isStateSaved
                        && fragment != supportFragmentManager.findFragmentById(android.R.id.content)
                    ) {
                        // Resets the back stack when the new fragment is not added to it.
                        if (!event.addToBackStack && supportFragmentManager.backStackEntryCount > 0) {
                            supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                        }
                        supportFragmentManager.beginTransaction().apply {
                            replace(android.R.id.content, fragment, "TargetNavigationFragment")
                            // As primary navigation fragment, its child fragment manager gets back
                            // presses before this activity's back stack.
                            setPrimaryNavigationFragment(fragment)
                            if (event.addToBackStack) {
                                addToBackStack(null)
                            }
                            commit()
                        }
                    }
                }

                is ShowDialogEvent -> {
                    // The tag check keeps the same dialog from being shown twice, for example when
                    // the event is delivered again.
                    if (supportFragmentManager.findFragmentByTag(event.tag) == null) {
                        event.fragment.show(
                            supportFragmentManager,
                            event.tag
                        )
                    }
                }

                is OpenUriEvent -> {
                    uriLauncher.launchUri(this@StandaloneContentActivity, event.uri, false)
                    // The activity finishes only when nothing is on screen, so a URI opened as the
                    // first destination does not leave an empty activity behind.
                    if (supportFragmentManager.findFragmentById(android.R.id.content) == null) {
                        finish()
                    }
                }

                is ActivityDestination -> {
                    // A failed launch, such as no activity matching the intent, is swallowed, and
                    // the same empty-screen check still runs.
                    try {
                        startActivity(event.intent)
                    } catch (ignored: Exception) {
                    }
                    if (supportFragmentManager.findFragmentById(android.R.id.content) == null) {
                        finish()
                    }
                }

                FinishEvent -> finish()
            }
        })

        supportFragmentManager.addOnBackStackChangedListener {
            // Forces a new layout of the decor view after each back stack push or pop.
            window.decorView.requestLayout()
        }

        var isHandled = false
        // Runs only on first creation. After recreation, the restored fragments stay on screen and
        // the deep link is not replayed.
        if (savedInstanceState == null) {
            var deeplink: DeepLink? = null
            if (intent.hasExtra("DEEPLINK_OBJECT")) {
                deeplink = intent.getParcelableExtra<DeepLink>("DEEPLINK_OBJECT")
            }

            if (deeplink != null) {
                val request = viewModel.deepLinkToNavigationRequestUseCase.toNavigationRequest(deeplink.destination)
                if (request != null) {
                    viewModel.executeRequest(request)
                    isHandled = true
                }
            }

            // Finishes when the extra is missing or null, or when it maps to no request.
            if (isHandled.not()) {
                finish()
            }
        }
        // Closes the trace method entered at the top of onCreate.
        TraceMachine.exitMethod()
    }

    override fun onStart() {
        super.onStart()
        // Start and stop are reported in pairs, so the monitor can tell when the app goes to the
        // foreground or the background.
        ApplicationStateMonitor.getInstance().activityStarted()
    }

    override fun onStop() {
        super.onStop()
        ApplicationStateMonitor.getInstance().activityStopped()
    }
}
