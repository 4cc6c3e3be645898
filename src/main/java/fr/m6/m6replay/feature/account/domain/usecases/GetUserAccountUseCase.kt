/*
 * Declares a use case that Toothpick builds by constructor injection with a UserAccountServer.
 */
package fr.m6.m6replay.feature.account.domain.usecases

import fr.m6.m6replay.feature.account.data.api.UserAccountServer

import javax.inject.Inject

class GetUserAccountUseCase @Inject constructor(
    userAccountServer: UserAccountServer
)
