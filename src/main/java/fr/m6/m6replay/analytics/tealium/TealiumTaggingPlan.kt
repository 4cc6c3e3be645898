/*
 * Turns callbacks from many listener interfaces into Tealium events and page views, sent through
 * one Tealium instance that is built at construction. The init block subscribes to consent, user,
 * subscription and profile streams, and those subscriptions only store the latest values in
 * fields; they never track anything. Each reporting method builds a payload, often from a layout
 * Bag through toAnalyticsMap, and passes it to trackEvent or trackPageView. Both of these go
 * through buildEventData, which adds the stored user, subscription, device and consent fields on
 * top of the payload, so each event reflects the latest state seen. Most listener methods are
 * empty and send nothing.
 */
package fr.m6.m6replay.analytics.tealium

import io.reactivex.subjects.BehaviorSubject
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import fr.m6.m6replay.analytics.feature.AccountTaggingPlan
import account2.AccountLinkListener
import age.getAge
import android.app.Application
import com.obnomex.component.deeplink.matcher.DeepLinkMatcher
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
import com.obnomex.feature.consent.device.manager.DeviceConsentSupplier
import deeplink.DeepLinkListener
import fr.m6.m6replay.feature.platform.DeviceModelProvider
import devicescreens.OriginScreen
import devices.DeviceType2
import devices.DevicesManagementCenterTaggingPlan
import app.ui2.Togglable
import fr.m6.m6replay.analytics.GoogleAnalyticsData
import fr.m6.m6replay.analytics.model.PlayerTrackInfo
import fr.m6.m6replay.feature.premium.domain.offer.model.SubscribableOffer
import fr.m6.m6replay.feature.premium.domain.offer.model.SubscriptionMethod
import fr.m6.m6replay.feature.premium.domain.subscription.model.Subscription
import com.obnomex.feature.premium.domain.subscription.usecase.SubscriptionStatus
import com.obnomex.feature.premium.domain.subscription.model.PremiumSubscriptionOrigin
import fr.m6.m6replay.feature.profiles.data.model.Profile
import fr.m6.m6replay.feature.gdpr.model.ConsentDetails
import fr.m6.m6replay.feature.search.model.RecentSearch
import fr.m6.m6replay.feature.splash.domain.model.SplashTaskStatus
import fr.m6.m6replay.media.ad.AdType
import fr.m6.m6replay.media.player.MediaPlayerError
import fr.m6.m6replay.model.replay.Media
import fr.m6.m6replay.model.replay.Program
import fr.m6.m6replay.util.Origin
import app.premium2.PastSubscription
import com.obnomex.plugin.installationid.domain.InstallationIdSupplier
import app.premium.subscription2.PremiumSubscriptionManager
import navigation.ValueSource
import hu.welnovik.android.rtlmost.R
import com.obnomex.feature.player.domain.heartbeatv2.sessionid.SessionIdStore
import app.tracking2.AdListener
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
import fr.m6.m6replay.user.UserManager2
import com.obnomex.component.account.domain.analytics.AuthenticationMethod
import fr.m6.m6replay.model.account.Interest
import fr.m6.m6replay.user.User
import java.util.Calendar
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Tagging plan sending analytics events and page views to Tealium.
 * @param context A [Application] to retrieve application specific values.
 * @param config An interface to remotely configure the app behaviour.
 * @param platformCode The Bedrock platform code that is used to identify the app.
 * @param profileStoreSupplier A [ValueSource] to observe the current profile changes.
 * @param installationIdSupplier A [InstallationIdSupplier]
 * @param deviceConsentSupplier A [DeviceConsentSupplier] supplying a consent state.
 * @param userManager A [UserManager2] to observe [User] changes.
 * @param subscriptionWithStoreInfoRepository manage storage of user subscriptions
 * @param sessionIdSupplier A [SessionIdStore] holding the player heartbeat session id.
 * @param firstSessionManager Tells whether the current session is the first one.
 * @param deviceModelProvider A [DeviceModelProvider] to retrieve box model.
 */
@Singleton
class TealiumTaggingPlan @Inject constructor(
    context: Application,
    config: Config,
    @PlatformCode private val platformCode: String,
    private val profileStoreSupplier: ValueSource,
    private val installationIdSupplier: InstallationIdSupplier,
    private val deviceConsentSupplier: DeviceConsentSupplier,
    private val userManager: UserManager2,
    private val subscriptionWithStoreInfoRepository: PremiumSubscriptionManager,
    private val sessionIdSupplier: SessionIdStore,
    private val firstSessionManager: Togglable,
    private val deviceModelProvider: DeviceModelProvider
) : AccountTaggingPlan, AccountLinkListener, LayoutListener, LifecycleListener, SplashListener,
    SubscriptionListener, PlayerLifecycleListener, ContentActionListener, DeepLinkListener,
    SearchStateListener, ProfileListener, AdListener, ContentEventListener, PlayerErrorListener,
    DevicesManagementCenterTaggingPlan {
    /**
     * Read only in buildEventData to pick "user_status". It starts at UNKNOWN, which takes the
     * connected/unknown fallback branch there.
     */
    private val subscriptionStatus: BehaviorSubject<SubscriptionStatus> = BehaviorSubject.createDefault(
        SubscriptionStatus.UNKNOWN)
    /**
     * Set by auto-login success and cleared by auto-login failure. buildEventData also clears it
     * when it reports "unknown" as user_status. While it is true, "auth_method" is "autologin",
     * whatever the last manual method was.
     */
    private var autoLoggedIn: Boolean = false
    // The method of the last manual login or registration, sent as "auth_method"
    private var authenticationMethod: AuthenticationMethod? = null
    /**
     * Holds the latest value from profileStoreSupplier. buildEventData sends "profile_id" only
     * when this differs from its initial value.
     */
    private var profileId = ""
    /**
     * Holds the latest list from the subscription manager. "user_offer" and "user_offers_number"
     * come from it, so events sent before the first emission carry "first" and "0".
     */
    private var subscriptions: List<Subscription> = emptyList()
    /**
     * A snapshot of the manager's offers, taken once in init and joined into "previous_offers" on
     * every payload.
     */
    private var previousOffers : List<PastSubscription> = emptyList()
    /**
     * The account id, refreshed on each user-state emission. It is sent as "gigya_id" only when it
     * is not null.
     */
    private var gigyaId: String? = null
    /**
     * Read once from a boolean resource. When true, every payload carries "box_type" from
     * deviceModelProvider.
     */
    private val isPlatformBox = context.resources.getBoolean(hu.welnovik.android.rtlmost.R.bool.is_platform_box)
    /**
     * Sent unchanged as "player_control_system" in "player_play_effective" events.
     */
    private val tealiumControlSystem = context.getString(R.string.tealium_control_system)
    /**
     * Chooses which payload type toAnalyticsMap reads from a Bag. Only the exact value
     * "googleAnalytics" turns it off. A missing key returns null, which differs from that value,
     * so the flag is true and Tealium data is read.
     */
    private val tealiumEnabled = config.getStringOrNull("tealiumAnalyticsNode") != "googleAnalytics"
    // Consent flags sent with every event, updated from the device consent
    private val consentFlags: LinkedHashMap<String, Boolean> = linkedMapOf(
        "gdpr_consent_tracking" to false,
        "gdpr_consent_adtargeting" to false,
        "gdpr_consent_multidevice_matching" to false,
        "gdpr_consent_personalization" to false
    )
    /**
     * Assigned at the end of init, and trackEvent and trackPageView send everything through it.
     * The stream callbacks registered earlier in init only write fields, so they never touch this
     * property before it is set.
     */
    val tealiumInstance: Tealium

    init {
        // Each consent flag follows the device's choice for its consent type. Until the first
        // choice arrives, every flag stays false.
        val updateConsent: (Observable<ConsentDetails>, String) -> Unit = { consents, name ->
            consents.subscribeOn(Schedulers.io())
                .subscribe { details -> consentFlags[name] = details.consent }
        }
        // Each of these four streams feeds exactly one key of consentFlags. For example, an
        // analytics consent emission of true sets "gdpr_consent_tracking" to true, and the next
        // payload carries it through putAll(consentFlags). Because these run on the io scheduler,
        // events sent just after construction can still carry the false defaults.
        updateConsent(deviceConsentSupplier.analyticsConsentObservable, "gdpr_consent_tracking")
        updateConsent(deviceConsentSupplier.adTargetingConsentObservable, "gdpr_consent_adtargeting")
        updateConsent(deviceConsentSupplier.multiDeviceMatchingObservable, "gdpr_consent_multidevice_matching")
        updateConsent(deviceConsentSupplier.personalizationObservable, "gdpr_consent_personalization")
        // Each new user state replaces the stored id. A null id leaves "gigya_id" out of later events.
        userManager.observeUserState().subscribe { gigyaId = userManager.getAccount()?.id }

        // Each emission replaces the whole list. An emission with no value becomes an empty list,
        // so "user_offers_number" drops back to "0".
        subscriptionWithStoreInfoRepository.observeSubscriptions().subscribe { newSubscriptions ->
            subscriptions = newSubscriptions.orElse(emptyList()).toList()
        }
        // Read only here, unlike subscriptions, which are observed. Offers that change after
        // construction are therefore not reflected in "previous_offers".
        previousOffers = subscriptionWithStoreInfoRepository.offers.toList()
        // Stores every emitted value as profileId. An emission equal to the initial value removes
        // "profile_id" from later payloads.
        profileStoreSupplier.observeValue().subscribe { profile -> profileId = profile }

        // The account and profile names, and the datasource id below, come from string resources,
        // not from the remote config.
        val accountName = context.getString(R.string.tealium_account_name)
        val profileName = context.getString(R.string.tealium_profile_name)
        // The environment is fixed to PROD whatever the build type.
        val environment = Environment.PROD
        val datasourceId = context.getString(R.string.tealium_datasource_id)
        // Four collectors add app, connectivity, device and time data to each track call. Collect
        // is the only dispatcher registered, so it is the single sender.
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

        // Sets the library's consent manager to its GDPR policy. This is separate from the
        // gdpr_consent_* values that buildEventData writes into each payload.
        tealiumConfig.consentManagerPolicy = ConsentPolicy.GDPR

        // The instance is created under the account name, the same string passed to the config.
        val tealiumInstance = Tealium.create(accountName, tealiumConfig)
        this.tealiumInstance = tealiumInstance
    }

    override fun onAccountLinked(loginProvider: String, uid: String) {}

    fun onAppBackground() {}
    override fun onStart() {}

    override fun onComplete() {}

    /**
     * Stores the method before tracking, so this event and every later one carry the matching
     * "auth_method" unless autoLoggedIn is true. For example, GOOGLE gives "google".
     */
    override fun reportRegisterSuccessEvent(user: User, authenticationMethod: AuthenticationMethod) {
        this.authenticationMethod = authenticationMethod
        trackEvent("register", mapOf("action_status" to "succeed"))
    }

    /**
     * Like registration, this keeps the method for later payloads. It does not touch autoLoggedIn,
     * so an earlier successful auto-login still makes auth_method "autologin".
     */
    override fun reportLoginSuccessEvent(user: User, authenticationMethod: AuthenticationMethod) {
        this.authenticationMethod = authenticationMethod
        trackEvent("manual_login", mapOf("action_status" to "succeed"))
    }

    /**
     * Sets the flag before tracking, so this event already says "autologin" for auth_method when
     * an account is present.
     */
    override fun reportAutoLoginSuccessEvent(user: User) {
        autoLoggedIn = true
        trackEvent("auto_login", mapOf("action_status" to "succeed"))
    }

    /**
     * Clears the flag first, so this failure event falls back to the stored manual method, if
     * there is one.
     */
    override fun reportAutoLoginError() {
        autoLoggedIn = false
        trackEvent("auto_login", mapOf("action_status" to "failed"))
    }

    override fun notifyLoginFailed(errorCode: String) {}

    /**
     * Failures leave any previously stored authentication method in place. Only the failed status
     * is sent, not the error code.
     */
    override fun reportRegisterError(errorCode: Int) {
        trackEvent("register", mapOf("action_status" to "failed"))
    }

    override fun reportLoginError(errorCode: Int) {
        trackEvent("manual_login", mapOf("action_status" to "failed"))
    }

    /**
     * A layout with no analytics for the active payload type produces no page view: toAnalyticsMap
     * returns null and the elvis returns early.
     */
    override fun onLayoutEvent(
        layout: Layout,
        sectionCode: String,
        requestedEntityType: String,
        requestedEntityId: String
    ) {
        trackPageView(layout.analytics.toAnalyticsMap() ?: return)
    }

    /**
     * A null action makes the safe call yield null, and toAnalyticsMap then returns null, so
     * nothing is tracked.
     */
    override fun onLayoutAction(
        layout: Layout,
        block: Block,
        item: Item,
        action: Action?
    ) {
        trackEvent("layout_event", action?.analytics.toAnalyticsMap() ?: return)
    }

    /**
     * Item actions and layout actions share the "layout_event" name and are told apart only by
     * their analytics content.
     */
    override fun onItemAction(
        item: Item,
        action: Action
    ) {
        trackEvent("layout_event", action.analytics.toAnalyticsMap() ?: return)
    }

    override fun onConcurrentBlock(
        layout: Layout,
        block: Block,
        concurrentBlock: ConcurrentBlock
    ) {
        // Takes its payload from the concurrent block itself, not from the surrounding block or
        // layout.
        trackEvent("layout_event", concurrentBlock.analytics.toAnalyticsMap() ?: return)
    }

    override fun onBookmark(
        layout: Layout?,
        block: Block,
        item: Item,
        bookmark: Bookmark?
    ) {
        // A null bookmark makes toAnalyticsMap return null, so the method returns here first. The
        // next line only narrows bookmark to non-null for the compiler.
        val analyticsMap = bookmark?.analytics.toAnalyticsMap() ?: return
        bookmark ?: return

        // A state of true gives "block_bookmark" and false gives "block_unbookmark". The filter
        // applies only to the added map because the call binds before +. So a null id adds nothing
        // and keeps any "content_id" from the bag, while a non-null id replaces it, since the
        // right side of + wins.
        trackEvent(
            if (bookmark.state) "block_bookmark" else "block_unbookmark", analyticsMap + mapOf(
                "content_id" to bookmark.id
            ).filterValues { value -> value != null }
        )
    }

    override fun onPlayerStart(
        entityType: String,
        entityId: String,
        bag: Bag?
    ) {
        // Nothing is sent when the bag carries no analytics for the active payload type.
        val analyticsMap = bag.toAnalyticsMap() ?: return

        // The player keys are added after the bag map, so they override same-named keys from it.
        // Screen mode and autoplay are fixed strings here, not read from the player.
        trackEvent(
            "player_play_effective",
            analyticsMap + buildMap<String, Any?> {
                put("player_screen_mode", "fullscreen")
                put("autoplay", "yes")
                // When there is no current heartbeat session, the key is left out instead of being
                // sent as null.
                sessionIdSupplier.sessionId?.let { sessionId -> put("heartbeat_session", sessionId) }
                put("player_control_system", tealiumControlSystem)
            }
        )
    }

    fun onDevicesPageShown(originScreen: OriginScreen) {}
    fun onRevokeDeviceShown(originScreen: OriginScreen) {}
    override fun reportDeviceRevokeError(
        deviceId: String,
        errorCode: String?
    ) {
    }

    /**
     * Sends the same page name for any origin screen, including null.
     */
    override fun notifyDeviceScreenChanged(originScreen: OriginScreen?) {
        trackPageView(mapOf("page_name" to "revoke_device_confirmation"))
    }

    override fun onSubscriptionOfferDisplayed(offer: SubscribableOffer, pspCode: String?, origin: Origin) {
        // offerData comes first, so the "page_name" here overrides any key of that name in it.
        // onOfferShown sends an identical page view.
        trackPageView(offerData(offer) + mapOf("page_name" to "subscription_logged_out"))
    }

    override fun onOffersShown(offers: List<SubscribableOffer>, pspCode: String, origin: Origin) {
        // The page name is the offer codes joined by commas, for example "M1,M2" for codes M1 and
        // M2. No offer price or name keys are added here.
        trackPageView(mapOf("page_name" to offers.joinToString(",") { it.code }))
    }

    fun onDialogShown() {}

    override fun onOfferShown(offer: SubscribableOffer) {
        trackPageView(offerData(offer) + mapOf("page_name" to "subscription_logged_out"))
    }

    override fun onSplashTasks(
        splashTaskStatuses: Map<String, SplashTaskStatus>,
        error: String
    ) {
    }

    override fun onRegTokenReceived(regToken: String) {
    }

    override fun onSubscriptionRequested(offerCode: String, variantId: String, pspCode: String) {
    }

    override fun onSubscriptionUpgrade(
        oldOffer: SubscriptionMethod.RaldaVia.UpgradableFrom.OfferInfo,
        newOffer: SubscribableOffer,
        price: Long,
        priceCurrencyCode: String,
        prorationMode: String
    ) {
    }

    override fun onSubscriptionOfferConfirmed(offer: SubscribableOffer) {}

    override fun onSubscriptionOfferClicked(
        offer: SubscribableOffer,
        type: String?,
        origin: Origin
    ) {
        // The offer keys make up the whole specific payload. The click type and origin are not
        // included.
        trackEvent("block_offer", offerData(offer))
    }

    fun onPromoCodeApplied(offer: String) {}

    fun onPromoCodeFailed(offer: String) {}

    override fun onSubscriptionFailed(
        code: Int,
        platform: String,
        offerCode: String,
        variantId: String,
        pspCode: String,
        origin: PremiumSubscriptionOrigin?
    ) {
    }

    override fun onSubscriptionSucceeded(
        paywallId: String?,
        offer: SubscribableOffer,
        price: Long,
        priceCurrencyCode: String,
        origin: PremiumSubscriptionOrigin?
    ) {
    }

    /**
     * Opening search and showing results are page views, while submitting is an event.
     */
    override fun onSearchOpened() {
        trackPageView(mapOf("page_name" to "search"))
    }

    override fun onSearchResultsShown(action: String) {
        trackPageView(mapOf("page_name" to "search_results"))
    }

    override fun onSearchSubmitted(query: String) {
        // The raw query text goes into "search_term" as typed.
        trackEvent("search_bar", mapOf("search_term" to query))
    }

    override fun onSearchCleared() {}
    override fun onRecentSearchClicked(search: RecentSearch?) {}
    override fun onSearchClosed() {}
    override fun onRecentSearchRemoved(search: RecentSearch) {}
    override fun onProfileDeleted(profileType: Profile.Type, paywallId: String) {}
    override fun onProfileSaved(manage: Boolean, profileType: Profile.Type, paywallId: String) {}
    override fun onProfileSelected(profileType: Profile.Type, paywallId: String) {}

    fun onProfileKidsModeChanged(enabled: Boolean, profileType: Profile.Type) {}

    override fun onProfileEditStarted(profileType: Profile.Type) {
    }

    override fun onProfileCreationStarted(profileType: Profile.Type) {
    }

    fun onTabChanged(position: Int) {}
    /**
     * Only pre-roll and mid-roll starts map to an event name. Any other AdType yields null and
     * sends nothing.
     */
    override fun onAdStarted(type: AdType) {
        when (type) {
            AdType.PREROLL -> "ad_preroll_start"
            AdType.MIDROLL -> "ad_midroll_start"
            else -> null
        }?.let { event -> trackEvent(event, emptyMap()) }
    }

    /**
     * Only the end of a mid-roll break is tracked, whether or not it finished. The event carries
     * only the common fields.
     */
    override fun onAdBreakEnded(adType: AdType, finished: Boolean) {
        when (adType) {
            AdType.MIDROLL -> "ad_post_midroll"
            else -> null
        }?.let { event -> trackEvent(event, emptyMap()) }
    }

    override fun onAdClicked(adType: AdType) {}
    fun onAdFailed(adType: AdType, adblock: Boolean) {}
    override fun onAdCompleted(adType: AdType) {
    }

    /**
     * The content playback callbacks from here on send nothing. Among the player callbacks, only
     * onPlayerStart tracks an event.
     */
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
        playerId: Long?,
        playWhenReady: Boolean
    ) {
    }

    override fun onContentSeekStarted(
        entityType: String,
        entityId: String,
        bag: Bag?,
        info: PlayerTrackInfo?,
        playerId: Long?
    ) {
    }

    override fun onContentBufferingStarted(
        entityType: String,
        entityId: String,
        bag: Bag?,
        info: PlayerTrackInfo?,
        playerId: Long?
    ) {
    }

    override fun onContentStopped(
        entityType: String,
        entityId: String,
        bag: Bag?,
        info: PlayerTrackInfo?,
        playerId: Long?,
        isContentWorthy: Boolean
    ) {
    }

    override fun onContentSeekEnded(
        entityType: String,
        entityId: String,
        bag: Bag?,
        info: PlayerTrackInfo?,
        playerId: Long?
    ) {
    }

    override fun onContentBufferingEnded(
        entityType: String,
        entityId: String,
        bag: Bag?,
        info: PlayerTrackInfo?,
        playerId: Long?
    ) {
    }

    override fun onPlaybackQualityChanged(
        entityType: String,
        entityId: String,
        bag: Bag,
        info: PlayerTrackInfo,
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

    override fun onSubtitleTrackChanged(
        entityType: String,
        entityId: String,
        bag: Bag,
        info: PlayerTrackInfo,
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
        bag: Bag
    ) {
    }

    override fun onPlayerReady(
        entityType: String,
        entityId: String,
        bag: Bag?
    ) {
    }

    override fun onContentFullscreenEntered(
        entityType: String,
        entityId: String,
        bag: Bag?,
        info: PlayerTrackInfo?,
        playerId: Long?
    ) {
    }

    override fun onContentFullscreenExited(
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
        playerId: Long?
    ) {
    }

    override fun onContentNextRequested(
        entityType: String,
        entityId: String,
        bag: Bag?,
        info: PlayerTrackInfo?,
        playerId: Long?
    ) {
    }

    override fun onContentPreviousRequested(
        entityType: String,
        entityId: String,
        bag: Bag?,
        info: PlayerTrackInfo?,
        playerId: Long?
    ) {
    }

    override fun onContentSkipped(
        entityType: String,
        entityId: String,
        bag: Bag?,
        info: PlayerTrackInfo?,
        playerId: Long?
    ) {
    }

    override fun onAudioTrackChanged(
        entityType: String,
        entityId: String,
        bag: Bag,
        info: PlayerTrackInfo,
        playerId: Long?
    ) {
    }

    override fun onMediaResultClicked(media: Media?) {
    }

    override fun onSearchMediaSelected(query: String, media: Media?) {
    }

    override fun onMediaResultDisplayed(media: Media?) {
    }

    override fun onProgramResultClicked(program: Program?) {
    }

    override fun onSearchProgramSelected(query: String, program: Program?) {
    }

    override fun onPlayerError(entityType: String, entityId: String, error: MediaPlayerError) {}
    override fun onPlayerErrorDisplayed(
        entityType: String,
        entityId: String,
        error: MediaPlayerError,
        retry: Boolean
    ) {
    }
    override fun onPlayerClosed(entityType: String, entityId: String, bag: Bag) {
    }

    fun onFirstLaunch() {}
    fun onSettingsOpened() {}
    /**
     * The login and register screens are reported as page views under their own page names.
     */
    override fun reportLoginPageOpen() {
        trackPageView(mapOf("page_name" to "login"))
    }

    override fun reportRegisterPageOpen() {
        trackPageView(mapOf("page_name" to "register"))
    }

    override fun onStop() {}
    /**
     * Sent as an event named "landing", with the click recorded under the "manual_login" key
     * instead of the event name.
     */
    fun onLandingLoginClicked() {
        trackEvent("landing", mapOf("manual_login" to "click"))
    }

    override fun notifyUserLoggedOut() {}
    /**
     * The subscription screen is reported under the page name "paywall".
     */
    override fun onSubscriptionScreenOpened() {
        trackPageView(mapOf("page_name" to "paywall"))
    }

    override fun onResume() {}
    override fun onPause() {}
    fun onDismiss() {}
    fun onNetworkError(errorCode: String) {
    }

    fun onPairingFailed(errorCode: String) {
    }

    override fun onReferrerReceived(referrerUrl: String) {}
    override fun onSplashFinished(hasDeepLink: Boolean) {}
    fun onClose() {}
    override fun notifyUserSessionEnded() {}
    fun onRefresh() {}
    fun onRetry() {}
    override fun onDeepLink(link: DeepLinkMatcher.DeepLink, newIntent: Boolean) {
    }

    override fun onNavigationEntry(navigationEntry: NavigationEntry) {
    }

    fun onPageLeave() {
    }

    fun onNavigationBack() {
    }

    fun onReload() {}

    override fun reportLogoutClick() {
    }

    fun onDisconnected() {
    }

    override fun onProfileListShown() {}
    fun onAccountPageShown() {}
    fun onHomePageShown() {}
    fun onSplashShown() {}
    fun onOnboardingShown() {}
    fun onPairingPageShown() {}
    fun onParentalControlShown() {}
    fun onHelpPageShown() {}
    fun onLegalPageShown() {}
    fun onSubscriptionCompleted() {}

    /**
     * These user notifications send nothing. User data reaches payloads through userManager in
     * buildEventData and the user-state subscription in init.
     */
    override fun notifyUserDeleted(user: User?) {
    }

    override fun reportAccountDisconnectionEvent(user: User) {
    }

    override fun reportAccountConnectionEvent(user: User) {
    }

    override fun notifyUserUpdated(user: User?) {
    }

    fun onSubscriptionChanged() {}

    fun onTrackingChanged(tracking: String?) {
    }

    /**
     * The remaining account-flow reports are empty and send nothing.
     */
    override fun reportLoginRequestEvent() {}
    override fun reportLoginGoToRegisterClick() {}
    override fun reportLoginGoToPasswordResetClick() {}
    override fun reportAccountUpdateEvent(user: User) {}
    override fun reportAccountLinkingSuccessEvent() {}
    override fun reportPasswordResetPageOpen() {}
    override fun reportPasswordResetSubmitClick() {}
    override fun reportPasswordResetSuccessEvent() {}
    override fun reportRegisterRequestEvent() {}
    override fun reportRegisterExistingAccountEvent() {}
    override fun reportRegisterPrivacyTermsClick() {}
    override fun reportRegisterGoToLoginClick() {}
    override fun reportRegisterCompleteProfilePageOpen() {}
    override fun reportRegisterCompleteProfilePrivacyTermsClick() {}
    override fun reportRegisterQualificationPageOpen() {}
    override fun reportRegisterFlowCompletedEvent(user: User, interests: Collection<Interest>) {}

    override fun onCreate() {}
    override fun onDestroy() {}
    override fun onSplashMessage(text: String) {}

    /**
     * These purchase and restore callbacks send nothing.
     */
    override fun onOfferSelected(subscriptionOffer: SubscribableOffer, offerType: String, entryPoint: Origin) {}
    override fun onUpgradeSelected(upgradableOffer: SubscriptionMethod.RaldaVia.UpgradableFrom.OfferInfo, subscriptionOffer: SubscribableOffer, amount: Long, source: String, currencyUnit: String) {}
    override fun onSubscriptionCodeEntered(subscriptionOffer: String, value1: String, value2: String) {}
    override fun onSubscriptionCancelled() {}
    override fun onRestoreStarted() {}
    override fun onRestoreCompleted() {}
    override fun onPurchaseStarted(subscriptionOffer: SubscribableOffer, amount: Long, currencyUnit: String, paymentMethod: Origin) {}
    override fun onPaymentMethodSelected(subscriptionOffer: SubscribableOffer, paymentMethod: String, entryPoint: Origin) {}
    override fun onPurchaseErrorShown(value1: Int, value2: String, value3: String, value4: String, value5: String, entryPoint: PremiumSubscriptionOrigin) {}
    override fun onPurchaseSucceeded(currencyUnit: String, subscriptionOffer: SubscribableOffer, amount: Long, paymentMethod: String, entryPoint: PremiumSubscriptionOrigin) {}
    override fun onRestoreFailed() {}

    override fun onRecentSearchSelected(selectedSearch: RecentSearch) {}
    override fun onMediaSelected(media: Media) {}
    override fun onProgramSelected(program: Program) {}
    override fun onProgramResult(action: String, program: Program) {}
    override fun onMediaOpened(media: Media) {}
    override fun onMediaResult(action: String, media: Media) {}
    override fun onSearchQueryChanged(action: String) {}
    override fun onSearchReset() {}

    override fun onProfileCreated(param: Boolean, type: Profile.Type) {}

    override fun onAdLoaded(adType: AdType) {}
    override fun onAdEnded(adType: AdType, param: Boolean) {}
    override fun onAdSkipped(adType: AdType) {}

    /**
     * These Bag-based playback callbacks are empty, and their Bag is not converted.
     */
    override fun onContentDisplayed(entityType: String, entityId: String, action: Bag, duration: Long?) {}
    override fun onPlaybackPaused(entityType: String, entityId: String, action: Bag, trackInfo: PlayerTrackInfo, quality: Long?) {}
    override fun onPlaybackBuffering(entityType: String, entityId: String, action: Bag, trackInfo: PlayerTrackInfo, quality: Long?) {}
    override fun onPlaybackSeeked(entityType: String, entityId: String, action: Bag, trackInfo: PlayerTrackInfo, quality: Long?) {}
    override fun onPlaybackStarted(entityType: String, entityId: String, action: Bag, trackInfo: PlayerTrackInfo, quality: Long?, param: Boolean) {}
    override fun onPlaybackProgress(entityType: String, entityId: String, action: Bag, trackInfo: PlayerTrackInfo, quality: Long?) {}
    override fun onContentClicked(entityType: String, entityId: String, action: Bag, duration: Long?) {}
    override fun onPlaybackResumed(entityType: String, entityId: String, action: Bag, trackInfo: PlayerTrackInfo, quality: Long?, param: Boolean) {}
    override fun onPlaybackRateChanged(entityType: String, entityId: String, action: Bag, trackInfo: PlayerTrackInfo, quality: Long?) {}
    override fun onPlaybackStopped(entityType: String, entityId: String, action: Bag, trackInfo: PlayerTrackInfo, quality: Long?, param: Boolean) {}
    override fun onContentShared(entityType: String, entityId: String, action: Bag, duration: Long?) {}
    override fun onFullscreenEntered(entityType: String, entityId: String, action: Bag, trackInfo: PlayerTrackInfo, quality: Long?) {}
    override fun onFullscreenExited(entityType: String, entityId: String, action: Bag, trackInfo: PlayerTrackInfo, quality: Long?) {}
    override fun onCastStarted(entityType: String, entityId: String, action: Bag, trackInfo: PlayerTrackInfo, quality: Long?) {}
    override fun onContentBookmarked(entityType: String, entityId: String, action: Bag, duration: Long?) {}
    override fun onCastStopped(entityType: String, entityId: String, action: Bag, trackInfo: PlayerTrackInfo, quality: Long?) {}
    override fun onPlaybackEnded(entityType: String, entityId: String, action: Bag, trackInfo: PlayerTrackInfo, quality: Long?, param: Boolean) {}
    override fun onPlaybackMuted(entityType: String, entityId: String, action: Bag, trackInfo: PlayerTrackInfo, quality: Long?) {}
    override fun onPlaybackUnmuted(entityType: String, entityId: String, action: Bag, trackInfo: PlayerTrackInfo, quality: Long?) {}
    override fun onPictureInPictureEntered(entityType: String, entityId: String, action: Bag, trackInfo: PlayerTrackInfo, quality: Long?) {}
    override fun onPictureInPictureExited(entityType: String, entityId: String, action: Bag, trackInfo: PlayerTrackInfo, quality: Long?) {}
    override fun onPlaybackRestarted(entityType: String, entityId: String, action: Bag, trackInfo: PlayerTrackInfo, quality: Long?) {}

    override fun onPlayerReady(entityTag: String, category: String) {}
    override fun onPlayerRetried(entityTag: String, category: String, action: Bag) {}

    /**
     * These device-management notifications send nothing. The revoke confirmation page view comes
     * only from notifyDeviceScreenChanged.
     */
    override fun notifyDeviceScreenOpened() {}
    override fun notifyOriginScreenClosed(originScreen: OriginScreen) {}
    override fun notifyOriginScreenChanged(originScreen: OriginScreen) {}
    override fun notifyDeviceSettingsOpened() {}
    override fun notifyDeviceNameChanged(newName: String?) {}
    override fun notifyDeviceLinkFailed(deviceId: String, errorCode: String) {}
    override fun reportRevokeDeviceConfirmClick(form: DeviceType2) {}
    override fun reportRevokeDeviceCancelClick(form: DeviceType2) {}
    override fun reportDeviceRevoked(deviceId: String) {}

    /**
     * Returns null when the bag is null or firstOfType finds no payload of the type chosen by
     * tealiumEnabled, and every caller treats null as "send nothing". When tealiumEnabled is true,
     * the TealiumData found is used with its null values removed. Otherwise the
     * GoogleAnalyticsData found is renamed field by field into Tealium keys. For example,
     * dimension15 "Show" becomes "program_title" to "Show", and null dimensions are left out.
     */
    private fun Bag?.toAnalyticsMap(): Map<String, Any?>? {
        val map = if (tealiumEnabled) {
            this?.firstOfType(TealiumData::class.java)
                ?.let { data -> data.filterNullValues() }
        } else {
            // Only the fields listed are carried over. Keys such as gigya_id, device_id,
            // authenticated, user_status and profile_id are overwritten later by buildEventData
            // whenever it puts them.
            this?.firstOfType(GoogleAnalyticsData::class.java)?.let { data ->
                TealiumData(
                    mapOf(
                        "gigya_id" to data.dimension1,
                        "device_id" to data.dimension2,
                        "ip_hashed" to data.dimension3,
                        "platform_code" to data.dimension4,
                        "authenticated" to data.dimension5,
                        "user_type" to data.dimension6,
                        "freemium_pack" to data.dimension7,
                        "current_entity_type" to data.dimension10,
                        "service" to data.dimension11,
                        "publication_type" to data.dimension12,
                        "clip_type" to data.dimension13,
                        "program_category" to data.dimension14,
                        "program_title" to data.dimension15,
                        "clip_title" to data.dimension16,
                        "clip_id" to data.dimension17,
                        "player_subtitles" to data.dimension19,
                        "position" to data.dimension20,
                        "template_name" to data.dimension24,
                        "from" to data.dimension29,
                        "block_title" to data.dimension31,
                        "profile_id" to data.dimension32,
                        "layout_id" to data.dimension33,
                        "user_status" to data.dimension34,
                        "section" to data.dimension35,
                        "user_segment" to data.dimension36,
                        "page_name" to data.pageName,
                        "event_action" to data.eventAction,
                        "event_label" to data.eventLabel,
                        "event_category" to data.eventCategory
                    ).mapNotNull { (key, value) -> value?.let { key to it } }.toMap()
                ).filterNullValues()
            }
        }

        // map is null only on the null-bag and missing-payload paths above.
        return map
    }

    /**
     * Removes null-valued entries, so no bag-derived key reaches a payload with a null value.
     */
    private fun TealiumData.filterNullValues(): Map<String, Any?> =
        data.filterValues { value -> value != null }

    /**
     * "offer_price" is added only when the offer has a price, as the string form of price.price.
     * "offer_code" and "offers_name" are added for every offer.
     */
    private fun offerData(offer: SubscribableOffer): Map<String, Any?> = buildMap {
        put("offer_code", offer.code)
        offer.price?.also { price -> put("offer_price", price.price.toString()) }
        put("offers_name", offer.name)
    }

    /**
     * Later putAll calls overwrite earlier keys. The caller's data can replace "tealium_event",
     * the user block replaces the caller's keys, device fields replace both, and the consent flags
     * come last. For example, a bag map with "authenticated" "yes" becomes "no" when
     * userManager.isConnected() is false.
     */
    private fun buildEventData(eventName: String, data: Map<String, Any?>): Map<String, Any?> {
        return buildMap {
            put("tealium_event", eventName)

            putAll(data)

            putAll(buildMap<String, Any?> {

                // Age, gender and auth_method are added only when an account is present. Without
                // an account, all three are left out.
                userManager.getAccount()?.let { user ->

                    Calendar.getInstance().let { now ->
                        getAge(user, now)?.also { age -> put("user_age", age.toInt()) }
                    }

                    // Sends the enum constant name of the gender.
                    user.gender?.also { gender -> put("user_gender", gender.name) }

                    when {
                        // An auto-login takes precedence over the last login method. No manual login
                        // or registration yet leaves "auth_method" out of the event.
                        autoLoggedIn -> "autologin"
                        else -> when (authenticationMethod) {
                            // EMAIL maps to "mail", and the other methods map to their own
                            // lower-case name.
                            AuthenticationMethod.GOOGLE -> "google"
                            AuthenticationMethod.EMAIL -> "mail"
                            AuthenticationMethod.FACEBOOK -> "facebook"
                            AuthenticationMethod.APPLE -> "apple"
                            null -> null
                        }
                    }?.also { value ->
                        put("auth_method", value)
                    }
                }

                // Read from userManager at build time, independent of the autoLoggedIn flag.
                put("authenticated", if (userManager.isConnected()) "yes" else "no")

                gigyaId?.let { uid -> put("gigya_id", uid) }
                // Omitted while profileId still holds its initial value.
                if (profileId != "") {
                    put("profile_id", profileId)
                }
                // Any subscription with more than one contract marks the user as reactivated. For
                // example, two subscriptions with one and three contracts give "reactivated", and
                // a single one-contract subscription gives "first".
                put(
                    "user_offer",
                    if (subscriptions.any { subscription -> subscription.contracts.size > 1 }) "reactivated" else "first"
                )
                // The count is sent as a string, for example "2" for two subscriptions.
                put("user_offers_number", "${subscriptions.size}")

                // Known statuses map directly. Otherwise a connected user gets "connected", and
                // anyone else gets "unknown", which also clears autoLoggedIn. auth_method was
                // already computed earlier in this same build, so the reset only shows from the
                // next payload on.
                put("user_status", when (subscriptionStatus.value) {
                        SubscriptionStatus.FREETRIAL -> "freetrial"
                        SubscriptionStatus.CANCELED -> "cancelled_subscriber"
                        SubscriptionStatus.SUBSCRIBER -> "subscriber"
                        else -> when {
                            userManager.isConnected() -> "connected"
                            else -> {autoLoggedIn = false; "unknown"}
                        }
                    }
                )
                // Codes are joined with "|". For example, codes A and B give "A|B", and no
                // previous offers give "".
                put("previous_offers", previousOffers.joinToString("|") { it.offerCode })
            })

            putAll(buildMap<String, Any?> {

                // "box_type" is added only on box platforms.
                if(isPlatformBox) {
                    put("box_type", deviceModelProvider.getDeviceModel())
                }

                // The installation id is fetched again for every payload, not cached in a field.
                put("device_id", installationIdSupplier.fetchInstallationId())
                put("bedrock_platform_code", platformCode)
                // "first_session" reflects the toggle at send time.
                put("first_session", if(firstSessionManager.isToggled()) "yes" else "no")
                put("support", "native_application")
            })

            // Added last, so no caller key can replace them. Their values are whatever the consent
            // subscriptions last wrote.
            putAll(consentFlags)
        }
    }

    /**
     * The event name appears both as the TealiumEvent name and as the "tealium_event" key.
     */
    private fun trackEvent(eventName: String, data: Map<String, Any?>) {
        tealiumInstance.track(TealiumEvent(eventName, buildEventData(eventName, data)))
    }

    /**
     * Every page view uses the name "page_view". The actual page is given by the "page_name" key
     * in data.
     */
    private fun trackPageView(data: Map<String, Any?>) {
        tealiumInstance.track(
            TealiumView(
                "page_view", buildEventData("page_view", data)
            )
        )
    }
}
