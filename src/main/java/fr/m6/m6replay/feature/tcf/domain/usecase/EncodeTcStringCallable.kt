/*
 * Builds an IAB TCF version 2 consent string with the TCStringEncoder builder, run as a Callable.
 * Header values come from the use case's lazily loaded config and from Param, and each consent
 * category in the state becomes a bit set of ids before encoding. Base64 output relies on the
 * encoder the use case registered when it was constructed.
 */
package fr.m6.m6replay.feature.tcf.domain.usecase

import com.iabtcf.encoder.TCStringEncoder
import com.iabtcf.utils.BitSetIntIterable
import fr.m6.m6replay.plugin.consent.bedrock.tcf.common.domain.usecase.EncodeTcStringUseCase

import java.time.Instant
import java.util.concurrent.Callable

class EncodeTcStringCallable(
    private val useCase: EncodeTcStringUseCase,
    private val param: EncodeTcStringUseCase.Param,
    private val instant: Instant
) : Callable<String> {

    override fun call(): String {
        val builder = TCStringEncoder.newBuilder()

        builder.version(2)
        // Both timestamps use the same injected instant, so each string reads as created at its
        // last update.
        builder.created(instant)
        builder.lastUpdated(instant)

        builder.cmpId(useCase.tcfConfig.cmpId)
        builder.cmpVersion(useCase.tcfConfig.cmpVersion)

        builder.consentLanguage(useCase.appLanguageCode)
        builder.vendorListVersion(param.vendorListVersion)
        builder.tcfPolicyVersion(param.tcfPolicyVersion)

        builder.isServiceSpecific(useCase.tcfConfig.isServiceSpecific)
        builder.useNonStandardStacks(useCase.tcfConfig.useNonStandardStacks)

        builder.consentScreen(useCase.tcfConfig.consentScreen)

        builder.purposeOneTreatment(useCase.tcfConfig.purposeOneTreatment)
        builder.publisherCC(useCase.tcfConfig.publisherCountryCode)

        val tfcfState = param.tcfState
        builder.addSpecialFeatureOptIns(BitSetIntIterable.from(tfcfState.specialFeatures.map { it.id }))

        // This is plain list concatenation, so an id in both lists appears twice, but the bit set
        // records it once.
        val mandatoryAndLegitimatePurposes =
            tfcfState.mandatoryPurposes + tfcfState.legitimatePurposes
        builder.addPurposesConsent(BitSetIntIterable.from(mandatoryAndLegitimatePurposes.filter { it.hasConsent }
            .map { it.id }))
        // Consent and legitimate-interest bits are read from the same combined list, so a purpose
        // may be set in either, both or neither.
        builder.addPurposesLITransparency(BitSetIntIterable.from(mandatoryAndLegitimatePurposes.filter { it.hasLegitimateInterest }
            .map { it.id }))
        builder.addVendorConsent(BitSetIntIterable.from(tfcfState.iabVendors.filter { it.hasConsent }.map { it.id }))
        builder.addVendorLegitimateInterest(BitSetIntIterable.from(
            tfcfState.iabVendors.filter { it.hasLegitimateInterest }.map { it.id }))

        // This collects the union of publisher purpose ids across granted device consents; e.g.
        // adTargeting {1, 2} and analytics {2, 5} give {1, 2, 5}.
        var accordPurposes: Set<Int> = setOf()

        tfcfState.deviceConsents
            .filter { it.consent }
            .forEach { consent ->
                // Consent types are matched by their position in the consent type enum
                val purposeIds = when (consent.type.ordinal) {
                    0 -> useCase.tcfConfig.publisherPurposes.adTargeting
                    1 -> useCase.tcfConfig.publisherPurposes.analytics
                    2 -> useCase.tcfConfig.publisherPurposes.personalization
                    // Ordinal 3, or any ordinal past 4, falls to else and throws, so call ends
                    // without returning a string.
                    4 -> useCase.tcfConfig.publisherPurposes.multiDeviceMatching
                    else -> throw IllegalArgumentException("${consent.type} cannot be handled as publisher purposes")
                }
                accordPurposes = accordPurposes.plus(purposeIds)
            }
        builder.addPubPurposesConsent(BitSetIntIterable.from(accordPurposes))

        // Return the formed TC string
        return builder.encode()
    }
}
