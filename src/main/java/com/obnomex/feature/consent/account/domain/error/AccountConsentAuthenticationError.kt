package com.obnomex.feature.consent.account.domain.error

/**
 * The account consents were asked for or sent while no user (or no user id) was signed in.
 */
class AccountConsentAuthenticationError : Exception("No authenticated user for the account consent")
