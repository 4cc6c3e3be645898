/*
 * Runs a change-email flow: on first creation it places a form in its child container and then
 * listens to a shared form view model for navigation requests. A request for the VerifyEmail
 * destination posts a one-shot event into the email view model, and the email event observer shows
 * the verification bottom sheet as a child dialog if none with its tag is present. A verified
 * event puts a fresh form in the container again. A back-press callback registered for each view
 * closes that dialog before letting the activity handle back.
 */
package app.changeemail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import app.bindings.NavigationRequest.FormNavigationRequest
import app.bindings.NavigationAction2
import event.Event
import event.EventObserver
import app.library.strings.FormFragment
import hu.welnovik.android.rtlmost.R
import com.obnomex.feature.form.domain.model.ChangeEmailFormDestination
import com.obnomex.feature.form.presentation.FormSharedViewModel
import com.obnomex.utils.toothpick.scopedInjectedFactoryProducer
import fr.m6.m6replay.feature.accountinformation.view.ChangeEmailViewModel
import fr.m6.m6replay.feature.changeemail.ChangeEmailFormRepository
import fr.m6.m6replay.fragment.BaseFragment

class ChangeEmailFragment : BaseFragment() {
    companion object

    private val emailViewModel by viewModels<ChangeEmailViewModel>(
        factoryProducer = scopedInjectedFactoryProducer()
    )
    private val sharedViewModel by viewModels<FormSharedViewModel>(
        factoryProducer = scopedInjectedFactoryProducer()
    )

    /**
     * Enabled from the start: while the tagged dialog exists, back only dismisses it. Otherwise
     * the callback disables itself before dispatching again, so the dispatcher skips it and the
     * next callback or the activity handles back instead of calling this one again.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            val dialog = childFragmentManager.findFragmentByTag(
                ChangeEmailVerificationFragment.TAG_VERIFY_EMAIL_DIALOG
            )
            if (dialog is DialogFragment) {
                dialog.dismiss()
            } else {
                isEnabled = false
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_changeemail, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on first creation; after recreation the fragment manager restores the child form
        // itself, and replacing it here would throw away its restored state.
        if (savedInstanceState == null) {
            showChangeEmailForm()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to viewLifecycleOwner so the callback is removed when the view is destroyed and
        // added again with each new view.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            backPressedCallback
        )
        sharedViewModel.events.observe(viewLifecycleOwner, EventObserver { event ->
          when (event) {
            is FormNavigationRequest -> {
              when (val action = event.action) {
                is NavigationAction2.NavigateToScreen -> {
                  // Only VerifyEmail leads anywhere; every other destination, and the OpenUrl and
                  // NavigateToTarget actions, are ignored here.
                  when (action.destinationScreen) {
                    ChangeEmailFormDestination.VerifyEmail -> {
                      emailViewModel.emailEventMutableLiveData.value = Event(Unit)
                    }
                    else -> {
                      // Nothing
                    }
                  }
                }
                is NavigationAction2.OpenUrl -> Unit // Do nothing
                is NavigationAction2.NavigateToTarget -> Unit // Do nothing
              }
            }
          }
        })
        emailViewModel.emailEventLiveData.observe(viewLifecycleOwner, EventObserver {
            // The tag lookup stops a repeated event, such as a second VerifyEmail request while
            // the sheet is open, from stacking a second dialog.
            if (childFragmentManager.findFragmentByTag(
                    ChangeEmailVerificationFragment.TAG_VERIFY_EMAIL_DIALOG
                ) == null
            ) {
                ChangeEmailVerificationFragment().show(
                    childFragmentManager,
                    ChangeEmailVerificationFragment.TAG_VERIFY_EMAIL_DIALOG
                )
            }
        })
        // After verification the form is rebuilt, so the user returns to a fresh change-email
        // form.
        emailViewModel.verifiedEventLiveData.observe(viewLifecycleOwner, EventObserver {
            showChangeEmailForm()
        })
    }

    /**
     * Uses replace, so any form already in the container is swapped for a new one created with the
     * same name and repository class.
     */
    private fun showChangeEmailForm() {
        childFragmentManager
            .beginTransaction()
            .replace(
                R.id.fragment_container_view,
                FormFragment.create("ChangeEmail", ChangeEmailFormRepository::class.java)
            )
            .commit()
    }
}
