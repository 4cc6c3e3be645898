package fr.m6.m6replay.analytics.tealium

import io.reactivex.subjects.BehaviorSubject
import io.reactivex.schedulers.Schedulers
import fr.m6.m6replay.analytics.feature.AccountTaggingPlan
import account2.AccountLinkListener
import age.getAge
import android.app.Application
import app.auth.LoginMethod
import fr.m6.m6replay.helper.deeplink.DeepLinkMatcher
import com.obnomex.component.layout.model.Action
import com.obnomex.component.layout.model.Bag
import com.obnomex.component.layout.model.Block
import com.obnomex.component.layout.model.Bookmark
import com.obnomex.component.layout.model.ConcurrentBlock
import com.obnomex.component.layout.model.Item
import com.obnomex.component.layout.model.Layout
import com.obnomex.component.layout.model.navigation.NavigationEntry
import com.tealium.collectdispatcher.Collect
import com.tealium.core.CollectorFactory
import com.tealium.core.Collectors
import com.tealium.core.DispatcherFactory
import com.tealium.core.Dispatchers
import com.tealium.core.Environment
import com.tealium.core.Tealium
import com.tealium.core.TealiumConfig
import com.tealium.core.collection.App
import com.tealium.core.collection.Connectivity
import com.tealium.core.collection.Device
import com.tealium.core.collection.Time
import com.tealium.core.consent.ConsentPolicy
import com.tealium.core.consent.consentManagerPolicy
import com.tealium.dispatcher.TealiumEvent
import com.tealium.dispatcher.TealiumView
import com.obnomex.utils.platform.inject.PlatformCode
import config.Config
import consent.DeviceConsentSupplier
import deeplink.DeepLinkListener
import fr.m6.m6replay.feature.platform.DeviceModelProvider
import devicescreens.OriginScreen
import devices.DevicesManagementCenterTaggingPlan
import app.ui2.Togglable
import fr.m6.m6replay.analytics.GoogleAnalyticsData
import com.obnomex.feature.player.domain.analytics.PlayerTrackInfo
import fr.m6.m6replay.feature.premium.domain.offer.model.SubscribableOffer
import fr.m6.m6replay.feature.premium.domain.offer.model.SubscriptionMethod
import com.obnomex.feature.premium.domain.subscription.model.Subscription
import com.obnomex.feature.premium.domain.subscription.usecase.SubscriptionStatus
import com.obnomex.feature.premium.domain.subscription.model.PremiumSubscriptionOrigin
import com.obnomex.shared.common.feature.profiles.data.model.Profile
import fr.m6.m6replay.feature.search.model.RecentSearch
import fr.m6.m6replay.feature.splash.domain.model.SplashTaskStatus
import fr.m6.m6replay.media.ad.AdType
import fr.m6.m6replay.media.player.MediaPlayerError
import fr.m6.m6replay.model.replay.Media
import fr.m6.m6replay.model.replay.Program
import fr.m6.m6replay.util.Origin
import app.premium2.PastSubscription
import installation.InstallationIdSupplier
import app.premium.subscription2.PremiumSubscriptionManager
import profile.ProfileStore
import hu.welnovik.android.rtlmost.R
import session.SessionIdProvider
import app.ads3.AdListener
import app.tracking2.ContentActionListener
import app.tracking2.ContentEventListener
import app.tracking2.LayoutListener
import app.tracking2.LifecycleListener
import app.tracking2.PlayerErrorListener
import app.tracking2.PlayerLifecycleListener
import app.tracking2.ProfileListener
import app.tracking2.SearchStateListener
import app.tracking2.SplashListener
import app.tracking2.SubscriptionListener
import user.UserManager
import usermodel.LoginProvider
import fr.m6.m6replay.user.User
import java.util.Calendar
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Tagging plan sending analytics events and page views to Tealium.
 * @param context A [Application] to retrieve application specific values.
 * @param config An interface to remotely configure the app behaviour.
 * @param platformCode The Bedrock platform code that is used to identify the app.
 * @param profileStoreSupplier A [ProfileStore] to observe the current profile changes.
 * @param installationIdSupplier A [InstallationIdSupplier]
 * @param deviceConsentSupplier A [DeviceConsentSupplier] supplying a consent state.
 * @param userManager A [UserManager] to observe [User] changes.
 * @param subscriptionWithStoreInfoRepository manage storage of user subscriptions
 * @param sessionIdSupplier A [SessionIdProvider] supplying the player heartbeat session id.
 * @param firstSessionManager Tells whether the current session is the first one.
 * @param deviceModelProvider A [DeviceModelProvider] to retrieve box model.
 */
@Singleton
class TealiumTaggingPlan @Inject constructor(
    context: Application,
    config: Config,
    @PlatformCode private val platformCode: String,
    private val profileStoreSupplier: ProfileStore,
    private val installationIdSupplier: InstallationIdSupplier,
    private val deviceConsentSupplier: DeviceConsentSupplier,
    private val userManager: UserManager,
    private val subscriptionWithStoreInfoRepository: PremiumSubscriptionManager,
    private val sessionIdSupplier: SessionIdProvider,
    private val firstSessionManager: Togglable,
    private val deviceModelProvider: DeviceModelProvider
) : AccountTaggingPlan, AccountLinkListener, LayoutListener, LifecycleListener, SplashListener,
    SubscriptionListener, PlayerLifecycleListener, ContentActionListener, DeepLinkListener,
    SearchStateListener, ProfileListener, AdListener, ContentEventListener, PlayerErrorListener,
    DevicesManagementCenterTaggingPlan {
    private val subscriptionStatus: BehaviorSubject<SubscriptionStatus> = BehaviorSubject.createDefault(
        SubscriptionStatus.UNKNOWN)
    private var autoLoggedIn: Boolean = false
    /**
     * An empty string marks that no profile has been seen; buildEventData skips "profile_id" in
     * that case.
     */
    private var profileId = ""
    private var subscriptions: List<Subscription> = emptyList()
    private var previousOffers : List<PastSubscription> = emptyList()
    private var gigyaId: String? = null
    private val isPlatformBox = context.resources.getBoolean(hu.welnovik.android.rtlmost.R.bool.is_platform_box)
    private val tealiumControlSystem = context.getString(R.string.tealium_control_system)
    /**
     * Tealium data is used for any config value other than "googleAnalytics", so an unset or empty
     * value still selects Tealium data.
     */
    private val tealiumEnabled = config.getString("tealiumAnalyticsNode") != "googleAnalytics"
    // Consent flags sent with every event, updated from the device consent
    private val consentFlags: LinkedHashMap<String, Boolean> = linkedMapOf(
        "gdpr_consent_tracking" to false,
        "gdpr_consent_adtargeting" to false,
        "gdpr_consent_multidevice_matching" to false,
        "gdpr_consent_personalization" to false
    )
    val tealiumInstance: Tealium

    init {
        // Empty consent strings are dropped here, so the flags keep their last values rather than
        // being reset to false. Until the first non-empty consent arrives, every flag stays false.
        deviceConsentSupplier.observeConsent()
            // Only non-empty consent strings are kept
            .filter { consent -> consent.isNotEmpty() }
            .j()
            .subscribeOn(Schedulers.io())
            .subscribe { consent ->
                // Each consent flag is read from its position in the consent string
                val updateConsent: (Int, String) -> Unit = { index, name ->
                    consent.getOrNull(index)?.let { value ->
                        consentFlags[name] = value == '1'
                    }
                }
                // Each flag is read from a fixed zero-based position in the consent string. Only
                // the character '1' gives true; any other character gives false. If the string is
                // too short to reach a position, that flag keeps its previous value. For example,
                // "0010000" sets tracking to true and leaves positions 17 and 22 untouched.
                updateConsent(2, "gdpr_consent_tracking")
                updateConsent(6, "gdpr_consent_adtargeting")
                updateConsent(17, "gdpr_consent_multidevice_matching")
                updateConsent(22, "gdpr_consent_personalization")
            }
        // Each new user replaces the stored id. A null uid leaves "gigya_id" out of later events.
        userManager.observeUser().subscribe { user -> gigyaId = user.uid }

        // Each emission replaces the whole list. Events read whichever list is current when they
        // are built.
        subscriptionWithStoreInfoRepository.observeSubscriptions().subscribe { newSubscriptions ->
            subscriptions = newSubscriptions
        }
        // This is a one-time copy taken at construction. Later changes to the offers are not
        // reflected in "previous_offers".
        previousOffers = subscriptionWithStoreInfoRepository.offers.toList()
        profileStoreSupplier.observeProfile().subscribe { profile -> profileId = profile.id }

        val accountName = context.getString(R.string.tealium_account_name)
        val profileName = context.getString(R.string.tealium_profile_name)
        val environment = Environment.PROD
        val datasourceId = context.getString(R.string.tealium_datasource_id)
        val tealiumConfig = TealiumConfig(
            context,
            accountName,
            profileName,
            environment,
            datasourceId,
            mutableSetOf<CollectorFactory>(
                Collectors.App,
                Collectors.Connectivity,
                Collectors.Device,
                Collectors.Time,
            ),
            mutableSetOf<DispatcherFactory>(
                Dispatchers.Collect
            )
        )

        tealiumConfig.consentManagerPolicy = ConsentPolicy.GDPR

        val tealiumInstance = Tealium.create(accountName, tealiumConfig)
        this.tealiumInstance = tealiumInstance
    }

    override fun onAccountLinked(gigyaId: String?, profileId: String?) {}

    override fun onAppBackground() {}
    override fun onAppForeground() {}

    override fun onLoadComplete() {}

    override fun onRegisterSucceeded(user: User, authenticationMethod: LoginMethod) {
        trackEvent("register", mapOf("action_status" to "succeed"))
    }

    override fun onManualLoginSucceeded(user: User, authenticationMethod: LoginMethod) {
        trackEvent("manual_login", mapOf("action_status" to "succeed"))
    }

    override fun onAutoLoginSucceeded(user: User) {
        // This flag is read by every later event to report "autologin" as the auth method.
        autoLoggedIn = true
        trackEvent("auto_login", mapOf("action_status" to "succeed"))
    }

    override fun onAutoLoginFailed() {
        // A failed auto-login stops later events from reporting "autologin".
        autoLoggedIn = false
        trackEvent("auto_login", mapOf("action_status" to "failed"))
    }

    override fun onLoginError(errorCode: String) {}

    override fun onRegisterFailed(errorCode: String, authenticationMethod: LoginMethod) {
        trackEvent("register", mapOf("action_status" to "failed"))
    }

    override fun onLoginFailed(errorCode: String, authenticationMethod: LoginMethod) {
        trackEvent("manual_login", mapOf("action_status" to "failed"))
    }

    override fun onLayoutEvent(
        layout: Layout,
        sectionCode: String,
        requestedEntityType: String,
        requestedEntityId: String
    ) {
        // No page view is sent for a layout that carries no analytics data.
        trackPageView(layout.analytics.toAnalyticsMap() ?: return)
    }

    override fun onLayoutAction(
        layout: Layout,
        block: Block,
        item: Item,
        action: Action
    ) {
        // No event is sent when the action carries no analytics data.
        trackEvent("layout_event", action.analytics.toAnalyticsMap() ?: return)
    }

    override fun onItemAction(
        item: Item,
        action: Action
    ) {
        trackEvent("layout_event", action.analytics.toAnalyticsMap() ?: return)
    }

    override fun onConcurrentBlock(
        layout: Layout?,
        block: Block,
        concurrentBlock: ConcurrentBlock
    ) {
        trackEvent("layout_event", concurrentBlock.analytics.toAnalyticsMap() ?: return)
    }

    override fun onBookmark(
        layout: Layout?,
        block: Block,
        item: Item,
        bookmark: Bookmark
    ) {
        val analyticsMap = bookmark.analytics.toAnalyticsMap() ?: return

        // The bookmark state selects the event name. The null filter applies only to the added
        // "content_id" map, so a null bookmark id is omitted. A non-null id replaces any
        // "content_id" already in the bag data.
        trackEvent(
            if (bookmark.state) "block_bookmark" else "block_unbookmark", analyticsMap + mapOf(
                "content_id" to bookmark.id
            ).filterValues { value -> value != null }
        )
    }

    override fun onPlayerPlayEffective(
        entityType: String,
        entityId: String,
        bag: Bag?
    ) {
        val analyticsMap = bag.toAnalyticsMap() ?: return

        // These fixed values are added after the bag data, so they override matching keys from the
        // bag. "heartbeat_session" is included only when a session id exists.
        trackEvent(
            "player_play_effective",
            analyticsMap + buildMap<String, Any?> {
                put("player_screen_mode", "fullscreen")
                put("autoplay", "yes")
                sessionIdSupplier.getSessionId()?.let { sessionId -> put("heartbeat_session", sessionId) }
                put("player_control_system", tealiumControlSystem)
            }
        )
    }

    override fun onDevicesPageShown(originScreen: OriginScreen) {}
    override fun onRevokeDeviceShown(originScreen: OriginScreen) {}
    override fun onRevokeDeviceFailed(
        deviceId: String,
        errorCode: String
    ) {
    }

    override fun onRevokeDeviceConfirmation(originScreen: OriginScreen?) {
        trackPageView(mapOf("page_name" to "revoke_device_confirmation"))
    }

    override fun onLoggedOutOfferPageShown(offer: SubscribableOffer, pspCode: String?, origin: Origin) {
        // "page_name" is added after the offer data, so it wins if the keys ever collide.
        trackPageView(offerData(offer) + mapOf("page_name" to "subscription_logged_out"))
    }

    override fun onOffersPageShown(offers: List<SubscribableOffer>, pspCode: String?, origin: Origin) {
        // The page name is the offer codes joined by commas. For example, offers "a" and "b" give
        // "a,b", and an empty list gives an empty name.
        trackPageView(mapOf("page_name" to offers.joinToString(",") { it.code }))
    }

    override fun onDialogShown() {}

    override fun onOfferSubscriptionPageShown(offer: SubscribableOffer, pspCode: String?, origin: Origin) {
        trackPageView(offerData(offer) + mapOf("page_name" to "subscription_logged_out"))
    }

    override fun onSplashTasks(
        splashTaskStatuses: Map<String, SplashTaskStatus>?,
        error: String?
    ) {
    }

    override fun onRegistrationTokenReceived(token: String?) {
    }

    override fun onOfferPurchaseStarted(offerCode: String, variantId: String, pspCode: String) {
    }

    override fun onOfferUpgrade(
        oldOffer: SubscriptionMethod.RaldaVia.UpgradableFrom.OfferInfo,
        newOffer: SubscribableOffer,
        price: Long,
        priceCurrencyCode: String,
        prorationMode: String
    ) {
    }

    override fun onOfferClicked(offer: SubscribableOffer) {}

    override fun onOfferBlockClicked(
        offer: SubscribableOffer,
        price: Long,
        priceCurrencyCode: String,
        origin: Origin
    ) {
        trackEvent("block_offer", offerData(offer))
    }

    override fun onPromoCodeApplied(offer: String) {}

    override fun onPromoCodeFailed(offer: String) {}

    override fun onPurchaseFailed(
        code: Int,
        platform: String,
        offerCode: String,
        variantId: String,
        pspCode: String,
        origin: PremiumSubscriptionOrigin?
    ) {
    }

    override fun onPurchaseSucceeded(
        paywallId: String?,
        offer: SubscribableOffer,
        price: Long,
        priceCurrencyCode: String,
        origin: PremiumSubscriptionOrigin?
    ) {
    }

    override fun onSearchPageShown() {
        trackPageView(mapOf("page_name" to "search"))
    }

    override fun onSearchResultsPageShown() {
        trackPageView(mapOf("page_name" to "search_results"))
    }

    override fun onSearchQuerySubmitted(query: String) {
        trackEvent("search_bar", mapOf("search_term" to query))
    }

    override fun onSearchCleared() {}
    override fun onRecentSearchClicked(search: RecentSearch?) {}
    override fun onSearchCancelled() {}
    override fun onRecentSearchDeleted(search: RecentSearch?) {}
    override fun onProfileDeleted(profileType: Profile.Type, paywallId: String?) {}
    override fun onProfileSaved(manage: Boolean, profileType: Profile.Type, paywallId: String?) {}
    override fun onProfileSwitched(profileType: Profile.Type, paywallId: String?) {}

    override fun onProfileKidsModeChanged(enabled: Boolean, profileType: Profile.Type) {}

    override fun onProfileEditStarted(profileType: Profile.Type) {
    }

    override fun onProfileCreationStarted(profileType: Profile.Type) {
    }

    override fun onTabChanged(position: Int) {}
    /**
     * Only preroll and midroll starts are tracked; other ad types send no event.
     */
    override fun onAdBreakStarted(type: AdType) {
        when (type) {
            AdType.PREROLL -> "ad_preroll_start"
            AdType.MIDROLL -> "ad_midroll_start"
            else -> null
        }?.let { event -> trackEvent(event, emptyMap()) }
    }

    /**
     * Only the end of a midroll break is tracked.
     */
    override fun onAdBreakEnded(adType: AdType) {
        when (adType) {
            AdType.MIDROLL -> "ad_post_midroll"
            else -> null
        }?.let { event -> trackEvent(event, emptyMap()) }
    }

    override fun onAdClicked(adType: AdType) {}
    override fun onAdFailed(adType: AdType, adblock: Boolean) {}
    override fun onAdCompleted(adType: AdType) {
    }

    override fun onContentPaused(
        entityType: String,
        entityId: String,
        bag: Bag?,
        info: PlayerTrackInfo?,
        playerId: Long?
    ) {
    }

    override fun onContentResumed(
        entityType: String,
        entityId: String,
        bag: Bag?,
        info: PlayerTrackInfo?,
        playerId: Long?
    ) {
    }

    override fun onContentSeeked(
        entityType: String,
        entityId: String,
        bag: Bag?,
        info: PlayerTrackInfo?,
        playerId: Long?
    ) {
    }

    override fun onContentBufferingStart(
        entityType: String,
        entityId: String,
        bag: Bag?,
        playerId: Long?
    ) {
    }

    override fun onContentStopped(
        entityType: String,
        entityId: String,
        bag: Bag?,
        info: PlayerTrackInfo?,
        playerId: Long?
    ) {
    }

    override fun onContentSeekEnded(
        entityType: String,
        entityId: String,
        bag: Bag?,
        info: PlayerTrackInfo?,
        playerId: Long?,
        seek: Boolean
    ) {
    }

    override fun onContentBufferingEnd(
        entityType: String,
        entityId: String,
        bag: Bag?,
        playerId: Long?
    ) {
    }

    override fun onContentQualityChanged(
        entityType: String,
        entityId: String,
        bag: Bag?,
        playerId: Long?
    ) {
    }

    override fun onContentEnded(
        entityType: String,
        entityId: String,
        bag: Bag?,
        info: PlayerTrackInfo?,
        playerId: Long?,
        stopped: Boolean
    ) {
    }

    override fun onContentCompleted(
        entityType: String,
        entityId: String,
        bag: Bag?,
        info: PlayerTrackInfo?,
        playerId: Long?
    ) {
    }

    override fun onContentFirstQuartile(
        entityType: String,
        entityId: String,
        bag: Bag?,
        info: PlayerTrackInfo?,
        playerId: Long?
    ) {
    }

    override fun onContentMidpoint(
        entityType: String,
        entityId: String,
        bag: Bag?,
        info: PlayerTrackInfo?,
        playerId: Long?
    ) {
    }

    override fun onContentThirdQuartile(
        entityType: String,
        entityId: String,
        bag: Bag?,
        info: PlayerTrackInfo?,
        playerId: Long?
    ) {
    }

    override fun onContentSubtitlesChanged(
        entityType: String,
        entityId: String,
        bag: Bag?,
        playerId: Long?
    ) {
    }

    override fun onContentHeartbeat(
        entityType: String,
        entityId: String,
        bag: Bag?,
        info: PlayerTrackInfo?,
        playerId: Long?
    ) {
    }

    override fun onContentMuted(
        entityType: String,
        entityId: String,
        bag: Bag?,
        info: PlayerTrackInfo?,
        playerId: Long?
    ) {
    }

    override fun onContentUnmuted(
        entityType: String,
        entityId: String,
        bag: Bag?,
        info: PlayerTrackInfo?,
        playerId: Long?
    ) {
    }

    override fun onPlayerOpened(
        entityType: String,
        entityId: String,
        bag: Bag?
    ) {
    }

    override fun onPlayerReady(
        entityType: String,
        entityId: String,
        bag: Bag?
    ) {
    }

    override fun onContentFullscreen(
        entityType: String,
        entityId: String,
        bag: Bag?,
        info: PlayerTrackInfo?,
        playerId: Long?
    ) {
    }

    override fun onContentWindowed(
        entityType: String,
        entityId: String,
        bag: Bag?,
        info: PlayerTrackInfo?,
        playerId: Long?
    ) {
    }

    override fun onContentStarted(
        entityType: String,
        entityId: String,
        bag: Bag?,
        info: PlayerTrackInfo?,
        playerId: Long?,
        resume: Boolean
    ) {
    }

    override fun onContentRestarted(
        entityType: String,
        entityId: String,
        bag: Bag?,
        info: PlayerTrackInfo?,
        playerId: Long?,
        resume: Boolean
    ) {
    }

    override fun onContentNextEpisode(
        entityType: String,
        entityId: String,
        bag: Bag?,
        info: PlayerTrackInfo?,
        playerId: Long?
    ) {
    }

    override fun onContentPreviousEpisode(
        entityType: String,
        entityId: String,
        bag: Bag?,
        info: PlayerTrackInfo?,
        playerId: Long?
    ) {
    }

    override fun onContentSkipIntro(
        entityType: String,
        entityId: String,
        bag: Bag?,
        info: PlayerTrackInfo?,
        playerId: Long?
    ) {
    }

    override fun onContentAudioChanged(
        entityType: String,
        entityId: String,
        bag: Bag?,
        info: PlayerTrackInfo?,
        playerId: Long?
    ) {
    }

    override fun onMediaClicked(media: Media?) {
    }

    override fun onSearchMediaClicked(query: String, media: Media?) {
    }

    override fun onMediaShown(media: Media?) {
    }

    override fun onProgramClicked(program: Program?) {
    }

    override fun onSearchProgramClicked(query: String, program: Program?) {
    }

    override fun onPlayerError(entityType: String, entityId: String, error: MediaPlayerError?) {}
    override fun onPlayerErrorShown(
        entityType: String,
        entityId: String,
        error: MediaPlayerError,
        retry: Boolean
    ) {
    }
    override fun onPlayerClosed(entityType: String, entityId: String) {
    }

    override fun onFirstLaunch() {}
    override fun onSettingsOpened() {}
    override fun onLoginPage() {
        trackPageView(mapOf("page_name" to "login"))
    }

    override fun onRegisterPage() {
        trackPageView(mapOf("page_name" to "register"))
    }

    override fun onStop() {}
    override fun onLandingLoginClicked() {
        trackEvent("landing", mapOf("manual_login" to "click"))
    }

    override fun onSignOut() {}
    override fun onPaywallPageShown() {
        trackPageView(mapOf("page_name" to "paywall"))
    }

    override fun onResume() {}
    override fun onPause() {}
    override fun onDismiss() {}
    override fun onNetworkError(errorCode: String) {
    }

    override fun onPairingFailed(errorCode: String) {
    }

    override fun onReferrerReceived(referrerUrl: String) {}
    override fun onSplashFinished(hasDeepLink: Boolean) {}
    override fun onClose() {}
    override fun onSessionEnd() {}
    override fun onRefresh() {}
    override fun onRetry() {}
    override fun onDeepLink(link: DeepLinkMatcher.DeepLink?, newIntent: Boolean) {
    }

    override fun onNavigationEntry(navigationEntry: NavigationEntry) {
    }

    override fun onPageLeave() {
    }

    override fun onNavigationBack() {
    }

    override fun onReload() {}

    override fun onLogout() {
    }

    override fun onDisconnected() {
    }

    override fun onProfilesPageShown() {}
    override fun onAccountPageShown() {}
    override fun onHomePageShown() {}
    override fun onSplashShown() {}
    override fun onOnboardingShown() {}
    override fun onPairingPageShown() {}
    override fun onParentalControlShown() {}
    override fun onHelpPageShown() {}
    override fun onLegalPageShown() {}
    override fun onSubscriptionCompleted() {}

    override fun onUserDeleted(user: User?) {
    }

    override fun onUserLoggedOut(user: User?) {
    }

    override fun onUserSessionStart(user: User?) {
    }

    override fun onUserUpdated(user: User?) {
    }

    override fun onSubscriptionChanged() {}

    override fun onTrackingChanged(tracking: String?) {
    }

    /**
     * Returns null when the bag is null or holds no matching data. Callers then return early and
     * send nothing. When Tealium data is not selected, the Google Analytics dimensions are renamed
     * to Tealium keys. In both cases, null values are dropped.
     */
    private fun Bag?.toAnalyticsMap(): Map<String, Any?>? {
        val map = if (tealiumEnabled) {
            this?.firstOfType(TealiumData::class.java)
                ?.let { data -> data.filterNullValues() }
        } else {
            this?.firstOfType(GoogleAnalyticsData::class.java)?.let { data ->
                TealiumData(
                    mapOf(
                        "gigya_id" to data.customDimension1,
                        "device_id" to data.customDimension2,
                        "ip_hashed" to data.customDimension3,
                        "platform_code" to data.customDimension4,
                        "authenticated" to data.customDimension5,
                        "user_type" to data.customDimension6,
                        "freemium_pack" to data.customDimension7,
                        "current_entity_type" to data.customDimension10,
                        "service" to data.customDimension11,
                        "publication_type" to data.customDimension12,
                        "clip_type" to data.customDimension13,
                        "program_category" to data.customDimension14,
                        "program_title" to data.customDimension15,
                        "clip_title" to data.customDimension16,
                        "clip_id" to data.customDimension17,
                        "player_subtitles" to data.customDimension19,
                        "position" to data.customDimension20,
                        "template_name" to data.customDimension24,
                        "from" to data.customDimension29,
                        "block_title" to data.customDimension31,
                        "profile_id" to data.customDimension32,
                        "layout_id" to data.customDimension33,
                        "user_status" to data.customDimension34,
                        "section" to data.customDimension35,
                        "user_segment" to data.customDimension36,
                        "page_name" to data.pageName,
                        "event_action" to data.eventAction,
                        "event_label" to data.eventLabel,
                        "event_category" to data.eventCategory
                    )
                ).filterNullValues()
            }
        }

        return map
    }

    /**
     * Only null values are removed; empty strings are kept.
     */
    private fun TealiumData.filterNullValues(): Map<String, Any?> =
        properties.filterValues { value -> value != null }

    /**
     * "offer_price" is included only when the offer has a price; "offer_code" and "offers_name"
     * are always set.
     */
    private fun offerData(offer: SubscribableOffer): Map<String, Any?> = buildMap {
        put("offer_code", offer.code)
        offer.price?.also { price -> put("offer_price", price.price.toString()) }
        put("offers_name", offer.name)
    }

    /**
     * Keys are written in a fixed order and later writes win: the event name first, then the
     * caller's data, then user fields, then device fields, then consent flags. A caller key such
     * as "gigya_id", "profile_id", "authenticated", "user_status" or "device_id" (which the Google
     * Analytics mapping produces) is therefore replaced by the value computed here. A
     * "tealium_event" key in the caller data would replace the event name.
     */
    private fun buildEventData(eventName: String, data: Map<String, Any?>): Map<String, Any?> {
        return buildMap {
            put("tealium_event", eventName)

            putAll(data)

            putAll(buildMap<String, Any?> {

                // Age, gender and auth method are sent only while a user is present. Age is
                // omitted when it cannot be computed.
                userManager.user?.let { user ->

                    Calendar.getInstance().let { now ->
                        getAge(user, now)?.also { age -> put("user_age", age.toInt()) }
                    }

                    user.gender?.also { gender -> put("user_gender", gender.name) }

                    when {
                        // An auto-login takes precedence over the account's login provider. A null
                        // provider leaves "auth_method" out of the event.
                        autoLoggedIn -> "autologin"
                        else -> when (user.loginProvider) {
                            LoginProvider.GOOGLE -> "google"
                            LoginProvider.MAIL -> "mail"
                            LoginProvider.FACEBOOK -> "facebook"
                            LoginProvider.APPLE -> "apple"
                            LoginProvider.PAIRING -> "pairing"
                            LoginProvider.UNKNOWN -> "unknown"
                            null -> null
                        }
                    }?.also { value ->
                        put("auth_method", value)
                    }
                }

                // "authenticated" is always sent, as "yes" or "no", even when no user is present.
                put("authenticated", if (userManager.isConnected) "yes" else "no")

                gigyaId?.let { uid -> put("gigya_id", uid) }
                // An empty profileId means no profile has been observed yet, so the key is left
                // out.
                if (profileId != "") {
                    put("profile_id", profileId)
                }
                // An offer counts as "reactivated" when any subscription holds more than one
                // contract; otherwise it is "first".
                put(
                    "user_offer",
                    if (subscriptions.any { subscription -> subscription.contracts.size > 1 }) "reactivated" else "first"
                )
                // Sent as a string, for example "2" for two subscriptions and "0" for none.
                put("user_offers_number", "${subscriptions.size}")

                // Only the three subscription states have their own labels. Any other state falls
                // back to "connected" or "unknown" depending on the login state.
                put("user_status", when (subscriptionStatus.L()) {
                        SubscriptionStatus.FREETRIAL -> "freetrial"
                        SubscriptionStatus.CANCELED -> "cancelled_subscriber"
                        SubscriptionStatus.SUBSCRIBER -> "subscriber"
                        else -> when {
                            // Reaching "unknown" also clears autoLoggedIn. From the next event on,
                            // "auth_method" is taken from the login provider instead of
                            // "autologin". The current event is not affected, because its
                            // "auth_method" was already written above.
                            userManager.isConnected -> "connected"
                            else -> {autoLoggedIn = false; "unknown"}
                        }
                    }
                )
                // Codes are joined with "|", and a null code becomes an empty segment. For
                // example, codes A, null and B give "A||B", and no previous offers give "".
                put("previous_offers", previousOffers.joinToString("|") { it.code ?: "" })
            })

            putAll(buildMap<String, Any?> {

                // "box_type" is sent only on box platforms.
                if(isPlatformBox) {
                    put("box_type", deviceModelProvider.getDeviceModel())
                }

                put("device_id", installationIdSupplier.getInstallationId())
                put("bedrock_platform_code", platformCode)
                // Sent as "yes" or "no" and read again for every event, so it follows the current
                // toggle state.
                put("first_session", if(firstSessionManager.isToggled()) "yes" else "no")
                put("support", "native_application")
            })

            // Consent flags go in last, so they can never be overridden by event data. All four
            // keys are always present.
            putAll(consentFlags)
        }
    }

    private fun trackEvent(eventName: String, data: Map<String, Any?>) {
        // The event name is sent both as the event itself and as "tealium_event" inside the
        // payload.
        tealiumInstance.track(TealiumEvent(eventName, buildEventData(eventName, data)))
    }

    /**
     * Page views always use "page_view" as the event name. Page data supplies "page_name" and the
     * other keys.
     */
    private fun trackPageView(data: Map<String, Any?>) {
        tealiumInstance.track(
            TealiumView(
                "page_view", buildEventData("page_view", data)
            )
        )
    }
}
