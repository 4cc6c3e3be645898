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
    private val mutableState = MutableLiveData<ViewState>()

    /**
     * State feeds the view with [ViewState]
     */
    val state: LiveData<ViewState> = mutableState
}
