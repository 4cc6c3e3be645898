/*
 * Fans each analytics call out to the plans registered through addTaggingPlan. Registration
 * appends to the plans list and, for a TaggingPlan, also to TaggingPlanImpl. Only that method
 * keeps the two lists in step, and nothing here removes a plan. A call declared only by feature
 * plans filters plans by type, while a call TaggingPlan also declares goes to TaggingPlanImpl
 * first and then to the feature plans that are not TaggingPlans. A TaggingPlan call not overridden
 * here reaches TaggingPlanImpl alone by delegation, and nothing is queued, so a plan added late
 * misses every earlier event.
 */
package fr.m6.m6replay.analytics

import com.obnomex.component.account.domain.analytics.AuthenticationMethod
import fr.m6.m6replay.analytics.model.PlayerTrackInfo
import com.obnomex.feature.premium.domain.offer.model.Offer
import fr.m6.m6replay.analytics.feature.AccountTaggingPlan
import fr.m6.m6replay.analytics.feature.AppRatingTaggingPlan
import fr.m6.m6replay.analytics.feature.DeepLinkTaggingPlan
import fr.m6.m6replay.analytics.feature.LayoutTaggingPlan
import fr.m6.m6replay.analytics.feature.PayWallTaggingPlan
import fr.m6.m6replay.analytics.feature.PlayerAdTaggingPlan
import fr.m6.m6replay.analytics.feature.PlayerLiveTaggingPlan
import fr.m6.m6replay.analytics.feature.PlayerReplayTaggingPlan
import fr.m6.m6replay.analytics.feature.ProfileTaggingPlan
import fr.m6.m6replay.analytics.feature.SearchTaggingPlan
import fr.m6.m6replay.analytics.feature.SettingsTaggingPlan
import fr.m6.m6replay.analytics.feature.StartupTaggingPlan
import fr.m6.m6replay.analytics.feature.SubscriptionFlowTaggingPlan
import fr.m6.m6replay.analytics.feature.TcfTaggingPlan
import flashmessage.FlashMessageTaggingPlan
import com.obnomex.component.layout.domain.core.model.FlashMessage
import com.obnomex.component.layout.model.Action
import com.obnomex.component.layout.model.Block
import com.obnomex.component.layout.model.Bookmark
import com.obnomex.component.layout.model.ConcurrentBlock
import com.obnomex.component.layout.model.Item
import com.obnomex.component.layout.model.Layout
import com.obnomex.component.layout.model.navigation.NavigationEntry
import fr.m6.m6replay.feature.search.model.RecentSearch
import fr.m6.m6replay.feature.profiles.data.model.Profile
import fr.m6.m6replay.helper.deeplink.DeepLinkMatcher
import fr.m6.m6replay.media.ad.AdType
import fr.m6.m6replay.media.player.MediaPlayerError
import fr.m6.m6replay.model.Service
import fr.m6.m6replay.model.account.Interest
import fr.m6.m6replay.model.live.TvProgram
import fr.m6.m6replay.model.replay.EStatInfo
import fr.m6.m6replay.model.replay.Media
import fr.m6.m6replay.model.replay.MediaUnit
import fr.m6.m6replay.model.replay.Program
import fr.m6.m6replay.user.User
import fr.m6.m6replay.util.Origin

/**
 * The one object the app reports its analytics events to. TaggingPlanModule binds TaggingPlan and
 * the feature plans to it. Each event goes to every registered plan that handles it, in the order
 * the plans were added: TaggingPlan events go through TaggingPlanImpl, which holds the registered
 * TaggingPlans; a feature plan event goes to each registered plan implementing that feature plan
 * (once per plan, also when the event is declared by several of these interfaces).
 */
object TaggingPlanSet : TaggingPlan by TaggingPlanImpl.getInstance(),
    AccountTaggingPlan,
    AppRatingTaggingPlan,
    LayoutTaggingPlan,
    PayWallTaggingPlan,
    SearchTaggingPlan,
    StartupTaggingPlan,
    SubscriptionFlowTaggingPlan,
    SettingsTaggingPlan,
    ProfileTaggingPlan,
    TcfTaggingPlan,
    DeepLinkTaggingPlan,
    PlayerLiveTaggingPlan,
    PlayerReplayTaggingPlan,
    PlayerAdTaggingPlan,
    FlashMessageTaggingPlan {

    /** Every registered plan, whatever it implements; a plan implementing none is never called. */
    private val plans = mutableListOf<Any>()

    /**
     * Registers a plan. A TaggingPlan is also added to TaggingPlanImpl, which dispatches the
     * TaggingPlan events. Adding a plan twice makes it receive every event twice.
     */
    fun addTaggingPlan(plan: Any) {
        // Appended before the TaggingPlan check, so a TaggingPlan that also implements a feature
        // plan sits in both lists. forEachOtherPlan is what keeps such a plan from getting the
        // shared events twice.
        plans.add(plan)
        // A runtime type check. The smart cast lets plan be handed to TaggingPlanImpl where a
        // TaggingPlan is expected.
        if (plan is TaggingPlan) {
            // Delegated TaggingPlan calls use the instance captured once when TaggingPlanSet was
            // initialized, while this line and the explicit forwarding calls fetch it anew. All of
            // them must resolve to the same object for a registered plan to receive the delegated
            // events.
            TaggingPlanImpl.getInstance().addTaggingPlan(plan)
        }
    }

    /**
     * Reified plus inline lets filterIsInstance test T at run time, and each call site gets its
     * own copy of the body. filterIsInstance builds a new list before forEach starts, so a plan
     * added from inside action is not called for the current event. An empty plans list makes the
     * call a no-op.
     */
    private inline fun <reified T> forEachPlan(action: (T) -> Unit) {
        // Example: with plans [A implementing TaggingPlan and AccountTaggingPlan, B implementing
        // AccountTaggingPlan, C implementing SearchTaggingPlan], forEachPlan<AccountTaggingPlan>
        // calls A, then B, and skips C.
        plans.filterIsInstance<T>().forEach(action)
    }

    /**
     * For the events TaggingPlan declares too: TaggingPlanImpl has already given the event to the
     * registered TaggingPlans, so only the other plans implementing T get it here.
     */
    private inline fun <reified T> forEachOtherPlan(action: (T) -> Unit) {
        // With the same list, forEachOtherPlan<AccountTaggingPlan> first drops A, so only B is
        // called here, and A receives the event from TaggingPlanImpl instead. Both filters finish
        // before any action runs and keep the list order among the plans left.
        plans.filter { it !is TaggingPlan }.filterIsInstance<T>().forEach(action)
    }

    /**
     * Every event TaggingPlan also declares follows this pattern. TaggingPlanImpl is called before
     * any other plan, so all registered TaggingPlans see the event ahead of the other
     * AccountTaggingPlans, whatever order the plans were added in.
     */
    override fun reportLoginPageOpen() {
        TaggingPlanImpl.getInstance().reportLoginPageOpen()
        forEachOtherPlan<AccountTaggingPlan> { it.reportLoginPageOpen() }
    }
    /**
     * TaggingPlan declares this call with a SocialProvider instead, so this overload is not
     * shared. forEachPlan reaches every AccountTaggingPlan, TaggingPlans included, and the
     * SocialProvider overload stays with delegation.
     */
    override fun reportLoginSuccessEvent(user: User, authenticationMethod: AuthenticationMethod) = forEachPlan<AccountTaggingPlan> { it.reportLoginSuccessEvent(user, authenticationMethod) }
    override fun reportLoginRequestEvent() {
        TaggingPlanImpl.getInstance().reportLoginRequestEvent()
        forEachOtherPlan<AccountTaggingPlan> { it.reportLoginRequestEvent() }
    }
    /**
     * errorCode is passed unchanged to both steps, and no range is checked here.
     */
    override fun reportLoginError(errorCode: Int) {
        TaggingPlanImpl.getInstance().reportLoginError(errorCode)
        forEachOtherPlan<AccountTaggingPlan> { it.reportLoginError(errorCode) }
    }
    override fun reportLoginGoToRegisterClick() {
        TaggingPlanImpl.getInstance().reportLoginGoToRegisterClick()
        forEachOtherPlan<AccountTaggingPlan> { it.reportLoginGoToRegisterClick() }
    }
    /**
     * TaggingPlan declares no such call, so there is no TaggingPlanImpl step, and forEachPlan
     * sends it once to each AccountTaggingPlan.
     */
    override fun reportLoginGoToPasswordResetClick() = forEachPlan<AccountTaggingPlan> { it.reportLoginGoToPasswordResetClick() }
    override fun reportLogoutClick() {
        TaggingPlanImpl.getInstance().reportLogoutClick()
        forEachOtherPlan<AccountTaggingPlan> { it.reportLogoutClick() }
    }
    override fun reportAutoLoginSuccessEvent(user: User) {
        TaggingPlanImpl.getInstance().reportAutoLoginSuccessEvent(user)
        forEachOtherPlan<AccountTaggingPlan> { it.reportAutoLoginSuccessEvent(user) }
    }
    override fun reportAutoLoginError() {
        TaggingPlanImpl.getInstance().reportAutoLoginError()
        forEachOtherPlan<AccountTaggingPlan> { it.reportAutoLoginError() }
    }
    override fun reportAccountUpdateEvent(user: User) {
        TaggingPlanImpl.getInstance().reportAccountUpdateEvent(user)
        forEachOtherPlan<AccountTaggingPlan> { it.reportAccountUpdateEvent(user) }
    }
    override fun reportAccountConnectionEvent(user: User) {
        TaggingPlanImpl.getInstance().reportAccountConnectionEvent(user)
        forEachOtherPlan<AccountTaggingPlan> { it.reportAccountConnectionEvent(user) }
    }
    override fun reportAccountLinkingSuccessEvent() {
        TaggingPlanImpl.getInstance().reportAccountLinkingSuccessEvent()
        forEachOtherPlan<AccountTaggingPlan> { it.reportAccountLinkingSuccessEvent() }
    }
    override fun reportAccountDisconnectionEvent(user: User) {
        TaggingPlanImpl.getInstance().reportAccountDisconnectionEvent(user)
        forEachOtherPlan<AccountTaggingPlan> { it.reportAccountDisconnectionEvent(user) }
    }
    /**
     * These three differ by name from TaggingPlan's reportSettingsPasswordReset calls, which are
     * not forwarded here and reach TaggingPlanImpl only.
     */
    override fun reportPasswordResetPageOpen() = forEachPlan<AccountTaggingPlan> { it.reportPasswordResetPageOpen() }
    override fun reportPasswordResetSubmitClick() = forEachPlan<AccountTaggingPlan> { it.reportPasswordResetSubmitClick() }
    override fun reportPasswordResetSuccessEvent() = forEachPlan<AccountTaggingPlan> { it.reportPasswordResetSuccessEvent() }
    override fun reportRegisterPageOpen() {
        TaggingPlanImpl.getInstance().reportRegisterPageOpen()
        forEachOtherPlan<AccountTaggingPlan> { it.reportRegisterPageOpen() }
    }
    override fun reportRegisterRequestEvent() {
        TaggingPlanImpl.getInstance().reportRegisterRequestEvent()
        forEachOtherPlan<AccountTaggingPlan> { it.reportRegisterRequestEvent() }
    }
    /**
     * Same split as reportLoginSuccessEvent: the SocialProvider overload from TaggingPlan is left
     * to delegation, and this one reaches every AccountTaggingPlan.
     */
    override fun reportRegisterSuccessEvent(user: User, authenticationMethod: AuthenticationMethod) = forEachPlan<AccountTaggingPlan> { it.reportRegisterSuccessEvent(user, authenticationMethod) }
    /**
     * No TaggingPlan counterpart, so it goes to every AccountTaggingPlan, with no TaggingPlanImpl
     * step.
     */
    override fun reportRegisterExistingAccountEvent() = forEachPlan<AccountTaggingPlan> { it.reportRegisterExistingAccountEvent() }
    override fun reportRegisterError(errorCode: Int) {
        TaggingPlanImpl.getInstance().reportRegisterError(errorCode)
        forEachOtherPlan<AccountTaggingPlan> { it.reportRegisterError(errorCode) }
    }
    override fun reportRegisterPrivacyTermsClick() {
        TaggingPlanImpl.getInstance().reportRegisterPrivacyTermsClick()
        forEachOtherPlan<AccountTaggingPlan> { it.reportRegisterPrivacyTermsClick() }
    }
    override fun reportRegisterGoToLoginClick() {
        TaggingPlanImpl.getInstance().reportRegisterGoToLoginClick()
        forEachOtherPlan<AccountTaggingPlan> { it.reportRegisterGoToLoginClick() }
    }
    override fun reportRegisterCompleteProfilePageOpen() {
        TaggingPlanImpl.getInstance().reportRegisterCompleteProfilePageOpen()
        forEachOtherPlan<AccountTaggingPlan> { it.reportRegisterCompleteProfilePageOpen() }
    }
    override fun reportRegisterCompleteProfilePrivacyTermsClick() {
        TaggingPlanImpl.getInstance().reportRegisterCompleteProfilePrivacyTermsClick()
        forEachOtherPlan<AccountTaggingPlan> { it.reportRegisterCompleteProfilePrivacyTermsClick() }
    }
    override fun reportRegisterQualificationPageOpen() {
        TaggingPlanImpl.getInstance().reportRegisterQualificationPageOpen()
        forEachOtherPlan<AccountTaggingPlan> { it.reportRegisterQualificationPageOpen() }
    }
    /**
     * The same user and interests collection are handed first to TaggingPlanImpl and then to each
     * other AccountTaggingPlan.
     */
    override fun reportRegisterFlowCompletedEvent(user: User, interests: Collection<Interest>) {
        TaggingPlanImpl.getInstance().reportRegisterFlowCompletedEvent(user, interests)
        forEachOtherPlan<AccountTaggingPlan> { it.reportRegisterFlowCompletedEvent(user, interests) }
    }
    /**
     * Only four rating clicks are forwarded this way. reportAppRatingStopAskingClick is left to
     * delegation and never reaches a plan that is not a TaggingPlan.
     */
    override fun reportAppRatingLikeClick() {
        TaggingPlanImpl.getInstance().reportAppRatingLikeClick()
        forEachOtherPlan<AppRatingTaggingPlan> { it.reportAppRatingLikeClick() }
    }
    override fun reportAppRatingDislikeClick() {
        TaggingPlanImpl.getInstance().reportAppRatingDislikeClick()
        forEachOtherPlan<AppRatingTaggingPlan> { it.reportAppRatingDislikeClick() }
    }
    override fun reportAppRatingStoreClick() {
        TaggingPlanImpl.getInstance().reportAppRatingStoreClick()
        forEachOtherPlan<AppRatingTaggingPlan> { it.reportAppRatingStoreClick() }
    }
    override fun reportAppRatingMailSupportClick() {
        TaggingPlanImpl.getInstance().reportAppRatingMailSupportClick()
        forEachOtherPlan<AppRatingTaggingPlan> { it.reportAppRatingMailSupportClick() }
    }
    /**
     * The layout events have no TaggingPlan counterpart. The layout, block, item and other
     * arguments pass through unchanged to each LayoutTaggingPlan.
     */
    override fun reportLayoutPageOpen(layout: Layout, pageName: String, pageType: String, pageId: String) = forEachPlan<LayoutTaggingPlan> { it.reportLayoutPageOpen(layout, pageName, pageType, pageId) }
    override fun reportNavigationEntryClick(navigationEntry: NavigationEntry) = forEachPlan<LayoutTaggingPlan> { it.reportNavigationEntryClick(navigationEntry) }
    override fun reportSelectorClick(layout: Layout, block: Block, concurrentBlock: ConcurrentBlock) = forEachPlan<LayoutTaggingPlan> { it.reportSelectorClick(layout, block, concurrentBlock) }
    override fun reportBookmarkClick(layout: Layout, block: Block, item: Item, bookmark: Bookmark) = forEachPlan<LayoutTaggingPlan> { it.reportBookmarkClick(layout, block, item, bookmark) }
    override fun reportActionClick(layout: Layout, block: Block, item: Item, action: Action) = forEachPlan<LayoutTaggingPlan> { it.reportActionClick(layout, block, item, action) }
    /**
     * Pay-wall calls take no arguments and go to each PayWallTaggingPlan. With none registered,
     * they do nothing.
     */
    override fun reportPayWallPageOpen() = forEachPlan<PayWallTaggingPlan> { it.reportPayWallPageOpen() }
    override fun reportPayWallSubscribeClick() = forEachPlan<PayWallTaggingPlan> { it.reportPayWallSubscribeClick() }
    override fun reportPayWallRetrievePurchasesClick() = forEachPlan<PayWallTaggingPlan> { it.reportPayWallRetrievePurchasesClick() }
    override fun reportPayWallLoginClick() = forEachPlan<PayWallTaggingPlan> { it.reportPayWallLoginClick() }
    /**
     * The shared search calls follow the same two-step order, with SearchTaggingPlan as the
     * feature type.
     */
    override fun reportSearchPageOpen() {
        TaggingPlanImpl.getInstance().reportSearchPageOpen()
        forEachOtherPlan<SearchTaggingPlan> { it.reportSearchPageOpen() }
    }
    /**
     * Search-only events such as the result page open use forEachPlan, because TaggingPlan does
     * not declare them.
     */
    override fun reportSearchResultPageOpen() = forEachPlan<SearchTaggingPlan> { it.reportSearchResultPageOpen() }
    override fun reportSearchVoiceSearchClick() {
        TaggingPlanImpl.getInstance().reportSearchVoiceSearchClick()
        forEachOtherPlan<SearchTaggingPlan> { it.reportSearchVoiceSearchClick() }
    }
    override fun reportSearchTopDayMediaClick(topDayMedia: Media) {
        TaggingPlanImpl.getInstance().reportSearchTopDayMediaClick(topDayMedia)
        forEachOtherPlan<SearchTaggingPlan> { it.reportSearchTopDayMediaClick(topDayMedia) }
    }
    override fun reportSearchRecommendedMediaClick(recommendedMedia: Media) {
        TaggingPlanImpl.getInstance().reportSearchRecommendedMediaClick(recommendedMedia)
        forEachOtherPlan<SearchTaggingPlan> { it.reportSearchRecommendedMediaClick(recommendedMedia) }
    }
    override fun reportSearchMostWatchedProgramClick(mostWatchedProgram: Program) {
        TaggingPlanImpl.getInstance().reportSearchMostWatchedProgramClick(mostWatchedProgram)
        forEachOtherPlan<SearchTaggingPlan> { it.reportSearchMostWatchedProgramClick(mostWatchedProgram) }
    }
    /**
     * Not the same call as TaggingPlan's reportSearchResultEvent(query), which reaches
     * TaggingPlanImpl only. This one goes to every SearchTaggingPlan.
     */
    override fun reportSearchResultClick(query: String) = forEachPlan<SearchTaggingPlan> { it.reportSearchResultClick(query) }
    override fun reportSearchProgramResultClick(query: String, programResult: Program) {
        TaggingPlanImpl.getInstance().reportSearchProgramResultClick(query, programResult)
        forEachOtherPlan<SearchTaggingPlan> { it.reportSearchProgramResultClick(query, programResult) }
    }
    override fun reportSearchMediaResultClick(query: String, mediaResult: Media) {
        TaggingPlanImpl.getInstance().reportSearchMediaResultClick(query, mediaResult)
        forEachOtherPlan<SearchTaggingPlan> { it.reportSearchMediaResultClick(query, mediaResult) }
    }
    override fun reportSearchRecentProgramClick(recentProgram: RecentSearch) {
        TaggingPlanImpl.getInstance().reportSearchRecentProgramClick(recentProgram)
        forEachOtherPlan<SearchTaggingPlan> { it.reportSearchRecentProgramClick(recentProgram) }
    }
    override fun reportSearchDeleteRecentProgramClick(recentProgram: RecentSearch) {
        TaggingPlanImpl.getInstance().reportSearchDeleteRecentProgramClick(recentProgram)
        forEachOtherPlan<SearchTaggingPlan> { it.reportSearchDeleteRecentProgramClick(recentProgram) }
    }
    /**
     * The item and action reach each SearchTaggingPlan as given, with no TaggingPlanImpl step.
     */
    override fun reportSearchActionClick(item: Item, action: Action) = forEachPlan<SearchTaggingPlan> { it.reportSearchActionClick(item, action) }
    /**
     * The boolean fills TaggingPlan's single launch parameter and is passed unchanged to both
     * steps.
     */
    override fun reportAppLaunchStartEvent(isFirstLaunch: Boolean) {
        TaggingPlanImpl.getInstance().reportAppLaunchStartEvent(isFirstLaunch)
        forEachOtherPlan<StartupTaggingPlan> { it.reportAppLaunchStartEvent(isFirstLaunch) }
    }
    /**
     * This is StartupTaggingPlan's overload taking a map and a reason. TaggingPlan's
     * SplashParallelTaskLoaderData overload is not forwarded here.
     */
    override fun reportAppLaunchError(params: Map<String, String>, reason: String) = forEachPlan<StartupTaggingPlan> { it.reportAppLaunchError(params, reason) }
    /**
     * The install referrer has no TaggingPlan counterpart; each StartupTaggingPlan is handed the
     * referrer string as given.
     */
    override fun reportInstallReferrerEvent(referrer: String) = forEachPlan<StartupTaggingPlan> { it.reportInstallReferrerEvent(referrer) }
    /**
     * program may be null and is passed on as null. The subscription-flow calls go to
     * SubscriptionFlowTaggingPlans only, and none of them goes through TaggingPlanImpl.
     */
    override fun reportSubscriptionFlowOfferPageOpen(offer: Offer, program: Program?, origin: Origin) = forEachPlan<SubscriptionFlowTaggingPlan> { it.reportSubscriptionFlowOfferPageOpen(offer, program, origin) }
    override fun reportSubscriptionFlowLoginClick() = forEachPlan<SubscriptionFlowTaggingPlan> { it.reportSubscriptionFlowLoginClick() }
    /**
     * amount and priceCurrencyCode are forwarded unconverted. The upgrade click below passes both
     * the current and the new offer in that order.
     */
    override fun reportSubscriptionFlowInAppBillingSubscribeClick(offer: Offer, program: Program?, amount: Long, priceCurrencyCode: String, origin: Origin) = forEachPlan<SubscriptionFlowTaggingPlan> { it.reportSubscriptionFlowInAppBillingSubscribeClick(offer, program, amount, priceCurrencyCode, origin) }
    override fun reportSubscriptionFlowInAppBillingUpgradeClick(currentOffer: Offer, offer: Offer, amount: Long, priceCurrencyCode: String) = forEachPlan<SubscriptionFlowTaggingPlan> { it.reportSubscriptionFlowInAppBillingUpgradeClick(currentOffer, offer, amount, priceCurrencyCode) }
    override fun reportSubscriptionFlowInAppBillingSuccessEvent(orderId: String, offer: Offer, amount: Long, priceCurrencyCode: String) = forEachPlan<SubscriptionFlowTaggingPlan> { it.reportSubscriptionFlowInAppBillingSuccessEvent(orderId, offer, amount, priceCurrencyCode) }
    override fun reportSubscriptionFlowInAppBillingError() = forEachPlan<SubscriptionFlowTaggingPlan> { it.reportSubscriptionFlowInAppBillingError() }
    /**
     * One body overrides both TaggingPlan's empty default and SubscriptionFlowTaggingPlan's
     * declaration, and it skips TaggingPlanImpl. The same holds for the two coupon-code results
     * below. A TaggingPlan therefore gets these calls only if it also implements
     * SubscriptionFlowTaggingPlan.
     */
    override fun reportSubscriptionFlowCouponPageOpen() = forEachPlan<SubscriptionFlowTaggingPlan> { it.reportSubscriptionFlowCouponPageOpen() }
    override fun reportSubscriptionFlowCouponSubscribeClick(offer: Offer) = forEachPlan<SubscriptionFlowTaggingPlan> { it.reportSubscriptionFlowCouponSubscribeClick(offer) }
    override fun reportSubscriptionFlowCouponCodeSubmitSuccessEvent() = forEachPlan<SubscriptionFlowTaggingPlan> { it.reportSubscriptionFlowCouponCodeSubmitSuccessEvent() }
    override fun reportSubscriptionFlowCouponCodeSubmitError() = forEachPlan<SubscriptionFlowTaggingPlan> { it.reportSubscriptionFlowCouponCodeSubmitError() }
    /**
     * The logged-in and logged-out confirmation pages are separate calls with the same arguments;
     * program may be null in both.
     */
    override fun reportSubscriptionFlowLoggedInConfirmationPageOpen(offer: Offer, program: Program?, origin: Origin) = forEachPlan<SubscriptionFlowTaggingPlan> { it.reportSubscriptionFlowLoggedInConfirmationPageOpen(offer, program, origin) }
    override fun reportSubscriptionFlowLoggedOutConfirmationPageOpen(offer: Offer, program: Program?, origin: Origin) = forEachPlan<SubscriptionFlowTaggingPlan> { it.reportSubscriptionFlowLoggedOutConfirmationPageOpen(offer, program, origin) }
    /**
     * Settings calls have no TaggingPlan counterpart, so each goes once to every
     * SettingsTaggingPlan.
     */
    override fun reportSettingsAccessClick() = forEachPlan<SettingsTaggingPlan> { it.reportSettingsAccessClick() }
    override fun reportSettingsSubscriptionClick() = forEachPlan<SettingsTaggingPlan> { it.reportSettingsSubscriptionClick() }
    /**
     * offeringId may be null and is forwarded as it is, here and in the cancel click below.
     */
    override fun reportSettingsChangeOfferClick(offeringId: String?) = forEachPlan<SettingsTaggingPlan> { it.reportSettingsChangeOfferClick(offeringId) }
    override fun reportSettingsCancelSubscriptionClick(offeringId: String?) = forEachPlan<SettingsTaggingPlan> { it.reportSettingsCancelSubscriptionClick(offeringId) }
    override fun reportSettingsManageDeviceClick() = forEachPlan<SettingsTaggingPlan> { it.reportSettingsManageDeviceClick() }
    override fun reportSettingsParentalControlClick() = forEachPlan<SettingsTaggingPlan> { it.reportSettingsParentalControlClick() }
    override fun reportSettingsInformationClick() = forEachPlan<SettingsTaggingPlan> { it.reportSettingsInformationClick() }
    override fun reportSettingsPrivacySettingsClick() = forEachPlan<SettingsTaggingPlan> { it.reportSettingsPrivacySettingsClick() }
    override fun reportSettingsTermsOfUseClick() = forEachPlan<SettingsTaggingPlan> { it.reportSettingsTermsOfUseClick() }
    override fun reportSettingsPrivacyRulesClick() = forEachPlan<SettingsTaggingPlan> { it.reportSettingsPrivacyRulesClick() }
    override fun reportSettingsManageProfileClick() = forEachPlan<SettingsTaggingPlan> { it.reportSettingsManageProfileClick() }
    override fun reportSettingsFaqClick() = forEachPlan<SettingsTaggingPlan> { it.reportSettingsFaqClick() }
    override fun reportSettingsLogoutClick() = forEachPlan<SettingsTaggingPlan> { it.reportSettingsLogoutClick() }
    override fun reportSettingsClosed() = forEachPlan<SettingsTaggingPlan> { it.reportSettingsClosed() }
    /**
     * Profile events pass the boolean, Profile.Type and error-name arguments unchanged to each
     * ProfileTaggingPlan.
     */
    override fun reportProfileDeleteEvent(isProfileKid: Boolean) = forEachPlan<ProfileTaggingPlan> { it.reportProfileDeleteEvent(isProfileKid) }
    override fun reportProfileDeletionError(profileType: Profile.Type, errorName: String) = forEachPlan<ProfileTaggingPlan> { it.reportProfileDeletionError(profileType, errorName) }
    override fun reportProfileEditAvatarEvent() = forEachPlan<ProfileTaggingPlan> { it.reportProfileEditAvatarEvent() }
    override fun reportProfileEditTypeEvent(isProfileKid: Boolean) = forEachPlan<ProfileTaggingPlan> { it.reportProfileEditTypeEvent(isProfileKid) }
    override fun reportProfileCreateClick() = forEachPlan<ProfileTaggingPlan> { it.reportProfileCreateClick() }
    override fun reportProfileCreateEvent(isProfileKid: Boolean) = forEachPlan<ProfileTaggingPlan> { it.reportProfileCreateEvent(isProfileKid) }
    override fun reportAddProfileError(profileType: Profile.Type, errorName: String) = forEachPlan<ProfileTaggingPlan> { it.reportAddProfileError(profileType, errorName) }
    override fun reportEditProfileError(isTypeChanged: Boolean, profileType: Profile.Type, errorName: String) = forEachPlan<ProfileTaggingPlan> { it.reportEditProfileError(isTypeChanged, profileType, errorName) }
    /**
     * Consent calls take TcfTaggingPlan's own nested types and go to TcfTaggingPlans only.
     */
    override fun trackLayer(layer: TcfTaggingPlan.Layer) = forEachPlan<TcfTaggingPlan> { it.trackLayer(layer) }
    override fun trackConsentMode(mode: TcfTaggingPlan.ConsentMode) = forEachPlan<TcfTaggingPlan> { it.trackConsentMode(mode) }
    override fun reportTcfConsentRequested() = forEachPlan<TcfTaggingPlan> { it.reportTcfConsentRequested() }
    /**
     * The boolean goes unchanged into TaggingPlan's second parameter, so TaggingPlanImpl and the
     * other DeepLinkTaggingPlans see the same value.
     */
    override fun reportDeepLinkReceivedEvent(deepLink: DeepLinkMatcher.DeepLink, isFromNotification: Boolean) {
        TaggingPlanImpl.getInstance().reportDeepLinkReceivedEvent(deepLink, isFromNotification)
        forEachOtherPlan<DeepLinkTaggingPlan> { it.reportDeepLinkReceivedEvent(deepLink, isFromNotification) }
    }
    /**
     * Live init has no TaggingPlan counterpart, unlike the live start below, which is shared.
     */
    override fun reportPlayerLiveInitEvent() = forEachPlan<PlayerLiveTaggingPlan> { it.reportPlayerLiveInitEvent() }
    override fun reportPlayerLiveStartEvent(service: Service) {
        TaggingPlanImpl.getInstance().reportPlayerLiveStartEvent(service)
        forEachOtherPlan<PlayerLiveTaggingPlan> { it.reportPlayerLiveStartEvent(service) }
    }
    /**
     * Calls carrying a PlayerTrackInfo have no TaggingPlan counterpart and go to every
     * PlayerLiveTaggingPlan.
     */
    override fun reportPlayerLiveStartPlayingEvent(service: Service, tvProgram: TvProgram, trackInfo: PlayerTrackInfo) = forEachPlan<PlayerLiveTaggingPlan> { it.reportPlayerLiveStartPlayingEvent(service, tvProgram, trackInfo) }
    /**
     * The program change is shared with TaggingPlan, so registered TaggingPlans get it through
     * TaggingPlanImpl first.
     */
    override fun reportPlayerLiveProgramChangedEvent(service: Service, statInfo: EStatInfo, tvProgram: TvProgram) {
        TaggingPlanImpl.getInstance().reportPlayerLiveProgramChangedEvent(service, statInfo, tvProgram)
        forEachOtherPlan<PlayerLiveTaggingPlan> { it.reportPlayerLiveProgramChangedEvent(service, statInfo, tvProgram) }
    }
    override fun reportPlayerLiveAudioTrackChangedEvent(service: Service, tvProgram: TvProgram, trackInfo: PlayerTrackInfo) = forEachPlan<PlayerLiveTaggingPlan> { it.reportPlayerLiveAudioTrackChangedEvent(service, tvProgram, trackInfo) }
    override fun reportPlayerLiveSubtitlesTrackChangedEvent(service: Service, tvProgram: TvProgram, trackInfo: PlayerTrackInfo) = forEachPlan<PlayerLiveTaggingPlan> { it.reportPlayerLiveSubtitlesTrackChangedEvent(service, tvProgram, trackInfo) }
    override fun reportPlayerLiveCastClick(service: Service, tvProgram: TvProgram, trackInfo: PlayerTrackInfo) = forEachPlan<PlayerLiveTaggingPlan> { it.reportPlayerLiveCastClick(service, tvProgram, trackInfo) }
    override fun reportPlayerLiveBackClick(service: Service, tvProgram: TvProgram, trackInfo: PlayerTrackInfo) = forEachPlan<PlayerLiveTaggingPlan> { it.reportPlayerLiveBackClick(service, tvProgram, trackInfo) }
    override fun reportPlayerLiveTracksViewOpen(service: Service, tvProgram: TvProgram, trackInfo: PlayerTrackInfo) = forEachPlan<PlayerLiveTaggingPlan> { it.reportPlayerLiveTracksViewOpen(service, tvProgram, trackInfo) }
    override fun reportPlayerLiveSideViewOpen(service: Service, tvProgram: TvProgram, trackInfo: PlayerTrackInfo) = forEachPlan<PlayerLiveTaggingPlan> { it.reportPlayerLiveSideViewOpen(service, tvProgram, trackInfo) }
    override fun reportPlayerLiveSideViewClose(service: Service, tvProgram: TvProgram, trackInfo: PlayerTrackInfo) = forEachPlan<PlayerLiveTaggingPlan> { it.reportPlayerLiveSideViewClose(service, tvProgram, trackInfo) }
    override fun reportPlayerLiveStartOverClick(service: Service, tvProgram: TvProgram, trackInfo: PlayerTrackInfo) = forEachPlan<PlayerLiveTaggingPlan> { it.reportPlayerLiveStartOverClick(service, tvProgram, trackInfo) }
    override fun reportPlayerLiveBackToLiveClick(service: Service, tvProgram: TvProgram, trackInfo: PlayerTrackInfo) = forEachPlan<PlayerLiveTaggingPlan> { it.reportPlayerLiveBackToLiveClick(service, tvProgram, trackInfo) }
    /**
     * The live error is shared with TaggingPlan, while the fallback below, with the same
     * arguments, is sent only to PlayerLiveTaggingPlans.
     */
    override fun reportPlayerLiveError(service: Service, error: MediaPlayerError) {
        TaggingPlanImpl.getInstance().reportPlayerLiveError(service, error)
        forEachOtherPlan<PlayerLiveTaggingPlan> { it.reportPlayerLiveError(service, error) }
    }
    override fun reportPlayerLiveFallback(service: Service, error: MediaPlayerError) = forEachPlan<PlayerLiveTaggingPlan> { it.reportPlayerLiveFallback(service, error) }
    /**
     * Replay events follow the same split as live ones: init and the track-info calls use
     * forEachPlan, while start is shared.
     */
    override fun reportPlayerReplayInitEvent() = forEachPlan<PlayerReplayTaggingPlan> { it.reportPlayerReplayInitEvent() }
    /**
     * isAutoPlay fills the third, boolean parameter of TaggingPlan's reportPlayerReplayStartEvent.
     */
    override fun reportPlayerReplayStartEvent(service: Service, mediaUnit: MediaUnit, isAutoPlay: Boolean) {
        TaggingPlanImpl.getInstance().reportPlayerReplayStartEvent(service, mediaUnit, isAutoPlay)
        forEachOtherPlan<PlayerReplayTaggingPlan> { it.reportPlayerReplayStartEvent(service, mediaUnit, isAutoPlay) }
    }
    override fun reportPlayerReplayStartPlayingEvent(mediaUnit: MediaUnit, trackInfo: PlayerTrackInfo) = forEachPlan<PlayerReplayTaggingPlan> { it.reportPlayerReplayStartPlayingEvent(mediaUnit, trackInfo) }
    override fun reportPlayerReplayAudioTrackChangedEvent(mediaUnit: MediaUnit, trackInfo: PlayerTrackInfo) = forEachPlan<PlayerReplayTaggingPlan> { it.reportPlayerReplayAudioTrackChangedEvent(mediaUnit, trackInfo) }
    override fun reportPlayerReplaySubtitlesTrackChangedEvent(mediaUnit: MediaUnit, trackInfo: PlayerTrackInfo) = forEachPlan<PlayerReplayTaggingPlan> { it.reportPlayerReplaySubtitlesTrackChangedEvent(mediaUnit, trackInfo) }
    override fun reportPlayerReplayCastClick(mediaUnit: MediaUnit, trackInfo: PlayerTrackInfo) = forEachPlan<PlayerReplayTaggingPlan> { it.reportPlayerReplayCastClick(mediaUnit, trackInfo) }
    override fun reportPlayerReplayBackClick(mediaUnit: MediaUnit, trackInfo: PlayerTrackInfo) = forEachPlan<PlayerReplayTaggingPlan> { it.reportPlayerReplayBackClick(mediaUnit, trackInfo) }
    override fun reportPlayerReplayPauseClick(mediaUnit: MediaUnit, trackInfo: PlayerTrackInfo) = forEachPlan<PlayerReplayTaggingPlan> { it.reportPlayerReplayPauseClick(mediaUnit, trackInfo) }
    override fun reportPlayerReplayPlayClick(mediaUnit: MediaUnit, trackInfo: PlayerTrackInfo) = forEachPlan<PlayerReplayTaggingPlan> { it.reportPlayerReplayPlayClick(mediaUnit, trackInfo) }
    override fun reportPlayerReplayBackwardClick(mediaUnit: MediaUnit, trackInfo: PlayerTrackInfo) = forEachPlan<PlayerReplayTaggingPlan> { it.reportPlayerReplayBackwardClick(mediaUnit, trackInfo) }
    override fun reportPlayerReplayForwardClick(mediaUnit: MediaUnit, trackInfo: PlayerTrackInfo) = forEachPlan<PlayerReplayTaggingPlan> { it.reportPlayerReplayForwardClick(mediaUnit, trackInfo) }
    override fun reportPlayerReplayBackwardSeekEvent(mediaUnit: MediaUnit, trackInfo: PlayerTrackInfo) = forEachPlan<PlayerReplayTaggingPlan> { it.reportPlayerReplayBackwardSeekEvent(mediaUnit, trackInfo) }
    override fun reportPlayerReplayForwardSeekEvent(mediaUnit: MediaUnit, trackInfo: PlayerTrackInfo) = forEachPlan<PlayerReplayTaggingPlan> { it.reportPlayerReplayForwardSeekEvent(mediaUnit, trackInfo) }
    override fun reportPlayerReplaySkipIntroClick(mediaUnit: MediaUnit, trackInfo: PlayerTrackInfo) = forEachPlan<PlayerReplayTaggingPlan> { it.reportPlayerReplaySkipIntroClick(mediaUnit, trackInfo) }
    override fun reportPlayerReplayTracksViewOpen(mediaUnit: MediaUnit, trackInfo: PlayerTrackInfo) = forEachPlan<PlayerReplayTaggingPlan> { it.reportPlayerReplayTracksViewOpen(mediaUnit, trackInfo) }
    /**
     * The end-screen display, back and replay calls go to replay plans only. The four next-video,
     * credits and recommendation calls below are shared with TaggingPlan.
     */
    override fun reportPlayerEndScreenDisplayEvent(mediaUnit: MediaUnit, trackInfo: PlayerTrackInfo) = forEachPlan<PlayerReplayTaggingPlan> { it.reportPlayerEndScreenDisplayEvent(mediaUnit, trackInfo) }
    override fun reportPlayerEndScreenBackClick(mediaUnit: MediaUnit) = forEachPlan<PlayerReplayTaggingPlan> { it.reportPlayerEndScreenBackClick(mediaUnit) }
    override fun reportPlayerEndScreenReplayClick(mediaUnit: MediaUnit) = forEachPlan<PlayerReplayTaggingPlan> { it.reportPlayerEndScreenReplayClick(mediaUnit) }
    override fun reportPlayerEndScreenNextVideoAutoPlayEvent(mediaUnit: MediaUnit, media: Media) {
        TaggingPlanImpl.getInstance().reportPlayerEndScreenNextVideoAutoPlayEvent(mediaUnit, media)
        forEachOtherPlan<PlayerReplayTaggingPlan> { it.reportPlayerEndScreenNextVideoAutoPlayEvent(mediaUnit, media) }
    }
    override fun reportPlayerEndScreenNextVideoClick(mediaUnit: MediaUnit, media: Media) {
        TaggingPlanImpl.getInstance().reportPlayerEndScreenNextVideoClick(mediaUnit, media)
        forEachOtherPlan<PlayerReplayTaggingPlan> { it.reportPlayerEndScreenNextVideoClick(mediaUnit, media) }
    }
    override fun reportPlayerEndScreenFullscreenCreditsClick(mediaUnit: MediaUnit, media: Media) {
        TaggingPlanImpl.getInstance().reportPlayerEndScreenFullscreenCreditsClick(mediaUnit, media)
        forEachOtherPlan<PlayerReplayTaggingPlan> { it.reportPlayerEndScreenFullscreenCreditsClick(mediaUnit, media) }
    }
    override fun reportPlayerEndScreenVideoRecommendationClick(mediaUnit: MediaUnit, media: Media) {
        TaggingPlanImpl.getInstance().reportPlayerEndScreenVideoRecommendationClick(mediaUnit, media)
        forEachOtherPlan<PlayerReplayTaggingPlan> { it.reportPlayerEndScreenVideoRecommendationClick(mediaUnit, media) }
    }
    /**
     * As on the live side, the error is shared and the fallback below is not.
     */
    override fun reportPlayerMediaError(mediaUnit: MediaUnit, error: MediaPlayerError) {
        TaggingPlanImpl.getInstance().reportPlayerMediaError(mediaUnit, error)
        forEachOtherPlan<PlayerReplayTaggingPlan> { it.reportPlayerMediaError(mediaUnit, error) }
    }
    override fun reportPlayerMediaFallback(mediaUnit: MediaUnit, error: MediaPlayerError) = forEachPlan<PlayerReplayTaggingPlan> { it.reportPlayerMediaFallback(mediaUnit, error) }
    /**
     * The playlist start is routed with the replay plans, so a PlayerLiveTaggingPlan that is not a
     * TaggingPlan receives it only if it also implements PlayerReplayTaggingPlan.
     */
    override fun reportPlayerPlaylistStartEvent(service: Service) {
        TaggingPlanImpl.getInstance().reportPlayerPlaylistStartEvent(service)
        forEachOtherPlan<PlayerReplayTaggingPlan> { it.reportPlayerPlaylistStartEvent(service) }
    }
    /**
     * Ad clicks go to PlayerAdTaggingPlans only, each given the same AdType.
     */
    override fun reportAdClick(adType: AdType) = forEachPlan<PlayerAdTaggingPlan> { it.reportAdClick(adType) }
    /**
     * Each FlashMessageTaggingPlan gets the displayed message; TaggingPlanImpl is not involved.
     */
    override fun reportFlashMessageDisplayed(flashMessage: FlashMessage) = forEachPlan<FlashMessageTaggingPlan> { it.reportFlashMessageDisplayed(flashMessage) }

    /** A program page's link tile was clicked (app.programlist.LinkClickListener); no plan in the tree reports it. */
    fun reportProgramLinkClick(program: Program?) {}
}
