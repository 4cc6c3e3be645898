/*
 * Screen for changing the password. It places a form child fragment in its container and listens
 * to the shared form view model for navigate actions. It sends those actions to
 * ChangePasswordViewModel, whose one-shot events then open the success dialog or the
 * reset-password dialog.
 */
package fr.m6.m6replay.feature.accountinformation.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.commit
import androidx.fragment.app.viewModels

import com.obnomex.feature.form.domain.model.ChangePasswordFormDestination
import com.obnomex.feature.form.presentation.FormSharedViewModel
import fr.m6.m6replay.common.inject.scope
import com.obnomex.utils.toothpick.scopedViewModelFactory

import event.EventObserver

import formmodel.FormAction
import formmodel.FormEvent

import app.library.strings.FormFragment

import fr.m6.m6replay.feature.accountinformation.data.ChangePasswordFormRepository
import fr.m6.m6replay.fragment.BaseFragment

import resetpassword.ResetPasswordDialog

import hu.welnovik.android.rtlmost.R

import toothpick.Toothpick

import updatepassword.UpdatePasswordDialog

class ChangePasswordFragment : BaseFragment() {

    private val viewModel: ChangePasswordViewModel by viewModels(factoryProducer = scopedViewModelFactory())
    private val formSharedViewModel: FormSharedViewModel by viewModels(factoryProducer = scopedViewModelFactory())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs here, before either lazily created view model is first read in
        // onViewCreated.
        Toothpick.inject(this, scope)

        // The form is added only on first creation. After recreation the child fragment manager
        // restores it, and replacing it again would discard its state.
        if (savedInstanceState == null) {
            childFragmentManager.commit {
                replace(
                    R.id.fragment_container_view,
                    FormFragment.create("ChangePassword", ChangePasswordFormRepository::class.java)
                )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_changepassword, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only Navigate actions are handled. ChangePassword reports success, ResetPassword asks
        // for the reset email, and any other action or destination is ignored.
        formSharedViewModel.result.observe(viewLifecycleOwner, EventObserver { result ->
            if (result is FormEvent.Action) {
                when (val data = result.action) {
                    is FormAction.Navigate -> {
                        if (data.destination == ChangePasswordFormDestination.ChangePassword) {
                            viewModel.notifySuccess()
                        } else if (data.destination == ChangePasswordFormDestination.ResetPassword) {
                            viewModel.sendResetPasswordEmail()
                        }
                    }
                    else -> {
                    }
                }
            }
        })

        // Each success event opens the update-password dialog.
        viewModel.successDialogLiveData.observe(viewLifecycleOwner, EventObserver {
            showSuccessUpdateDialog()
        })

        // The event carries an email, possibly null, which is passed straight to the dialog.
        viewModel.resetPasswordDialogLiveData.observe(viewLifecycleOwner, EventObserver {
            showResetPasswordDialog(it)
        })
    }

    private fun showSuccessUpdateDialog() {
        // Looking up the tag first keeps a repeated event from stacking a second copy of the
        // dialog while one is already shown.
        if (parentFragmentManager.findFragmentByTag(TAG_UPDATE_PASSWORD_DIALOG) == null) {
            UpdatePasswordDialog().apply {
                // Makes this fragment the dialog's target with request code 0, so the dialog can
                // refer back to it.
                setTargetFragment(this@ChangePasswordFragment, DEFAULT_REQUEST_CODE)
            }.show(parentFragmentManager, TAG_UPDATE_PASSWORD_DIALOG)
        }
    }

    private fun showResetPasswordDialog(email: String?) {
        if (parentFragmentManager.findFragmentByTag(TAG_RESET_PASSWORD_DIALOG) == null) {
            // Shown in the parent manager under its own tag, which the lookup above uses to detect
            // a visible copy.
            ResetPasswordDialog.newInstance(email)
                .show(parentFragmentManager, TAG_RESET_PASSWORD_DIALOG)
        }
    }

    /**
     * Each tag is used both to show its dialog and to find it again, so the two uses must match.
     */
    companion object {
        private const val DEFAULT_REQUEST_CODE = 0
        private const val TAG_UPDATE_PASSWORD_DIALOG = "TAG_UPDATE_PASSWORD_DIALOG"
        private const val TAG_RESET_PASSWORD_DIALOG = "TAG_RESET_PASSWORD_DIALOG"
    }
}
