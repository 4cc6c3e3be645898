/*
 * Shows the account consent screen. It has a toolbar set from the fragment arguments and a
 * ViewAnimator that switches between an error message (child 0) and an embedded form (child 1),
 * driven by AccountConsentViewModel's view state. Link requests come from two places: the view
 * model's own OpenLink events and the form's OpenUrl actions, which are re-posted as OpenLink.
 * Both end in a single observer that calls uriLauncher. Toothpick injection runs in onCreate,
 * before the view callbacks first use the view models and the launcher.
 */
package fr.m6.m6replay.feature.consent.presentation.view

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.ViewAnimator
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.viewModels
import hu.welnovik.android.rtlmost.R.attr as AttrIds
import app.resources4.StringResources
import app.resources4.ViewIds
import app.bindings.NavigationAction2
import app.bindings.NavigationRequest.FormNavigationRequest
import app.ui.ToolbarUtils
import fr.m6.m6replay.deeplink.UriLauncher
import com.obnomex.feature.consent.account.data.repository.AccountConsentFormRepository
import com.obnomex.feature.consent.account.presentation.viewmodel.AccountConsentViewModel
import com.obnomex.feature.form.presentation.FormFragmentDelegate
import com.obnomex.feature.form.presentation.FormSharedViewModel
import com.obnomex.utils.toothpick.openFragmentScope
import com.obnomex.utils.toothpick.scopedInjectedFactoryProducer
import fr.m6.m6replay.fragment.BaseFragment
import event.Event
import event.EventObserver
import toothpick.Toothpick
import toothpick.ktp.delegate.EagerDelegateProvider
import attribution.util.ThemeUtils
import app.library.strings.FormFragment
import hu.welnovik.android.rtlmost.R

class AccountConsentFragment : BaseFragment() {

    companion object {
        private const val SHOW_BACK_BUTTON_ARG = "SHOW_BACK_BUTTON_ARG"
        private const val SHOW_TOOLBAR_ARG = "SHOW_TOOLBAR_ARG"

        /**
         * Use this instead of the bare constructor: the lazy argument readers call
         * requireArguments(), which throws if no Bundle was set.
         */
        fun newInstance(showBackButton: Boolean, showToolbar: Boolean): AccountConsentFragment =
            AccountConsentFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(SHOW_BACK_BUTTON_ARG, showBackButton)
                    putBoolean(SHOW_TOOLBAR_ARG, showToolbar)
                }
            }
    }

    /**
     * The flags are read once, on first use, and default to false if the key is missing from the
     * Bundle; NONE is enough because only main-thread lifecycle callbacks read them.
     */
    private val showBackButton: Boolean by lazy(LazyThreadSafetyMode.NONE) { requireArguments().getBoolean(SHOW_BACK_BUTTON_ARG, false) }
    private val showToolbar: Boolean by lazy(LazyThreadSafetyMode.NONE) { requireArguments().getBoolean(SHOW_TOOLBAR_ARG, false) }

    /**
     * Holds the views only between onCreateView and onDestroyView, so the observers reach them
     * through ?. and do nothing while it is null.
     */
    private var viewHolder: ViewHolder? = null

    /**
     * The owner is this fragment, so both view models live as long as the fragment rather than its
     * activity.
     */
    private val accountConsentViewModel: AccountConsentViewModel by viewModels(
        ownerProducer = { this },
        factoryProducer = scopedInjectedFactoryProducer()
    )

    private val formSharedViewModel: FormSharedViewModel by viewModels(
        ownerProducer = { this },
        factoryProducer = scopedInjectedFactoryProducer()
    )

    private val uriLauncher: UriLauncher by EagerDelegateProvider(UriLauncher::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment scope is opened and injected here, before onCreateView and onViewCreated
        // read uriLauncher or the view models.
        Toothpick.inject(this, openFragmentScope(this))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.consent_account_fragment, container, false)
        val viewHolder = ViewHolder(view)

        // The nav icon follows showBackButton and the toolbar's visibility follows showToolbar;
        // both are false when the arguments omit them.
        ToolbarUtils.setupToolbarWithActivity(
            viewHolder.toolbar,
            activity = requireActivity(),
            title = getString(StringResources.accountConsent_title),
            titleLogo = null,
            showNavIcon = showBackButton,
            visibility = showToolbar,
        )

        this.viewHolder = viewHolder
        return view
    }

    override fun onDestroyView() {
        // The cleared reference stops the observers from touching views of a destroyed hierarchy.
        this.viewHolder = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        accountConsentViewModel.viewState.observe(viewLifecycleOwner) { viewState ->
            when (viewState) {
                is AccountConsentViewModel.ViewState.IdleState -> {
                    viewHolder?.let {
                        // The form is added only when the container is empty. This stops a second
                        // form when Idle is emitted again, or when the child fragment manager has
                        // already restored the form after recreation.
                        if (childFragmentManager.findFragmentById(ViewIds.fragmentContainerView_accountConsent_formFragment) == null) {
                            // The !! throws if the current theme does not define settingsTheme, so
                            // the form's theme depends on that attribute.
                            val typedValue =
                                ThemeUtils.resolveThemeAttr(requireContext().theme, AttrIds.settingsTheme)!!
                            val formFragment = FormFragment.create(
                                screen = "AccountConsent",
                                formRepositoryClass = AccountConsentFormRepository::class.java,
                                alignment = FormFragmentDelegate.StepAlignment.START,
                                themeResId = typedValue.resourceId,
                                autoSaveValues = true
                            )
                            childFragmentManager.beginTransaction().apply {
                                replace(
                                    ViewIds.fragmentContainerView_accountConsent_formFragment,
                                    formFragment
                                )
                                commit()
                            }
                        }
                        // The form is shown even when the check above skipped adding it, because
                        // the existing form stays in the container.
                        it.viewAnimator.displayedChild = 1
                    }
                }

                is AccountConsentViewModel.ViewState.Error -> {
                    viewHolder?.apply {
                        // Index 0 is the error page; the message comes straight from the Error
                        // state.
                        viewAnimator.displayedChild = 0
                        errorText.text = viewState.message
                    }
                }
            }
        }

        accountConsentViewModel.events.observe(
            viewLifecycleOwner,
            EventObserver { viewEvent ->
                when (viewEvent) {
                    is AccountConsentViewModel.ViewEvent.OpenLink -> uriLauncher.launchUri(requireContext(), Uri.parse(viewEvent.url), false)
                }
            }
        )

        // Handle navigation events from the form
        formSharedViewModel.events.observe(viewLifecycleOwner, EventObserver { event ->
            when (event) {
                is FormNavigationRequest -> {
                    // Only OpenUrl is handled. It is re-posted as an OpenLink event so every link
                    // opens through the single observer above.
                    when (val action = event.action) {
                        is NavigationAction2.NavigateToTarget -> {}
                        is NavigationAction2.NavigateToScreen -> { }
                        is NavigationAction2.OpenUrl -> {
                            // Assigning value (not posting) is safe here because LiveData
                            // observers run on the main thread; NavigateToTarget and
                            // NavigateToScreen are ignored on this screen.
                            accountConsentViewModel.events.value = Event(
                                AccountConsentViewModel.ViewEvent.OpenLink(
                                    action.url
                                )
                            )
                        }
                    }
                }
                else -> {}
            }
        })
    }

    /**
     * Looks each view up once when the holder is built; the types are non-null, so the layout must
     * contain all three ids or construction fails.
     */
    class ViewHolder(view: View) {
        val toolbar: Toolbar = view.findViewById(ViewIds.toolbar_accountConsent)
        val viewAnimator: ViewAnimator = view.findViewById(ViewIds.viewAnimator_accountConsent)
        val errorText: TextView = view.findViewById(ViewIds.textView_accountConsent_error)
    }
}
