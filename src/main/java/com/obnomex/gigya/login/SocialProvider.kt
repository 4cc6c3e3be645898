/*
 * Enumerates the social providers, each pairing a lowercase code with a display name.
 */
package com.obnomex.gigya.login

enum class SocialProvider(val code: String, private val displayName: String) {
    GOOGLE("google", "Google"),
    FACEBOOK("facebook", "Facebook"),
    APPLE("apple", "Apple");
}
