package com.obnomex.feature.accountmanagement.presentation.deleteaccount

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import javax.inject.Inject

/**
 * ViewModel for delete account screen
 */
internal class DeleteAccountViewModel @Inject constructor() : ViewModel() {

    /**
     * Only the read-only state below is public, so the view cannot push values.
     */
    private val mutableState = MutableLiveData<DeleteAccountState>()

    /**
     * State feeds the view with [DeleteAccountState]
     */
    val state: LiveData<DeleteAccountState> = mutableState

    /**
     * Called by the dialog once the account is deleted. DefaultSubmitDeleteAccountFormUseCase has
     * already logged the user out, so nothing is left for the view model to do.
     */
    fun onLogout() {}
}
