/*
 * Wraps a SocialLinkAccountRepository received through constructor injection and declares no other
 * members.
 */
package com.obnomex.feature.authentication.domain.linkaccount

import accountlink.SocialLinkAccountRepository

import javax.inject.Inject

class SocialLinkAccountUseCase @Inject constructor(
    private val repository: SocialLinkAccountRepository
)
