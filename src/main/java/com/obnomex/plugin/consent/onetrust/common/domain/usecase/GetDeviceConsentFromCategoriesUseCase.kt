/*
 * Builds a DeviceConsent from OneTrust category statuses and the current TCF state, then passes it
 * through the device consent filter. A config entry maps OneTrust category ids to consent type
 * strings. Each mapped category is queried from the SDK and turned into ConsentDetails, and it is
 * kept only when the user has answered it.
 */
package com.obnomex.plugin.consent.onetrust.common.domain.usecase

import com.obnomex.feature.consent.device.domain.usecase.FilterDeviceConsentUseCase

import com.squareup.moshi.Moshi

import fr.m6.m6replay.feature.gdpr.model.ConsentDetails
import fr.m6.m6replay.feature.gdpr.model.DeviceConsent
import fr.m6.m6replay.feature.gdpr.model.VendorConsentDetails as TcfConsent

import com.squareup.moshi.Types

import form.navigation.FormStateSource as TcStringSupplier

import config.Config

import onetrust.OneTrustSdk

import javax.inject.Inject

class GetDeviceConsentFromCategoriesUseCase @Inject constructor(
    private val filterDeviceConsent: FilterDeviceConsentUseCase,
    private val config: Config,
    private val oneTrustSdk: OneTrustSdk,
    private val tcStringSupplier: TcStringSupplier,
) {

    private val json = Moshi.Builder().build()

    suspend operator fun invoke(): DeviceConsent {

        // A missing key, or JSON that parses to null, gives an empty map, which leaves an empty
        // details list.
        val values = config.getStringOrNull("oneTrustCategoryIdsMapping")?.let {
            val type = Types.newParameterizedType(Map::class.java, String::class.java, String::class.java)
            json.adapter<Map<String, String>>(type).fromJson(it)
        } ?: emptyMap()

        // Example: status 1 gives consent true with EXPLICIT, 0 gives false with EXPLICIT, and -1
        // gives NOT_SET and is then dropped. An entry whose type string matches no
        // ConsentDetails.Type is skipped, but the SDK is still queried for it.
        val consentDetailsList = values.mapNotNull { (categoryId, type) ->

            val consentStatus = oneTrustSdk.getConsentStatus(categoryId)
            ConsentDetails(
                type = ConsentDetails.Type.values().firstOrNull { it.value == type } ?: return@mapNotNull null,
                consent = consentStatus == 1, // 1 means "enabled", 0 means "disabled", -1 means "notSet"
                form = if (consentStatus == -1) ConsentDetails.Form.NOT_SET else ConsentDetails.Form.EXPLICIT,
            )
        }.filter { it.form != ConsentDetails.Form.NOT_SET } // Filtering "notSet" items

        // The form state source's current state becomes the TCF vendor consent.
        val tcConsent = tcStringSupplier.currentState()

        val categories = DeviceConsent(consentDetailsList, TcfConsent(tcConsent))
        return filterDeviceConsent.filterConsent(categories)
    }

}
