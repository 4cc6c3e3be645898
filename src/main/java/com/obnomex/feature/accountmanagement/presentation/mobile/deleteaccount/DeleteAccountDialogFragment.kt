/*
 * Shows the account-deletion bottom sheet. It places a form fragment inside its layout and reacts
 * to two view models scoped to this fragment. Any event from the shared form view model opens a
 * contact page and closes the sheet. The delete view model's state decides the rest: Pending does
 * nothing, Error closes the sheet and shows a snackbar, and Deleted asks that view model to log
 * out. Both observers are tied to the view lifecycle, so they stop when the view is destroyed.
 */
package com.obnomex.feature.accountmanagement.presentation.mobile.deleteaccount

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import ui.bottomsheet.ThemedBottomSheetDialogFragment
import fr.m6.m6replay.deeplink.UriLauncher
import com.obnomex.feature.accountmanagement.data.deleteaccount.form.DeleteAccountFormRepository
import com.obnomex.feature.accountmanagement.presentation.deleteaccount.DeleteAccountState
import com.obnomex.feature.accountmanagement.presentation.deleteaccount.DeleteAccountViewModel
import hu.welnovik.android.rtlmost.R
import com.obnomex.feature.form.presentation.FormSharedViewModel
import com.google.android.material.snackbar.Snackbar
import app.library.strings.FormFragment
import event.EventObserver
import toothpick.ktp.delegate.EagerDelegateProvider
import com.obnomex.utils.toothpick.viewModelFactoryProducer

class DeleteAccountDialogFragment : ThemedBottomSheetDialogFragment(R.attr.paperTheme) {

    /**
     * The URI launcher is used only by the form event handler below.
     */
    private val uriLauncher: UriLauncher by EagerDelegateProvider(UriLauncher::class.java)
    /**
     * Both view models use viewModels() on this fragment, so they are built through the Toothpick
     * factory producer and last as long as the fragment.
     */
    private val deleteAccountViewModel: DeleteAccountViewModel by viewModels(factoryProducer = viewModelFactoryProducer(this))
    private val formSharedViewModel: FormSharedViewModel by viewModels(factoryProducer = viewModelFactoryProducer(this))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Cloning the inflater with requireContext() makes the layout inflate with this fragment's
        // context and theme, not with whatever context the incoming inflater carries.
        val themedInflater: LayoutInflater = inflater.cloneInContext(requireContext())
        return themedInflater.inflate(R.layout.view_deleteaccount, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This uses replace rather than add, so the form container holds a single FormFragment
        // even if onViewCreated runs again for a new view.
        childFragmentManager
            .beginTransaction()
            .replace(
                R.id.containerView_deleteAccount_form,
                FormFragment.create(
                    "DeleteAccountDialog",
                    DeleteAccountFormRepository::class.java
                ),
                null
            )
            .commit()

        // The event's content is ignored. Any event launches the contact URI first and then
        // dismisses the sheet.
        formSharedViewModel.events.observe(viewLifecycleOwner, EventObserver {
            uriLauncher.launchUri(requireContext(), "https://www.contact.example/nous-contacter", false)
            dismiss()
        })

        // Pending is left empty on purpose, so the sheet stays as it is while deletion runs.
        deleteAccountViewModel.state.observe(viewLifecycleOwner) { state ->
            when (state) {
                is DeleteAccountState.Pending -> {
                }
                is DeleteAccountState.Error -> {
                    // The sheet is dismissed before the snackbar is built, and the snackbar is
                    // anchored to this fragment's requireView().
                    dismiss()
                    Snackbar.make(
                        requireView(),
                        R.string.deleteaccount_error,
                        Snackbar.LENGTH_LONG
                    ).show()
                }
                DeleteAccountState.Deleted -> {
                    // Deleted does not dismiss the sheet here; only onLogout() on the view model
                    // is called.
                    deleteAccountViewModel.onLogout()
                }
            }
        }
    }

    companion object
}
