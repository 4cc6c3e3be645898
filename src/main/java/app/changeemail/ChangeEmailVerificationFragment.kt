/*
 * Shows the email-verification form inside a themed bottom sheet, with the form placed in a child
 * container on first creation only. The parent fragment finds it by TAG_VERIFY_EMAIL_DIALOG, both
 * to avoid showing it twice and to dismiss it on back. It also observes navigation requests from
 * the shared form view model for as long as its view exists.
 */
package app.changeemail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.bindings.NavigationRequest.FormNavigationRequest
import app.bindings.NavigationAction2
import event.EventObserver
import app.library.strings.FormFragment
import hu.welnovik.android.rtlmost.R
import com.obnomex.feature.form.presentation.FormSharedViewModel
import com.obnomex.utils.toothpick.scopedInjectedFactoryProducer
import fr.m6.m6replay.feature.accountinformation.data.ChangeEmailVerificationFormRepository
import fr.m6.m6replay.feature.accountinformation.view.ChangeEmailVerificationViewModel
import ui.bottomsheet.ThemedBottomSheetDialogFragment

class ChangeEmailVerificationFragment : ThemedBottomSheetDialogFragment(R.attr.paperTheme) {
    companion object {
        /**
         * Shared key: the parent shows the sheet under it and looks it up before showing it again
         * or when back is pressed.
         */
        const val TAG_VERIFY_EMAIL_DIALOG = "TAG_VERIFY_EMAIL_DIALOG"
    }

    private val emailVerificationViewModel by viewModels<ChangeEmailVerificationViewModel>(
        factoryProducer = scopedInjectedFactoryProducer()
    )
    private val sharedViewModel by viewModels<FormSharedViewModel>(
        factoryProducer = scopedInjectedFactoryProducer()
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates through a clone bound to requireContext(), so view attributes resolve against
        // this fragment's context rather than the context of the inflater passed in.
        return inflater
            .cloneInContext(requireContext())
            .inflate(R.layout.view_change_email_verification, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Skipped on recreation because the child fragment manager restores the form itself, which
        // keeps the user's input.
        if (savedInstanceState == null) {
            childFragmentManager
                .beginTransaction()
                .replace(
                    R.id.containerView_changeEmailVerification_form,
                    FormFragment.create("EmailVerification", ChangeEmailVerificationFormRepository::class.java)
                )
                .commit()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to viewLifecycleOwner, so the observer is removed when the sheet's view is
        // destroyed.
        sharedViewModel.events.observe(viewLifecycleOwner, EventObserver { event ->
            when (event) {
                is FormNavigationRequest -> {
                    emailVerificationViewModel.run {
                        when (event.action) {
                            is NavigationAction2.NavigateToScreen,
                            is NavigationAction2.OpenUrl, -> Unit // Do nothing
                            is NavigationAction2.NavigateToTarget -> Unit // Do nothing
                        }
                    }
                }
            }
        })
    }
}
