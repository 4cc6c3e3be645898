/*
 * Wraps a LinkAccountRepository received through constructor injection and declares no other
 * members.
 */
package com.obnomex.feature.authentication.domain.linkaccount

import accountlink.LinkAccountRepository

import javax.inject.Inject

class SiteLinkAccountUseCase @Inject constructor(
    private val repository: LinkAccountRepository
)
