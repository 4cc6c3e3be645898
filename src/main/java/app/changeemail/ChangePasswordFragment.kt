/*
 * Hosts the change-password screen, which embeds a generic form and reacts to what the form
 * reports. onCreate injects this fragment into a fragment scope and, on first creation only, puts
 * the form child fragment into the container. onViewCreated routes the form's navigation requests
 * to the change-password view model and turns that view model's success and error events into
 * dialogs. Both view models are built lazily by the scoped factory, so they are first touched in
 * onViewCreated, after the scope has been opened in onCreate.
 */
package app.changeemail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import com.obnomex.feature.form.domain.model.ChangePasswordFormDestination
import com.obnomex.feature.form.presentation.FormSharedViewModel
import com.obnomex.utils.toothpick.openFragmentScope
import com.obnomex.utils.toothpick.scopedInjectedFactoryProducer
import event.EventObserver
import app.library.strings.FormFragment
import fr.m6.m6replay.feature.accountinformation.data.ChangePasswordFormRepository
import fr.m6.m6replay.feature.accountinformation.view.ChangePasswordViewModel
import fr.m6.m6replay.fragment.BaseFragment
import app.resources4.LayoutResources
import app.resources4.ViewIds
import app.bindings.NavigationAction2
import app.bindings.NavigationRequest.FormNavigationRequest
import app.resetpassword.LegacyResetPasswordFragment
import toothpick.Toothpick
import ui.search.UpdatePasswordFragment

class ChangePasswordFragment : BaseFragment() {
    /**
     * Lazily created on first access with a factory from the scoped producer, and kept for as long
     * as this fragment lives.
     */
    private val changePasswordViewModel by viewModels<ChangePasswordViewModel>(factoryProducer = scopedInjectedFactoryProducer())
    private val formSharedViewModel by viewModels<FormSharedViewModel>(factoryProducer = scopedInjectedFactoryProducer())

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return inflater.inflate(LayoutResources.fragment_changepassword, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Toothpick.inject(this, openFragmentScope(this))

        // After recreation the child fragment manager restores the form fragment by itself, so
        // replacing it again would throw away its restored state.
        if (savedInstanceState == null) {
            // With allowStateLoss false, the commit throws if the state of the fragment manager
            // has already been saved, rather than silently dropping the transaction.
            childFragmentManager.commit(allowStateLoss = false) {
                replace(
                    ViewIds.fragment_container_view,
                    FormFragment.create("ChangePassword", ChangePasswordFormRepository::class.java)
                )
            }
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Observing with viewLifecycleOwner detaches the observer when the view is destroyed, so
        // no callback reaches a view that no longer exists.
        formSharedViewModel.events.observe(viewLifecycleOwner, EventObserver { formEvent: FormNavigationRequest ->
            if (formEvent is FormNavigationRequest) {
                when (val event = formEvent.action) {
                    is NavigationAction2.NavigateToTarget -> {}
                    is NavigationAction2.NavigateToScreen -> {
                        // Only these two destinations have an effect; any other destination,
                        // NavigateToTarget and OpenUrl are ignored.
                        when (event.destinationScreen) {
                            ChangePasswordFormDestination.ChangePassword -> {
                                // Reaching the ChangePassword destination counts as a completed
                                // change and is reported to the view model as success.
                                changePasswordViewModel.onChangeSucceed()
                            }

                            ChangePasswordFormDestination.ResetPassword -> {
                                changePasswordViewModel.onOpenResetPassword()
                            }
                            else -> {}
                        }
                    }

                    is NavigationAction2.OpenUrl -> {}
                }
            }
        })

        changePasswordViewModel.successEvent.observe(viewLifecycleOwner, EventObserver {
            val fragmentTag = "TAG_UPDATE_PASSWORD_DIALOG"
            // The tag lookup stops a second dialog from stacking when the event fires again while
            // one is already showing.
            if (parentFragmentManager.findFragmentByTag(fragmentTag) == null) {
                val fragment = UpdatePasswordFragment()
                // The target fragment lets the dialog reach this fragment; request code 0 is
                // passed as is.
                fragment.setTargetFragment(this, 0)
                fragment.show(parentFragmentManager, fragmentTag)
            }
        })

        // The error event carries an email, which is handed to the reset dialog so that its field
        // starts filled in.
        changePasswordViewModel.errorEvent.observe(viewLifecycleOwner, EventObserver { email ->
            val fragmentTag = "TAG_RESET_PASSWORD_DIALOG"
            if (parentFragmentManager.findFragmentByTag(fragmentTag) == null) {
                val fragment = LegacyResetPasswordFragment().apply {
                    this@apply.initialEmail = email
                }
                fragment.show(parentFragmentManager, fragmentTag)
            }
        })
    }

    companion object
}
