package premium.offers

import com.obnomex.feature.form.domain.model.FormItem

/**
 * What the premium offers screen shows once its content has loaded: the header, the features
 * common to every offer, one card per offer, the form's fields and the empty-state texts.
 */
data class PremiumOffersModel(
    val headerTitle: String,
    val commonFeatures: List<String>,
    val items: List<OfferCardContentItem>,
    val hasMiroTra: Boolean,
    val formItems: List<FormItem>,
    val emptyContentMobile: EmptyContentMobile,
    val emptyContentTv: EmptyContentTv
)
