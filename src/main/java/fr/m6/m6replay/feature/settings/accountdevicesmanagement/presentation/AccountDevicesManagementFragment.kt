/*
 * Hosts a settings screen that combines a pairing form with an embedded layout listing the
 * account's devices, and routes the navigation between them. onCreate injects dependencies and
 * adds the form child; onCreateView sets up the toolbar; onViewCreated wires three streams. View
 * model effects drive navigation or a reset, form navigation requests become LaunchTarget effects,
 * and Content states swap in a new embedded layout fragment. canHandle is the central router: it
 * consumes this screen's own layout target and device-deletion locks, and otherwise defers to the
 * nearest parent NavigationGuard. Several paths post into viewModel.effects so that they return
 * through the one effect observer.
 */
package fr.m6.m6replay.feature.settings.accountdevicesmanagement.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.obnomex.component.layout.model.Target
import com.obnomex.component.navigation.presentation.NavigationRequest
import com.obnomex.feature.form.presentation.FormSharedViewModel
import com.obnomex.tornado.molecule.pairing.CodeInputView
import com.obnomex.utils.toothpick.openFragmentScope
import com.obnomex.utils.toothpick.scopedInjectedFactoryProducer
import fragment.intent.startActivitySafely
import event.Event
import event.EventObserver
import app.library.strings.FormFragment
import app.bindings.NavigationRequest.FormNavigationRequest
import fr.m6.m6replay.feature.layout.usecase.NavigationEventUseCase
import fr.m6.m6replay.feature.settings.accountdevicesmanagement.AccountDevicesManagementFormRepository
import fr.m6.m6replay.feature.settings.accountdevicesmanagement.presentation.AccountDevicesManagementViewModel.Effect
import fr.m6.m6replay.feature.settings.accountdevicesmanagement.presentation.AccountDevicesManagementViewModel.ViewState
import fr.m6.m6replay.fragment.BaseFragment
import fragment.args.FragmentArgumentDelegate
import fragment.args.findParentOfType
import app.resources4.LayoutResources
import app.resources4.StringResources
import app.resources4.ViewIds
import app.layout3.ActivityDestination
import app.layout3.DestinationFactory
import app.layout3.DialogFragmentDestination
import app.layout3.EmbeddedEntityLayoutFragment
import app.layout3.EmptyDestination
import app.layout3.FragmentDestination
import app.layout3.UriDestination
import navigation.NavigationGuard
import app.content.NavigationAction2
import revokedevice.RevokeDeviceHost
import devices.DeviceType2
import attribution.util.getCurrentThemeResId
import app.ui.ToolbarUtils
import toothpick.Toothpick
import toothpick.ktp.delegate.inject
import fr.m6.m6replay.deeplink.UriLauncher
import views.unbindClicks

class AccountDevicesManagementFragment : BaseFragment(), NavigationGuard,
    RevokeDeviceHost {

    /**
     * Resolves navigation destinations into fragment, dialog, URI, activity or empty destinations
     * for handleAction; usable only after the Toothpick.inject call in onCreate.
     */
    private val androidDestinationFactory: DestinationFactory by inject()
    private val uriLauncher: UriLauncher by inject()

    /**
     * Both flags are read and written through the argument delegate and are null when the fragment
     * was not built by newInstance; onCreateView treats null as false.
     */
    private var showBackButton: Boolean? by FragmentArgumentDelegate()
    private var showToolbar: Boolean? by FragmentArgumentDelegate()

    /**
     * Callback from the revoke-device flow; the chosen target goes through the same routing as any
     * other target request, and the Boolean result is ignored.
     */
    override fun onTargetChosen(callbackTarget: Target) {
        canHandle(NavigationRequest.TargetRequest(callbackTarget))
    }

    /**
     * Reported to the revoke-device flow as the screen it was started from.
     */
    override fun getOriginScreen(): DeviceType2 = DeviceType2.DEVICES_MANAGEMENT_CENTER

    /**
     * Both view models are created by a factory from the fragment's injection scope, which
     * onCreate opens.
     */
    val viewModel: AccountDevicesManagementViewModel by viewModels(
        factoryProducer = scopedInjectedFactoryProducer()
    )

    val formSharedViewModel: FormSharedViewModel by viewModels(
        factoryProducer = scopedInjectedFactoryProducer()
    )

    /**
     * Holds view references only between onCreateView and onDestroyView; the Content observer
     * checks for null before using it.
     */
    private var viewHolder: ViewHolder? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before any injected property is read, because it opens the scope tied to this
        // fragment and fills the inject delegates.
        Toothpick.inject(this, openFragmentScope(this))

        // The fragment manager restores child fragments after recreation, so the form is added
        // only on first creation to avoid a second copy.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction().apply {
                replace(
                    ViewIds.fragment_container_view,
                    FormFragment.create(
                        "AccountDevicesManagement",
                        AccountDevicesManagementFormRepository::class.java
                    ),
                    null
                )
            }.commit()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(
            LayoutResources.fragment_accountdevices_management,
            container,
            false,
        )
        // The toolbar gets the screen title; the back button and toolbar visibility fall back to
        // false when their arguments are missing.
        val viewHolder = ViewHolder(view).apply {
            ToolbarUtils.setupToolbarWithActivity(
                toolbar,
                requireActivity(),
                getString(StringResources.accountDevicesManagement_title),
                null,
                showBackButton ?: false,
                showToolbar ?: false,
            )
        }
        this.viewHolder = viewHolder
        return view
    }

    override fun onDestroyView() {
        // Dropped before the view goes away so no reference to the destroyed views is kept.
        viewHolder = null
        view.unbindClicks()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Dispatches each effect: navigation events go to handleAction, targets go to canHandle,
        // and Idle resets the screen.
        viewModel.effects.observe(viewLifecycleOwner, EventObserver { effect ->
            if (effect is Effect.LaunchNavigationEvent) {
                handleAction(effect.navigationEvent)
            } else if (effect is Effect.LaunchTarget) {
                canHandle(NavigationRequest.TargetRequest(effect.target))
            } else if (effect is Effect.Idle) {
                // reset code input if any
                this@AccountDevicesManagementFragment.view?.findViewById<CodeInputView>(ViewIds.codeInputView_form)?.clearCode()

                // force the refresh of layout
                val layoutFragment = childFragmentManager.findFragmentByTag(LAYOUT_FRAGMENT_TAG) as? EmbeddedEntityLayoutFragment
                // Works only once a Content state has added the layout child under
                // LAYOUT_FRAGMENT_TAG; before that the safe cast yields null and nothing is
                // refreshed.
                layoutFragment?.viewModel?.refreshLayout()
            }
        })

        // A form request whose action is NavigateToTarget is re-posted as a LaunchTarget effect;
        // other actions and request types are ignored.
        formSharedViewModel.events.observe(viewLifecycleOwner, EventObserver { request ->
            when (request) {
                is FormNavigationRequest -> {
                    val action = request.action
                    val target = (action as? app.bindings.NavigationAction2.NavigateToTarget)?.target
                    if (target != null) {
                        viewModel.effects.value = Event(Effect.LaunchTarget(target))
                    }
                }
                else -> {
                }
            }
        })

        // Every Content state replaces the embedded layout with a fresh instance rather than
        // updating the existing one.
        viewModel.state.observe(
            viewLifecycleOwner,
            Observer {
                when (it) {
                    is ViewState.Content -> {
                        val layoutInfo = it.layoutInfo
                        // A state that arrives while no view holder exists is dropped.
                        val viewHolder = viewHolder ?: return@Observer

                        childFragmentManager.beginTransaction().apply {
                            val theme = viewHolder.devicesContainer.context.theme
                            // The theme is taken from the container's context so the embedded
                            // layout is themed like this screen.
                            val themeResId = getCurrentThemeResId(theme)
                            val newLayoutFragment = EmbeddedEntityLayoutFragment.newInstance(layoutInfo.sectionCode, layoutInfo.entityType, layoutInfo.entityId, themeResId)
                            replace(viewHolder.devicesContainer.id, newLayoutFragment, LAYOUT_FRAGMENT_TAG)
                            // As primary navigation fragment, the embedded layout gets the first
                            // chance to pop its own back stack.
                            setPrimaryNavigationFragment(newLayoutFragment)
                        }.commit()
                    }
                    else -> {
                    }
                }
            }
        )
    }

    /**
     * Executes an action resolved by the view model; request actions loop back into canHandle.
     */
    private fun handleAction(action: NavigationAction2) {
        when (action) {
            is NavigationAction2.NavigateToDestination -> {
                // Fragment destinations are not shown by this screen; only dialogs, URIs and
                // activities lead anywhere.
                when (val destination = androidDestinationFactory.createDestination(requireContext(), action.destination, true, false)) {
                    is FragmentDestination -> {
                        // do nothing
                    }
                    is DialogFragmentDestination -> {
                        // When the destination asks for it, a dialog already shown under the same
                        // tag is dismissed first, so the two do not stack.
                        if (destination.replaceWithSameTag) {
                            val previousFragment = parentFragmentManager.findFragmentByTag(destination.tag)
                            if (previousFragment is DialogFragment) {
                                previousFragment.dismiss()
                            }
                        }

                        destination.fragment.apply {
                            // The dialog's target fragment is this screen, with request code -1,
                            // so the dialog can call back into it.
                            setTargetFragment(this@AccountDevicesManagementFragment, -1)
                        }.show(parentFragmentManager, destination.tag)
                    }
                    is UriDestination -> {
                        uriLauncher.launchUri(requireContext(), destination.uri, false)
                    }
                    is ActivityDestination -> {
                        startActivitySafely(destination.intent)
                    }
                    is EmptyDestination -> {
                        // do nothing
                    }
                }
            }
            is NavigationAction2.NavigateToRequest -> {
                canHandle(action.request)
            }
        }
    }

    /**
     * Returns true when this screen consumes the request; otherwise the nearest parent
     * NavigationGuard decides, and the result is false if there is none.
     */
    override fun canHandle(request: NavigationRequest): Boolean {
        when (request) {
            is NavigationRequest.TargetRequest -> {
                when (val target = request.target) {
                    is Target.Layout -> {
                        // A layout target for this screen's own layout is handled here by posting
                        // Idle, which resets the code input and refreshes the embedded layout,
                        // instead of navigating away.
                        if (target.id == "devicesmanagementcenter") {
                            // trigger observers
                            viewModel.effects.value = Event(Effect.Idle)
                            return true
                        }
                    }
                    is Target.Lock.DeleteDeviceLock -> {
                        // The deletion lock is resolved asynchronously by the use case. The
                        // resulting action is posted as LaunchNavigationEvent and reaches
                        // handleAction through the effect observer. The subscription is kept in
                        // the view model's disposables.
                        viewModel.navigationEventUseCase.apply(NavigationEventUseCase.Param(request))
                            .subscribe { navigationAction ->
                                viewModel.effects.value = Event(Effect.LaunchNavigationEvent(navigationAction))
                            }
                            .also { viewModel.disposables.add(it) }
                        return true
                    }
                    else -> {
                        // do nothing else
                    }
                }
            }
            else -> {
                // do nothing
            }
        }

        // delegate to parent
        return findParentOfType<NavigationGuard>()?.canHandle(request) ?: false
    }

    /**
     * Looks up the toolbar and the container that hosts the embedded device layout; both ids must
     * exist in the inflated layout.
     */
    class ViewHolder(view: View) {
        val toolbar: Toolbar = view.findViewById(ViewIds.toolbar_accountdevicesmanagement)
        val devicesContainer: View = view.findViewById(ViewIds.linearlayout_accountdevicesmanagement_devices)
    }

    companion object {
        /**
         * Tag under which the embedded layout is added, so that an Idle effect can find it again
         * to force a refresh.
         */
        private const val LAYOUT_FRAGMENT_TAG = "LAYOUT_FRAGMENT_TAG"

        /**
         * Builds the fragment and stores both flags through the argument delegates, which
         * onCreateView reads when setting up the toolbar.
         */
        fun newInstance(
            showBackButton: Boolean,
            showToolbar: Boolean
        ): AccountDevicesManagementFragment =
            AccountDevicesManagementFragment().apply {
                this.showBackButton = showBackButton
                this.showToolbar = showToolbar
            }
    }
}
