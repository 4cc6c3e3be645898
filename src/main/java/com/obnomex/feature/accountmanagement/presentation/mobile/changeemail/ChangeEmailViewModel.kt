/*
 * At construction, subscribes to the account stream reached through the injected user manager,
 * viewed as a GigyaUserManager, and posts each emission to status through postEvent. The
 * subscription is held in a CompositeDisposable that onCleared clears, so emissions stop reaching
 * the LiveData once the ViewModel is cleared.
 */
package com.obnomex.feature.accountmanagement.presentation.mobile.changeemail

import event.Event
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import fr.m6.m6replay.user.UserManager2 as UserManager

import fr.m6.m6replay.user.GigyaUserManager

import io.reactivex.rxjava3.disposables.CompositeDisposable

import javax.inject.Inject

class ChangeEmailViewModel @Inject constructor(
    userManager: UserManager,
) : ViewModel() {
    private val disposables: CompositeDisposable = CompositeDisposable()

    private val mutableStatus = MutableLiveData<Event<Status>>()

    val status: MutableLiveData<Event<Status>> = mutableStatus

    private val mutableError = MutableLiveData<Event<ApiError>>()

    val error: MutableLiveData<Event<ApiError>> = mutableError

    init {
        disposables.add(
            (userManager as GigyaUserManager)
                .gigya
                .accountStream
                .subscribe { mutableStatus.postEvent(it) }
        )
    }

    override fun onCleared() {
        disposables.clear()
    }
}
