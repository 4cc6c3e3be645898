package app.layout3

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.obnomex.component.navigation.domain.LayoutData
import com.obnomex.feature.notificationcenter.presentation.NotificationCenterBadgeViewModel
import com.obnomex.utils.toothpick.openFragmentScope
import com.obnomex.utils.toothpick.scopedInjectedFactoryProducer
import fr.m6.m6replay.feature.layout.presentation.EntityLayoutDelegate
import fr.m6.m6replay.feature.layout.presentation.EntityLayoutViewModel
import fr.m6.m6replay.fragment.BaseFragment
import fragment.args.findParentOfType
import navigation.NavigationGuard

/**
 * Fragment displaying a layout through an [EntityLayoutDelegate], either from
 * given layout data or from an entity type and id.
 */
class EntityLayoutFragment : BaseFragment(), RefreshCapability {

    /**
     * The viewModels delegate creates these lazily. They are first read when onCreate builds the
     * delegate, which happens after the fragment scope is opened.
     */
    private val entityViewModel: EntityLayoutViewModel by viewModels(factoryProducer = scopedInjectedFactoryProducer())
    private val badgeViewModel: NotificationCenterBadgeViewModel by viewModels(factoryProducer = scopedInjectedFactoryProducer())
    /**
     * Assigned in onCreate. Calling onCreateView or canRefresh before onCreate throws
     * UninitializedPropertyAccessException.
     */
    lateinit var entityLayoutDelegate: EntityLayoutDelegate

    companion object {

        /**
         * Creates a new EntityLayoutFragment for displaying a layout from layout data.
         *
         * This is useful when you already have the layout configuration.
         *
         * @param sectionCode The section code
         * @param layoutData The layout data to display
         * @param showBackButton Whether to show the back button in the toolbar
         * @param navigation The navigation path to restore (optional)
         * @param showToolbar Whether to show the generic toolbar (default: true)
         * @param allowPullToRefresh Whether to allow pull-to-refresh gesture (default: true)
         * @return A configured EntityLayoutFragment instance
         */
        fun newInstance(
            sectionCode: String,
            layoutData: LayoutData,
            showBackButton: Boolean,
            navigation: List<Parcelable>? = null,
            showToolbar: Boolean = true,
            allowPullToRefresh: Boolean = true,
        ): EntityLayoutFragment {
            val fragment = EntityLayoutFragment()
            val bundle = Bundle().apply {
                putString("SECTION_CODE", sectionCode)
                // onCreate picks the layout-data request only because this key exists, so this
                // factory never sets ENTITY_TYPE or ENTITY_ID.
                putParcelable("LAYOUT_DATA", layoutData)
                putBoolean("SHOW_BACK_BUTTON", showBackButton)
                putParcelableArrayList("NAVIGATION", navigation?.let { ArrayList(it) })
                putBoolean("SHOW_TOOLBAR", showToolbar)
                putBoolean("ALLOW_PULL_TO_REFRESH", allowPullToRefresh)
                // Both factories always store false here, so auto refresh stays off for every
                // instance they build.
                putBoolean("AUTO_REFRESH", false)
            }
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Creates a new EntityLayoutFragment for displaying a layout from entity information.
         *
         * This will load the layout using entity type and ID.
         *
         * @param sectionCode The section code
         * @param entityType The entity type
         * @param entityId The entity ID to load
         * @param showBackButton Whether to show the back button in the toolbar
         * @param navigation The navigation path to restore (optional)
         * @param showToolbar Whether to show the generic toolbar (default: true)
         * @param allowPullToRefresh Whether to allow pull-to-refresh gesture (default: true)
         * @return A configured EntityLayoutFragment instance
         */
        fun newEntityInstance(
            sectionCode: String,
            entityType: String,
            entityId: String,
            showBackButton: Boolean,
            navigation: List<Parcelable>? = null,
            showToolbar: Boolean = true,
            allowPullToRefresh: Boolean = true,
        ): EntityLayoutFragment {
            val fragment = EntityLayoutFragment()
            val bundle = Bundle().apply {
                putString("SECTION_CODE", sectionCode)
                putString("ENTITY_TYPE", entityType)
                // onCreate reads SECTION_CODE, ENTITY_TYPE and ENTITY_ID with !!, so bundles built
                // without these keys throw NullPointerException.
                putString("ENTITY_ID", entityId)
                putBoolean("SHOW_BACK_BUTTON", showBackButton)
                putParcelableArrayList("NAVIGATION", navigation?.let { ArrayList(it) })
                putBoolean("SHOW_TOOLBAR", showToolbar)
                putBoolean("ALLOW_PULL_TO_REFRESH", allowPullToRefresh)
                putBoolean("AUTO_REFRESH", false)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This scope is handed to the delegate, which uses it from then on.
        val entityScope = openFragmentScope(this)

        // Extract arguments
        val args = requireArguments()

        // The presence of LAYOUT_DATA alone selects the branch. SECTION_CODE and the keys of the
        // chosen branch must be present, or the !! reads throw.
        val entityRequest = if (args.containsKey("LAYOUT_DATA")) {
            EntityLayoutDelegate.EntityRequest.Data(
                sectionCode = args.getString("SECTION_CODE")!!,
                layoutData = args.getParcelable<LayoutData>("LAYOUT_DATA")!!,
                navigation = args.getParcelableArrayList("NAVIGATION"),
            )
        } else {
            EntityLayoutDelegate.EntityRequest.Entity(
                sectionCode = args.getString("SECTION_CODE")!!,
                entityType = args.getString("ENTITY_TYPE")!!,
                entityId = args.getString("ENTITY_ID")!!,
                navigation = args.getParcelableArrayList("NAVIGATION"),
            )
        }

        // These defaults apply only to bundles not built by the factories. The factories always
        // write all four keys.
        val delegateConfig = with(requireArguments()) {
            EntityLayoutDelegate.Config(
                showBackButton = getBoolean("SHOW_BACK_BUTTON", false),
                showToolbar = getBoolean("SHOW_TOOLBAR", true),
                allowPullToRefresh = getBoolean("ALLOW_PULL_TO_REFRESH", true),
                autoRefresh = getBoolean("AUTO_REFRESH", false),
            )
        }

        val refreshEnabledListener =
            findParentOfType(RefreshEnabledListener::class.java)
        // Both parents are resolved once, here. The delegate below gets context and view lifecycle
        // owner as lambdas because no view exists during onCreate and viewLifecycleOwner would
        // throw.
        val navigationGuard = findParentOfType(NavigationGuard::class.java)

        // Create delegate
        entityLayoutDelegate = EntityLayoutDelegate(
            scope = entityScope,
            request = entityRequest,
            config = delegateConfig,
            viewModel = entityViewModel,
            notificationCenterBadgeViewModel = badgeViewModel,
            savedStateRegistryOwner = this,
            requireContext = { requireContext() },
            viewLifecycleOwnerProvider = { viewLifecycleOwner },
            onBackPressed = { requireActivity().onBackPressed() },
            toolbarListener = refreshEnabledListener,
            eventTracker = navigationGuard,
        )
    }

    /**
     * Fragment lifecycle runs onCreate before onCreateView, so the delegate is always set by this
     * point.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = entityLayoutDelegate.createView(container)

    override fun canRefresh(): Boolean = entityLayoutDelegate.canRefresh()
}
