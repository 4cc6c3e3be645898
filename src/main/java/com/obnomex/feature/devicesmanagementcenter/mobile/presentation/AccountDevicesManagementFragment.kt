/*
 * Hosts the account devices management form as a child fragment, renders view events from its view
 * model, and settles some navigation targets itself. onCreate injects dependencies and adds the
 * form only on first creation. onCreateView builds the view holder and toolbar, and onViewCreated
 * wires three observers tied to the view lifecycle. navigate handles the "devicesmanagementcenter"
 * layout target and the delete-device lock; every other request goes to the nearest parent
 * NavigationHandler, or yields false when there is none.
 */
package com.obnomex.feature.devicesmanagementcenter.mobile.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer

import com.obnomex.component.layout.domain.core.model.Target
import com.obnomex.component.navigation.presentation.AndroidDestinationFactory
import com.obnomex.component.navigation.presentation.NavigationActivity
import com.obnomex.component.navigation.presentation.NavigationDialog
import navigation.NavigationHandler
import com.obnomex.component.navigation.presentation.NavigationNoOp
import com.obnomex.component.navigation.presentation.NavigationNone
import com.obnomex.component.navigation.presentation.NavigationRequest
import com.obnomex.component.navigation.presentation.NavigationUri
import com.obnomex.component.urilauncher.DefaultUriLauncher
import fr.m6.m6replay.deeplink.UriLauncher
import com.obnomex.feature.devicesmanagementcenter.domain.model.DevicesManagementCenterScreen
import com.obnomex.feature.form.presentation.FormSharedViewModel
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace
import com.newrelic.agent.android.tracing.TraceMachine

import hu.welnovik.android.rtlmost.R

import app.library.strings.FormFragment

import fr.m6.m6replay.feature.layout.presentation.MobileAndroidDestinationFactory

import helper.FragmentInjectionHelper

import injection.FragmentScopes.getScope
import com.obnomex.utils.toothpick.viewModelFactoryProducer

import event.Event
import lifecycleevent.ViewEventObserver

import propertydelegate.FragmentPropertyDelegate

import toothpick.Toothpick
import toothpick.ktp.delegate.inject

import ui.clearView
import app.ui.ToolbarUtils

import viewevent.ViewEvent

@Instrumented
class AccountDevicesManagementFragment :
    Fragment(),
    NavigationHandler,
    DevicesManagementHost,
    TraceFieldInterface {

    companion object {
        /**
         * handleViewEvent takes the fragment explicitly and reads its injected fields. It is only
         * reached from the observer set up in onViewCreated, which runs after injection in
         * onCreate.
         */
        private fun handleViewEvent(fragment: AccountDevicesManagementFragment, viewEvent: ViewEvent) {
            when (viewEvent) {
                is ViewEvent.OpenDestination -> {
                    // The injected destination factory must be a MobileAndroidDestinationFactory,
                    // or this cast throws.
                    when (val navigation = (fragment.androidDestinationFactory as MobileAndroidDestinationFactory).createNavigation(fragment.requireContext(), viewEvent.destination, true, false)
                    ) {
                        is NavigationNone -> {}
                        is NavigationDialog -> {
                            // With replaceExisting set, any DialogFragment already shown under the
                            // same tag is dismissed first. A fragment under that tag that is not a
                            // DialogFragment is left alone.
                            if (navigation.replaceExisting) {
                                (fragment.parentFragmentManager.findFragmentByTag(navigation.tag) as? DialogFragment)?.dismiss()
                            }
                            navigation.dialog.apply {
                                // Sets this fragment as the dialog's target fragment, with request
                                // code -1.
                                setTargetFragment(fragment, -1)
                            }.show(fragment.parentFragmentManager, navigation.tag)
                        }
                        is NavigationUri -> {
                            (fragment.uriLauncher as DefaultUriLauncher).launchInBrowser(fragment.requireContext(), navigation.uri, false)
                        }
                        is NavigationActivity -> FragmentInjectionHelper.startActivitySafely(fragment, navigation.intent)
                        // NavigationNoOp is matched as an object rather than by type. Like
                        // NavigationNone, it does nothing.
                        NavigationNoOp -> {}
                    }
                }
                is ViewEvent.Navigation -> fragment.navigate(viewEvent.request)
            }
        }
    }

    /**
     * Always reports DEVICES_MANAGEMENT_CENTER to DevicesManagementHost callers.
     */
    override val screen: DevicesManagementCenterScreen = DevicesManagementCenterScreen.DEVICES_MANAGEMENT_CENTER

    override fun navigateToTarget(callbackTarget: Target) {
        // Goes through navigate, so unhandled targets still fall back to the parent handler.
        navigate(NavigationRequest.TargetRequest(callbackTarget))
    }

    // The trace instance is not kept; methods are traced without it.
    override fun _nr_setTrace(trace: Trace?) {}

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var viewHolder: AccountDevicesManagementViewHolder? = null

    /**
     * These are filled only by Toothpick.inject in onCreate, so read them after that call.
     */
    private val androidDestinationFactory: AndroidDestinationFactory by inject()
    private val uriLauncher: UriLauncher by inject()

    private val showBackButton: Boolean by FragmentPropertyDelegate()
    private val showToolbar: Boolean by FragmentPropertyDelegate()

    /**
     * Both view models are owned by this fragment, so they outlive view recreation and are shared
     * by the three observers.
     */
    private val viewModel: AccountDevicesManagementViewModel by viewModels(factoryProducer = viewModelFactoryProducer(this))
    private val formSharedViewModel: FormSharedViewModel by viewModels(factoryProducer = viewModelFactoryProducer(this))

    // region Fragment lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        // Each enterMethod is paired with an exitMethod before the method returns.
        TraceMachine.startTracing("AccountDevicesManagementFragment")
        TraceMachine.enterMethod(null, "AccountDevicesManagementFragment#onCreate", null)

        super.onCreate(savedInstanceState)
        // Injection runs after super.onCreate and before anything reads the injected delegates.
        Toothpick.inject(this, getScope(this))

        // On recreation the FragmentManager restores the child FormFragment itself, so adding it
        // again would stack a duplicate.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction()
                .add(
                    R.id.fragment_container_view,
                    FormFragment.newInstance("AccountDevicesManagement", AccountDevicesManagementFormRepository::class.java)
                )
                .commit()
        }
        TraceMachine.exitMethod()
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View? {
        TraceMachine.enterMethod(null, "AccountDevicesManagementFragment#onCreateView", null)
        // attachToRoot is false because the parent attaches the returned view.
        return inflater.inflate(R.layout.fragment_accountdevices_management, parent, false).also { view ->
            AccountDevicesManagementViewHolder(view).apply {
                ToolbarUtils.setupToolbarSimple(
                    toolbar = toolbar,
                    activity = requireActivity(),
                    title = getString(R.string.accountDevicesManagement_title),
                    showNavIcon = this@AccountDevicesManagementFragment.showBackButton,
                    visibility = this@AccountDevicesManagementFragment.showToolbar
                )

                // Insets are applied to the holder's views each time they are dispatched.
                FragmentInjectionHelper.applyWindowInsets(view) { applyInsets(it) }
            }.also {
                viewHolder = it
            }
            // Closes the trace before the inflated view is returned.
            TraceMachine.exitMethod()
        }
    }

    override fun onDestroyView() {
        // The holder is cleared before super so no stale view references outlive the view.
        viewHolder = null
        clearView(view)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner stops delivery at onDestroyView and avoids duplicate
        // observers when the view is recreated.
        viewModel.state.observe(viewLifecycleOwner, ViewEventObserver { handleViewEvent(this, it) })

        // Form events from the shared form view model are forwarded to this fragment's view model.
        formSharedViewModel.state.observe(viewLifecycleOwner, ViewEventObserver { viewModel.onFormEvent(it) })

        // Navigation requests from the view model go through navigate, so they reach the parent
        // handler when not handled here.
        viewModel.navigationEvents.observe(viewLifecycleOwner, Observer {
            navigate(it)
        })
    }

    override fun navigate(request: NavigationRequest): Boolean {
        // Only TargetRequest is examined; any other request type falls through to the parent.
        val handled = if (request is NavigationRequest.TargetRequest) {
            val target = request.target
            when {
                // The layout code must match exactly. For example, a layout target with code
                // "home" is not handled here and is passed to the parent.
                target is Target.Layout && target.layoutCode == "devicesmanagementcenter" -> {
                    // Posts a refresh state into the view model's LiveData, which its state
                    // observer receives.
                    viewModel.state.value = Event(ViewState.Refresh)
                    true
                }

                target is Target.Lock.DeleteDeviceLock -> {
                    // The subscription is kept in the view model's disposables, not tied to the
                    // view. onDeviceDeleted runs on each emission, while true is returned at once,
                    // before the deletion completes.
                    viewModel.disposables.add(
                        viewModel
                            .deleteDevice
                            .navigate(request, false)
                            .subscribe { viewModel.onDeviceDeleted() }
                    )
                    true
                }

                else -> false
            }
        } else {
            false
        }
        if (handled) {
            return true
        }
        // The nearest ancestor implementing NavigationHandler gets the request. If none exists,
        // the request counts as not handled and false is returned.
        return FragmentInjectionHelper.findParent(this, NavigationHandler::class.java)?.navigate(request) ?: false
    }
}
