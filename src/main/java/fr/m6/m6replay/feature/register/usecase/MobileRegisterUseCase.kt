package fr.m6.m6replay.feature.register.usecase

import core.AccountRepository

import app.AppManager

import profile.ProfileDataService

import register.RegisterUseCase

/**
 * Adds nothing to RegisterUseCase and only passes the three dependencies through in the same
 * order.
 */
class MobileRegisterUseCase(
        gigyaManager: AccountRepository,
        config: ProfileDataService,
        appManager: AppManager
) : RegisterUseCase(gigyaManager, config, appManager)
