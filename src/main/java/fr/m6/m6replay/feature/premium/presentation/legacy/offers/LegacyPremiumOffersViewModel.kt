/*
 * Builds the state of the legacy premium offers screen by folding each action from the inherited
 * stateObservable into a LegacyState through reduce. When offers arrive,
 * onSubscribableOffersReceived picks one of two layouts: a showtime layout when the first offer
 * carries offer page content, or otherwise a header plus a list of offer blocks and sections built
 * from the first offer's extra. A later user-state action re-maps the stored offers and swaps only
 * the offer blocks, reporting them in Delta.ItemsContent. The resulting LiveData starts at
 * Initial, skips equal consecutive states and backs the overridden state property.
 */
package fr.m6.m6replay.feature.premium.presentation.legacy.offers

import androidx.lifecycle.LiveData
import app.policy.ContentRatingFilter
import app.policy.DeviceConfig
import com.obnomex.feature.authentication.data.common.repository.CombineProfileFieldsHelper
import fr.m6.m6replay.feature.fields.domain.model.FormItem
import com.obnomex.feature.form.domain.usecase.GetFormByFlowNameUseCase
import config.Config
import com.obnomex.component.bundle.domain.usecase.GetBundleStringsUseCase
import fr.m6.m6replay.feature.geolocation.usecase.CanAccessAreasUseCase
import fr.m6.m6replay.feature.premium.domain.mirotra.usecase.HasMiroTraAvailableOffersUseCase
import fr.m6.m6replay.feature.premium.domain.offer.model.SubscribableOffer
import fr.m6.m6replay.feature.premium.domain.offer.model.SubscriptionMethod
import fr.m6.m6replay.feature.sso.domain.usecase.GetOperatorListUseCase as GetSsoOperatorsUseCase
import fr.m6.m6replay.feature.premium.domain.offer.usecase.GetSubscribableOffersUseCase
import fr.m6.m6replay.feature.premium.domain.subscription.usecase.ComputeUpgradeProrationModeUseCase
import fr.m6.m6replay.feature.premium.domain.subscription.usecase.IsLoadingUserSubscriptionsUseCase
import fr.m6.m6replay.feature.premium.domain.subscription.usecase.IsOfferSubscribedUseCase
import fr.m6.m6replay.feature.premium.domain.subscription.usecase.ObserveUserSubscriptionsUseCase
import fr.m6.m6replay.feature.premium.domain.subscription.usecase.RefreshUserSubscriptionsUseCase
import fr.m6.m6replay.feature.premium.domain.usecase.FormatPeriodUseCase
import offer.AbstractPremiumOffersViewModel
import offer.AbstractPremiumOffersViewModel.Action
import offer.AbstractPremiumOffersViewModel.Arguments
import offer.AbstractPremiumOffersViewModel.HasArguments
import offer.AbstractPremiumOffersViewModel.ItemsState
import offer.AbstractPremiumOffersViewModel.ScreenState
import app.premium.offer.OfferLabelProvider
import fr.m6.m6replay.feature.premium.presentation.offer.PackInformationTrialPeriod
import offer.PremiumOffersSubscribeWarningResourceProvider
import fr.m6.m6replay.feature.premium.presentation.offer.SimplePeriod
import fr.m6.m6replay.feature.sso.data.model.Operator
import livedata.toResourceLiveData
import app.premium.legacy.LegacyPremiumOffersModel
import app.premium.legacy.LegacyPremiumOffersModel.ContentItem
import app.premium.legacy.LegacyPremiumOffersModel.OfferContent
import app.premium.legacy.OfferItemsMapper
import app.premium.legacy.PremiumOffersResourceManager
import app.tracking2.SubscriptionListener
import fr.m6.m6replay.user.UserManager2
import javax.inject.Inject

/**
 * Premium offers view model of the legacy offers screen.
 */
class LegacyPremiumOffersViewModel @Inject constructor(
    computeUpgradeProrationModeUseCase: ComputeUpgradeProrationModeUseCase,
    getSubscribableOffersUseCase: GetSubscribableOffersUseCase,
    getSsoOperatorsUseCase: GetSsoOperatorsUseCase,
    private val userManager: UserManager2,
    observeUserSubscriptionsUseCase: ObserveUserSubscriptionsUseCase,
    isLoadingUserSubscriptionsUseCase: IsLoadingUserSubscriptionsUseCase,
    getFormByFlowNameUseCase: GetFormByFlowNameUseCase,
    combineProfileFields: CombineProfileFieldsHelper,
    taggingPlan: SubscriptionListener,
    getBundleStringsUseCase: GetBundleStringsUseCase,
    subscribeWarningResourceProvider: PremiumOffersSubscribeWarningResourceProvider,
    private val isOfferSubscribedUseCase: IsOfferSubscribedUseCase,
    canAccessAreasUseCase: CanAccessAreasUseCase,
    appManager: DeviceConfig,
    formatPeriodUseCase: FormatPeriodUseCase,
    canAccessRatedContentUseCase: ContentRatingFilter,
    @PackInformationTrialPeriod trialPeriodResourceProvider: OfferLabelProvider,
    @SimplePeriod simplePeriodResourceProvider: OfferLabelProvider,
    hasMiroTraAvailableOffersUseCase: HasMiroTraAvailableOffersUseCase,
    refreshUserSubscriptionsUseCase: RefreshUserSubscriptionsUseCase,
    config: Config,
    private val resourceManager: PremiumOffersResourceManager
) : AbstractPremiumOffersViewModel(
    computeUpgradeProrationModeUseCase,
    getSubscribableOffersUseCase,
    getSsoOperatorsUseCase,
    userManager,
    observeUserSubscriptionsUseCase,
    isLoadingUserSubscriptionsUseCase,
    getFormByFlowNameUseCase,
    combineProfileFields,
    getBundleStringsUseCase,
    taggingPlan,
    subscribeWarningResourceProvider,
    hasMiroTraAvailableOffersUseCase,
    refreshUserSubscriptionsUseCase,
    config,
    isOfferSubscribedUseCase,
    canAccessAreasUseCase,
    canAccessRatedContentUseCase
) {

    /**
     * UI state of the legacy offers screen.
     */
    sealed class LegacyState : ScreenState {

        /**
         * Seed value of the scan; it has no arguments, and a user-state change leaves it as it is.
         */
        object Initial : LegacyState()

        /**
         * Keeps the request arguments so the Error or Success state that follows can carry them
         * on.
         */
        data class Loading(override val arguments: Arguments) : LegacyState(), HasArguments

        /**
         * Produced by Action.Error and also when an offers update holds no offer, in which case
         * the message comes from resourceManager.getEmptyMessage().
         */
        data class Error(override val arguments: Arguments, val message: String) :
            LegacyState(), HasArguments

        /**
         * Keeps the raw offers and form items beside the built model so that a user-state change
         * can re-map the offer items without fetching them again.
         */
        data class Success(
            override val arguments: Arguments,
            override val items: List<SubscribableOffer>,
            override val formItems: List<FormItem>,
            val model: LegacyPremiumOffersModel,
            val delta: Delta
        ) : LegacyState(), HasArguments, ItemsState
    }

    /**
     * Indicates explicit an item content change.
     */
    sealed class Delta {
        /**
         * Set each time a model is built from freshly received offers.
         */
        object Unchanged : Delta()
        /**
         * Carries the re-mapped offer items after a user-state change, in the order mapOffers
         * returned them.
         */
        data class ItemsContent(val items: List<ContentItem>) : Delta()
    }

    /**
     * Maps current state to reduced state.
     */
    private fun reduce(state: LegacyState, action: Action): LegacyState =
        when (action) {
            is Action.Loading -> LegacyState.Loading(action.arguments)
            is Action.Error -> LegacyState.Error(action.arguments, action.message)
            is Action.ProductSubscribableOffersUpdated -> onSubscribableOffersReceived(
                action.arguments,
                action.items,
                action.formItems,
                action.operators
            )
            is Action.UserStateUpdate -> state.onUserStateChanged(action.isConnected)
        }

    // Only Success is rebuilt; in any other state the change is dropped, so a change before offers
    // load has no effect.
    private fun LegacyState.onUserStateChanged(isConnected: Boolean): LegacyState {
        return when (this) {
            is LegacyState.Success -> {
                // Maps the same stored offers with the same tablet flag used to build the model,
                // so there is one item for each LegacyOfferContent block.
                val offerItems = offerItemsMapper.mapOffers(this.items, isTablet)
                // Offer blocks are replaced in order by the refreshed items
                var i = -1
                this.copy(
                    model = this.model.copy(
                        offerList = this.model.offerList.map {
                            if (it is OfferContent.LegacyOfferContent) {
                                // Example: offerList [Legacy a, Legacy b, Operators, Text] gives i
                                // = 0 then 1, so a becomes offerItems[0], b becomes offerItems[1]
                                // and the other blocks stay. A showtime model has no such block,
                                // so its list is kept while the delta still reports the items.
                                OfferContent.LegacyOfferContent(offerItems[++i])
                            } else {
                                it
                            }
                        }
                    ),
                    delta = Delta.ItemsContent(offerItems)
                )
            }
            else -> this
        }
    }

    // Turns an offers update into Error on an empty list, or into Success with a model whose
    // layout depends on whether the first offer has offer page content.
    private fun onSubscribableOffersReceived(
        arguments: Arguments,
        items: List<SubscribableOffer>,
        formItems: List<FormItem>,
        operators: List<Operator>
    ): LegacyState {
        // Returning here makes the first() call below safe.
        if (items.isEmpty()) {
            return LegacyState.Error(arguments, resourceManager.getEmptyMessage())
        }

        // The first offer's extra drives the theme, header and trailing sections; it may be null,
        // hence the safe calls below.
        val defaultSubscribableOfferExtra = items.first().extra
        val subscribableOffer = items.firstOrNull()
        val offerPageContent = subscribableOffer?.offerPageContent
        val model = if (subscribableOffer != null && offerPageContent != null) {
            val showtime = offerPageContent.showtime
            // Null when the first offer is paid through any method other than PSP.
            val pspDetails = subscribableOffer.subscriptionMethod as? SubscriptionMethod.PspDetails
            val isOfferSubscribed = isOfferSubscribedUseCase.isOfferSubscribed(subscribableOffer)
            // Example: a PSP offer the user already holds, seen by a connected user, keeps
            // extraDetails but loses both action and secondaryAction. These checks run only when
            // the model is built; a user-state change does not redo them.
            LegacyPremiumOffersModel(
                theme = null,
                header = null,
                offerList = listOf(
                    OfferContent.Showtime(
                        showtime = showtime.copy(
                            action = if (pspDetails != null && !isOfferSubscribed) showtime.action else null,
                            secondaryAction = if (!userManager.isConnected()) showtime.secondaryAction else null,
                            extraDetails = if (pspDetails != null) showtime.extraDetails else resourceManager.getPlanLabel(subscribableOffer.name)
                        ),
                        offerCode = subscribableOffer.code,
                        variantCode = subscribableOffer.variantId,
                        method = pspDetails?.getPspCode()
                    )
                ) + offerPageContent.sidePictures.map {
                    // One block for each side picture, placed after the showtime block.
                    OfferContent.SidePicture(it)
                }
            )
        } else {
            // Fallback layout with header, offer blocks and extra sections.
            val media = arguments.media
            // A RaldaVia offer anywhere in the list enables the privacy text below.
            val hasRaldaViaOffer = items.any { it.subscriptionMethod is SubscriptionMethod.RaldaVia }
            val itemsContent = offerItemsMapper.mapOffers(items, isTablet)
            // Precedence is the format filled with the program title when a media is given, then
            // the extra's plain description, then the default. Example: "Watch\n%s" with title "X"
            // gives "Watch\nX", which becomes "Watch X" on a tablet.
            val headerDescription = (
                media?.let { defaultSubscribableOfferExtra?.descriptionFormat?.format(it.programTitle) }
                    ?: defaultSubscribableOfferExtra?.description
                    ?: resourceManager.getDefaultDescription()
                ).let { if (isTablet) it.replace("\n", " ").replace("<br/>", " ") else it }

            // The header picture falls back to the program's main image when the extra has none.
            LegacyPremiumOffersModel(
                theme = defaultSubscribableOfferExtra?.theme,
                header = LegacyPremiumOffersModel.FragmentHeader(
                    pictureUrl = defaultSubscribableOfferExtra?.imageUrl
                        ?: media?.programMainImage?.url,
                    logoUrl = defaultSubscribableOfferExtra?.packLogoPath,
                    description = headerDescription
                ),
                offerList = listOfNotNull(
                    *itemsContent.map { OfferContent.LegacyOfferContent(it) }.toTypedArray(),
                    defaultSubscribableOfferExtra?.operatorsChannels?.let {
                        OfferContent.Operators(it)
                    },
                    defaultSubscribableOfferExtra?.let {
                        // A claim needs a title; a description on its own is not shown.
                        if (it.claimTitle != null) {
                            OfferContent.OneLineHtmlText(it.claimTitle, it.claimDescription)
                        } else {
                            null
                        }
                    },
                    defaultSubscribableOfferExtra?.imageList?.takeIf { it.isNotEmpty() }?.let {
                        OfferContent.MosaicImage(it)
                    },
                    when {
                        defaultSubscribableOfferExtra?.termsText != null -> OfferContent.Text(
                            html = defaultSubscribableOfferExtra.termsText,
                            link = defaultSubscribableOfferExtra.termsLink
                        )
                        formItems.isNotEmpty() -> OfferContent.ProfileFields(formItems)
                        hasRaldaViaOffer -> OfferContent.Text(
                            html = resourceManager.getAccountPrivacyLabel(),
                            link = config.getString("accountPrivacyUrl")
                        )
                        else -> null
                    },
                    defaultSubscribableOfferExtra?.let {
                        if (it.legalText != null) {
                            OfferContent.Text(it.legalText, it.legalLink)
                        } else {
                            null
                        }
                    },
                    defaultSubscribableOfferExtra?.run {
                        // The SSO block needs both a committed message and at least one operator.
                        if (committedMessage != null && operators.isNotEmpty()) {
                            OfferContent.Sso(
                                title = committedMessage,
                                operators = operators
                            )
                        } else {
                            null
                        }
                    }
                )
            )
        }

        // A freshly built model is marked Unchanged so that the screen renders it in full.
        return LegacyState.Success(
            arguments = arguments,
            items = items,
            formItems = formItems,
            model = model,
            delta = Delta.Unchanged
        )
    }

    // Each action is reduced against the previous state; distinctUntilChanged uses data-class
    // equality, so an equal Success is not emitted again. The subscription is held in disposables.
    private val screenState: LiveData<LegacyState> = stateObservable
        .scan<LegacyState>(LegacyState.Initial, ::reduce)
        .distinctUntilChanged()
        .toResourceLiveData(disposables, true)

    // Shared by the initial build and by the user-state refresh, so both map offers the same way.
    private val offerItemsMapper = OfferItemsMapper(
        resourceManager,
        trialPeriodResourceProvider,
        simplePeriodResourceProvider,
        userManager,
        isOfferSubscribedUseCase,
        formatPeriodUseCase
    )

    // Read once here and reused for every mapping and description.
    private val isTablet = appManager.isTablet

    // Null until the LiveData has received a first value.
    override val state: ScreenState?
        get() = screenState.value

}
