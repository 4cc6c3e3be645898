/*
 * Groups a header title, shared feature strings, offer card items, the hasMiroTra flag, form items
 * and separate mobile and TV empty contents.
 */
package premium.offers

import fr.m6.m6replay.feature.fields.domain.model.FormItem

data class DefaultPremiumOffersModel(
    val headerTitle: String,
    val commonFeatures: List<String>,
    val items: List<OfferCardContentItem>,
    val hasMiroTra: Boolean,
    val formItems: List<FormItem>,
    val emptyContentMobile: EmptyContentMobile,
    val emptyContentTv: EmptyContentTv
)
