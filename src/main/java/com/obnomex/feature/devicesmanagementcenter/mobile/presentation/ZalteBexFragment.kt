/*
 * Shows the title and message produced by ZalteBexViewModel, closes through the back-press
 * dispatcher when its button is tapped, and turns the ViewModel's navigation requests into
 * on-screen actions. The ViewModel's visualState drives redrawWithVisualState. Its
 * navigationLiveData requests go through AndroidDestinationFactory, which maps each one to a
 * ViewEvent, and handleViewEvent then acts on it. The by-inject properties are filled by
 * Toothpick.inject in onCreate, so they are only read after that. Requests arriving at
 * handleNavigationRequest are handled by the ViewModel when it accepts them, and otherwise climb
 * to the nearest parent NavigationRequestHandler.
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
import com.obnomex.component.navigation.presentation.NavigationRequest
import com.obnomex.component.urilauncher.DefaultUriLauncher
import com.obnomex.feature.devicesmanagementcenter.domain.model.DevicesManagementCenterScreen
import devicesmanagement.ZalteBexBinding
import devicesmanagement.FragmentCallback
import devicesmanagement.TitleAndMessage
import devicesmanagement.VisualState
import hu.welnovik.android.rtlmost.R
import fr.m6.m6replay.component.deeplink.MobileNavigationRequestLauncher
import insets.applyWindowInsets
import fragment.args.findParentOfType
import fragmentext.openExternal
import fr.m6.m6replay.common.inject.scope
import com.obnomex.utils.toothpick.viewModelFactoryProducer
import event.EventObserver
import com.obnomex.component.navigation.presentation.AndroidDestinationFactory
import navigation.Empty
import navigation.Idle
import app.layout3.NavigationRequestHandler
import fr.m6.m6replay.deeplink.NavigationRequestLauncher
import navigation.OpenExternal
import navigation.OpenUri
import navigation.ShowDialog
import navigation.ViewEvent
import toothpick.Toothpick
import toothpick.ktp.delegate.inject
import fr.m6.m6replay.deeplink.UriLauncher

class ZalteBexFragment : Fragment(), NavigationRequestHandler, FragmentCallback {

    /**
     * Non-null only between onCreateView and onDestroyView, so callbacks that might run outside
     * that window read it through a null check.
     */
    private var binding: ZalteBexBinding? = null
    override val screen: DevicesManagementCenterScreen = DevicesManagementCenterScreen.DEVICES_GATE
    private val navigationRequestLauncher: NavigationRequestLauncher by inject()
    private val androidDestinationFactory: AndroidDestinationFactory by inject()
    private val uriLauncher: UriLauncher by inject()
    /**
     * Created lazily on first access, which in normal flow is in onViewCreated, after injection in
     * onCreate.
     */
    private val viewModel: ZalteBexViewModel by viewModels(factoryProducer = viewModelFactoryProducer())

    /**
     * Wraps the target in a TargetRequest and launches it with this fragment's context.
     * requireContext throws if the fragment is detached, and the cast throws if the injected
     * launcher is not the mobile implementation.
     */
    override fun navigateToCallbackTarget(callbackTarget: Target) {
        val context = requireContext()
        val request = NavigationRequest.TargetRequest(callbackTarget)
        (navigationRequestLauncher as MobileNavigationRequestLauncher).launch(context, request)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must follow super.onCreate and come before any callback that reads the injected
        // navigation or URI launchers.
        Toothpick.inject(this, scope)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_devices_gate, container, false)
        val binding = ZalteBexBinding(view)
        binding.button.setOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        // The callback pads the root by each reported inset, so the content stays inside the inset
        // area.
        applyWindowInsets(7, view, null) { insets ->
            binding.root.setPadding(insets.left, insets.top, insets.right, insets.bottom)
        }
        this.binding = binding
        return view
    }

    override fun onDestroyView() {
        // Dropping the reference lets the destroyed view hierarchy be freed while the fragment
        // instance itself lives on.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both subscriptions use viewLifecycleOwner, so they stop at onDestroyView and are
        // registered once again on the next onViewCreated without piling up duplicates.
        viewModel.visualState.observe(
            viewLifecycleOwner,
            Observer(::redrawWithVisualState)
        )
        viewModel.navigationLiveData.observe(
            viewLifecycleOwner,
            EventObserver(::launchNavigation)
        )
    }

    /**
     * Only a TitleAndMessage changes the UI; any other state leaves the current text untouched. If
     * the view is already gone, binding is null and the early return drops the update.
     */
    private fun redrawWithVisualState(
        visualState: VisualState
    ) {
        when (visualState) {
            is TitleAndMessage -> {
                with(binding ?: return) {
                    textTitle.text = visualState.title
                    textMessage.text = visualState.message
                }
            }
            else -> Unit
        }
    }

    private fun launchNavigation(navigationRequest: NavigationRequest) {
        handleViewEvent(androidDestinationFactory.create(navigationRequest))
    }

    /**
     * Empty and Idle are no-ops; the other cases show a dialog on parentFragmentManager, open a
     * URI through the launcher, or open an external destination.
     */
    private fun handleViewEvent(viewEvent: ViewEvent) {
        when (viewEvent) {
            is Empty -> Unit
            is ShowDialog -> {
                if (viewEvent.dismissExisting) {
                    // Replace a dialog already shown under the same tag
                    val existingDialog = parentFragmentManager.findFragmentByTag(viewEvent.tag) as? DialogFragment
                    existingDialog?.dismiss()
                }
                val dialog = viewEvent.dialog
                // Makes this fragment the dialog's target, with request code -1, before showing it
                // under the event's tag.
                dialog.setTargetFragment(this, -1)
                dialog.show(parentFragmentManager, viewEvent.tag)
            }
            is OpenUri -> {
                (uriLauncher as DefaultUriLauncher).launchUri(requireContext(), viewEvent.uri, false)
            }
            is OpenExternal -> openExternal(viewEvent.destination)
            // Idle is matched by equality rather than with is, unlike the other branches.
            Idle -> Unit
        }
    }

    /**
     * Returns true when this fragment consumed the request. Otherwise it returns the parent
     * handler's answer, or false when no parent handler exists. For example, a TargetRequest for a
     * DeleteDeviceLock is handled here, while any other request is passed up.
     */
    override fun handleNavigationRequest(request: NavigationRequest): Boolean {
        return if (viewModel.canNavigate(request)) {
            viewModel.navigate(request)
            true
        } else {
            (findParentOfType<NavigationRequestHandler>()
                ?.handleNavigationRequest(request))
                ?: false
        }
    }

    companion object
}
