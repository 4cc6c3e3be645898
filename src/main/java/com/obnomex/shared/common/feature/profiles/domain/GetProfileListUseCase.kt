package com.obnomex.shared.common.feature.profiles.domain

import io.reactivex.rxjava3.core.Observable
import com.obnomex.shared.common.feature.profiles.data.api.ProfileServer
import fr.m6.m6replay.common.exception.UserNotLoggedException


import javax.inject.Inject

import io.reactivex.rxjava3.internal.functions.Functions

import io.reactivex.rxjava3.internal.operators.observable.ObservableError

import fr.m6.m6replay.user.UserManager2 as UserManager

class GetProfileListUseCase
@Inject constructor(private val profileServer: ProfileServer, private val userManager: UserManager) {
    // Reads isConnected when getProfiles is called, not when the returned stream is consumed, so a
    // login or logout after this call does not switch branches.
    fun getProfiles(): Observable<*> {
        return when {
            // The fetch fills the server's profiles subject, which then gives the list.
            userManager.isConnected() -> profileServer.fetchProfiles().andThen(profileServer.profilesSubject)
            // Without a logged-in user the stream fails with UserNotLoggedException
            else -> ObservableError(Functions.justSupplier(UserNotLoggedException()))
        }
    }
}
