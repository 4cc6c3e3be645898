/*
 * Start screens for the account host; only REGISTER starts the graph elsewhere, and all others
 * begin on login.
 */
package com.obnomex.feature.authentication.presentation.mobile.common

enum class AccountInitialScreen {
    REGISTER,
    LOGIN,
    RESET_PASSWORD,
    COMPLETE_ACCOUNT,
    EMAIL_VALIDATION,
    PAIRING,
    LINK_ACCOUNT,
    INTEREST,
}
