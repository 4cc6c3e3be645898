/*
 * Declares an injectable ViewModel with no dependencies and a private, initially empty
 * MutableLiveData of ResetPasswordState.
 */
package com.obnomex.feature.authentication.presentation.resetpassword

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import javax.inject.Inject

class ResetPasswordViewModel @Inject constructor() : ViewModel() {
    private val mutableState: MutableLiveData<ResetPasswordState> = MutableLiveData()
}
