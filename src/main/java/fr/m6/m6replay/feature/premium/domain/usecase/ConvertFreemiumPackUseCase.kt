/*
 * Builds an Offer from a freemium Pack and its PackConfig. The pack supplies the code, dates,
 * store variants and products, and the products become entitlements through
 * ConvertFreemiumProductsUseCase. The config supplies the texts, images and the locked and
 * unlocked content strings. Variants come from the pack's stores, and the caller's fallback
 * variant is used only when the pack has no store. Each call maps only its own param and keeps no
 * state.
 */
package fr.m6.m6replay.feature.premium.domain.usecase

import fr.m6.m6replay.common.usecase.UseCase
import com.obnomex.feature.premium.domain.offer.model.Feature
import com.obnomex.feature.premium.domain.offer.model.Offer
import fr.m6.m6replay.model.premium.Pack
import fr.m6.m6replay.feature.premium.data.freemium.model.PackConfig

import java.math.BigDecimal

class ConvertFreemiumPackUseCase(
    private val convertFreemiumProductsUseCase: ConvertFreemiumProductsUseCase
) : UseCase<ConvertFreemiumPackUseCase.Param, Offer> {

    override fun execute(param: Param): Offer {
        val pack = param.pack
        val config = param.packConfig

        // Each locked content item becomes one Feature, and the list keeps the config's order.
        val lockedContentItemList = config.lockedContentItems.map {
            Feature(it)
        }
        // Each store entry yields one variant whose id, psp and single Psp product name are all
        // the store code. The variant is recurring only when the pack type is non-null and
        // recurring. In that case duration is "P1M", an ISO 8601 one-month period; otherwise
        // duration is null. A pack with stores ignores variantFallback even when one is given.
        val variants = if(pack.mStores.isNotEmpty()) {
            // One variant per store of the pack
            pack.mStores.map { pspEntry ->
                Offer.Variant(
                    id = pspEntry.value.mStoreCode,
                    psp = pspEntry.value.mStoreCode,
                    pspProducts = listOf(Offer.Variant.Psp(
                        name = pspEntry.value.mStoreCode,
                        sku = pspEntry.value.mStoreProductId,
                        appMinVersion = pspEntry.value.mAppMinVersion,
                        type = pspEntry.value.mType
                    )),
                    isRecurring = pack.mType != null && pack.mType!!.mIsRecurring,
                    duration = if(pack.mType != null && pack.mType!!.mIsRecurring) "P1M" else null,
                    price = BigDecimal(pspEntry.value.mTargetPrice),
                    currency = ""
                )
            }
        } else {
            // No store in the pack: use the fallback variant, if any
            if(param.variantFallback != null) {
                // The fallback variant is used exactly as the caller built it.
                listOf(param.variantFallback)
            } else {
                // With no stores and no fallback, the offer has no variants at all.
                listOf()
            }
        }
        // Entitlements depend only on the pack's products, whichever variant branch was taken.
        val entitlements = convertFreemiumProductsUseCase.execute(pack.products)

        // Extra only copies config fields, but some target names differ from their sources.
        // logoVectorPath comes from imageKey, and scenarioUnlockedInPartnerText comes from
        // unlockedWelcomeMessage. geolocAreas is turned into a List with asList.
        val extra = Offer.Extra(
            logoBundlePath = config.logoBundlePath,
            logoVectorPath = config.imageKey,
            logoPremiumPath = config.logoPremiumPath,
            packLogoPremiumPath = config.packLogoPremiumPath,
            theme = config.theme,
            mosaicImageKeys = config.mosaicImageKeys,
            codeOperatorsAvailabilities = config.codeOperatorsAvailabilities,
            operatorsChannels = config.operatorsChannels,
            geolocAreas = config.geolocAreas.asList(),
            callbackUrl = config.defaultCallbackUrl,
            claim = config.claim,

            // LOCKED CONTENT DATA
            bannerMessage = config.lockedShortDescription,
            pageHeadline = config.incitementTitle,
            pageBodyText = config.incitementDescription,
            scenarioLockedTitle = config.lockedTitle,
            scenarioLockedProgramTitle = config.lockedTitleProgram,
            scenarioLockedLoggedInText = config.lockedAccessLoggedInMessage,
            scenarioLockedLoggedOutText = config.lockedAccessLoggedOutMessage,
            scenarioLockedSsoText = config.lockedAccessSsoLoginMessage,
            scenarioLockedProvidersText = config.lockedProvidersText,
            scenarioLockedProvidersUrl = config.lockedProvidersLink,
            scenarioLockedTermsText = config.lockedTermsText,
            scenarioLockedTermsUrl = config.lockedTermsLink,
            scenarioLockedItemTextEngagement = config.lockedItemTextEngagement,

            // UNLOCKED CONTENT DATA
            scenarioUnlockedInPartnerText = config.unlockedWelcomeMessage,
            scenarioUnlockedLoggedInText = config.unlockedAccessLoggedInMessage,
            scenarioUnlockedLoggedOutText = config.unlockedAccessLoggedOutMessage,
            scenarioUnlockedBannerMessage = config.unlockedShortDescription,
            scenarioUnlockedDescription = config.unlockedSettingsDescription
        )

        // startDate is copied as-is, while endDate becomes null for any value not above zero. For
        // example, an mEndDate of 0 gives no end date, and 1700000000 is kept. The title comes
        // from lockedContentTitle, the tagline from lockedHint and the label from the config name.
        return Offer(
            id = pack.mCode,
            tagline = config.lockedHint,
            title = config.lockedContentTitle,
            label = config.name,
            startDate = pack.mStartDate,
            endDate = if (pack.mEndDate > 0) pack.mEndDate else null,
            variants = variants,
            entitlements = entitlements,
            features = lockedContentItemList,
            extra = extra
        )
    }

    /**
     * variantFallback defaults to null, so a caller that omits it gets an empty variant list for a
     * pack without stores.
     */
    data class Param(
        val pack: Pack,
        val packConfig: PackConfig,
        val variantFallback: Offer.Variant? = null
    )
}
