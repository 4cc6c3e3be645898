/*
 * Base splash fragment that wires Toothpick injection, a SplashViewModel and subclass UI hooks
 * together. onCreate injects the fields into a fragment scope and listens on the parent fragment
 * manager for a FRAGMENT_REQUEST_KEY result, which starts the splash through the ViewModel. Each
 * event from eventsLiveData goes to the subclass's onSplashEvent, and onResume asks the ViewModel
 * to consume its splash event. The lifecycle overrides are final, so subclasses cannot change this
 * order.
 */
package com.obnomex.shared.common.feature.splash.presentation

import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.fragment.app.viewModels
import fr.m6.m6replay.fragment.BaseFragment
import com.obnomex.component.deeplink.resources.DeepLinkResources
import app.policy.PlayServicesChecker as GoogleApiAvailabilityManager
import fr.m6.m6replay.deeplink.UriLauncher
import com.obnomex.feature.splash.presentation.SplashViewModel
import com.obnomex.feature.updater.NotifyUpdateAvailableUseCase
import com.obnomex.utils.toothpick.openFragmentScope
import com.obnomex.utils.toothpick.viewModelFactoryProducer
import javax.inject.Inject
import event.EventObserver as SingleEventObserver
import splash.SplashEvent
import toothpick.Toothpick
import toothpick.ktp.delegate.EagerDelegateProvider

abstract class BaseSplashFragment : BaseFragment() {

    @Inject
    lateinit var uriLauncher: UriLauncher

    @Inject
    lateinit var googleApiAvailabilityManager: GoogleApiAvailabilityManager

    @Inject
    lateinit var notifyUpdateAvailable: NotifyUpdateAvailableUseCase

    /**
     * Resolved lazily on first access, using the factory from viewModelFactoryProducer(this).
     */
    protected val viewModel: SplashViewModel by viewModels(factoryProducer = viewModelFactoryProducer(this))

    val deeplinkResourceProvider: DeepLinkResources by EagerDelegateProvider(DeepLinkResources::class.java)

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before any use of the lateinit fields, which throw
        // UninitializedPropertyAccessException if read earlier.
        Toothpick.inject(this, openFragmentScope(this))

        // The key and bundle are ignored; any result posted under this key, delivered once this
        // fragment is at least started, triggers onStartSplash.
        parentFragmentManager.setFragmentResultListener("FRAGMENT_REQUEST_KEY", this) { _, _ ->
            onStartSplash()
        }
    }

    final override fun onResume() {
        super.onResume()
        viewModel.consumeSplashEvent()
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Using viewLifecycleOwner removes the observer when the view is destroyed, so a recreated
        // view does not register a second one.
        viewModel.eventsLiveData.observe(viewLifecycleOwner, SingleEventObserver { onSplashEvent(it) })
    }

    /** Starts the splash sequence. */
    open fun onStartSplash() {
        runSplashStartup()
    }

    abstract fun onSplashEvent(splashEvent: SplashEvent)

    /**
     * Called when an update is required.
     */
    abstract fun onUpdateRequired()

    /** Called before [showError]. */
    abstract fun hideProgress()

    /**
     * Called to display an error message.
     */
    abstract fun showError(errorCode: Int)

    fun runSplashStartup() {
        viewModel.startSplash()
    }

    /**
     * hideProgress runs before showError, as the contract on hideProgress requires.
     */
    fun handleErrorCode(@StringRes errorCode: Int) {
        hideProgress()
        showError(errorCode)
    }
}
