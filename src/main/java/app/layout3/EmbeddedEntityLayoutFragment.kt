/*
 * Hosts an entity layout inside another fragment: the arguments Bundle is turned into either a
 * layout-data request or an entity request, and an EmbeddedEntityLayoutDelegate built in onCreate
 * does the work with the view model. onCreate must run before onViewCreated, since the lateinit
 * delegate is created there and is later handed the inflated layout_entity view. The delegate gets
 * lambdas rather than values for the context, the view lifecycle owner and the back press, so
 * these are read only when it calls them.
 */
package app.layout3

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.obnomex.component.navigation.domain.LayoutData
import com.obnomex.utils.toothpick.openFragmentScope
import com.obnomex.utils.toothpick.scopedInjectedFactoryProducer
import fr.m6.m6replay.feature.layout.presentation.EmbeddedEntityLayoutDelegate
import fr.m6.m6replay.feature.layout.presentation.EntityLayoutViewModel
import fr.m6.m6replay.fragment.BaseFragment
import fragment.args.findParentOfType
import hu.welnovik.android.rtlmost.R
import navigation.NavigationGuard
import com.obnomex.component.navigation.presentation.NavigationRequestHandler

/**
 * Fragment showing an embedded entity layout.
 */
class EmbeddedEntityLayoutFragment : BaseFragment() {

    /**
     * Argument keys. newInstance only sets SECTION_CODE, ENTITY_TYPE, ENTITY_ID and
     * THEME_RES_ID_ARG, so NAVIGATION and LAYOUT_DATA are present only if some other caller puts
     * them.
     */
    companion object{
         const val THEME_RES_ID_ARG = "THEME_RES_ID_ARG"
         const val NAVIGATION = "NAVIGATION"
         const val  SECTION_CODE = "SECTION_CODE"
        const val ENTITY_TYPE = "ENTITY_TYPE"
        const val ENTITY_ID = "ENTITY_ID"
        const val LAYOUT_DATA = "LAYOUT_DATA"

        /** The layout of an entity, themed with the host's theme (0 for none). */
        fun newInstance(sectionCode: String, entityType: String, entityId: String, themeResId: Int) =
            EmbeddedEntityLayoutFragment().apply {
                arguments = Bundle().apply {
                    putString(SECTION_CODE, sectionCode)
                    putString(ENTITY_TYPE, entityType)
                    putString(ENTITY_ID, entityId)
                    putInt(THEME_RES_ID_ARG, themeResId)
                }
            }
    }
    /**
     * 'by viewModels' delays creation until first access, which happens in onCreate when the
     * delegate is built; the factory comes from scopedInjectedFactoryProducer.
     */
    val viewModel : EntityLayoutViewModel by viewModels(factoryProducer = scopedInjectedFactoryProducer())
    private lateinit var entityLayoutDelegate : EmbeddedEntityLayoutDelegate


    override fun onCreate(savedInstanceState: Bundle?){
        super.onCreate(savedInstanceState)
        // The scope is opened before the delegate is built, because it is passed to it.
        val delegateScope = openFragmentScope(this)
        val args = requireArguments()
        // The presence of LAYOUT_DATA picks the request kind. With it, the section code and the
        // parcelled LayoutData are needed. Without it, the section code, entity type and entity id
        // must all be set, or the !! throws.
        val request = if(args.containsKey(LAYOUT_DATA)){
            EmbeddedEntityLayoutDelegate.Request.Data(
                sectionCode = args.getString(SECTION_CODE)!!,
                layoutData = args.getParcelable<Parcelable>(LAYOUT_DATA)!! as LayoutData,
                navigation = args.getParcelableArrayList(NAVIGATION)
            )
        }else{
            EmbeddedEntityLayoutDelegate.Request.Entity(
                sectionCode = args.getString(SECTION_CODE)!!,
                entityType = args.getString(ENTITY_TYPE)!!,
                entityId = args.getString(ENTITY_ID)!!,
                navigation = args.getParcelableArrayList(NAVIGATION)
            )
        }
        // The layout listener is a parent NavigationGuard if there is one. Otherwise it is a guard
        // wrapping a parent NavigationRequestHandler's handleNavigationRequest, or null if neither
        // is found. A theme id of 0 becomes a null override.
        entityLayoutDelegate = EmbeddedEntityLayoutDelegate(
            scope = delegateScope,
            request = request,
            viewModel = viewModel,
            savedStateRegistryOwner = this,
            requireContext = { requireContext() },
            viewLifecycleOwnerProvider = { viewLifecycleOwner },
            onBackPressed = { requireActivity().onBackPressed() },
            layoutListener = findParentOfType(NavigationGuard::class.java)
                ?: findParentOfType(NavigationRequestHandler::class.java)?.let { NavigationGuard(it::handleNavigationRequest) },
            themeOverride = requireArguments().getInt(THEME_RES_ID_ARG,0).takeIf { i -> i != 0 })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View{
        // layout_entity holds the views the delegate binds (switcher, blocks list, progress, alert).
        return inflater.inflate(R.layout.layout_entity, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The delegate is set in onCreate, so it exists by the time the view is handed over here.
        entityLayoutDelegate.onViewCreated(view)
    }

}
