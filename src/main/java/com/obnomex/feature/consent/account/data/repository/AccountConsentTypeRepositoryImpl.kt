/*
 * Reads the supported consent types from an optional string-array resource, looked up by name at
 * runtime, and maps each entry to a ConsentType.
 */
package com.obnomex.feature.consent.account.data.repository

import io.reactivex.Single
import android.content.Context
import com.obnomex.feature.consent.common.model.ConsentDetails
import consentrepository.AccountConsentTypeRepository
import javax.inject.Inject

class AccountConsentTypeRepositoryImpl @Inject constructor(
    private val context: Context,
) : AccountConsentTypeRepository {

    override fun getConsentTypes() = Single.fromCallable {
        val identifier = context.resources.getIdentifier(
            "consent_supported_list",
            "array",
            context.packageName
        )
        // An identifier of 0 means the app defines no such array, which yields an empty list.
        if (identifier == 0) {
            listOf<String>()
        } else {
            context.resources.getStringArray(identifier).toList()
        }.filter { it.isNotEmpty() }.map {
            ConsentDetails.ConsentType.fromValue(it)
        }
    }
}
