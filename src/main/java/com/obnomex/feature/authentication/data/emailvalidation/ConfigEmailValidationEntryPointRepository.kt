/*
 * Reads the "emailValidationOn" JSON array from the config to find which email-validation entry
 * points are enabled. Each string is resolved to an EmailValidationEntryPoint and unresolved
 * strings are dropped.
 */
package com.obnomex.feature.authentication.data.emailvalidation

import com.obnomex.component.account.domain.emailvalidation.EmailValidationEntryPoint
import config.Config
import entrypoint.EmailValidationEntryPointRepository
import javax.inject.Inject
import app.playback.util.toStringSet

class ConfigEmailValidationEntryPointRepository @Inject constructor(
    private val config: Config
) : EmailValidationEntryPointRepository {

    override fun loadEntryPoints(): Set<EmailValidationEntryPoint> {
        // If toStringSet yields null, the elvis below returns an empty set. Two strings that
        // resolve to the same entry point collapse into one element in toSet.
        val entryPointsValues = toStringSet(config.getJsonArrayOrNull(CONFIG_PATH_EMAIL_VALIDATION_ENTRY_POINTS))
        // Values matching no known entry point are skipped
        return entryPointsValues
            ?.mapNotNull { value -> EmailValidationEntryPoint.resolve(value) }
            ?.toSet()
            ?: emptySet()
    }

    private companion object {
        const val CONFIG_PATH_EMAIL_VALIDATION_ENTRY_POINTS = "emailValidationOn"
    }
}
