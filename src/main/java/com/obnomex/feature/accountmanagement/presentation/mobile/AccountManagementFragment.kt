/*
 * Hosts the account management screen, which has a toolbar and a view flipper.
 * AccountManagementViewModel decides what the flipper shows. A VerificationState fills child
 * containers with the information, password, optional email and optional consent fragments, then
 * shows flipper child 1. An ErrorState or ErrorEvent configures the FormErrorView at child 2 and
 * shows that instead. The binding exists only from onCreateView to onDestroyView, and the
 * observers are tied to viewLifecycleOwner. Toothpick injection in onCreate must happen before
 * config is read.
 */
package com.obnomex.feature.accountmanagement.presentation.mobile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import config.Config
import hu.welnovik.android.rtlmost.R
import com.obnomex.feature.accountmanagement.data.editaccountinformation.EditAccountInformationFormRepository
import com.obnomex.feature.consent.account.data.repository.AccountConsentFormRepository
import com.obnomex.feature.form.presentation.FormSharedViewModel
import com.google.android.material.snackbar.Snackbar
import accountui.AccountManagementBinding
import accountui.ErrorState
import accountui.VerificationState
import delegates.PropertyDelegate
import event.EventObserver
import fr.m6.m6replay.common.inject.scope
import com.obnomex.utils.toothpick.viewModelFactoryProducer
import app.library.strings.FormFragment
import toothpick.Toothpick
import toothpick.ktp.delegate.inject
import passwordui.PasswordFragment
import emailui.EmailFragment
import insets.doOnApplyInsets
import app.ui.ToolbarUtils
import viewutils.unbindView

internal class AccountManagementFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; the observers below dereference it
     * with !!.
     */
    private var binding: AccountManagementBinding? = null

    /**
     * Both flags are read through PropertyDelegate and passed to the toolbar setup in
     * onCreateView.
     */
    private val showBackButton: Boolean by PropertyDelegate()
    private val showToolbar: Boolean by PropertyDelegate()

    /**
     * Filled by Toothpick.inject in onCreate, so it must not be read before onCreate has run.
     */
    private val config: Config by inject()

    /**
     * Both view models are fragment-scoped and built through viewModelFactoryProducer;
     * formSharedViewModel takes field requests and emits snackbar messages.
     */
    private val accountManagementViewModel by viewModels<AccountManagementViewModel>(factoryProducer = viewModelFactoryProducer())
    private val formSharedViewModel by viewModels<FormSharedViewModel>(factoryProducer = viewModelFactoryProducer())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This injection fills config from the scope resolved for this fragment.
        Toothpick.inject(this, scope)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_accountinformation, container, false).also {
            AccountManagementBinding(it).apply {
                ToolbarUtils.setupToolbarSimple(toolbar, requireActivity(), getString(R.string.accountInformation_title), showBackButton, showToolbar)
                // Pads the toolbar by the top inset so its content clears the status bar area when
                // insets are applied.
                it.doOnApplyInsets { insets ->
                    toolbar.updatePadding(top = insets.top)
                }
                // The binding is stored only after the toolbar is configured.
                binding = this
            }
        }
    }

    override fun onDestroyView() {
        view?.unbindView()
        // Dropping the reference keeps the destroyed view hierarchy from being held while the
        // fragment instance lives on, for example on the back stack.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each message emitted by the shared form view model is shown as a long snackbar on this
        // fragment's view.
        formSharedViewModel.event.observe(
            viewLifecycleOwner,
            EventObserver<String> { message ->
                Snackbar.make(requireView(), message, Snackbar.LENGTH_LONG).show()
            }
        )

        // The view model sets its state in init, so observing here delivers that state once the
        // view lifecycle is started.
        accountManagementViewModel.state.observe(viewLifecycleOwner, { viewState ->
            when (viewState) {
                is VerificationState -> addChildFragments(binding!!, viewState.showForm)
                is ErrorState -> {
                    (binding!!.flipper.getChildAt(2) as FormErrorView).setup(erroneousMessage = viewState.errorMessage)
                    // Child 2 of the flipper holds the FormErrorView, and child 1 holds the form
                    // containers filled by addChildFragments.
                    binding!!.flipper.displayedChild = 2
                }
            }
        })

        // Validation messages become snackbars, and field requests are forwarded to the shared
        // form view model. Error events take the same error-view path as ErrorState.
        accountManagementViewModel.event.observe(viewLifecycleOwner, EventObserver { event ->
            when (event) {
                is ValidationEvent -> {
                    Snackbar.make(requireView(), event.message, Snackbar.LENGTH_LONG).show()
                }
                is RequestFieldsEvent -> formSharedViewModel.requestFields(event.forms)
                is ErrorEvent -> {
                    (binding!!.flipper.getChildAt(2) as FormErrorView).setup(erroneousMessage = event.message (requireContext()))
                    // Unlike ErrorState, the message here is produced from the context at display
                    // time rather than carried as a ready string.
                    binding!!.flipper.displayedChild = 2
                }
            }
        })
    }

    companion object {
        /**
         * Each container is filled only when findFragmentById finds it empty, so repeated
         * VerificationState deliveries and fragments restored after recreation do not get
         * duplicates. Each addition is its own commit. The email form depends on showEmailForm.
         * The consent form also needs a resource flag and the partnersConsent config switch.
         * Example: if the user is connected and emailChangeVerificationOn is false, only the
         * information, password and possibly consent containers are filled.
         */
        private fun AccountManagementFragment.addChildFragments(binding: AccountManagementBinding, showEmailForm: Boolean) {
            with(childFragmentManager) {
                // Information
                if (findFragmentById(R.id.informations_fragment_container) == null) {
                    commit {
                        add(
                            R.id.informations_fragment_container,
                            FormFragment.newInstance("AccountInformation", EditAccountInformationFormRepository::class.java, showSubmitButton = true)
                        )
                    }
                }

                // Password
                if (findFragmentById(R.id.password_fragment_container) == null) {
                    commit {
                        add(R.id.password_fragment_container, PasswordFragment())
                    }
                }

                // Email, only when the email change verification is enabled
                if (showEmailForm) {
                    if (findFragmentById(R.id.email_fragment_container) == null) {
                        commit {
                            // The email fragment is also made the primary navigation fragment of
                            // this child manager, so navigation and back handling on that manager
                            // go to it first.
                            EmailFragment().let {
                                add(R.id.email_fragment_container, it)
                                setPrimaryNavigationFragment(it)
                            }
                        }
                    }
                }

                // Consent
                if (findFragmentById(R.id.accountConsent_fragment_container) == null && resources.getBoolean(R.bool.accountInformation_show_consent_form) && config.isEnabled("partnersConsent"))
                    // The consent form uses autoSave instead of a submit button, so its changes
                    // are saved without the user submitting.
                    commit {
                        add(
                            R.id.accountConsent_fragment_container,
                            FormFragment.newInstance("AccountInformation", AccountConsentFormRepository::class.java, autoSave = true)
                        )
                    }
            }
            // Runs whether or not any fragment was added, switching the flipper to the form
            // content at child 1.
            binding.flipper.displayedChild = 1
        }
    }
}
