/*
 * Holds an injected AccountProvider and exposes success and error signals as LiveData of Event
 * wrappers that carry only Unit.
 */
package com.obnomex.feature.accountmanagement.presentation.mobile.changepassword

import event.Event
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import javax.inject.Inject

import app.account.AccountProvider

class ChangePasswordViewModel @Inject constructor(
    private val accountProvider: AccountProvider
) : ViewModel() {

    val successEvent = MutableLiveData<Event<Unit>>()
    val errorEvent = MutableLiveData<Event<Unit>>()
}
