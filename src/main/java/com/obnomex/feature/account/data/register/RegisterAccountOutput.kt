package com.obnomex.feature.account.data.register

/**
 * What each registration step hands to the next: the email of the account being registered.
 */
data class RegisterAccountOutput(val email: String)
