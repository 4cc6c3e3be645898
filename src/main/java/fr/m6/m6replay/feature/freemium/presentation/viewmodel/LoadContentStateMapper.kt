/*
 * Turns an offers result into the screen's state: an error when no offer came back, otherwise one
 * content item per offer plus a header and a footer taken from the first offer. It reads the view
 * model's arguments, resources, tablet flag, config and content item mapper. As a side effect it
 * reports the page opening to the tagging plan each time a non-empty result is mapped. Each item
 * gets at most one subscription method, chosen from its purchase method and, for in-app billing,
 * from its purchase and trial state.
 */
package fr.m6.m6replay.feature.freemium.presentation.viewmodel

import fr.m6.m6replay.feature.freemium.domain.usecase.GetAvailableOffersUseCase.Result
import fr.m6.m6replay.feature.freemium.domain.usecase.GetAvailableOffersUseCase.Result.PurchaseMethod
import fr.m6.m6replay.feature.freemium.presentation.model.PremiumPackInformationModel
import fr.m6.m6replay.feature.freemium.presentation.model.PremiumPackInformationModel.FooterBlock
import fr.m6.m6replay.feature.freemium.presentation.viewmodel.PremiumPackInformationViewModel.State
import com.obnomex.feature.premium.domain.offer.model.Offer
import com.obnomex.feature.premium.domain.offer.model.Offer.Feature
import fr.m6.m6replay.model.Theme

import io.reactivex.functions.Function

/**
 * Convert a [Result], containing the offers to display, to a [State] to propagate in the UI.
 */
class LoadContentStateMapper(
    private val viewModel: PremiumPackInformationViewModel
) : Function<Result, State> {

    override fun apply(result: Result): State {
        // An empty result becomes an Error with the not-purchasable text, and nothing is reported
        // to the tagging plan in that case.
        val state = if (result.items.isEmpty()) {
            State.Error(viewModel.resourceManager.notPurchasableText)
        } else {
            // Reported with the first item's offer on every non-empty result, so each reload
            // reports the page opening again.
            viewModel.taggingPlan.reportSubscriptionFlowOfferPageOpen(
                    result.items.first().offer,
                    viewModel.arguments.program,
                    viewModel.arguments.origin
            )

            // Header, title, poster and footer come from the first offer's extra only; the other
            // offers' extras feed only their own content items.
            val extra = result.items.first().offer.extra
            val program = viewModel.arguments.program

            // True when at least one item, not only the first, is bought through in-app billing;
            // it also decides whether the terms footer block is added.
            val hasInAppBilling = result.items.any { it.purchaseMethod is PurchaseMethod.InAppBilling }
            // A null extra, null channels or an empty channel list all count as no operators.
            val hasOperators = extra?.operatorsChannels?.channels?.isNotEmpty() ?: false
            val contentItemMapper = viewModel.contentItemMapper
            // Set only with in-app billing and operators; it then goes on coupon buttons.
            val engagementShortDescription =
                    if (hasInAppBilling && hasOperators) contentItemMapper.resourceManager.engagementShortDescription
                    else null
            // Set only with in-app billing and no short text, so at most one of the two engagement
            // texts exists; the long one goes on every content item.
            val engagementLongDescription =
                    if (hasInAppBilling && engagementShortDescription == null) contentItemMapper.resourceManager.engagementLongDescription
                    else null
            // Decided once for all items: a connected user gets no already-have-account text on
            // any button.
            val alreadyHaveAccountText =
                    if (contentItemMapper.gigyaManager.isConnected) null
                    else contentItemMapper.resourceManager.alreadyHaveAccount

            val items = result.items.map { item ->
                val extra = item.offer.extra
                // Holds zero or one method, since each item yields at most one subscription method
                // below.
                val methods = ArrayList<PremiumPackInformationModel.ContentItem.SubscriptionMethod>()
                // Purchase methods other than the three handled here, and in-app billing with a
                // null state, give no method and so an empty method list.
                val method = when (val pm = item.purchaseMethod) {
                    is PurchaseMethod.AlreadyPurchased -> {
                        // An offer the user already has gets the current-offer label with no price
                        // label, no engagement text and no account text.
                        PremiumPackInformationModel.ContentItem.SubscriptionMethod(
                                pm.variantId,
                                pm.pspCode,
                                contentItemMapper.resourceManager.currentOfferText,
                                null,
                                false,
                                null,
                                null
                        )
                    }
                    is PurchaseMethod.Coupon -> {
                        PremiumPackInformationModel.ContentItem.SubscriptionMethod(
                                pm.variantId,
                                pm.pspCode,
                                contentItemMapper.resourceManager.subscribeCouponText,
                                null,
                                true,
                                engagementShortDescription,
                                alreadyHaveAccountText
                        )
                    }
                    is PurchaseMethod.InAppBilling -> {
                        // Purchased in-app billing gets the retrieve label and no price label;
                        // NotPurchased goes through the trial and price choice below.
                        when (val billingState = pm.state) {
                            is PurchaseMethod.InAppBilling.State.Purchased -> {
                                PremiumPackInformationModel.ContentItem.SubscriptionMethod(
                                        pm.variantId,
                                        pm.pspCode,
                                        contentItemMapper.resourceManager.retrieveText,
                                        null,
                                        true,
                                        null,
                                        alreadyHaveAccountText
                                )
                            }
                            is PurchaseMethod.InAppBilling.State.NotPurchased -> {
                                // An empty or missing period, or a missing format use case, leaves
                                // periodDuration null, so the price is shown without a period.
                                val periodDuration = pm.product.subscriptionPeriod
                                        ?.takeIf { it.isNotEmpty() }
                                        ?.let { contentItemMapper.formatSubscriptionPeriodUseCase?.execute(it) }
                                // The free trial is only offered if it has not been consumed yet
                                val trialDuration = if (!billingState.freeTrialConsumed) {
                                    // Only a non-empty trial period formatted by a present use
                                    // case gives a trial; otherwise trialDuration stays null and
                                    // the plain price button is built.
                                    pm.product.freeTrialPeriod
                                            ?.takeIf { it.isNotEmpty() }
                                            ?.let { contentItemMapper.formatTrialPeriodUseCase?.execute(it) }
                                } else null

                                // With a trial, the price after the trial takes the argument
                                // position where coupons put the short engagement text.
                                if (trialDuration != null) {
                                    PremiumPackInformationModel.ContentItem.SubscriptionMethod(
                                            pm.variantId,
                                            pm.pspCode,
                                            contentItemMapper.resourceManager.subscribeFreeTrialText,
                                            trialDuration,
                                            true,
                                            contentItemMapper.resourceManager.priceAfterTrial(pm.product.price, periodDuration),
                                            alreadyHaveAccountText
                                    )
                                } else {
                                    // For example a price "2.99" and a formatted period "month"
                                    // give "2.99/month"; with no period the label is just "2.99".
                                    val labelWithPriceAndPeriod =
                                            if (periodDuration != null) pm.product.price + "/" + periodDuration
                                            else pm.product.price
                                    val buttonLabel = when (val currentState = pm.state) {
                                        is PurchaseMethod.InAppBilling.State.Purchased ->
                                            if (currentState.isCanceled) contentItemMapper.resourceManager.restoreWithPriceText
                                            else contentItemMapper.resourceManager.retrieveText
                                        is PurchaseMethod.InAppBilling.State.NotPurchased, null ->
                                            contentItemMapper.resourceManager.subscribeWithPriceText
                                    }

                                    // Without a trial no engagement text is attached, even when
                                    // the short engagement text exists.
                                    PremiumPackInformationModel.ContentItem.SubscriptionMethod(
                                            pm.variantId,
                                            pm.pspCode,
                                            buttonLabel,
                                            labelWithPriceAndPeriod,
                                            true,
                                            null,
                                            alreadyHaveAccountText
                                    )
                                }
                            }
                            null -> null
                        }
                    }
                    else -> null
                }

                // Adds the method only when one was built, leaving the list empty otherwise.
                method?.let { methods.add(it) }

                // Fields come from the item's own offer and extra, while the long engagement text
                // is the same for every item.
                PremiumPackInformationModel.ContentItem(
                        item.offer.code,
                        item.offer.label,
                        item.offer.title.run {
                            // On tablets a newline or a <br/> tag becomes a space, so a two-line
                            // title shows on one line.
                            if (viewModel.isTablet) replace("\n", " ").replace("<br/>", " ")
                            else this
                        },
                        extra?.logoPath,
                        item.offer.features.map(Feature::title),
                        engagementLongDescription,
                        extra?.sponsorLogoPathList.orEmpty(),
                        extra?.offerPremiumLogoPath,
                        null,
                        methods,
                        extra?.theme?.toTheme()
                )
            }

            // Falls back in order: the program format filled with the program title, then the
            // offer's locked title, then the default header title. For example "Watch %s" with
            // program title "News" gives "Watch News"; without a program the format is skipped.
            val title = extra?.lockedTitleProgram
                    ?.takeIf { program != null }
                    ?.let { format -> program?.let { format.format(it.title) } }
                    ?: extra?.lockedTitle
                    ?: viewModel.resourceManager.headerTitle

            // The title is flattened on tablets like item titles, and the offer's poster key wins
            // over the program's main image key. Footer blocks keep this order, and listOfNotNull
            // drops any absent one: operators, claim, mosaic images (only when non-empty), terms,
            // providers text, then SSO (only when the result has SSO operators).
            val model = PremiumPackInformationModel(
                    extra?.theme?.toTheme(),
                    extra?.logoPath,
                    if (viewModel.isTablet) title.replace("\n", " ").replace("<br/>", " ") else title,
                    extra?.posterKey ?: program?.mainImage?.externalKey,
                    items,
                    listOfNotNull(
                            // Operators channels
                            extra?.operatorsChannels?.let(FooterBlock::Operators),

                            // Claim
                            extra?.claimTitle?.let { FooterBlock.Claim(it, extra.claimDescription) },

                            // Mosaic images
                            extra?.mosaicImageKeys
                                    ?.takeIf(List<String>::isNotEmpty)
                                    ?.let(FooterBlock::MosaicImage),

                            // Terms
                            if (hasInAppBilling) {
                                // The terms link is the config value for "accountPrivacyUrl" and
                                // may be null.
                                FooterBlock.Text(
                                        viewModel.resourceManager.terms,
                                        viewModel.config.getStringOrNull("accountPrivacyUrl")
                                )
                            } else null,

                            // Providers terms
                            extra?.lockedProvidersText?.let { FooterBlock.Text(it, extra.lockedProvidersLink) },

                            // Sso mobile operators
                            extra?.lockedAccessSsoLoginMessage
                                    ?.takeIf { result.ssoOperators.isNotEmpty() }
                                    ?.let { FooterBlock.Sso(it, result.ssoOperators) }
                    )
            )

            // The view model's loadContent pipeline posts this state to its state LiveData.
            State.Success(model)
        }
        return state
    }
}

/** The offer's colours as the screen's [Theme], a default colour where the offer has none. */
internal fun Offer.Extra.Theme.toTheme() = Theme(c1Color ?: Theme.DEFAULT_C1, c2Color ?: Theme.DEFAULT_C2, h1Color ?: Theme.DEFAULT_H1,
        h2Color ?: Theme.DEFAULT_H2, h3Color ?: Theme.DEFAULT_H3, t1Color ?: Theme.DEFAULT_T1)
