/*
 * Implements GSResponseParser for ConflictingAccountInfo and keeps a lazily built lookup of
 * SocialProvider values keyed by code.
 */
package com.sollevia.gigya

import com.obnomex.gigya.login.SocialProvider

class ConflictingAccountInfoParser : GSResponseParser<ConflictingAccountInfo> {

    private val allProviders: Map<String, SocialProvider> by lazy {
        // Built on first use only; if two providers share a code, associateBy keeps the last one.
        SocialProvider.values().associateBy { it.code }
    }

}
