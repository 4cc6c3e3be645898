package com.sollevia.gigya

class ConflictingAccountInfoParser : GSResponseParser<ConflictingAccountInfo> {

    /**
     * Built once on first access; a repeated mCode keeps the last provider.
     */
    private val allProviders: Map<String, SocialProvider> by lazy {
        SocialProvider.values().associateBy { it.mCode }
    }

}
