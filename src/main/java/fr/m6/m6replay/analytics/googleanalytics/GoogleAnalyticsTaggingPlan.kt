/*
 * Turns callbacks from twenty tracking interfaces into Google Analytics hits sent through
 * googleAnalyticsTracker: screen views, events, checkout and purchase steps, and install
 * referrers. The init block keeps three pieces of shared state current from Rx streams: the
 * account id, the current profile id and the subscription status. buildCommonDimensions reads
 * these on each hit, together with device, connectivity, orientation and version data.
 * Content-driven callbacks take a GoogleAnalyticsData out of a Bag, turn its numbered fields into
 * named dimensions, and merge them with the common dimensions and, for player events, the playback
 * dimensions. Hits leave through sendScreenView, sendEvent or a direct tracker call, and dimension
 * maps become a sparse array keyed by numeric index just before reaching the tracker.
 */
package fr.m6.m6replay.analytics.googleanalytics

import io.reactivex.subjects.BehaviorSubject
import io.reactivex.internal.functions.Functions
import fr.m6.m6replay.analytics.feature.AccountTaggingPlan
import account2.AccountLinkListener
import android.annotation.SuppressLint
import app.policy.ConnectivityTypeProvider
import app.policy.DeviceConfig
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
import com.google.android.gms.analytics.ecommerce.Product
import continuouswatching.ContinuousWatchingTaggingPlan
import deeplink.DeepLinkListener
import fr.m6.m6replay.feature.platform.DeviceIdProvider
import fr.m6.m6replay.feature.platform.DeviceModelProvider
import devices.DeviceType2
import devices.DevicesManagementCenterTaggingPlan
import app.ui2.Togglable
import fr.m6.m6replay.analytics.ContentGroups
import fr.m6.m6replay.analytics.Dimension
import fr.m6.m6replay.analytics.GoogleAnalyticsData
import com.obnomex.feature.player.domain.analytics.PlayerTrackInfo
import fr.m6.m6replay.common.inject.annotation.OSVersion
import fr.m6.m6replay.common.inject.annotation.VersionCode
import fr.m6.m6replay.common.inject.annotation.VersionName
import fr.m6.m6replay.feature.premium.domain.offer.model.SubscribableOffer
import fr.m6.m6replay.feature.premium.domain.offer.model.SubscriptionMethod
import com.obnomex.feature.premium.domain.subscription.usecase.SubscriptionStatus
import fr.m6.m6replay.feature.premium.domain.subscription.usecase.UserSubscriptionStatusUseCase
import com.obnomex.feature.premium.domain.subscription.model.PremiumSubscriptionOrigin
import com.obnomex.shared.common.feature.profiles.data.model.Profile
import fr.m6.m6replay.feature.search.model.RecentSearch
import fr.m6.m6replay.feature.splash.domain.model.SplashTaskStatus
import fr.m6.m6replay.media.player.MediaPlayerError
import fr.m6.m6replay.model.DeviceType
import fr.m6.m6replay.model.replay.Media
import fr.m6.m6replay.model.replay.Program
import fr.m6.m6replay.provider.OrientationProvider
import fr.m6.m6replay.util.Origin
import javax.inject.Inject
import navigation.ValueSource
import com.obnomex.feature.player.domain.heartbeatv2.sessionid.SessionIdStore
import app.tracking2.ActionListener
import app.tracking2.ConsentListener
import app.tracking2.ContentActionListener
import app.tracking2.ContentEventListener
import app.tracking2.EventLogger
import app.tracking2.ItemListener
import app.tracking2.LayoutListener
import app.tracking2.LifecycleListener
import app.tracking2.PlayerErrorListener
import app.tracking2.PlayerLifecycleListener
import app.tracking2.ProfileListener
import app.tracking2.SearchStateListener
import app.tracking2.ShareListener
import app.tracking2.SplashListener
import app.tracking2.SubscriptionListener
import fr.m6.m6replay.user.User
import usermodel.UserState
import fr.m6.m6replay.user.UserManager2

/**
 * Each subscribe call in init returns a Disposable that is not kept, and this annotation silences
 * the lint check that flags discarded Rx results.
 */
@SuppressLint("CheckResult")
class GoogleAnalyticsTaggingPlan 
/**
 * The three String parameters are told apart only by their qualifier annotations, so swapping two
 * annotations would silently swap OS version, version name and version code in the AppVersion and
 * OSVersion dimensions.
 */
@Inject constructor(
        private val googleAnalyticsTracker: GoogleAnalyticsTracker,
        private val appManager: DeviceConfig,
        private val userManager: UserManager2,
        userSubscriptionStatusUseCase: UserSubscriptionStatusUseCase,
        profileStoreSupplier: ValueSource,
        private val orientationProvider: OrientationProvider,
        private val connectivityTypeProvider: ConnectivityTypeProvider,
        private val sessionIdSupplier: SessionIdStore,
        private val firstSessionManager: Togglable,
        @OSVersion private val osVersion: String,
        @VersionName private val versionName: String,
        @VersionCode private val versionCode: String,
        private val deviceIdProvider: DeviceIdProvider,
        private val deviceModelProvider: DeviceModelProvider
) : AccountTaggingPlan, AccountLinkListener, LayoutListener, LifecycleListener, SplashListener, SubscriptionListener,
    PlayerLifecycleListener, ContentActionListener, DeepLinkListener, SearchStateListener, ProfileListener,
    ContentEventListener, PlayerErrorListener, DevicesManagementCenterTaggingPlan, ShareListener, EventLogger,
    ActionListener, ItemListener, ConsentListener, ContinuousWatchingTaggingPlan {

    // Id of the current user while connected or pending, and null when disconnected. Only the user
    // state subscription in init writes it, and buildCommonDimensions reads it for the AccountID
    // dimension.
    private var accountId: String? = null
    // Starts at UNKNOWN so buildCommonDimensions has a value to read before the use case emits.
    // The subject is subscribed directly to the use case stream, so it holds the latest status
    // that stream delivered.
    private val subscriptionStatus = BehaviorSubject.createDefault(SubscriptionStatus.UNKNOWN)
    // Latest value from profileStoreSupplier, copied unconditionally into the ProfileID dimension
    // each time the common dimensions are built.
    private var profileId: String = ""

    // The three subscriptions are made once, at construction, and feed the fields above. Hits sent
    // before a stream first emits use the field initial values: no account id, the initial profile
    // id and UNKNOWN status. Pending counts as signed in for AccountID, so a user still connecting
    // is reported with their id. The subscription subject is passed as the Observer itself, so an
    // error or completion from the use case stream also terminates the subject.
    init {
        // Observe user change events.
        userManager.observeUserState().subscribe({ userState: UserState ->
            accountId = when (userState) {
                is UserState.Connected -> userState.user.id
                is UserState.Pending -> userState.user.id
                is UserState.Disconnected -> null
            }
        }, io.reactivex.rxjava3.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION)

        // Store current profile
        profileStoreSupplier.observeValue()
            .subscribe({ value: String -> profileId = value }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION)

        // Observe subscription events
        // Each status is run through SubscriptionStatusMapper by the use case before it reaches
        // subscriptionStatus, the source of the UserStatus dimension.
        userSubscriptionStatusUseCase.execute()
            .subscribe(subscriptionStatus)
    }

    override fun onSearchPageDisplayed() {
        sendScreenView("search_page")
    }

    override fun onCreate() {
        trackEvent("landing_page", "manual_login", null)
    }

    override fun onResume2() {
        // Screen views under the sign_in content group come from here and from onRegisterStarted,
        // onLoginStarted and onConfirmDesynchronize. Other screen views either have no group or
        // use client, offer or subscription.
        sendScreenView("landing", groups = ContentGroups("sign_in"))
    }

    override fun onStart2() {
        trackEvent("landing_page", "subscribe_on_landing_page", null)
    }

    override fun onRegisterStarted() {
        sendScreenView("register", groups = ContentGroups("sign_in"))
    }

    override fun onManualRegister() {
        trackEvent("login", "manual_register", null)
    }

    override fun logException(error: Throwable) {
    }

    override fun onLoginStarted() {
        sendScreenView("login", groups = ContentGroups("sign_in"))
    }

    // Register and login outcomes share one shape: a category, an action, and a success or fail
    // label. The user, the error code and the login method do not go into the hit.
    override fun onRegisterSuccess(user: User, authenticationMethod: LoginMethod) {
        trackEvent("register", "register", "success")
    }

    override fun onRegisterFailed(errorCode: String, authenticationMethod: LoginMethod) {
        trackEvent("register", "register", "fail")
    }

    override fun onLoginSuccess(user: User, authenticationMethod: LoginMethod) {
        trackEvent("login", "login", "success")
    }

    override fun onAutologinSuccess(user: User) {
        trackEvent("login", "autologin", "success")
    }

    override fun onLoginFailed(errorCode: String, authenticationMethod: LoginMethod) {
        trackEvent("login", "login", "fail")
    }

    override fun onAutologinFailed() {
        trackEvent("login", "autologin", "fail")
    }

    override fun onResetPasswordRequest() {
        trackEvent("login", "password_recovery", "request_mail_to_reset_password")
    }

    // These four user callbacks send nothing. Account identity reaches the hits through the user
    // state subscription in init instead.
    override fun onUserChanged(user: User?) {
    }

    override fun onUserUpdated(user: User?) {
    }

    override fun onUserDetached(user: User?) {
    }

    override fun onUserRemoved(user: User?) {
    }

    override fun onLogout() {
        trackEvent("register", "devices_gate", "logout")
    }

    override fun onChangeEmailSuccess() {
        trackEvent("account", "informations", "change_email_success")
    }

    override fun onChangeEmailFailure(errorCode: String) {
        trackEvent("account", "informations", "change_email_failure")
    }

    override fun onVerifyEmailRequest() {
        trackEvent("account", "informations", "verify_email_request_code")
    }

    override fun onVerifyEmailSuccess() {
        trackEvent("account", "informations", "verify_email_attempt_success")
    }

    override fun onVerifyEmailFailure(errorCode: String) {
        trackEvent("account", "informations", "verify_email_attempt_failure")
    }

    override fun onForgottenPassword() {
        trackEvent("login", "password_recovery", "forgotten_password")
    }

    // The offer string is sent as the label, so each cancelled offer appears as its own label
    // under account / cancel_subscription.
    override fun onCancelSubscription(offer: String) {
        trackEvent("account", "cancel_subscription", offer)
    }

    override fun onRestorePurchase() {
        trackEvent("landing_page", "restore_purchase", null)
    }

    override fun onConsentChanged(consented: Boolean) {
        // The label depends only on consented: true gives pairing_qr_success and false gives
        // pairing_success. onConsentSource below follows the same rule with the fail labels.
        trackEvent("login", "pairing", if (consented) "pairing_qr_success" else "pairing_success")
    }

    override fun onConsentSource(consented: Boolean, consent: String) {
        trackEvent("login", "pairing", if (consented) "pairing_qr_fail" else "pairing_fail")
    }

    override fun onSubscriptionScreenDisplayed() {
    }

    override fun onSearchResultsPageDisplayed() {
        sendScreenView("search_results_page")
    }

    override fun onSettingsScreenDisplayed() {
    }

    override fun onProfileSelectionDisplayed() {
    }

    override fun onOfferDetailsClicked(offer: SubscribableOffer) {
    }

    // First sends the payment success event under the category that getOriginName picks for the
    // origin, then the ecommerce purchase step. amountMicros is divided by 1,000,000, so 4990000
    // becomes 4.99.
    override fun onPurchaseSuccess(txId: String?, offer: SubscribableOffer, amountMicros: Long, priceCurrencyCode: String, origin: PremiumSubscriptionOrigin) {
        trackEvent(getOriginName(origin), "payment", "success")
        val price = amountMicros.toDouble() / 1000000.0
        val product = Product().setId(offer.code).setName(offer.name).setPrice(price)
        // Only the common dimensions go with the purchase step. txId may be null and is handed to
        // the tracker as it is.
        val customDimensions = buildCommonDimensions()
        googleAnalyticsTracker.sendPurchaseStep(txId, price, product, buildCustomDimensionArray(customDimensions))
    }

    // Mirrors the success event with the label fail. The code, platform, offer, variant and psp
    // values do not go into the hit.
    override fun onPurchaseFailed(code: Int, platform: String, offerCode: String, variantId: String, pspCode: String, origin: PremiumSubscriptionOrigin) {
        trackEvent(getOriginName(origin), "payment", "fail")
    }

    override fun onMiroTraError(miroTraCode: String, s1: String?) {
    }

    override fun onMiroTraFailure(miroTraCode: String, s1: String?) {
    }

    override fun onMiroTraSubmitted(miroTraCode: String) {
    }

    override fun onMiroTraSuccess(miroTraCode: String) {
        trackEvent("subscribe", "display", "coupon_success")
    }

    override fun onOfferPageLoginClicked() {
        trackEvent("offer_page", "manual_login", null)
    }

    override fun onPairingScreenDisplayed() {
    }

    override fun onAppRatingDisplayed() {
    }

    override fun onOfferPageDisplayed() {
    }

    override fun onPageSelected(position: Int) {
    }

    // The screen name joins the code of each shown offer with underscores, so offers with codes a
    // and b give offer_a_b, and an empty list gives offer_ alone. The IMPRESSION checkout step
    // that follows carries no product, only common dimensions.
    override fun onOffersDisplayed(offers: List<SubscribableOffer>, variantName: String?, origin: Origin) {
        sendScreenView("offer_" + offers.joinToString("_", transform = OfferIdSelector), groups = ContentGroups("offer"))
        googleAnalyticsTracker.sendCheckoutStep(IMPRESSION, null, buildCustomDimensionArray(buildCommonDimensions()))
    }

    // The event label is the offer title, while the checkout product uses the offer code and name.
    // The price is micros divided by 1,000,000, as in onPurchaseSuccess, and the ADD step carries
    // it.
    override fun onSubscribeClicked(offer: SubscribableOffer, priceMicros: Long, priceCurrencyCode: String, origin: Origin) {
        trackEvent("subscribe", "subscribe_on_offer_page", offer.title)
        val product = Product().setId(offer.code).setName(offer.name).setPrice(priceMicros.toDouble() / 1000000.0)
        val customDimensions = buildCommonDimensions()
        googleAnalyticsTracker.sendCheckoutStep(ADD, product, buildCustomDimensionArray(customDimensions))
    }

    // Both payment success screens use the subscription content group and differ only in the
    // authenticated or unauthenticated suffix. The offer, referrer and origin do not go into the
    // hit.
    override fun onSubscriptionSuccessAuthenticated(offer: SubscribableOffer, referrer: String?, origin: Origin) {
        sendScreenView("payment_success_authenticated", groups = ContentGroups(PRODUCT_GROUP))
    }

    override fun onSubscriptionSuccessUnauthenticated(offer: SubscribableOffer, referrer: String?, origin: Origin) {
        sendScreenView("payment_success_unauthenticated", groups = ContentGroups(PRODUCT_GROUP))
    }

    // The label embeds both titles, so titles A and B give change_offer_from_A_to_B. The price,
    // currency and proration mode are not sent.
    override fun onUpgradeOffer(oldOffer: SubscriptionMethod.RaldaVia.UpgradableFrom.OfferInfo, newOffer: SubscribableOffer, priceMicros: Long, priceCurrencyCode: String, prorationMode: String) {
        trackEvent("subscribe", "subscribe_on_offer_page", "change_offer_from_" + oldOffer.title + "_to_" + newOffer.title)
    }

    override fun onPaymentStarted(offerCode: String, variantId: String, pspCode: String) {
    }

    override fun onChangeOfferClicked(offer: String) {
        trackEvent("account", "change_offer", null)
    }

    override fun onProfileSubmitted(isAdd: Boolean, profileType: Profile.Type, focusPosition: String?) {}

    override fun onProfileCreationFailed(profileType: Profile.Type, color: String?) {}

    override fun onGoToCreateProfile() {
        trackEvent("multiprofile", "go_to_create_profile", null)
    }

    override fun onProfileEditionFailed(profileType: Profile.Type, color: String?) {}

    // Label rules: when nameUpdated is false the label is no_change, whatever the type. When it is
    // true, a KID type gives default_to_kids and any other type gives kids_to_default.
    override fun onProfileEdited(nameUpdated: Boolean, profileType: Profile.Type) {
        trackEvent("multiprofile", "edit_profile",
            if (nameUpdated) {
                if (profileType == Profile.Type.KID) "default_to_kids" else "kids_to_default"
            } else "no_change")
    }

    // Any type other than KID is reported as default, here and in onProfileCreated.
    override fun onProfileDeleted(profileType: Profile.Type) {
        trackEvent("multiprofile", "delete_profile", if (profileType == Profile.Type.KID) "kids" else "default")
    }

    override fun onProfileCreated(profileType: Profile.Type) {
        trackEvent("multiprofile", "create_profile", if (profileType == Profile.Type.KID) "kids" else "default")
    }

    // Sends a screen view only when the layout carries analytics with a GoogleAnalyticsData, and
    // nothing otherwise. The screen name is the data's pageName, and a null pageName also sends
    // nothing, because sendScreenView drops it.
    override fun onLayoutEvent(layout: Layout, sectionCode: String, requestedEntityType: String, requestedEntityId: String) {
        val analytics = layout.analytics
        if (analytics != null) {
            val googleAnalyticsData = analytics.firstOfType(GoogleAnalyticsData::class.java)
            if (googleAnalyticsData != null) {
                val dimensions = buildDataDimensions(googleAnalyticsData)
                // Second content group, built from the section code; a section code main gives
                // section_main.
                val page = "section_$sectionCode"
                val entity = layout.entity
                // Segment rules are checked in order. The search frontspace gives search. A
                // request for alias home that resolved to something other than a frontspace gives
                // home. Anything else takes EntityType from the data, which is null when
                // dimension10 was absent.
                val segment = if (entity.type == "frontspace" && entity.id == "search") {
                    "search"
                } else if (requestedEntityType == "alias" && requestedEntityId == "home" && entity.type != "frontspace") {
                    "home"
                } else {
                    dimensions[Dimension.EntityType]
                }
                val service = dimensions[Dimension.Service]
                val programCategory = dimensions[Dimension.ProgramCategory]
                // Group order is fixed: client, then page, segment, service and program category.
                // Segment, service and program category may each be null.
                val groups = ContentGroups(PLATEFORM_GROUP, page, segment, service, programCategory)
                // The data dimensions go out as custom dimensions as well. sendScreenView places
                // them after the common ones, so the layout's own value wins on a shared key such
                // as Platform or AccountID.
                sendScreenView(googleAnalyticsData.pageName, dimensions, groups, null)
            }
        }
    }

    // The action follows the new bookmark state (bookmark or unbookmark), and the label is the
    // bookmark id. The category comes from the data, so a null eventCategory makes sendEvent drop
    // the hit.
    override fun onBookmark(layout: Layout?, block: Block, item: Item, bookmark: Bookmark) {
        val analytics = bookmark.analytics
        if (analytics != null) {
            val googleAnalyticsData = analytics.firstOfType(GoogleAnalyticsData::class.java)
            if (googleAnalyticsData != null) {
                val dimensions = buildDataDimensions(googleAnalyticsData)
                sendEvent(googleAnalyticsData.eventCategory,
                    if (bookmark.state) "bookmark" else "unbookmark",
                    bookmark.id, dimensions)
            }
        }
    }

    // The category is fixed to search, whatever eventCategory the data holds. The action and label
    // come from the data, and a null eventAction makes sendEvent drop the hit.
    override fun onItemAction(item: Item, action: Action) {
        val analytics = action.analytics
        if (analytics != null) {
            val data = analytics.firstOfType(GoogleAnalyticsData::class.java)
            if (data != null) {
                val dimensions = buildDataDimensions(data)
                sendEvent("search", data.eventAction, data.eventLabel, dimensions)
            }
        }
    }

    // Unlike onItemAction, all three event fields come from the action's data.
    // onConcurrentBlockClicked below does the same with the concurrent block's analytics.
    override fun onBlockItemAction(layout: Layout, block: Block, item: Item, action: Action) {
        val analytics = action.analytics
        if (analytics != null) {
            val data = analytics.firstOfType(GoogleAnalyticsData::class.java)
            if (data != null) {
                val dimensions = buildDataDimensions(data)
                sendEvent(data.eventCategory, data.eventAction, data.eventLabel, dimensions)
            }
        }
    }

    override fun onConcurrentBlockClicked(layout: Layout?, block: Block, concurrentBlock: ConcurrentBlock) {
        val analytics = concurrentBlock.analytics
        if (analytics != null) {
            val data = analytics.firstOfType(GoogleAnalyticsData::class.java)
            if (data != null) {
                val dimensions = buildDataDimensions(data)
                sendEvent(data.eventCategory, data.eventAction, data.eventLabel, dimensions)
            }
        }
    }

    // End screen callbacks pass no track info, because these callbacks receive
    // none.
    override fun onPlayerEndScreenBackClicked(entityType: String, entityId: String, content: Bag?, currentTimeSeconds: Long?) {
        // Player callbacks share one pattern. When there is no Bag or no GoogleAnalyticsData,
        // nothing is sent. Otherwise the data dimensions plus the playback dimensions go out under
        // the player category. Inside sendEvent that sum is placed after the common dimensions, so
        // data values override common ones on a shared key.
        if (content != null) {
            val googleAnalyticsData = content.firstOfType(GoogleAnalyticsData::class.java)
            if (googleAnalyticsData != null) {
                sendEvent("player", "endscreen", "back", buildDataDimensions(googleAnalyticsData) + buildPlayerDimensionsWithDefaults(currentTimeSeconds, null))
            }
        }
    }

    override fun onPlayerEndScreenManualPlay(entityType: String, entityId: String, content: Bag?, currentTimeSeconds: Long?) {
        if (content != null) {
            val googleAnalyticsData = content.firstOfType(GoogleAnalyticsData::class.java)
            if (googleAnalyticsData != null) {
                sendEvent("player", "endscreen", "manual_play", buildDataDimensions(googleAnalyticsData) + buildPlayerDimensionsWithDefaults(currentTimeSeconds, null))
            }
        }
    }

    override fun onPlayerBackClicked(entityType: String, entityId: String, content: Bag?, trackInfo: PlayerTrackInfo?, currentTimeSeconds: Long?) {
        if (content != null) {
            val googleAnalyticsData = content.firstOfType(GoogleAnalyticsData::class.java)
            if (googleAnalyticsData != null) {
                // Passes trackInfo, so the audio and subtitle dimensions are added when it is
                // non-null. The defaults helper reports picture-in-picture as no.
                sendEvent("player", "control_bar", "back", buildDataDimensions(googleAnalyticsData) + buildPlayerDimensionsWithDefaults(currentTimeSeconds, trackInfo))
            }
        }
    }

    override fun onPlayerEndScreenReplayClicked(entityType: String, entityId: String, content: Bag?, currentTimeSeconds: Long?) {
        if (content != null) {
            val googleAnalyticsData = content.firstOfType(GoogleAnalyticsData::class.java)
            if (googleAnalyticsData != null) {
                sendEvent("player", "endscreen", "replay", buildDataDimensions(googleAnalyticsData) + buildPlayerDimensionsWithDefaults(currentTimeSeconds, null))
            }
        }
    }

    override fun onPlayerAudioTrackSelected(entityType: String, entityId: String, content: Bag?, trackInfo: PlayerTrackInfo?, currentTimeSeconds: Long?) {
        if (content != null) {
            val googleAnalyticsData = content.firstOfType(GoogleAnalyticsData::class.java)
            if (googleAnalyticsData != null) {
                val customDimensions = buildDataDimensions(googleAnalyticsData) + buildPlayerDimensionsWithDefaults(currentTimeSeconds, trackInfo)
                // trackInfo must be non-null here, because the !! throws otherwise, even though
                // the parameter type allows null. The label is language_ plus the selected audio
                // track. When the index is outside the list, for example -1, the label is
                // language_none.
                sendEvent("player", "tracks_modal", "language_" + (trackInfo!!.audioTracks.getOrNull(trackInfo.audioTrackIndex) ?: "none"),
                    customDimensions)
            }
        }
    }

    override fun onPlayerSkipRecapClicked(entityType: String, entityId: String, content: Bag?, trackInfo: PlayerTrackInfo?, currentTimeSeconds: Long?) {
        if (content != null) {
            val googleAnalyticsData = content.firstOfType(GoogleAnalyticsData::class.java)
            if (googleAnalyticsData != null) {
                sendEvent("player", "skip", "skip_recap", buildDataDimensions(googleAnalyticsData) + buildPlayerDimensionsWithDefaults(currentTimeSeconds, trackInfo))
            }
        }
    }

    override fun onPlayerSkipIntroClicked(entityType: String, entityId: String, content: Bag?, trackInfo: PlayerTrackInfo?, currentTimeSeconds: Long?) {
        if (content != null) {
            val googleAnalyticsData = content.firstOfType(GoogleAnalyticsData::class.java)
            if (googleAnalyticsData != null) {
                sendEvent("player", "skip", "skip_intro", buildDataDimensions(googleAnalyticsData) + buildPlayerDimensionsWithDefaults(currentTimeSeconds, trackInfo))
            }
        }
    }

    override fun onPlayerEndScreenDisplayed(entityType: String, entityId: String, content: Bag?, trackInfo: PlayerTrackInfo?, currentTimeSeconds: Long?) {
        if (content != null) {
            val googleAnalyticsData = content.firstOfType(GoogleAnalyticsData::class.java)
            if (googleAnalyticsData != null) {
                sendEvent("player", "endscreen", "displayed", buildDataDimensions(googleAnalyticsData) + buildPlayerDimensionsWithDefaults(currentTimeSeconds, trackInfo))
            }
        }
    }

    // Play, pause and the two 15 second jumps are the only player callbacks that pass the real
    // isPictureInPicture, so only they can report PictureInPicture as yes. The other player events
    // go through the defaults helper, which sends no.
    override fun onPlayerPlayClicked(entityType: String, entityId: String, content: Bag?, trackInfo: PlayerTrackInfo?, currentTimeSeconds: Long?, isPictureInPicture: Boolean) {
        if (content != null) {
            val googleAnalyticsData = content.firstOfType(GoogleAnalyticsData::class.java)
            if (googleAnalyticsData != null) {
                val customDimensions = buildDataDimensions(googleAnalyticsData) +
                    buildPlayerDimensions(currentTimeSeconds, trackInfo, isPictureInPicture)
                sendEvent("player", "control_bar", "play", customDimensions)
            }
        }
    }

    override fun onPlayerSeekBackward(entityType: String, entityId: String, content: Bag?, trackInfo: PlayerTrackInfo?, currentTimeSeconds: Long?) {
        if (content != null) {
            val googleAnalyticsData = content.firstOfType(GoogleAnalyticsData::class.java)
            if (googleAnalyticsData != null) {
                sendEvent("player", "seek", "backward", buildDataDimensions(googleAnalyticsData) + buildPlayerDimensionsWithDefaults(currentTimeSeconds, trackInfo))
            }
        }
    }

    override fun onPlayerNextVideoClicked(entityType: String, entityId: String, content: Bag?, trackInfo: PlayerTrackInfo?, currentTimeSeconds: Long?) {
        if (content != null) {
            val googleAnalyticsData = content.firstOfType(GoogleAnalyticsData::class.java)
            if (googleAnalyticsData != null) {
                sendEvent("player", "next_video_button", "next_video", buildDataDimensions(googleAnalyticsData) + buildPlayerDimensionsWithDefaults(currentTimeSeconds, trackInfo))
            }
        }
    }

    override fun onPlayerBackToLiveClicked(entityType: String, entityId: String, content: Bag?, trackInfo: PlayerTrackInfo?, currentTimeSeconds: Long?) {
        if (content != null) {
            val googleAnalyticsData = content.firstOfType(GoogleAnalyticsData::class.java)
            if (googleAnalyticsData != null) {
                sendEvent("player", "control_screen", "back_to_live", buildDataDimensions(googleAnalyticsData) + buildPlayerDimensionsWithDefaults(currentTimeSeconds, trackInfo))
            }
        }
    }

    override fun onPlayerBackward15sClicked(entityType: String, entityId: String, content: Bag?, trackInfo: PlayerTrackInfo?, currentTimeSeconds: Long?, isPictureInPicture: Boolean) {
        if (content != null) {
            val googleAnalyticsData = content.firstOfType(GoogleAnalyticsData::class.java)
            if (googleAnalyticsData != null) {
                val customDimensions = buildDataDimensions(googleAnalyticsData) +
                    buildPlayerDimensions(currentTimeSeconds, trackInfo, isPictureInPicture)
                sendEvent("player", "control_screen", "backward_15s", customDimensions)
            }
        }
    }

    override fun onPlayerForward15sClicked(entityType: String, entityId: String, content: Bag?, trackInfo: PlayerTrackInfo?, currentTimeSeconds: Long?, isPictureInPicture: Boolean) {
        if (content != null) {
            val googleAnalyticsData = content.firstOfType(GoogleAnalyticsData::class.java)
            if (googleAnalyticsData != null) {
                val customDimensions = buildDataDimensions(googleAnalyticsData) +
                    buildPlayerDimensions(currentTimeSeconds, trackInfo, isPictureInPicture)
                sendEvent("player", "control_screen", "forward_15s", customDimensions)
            }
        }
    }

    override fun onPlayerSeekForward(entityType: String, entityId: String, content: Bag?, trackInfo: PlayerTrackInfo?, currentTimeSeconds: Long?) {
        if (content != null) {
            val googleAnalyticsData = content.firstOfType(GoogleAnalyticsData::class.java)
            if (googleAnalyticsData != null) {
                sendEvent("player", "seek", "forward", buildDataDimensions(googleAnalyticsData) + buildPlayerDimensionsWithDefaults(currentTimeSeconds, trackInfo))
            }
        }
    }

    override fun onPlayerZoomInClicked(entityType: String, entityId: String, content: Bag?, trackInfo: PlayerTrackInfo?, currentTimeSeconds: Long?) {
        if (content != null) {
            val googleAnalyticsData = content.firstOfType(GoogleAnalyticsData::class.java)
            if (googleAnalyticsData != null) {
                sendEvent("player", "control_bar", "zoom_in", buildDataDimensions(googleAnalyticsData) + buildPlayerDimensionsWithDefaults(currentTimeSeconds, trackInfo))
            }
        }
    }

    override fun onPlayerZoomOutClicked(entityType: String, entityId: String, content: Bag?, trackInfo: PlayerTrackInfo?, currentTimeSeconds: Long?) {
        if (content != null) {
            val googleAnalyticsData = content.firstOfType(GoogleAnalyticsData::class.java)
            if (googleAnalyticsData != null) {
                sendEvent("player", "control_bar", "zoom_out", buildDataDimensions(googleAnalyticsData) + buildPlayerDimensionsWithDefaults(currentTimeSeconds, trackInfo))
            }
        }
    }

    override fun onPlayerPauseClicked(entityType: String, entityId: String, content: Bag?, trackInfo: PlayerTrackInfo?, currentTimeSeconds: Long?, isPictureInPicture: Boolean) {
        if (content != null) {
            val googleAnalyticsData = content.firstOfType(GoogleAnalyticsData::class.java)
            if (googleAnalyticsData != null) {
                val customDimensions = buildDataDimensions(googleAnalyticsData) +
                    buildPlayerDimensions(currentTimeSeconds, trackInfo, isPictureInPicture)
                sendEvent("player", "control_bar", "pause", customDimensions)
            }
        }
    }

    override fun onPlayerTracksModalOpened(entityType: String, entityId: String, content: Bag?, trackInfo: PlayerTrackInfo?, currentTimeSeconds: Long?) {
        if (content != null) {
            val googleAnalyticsData = content.firstOfType(GoogleAnalyticsData::class.java)
            if (googleAnalyticsData != null) {
                sendEvent("player", "tracks_modal", "open_tracks_modal", buildDataDimensions(googleAnalyticsData) + buildPlayerDimensionsWithDefaults(currentTimeSeconds, trackInfo))
            }
        }
    }

    override fun onPlayerSubtitleTrackSelected(entityType: String, entityId: String, content: Bag?, trackInfo: PlayerTrackInfo?, currentTimeSeconds: Long?) {
        if (content != null) {
            val googleAnalyticsData = content.firstOfType(GoogleAnalyticsData::class.java)
            if (googleAnalyticsData != null) {
                val customDimensions = buildDataDimensions(googleAnalyticsData) + buildPlayerDimensionsWithDefaults(currentTimeSeconds, trackInfo)
                // trackInfo must be non-null here too. A subtitle index of -1, or any index past
                // the list, gives subtitle_none.
                sendEvent("player", "tracks_modal", "subtitle_" + (trackInfo!!.subtitleTracks.getOrNull(trackInfo.subtitleTrackIndex) ?: "none"),
                    customDimensions)
            }
        }
    }

    override fun onPlayerCastClicked(entityType: String, entityId: String, content: Bag?, trackInfo: PlayerTrackInfo?, currentTimeSeconds: Long?) {
        if (content != null) {
            val googleAnalyticsData = content.firstOfType(GoogleAnalyticsData::class.java)
            if (googleAnalyticsData != null) {
                sendEvent("player", "control_bar", "cast_icon", buildDataDimensions(googleAnalyticsData) + buildPlayerDimensionsWithDefaults(currentTimeSeconds, trackInfo))
            }
        }
    }

    override fun onPlayerSideGlassOpened(entityType: String, entityId: String, content: Bag?, trackInfo: PlayerTrackInfo?, currentTimeSeconds: Long?) {
        if (content != null) {
            val googleAnalyticsData = content.firstOfType(GoogleAnalyticsData::class.java)
            if (googleAnalyticsData != null) {
                sendEvent("player", "side_glass", "open", buildDataDimensions(googleAnalyticsData) + buildPlayerDimensionsWithDefaults(currentTimeSeconds, trackInfo))
            }
        }
    }

    override fun onPlayerStartOverClicked(entityType: String, entityId: String, content: Bag?, trackInfo: PlayerTrackInfo?, currentTimeSeconds: Long?) {
        if (content != null) {
            val googleAnalyticsData = content.firstOfType(GoogleAnalyticsData::class.java)
            if (googleAnalyticsData != null) {
                sendEvent("player", "control_screen", "startover", buildDataDimensions(googleAnalyticsData) + buildPlayerDimensionsWithDefaults(currentTimeSeconds, trackInfo))
            }
        }
    }

    override fun onPlayerSideGlassClosed(entityType: String, entityId: String, content: Bag?, trackInfo: PlayerTrackInfo?, currentTimeSeconds: Long?) {
        if (content != null) {
            val googleAnalyticsData = content.firstOfType(GoogleAnalyticsData::class.java)
            if (googleAnalyticsData != null) {
                sendEvent("player", "side_glass", "cross_close", buildDataDimensions(googleAnalyticsData) + buildPlayerDimensionsWithDefaults(currentTimeSeconds, trackInfo))
            }
        }
    }

    // Like the other end screen callbacks, this passes null track info, so only the fixed playback
    // values, the session id and the time code are added.
    override fun onPlayerEndScreenAutoPlay(entityType: String, entityId: String, content: Bag?, currentTimeSeconds: Long?) {
        if (content != null) {
            val googleAnalyticsData = content.firstOfType(GoogleAnalyticsData::class.java)
            if (googleAnalyticsData != null) {
                sendEvent("player", "endscreen", "auto_play", buildDataDimensions(googleAnalyticsData) + buildPlayerDimensionsWithDefaults(currentTimeSeconds, null))
            }
        }
    }

    override fun onHelpScreenDisplayed() {
    }

    override fun onProgramClicked(program: Program?) {
    }

    override fun onSearchProgramClicked(query: String, program: Program?) {
    }

    override fun onDownloadsScreenDisplayed() {
    }

    override fun onParentalControlDisplayed() {
    }

    override fun onAccountScreenDisplayed() {
    }

    // Download callbacks send category download with the entity id as the label. Each callback is
    // identified only by its own action string, and several of them, such as onDownloadQueued,
    // send nothing.
    override fun onDownloadPaused(entityId: String) {
        trackEvent("download", "download_video_download_paused", entityId)
    }

    override fun onMediaDisplayed(media: Media?) {
    }

    override fun onMediaClicked(media: Media?) {
    }

    override fun onSearchMediaClicked(query: String, media: Media?) {
    }

    // Sends the download_error_limit_owner_reached action with the entity id as the label. The
    // track methods below follow the same shape, each with its own action string.
    override fun trackTap(entityId: String) {
        trackEvent("download", "download_error_limit_owner_reached", entityId)
    }

    override fun trackScroll(entityId: String) {
        trackEvent("download", "download_error_geoblock", entityId)
    }

    // The label is extras, which may be null. The hit is still sent, because sendEvent checks only
    // the category and the action.
    override fun logError(throwable: Throwable, extras: String?) {
        trackEvent("download", "download_error_database", extras)
    }

    override fun trackOpenItem(entityId: String) {
        trackEvent("download", "download_video_license_renewed", entityId)
    }

    override fun onZalteBexDisplayed() {
    }

    override fun trackHover(entityId: String) {
        trackEvent("download", "download_error_loading_metadata_unknown", entityId)
    }

    override fun trackSwipe(entityId: String) {
        trackEvent("download", "download_error_limit_same_content_reached", entityId)
    }

    override fun trackConfirm(entityId: String) {
        trackEvent("download", "download_error_disabled", entityId)
    }

    override fun trackDismiss(entityId: String) {
    }

    override fun trackNavigate(entityId: String) {
        trackEvent("download", "download_error_subscription_required", entityId)
    }

    override fun trackCancel(entityId: String) {
        trackEvent("download", "download_success_metadata", entityId)
    }

    override fun trackFocus(entityId: String) {
        trackEvent("download", "download_error_asset_location_changed", entityId)
    }

    override fun trackSelect(entityId: String) {
        trackEvent("download", "download_error_layout_unknown_error", entityId)
    }

    override fun onDownloadFailed(entityId: String, error: Throwable?) {
        trackEvent("download", "download_error_download", entityId)
    }

    override fun onDownloadLicenseError(entityId: String, throwable: Throwable) {
    }

    override fun onDownloadDeleted(entityId: String) {
        trackEvent("download", "download_video_deleted", entityId)
    }

    override fun onDownloadStarted(entityId: String) {
        trackEvent("download", "download_start_video_downloading", entityId)
    }

    override fun onDownloadQueued(entityId: String) {
    }

    override fun onDownloadResumed(entityId: String) {
    }

    override fun onDownloadCancelled(entityId: String) {
    }

    override fun onDownloadExpired(entityId: String) {
        trackEvent("download", "download_error_video_expired", entityId)
    }

    override fun onDownloadCompleted(entityId: String) {
        trackEvent("download", "download_video_downloaded", entityId)
    }

    override fun onFaqDisplayed() {
    }

    override fun onContactDisplayed() {
    }

    // A null offlineId still produces a hit, with a null label.
    override fun onItemSelected(offlineId: String?) {
        trackEvent("download", "download_error_image_error", offlineId)
    }

    // A null screen name sends nothing. Otherwise the common dimensions are merged first and the
    // caller's map second, so a caller-supplied value wins on a shared key. The default empty map
    // sends only the common dimensions.
    private fun sendScreenView(screenName: String?, dimensions: Map<Dimension, String> = emptyMap(), groups: ContentGroups? = null, referer: String? = null) {
        if (screenName != null) {
            val customDimensions = buildCommonDimensions() + dimensions
            val customDimensionArray = buildCustomDimensionArray(customDimensions)
            googleAnalyticsTracker.sendScreen(screenName, customDimensionArray, groups, referer)
        }
    }

    // Shortcut for events with no extra dimensions. The hit still carries the common dimensions
    // that sendEvent adds.
    private fun trackEvent(category: String?, action: String?, label: String? = null) {
        sendEvent(category, action, label, emptyMap())
    }

    // Keys each value by its Google Analytics custom dimension index.
    private fun buildCustomDimensionArray(dimensions: Map<Dimension, String>): androidx.collection.SparseArrayCompat<String> {
        // Two dimensions with the same index would overwrite each other here. getDimensionCode
        // gives each listed dimension a distinct index, so no value is lost.
        val customDimensions = androidx.collection.SparseArrayCompat<String>()
        for ((dimension, value) in dimensions) {
            customDimensions.put(getDimensionCode(dimension), value)
        }
        return customDimensions
    }

    // Copies each non-null dimensionN field into its named dimension and omits the null
    // ones. Field numbers match the indices in getDimensionCode, so dimensionN always ends
    // up at index N. For example, dimension14 becomes ProgramCategory, which is sent at
    // index 14.
    private fun buildDataDimensions(googleAnalyticsData: GoogleAnalyticsData): Map<Dimension, String> {
        val dimensions = LinkedHashMap<Dimension, String>()
        val accountId = googleAnalyticsData.dimension1
        if (accountId != null) {
            dimensions.put(Dimension.AccountID, accountId)
        }
        val deviceId = googleAnalyticsData.dimension2
        if (deviceId != null) {
            dimensions.put(Dimension.DeviceID, deviceId)
        }
        val ipHash = googleAnalyticsData.dimension3
        if (ipHash != null) {
            dimensions.put(Dimension.IPHash, ipHash)
        }
        val platform = googleAnalyticsData.dimension4
        if (platform != null) {
            dimensions.put(Dimension.Platform, platform)
        }
        val authenticated = googleAnalyticsData.dimension5
        if (authenticated != null) {
            dimensions.put(Dimension.Authenticated, authenticated)
        }
        val userType = googleAnalyticsData.dimension6
        if (userType != null) {
            dimensions.put(Dimension.UserType, userType)
        }
        val premiumPack = googleAnalyticsData.dimension7
        if (premiumPack != null) {
            dimensions.put(Dimension.PremiumPack, premiumPack)
        }
        val entityType = googleAnalyticsData.dimension10
        if (entityType != null) {
            dimensions.put(Dimension.EntityType, entityType)
        }
        val service = googleAnalyticsData.dimension11
        if (service != null) {
            dimensions.put(Dimension.Service, service)
        }
        val publicationType = googleAnalyticsData.dimension12
        if (publicationType != null) {
            dimensions.put(Dimension.PublicationType, publicationType)
        }
        val clipType = googleAnalyticsData.dimension13
        if (clipType != null) {
            dimensions.put(Dimension.ClipType, clipType)
        }
        val programCategory = googleAnalyticsData.dimension14
        if (programCategory != null) {
            dimensions.put(Dimension.ProgramCategory, programCategory)
        }
        val programName = googleAnalyticsData.dimension15
        if (programName != null) {
            dimensions.put(Dimension.ProgramName, programName)
        }
        val clipTitle = googleAnalyticsData.dimension16
        if (clipTitle != null) {
            dimensions.put(Dimension.ClipTitle, clipTitle)
        }
        val clipId = googleAnalyticsData.dimension17
        if (clipId != null) {
            dimensions.put(Dimension.ClipId, clipId)
        }
        val position = googleAnalyticsData.dimension20
        if (position != null) {
            dimensions.put(Dimension.Position, position)
        }
        val templateName = googleAnalyticsData.dimension24
        if (templateName != null) {
            dimensions.put(Dimension.TemplateName, templateName)
        }
        val from = googleAnalyticsData.dimension29
        if (from != null) {
            dimensions.put(Dimension.From, from)
        }
        val blocTitle = googleAnalyticsData.dimension31
        if (blocTitle != null) {
            dimensions.put(Dimension.BlocTitle, blocTitle)
        }
        val profileId = googleAnalyticsData.dimension32
        if (profileId != null) {
            dimensions.put(Dimension.ProfileID, profileId)
        }
        val layoutId = googleAnalyticsData.dimension33
        if (layoutId != null) {
            dimensions.put(Dimension.LayoutID, layoutId)
        }
        val userStatus = googleAnalyticsData.dimension34
        if (userStatus != null) {
            dimensions.put(Dimension.UserStatus, userStatus)
        }
        val section = googleAnalyticsData.dimension35
        if (section != null) {
            dimensions.put(Dimension.Section, section)
        }
        val segment = googleAnalyticsData.dimension36
        if (segment != null) {
            dimensions.put(Dimension.Segment, segment)
        }
        // The map is empty when all the listed fields are null. The hit then carries only the
        // common dimensions and, for player events, the playback dimensions.
        return dimensions
    }

    // Rebuilt on each hit, so sign-in state, profile, subscription status, connectivity,
    // orientation and the first-session flag are read at send time. Versions and OS come from
    // constructor values.
    private fun buildCommonDimensions(): Map<Dimension, String> {
        val dimensions = LinkedHashMap<Dimension, String>()
        // AccountID is left out, rather than sent empty, when the last user state was
        // Disconnected.
        if (accountId != null) dimensions[Dimension.AccountID] = accountId!!

        dimensions[Dimension.DeviceID] = deviceIdProvider.getDeviceId()

        // Only phone, tablet and TV are mapped. Any other deviceType throws
        // NoWhenBranchMatchedException, which ends the hit and reaches the caller of the tracking
        // callback.
        dimensions[Dimension.Platform] = when (appManager.deviceType) {
            DeviceType.PHONE -> "android_mobile"
            DeviceType.TABLET -> "android_tablet"
            DeviceType.TV -> "android_tv"
            else -> throw NoWhenBranchMatchedException()
        }

        dimensions[Dimension.Authenticated] = if (userManager.isConnected()) "yes" else "no"
        dimensions[Dimension.ProfileID] = if (profileId != "") profileId else ""

        // An absent or UNKNOWN status falls back to sign-in state: connected when the user manager
        // reports a connection, unknown otherwise. A known status maps directly; for example,
        // CANCELED gives cancelled_subscriber and FREETRIAL gives freetrial.
        dimensions[Dimension.UserStatus] = if (subscriptionStatus.value == null || subscriptionStatus.value === SubscriptionStatus.UNKNOWN) {
            if (userManager.isConnected()) {
                "connected"
            } else {
                "unknown"
            }
        } else {
            when (subscriptionStatus.value!!) {
                SubscriptionStatus.UNKNOWN -> "unknown"
                SubscriptionStatus.FREETRIAL -> "freetrial"
                SubscriptionStatus.CANCELED -> "cancelled_subscriber"
                SubscriptionStatus.SUBSCRIBER -> "subscriber"
            }
        }

        // Connection types pass through almost unchanged. 2G is sent as gprs, and any string not
        // listed becomes unknown.
        dimensions[Dimension.DataBearer] = when (connectivityTypeProvider.connectionType) {
            "2G" -> "gprs"
            "3G" -> "3G"
            "4G" -> "4G"
            "5G" -> "5G"
            "wifi" -> "wifi"
            "wire" -> "wire"
            "connection_lost" -> "connection_lost"
            else -> "unknown"
        }

        // Any orientation other than portrait or landscape is sent as unknown.
        dimensions[Dimension.DeviceOrientation] = when (orientationProvider.orientation) {
            OrientationProvider.Orientation.PORTRAIT -> "portrait"
            OrientationProvider.Orientation.LANDSCAPE -> "landscape"
            else -> "unknown"
        }

        // Combines name and code, so versionName x.y with versionCode n gives x.y (n).
        dimensions[Dimension.AppVersion] = "$versionName ($versionCode)"
        dimensions[Dimension.OSVersion] = osVersion

        // Reads the toggle on each hit, so the value changes as soon as firstSessionManager is
        // toggled.
        dimensions[Dimension.FirstSession] = if (firstSessionManager.isToggled()) "yes" else "no"

        dimensions[Dimension.DeviceModel] = deviceModelProvider.getDeviceModel()

        return dimensions
    }

    // ScreenMode, Support and Autoplay are fixed values, whatever the real playback state. A
    // currentTimeSeconds of 125 gives TimeCode 125, and null gives an empty value. A missing
    // session id is also sent as an empty value, not left out.
    private fun buildPlayerDimensions(currentTimeSeconds: Long?, trackInfo: PlayerTrackInfo?, isPictureInPicture: Boolean): Map<Dimension, String> {
        val dimensions = LinkedHashMap<Dimension, String>()
        dimensions[Dimension.ScreenMode] = "fullscreen"
        dimensions[Dimension.Support] = "native_application"
        dimensions[Dimension.Autoplay] = "yes"

        dimensions[Dimension.SessionId] = sessionIdSupplier.sessionId ?: ""
        dimensions[Dimension.TimeCode] = if (currentTimeSeconds != null) currentTimeSeconds.toString() else ""
        dimensions[Dimension.PictureInPicture] = if (isPictureInPicture) "yes" else "no"

        // Without trackInfo, the four track dimensions are absent. For example, audioTracks [fr,
        // en] with index 1 gives SelectedAudio en and SwitchLanguage yes. A subtitle index of -1
        // gives an empty SelectedSubtitle and SubtitleActive no.
        if (trackInfo != null) {
            dimensions[Dimension.SelectedAudio] = trackInfo.audioTracks.getOrNull(trackInfo.audioTrackIndex) ?: ""
            dimensions[Dimension.SelectedSubtitle] = trackInfo.subtitleTracks.getOrNull(trackInfo.subtitleTrackIndex) ?: ""
            // SwitchLanguage is yes when an audio track other than the first is selected.
            dimensions[Dimension.SwitchLanguage] = if (trackInfo.audioTrackIndex > 0) "yes" else "no"
            // Any index of 0 or above counts as active, even one past the end of the subtitle
            // list.
            dimensions[Dimension.SubtitleActive] = if (trackInfo.subtitleTrackIndex < 0) "no" else "yes"
        }
        return dimensions
    }

    // Same as buildPlayerDimensions with picture-in-picture fixed to no. Most player callbacks,
    // and both start callbacks, use this.
    private fun buildPlayerDimensionsWithDefaults(currentTimeSeconds: Long?, trackInfo: PlayerTrackInfo?): Map<Dimension, String> {
        return buildPlayerDimensions(currentTimeSeconds, trackInfo, false)
    }

    // A null category or action drops the hit without an error; the label may be null. The common
    // dimensions come first, so the caller's map overrides them on a shared key.
    private fun sendEvent(category: String?, action: String?, label: String?, dimensions: Map<Dimension, String>) {
        if (category != null && action != null) {
            val customDimensions = buildCommonDimensions() + dimensions
            googleAnalyticsTracker.sendEvent(category, action, label, buildCustomDimensionArray(customDimensions))
        }
    }

    // Maps each dimension to its numbered Google Analytics custom dimension slot. Some indices,
    // such as 8, 9, 25 and 30, have no dimension here. A Dimension value that is not listed throws
    // NoWhenBranchMatchedException.
    private fun getDimensionCode(dimension: Dimension): Int {
        return when (dimension) {
            Dimension.AccountID -> 1
            Dimension.DeviceID -> 2
            Dimension.IPHash -> 3
            Dimension.Platform -> 4
            Dimension.Authenticated -> 5
            Dimension.UserType -> 6
            Dimension.PremiumPack -> 7
            Dimension.EntityType -> 10
            Dimension.Service -> 11
            Dimension.PublicationType -> 12
            Dimension.ClipType -> 13
            Dimension.ProgramCategory -> 14
            Dimension.ProgramName -> 15
            Dimension.ClipTitle -> 16
            Dimension.ClipId -> 17
            Dimension.SelectedAudio -> 18
            Dimension.SelectedSubtitle -> 19
            Dimension.Position -> 20
            Dimension.FirstSession -> 21
            Dimension.ScreenMode -> 22
            Dimension.Support -> 23
            Dimension.TemplateName -> 24
            Dimension.Autoplay -> 26
            Dimension.SwitchLanguage -> 27
            Dimension.SubtitleActive -> 28
            Dimension.From -> 29
            Dimension.BlocTitle -> 31
            Dimension.ProfileID -> 32
            Dimension.LayoutID -> 33
            Dimension.UserStatus -> 34
            Dimension.Section -> 35
            Dimension.Segment -> 36
            Dimension.DataBearer -> 41
            Dimension.DeviceOrientation -> 42
            Dimension.AppVersion -> 43
            Dimension.OSVersion -> 44
            Dimension.SessionId -> 50
            Dimension.TimeCode -> 54
            Dimension.PictureInPicture -> 56
            Dimension.DeviceModel -> 70
            else -> throw NoWhenBranchMatchedException()
        }
    }

    // Chooses the event category for payment hits: on-boarding purchases go under offer_page,
    // settings purchases under account, and download purchases under download.
    private fun getOriginName(origin: PremiumSubscriptionOrigin): String {
        return when (origin) {
            PremiumSubscriptionOrigin.ON_BOARDING -> "offer_page"
            PremiumSubscriptionOrigin.SETTINGS -> "account"
            PremiumSubscriptionOrigin.DOWNLOAD -> "download"
        }
    }

    // The category follows the screen the user came from: account for the management center, and
    // register for the gate or any other screen. The when is used as an argument expression, so it
    // must cover every DeviceType2 value to compile.
    override fun onDesynchronizeDevice(originScreen: DeviceType2) {
        trackEvent(
            when (originScreen) {
                DeviceType2.DEVICES_MANAGEMENT_CENTER -> "account"
                DeviceType2.DEVICES_GATE, DeviceType2.OTHER -> "register"
            },
            "desynchronize_device",
            "confirm_desynchronize"
        )
    }

    override fun onConfirmDesynchronize(originScreen: DeviceType2?) {
        sendScreenView("confirm_desynchronize", groups = ContentGroups("sign_in"))
    }

    // Same category rule as onDesynchronizeDevice, with the label cancel_desynchronize instead of
    // confirm_desynchronize.
    override fun onCancelDesynchronize(originScreen: DeviceType2) {
        trackEvent(
            when (originScreen) {
                DeviceType2.DEVICES_MANAGEMENT_CENTER -> "account"
                DeviceType2.DEVICES_GATE, DeviceType2.OTHER -> "register"
            },
            "desynchronize_device",
            "cancel_desynchronize"
        )
    }

    // The label separates a cold start (cold_start) from a return from the background
    // (from_background). The empty map means only common dimensions are attached.
    override fun onAppLaunch(coldStart: Boolean) {
        sendEvent("launch", "app_launch", if (coldStart) "cold_start" else "from_background", emptyMap())
    }

    companion object {
        /**
         * First content group of every layout screen view sent by onLayoutEvent.
         */
        private const val PLATEFORM_GROUP = "client"
        /**
         * Content group of the two payment success screens.
         */
        private const val PRODUCT_GROUP = "subscription"
        /**
         * Passed as the first argument of sendCheckoutStep, with ADD for a subscribe click and
         * IMPRESSION for displayed offers.
         */
        private const val ADD = 2
        private const val IMPRESSION = 1
        /**
         * Maps an offer to its code; onOffersDisplayed uses it as the joinToString transform to
         * build the screen name.
         */
        private val OfferIdSelector = { offer: SubscribableOffer -> offer.code }
    }

    override fun onPlayerContentLoaded(entityType: String, entityId: String, bag: Bag?) {
    }

    // Unlike the other player callbacks, this adds the common dimensions inside the map as well,
    // after the data dimensions. Common values therefore override the data's own values for shared
    // keys such as AccountID or Platform. With no time or track info, TimeCode is empty and the
    // track dimensions are absent.
    override fun onPlayerPlaybackStarted(entityType: String, entityId: String, bag: Bag?) {
        if (bag != null) {
            val data = bag.firstOfType(GoogleAnalyticsData::class.java)
            if (data != null) {
                sendEvent("player", "start", "effective", buildDataDimensions(data) + buildCommonDimensions() + buildPlayerDimensionsWithDefaults(null, null))
            }
        }
    }

    // Sends the same player / start / effective event, with the same dimensions, as
    // onPlayerPlaybackStarted, so the hit alone does not show which of the two callbacks sent it.
    override fun onPlayerContentStarted(entityType: String, entityId: String, bag: Bag?) {
        if (bag != null) {
            val data = bag.firstOfType(GoogleAnalyticsData::class.java)
            if (data != null) {
                sendEvent("player", "start", "effective", buildDataDimensions(data) + buildCommonDimensions() + buildPlayerDimensionsWithDefaults(null, null))
            }
        }
    }

    override fun onPlayerContentRequested(entityType: String, entityId: String) {
    }

    // When analytics are missing, category and action are null and sendEvent drops the hit. No
    // dimensions from the entry's data are attached here, only the common ones.
    override fun onNavigationEntry(navigationEntry: NavigationEntry) {
        val analytics = navigationEntry.analytics?.firstOfType(GoogleAnalyticsData::class.java)

        val category = analytics?.eventCategory
        val action = analytics?.eventAction
        val label = analytics?.eventLabel

        trackEvent(category, action, label)
    }

    override fun onRegTokenReceived(registrationToken: String?) {
    }
    override fun onSplashTasks(tasks: Map<String, SplashTaskStatus>?, nextActivity: String?) {
    }
    override fun onPlayerErrorDisplayed(entityType: String, entityId: String, error: MediaPlayerError, isFatal: Boolean) {
    }
    override fun onPlayerError(entityType: String, entityId: String, error: MediaPlayerError?) {
    }
    // contentId may be null and is then sent as a null label. The error callback below takes a
    // non-null id.
    override fun onRemoveContinuousWatchingSuccess(contentId: String?) {
        trackEvent("continuous_watching", "remove_continuous_watching_success", contentId)
    }

    override fun onRemoveContinuousWatchingError(contentId: String) {
        trackEvent("continuous_watching", "remove_continuous_watching_error", contentId)
    }

    override fun onReferrerReceived(referrerUrl: String) {
        // An empty referrer is not sent; any other string goes to the tracker unchanged.
        if (referrerUrl.isEmpty()) {
            return
        }
        googleAnalyticsTracker.sendInstallReferrer(referrerUrl)
    }

    // When tracking is requested, sends a campaign screen view with the link URI as its referrer,
    // then a deeplink event with the same URI as its label. With shouldTrack false, nothing is
    // sent.
    override fun onDeepLinkOpened(link: DeepLinkMatcher.DeepLink, shouldTrack: Boolean) {
        if (shouldTrack) {
            sendScreenView("campaign", referer = link.mUri.toString())
            trackEvent("deeplink", "deeplink", link.mUri.toString())
        }
    }

    // App rating events use category app_rating. Like and dislike share the rate action and differ
    // by label, while contact support and store rating are separate actions with no label.
    override fun onAppRatingLiked() {
        trackEvent("app_rating", "rate", "like")
    }

    override fun onAppRatingDisliked() {
        trackEvent("app_rating", "rate", "dislike")
    }

    override fun onAppRatingContactSupport() {
        trackEvent("app_rating", "contact_support", null)
    }

    override fun onAppRatingRateOnStore() {
        trackEvent("app_rating", "rate_on_store", null)
    }

    override fun onRegisterManualLogin() {
        trackEvent("register", "manual_login", null)
    }

    // The raw query becomes the event label, so each distinct query is sent as its own label.
    override fun onSearch(query: String) {
        trackEvent("search", "search", query)
    }

    override fun onRecentSearchClicked(search: RecentSearch?) {
    }

    override fun onRecentSearchRemoved(search: RecentSearch?) {
    }

    override fun onExternalLinkOpened(url: String?, source: String?) {
    }

    override fun onPushNotificationOpened(payload: String?) {
    }

    override fun onCodeValidationFailed(errorCode: String) {
    }

    override fun onDeviceDeletionFailed(deviceId: String, errorCode: String) {
    }

    override fun onLogoutClicked() {
    }

    override fun onNotificationsScreenDisplayed() {
    }

    override fun onLegalDisplayed() {
    }

    override fun onConsentScreenDisplayed() {
    }
}
