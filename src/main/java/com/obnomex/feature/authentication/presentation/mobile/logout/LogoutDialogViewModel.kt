/*
 * Works out what the logout dialog shows. The LiveData starts at LOADING. A downloads check then
 * runs on the io scheduler and posts IDLE when downloads exist, or a Logout state otherwise. The
 * subscription stays in disposables until onCleared.
 */
package com.obnomex.feature.authentication.presentation.mobile.logout

import app.account.AccountProvider
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import fr.m6.m6replay.feature.offline.download.HasDownloadsUseCase
import logout.LogoutResourceManager
import logout.LogoutState
import authentication.LogoutUserUseCase
import javax.inject.Inject

class LogoutDialogViewModel @Inject constructor(
        hasDownloadsUseCase: HasDownloadsUseCase,
        private val logoutUserUseCase: LogoutUserUseCase,
        private val accountProvider: AccountProvider,
        private val resourceManager: LogoutResourceManager) : ViewModel() {

    private val disposables = CompositeDisposable()
    private val mutableState = MutableLiveData<LogoutState>(LogoutState.LOADING)

    init {
        disposables.add(hasDownloadsUseCase().subscribeOn(Schedulers.io())
                .onErrorReturnItem(false)
                .subscribe {
                    // postValue is used, not setValue, because this subscriber runs on an io
                    // thread.
                    mutableState.postValue(
                        if (it) {
                            LogoutState.IDLE
                        } else {
                            LogoutState.Logout(accountProvider, emptyList())
                        })
                }

        )
    }

    override fun onCleared() {
        disposables.clear()
    }
}
