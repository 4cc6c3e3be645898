/*
 * Shows the gate screen with a title, a message, a logout button and, when layout data was passed
 * in, an embedded layout fragment. onCreate injects the navigation helpers. onViewCreated then
 * observes the view model: state fills the views and adds the layout once, and events lead to
 * navigation. Destination events become dialogs, URIs or activities. Request events go through
 * canHandle, which asks the view model first and then the closest parent guard.
 */
package fr.m6.m6replay.feature.zaltebex.presentation

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import com.obnomex.component.layout.model.Target
import com.obnomex.component.navigation.domain.LayoutData
import com.obnomex.component.navigation.presentation.NavigationRequest
import com.obnomex.utils.toothpick.openFragmentScope
import com.obnomex.utils.toothpick.scopedInjectedFactoryProducer
import fragment.intent.startActivitySafely
import app.content.NavigationAction2 as NavigationAction
import event.EventObserver
import fr.m6.m6replay.fragment.BaseFragment
import fragment.args.findParentOfType
import app.resources4.LayoutResources
import app.resources4.ViewIds
import app.layout3.ActivityDestination
import app.layout3.Destination2
import app.layout3.DestinationFactory
import app.layout3.DialogFragmentDestination
import app.layout3.EmbeddedEntityLayoutFragment
import app.layout3.EmptyDestination
import app.layout3.FragmentDestination
import app.layout3.UriDestination
import navigation.NavigationGuard
import navigation.NavigationHandler
import revokedevice.RevokeDeviceHost
import toothpick.Toothpick
import toothpick.ktp.delegate.EagerDelegateProvider
import devices.DeviceType2
import app.logout.dialog.LogoutDialogFragment
import fr.m6.m6replay.deeplink.UriLauncher
import attribution.util.getCurrentThemeResId

class ZalteBexFragment : BaseFragment(), NavigationGuard, RevokeDeviceHost {

    override fun getOriginScreen(): DeviceType2 = DeviceType2.DEVICES_GATE

    /**
     * These three delegates are filled by Toothpick.inject in onCreate, so they cannot be read
     * before onCreate has run.
     */
    private val navigationRequestLauncher: NavigationHandler by EagerDelegateProvider(NavigationHandler::class.java)
    private val androidDestinationFactory: DestinationFactory by EagerDelegateProvider(DestinationFactory::class.java)
    private val uriLauncher: UriLauncher by EagerDelegateProvider(UriLauncher::class.java)

    /**
     * Created lazily on first access, with its factory given by scopedInjectedFactoryProducer.
     */
    val viewModel: ZalteBexViewModel by viewModels(factoryProducer = scopedInjectedFactoryProducer())

    /**
     * Non-null only between onCreateView and onDestroyView, so state that arrives while there is
     * no view is skipped.
     */
    private var viewHolder: ViewHolder? = null

    /**
     * Wraps the chosen target in a TargetRequest and hands it to the injected navigation handler
     * with this fragment's context.
     */
    override fun onTargetChosen(callbackTarget: Target) {
        navigationRequestLauncher.navigate(requireContext(), NavigationRequest.TargetRequest(callbackTarget))
    }

    /**
     * The view model gets the first chance. If it declines, the nearest ancestor NavigationGuard
     * decides, and with no such ancestor the answer is false.
     */
    override fun canHandle(request: NavigationRequest): Boolean {
        if (viewModel.process(request)) {
            return true
        }
        return findParentOfType<NavigationGuard>()?.canHandle(request) ?: false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs after super.onCreate and before any view is created, so the delegates are
        // ready for onViewCreated.
        Toothpick.inject(this, openFragmentScope(this))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(LayoutResources.fragment_devices_gate, container, false)
            .also { view ->
                val viewHolder = ViewHolder(view)
                // Logout opens the logout dialog in the child fragment manager, with no tag.
                viewHolder.logoutButton.setOnClickListener { LogoutDialogFragment().show(childFragmentManager, null) }
                this.viewHolder = viewHolder
            }
    }

    override fun onDestroyView() {
        // Cleared before super.onDestroyView so the holder does not keep the destroyed view
        // hierarchy alive.
        viewHolder = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observed with the view lifecycle so updates stop when the view is destroyed; only a
        // Content state changes the screen.
        viewModel.state.observe(viewLifecycleOwner) { state ->
            if (state == ZalteBexViewModel.State.Idle) return@observe
            if (state !is ZalteBexViewModel.State.Content) return@observe
            viewHolder?.apply {
                titleView.text = state.title
                messageView.text = state.message
                arguments?.let { args ->
                    val layoutData = args.getParcelable<LayoutData>("ARG_LAYOUT_DATA")
                    // The tag check stops a second layout fragment from being added when state
                    // emits again, or after the child fragment manager has restored it on
                    // recreation.
                    if (layoutData != null && childFragmentManager.findFragmentByTag(TAG_LAYOUT_FRAGMENT_TAG) == null) {
                        val sectionCode = state.sectionCode
                        val theme = container.context.theme
                        val themeResId = getCurrentThemeResId(theme)
                        val layoutFragment = EmbeddedEntityLayoutFragment()
                        layoutFragment.arguments = Bundle().apply {
                            putString("SECTION_CODE", sectionCode)
                            putParcelable("LAYOUT_DATA", layoutData)
                            putInt("THEME_RES_ID_ARG", themeResId ?: 0)
                        }
                        // Replaces whatever the container holds and makes the layout fragment
                        // primary, so its child fragment manager is asked first on back
                        // navigation.
                        childFragmentManager.beginTransaction()
                            .replace(container.id, layoutFragment, TAG_LAYOUT_FRAGMENT_TAG)
                            .setPrimaryNavigationFragment(layoutFragment)
                            .commit()
                    }
                }
            }
        }

        // Destination actions are turned into Android destinations by the factory and shown by
        // handleEvent; request actions go through canHandle, whose result is not used here.
        viewModel.events.observe(viewLifecycleOwner, EventObserver { navigationAction ->
            when (navigationAction) {
                is NavigationAction.NavigateToDestination -> handleEvent(
                    androidDestinationFactory.createDestination(
                        requireContext(),
                        navigationAction.destination,
                        true,
                        false
                    )
                )

                is NavigationAction.NavigateToRequest -> {
                    canHandle(navigationAction.request)
                }
            }
        })
    }

    /**
     * Shows a destination according to its kind; fragment and empty destinations cause nothing
     * here.
     */
    private fun handleEvent(destination: Destination2) {
        when (destination) {
            is FragmentDestination -> Unit
            is DialogFragmentDestination -> {
                // With replaceWithSameTag, a dialog already under the same tag in the parent
                // fragment manager is dismissed first, so the new one replaces it rather than
                // stacking on top.
                if (destination.replaceWithSameTag) {
                    val dialogFragment = parentFragmentManager.findFragmentByTag(destination.tag)
                    (dialogFragment as? DialogFragment)?.dismiss()
                }
                // The dialog gets this fragment as its target, with Activity.RESULT_OK used as the
                // request code.
                destination.fragment.setTargetFragment(this, Activity.RESULT_OK)
                destination.fragment.show(parentFragmentManager, destination.tag)
            }

            is UriDestination -> {
                uriLauncher.launchUri(requireContext(), destination.uri, false)
            }

            is ActivityDestination -> {
                startActivitySafely(destination.intent)
            }

            EmptyDestination -> {
                // Do nothing
            }
        }
    }

    /**
     * Looks up the screen's views once per inflated view; the container is where the embedded
     * layout fragment goes.
     */
    private class ViewHolder(view: View) {

        val titleView: TextView = view.findViewById(ViewIds.textView_zalteBex_title)
        val messageView: TextView = view.findViewById(ViewIds.textView_zalteBex_message)
        val logoutButton: Button = view.findViewById(ViewIds.button_zalteBex_logout)

        val container: View = view.findViewById(ViewIds.frameLayout_zalteBex)
    }

    companion object {
        private const val TAG_LAYOUT_FRAGMENT_TAG = "LAYOUT_FRAGMENT_TAG"

        /**
         * Stores the layout data under ARG_LAYOUT_DATA, the key onViewCreated reads to decide
         * whether to embed the layout.
         */
        fun newInstance(layoutData: LayoutData) = ZalteBexFragment().apply {
            arguments = Bundle().apply { putParcelable("ARG_LAYOUT_DATA", layoutData) }
        }
    }
}
