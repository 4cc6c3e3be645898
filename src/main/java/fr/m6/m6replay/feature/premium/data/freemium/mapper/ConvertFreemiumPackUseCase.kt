/*
 * Maps one freemium Pack and its PackConfig into a domain Offer. The pack supplies the code,
 * title, validity dates, store prices and products, while the config supplies the description,
 * offer id, feature labels and all the display fields in Offer.Extra. Products pass through
 * ConvertFreemiumProductsUseCase. ConvertFreemiumPacksUseCase calls this once for each pack that
 * has a matching config.
 */
package fr.m6.m6replay.feature.premium.data.freemium.mapper

import fr.m6.m6replay.feature.premium.data.freemium.model.Pack
import fr.m6.m6replay.feature.premium.data.freemium.model.PackConfig
import com.obnomex.feature.premium.domain.offer.model.Offer
import java.math.BigDecimal
import javax.inject.Inject
import util.function.Transformer

class ConvertFreemiumPackUseCase @Inject constructor(
    private val productsUseCase: ConvertFreemiumProductsUseCase
) : Transformer<ConvertFreemiumPackUseCase.PackInput, Offer> {

    /**
     * The variant is only a fallback: convert reads it only when the pack has no store entries.
     */
    class PackInput(
        val pack: Pack,
        val packConfig: PackConfig,
        val variant: Offer.Variant? = null
    )

    override fun convert(input: PackInput): Offer {
        val pack = input.pack
        val packConfig = input.packConfig
        /**
         * Each benefit string becomes one feature label, in the same order.
         */
        val features = packConfig.benefits.map { Offer.Feature(label = it) }
        /**
         * With no stores, the variant from the input becomes the only variant, or the list is
         * empty if it is null; with stores present, the input variant is ignored.
         */
        val variants = if (pack.stores.values.isEmpty()) {
            input.variant?.let { listOf(it) } ?: emptyList()
        } else {
            // One variant per store entry, in the map's value order. The store code fills the
            // variant code, the reference and the code of its single PSP. A pack with a null type
            // counts as non-recurring, and only recurring packs get the period "P1M". The price is
            // built with the BigDecimal constructor from store.price.
            pack.stores.values.map { store ->
                Offer.Variant(
                    code = store.storeCode,
                    reference = store.storeCode,
                    psps = listOf(
                        Offer.Variant.Psp(
                            code = store.storeCode,
                            description = store.label,
                            period = store.duration,
                            chargeType = store.name
                        )
                    ),
                    isRecurring = pack.type?.isRecurring() ?: false,
                    period = if (pack.type?.isRecurring() == true) "P1M" else null,
                    price = BigDecimal(store.price),
                    priceCurrencyCode = ""
                )
            }
        }
        /**
         * validUntil becomes null when it is zero or negative, so a pack with validUntil 0 has no
         * end date. validFrom is passed unchanged. categoryIds is turned into a list with asList.
         */
        return Offer(
            label = pack.title,
            description = packConfig.name,
            code = pack.code,
            offerId = packConfig.packId,
            features = features,
            validFrom = pack.validFrom,
            validUntil = pack.validUntil.takeIf { it > 0 },
            variant = variants,
            products = productsUseCase.apply(pack.products),
            // Extra
            extra = Offer.Extra(
                title = packConfig.title,
                logoUrl = packConfig.logoUrl,
                description = packConfig.description,
                imageUrl = packConfig.imageUrl,
                theme = packConfig.theme,
                tags = packConfig.tags,
                channelIds = packConfig.channelIds,
                operatorsChannels = packConfig.operatorsChannels,
                categoryIds = packConfig.categoryIds.asList(),
                subtitle = packConfig.subtitle,
                termsUrl = packConfig.termsUrl,
                footer = packConfig.footer,
                buttonLabel = packConfig.buttonLabel,
                priceLabel = packConfig.priceLabel,
                billingPeriod = packConfig.billingPeriod,
                trialLabel = packConfig.trialLabel,
                headline = packConfig.headline,
                legalText = packConfig.legalText,
                cancelLabel = packConfig.cancelLabel,
                renewLabel = packConfig.renewLabel,
                upgradeLabel = packConfig.upgradeLabel,
                helpUrl = packConfig.helpUrl,
                faqUrl = packConfig.faqUrl,
                contactUrl = packConfig.contactUrl,
                imageBadge = packConfig.imageBadge,
                promoLabel = packConfig.promoLabel,
                promoCode = packConfig.promoCode,
                startDate = packConfig.startDate,
                endDate = packConfig.endDate,
                sortKey = packConfig.sortKey
            )
        )
    }
}
