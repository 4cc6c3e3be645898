/*
 * Names each sign-in method with the code string reported to analytics.
 */
package com.obnomex.component.account.domain.analytics

enum class AuthenticationMethod(val analyticsCode: String) {
    EMAIL("Email"),
    GOOGLE("Google"),
    FACEBOOK("Facebook"),
    APPLE("Apple")
}
