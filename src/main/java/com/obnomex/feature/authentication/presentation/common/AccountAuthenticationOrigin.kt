/*
 * Names where an account authentication started: a subscription or elsewhere.
 */
package com.obnomex.feature.authentication.presentation.common

enum class AccountAuthenticationOrigin {
    SUBSCRIPTION,
    OTHER,
}
