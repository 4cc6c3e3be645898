/*
 * Specialises RegisterUseCase without adding behaviour. It forwards the account repository, the
 * config (imported as ProfileDataService) and the app manager unchanged to the parent.
 */
package fr.m6.m6replay.feature.register.usecase

import account2.AccountRepository

import fr.m6.m6replay.manager.AppManager

import config.Config as ProfileDataService

import fr.m6.m6replay.feature.register.usecase.RegisterUseCase

class MobileRegisterUseCase(
        gigyaManager: AccountRepository,
        config: ProfileDataService,
        appManager: AppManager
) : RegisterUseCase(gigyaManager, config, appManager)
