/*
 * Checks whether one content item, named by section, entity type and id, can be cast, and shows
 * each step of the result as a child fragment inside the dialog. onCreate injects dependencies and
 * reads the arguments. onViewCreated observes the view model and starts the check. The castability
 * observer hides the loading view and picks the first step. Later steps arrive through
 * CastDialogContract calls from the children, which either add another child with showChild or end
 * the flow by navigating, opening a URI or dismissing.
 */
package com.obnomex.feature.cast.presentation.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.resources4.LayoutResources as CastLayouts
import app.resources4.StyleResources as CastStyles
import app.resources4.ViewIds as CastViewIds
import app.cast.dialog.CastDisconnectedDialog
import com.obnomex.component.layout.model.Target
import com.obnomex.component.navigation.presentation.NavigationRequest
import com.obnomex.feature.cast.domain.core.CastabilityErrorType
import com.obnomex.feature.cast.domain.dialog.CastableLive
import com.obnomex.feature.cast.domain.dialog.Content
import com.obnomex.feature.cast.domain.dialog.DisplayableContent
import com.obnomex.feature.cast.domain.viewmodel.Castability
import com.obnomex.feature.cast.domain.viewmodel.CastabilityViewModel
import castcontext.CastHelper
import app.resources4.StringResources as CastStrings
import io.reactivex.disposables.CompositeDisposable
import fr.m6.m6replay.deeplink.NavigationRequestLauncher
import fr.m6.m6replay.feature.time.api.TimeRepository
import fr.m6.m6replay.deeplink.UriLauncher
import com.obnomex.utils.toothpick.openFragmentScope
import com.obnomex.utils.toothpick.viewModelFactoryProducer
import toothpick.Toothpick
import toothpick.ktp.delegate.inject
import com.obnomex.feature.cast.presentation.dialog.CastDialogContract

class CastDialog : DialogFragment(), CastDialogContract {
    /**
     * The view model is first read in onViewCreated, so it is created only once the fragment has a
     * view and its scope is open.
     */
    private val viewModelLazy: Lazy<CastabilityViewModel> =
        viewModels(factoryProducer = viewModelFactoryProducer(this))
    /**
     * These delegates are resolved from the scope passed to Toothpick.inject in onCreate, so they
     * can only be read after that call.
     */
    private val navigationRequestLauncher: NavigationRequestLauncher by inject()
    private val timeRepository: TimeRepository by inject()
    private val uriLauncher: UriLauncher by inject()

    /**
     * This holds the view only between onCreateView and onDestroyView; the observers dereference
     * it with !!.
     */
    private var loadingHolder: View? = null
    /**
     * The disposables are created in onCreate and disposed and set to null in onDestroy.
     */
    private var disposables: CompositeDisposable? = null

    /**
     * These three are set only when arguments exist, so the dialog must be built with getInstance.
     * Otherwise onViewCreated throws UninitializedPropertyAccessException when it reads them.
     */
    lateinit var section: String
    lateinit var entityType: String
    lateinit var entityId: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs first so that the delegated fields above can be used from here on.
        Toothpick.inject(this, openFragmentScope(this))
        disposables = CompositeDisposable()
        // setStyle must run before the dialog is created, which is why it is called in onCreate.
        setStyle(DialogFragment.STYLE_NO_TITLE, CastStyles.Theme_AppCompat_Dialog_MinWidth)

        val arguments = arguments
        if (arguments != null) {
            // Each !! throws if its key is missing; getInstance always puts all three keys.
            section = arguments.getString(ARG_SECTION)!!
            entityType = arguments.getString(ARG_TYPE)!!
            entityId = arguments.getString(ARG_ID)!!
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is not attached here, because the DialogFragment attaches it itself.
        val view = inflater.inflate(CastLayouts.cast_dialog_fragment, container, false /* attachToRoot */)
        loadingHolder = view.findViewById(CastViewIds.loading)
        return view
    }

    override fun onDestroy() {
        disposables?.dispose()
        disposables = null
        super.onDestroy()
    }

    override fun onDestroyView() {
        loadingHolder = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val viewModel = viewModelLazy.value
        // The observers are bound to the view lifecycle, so they stop together with the nulling of
        // loadingHolder in onDestroyView.
        val owner = viewLifecycleOwner
        viewModel.castability.observe(owner, stateObserver)
        viewModel.dialogContent.observe(owner, errorObserver)

        // The check starts only after both observers are registered.
        viewModelLazy.value
            .checkCastabilityFor(section, entityType, entityId)
    }

    override fun showCastDevices(deviceName: String, content: DisplayableContent) {
        val dialog = CastDisconnectedDialog()
        val args = Bundle()
        args.putParcelable("ARG_CASTABLE_CONTENT", content)
        args.putString("ARG_DEVICE_NAME", deviceName)
        dialog.arguments = args

        showChild(dialog)
    }

    override fun showParentalCode(displayableContent: DisplayableContent, originalTarget: Target) {
        val dialog = CastParentalCodeDialog()
        val args = Bundle()
        args.putParcelable("ARG_CASTABLE_CONTENT", displayableContent)
        args.putParcelable("ARG_ORIGINAL_TARGET", originalTarget)
        dialog.arguments = args

        showChild(dialog)
    }

    override fun showGenericError(retryContent: Content) {
        showChild(
            CastErrorDialog.newInstance(
                CastabilityErrorType.Generic,
                retryContent
            )
        )
    }

    override fun showGeolocationError() {
        showChild(CastErrorDialog.newInstance(CastabilityErrorType.Geolocation))
    }

    override fun showContentRating(fromTitle: String, untilTitle: String) {
        showChild(CastErrorDialog.newInstance(CastabilityErrorType.ContentRating(fromTitle, untilTitle)))
    }

    override fun showNorreMexError() {
        showChild(CastErrorDialog.newInstance(CastabilityErrorType.NorreMex))
    }

    override fun showContentRatingAdvisory(displayableContent: DisplayableContent, originalTarget: Target) {
        showChild(
            CastErrorDialog.newInstance(
                CastabilityErrorType.ContentRatingAdvisory,
                displayableContent,
                originalTarget
            )
        )
    }

    override fun showContentDetails(displayableContent: DisplayableContent) {
        val dialog = CastContentDetailsChild()
        val args = Bundle()
        args.putParcelable("ARG_CASTABLE_CONTENT", displayableContent)
        dialog.arguments = args

        showChild(dialog)
    }

    override fun showAdvertisingConsent(displayableContent: DisplayableContent, originalTarget: Target) {
        showChild(
            CastErrorDialog.newInstance(
                CastabilityErrorType.AdvertisingConsent,
                displayableContent,
                originalTarget
            )
        )
    }

    override fun showLiveError(displayableContent: DisplayableContent) {
        // This cast throws ClassCastException for any content that is not a CastableLive.
        displayableContent as CastableLive
        // The layout's video item carries no air date of a next program, so the message says the
        // live is not airing.
        showChild(CastErrorDialog.newInstance(CastabilityErrorType.Live(null)))
    }

    override fun showNotCastable(displayableContent: DisplayableContent) {
        val dialog = CastNotCastableChild()
        val args = Bundle()
        args.putParcelable("ARG_CASTABLE_CONTENT", displayableContent)
        dialog.arguments = args

        showChild(dialog)
    }

    /**
     * The URI is launched from the dialog's context first, and the whole dialog is closed
     * afterwards.
     */
    override fun openUri(content: DisplayableContent) {
        val context = requireContext()
        uriLauncher.launchUri(context, content.deepLink, false)
        dismissAllowingStateLoss()
    }

    override fun navigateToTarget(newTarget: Target) {
        // Without a context, as when the dialog is detached, navigation is skipped but the dialog
        // is still dismissed.
        context?.let {
            val navigationRequest = NavigationRequest.TargetRequest(newTarget)
            navigationRequestLauncher.launchNavigationRequest(it, navigationRequest)
        }
        dismissAllowingStateLoss()
    }

    override fun dismissParent() {
        dismissAllowingStateLoss()
    }

    /**
     * Any emission hides the loading view. Castable content goes to its details while a cast
     * session is connected, else to the device step; content that may not be cast is refused; a
     * failure shows the error with a retry.
     */
    private val stateObserver = Observer<Castability?> {
        // Hide loading
        loadingHolder!!.visibility = View.GONE
        // For example, Castable content with no active cast session shows the device step, with
        // the default device-name string.
        when (it) {
            is Castability.Castable ->
                if (CastHelper.isCasting()) {
                    showContentDetails(it.content)
                } else {
                    showCastDevices(getString(CastStrings.cast_deviceNameDefault_message), it.content)
                }
            is Castability.NotCastable -> showNotCastable(it.content)
            is Castability.Failed -> showGenericError(it.content)
            // A null value leaves the children untouched, yet the loading view is already hidden.
            null -> Unit
        }
    }

    /**
     * The value is ignored; any dialog content emission only hides the loading view.
     */
    private val errorObserver = Observer<Any?> {
        // Hide loading
        loadingHolder!!.visibility = View.GONE
    }

    /**
     * Children are added, so earlier steps stay in the container underneath; a child already shown
     * with the same tag is removed first. The tag
     * is the class's canonical name. commit() is asynchronous and throws if called after the state
     * is saved.
     */
    fun showChild(child: CastDialogChild) {
        // Because the tag is the class name, showing the same child class twice replaces the first
        // one, while different classes stack.
        val tag = child.javaClass.canonicalName
        val transaction = childFragmentManager.beginTransaction()
        childFragmentManager.findFragmentByTag(tag)?.let { transaction.remove(it) }
        transaction.add(CastViewIds.content, child, tag)
            .commit()
    }

    companion object {
        private const val ARG_SECTION = "ARG_SECTION"
        private const val ARG_TYPE = "ARG_TYPE"
        private const val ARG_ID = "ARG_ID"

        /**
         * The three values are stored under the keys that onCreate reads back with !!.
         */
        fun getInstance(section: String, entityType: String, entityId: String): CastDialog {
            val castDialog = CastDialog()
            val args = Bundle()
            args.putString(ARG_SECTION, section)
            args.putString(ARG_TYPE, entityType)
            args.putString(ARG_ID, entityId)
            castDialog.arguments = args

            return castDialog
        }
    }
}
