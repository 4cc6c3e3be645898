/*
 * Builds the first TCF consent state from the global vendor list, the app's TCF config and a
 * decoded TC string. Config id lists choose which vendor list entries appear, and ids the vendor
 * list lacks are dropped. When the TC string holds data, it sets each purpose, stack, special
 * feature and vendor's consent flags; otherwise defaults apply. Config publisher restrictions
 * become IAB PublisherRestriction objects.
 */
package fr.m6.m6replay.plugin.consent.bedrock.tcf.common.domain

import androidx.collection.valueIterator
import com.obnomex.feature.consent.common.model.ConsentDetails
import app.consent.model.SpecialFeature
import app.consent.model.Stack
import app.consent.model.ConsentState as TcfState
import app.consent.model.Vendor
import fr.m6.m6replay.plugin.consent.bedrock.tcf.common.domain.model.PurposeType
import fr.m6.m6replay.plugin.consent.bedrock.tcf.common.domain.usecase.GetTcfConfigUseCase
import fr.m6.m6replay.plugin.consent.bedrock.tcf.common.model.data.GlobalVendorList
import javax.inject.Inject
import mapper.toConsentPurpose
import com.iabtcf.utils.BitSetIntIterable
import com.iabtcf.v2.PublisherRestriction
import com.iabtcf.v2.RestrictionType
import app.consent.decoder.DecodedTcString
import java.util.BitSet

class InitialTcfStateFactory @Inject constructor(
    private val getTcfConfigUseCase: GetTcfConfigUseCase,
) {
    /**
     * Evaluated on the first createInitialState call and then reused, so later changes to what the
     * use case returns are not seen by this instance.
     */
    private val tcfConfig by lazy { getTcfConfigUseCase.execute() }

    /**
     * Every special purpose in the vendor list is included, unfiltered by config, and always
     * marked consent required and consented. A stack's hasConsent uses all(), so a stack with no
     * purposes counts as consented even without a TC string. Special features come only from
     * configured stacks, so one shared by two stacks appears twice.
     */
    fun createInitialState(
        tcfConsent: DecodedTcString,
        globalVendorList: GlobalVendorList,
        deviceConsent: List<ConsentDetails>,
    ) = with(globalVendorList) {
        // Any other DecodedTcString variant gives null, and each flag below then takes its
        // default: a legitimate purpose, for example, gets consentRequired true and userConsent
        // false.
        val tcfData = tcfConsent as? DecodedTcString.DecodedTcStringData
        // Vendor purpose, feature and special feature ids are turned into names from the same
        // vendor list, and ids it lacks are skipped without error.
        TcfState.Content(
            deviceConsents = deviceConsent,
            mandatoryPurposes = tcfConfig.mandatoryPurposeIds.mapNotNull { purposes[it.toInt()] }
                .map { purpose ->
                    purpose.toConsentPurpose(
                        type = PurposeType.MANDATORY,
                        consentRequired = false,
                        userConsent = tcfData?.purposeConsents?.contains(purpose.id) ?: false
                    )
                },
            legitimatePurposes = tcfConfig.run {
                // Config purposes plus those of every configured stack, minus the mandatory ones.
                // Duplicates are kept: purposeIds 2, stack purposes 2 and 3 and mandatory 3 give
                // 2, 2.
                val allPurposes = purposeIds + stackIds.flatMap { stackId ->
                    stacks[stackId.toInt()]?.purposes.orEmpty()
                }
                (allPurposes - mandatoryPurposeIds)
            }.mapNotNull { purposes[it.toInt()] }
                .map { purpose ->
                    purpose.toConsentPurpose(
                        type = PurposeType.LEGITIMATE,
                        consentRequired = tcfData?.purposeLegitimateInterests?.contains(purpose.id) ?: true,
                        userConsent = tcfData?.purposeConsents?.contains(purpose.id) ?: false
                    )
                },
            specialPurposes = specialPurposes.valueIterator().asSequence().toList().map { purpose ->
                purpose.toConsentPurpose(
                    type = PurposeType.SPECIAL,
                    consentRequired = true,
                    userConsent = true
                )
            },
            stacks = tcfConfig.stackIds.mapNotNull { stacks[it.toInt()] }.map { stack ->
                Stack(
                    stack.id,
                    stack.name,
                    stack.description,
                    stack.specialFeatures,
                    stack.purposes,
                    hasConsent = stack.purposes.all { tcfData?.purposeConsents?.contains(it) ?: false }
                )
            },
            features = tcfConfig.featureIds.mapNotNull { features[it.toInt()] },
            specialFeatures = tcfConfig.stackIds.flatMap { stackId ->
                stacks[stackId.toInt()]?.specialFeatures.orEmpty()
            }.mapNotNull { specialFeatureId ->
                specialFeatures[specialFeatureId.toInt()]?.let { specialFeature ->
                    SpecialFeature(
                        specialFeature.id,
                        specialFeature.name,
                        specialFeature.description,
                        specialFeature.descriptionLegal,
                        tcfData?.specialFeatureOptIns?.contains(specialFeatureId) ?: false
                    )
                }
            },
            iabVendors = tcfConfig.vendorIds.mapNotNull { vendors[it.toInt()] }.map { vendor ->
                Vendor(
                    vendor.id,
                    vendor.name,
                    purposeNames = vendor.purposes.mapNotNull { purposes[it.toInt()]?.name },
                    legitimateInterestPurposeNames = vendor.legitimateInterestPurposes.mapNotNull { purposes[it.toInt()]?.name },
                    specialPurposeNames = vendor.specialPurposes.mapNotNull { specialPurposes[it.toInt()]?.name },
                    featureNames = vendor.features.mapNotNull { features[it.toInt()]?.name },
                    specialFeatureNames = vendor.specialFeatures.mapNotNull { specialFeatures[it.toInt()]?.name },
                    policyUrl = vendor.policyUrl,
                    hasLegitimateInterest = tcfData?.vendorLegitimateInterests?.contains(vendor.id) ?: false,
                    hasConsent = tcfData?.vendorConsents?.contains(vendor.id) ?: false,
                    usesNonCookieAccess = vendor.usesNonCookieAccess,
                    cookieMaxAgeSeconds = vendor.cookieMaxAgeSeconds,
                    deviceStorageDisclosureUrl = vendor.deviceStorageDisclosureUrl

                )
            },
            // Keys are vendor ids, values the purpose ids that require consent for that vendor
            publisherRestrictions = tcfConfig.publisherRestrictions.flatMap { (vendorId, purposeIds) ->
                purposeIds.map { purposeId ->
                    val vendorIds = BitSet()
                    // Each vendor and purpose pair becomes its own restriction holding a one-bit
                    // set: vendor 755 with purposes 1 and 3 yields two REQUIRE_CONSENT
                    // restrictions, each listing only vendor 755.
                    val vendor = vendorId.toInt()
                    // A vendor id of zero or below aborts the whole state build with
                    // IllegalArgumentException rather than producing a restriction.
                    if (vendor < 1) {
                        throw IllegalArgumentException("vendor id must be > 0: $vendor")
                    }
                    vendorIds.set(vendor)
                    PublisherRestriction(
                        purposeId,
                        RestrictionType.REQUIRE_CONSENT,
                        BitSetIntIterable.from(vendorIds)
                    )
                }
            }
        )
    }
}
