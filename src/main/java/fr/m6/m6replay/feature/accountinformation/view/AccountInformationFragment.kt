/*
 * Shows the account information screen: a toolbar and a view animator that switches between an
 * error message and a set of child form sections. The fragment opens its Toothpick scope in
 * onCreate, builds a ViewHolder in onCreateView, and in onViewCreated observes the account view
 * model. A Content state attaches any missing sections through showChildFragments, and an Error
 * state shows the message. The ViewHolder exists only between onCreateView and onDestroyView, and
 * every view access goes through it.
 */
package fr.m6.m6replay.feature.accountinformation.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.ViewAnimator
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.viewModels
import fragment.args.FragmentArgumentDelegate
import com.obnomex.feature.consent.account.data.repository.AccountConsentFormRepository
import com.obnomex.feature.form.presentation.FormSharedViewModel
import com.obnomex.utils.toothpick.openFragmentScope
import com.obnomex.utils.toothpick.scopedInjectedFactoryProducer
import config.Config
import event.EventObserver
import app.library.strings.FormFragment
import app.changeemail.ChangeEmailFragment
import app.changeemail.ChangePasswordFragment
import fr.m6.m6replay.feature.accountinformation.data.AccountInformationFormRepository
import fr.m6.m6replay.feature.accountinformation.viewmodel.AccountInformationViewModel
import fr.m6.m6replay.fragment.BaseFragment
import hu.welnovik.android.rtlmost.R
import app.bindings.NavigationRequest.FormNavigationRequest
import app.ui.ToolbarUtils
import toothpick.Toothpick
import toothpick.ktp.delegate.inject
import app.view.hideKeyboard

class AccountInformationFragment : BaseFragment() {

    companion object {
        /**
         * Both flags are set through FragmentArgumentDelegate after construction rather than as
         * constructor parameters; onCreateView reads them and falls back to false when they are
         * unset.
         */
        fun newInstance(showBackButton: Boolean, showToolbar: Boolean): AccountInformationFragment =
            AccountInformationFragment().apply {
                this.showBackButton = showBackButton
                this.showToolbar = showToolbar
            }

        // Adds each form section that is not attached yet, then shows the content.
        fun showChildFragments(fragment: AccountInformationFragment, viewHolder: ViewHolder, showEmailChange: Boolean) {
            fragment.apply {
                val childFragmentManager = fragment.childFragmentManager

                // Each section checks its container first because the child fragment manager
                // restores attached children after recreation, and Content can be delivered again
                // to a new view; without the check, a section would be added a second time.
                if (childFragmentManager.findFragmentById(R.id.informations_fragment_container) == null) {
                    val infoFragment = FormFragment.create(
                        "AccountInformation",
                        AccountInformationFormRepository::class.java
                    )
                    childFragmentManager.beginTransaction()
                        .add(R.id.informations_fragment_container, infoFragment, null)
                        .commit()
                }

                if (childFragmentManager.findFragmentById(R.id.password_fragment_container) == null) {
                    val changePasswordFragment = ChangePasswordFragment()
                    childFragmentManager.beginTransaction()
                        .add(R.id.password_fragment_container, changePasswordFragment, null)
                        .commit()
                }

                // The email section is added only while the state enables email change
                // verification; a later state with the flag off does not remove a section that was
                // already added.
                if (showEmailChange && childFragmentManager.findFragmentById(R.id.email_fragment_container) == null) {
                    val emailFragment = ChangeEmailFragment()
                    childFragmentManager.beginTransaction()
                        .add(R.id.email_fragment_container, emailFragment, null)
                        .setPrimaryNavigationFragment(emailFragment)
                        .commit()
                }

                // The consent section needs three things: an empty container, the resource flag
                // set to true, and the partnersConsent config flag. Config is filled by injection
                // in onCreate, so this check must not run before then.
                if (childFragmentManager.findFragmentById(R.id.accountConsent_fragment_container) == null &&
                    fragment.resources.getBoolean(R.bool.accountInformation_show_consent_form) &&
                    config.isFlagSetOrFalse("partnersConsent")
                ) {
                    val accountConsentFragment = FormFragment.create(
                        "AccountInformation",
                        AccountConsentFormRepository::class.java,
                        autoSaveValues = true
                    )
                    childFragmentManager.beginTransaction()
                        .add(R.id.accountConsent_fragment_container, accountConsentFragment)
                        .commit()
                }

                // Index 1 of the animator holds the sections and index 0 holds the error text, as
                // the Error branch in onViewCreated shows.
                viewHolder.animator.displayedChild = 1
            }
        }
    }

    val accountInformationViewModel: AccountInformationViewModel by viewModels(factoryProducer = scopedInjectedFactoryProducer())
    private val formSharedViewModel: FormSharedViewModel by viewModels(factoryProducer = scopedInjectedFactoryProducer())

    private var showBackButton by FragmentArgumentDelegate<Boolean>()
    private var showToolbar by FragmentArgumentDelegate<Boolean>()

    private val config: Config by inject()
    /**
     * Non-null only between onCreateView and onDestroyView; callbacks reach it through a safe
     * call, so a state that arrives after the view is gone does nothing.
     */
    private var viewHolder: ViewHolder? = null

    class ViewHolder(view: View) {
        val toolbar = view.findViewById(R.id.toolbar) as Toolbar
        val animator = view.findViewById(R.id.viewAnimator_accountInformation) as ViewAnimator
        val errorText = view.findViewById(R.id.textView_accountInformation_error) as TextView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Opens the fragment's scope and fills config here, before onViewCreated can reach
        // showChildFragments, which reads it.
        Toothpick.inject(this, openFragmentScope(this))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_accountinformation, container, false)

        ViewHolder(view).apply {
            ToolbarUtils.setupToolbarWithActivity(toolbar, requireActivity(), getString(R.string.accountInformation_title), null, showBackButton ?: false, showToolbar ?: false)
            viewHolder = this
        }
        return view
    }

    override fun onDestroyView() {
        view?.let {
            // The keyboard is hidden while the view is still attached, before the holder and the
            // view are released.
            it.hideKeyboard()
        }
        viewHolder = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        formSharedViewModel.events.observe(viewLifecycleOwner, EventObserver { event ->
            val override = event is FormNavigationRequest
        })

        // Observed with the view lifecycle, so each new view receives the latest state again and
        // the sections are checked anew.
        accountInformationViewModel.state.observe(viewLifecycleOwner) { state ->
            when (state) {
                is AccountInformationViewModel.ViewState.Content -> {
                    viewHolder?.let { showChildFragments(this, it, state.emailChangeVerificationEnabled) }
                }
                is AccountInformationViewModel.ViewState.Error -> {
                    viewHolder?.apply {
                        errorText.text = state.message
                        animator.displayedChild = 0
                    }
                }
            }
        }
    }
}
