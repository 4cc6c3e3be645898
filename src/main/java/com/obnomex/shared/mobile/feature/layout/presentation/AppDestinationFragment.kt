/*
 * Shows an app destination: it loads a layout through AppDestinationViewModel and then either
 * draws it in place or hands the user on elsewhere. State from layoutLiveData moves a view
 * animator between loading, error and rendered-layout children. One-off events from layout go
 * three ways: a redirect to the parent Navigator, a layout target that becomes a navigation
 * request or an embedded entity-layout child, or an Android destination. AndroidDestinationFactory
 * turns that destination into a child fragment, a dialog, a URI, a web or external link, or a deep
 * link. Members are injected in onCreate before the view model is first read.
 */
package com.obnomex.shared.mobile.feature.layout.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import ba0.LayoutRenderer
import com.obnomex.component.layout.domain.cache.LayoutCacheHandle
import com.obnomex.component.layout.domain.core.model.Target
import com.obnomex.component.navigation.domain.Destination as AndroidDestination
import com.obnomex.component.navigation.domain.AppDestination
import com.obnomex.component.navigation.domain.ZalteBexDestination
import com.obnomex.component.navigation.domain.LandingDestination
import com.obnomex.component.navigation.domain.LayoutData
import com.obnomex.component.navigation.domain.OffersDestination
import com.obnomex.component.navigation.presentation.NavigationRequest
import com.obnomex.feature.catalog.presentation.mobile.EntityLayoutFragmentFactory
import com.obnomex.shared.common.feature.layout.presentation.AppDestinationViewModel
import com.obnomex.tornado.drawable.IconsHelper
import ui.BackPressHandler
import fr.m6.m6replay.fragment.BaseFragment
import fr.m6.m6replay.deeplink.DeepLinkCreator
import p10.AppDestinationEvent
import p10.AppDestinationState
import hu.welnovik.android.rtlmost.R
import com.obnomex.component.navigation.presentation.AndroidDestinationFactory
import sf.DeepLinkResult
import sf.DialogResult
import sf.ExternalResult
import app.onboarding2.FragmentResult
import com.obnomex.component.navigation.presentation.Navigator
import sf.UriResult
import sf.WebResult
import drawable.IconsProvider
import toothpick.Toothpick
import toothpick.ktp.delegate.inject
import u4.getParcelableCompat
import event.EventObserver
import fr.m6.m6replay.deeplink.UriLauncher
import fr.m6.m6replay.common.inject.injectedFactoryProducer
import fr.m6.m6replay.common.inject.scope

class AppDestinationFragment : BaseFragment(), BackPressHandler {

    /**
     * Created lazily on first access, which happens in onCreate's bind call, after
     * Toothpick.inject has run.
     */
    private val viewModel by viewModels<AppDestinationViewModel>(factoryProducer = injectedFactoryProducer)

    /**
     * These delegates are filled from the scope that onCreate injects into, so they are only read
     * after onCreate.
     */
    private val androidDestinationFactory by inject<AndroidDestinationFactory>()
    private val uriLauncher by inject<UriLauncher>()
    private val deepLinkCreator by inject<DeepLinkCreator>()
    private val iconsHelper by inject<IconsHelper>()
    private val iconsProvider by inject<IconsProvider>()
    private val entityLayoutFragmentFactory by inject<EntityLayoutFragmentFactory>()

    //
    // lifecycle
    //

    override fun onCreate(savedInstanceState: Bundle?) {

        // Order matters: super, then injection, then bind. app_destination must be in the
        // arguments or the !! throws, a missing ignore_errors reads as false, and
        // alreadyHasDestination is true when the child manager restored a fragment into the
        // container after recreation.
        super.onCreate(savedInstanceState)

        // scope
        Toothpick.inject(this, scope)

        // bindings
        viewModel.bind(
            destination = requireArguments().getParcelableCompat("app_destination", AppDestination::class.java)!!,
            ignoreErrors = requireArguments().getBoolean("ignore_errors"),
            // Whether a destination fragment is already attached to the container
            alreadyHasDestination = childFragmentManager.findFragmentById(R.id.fragmentContainerView_appDestination) != null
        )
    }

    /**
     * Inflated unattached; the fragment framework adds the returned view to the container itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        return inflater.inflate(
            R.layout.fragment_target_app,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        // views
        val pageViews = PageViews(view)

        // observers
        viewModel.layoutLiveData.observe(viewLifecycleOwner) { renderState(pageViews, it) }
        // Both observers use viewLifecycleOwner, so they stop when the view is destroyed and are
        // re-registered for each new view. Events go through EventObserver rather than being
        // redrawn like state.
        viewModel.layout.observe(viewLifecycleOwner, EventObserver { handleEvent(it) })
    }

    //
    // rendering
    //

    private fun renderState(pageViews: PageViews, state: AppDestinationState) {
        // Animator child indices are 0 for loading, 1 for error and 2 for the rendered layout, so
        // they must match the child order in fragment_target_app.
        when (state) {
            AppDestinationState.Loading -> {
                pageViews.animator.displayedChild = 0
            }
            is AppDestinationState.Loaded -> {
                val layout = state.layout
                // The layout is rendered into the container before child 2 is shown, so the
                // content is not revealed half-built.
                LayoutRenderer.render(pageViews.container, layout, iconsHelper, iconsProvider)
                pageViews.animator.displayedChild = 2
            }
            AppDestinationState.Error -> {
                pageViews.animator.displayedChild = 1
            }
        }
    }

    private fun handleEvent(event: AppDestinationEvent) {
        when (event) {
            is AppDestinationEvent.Redirect -> {
                // If no parent Navigator is found, the redirect is dropped.
                findParent<Navigator>()?.navigate(event.request)
            }
            is AppDestinationEvent.ShowLayout -> {
                event.layout.target.openDestination(event.cacheHandle)
            }
            is AppDestinationEvent.ShowDestination -> {
                handleAndroidDestination(
                    destination = event.destination,
                )
            }
        }
    }

    //
    // android destination
    //

    private fun handleAndroidDestination(destination: AndroidDestination) {

        // Missing is_root or is_embedded arguments read as false.
        val result = androidDestinationFactory.create(
            context = requireContext(),
            destination = destination,
            isRoot = requireArguments().getBoolean("is_root"),
            isInAppDestination = requireArguments().getBoolean("is_embedded")
        )

        when (result) {
            // fragment
            is FragmentResult -> {
                // add
                parentFragmentManager.clearBackStack()
                // Replacing keeps at most one destination in the container. Making it primary lets
                // back-stack pops reach its own child manager first.
                childFragmentManager.commit {
                    replace(R.id.fragmentContainerView_appDestination, result.fragment)
                    setPrimaryNavigationFragment(result.fragment)
                }
            }
            // dialog
            is DialogResult -> {
                // replace
                if (result.replace) {
                    // With replace set, an earlier dialog under the same tag is dismissed first,
                    // so two dialogs never share a tag. A fragment under that tag that is not a
                    // DialogFragment is left as it is.
                    parentFragmentManager.findFragmentByTag(result.tag)?.let {
                        (it as? DialogFragment)?.dismiss()
                    }
                }
                // add
                result.dialog.apply {
                    // Targets this fragment with request code -1, so the dialog can report back to
                    // it.
                    setTargetFragment(this@AppDestinationFragment, -1)
                    show(parentFragmentManager, result.tag)
                }
            }
            // uri
            is UriResult -> {
                // withFallback is false for both the URI and deep-link cases.
                uriLauncher.launchUri(
                    context = requireContext(),
                    uri = result.uri,
                    withFallback = false
                )
            }
            // web
            is WebResult -> {
                openUrl(result.url)
            }
            // external
            is ExternalResult -> {
                openLink(result.link)
            }
            // deeplink
            DeepLinkResult -> {
                // DeepLinkResult is matched as a single object, and its URI comes from
                // deepLinkCreator with no input from the result.
                uriLauncher.launchUri(
                    context = requireContext(),
                    uri = deepLinkCreator.toUri(),
                    withFallback = false
                )
            }
        }
    }

    //
    // route
    //

    override fun handleBackPressed(): Boolean {
        // Back press goes to the fragment in the container. The result is false when there is none
        // or it is not a BackPressHandler, which leaves the press to the caller.
        return (childFragmentManager.findFragmentById(R.id.fragmentContainerView_appDestination) as? BackPressHandler)?.handleBackPressed() ?: false
    }

    private fun Target.App.openDestination(layoutHandle: LayoutCacheHandle) {
        // Example: panel "frontspace" with page "home" matches no branch, so request is null and
        // the layout is embedded below.
        val request = when {
            // Only the "frontspace" panel with page landing, offers or zaltebex goes to the
            // parent Navigator, and only the offers request sets remove. Every other handle is
            // embedded as an entity layout.
            layoutHandle.panel == "frontspace" && layoutHandle.page == "landing" -> {
                NavigationRequest.DestinationRequest(destination = LandingDestination(this))
            }
            layoutHandle.panel == "frontspace" && layoutHandle.page == "offers" -> {
                NavigationRequest.DestinationRequest(
                    destination = OffersDestination(
                        achievable = true,
                        target = this
                    ),
                    remove = true
                )
            }
            layoutHandle.panel == "frontspace" && layoutHandle.page == "zaltebex" -> {
                NavigationRequest.DestinationRequest(
                    destination = ZalteBexDestination(
                        layoutData = LayoutData(layoutHandle)
                    )
                )
            }
            else -> null
        }
        if (request != null) {
            // A request found here goes to the parent Navigator instead of the container, and it
            // is dropped when there is no Navigator.
            findParent<Navigator>()?.navigate(request)
        } else {
            // The flags are the inverse of the arguments: with is_root true and is_embedded false,
            // pinnable is false and backToHomeEnabled is true.
            val layoutTargetFragment = entityLayoutFragmentFactory.instantiate(
                id = toEntityId(),
                layoutData = LayoutData(layoutHandle),
                pinnable = !requireArguments().getBoolean("is_root"),
                backToHomeEnabled = !requireArguments().getBoolean("is_embedded")
            )
            // Add
            childFragmentManager.commit {
                // Same replace-and-make-primary step as the FragmentResult case, so
                // handleBackPressed reaches this child.
                replace(R.id.fragmentContainerView_appDestination, layoutTargetFragment)
                setPrimaryNavigationFragment(layoutTargetFragment)
            }
        }
    }

    companion object
}
