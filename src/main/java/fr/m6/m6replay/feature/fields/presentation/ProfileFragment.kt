/*
 * Shows a profile screen: a header with a title, an avatar image, action buttons and a
 * profile-switch button, above a tab bar whose selected tab content is hosted as a child fragment.
 * onCreate pushes the navigation source from the arguments into the view model. onCreateView wires
 * the tab and header listeners, then observes the view model's LiveData to update the views and to
 * route navigation requests and content events. The selected tab's entry is kept in currentEntry,
 * saved with the instance state and matched again when new content arrives. A header visibility
 * change that arrives during a MotionLayout transition is held back and applied once that
 * transition completes.
 */
package fr.m6.m6replay.feature.fields.presentation

import com.squareup.picasso.Picasso
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.TooltipCompat
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.fragment.app.viewModels
import fr.m6.tornado.view.setDrawable
import com.obnomex.component.layout.model.navigation.NavigationEntry
import com.obnomex.component.layout.model.navigation.NavigationGroup
import com.obnomex.component.navigation.presentation.NavigationRequest
import com.obnomex.tornado.molecule.CoverView
import com.obnomex.tornado.molecule.TabBar
import com.obnomex.utils.toothpick.openFragmentScope
import com.obnomex.utils.toothpick.scopedInjectedFactoryProducer
import com.obnomex.component.layout.model.Target
import fragment.intent.startActivitySafely
import androidx.transition.Fade
import androidx.transition.TransitionManager
import app.layout3.ActivityDestination
import app.layout3.Destination2 as Destination
import app.layout3.DestinationFactory
import app.layout3.DialogFragmentDestination
import app.layout3.EmptyDestination
import app.layout3.FragmentDestination
import app.layout3.NavigationListener
import app.layout3.RefreshCapability
import app.layout3.RefreshEnabledListener
import app.layout3.UriDestination
import event.Event
import event.EventObserver
import fr.m6.m6replay.feature.fields.presentation.ProfileViewModel.ProfileImage
import fr.m6.m6replay.feature.fields.presentation.ProfileViewModel.ProfileSource as SourceState
import fr.m6.m6replay.feature.fields.presentation.ProfileViewModel.ProfileEvent as ViewEvent
import fr.m6.m6replay.feature.fields.presentation.ProfileViewModel.ViewState
import fr.m6.m6replay.feature.layout.binder.IconsHelper
import fr.m6.m6replay.feature.layout.configuration.BottomNavigationServiceIconType
import fr.m6.m6replay.feature.layout.configuration.ServiceIconType
import fr.m6.m6replay.fragment.BaseFragment
import image.ImageLoader
import app.menu.ProfileMoreMenuListener
import navigation.NavigationGuard
import fragment.args.findParentOfType
import fr.m6.tornado.atoms.resolveDrawableAttribute
import toothpick.Toothpick
import toothpick.ktp.delegate.inject
import fr.m6.m6replay.deeplink.UriLauncher
import hu.welnovik.android.rtlmost.R

/**
 * Acts as a NavigationGuard for requests raised from its own views and view model, and as a
 * RefreshEnabledListener that toggles the header transitions before passing the flag to a parent
 * listener.
 */
class ProfileFragment : BaseFragment(), NavigationGuard, RefreshEnabledListener {

    /**
     * The view model is built by a factory tied to the fragment's Toothpick scope; viewModel
     * exposes the same instance to other classes.
     */
    private val reactiveState by viewModels<ProfileViewModel>(factoryProducer = scopedInjectedFactoryProducer())
    val viewModel: ProfileViewModel get() = reactiveState

    /**
     * This icon type is used only when loading the main action icon.
     */
    private val serviceIconType by inject<ServiceIconType>(BottomNavigationServiceIconType::class)
    private val iconsHelper by inject<IconsHelper>()
    private val uriLauncher by inject<UriLauncher>()
    private val androidDestinationFactory by inject<DestinationFactory>()

    /**
     * Last switch-button visibility asked for by the view model; it is applied at once, or after
     * the running header transition completes.
     */
    private var headerVisibility = View.INVISIBLE
    /**
     * True between onTransitionStarted and onTransitionCompleted of the header MotionLayout.
     */
    private var isTransitioning = false
    /**
     * Set only between onCreateView and onDestroyView, so every use goes through binding?. and
     * becomes a no-op while the view is gone.
     */
    private var binding: ViewHolder? = null
    /**
     * Entry of the selected tab, used to pick the same tab again after recreation or a content
     * update.
     */
    private var currentEntry: NavigationEntry? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection into the fragment scope must run before any of the inject delegates above is
        // read.
        Toothpick.inject(this, openFragmentScope(this))

        val arguments = requireArguments()
        // A missing SECTION_CODE throws here. When NAVIGATION_ARG holds groups the source is
        // those groups; otherwise it is the section code.
        val sectionCode = arguments.getString("SECTION_CODE")!!
        val title = arguments.getString("TITLE")
        val entries = arguments.getParcelableArrayList<NavigationGroup>("NAVIGATION_ARG")

        // On a first creation currentEntry stays null, so the default tab is used later.
        if (savedInstanceState != null) {
            currentEntry = savedInstanceState.getParcelable(CURRENT_NAVIGATION_ENTRY)
        }

        // The section code is stored first, because the switch-profile button builds its target
        // from it.
        reactiveState.sectionCode = sectionCode
        // One source value is pushed on every onCreate, including after recreation.
        reactiveState.navigationSubject.onNext(
            entries?.let {
                SourceState.Navigation(title, it)
            } ?: SourceState.Section(sectionCode)
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val fragmentView = inflater.inflate(R.layout.fragment_profile, container, false)

        binding = ViewHolder(fragmentView).apply {
            // A reselection is first offered to the current tab content before switching tabs
            val onSelector = { index: Int, reselected: Boolean ->
                val tabFragment = childFragmentManager.findFragmentById(fragmentContainerId)
                if (reselected && tabFragment is RefreshCapability && tabFragment.canRefresh()) {
                    true
                } else {
                    reactiveState.selectEntry(index, false).also { selected ->
                        if (selected) updateCurrentEntry(index)
                    }
                }
            }

            onTabSelected = { index -> onSelector(index, false) }

            // onTabReselected returns Unit, so the Boolean result of onSelector is dropped for
            // reselections.
            onTabReselected = { index -> onSelector(index, true) }

            tabBar.setOnSelectorClickListener(onTabSelected)
            tabBar.setOnSelectorReselectedListener(onTabReselected)
            switchProfileButton.setOnClickListener {
                // The request targets the "profilesgate" layout of the current section and is
                // routed through canHandle by the navigationRequests observer below.
                reactiveState.navigationRequests.value = Event(NavigationRequest.TargetRequest(Target.Layout(reactiveState.sectionCode, "frontspace", "profilesgate")))
            }

            // Header visibility updates are deferred while this transition runs; completion
            // applies the pending headerVisibility.
            headerLayout.setTransitionListener(object : MotionLayout.TransitionListener {
                override fun onTransitionCompleted(layout: MotionLayout?, currentId: Int) {
                    isTransitioning = false
                    updateHeaderVisibility(headerVisibility)
                }

                override fun onTransitionStarted(layout: MotionLayout?, startId: Int, endId: Int) {
                    isTransitioning = true
                }

                override fun onTransitionChange(layout: MotionLayout?, startId: Int, endId: Int, progress: Float) {}
                override fun onTransitionTrigger(layout: MotionLayout?, triggerId: Int, positive: Boolean, progress: Float) {}
            })
        }

        // Each request is passed to canHandle; its Boolean result is not used here.
        reactiveState.navigationRequests.observe(viewLifecycleOwner,
            EventObserver<NavigationRequest> { request -> canHandle(request) }
        )
        reactiveState.eventSubject.observe(viewLifecycleOwner,
            EventObserver<ViewEvent> { viewEvent ->
                when (viewEvent) {
                    is ViewEvent.ReplaceContent -> {
                        // The destination built from the event goes to handleEvent, which places
                        // fragments in the tab container.
                        handleEvent(
                            androidDestinationFactory.createDestination(
                                requireContext(),
                                viewEvent.destination,
                                false,
                                true
                            )
                        )
                    }
                    is ViewEvent.OpenInNewScreen -> findParentOfType(NavigationListener::class.java)?.navigate(viewEvent.navigationRequest)
                    is ViewEvent.ChangeTab -> selectTab(viewEvent.index, false)
                }
            }
        )

        // The image kind picks the loader: an external key goes through ImageLoader, a URL through
        // Picasso with fit and centerCrop, and a theme attribute is resolved to a drawable. A null
        // image hides the header image but keeps its space, since it is set INVISIBLE.
        reactiveState.userStateSource.observe(viewLifecycleOwner) {
            binding?.apply {
                coverView.title = it.username
                headerImageView.visibility = View.VISIBLE
                when (val image = it.image) {
                    is ProfileImage.ExternalKey -> {
                        ImageLoader.load(coverView.imageView, image.key)
                        ImageLoader.load(headerImageView, image.key)
                    }
                    is ProfileImage.Url -> {
                        // Two requests are built because each into call loads a single target
                        // view.
                        val coverRequest = Picasso.get().load(image.url)
                        coverRequest.fit()
                        coverRequest.centerCrop()
                        coverRequest.into(coverView.imageView, null)
                        val headerRequest = Picasso.get().load(image.url)
                        headerRequest.fit()
                        headerRequest.centerCrop()
                        headerRequest.into(headerImageView, null)
                    }
                    is ProfileImage.Attr -> {
                        val drawable = requireContext().resolveDrawableAttribute(image.resId)
                        coverView.imageView.setDrawable(drawable, null)
                        headerImageView.setDrawable(drawable, null)
                    }
                    null -> headerImageView.visibility = View.INVISIBLE
                }
            }
        }

        // True maps to VISIBLE and false to GONE; while a transition runs, the value only waits in
        // headerVisibility.
        reactiveState.profileSwitchVisibility.observe(viewLifecycleOwner) {
            headerVisibility = if (it) View.VISIBLE else View.GONE
            if (!isTransitioning) {
                updateHeaderVisibility(headerVisibility)
            }
        }

        reactiveState.viewState.observe(viewLifecycleOwner) {
            binding?.apply {
                when (it) {
                    is ViewState.Content -> {
                        titleView.text = it.title

                        // The first action becomes the main action only when it has an icon
                        val mainEntry = it.toolbarEntries.firstOrNull()?.takeIf { entry -> entry.icon != null }
                        // The main button takes the first action, so the menu gets the rest, which
                        // start at position offset in it.toolbarEntries. For example, with 3 actions and
                        // an icon on the first, the button shows action 0 and the menu gets 2
                        // entries with offset 1.
                        val offset = if (mainEntry != null) 1 else 0
                        val realEntries = it.toolbarEntries.drop(offset)

                        // A click selects toolbar entry 0, which is exactly mainEntry's position
                        // in toolbarEntries.
                        mainActionButton.visibility = if (mainEntry != null) View.VISIBLE else View.GONE
                        if (mainActionButton.visibility == View.VISIBLE) {
                            mainActionButton.setDrawable(
                                iconsHelper.loadDrawable(requireContext(), mainEntry?.icon, serviceIconType),
                                mainEntry?.label
                            )
                            TooltipCompat.setTooltipText(mainActionButton, mainEntry?.icon?.caption)

                            mainActionButton.setOnClickListener { reactiveState.selectToolbarEntry(0) }
                        }

                        // Shown only when entries remain after the main one. The listener gets
                        // offset so that menu positions map back to toolbarEntries indexes.
                        moreActionButton.visibility = if (realEntries.isNotEmpty()) View.VISIBLE else View.GONE
                        if (moreActionButton.visibility == View.VISIBLE) {
                            TooltipCompat.setTooltipText(moreActionButton, moreActionButton.contentDescription)
                            moreActionButton.setOnClickListener(
                                ProfileMoreMenuListener(this@ProfileFragment, moreActionButton, realEntries, offset)
                            )
                        }

                        // An entry without a label gets an empty tab title, so every content entry
                        // keeps a tab.
                        tabBar.setSelectors(it.contentEntries.map { tab -> tab.label ?: "" })

                        // The tab is chosen in order: the saved entry if it is still in the
                        // current content, then the default index forced through selectTab, and if
                        // that is refused, the child fragment is removed.
                        if (tabBar.childCount != 0) {
                            // indexOf gives -1 for a missing entry, which takeIf turns into null.
                            // For example, a saved entry now at position 2 gives 2, and a removed
                            // one gives null.
                            val savedIndex = currentEntry?.let { savedEntry ->
                                reactiveState.currentContent()?.contentEntries?.indexOf(savedEntry)?.takeIf { it > -1 }
                            }

                            if (savedIndex != null) {
                                tabBar.setSelectedIndex(savedIndex)
                            } else if (!selectTab(it.defaultContentIndex, true)) {
                                clearTabContent()
                            }
                            // The bar is shown only with two or more tabs; a single tab's content
                            // is still displayed.
                            tabBar.visibility = if (it.contentEntries.size > 1) View.VISIBLE else View.GONE
                        } else {
                            tabBar.visibility = View.GONE
                            clearTabContent()
                        }
                    }
                    is ViewState.Loading -> {
                        // During loading only the main button and the tab bar are hidden; the
                        // other header views keep their last state.
                        mainActionButton.visibility = View.GONE
                        tabBar.visibility = View.GONE
                    }
                    else -> {
                    }
                }
            }
        }
        return fragmentView
    }

    /**
     * Returns the view model's answer; only when it accepts are the tab bar and currentEntry moved
     * to the index.
     */
    private fun selectTab(index: Int, force: Boolean): Boolean =
        reactiveState.selectEntry(index, force).apply {
            if (this) {
                binding?.tabBar?.setSelectedIndex(index)
                updateCurrentEntry(index)
            }
        }

    /**
     * Does nothing when the switch button already has this visibility. Otherwise it fades the
     * button, then writes matching visibility settings into the start and end constraint sets of
     * the header transition; only the start set also gets the visibility value itself.
     */
    private fun updateHeaderVisibility(visibility: Int) {
        binding?.apply {
            if (switchProfileButton.visibility != visibility) {
                val parent = switchProfileButton.parent as ViewGroup
                val transition = Fade().apply {
                    // The fade lasts the platform's short animation time.
                    duration = resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
                }
                transition.addTarget(switchProfileButton)
                TransitionManager.beginDelayedTransition(parent, transition)
                switchProfileButton.visibility = visibility

                (
                    headerLayout.getTransition(R.id.transition_profileHeader).apply {
                        headerLayout.getConstraintSet(startConstraintSetId).let {
                            it.getConstraint(R.id.button_profileHeader_switchProfile).propertySet.mVisibilityMode = if (switchProfileButton.visibility == View.VISIBLE) 0 else 1
                            it.getConstraint(R.id.button_profileHeader_switchProfile).propertySet.visibility = if (switchProfileButton.visibility == View.VISIBLE) View.VISIBLE else View.GONE
                        }
                        headerLayout.getConstraintSet(endConstraintSetId).let {
                            it.getConstraint(R.id.button_profileHeader_switchProfile).propertySet.mVisibilityMode = if (switchProfileButton.visibility == View.VISIBLE) 0 else 1
                        }
                    }
                    )
            }
        }
    }

    private fun updateCurrentEntry(index: Int) {
        // getOrNull gives null for an index out of range or when there is no content, which clears
        // the remembered entry.
        currentEntry = reactiveState.currentContent()?.contentEntries?.getOrNull(index)
    }

    private fun clearTabContent() {
        // Removes whatever child fragment sits in the tab container; does nothing when it is
        // empty.
        childFragmentManager.findFragmentById(fragmentContainerId)?.let {
            val transaction = childFragmentManager.beginTransaction()
            transaction.remove(it)
            transaction.commit()
        }
    }

    private fun handleEvent(event: Destination) {
        when (event) {
            is FragmentDestination -> {
                val transaction = childFragmentManager.beginTransaction()
                // The new fragment replaces the tab content and becomes the primary navigation
                // fragment of the child manager.
                transaction.replace(fragmentContainerId, event.fragment, null)
                transaction.setPrimaryNavigationFragment(event.fragment)
                transaction.commit()
            }
            is DialogFragmentDestination -> {
                // The dialog's class name is its tag, so a second dialog of the same class is not
                // shown while one is in the parent manager.
                if (parentFragmentManager.findFragmentByTag(event.fragment::class.java.canonicalName) == null) {
                    event.fragment.setTargetFragment(this@ProfileFragment, -1)
                    event.fragment.show(parentFragmentManager, event.fragment::class.java.canonicalName)
                }
            }
            is UriDestination -> uriLauncher.launchUri(requireContext(), event.uri, false)
            is ActivityDestination -> startActivitySafely(event.intent)
            EmptyDestination -> { }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Read back in onCreate under the same key.
        outState.putParcelable(CURRENT_NAVIGATION_ENTRY, currentEntry)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Image loads on both views are cleared before the binding is dropped.
        binding?.apply {
            ImageLoader.clear(coverView.imageView)
            ImageLoader.clear(headerImageView)
        }
        binding = null
    }

    override fun canHandle(request: NavigationRequest): Boolean {
        if (request.popRequest) {
            request.popRequest = true
        }
        // An eager request is offered to the view model before any parent NavigationGuard;
        // otherwise the parent guard goes first and the view model is the fallback. Without a
        // parent the parent check counts as false.
        return (request.eager && reactiveState.isRequestHandled(request)) ||
            (findParentOfType(NavigationGuard::class.java)?.canHandle(request) ?: false) ||
            reactiveState.isRequestHandled(request)
    }

    override fun setRefreshEnabled(enabled: Boolean) {
        binding?.apply {
            // Both the outer and the header transitions are enabled with refresh, and the
            // header is hidden while refresh is off. The flag is then passed up to any parent
            // listener.
            root.getTransition(R.id.transition_profile).setEnabled(enabled)
            headerLayout.getTransition(R.id.transition_profileHeader).setEnabled(enabled)
            headerLayout.visibility = if (enabled) View.VISIBLE else View.GONE
        }
        findParentOfType(RefreshEnabledListener::class.java)?.setRefreshEnabled(enabled)
    }

    /**
     * Looks each view up once. The root must be a MotionLayout or the cast throws. Both lateinit
     * callbacks are set in onCreateView before the tab bar listeners are registered.
     */
    internal class ViewHolder(view: View) {
        val root = view as MotionLayout
        val titleView: TextView = view.findViewById(R.id.textView_profileHeader_title)
        val tabBar: TabBar = view.findViewById(R.id.tabbar_profile)
        val headerLayout: MotionLayout = view.findViewById(R.id.motionLayout_profile_header)
        val mainActionButton: ImageButton = view.findViewById(R.id.button_profileHeader_mainAction)
        val moreActionButton: ImageButton = view.findViewById(R.id.button_profileHeader_moreAction)
        val switchProfileButton: Button = view.findViewById(R.id.button_profileHeader_switchProfile)
        val coverView: CoverView = view.findViewById(R.id.coverView_profileHeader)
        val headerImageView: ImageView = view.findViewById(R.id.imageView_profileHeader)
        lateinit var onTabSelected: (Int) -> Boolean
        lateinit var onTabReselected: (Int) -> Unit
    }

    companion object {
        /**
         * Bundle key for currentEntry in the saved instance state.
         */
        private const val CURRENT_NAVIGATION_ENTRY = "CURRENT_NAVIGATION_ENTRY"
        /**
         * Container that holds the child fragment of the selected tab.
         */
        private val fragmentContainerId = R.id.framelayout_profile_tabholder

        /** The profile screen of [sectionCode]; its tabs are the entries of the [navigation] groups. */
        fun newInstance(sectionCode: String, title: String?, navigation: List<NavigationGroup>?): ProfileFragment =
            ProfileFragment().apply {
                // The list is copied into an ArrayList for the Bundle. A null navigation leaves
                // NAVIGATION_ARG null, so onCreate falls back to the section source.
                arguments = Bundle().apply {
                    putString("SECTION_CODE", sectionCode)
                    putString("TITLE", title)
                    putParcelableArrayList("NAVIGATION_ARG", navigation?.let { ArrayList(it) })
                }
            }
    }
}
