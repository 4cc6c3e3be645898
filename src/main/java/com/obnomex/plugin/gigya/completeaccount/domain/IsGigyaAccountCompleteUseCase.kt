/*
 * Declares the injectable account-completeness use case, which gets the Gigya user manager and the
 * complete-account form repository through its constructor.
 */
package com.obnomex.plugin.gigya.completeaccount.domain

import fr.m6.m6replay.user.GigyaUserManager

import javax.inject.Inject

import accountcomplete.AccountCompleteUseCase

import fr.m6.m6replay.feature.completeaccount.data.CompleteAccountFormRepository

internal class IsGigyaAccountCompleteUseCase @Inject constructor(
    private val gigyaUserManager: GigyaUserManager,
    private val completeAccountFormRepository: CompleteAccountFormRepository
) : AccountCompleteUseCase
