/*
 * Builds Gemius user parameters from the injected account repository. A connected user gets an age
 * bucket, a gender string and "true". Anyone else gets the defaults.
 */
package fr.m6.m6replay.analytics.gemiuscommons

import gigya.user.Gender

import account2.AccountRepository

import javax.inject.Inject

import toothpick.Scope
import toothpick.Toothpick

/**
 * Injection runs in the constructor, so the scope must already provide the AccountRepository.
 */
class GemiusUserParameterCreator(val scope: Scope) {

    @Inject
    lateinit var gigyaManager: AccountRepository

    init {
        Toothpick.inject(this, scope)
    }

    fun create(): GemiusUserParameter {
        if (gigyaManager.isConnected) {
            val account = gigyaManager.account
            // Ages map to fixed range codes, so 27 gives "2529" and 65 gives "6000". A negative or
            // missing age falls to else and becomes "unknown".
            val userAgeRange = when (account?.getProfile()?.age) {
                in 0..12 -> "012"
                in 13..17 -> "1317"
                in 18..24 -> "1824"
                in 25..29 -> "2529"
                in 30..39 -> "3039"
                in 40..49 -> "4049"
                in 50..59 -> "5059"
                in 60..Int.MAX_VALUE -> "6000"
                else -> null
            }.let {
                it ?: "unknown"
            }
            // A connected user with no account or profile is still reported as "true", with
            // unknown age and gender.
            val userGender = when (account?.getProfile()?.gender) {
                Gender.MALE -> "male"
                Gender.FEMALE -> "female"
                else -> "unknown"
            }

            return GemiusUserParameter(
                    userAgeRange,
                    userGender,
                    "true"
            )
        } else {
            return GemiusUserParameter()
        }
    }
}
