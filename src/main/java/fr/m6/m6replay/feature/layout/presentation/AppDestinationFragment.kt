/*
 * Hosts one app destination. On creation it hands the destination in its arguments to
 * AppDestinationViewModel, then switches between loading, content and error panels from the view
 * model's result and acts on its navigation events. A redirection to a layout is either passed up
 * to a parent NavigationGuard as a request or rendered in the child container as an embedded
 * layout screen. A pass-through destination is turned by DestinationFactory into a fragment,
 * dialog, URI or activity launch. Refresh queries go to whichever child fragment currently fills
 * the container.
 */
package fr.m6.m6replay.feature.layout.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ViewAnimator
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import attribution.util.ThemeUtils
import app.layout3.ActivityDestination
import app.layout3.Destination2
import app.layout3.DestinationFactory
import app.layout3.DialogFragmentDestination
import app.layout3.EmptyDestination
import app.layout3.EmbeddedEntityLayoutFragment
import app.layout3.FragmentDestination
import app.layout3.RefreshCapability
import app.layout3.UriDestination
import androidx.core.os.bundleOf
import com.obnomex.component.navigation.domain.AppDestination
import com.obnomex.component.navigation.domain.ZalteBexDestination
import com.obnomex.component.navigation.domain.LandingDestination
import com.obnomex.component.navigation.domain.LayoutData
import com.obnomex.component.navigation.domain.OffersDestination
import com.obnomex.component.navigation.presentation.NavigationRequest
import com.obnomex.tornado.widget.AlertView
import com.obnomex.utils.toothpick.openFragmentScope
import com.obnomex.utils.toothpick.scopedInjectedFactoryProducer
import fragment.intent.startActivitySafely
import fr.m6.m6replay.fragment.BaseFragment
import event.EventObserver
import navigation.NavigationGuard
import fragment.args.dismissDialogs
import fragment.args.findParentOfType
import fr.m6.m6replay.deeplink.UriLauncher
import toothpick.Toothpick
import toothpick.ktp.delegate.EagerDelegateProvider
import fr.m6.m6replay.deeplink.CommonDeepLinkCreator
import hu.welnovik.android.rtlmost.R

class AppDestinationFragment : BaseFragment(), RefreshCapability {

    /**
     * Lazy, and first read in onCreate after Toothpick.inject has opened and injected the fragment
     * scope.
     */
    private val viewModel: AppDestinationViewModel by viewModels(
        factoryProducer = scopedInjectedFactoryProducer()
    )

    /**
     * This and the next two injected members are used only from navigation handling, which runs
     * after the injection in onCreate.
     */
    private val androidDestinationFactory: DestinationFactory by EagerDelegateProvider(
        DestinationFactory::class.java
    )

    private val uriLauncher: UriLauncher by EagerDelegateProvider(
        UriLauncher::class.java
    )

    private val deepLinkCreator: CommonDeepLinkCreator by EagerDelegateProvider(
        CommonDeepLinkCreator::class.java
    )

    companion object {
        private const val ARG_APP_DESTINATION = "app_destination"
        private const val ARG_IS_ROOT = "is_root"
        private const val ARG_IS_EMBEDDED = "is_embedded"
        private const val ARG_IGNORE_ERRORS = "ignore_errors"

        // Packs all four values into the arguments. The destination must be present because
        // onCreate unwraps it with !!. A missing flag would read as false.
        fun newInstance(
            appDestination: AppDestination,
            isRoot: Boolean,
            isEmbedded: Boolean,
            ignoreErrors: Boolean
        ) = AppDestinationFragment().apply {
            arguments = bundleOf(
                ARG_APP_DESTINATION to appDestination,
                ARG_IS_ROOT to isRoot,
                ARG_IS_EMBEDDED to isEmbedded,
                ARG_IGNORE_ERRORS to ignoreErrors
            )
        }

        // Maps each Destination2 kind to one action. Fragments replace the child content after
        // dialogs in the parent manager are dismissed. Dialogs are shown in the parent manager.
        // URIs and intents are launched. EmptyDestination falls back to the home deep link.
        private fun AppDestinationFragment.handleNavigationEvent(event: Destination2) {
            when (event) {
                is FragmentDestination -> {
                    parentFragmentManager.dismissDialogs()
                    showFragment(event.fragment)
                }
                is DialogFragmentDestination -> {
                    // With replaceWithSameTag, a dialog already shown under the same tag is
                    // dismissed first, so the new one takes its place.
                    if (event.replaceWithSameTag) {
                        (parentFragmentManager.findFragmentByTag(event.tag) as? DialogFragment)?.dismiss()
                    }
                    event.fragment.apply {
                        // Request code -1 with this fragment as target lets the dialog reach back
                        // to this host.
                        setTargetFragment(this@handleNavigationEvent, -1)
                        show(this@handleNavigationEvent.parentFragmentManager, event.tag)
                    }
                }
                is UriDestination -> uriLauncher.launchUri(requireContext(), event.uri, false)
                is ActivityDestination -> startActivitySafely(event.intent)
                EmptyDestination -> uriLauncher.launchUri(
                    requireContext(),
                    deepLinkCreator.createHomeLink(),
                    false
                )

            }
        }
    }

    /**
     * Replaces whatever is in the container without adding to the back stack, and makes the new
     * child the primary navigation fragment of the child manager.
     */
    fun showFragment(fragment: Fragment) {
        childFragmentManager.commit {
            replace(R.id.fragmentContainerView_appDestination, fragment)
            setPrimaryNavigationFragment(fragment)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Done before viewModel.handle, so the scoped factory and the injected members are ready.
        Toothpick.inject(this, openFragmentScope(this))

        // isRestored is true when a child fragment is already in the container, for example one
        // restored by the child fragment manager, so the view model can tell that content already
        // exists.
        viewModel.handle(
            destination = requireArguments().getParcelable(ARG_APP_DESTINATION)!!,
            ignoreErrors = requireArguments().getBoolean(ARG_IGNORE_ERRORS),
            isRestored = childFragmentManager.findFragmentById(R.id.fragmentContainerView_appDestination) != null
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val viewHolder = ViewHolder(view)

        // Panel indices are 0 for loading, 1 for content and 2 for error. They must match the
        // child order of the ViewAnimator in fragment_target_app.
        viewModel.result.observe(this@AppDestinationFragment.viewLifecycleOwner) { result ->
            when (result) {
                is AppDestinationViewModel.State.Error -> {
                    // The alert is bound before the switch, so the error panel appears with the
                    // new model.
                    ThemeUtils.bindAlert(viewHolder.alertView, result.alertModel)
                    viewHolder.animator.displayedChild = 2
                } // Error
                AppDestinationViewModel.State.Loading -> viewHolder.animator.displayedChild = 0
                AppDestinationViewModel.State.Idle -> viewHolder.animator.displayedChild = 1
            }
        }

        viewModel.state.observe(viewLifecycleOwner, EventObserver { state ->
            when (state) {
                is AppDestinationViewModel.Navigation.Redirection -> {

                    val destination = state.destination.target
                    val innerLayout = state.layout
                    // Stays null for every layout other than the three frontspace ids checked
                    // below.
                    var navigationRequest: NavigationRequest? = null
                    // Frontspace layouts named landing, offers or zaltebex are sent to the
                    // parent as navigation requests instead of being rendered here. Only offers
                    // sets popRequest.
                    if(innerLayout.entity.type == "frontspace" && innerLayout.entity.id == "landing"){
                        // For example, type frontspace with id landing becomes a
                        // LandingDestination that wraps the original target.
                        navigationRequest = NavigationRequest.DestinationRequest(LandingDestination(destination))
                    }else if(innerLayout.entity.type == "frontspace" && innerLayout.entity.id == "offers"){
                        navigationRequest = NavigationRequest.DestinationRequest(OffersDestination(true,destination), popRequest = true )
                    }else if(innerLayout.entity.type == "frontspace" && innerLayout.entity.id == "zaltebex"){
                        navigationRequest = NavigationRequest.DestinationRequest(ZalteBexDestination(layoutData = LayoutData(innerLayout)))
                    }

                    // Without a parent NavigationGuard the request goes nowhere. The Boolean from
                    // canHandle is not used.
                    if(navigationRequest != null){
                        this.findParentOfType<NavigationGuard>()?.canHandle(navigationRequest)
                    }else{
                        // Any other layout is rendered here, in the embedded layout screen (the one
                        // whose delegate builds), which draws no toolbar or back button.
                        showFragment(
                            EmbeddedEntityLayoutFragment().apply {
                                // The section comes from the redirect target, and the layout data
                                // from the resolved layout.
                                arguments = bundleOf(
                                    EmbeddedEntityLayoutFragment.SECTION_CODE to destination.section,
                                    EmbeddedEntityLayoutFragment.LAYOUT_DATA to LayoutData(innerLayout)
                                )
                            }
                        )
                    }
                }

                is AppDestinationViewModel.Navigation.Pass -> handleNavigationEvent(
                    androidDestinationFactory.createDestination(
                        requireContext(),
                        state.destination,
                        requireArguments().getBoolean(ARG_IS_ROOT),
                        requireArguments().getBoolean(ARG_IS_EMBEDDED)
                    )
                )
                is AppDestinationViewModel.Navigation.Forward -> this.findParentOfType<NavigationGuard>()
                    ?.canHandle(state.request)
            }
        })
    }

    /**
     * Returns true only when the current child implements RefreshCapability and reports true
     * itself. An empty container or any other fragment gives false.
     */
    override fun canRefresh(): Boolean {
        return (childFragmentManager.findFragmentById(R.id.fragmentContainerView_appDestination) as? RefreshCapability)
            ?.canRefresh() == true
    }

    /**
     * Looks up both views once for each onViewCreated. Both ids must exist in fragment_target_app.
     */
    class ViewHolder(view: View) {
        var alertView: AlertView = view.findViewById(R.id.alertView_appDestination)
        val animator: ViewAnimator = view.findViewById(R.id.viewAnimator_appDestination)
    }

    /**
     * Inflated without attaching, because the fragment manager adds the view to the container
     * itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_target_app, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
