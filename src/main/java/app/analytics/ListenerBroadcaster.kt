/*
 * Fans analytics and tagging events out from one app-wide singleton to any number of registered
 * recipients. Callers register objects with addListener, which appends them to the shared
 * listeners list. Every event method then filters that list by a single listener or tagging-plan
 * interface and calls the same-named method, with the same arguments in the same order, on each
 * match in registration order. The broadcaster implements these interfaces itself, so callers can
 * hold it as any one of them and still reach every registered recipient. Nothing is returned,
 * stored or buffered: with no matching recipient an event is dropped, and an exception from one
 * recipient stops delivery to the ones after it and reaches the caller.
 */
package app.analytics

import account2.AccountLinkListener
import app.auth.LoginMethod
import com.obnomex.component.account.domain.analytics.AuthenticationMethod
import com.obnomex.component.deeplink.matcher.DeepLinkMatcher
import com.obnomex.component.layout.model.Action
import com.obnomex.component.layout.model.Bag
import com.obnomex.component.layout.model.Block
import com.obnomex.component.layout.model.Bookmark
import com.obnomex.component.layout.model.ConcurrentBlock
import com.obnomex.component.layout.model.Item
import com.obnomex.component.layout.model.Layout
import com.obnomex.component.layout.model.navigation.NavigationEntry
import com.obnomex.feature.consent.account.analytics.MandatorilyExplicitAccountConsentTaggingPlan
import deeplink.DeepLinkListener
import devices.DeviceType2
import devices.DevicesManagementCenterTaggingPlan
import devicescreens.OriginScreen
import fr.m6.m6replay.analytics.feature.TcfTaggingPlan
import fr.m6.m6replay.analytics.model.PlayerTrackInfo
import fr.m6.m6replay.feature.premium.domain.offer.model.SubscribableOffer
import fr.m6.m6replay.feature.premium.domain.offer.model.SubscriptionMethod
import com.obnomex.feature.premium.domain.subscription.model.PremiumSubscriptionOrigin
import fr.m6.m6replay.feature.profiles.data.model.Profile
import fr.m6.m6replay.feature.search.model.RecentSearch
import fr.m6.m6replay.feature.splash.domain.model.SplashTaskStatus
import fr.m6.m6replay.media.ad.AdType
import fr.m6.m6replay.media.player.MediaPlayerError
import fr.m6.m6replay.model.Highlight
import fr.m6.m6replay.model.Service
import fr.m6.m6replay.model.account.Interest
import fr.m6.m6replay.model.folder.Folder
import fr.m6.m6replay.model.live.TvProgram
import fr.m6.m6replay.model.replay.Media
import fr.m6.m6replay.model.replay.MediaUnit
import fr.m6.m6replay.model.replay.Program
import fr.m6.m6replay.util.Origin
import analytics.MiroTraTaggingPlan
import analytics.NewsletterTaggingPlan
import fr.m6.m6replay.analytics.feature.AccountTaggingPlan
import fr.m6.m6replay.analytics.feature.StartupTaggingPlan
import flashmessage.FlashMessageTaggingPlan
import com.obnomex.component.layout.domain.core.model.FlashMessage
import analytics.ProfileFieldsTaggingPlan
import com.obnomex.feature.form.domain.model.item.field.ValueField
import app.tracking2.ActionListener
import app.tracking2.AdListener
import app.tracking2.ConsentListener
import com.obnomex.feature.pairing.domain.common.analytics.SettingsPairingTaggingPlan
import app.tracking2.ContentActionListener
import app.tracking2.ContentEventListener
import tracking.ContentListener
import app.tracking2.ErrorListener
import app.tracking2.ErrorReporter
import app.tracking2.EventLogger
import tracking.FormatListener
import app.tracking2.ItemListener
import app.tracking2.LayoutListener
import app.tracking2.LifecycleListener
import app.tracking2.MediaListener
import app.tracking2.NavigationListener
import tracking.OfferListener
import app.tracking2.PlayerErrorListener
import app.tracking2.PlayerLifecycleListener
import app.tracking2.ProfileListener
import app.tracking2.ReloadListener
import app.tracking2.ScreenListener
import app.tracking2.SearchStateListener
import app.tracking2.ServiceListener
import app.tracking2.ShareListener
import app.tracking2.SplashListener
import app.tracking2.SubscriptionListener
import fr.m6.m6replay.user.User
import continuouswatching.ContinuousWatchingTaggingPlan
import taggingplan.DeepLinkTaggingPlan
import com.obnomex.component.account.domain.emailvalidation.EmailValidationEntryPoint
import com.obnomex.feature.authentication.domain.emailvalidation.EmailValidationTaggingPlan
import monitoring.UpdaterTaggingPlan
import com.obnomex.feature.pushnotification.domain.PushNotificationTaggingPlan
import com.obnomex.feature.pushnotification.domain.PushPermissionDialogOriginScreen
import com.obnomex.feature.pushnotification.domain.PushPermissionDialogType
import android.net.Uri
import fr.m6.m6replay.analytics.feature.DestinationTaggingPlan
import com.obnomex.feature.notificationcenter.analytics.NotificationCenterTaggingPlan
import fr.m6.m6replay.analytics.feature.LayoutTaggingPlan
import fr.m6.m6replay.analytics.feature.SettingsTaggingPlan
import fr.m6.m6replay.analytics.feature.SearchTaggingPlan
import fr.m6.m6replay.analytics.feature.AppRatingTaggingPlan
import fr.m6.m6replay.analytics.feature.ProfileTaggingPlan
import fr.m6.m6replay.analytics.feature.PayWallTaggingPlan
import com.obnomex.feature.player.domain.analytics.PlayerPictureInPictureTaggingPlan

/**
 * The supertype list lets this one object be passed wherever any of these interfaces is expected.
 * The filter type inside each override, not this list, decides who receives an event, so a
 * recipient only needs to implement the interface that event is filtered by. Never register the
 * broadcaster in its own list: it matches every filter, so each event would call back into itself
 * until the stack overflows.
 */
object ListenerBroadcaster : AnalyticsListener, AccountLinkListener, PlayerPictureInPictureTaggingPlan,
    AccountTaggingPlan, ContinuousWatchingTaggingPlan, LayoutListener, LifecycleListener,
    PlayerErrorListener, ServiceListener, MediaListener, ContentEventListener,
    ReloadListener, SplashListener, SubscriptionListener,
    PlayerLifecycleListener, ContentActionListener, TcfTaggingPlan,
    DeepLinkListener, OfferListener, ProfileListener, ErrorListener, ErrorReporter,
    EventLogger, ActionListener, ItemListener, ScreenListener, MandatorilyExplicitAccountConsentTaggingPlan,
    ShareListener, NewsletterTaggingPlan, ProfileFieldsTaggingPlan,
    ContentListener, FormatListener, NavigationListener, DevicesManagementCenterTaggingPlan,
    ConsentListener, DeepLinkTaggingPlan, UpdaterTaggingPlan, MiroTraTaggingPlan, SettingsPairingTaggingPlan,
    StartupTaggingPlan, FlashMessageTaggingPlan, DestinationTaggingPlan, LayoutTaggingPlan, SettingsTaggingPlan,
    NotificationCenterTaggingPlan, PushNotificationTaggingPlan, SearchTaggingPlan, EmailValidationTaggingPlan, AppRatingTaggingPlan,
    ProfileTaggingPlan, PayWallTaggingPlan, tagging.TaggingPlan {

    /**
     * Shared registry of recipients, kept in registration order, which is also delivery order. It
     * is typed Any so one list can hold objects of unrelated interfaces, and each dispatch method
     * sorts them out with filterIsInstance at call time. The list is public and mutable, so
     * entries can also be added or removed directly; an entry that matches no filter stays in the
     * list but never receives anything.
     */
    val listeners = mutableListOf<Any>()

    /**
     * Appends without checking for duplicates or type. Registering the same object twice makes it
     * receive every matching event twice, and an object of an unrelated type is accepted but never
     * called. Registration only affects later events; nothing sent earlier is replayed. Example:
     * after addListener(a) then addListener(b), with both implementing AnalyticsListener,
     * trackStart() calls a.trackStart() and then b.trackStart().
     */
    fun addListener(taggingPlan: Any) {
        listeners.add(taggingPlan)
    }

    /**
     * Account events from here on go to AccountTaggingPlan recipients. filterIsInstance builds a
     * fresh list on each call and forEach walks that copy, so a recipient that registers another
     * object while handling the event does not disturb this loop; the new object first hears the
     * next event.
     */
    override fun notifyUserSessionStarted() {
        listeners.filterIsInstance<AccountTaggingPlan>().forEach {
            it.notifyUserSessionStarted()
        }
    }

    /**
     * With no AccountTaggingPlan registered the filtered list is empty and the call does nothing:
     * there is no fallback recipient and no error.
     */
    override fun notifyUserLoginRequested() {
        listeners.filterIsInstance<AccountTaggingPlan>().forEach {
            it.notifyUserLoginRequested()
        }
    }

    /**
     * Recipients run synchronously on the caller's thread, one after another, so this returns only
     * after every matching recipient has finished handling the event.
     */
    override fun notifyUserLoginPerformed() {
        listeners.filterIsInstance<AccountTaggingPlan>().forEach {
            it.notifyUserLoginPerformed()
        }
    }

    /**
     * The error code string is passed through untouched; no trimming, mapping or empty check
     * happens here, so an empty code reaches recipients as an empty code.
     */
    override fun notifyUserLoginFailed(errorCode: String) {
        listeners.filterIsInstance<AccountTaggingPlan>().forEach {
            it.notifyUserLoginFailed(errorCode)
        }
    }

    /**
     * A null user is forwarded as null; nothing here filters out or replaces a missing user, so
     * each recipient has to handle null itself.
     */
    override fun notifyUserUpdated(user: User?) {
        listeners.filterIsInstance<AccountTaggingPlan>().forEach {
            it.notifyUserUpdated(user)
        }
    }

    /**
     * Same delivery as notifyUserUpdated under a separate method, so recipients can tell a refresh
     * from an update only by which method they receive.
     */
    override fun notifyUserRefreshed(user: User?) {
        listeners.filterIsInstance<AccountTaggingPlan>().forEach {
            it.notifyUserRefreshed(user)
        }
    }

    /**
     * Only the new user is forwarded. The broadcaster keeps no account state apart from its
     * recipient list, so there is no previous value it could add.
     */
    override fun notifyUserEmailUpdated(newUser: User?) {
        listeners.filterIsInstance<AccountTaggingPlan>().forEach {
            it.notifyUserEmailUpdated(newUser)
        }
    }

    /**
     * The user parameter is non-null here, unlike the update and refresh callbacks, so Kotlin
     * callers cannot send a null user through this event.
     */
    override fun notifyUserRegistered(user: User) {
        listeners.filterIsInstance<AccountTaggingPlan>().forEach {
            it.notifyUserRegistered(user)
        }
    }

    /**
     * Both arguments are forwarded in the same order; the LoginMethod value is not inspected, so
     * every login method takes the same dispatch path.
     */
    override fun notifyUserAuthenticated(user: User, authenticationMethod: LoginMethod) {
        listeners.filterIsInstance<AccountTaggingPlan>().forEach {
            it.notifyUserAuthenticated(user, authenticationMethod)
        }
    }

    /**
     * Has the same parameter list as notifyUserAuthenticated, so swapping the two at a call site
     * compiles and simply tags the other event.
     */
    override fun notifyUserLinked(user: User, authenticationMethod: LoginMethod) {
        listeners.filterIsInstance<AccountTaggingPlan>().forEach {
            it.notifyUserLinked(user, authenticationMethod)
        }
    }

    /**
     * The broadcaster keeps no session flag, so an end without a start, or two ends in a row, are
     * each forwarded to recipients as they arrive.
     */
    override fun notifyUserSessionEnded() {
        listeners.filterIsInstance<AccountTaggingPlan>().forEach {
            it.notifyUserSessionEnded()
        }
    }

    /**
     * A null user is forwarded unchanged.
     */
    override fun notifyUserDeleted(user: User?) {
        listeners.filterIsInstance<AccountTaggingPlan>().forEach {
            it.notifyUserDeleted(user)
        }
    }

    /**
     * Takes the error code first and the login method second; recipients receive them in exactly
     * that order.
     */
    override fun notifyUserAuthFailed(errorCode: String, authenticationMethod: LoginMethod) {
        listeners.filterIsInstance<AccountTaggingPlan>().forEach {
            it.notifyUserAuthFailed(errorCode, authenticationMethod)
        }
    }

    /**
     * Carries no data; recipients only learn that the event happened, and the number of calls each
     * one gets equals the number of times it was registered.
     */
    override fun trackSocialAttempt() {
        listeners.filterIsInstance<AccountTaggingPlan>().forEach {
            it.trackSocialAttempt()
        }
    }

    override fun trackSiteAttempt() {
        listeners.filterIsInstance<AccountTaggingPlan>().forEach {
            it.trackSiteAttempt()
        }
    }

    /**
     * accountId may be null and is passed on unchanged alongside the login method.
     */
    override fun trackSocialSuccess(accountId: String?, loginMethod: LoginMethod) {
        listeners.filterIsInstance<AccountTaggingPlan>().forEach {
            it.trackSocialSuccess(accountId, loginMethod)
        }
    }

    override fun trackSiteSuccess(accountId: String?, loginMethod: LoginMethod) {
        listeners.filterIsInstance<AccountTaggingPlan>().forEach {
            it.trackSiteSuccess(accountId, loginMethod)
        }
    }

    /**
     * The social and site variants share a signature and are dispatched separately, so each call
     * reaches recipients through its own method only.
     */
    override fun trackSocialError(errorCode: String, loginMethod: LoginMethod) {
        listeners.filterIsInstance<AccountTaggingPlan>().forEach {
            it.trackSocialError(errorCode, loginMethod)
        }
    }

    override fun trackSiteError(errorCode: String, loginMethod: LoginMethod) {
        listeners.filterIsInstance<AccountTaggingPlan>().forEach {
            it.trackSiteError(errorCode, loginMethod)
        }
    }

    /**
     * Same parameters as notifyUserAuthFailed, but dispatched independently; a caller that fires
     * both sends two separate events to each recipient.
     */
    override fun notifyAuthenticationFailed(errorCode: String, authenticationMethod: LoginMethod) {
        listeners.filterIsInstance<AccountTaggingPlan>().forEach {
            it.notifyAuthenticationFailed(errorCode, authenticationMethod)
        }
    }

    /**
     * Parameterless account events such as this one and the ones that follow differ only in the
     * method called on each AccountTaggingPlan recipient.
     */
    override fun notifyUserPasswordChanged() {
        listeners.filterIsInstance<AccountTaggingPlan>().forEach {
            it.notifyUserPasswordChanged()
        }
    }

    override fun notifyUserPasswordReset() {
        listeners.filterIsInstance<AccountTaggingPlan>().forEach {
            it.notifyUserPasswordReset()
        }
    }

    override fun notifyUserEmailVerified() {
        listeners.filterIsInstance<AccountTaggingPlan>().forEach {
            it.notifyUserEmailVerified()
        }
    }

    override fun notifyUserSignedUp() {
        listeners.filterIsInstance<AccountTaggingPlan>().forEach {
            it.notifyUserSignedUp()
        }
    }

    /**
     * The error code string is forwarded as given, with no validation or mapping.
     */
    override fun notifyUserErrorRaised(errorCode: String) {
        listeners.filterIsInstance<AccountTaggingPlan>().forEach {
            it.notifyUserErrorRaised(errorCode)
        }
    }

    override fun notifyUserFlowCompleted() {
        listeners.filterIsInstance<AccountTaggingPlan>().forEach {
            it.notifyUserFlowCompleted()
        }
    }

    /**
     * notifyUserLogoutStarted and notifyLogoutStarted further down are two different methods;
     * firing one does not fire the other.
     */
    override fun notifyUserLogoutStarted() {
        listeners.filterIsInstance<AccountTaggingPlan>().forEach {
            it.notifyUserLogoutStarted()
        }
    }

    override fun notifyUserLoggedOut() {
        listeners.filterIsInstance<AccountTaggingPlan>().forEach {
            it.notifyUserLoggedOut()
        }
    }

    /**
     * The level is forwarded without a range check, so 0 or a negative value reaches recipients
     * unchanged. Example: notifyUserLevelChanged(3) with two AccountTaggingPlan recipients makes
     * two calls, each receiving 3.
     */
    override fun notifyUserLevelChanged(level: Int) {
        listeners.filterIsInstance<AccountTaggingPlan>().forEach {
            it.notifyUserLevelChanged(level)
        }
    }

    override fun notifyUserAccountLoaded() {
        listeners.filterIsInstance<AccountTaggingPlan>().forEach {
            it.notifyUserAccountLoaded()
        }
    }

    /**
     * The opt-out and opt-in events carry no value, so recipients that need the new setting must
     * read it from elsewhere.
     */
    override fun notifyUserOptOutChanged() {
        listeners.filterIsInstance<AccountTaggingPlan>().forEach {
            it.notifyUserOptOutChanged()
        }
    }

    override fun notifyUserOptInChanged() {
        listeners.filterIsInstance<AccountTaggingPlan>().forEach {
            it.notifyUserOptInChanged()
        }
    }

    override fun notifyUserAccountClosed() {
        listeners.filterIsInstance<AccountTaggingPlan>().forEach {
            it.notifyUserAccountClosed()
        }
    }

    override fun notifyUserProfileChanged() {
        listeners.filterIsInstance<AccountTaggingPlan>().forEach {
            it.notifyUserProfileChanged()
        }
    }

    override fun notifyUserLocaleChanged() {
        listeners.filterIsInstance<AccountTaggingPlan>().forEach {
            it.notifyUserLocaleChanged()
        }
    }

    /**
     * Restoring a session and starting one are separate events here; nothing in the broadcaster
     * links them.
     */
    override fun notifyUserSessionRestored() {
        listeners.filterIsInstance<AccountTaggingPlan>().forEach {
            it.notifyUserSessionRestored()
        }
    }

    override fun notifyUserTokenRefreshed() {
        listeners.filterIsInstance<AccountTaggingPlan>().forEach {
            it.notifyUserTokenRefreshed()
        }
    }

    /**
     * Separate from notifyUserLoginFailed although both take one error code; each reaches
     * recipients only through its own method.
     */
    override fun notifyLoginFailed(errorCode: String) {
        listeners.filterIsInstance<AccountTaggingPlan>().forEach {
            it.notifyLoginFailed(errorCode)
        }
    }

    /**
     * notifyLoginSucceeded has no user argument, unlike notifyUserAuthenticated.
     */
    override fun notifyLoginSucceeded() {
        listeners.filterIsInstance<AccountTaggingPlan>().forEach {
            it.notifyLoginSucceeded()
        }
    }

    override fun notifyLogoutStarted() {
        listeners.filterIsInstance<AccountTaggingPlan>().forEach {
            it.notifyLogoutStarted()
        }
    }

    /**
     * Despite the audio and video naming, these go to MandatorilyExplicitAccountConsentTaggingPlan
     * recipients, the same filter used by reportScreenDisplayed, trackTcfEnabled and
     * notifyAccountUpdated.
     */
    override fun notifyAudioStateChanged(isActive: Boolean) {
        listeners.filterIsInstance<MandatorilyExplicitAccountConsentTaggingPlan>().forEach {
            it.notifyAudioStateChanged(isActive)
        }
    }

    override fun notifyVideoStateChanged(isActive: Boolean) {
        listeners.filterIsInstance<MandatorilyExplicitAccountConsentTaggingPlan>().forEach {
            it.notifyVideoStateChanged(isActive)
        }
    }

    /**
     * Filtered by MandatorilyExplicitAccountConsentTaggingPlan; recipients that implement only
     * another interface do not see it.
     */
    override fun reportScreenDisplayed() {
        listeners.filterIsInstance<MandatorilyExplicitAccountConsentTaggingPlan>().forEach { it.reportScreenDisplayed() }
    }

    /**
     * trackTcfEnabled is filtered by MandatorilyExplicitAccountConsentTaggingPlan, not
     * TcfTaggingPlan, so a recipient that implements only TcfTaggingPlan does not receive it.
     */
    override fun trackTcfEnabled(enabled: Boolean) {
        listeners.filterIsInstance<MandatorilyExplicitAccountConsentTaggingPlan>().forEach { it.trackTcfEnabled(enabled) }
    }

    /**
     * Goes to ContinuousWatchingTaggingPlan recipients; the content id string is forwarded
     * unchanged.
     */
    override fun notifyContentOpened(contentId: String) {
        listeners.filterIsInstance<ContinuousWatchingTaggingPlan>().forEach {
            it.notifyContentOpened(contentId)
        }
    }

    /**
     * A null code is forwarded as null. This is a different method from the four-argument
     * onContentShared, which goes to ContentEventListener recipients.
     */
    override fun notifyContentShared(miroTraCode: String?) {
        listeners.filterIsInstance<ContinuousWatchingTaggingPlan>().forEach {
            it.notifyContentShared(miroTraCode)
        }
    }

    /**
     * Recipients are the NewsletterTaggingPlan listeners. The three arguments keep their order, and
     * notifySecondary below mirrors this signature.
     */
    override fun notifyPrimary(typeClick: Boolean, optInOptOut: Boolean, newsletterCode: String) {
        // typeClick and optInOptOut are two adjacent Booleans, so swapping them at a call site
        // still compiles; each value is forwarded in the position it was given.
        listeners.filterIsInstance<NewsletterTaggingPlan>().forEach {
            it.notifyPrimary(typeClick, optInOptOut, newsletterCode)
        }
    }

    /**
     * Same recipients and argument handling as notifyPrimary; only the method called on each
     * recipient differs.
     */
    override fun notifySecondary(typeClick: Boolean, optInOptOut: Boolean, newsletterCode: String) {
        listeners.filterIsInstance<NewsletterTaggingPlan>().forEach {
            it.notifySecondary(typeClick, optInOptOut, newsletterCode)
        }
    }

    /**
     * A null origin screen is forwarded as null to DevicesManagementCenterTaggingPlan recipients.
     */
    override fun notifyDeviceScreenChanged(from: OriginScreen?) {
        listeners.filterIsInstance<DevicesManagementCenterTaggingPlan>().forEach {
            it.notifyDeviceScreenChanged(from)
        }
    }

    /**
     * Device management events carry only what the caller passes; the broadcaster holds no device
     * state of its own.
     */
    override fun notifyDeviceScreenOpened() {
        listeners.filterIsInstance<DevicesManagementCenterTaggingPlan>().forEach {
            it.notifyDeviceScreenOpened()
        }
    }

    /**
     * Closed and changed take the same non-null OriginScreen and are dispatched as separate
     * methods.
     */
    override fun notifyOriginScreenClosed(originScreen: OriginScreen) {
        listeners.filterIsInstance<DevicesManagementCenterTaggingPlan>().forEach {
            it.notifyOriginScreenClosed(originScreen)
        }
    }

    override fun notifyOriginScreenChanged(originScreen: OriginScreen) {
        listeners.filterIsInstance<DevicesManagementCenterTaggingPlan>().forEach {
            it.notifyOriginScreenChanged(originScreen)
        }
    }

    override fun notifyDeviceSettingsOpened() {
        listeners.filterIsInstance<DevicesManagementCenterTaggingPlan>().forEach {
            it.notifyDeviceSettingsOpened()
        }
    }

    /**
     * A null new name is forwarded as null; no empty-string substitution happens here.
     */
    override fun notifyDeviceNameChanged(newName: String?) {
        listeners.filterIsInstance<DevicesManagementCenterTaggingPlan>().forEach {
            it.notifyDeviceNameChanged(newName)
        }
    }

    /**
     * deviceId comes before errorCode and both are Strings, so their order must be kept at the
     * call site.
     */
    override fun notifyDeviceLinkFailed(deviceId: String, errorCode: String) {
        listeners.filterIsInstance<DevicesManagementCenterTaggingPlan>().forEach {
            it.notifyDeviceLinkFailed(deviceId, errorCode)
        }
    }

    /**
     * Goes to MandatorilyExplicitAccountConsentTaggingPlan recipients, not AccountTaggingPlan
     * ones, despite the account naming.
     */
    override fun notifyAccountUpdated() {
        listeners.filterIsInstance<MandatorilyExplicitAccountConsentTaggingPlan>().forEach {
            it.notifyAccountUpdated()
        }
    }

    /**
     * Six arguments go to ProfileFieldsTaggingPlan recipients in declaration order. svc, valuePos
     * and nav may arrive as null; screen, valuePath and errorCode are non-null.
     */
    override fun notifyScreenViewed(
        screen: String,
        svc: String?,
        valuePath: String,
        valuePos: String?,
        nav: String?,
        errorCode: String
    ) {
        listeners.filterIsInstance<ProfileFieldsTaggingPlan>().forEach {
            it.notifyScreenViewed(screen, svc, valuePath, valuePos, nav, errorCode)
        }
    }

    /**
     * Also filtered by ProfileFieldsTaggingPlan; the three nullable Strings are forwarded without
     * defaults.
     */
    override fun notifyScreenPathEvent(
        svcVersion: String?,
        svcName: String?,
        valuePath: String,
        playerAction: String?,
        playerMediaId: String?
    ) {
        listeners.filterIsInstance<ProfileFieldsTaggingPlan>()
            .forEach { it.notifyScreenPathEvent(svcVersion, svcName, valuePath, playerAction, playerMediaId) }
    }

    /**
     * Re-spreads the vararg array with the spread operator so each recipient receives the same
     * origins in the same order. Calling with no arguments still notifies every recipient, with no
     * origins.
     */
    override fun notifyOriginsSet(vararg origins: String) {
        listeners.filterIsInstance<AnalyticsListener>().forEach {
            it.notifyOriginsSet(*origins)
        }
    }

    /**
     * AnalyticsListener is the filter for most track methods from here on; a recipient must
     * implement it to receive them, whatever else it implements.
     */
    override fun trackSessionStart() {
        listeners.filterIsInstance<AnalyticsListener>().forEach {
            it.trackSessionStart()
        }
    }

    /**
     * A null program is forwarded as null; trackProgramView below requires a non-null one.
     */
    override fun trackProgramDetail(program: Program?) {
        listeners.filterIsInstance<AnalyticsListener>().forEach {
            it.trackProgramDetail(program)
        }
    }

    override fun trackProgramView(program: Program) {
        listeners.filterIsInstance<AnalyticsListener>().forEach {
            it.trackProgramView(program)
        }
    }

    /**
     * No favorite state is kept; a favorite followed by an unfavorite is just two independent
     * events.
     */
    override fun trackProgramFavorite(program: Program) {
        listeners.filterIsInstance<AnalyticsListener>().forEach {
            it.trackProgramFavorite(program)
        }
    }

    override fun trackProgramUnfavorite(program: Program) {
        listeners.filterIsInstance<AnalyticsListener>().forEach {
            it.trackProgramUnfavorite(program)
        }
    }

    /**
     * Parameterless AnalyticsListener events like this one carry no data beyond the fact that they
     * were called.
     */
    override fun trackHomeOpen() {
        listeners.filterIsInstance<AnalyticsListener>().forEach {
            it.trackHomeOpen()
        }
    }

    override fun trackTrialStart() {
        listeners.filterIsInstance<AnalyticsListener>().forEach {
            it.trackTrialStart()
        }
    }

    /**
     * The tab index is forwarded without bounds checking, so -1 or an index past the last tab
     * reaches recipients unchanged.
     */
    override fun trackTabIndex(tabIndex: Int) {
        listeners.filterIsInstance<AnalyticsListener>().forEach {
            it.trackTabIndex(tabIndex)
        }
    }

    override fun trackAccountOpen() {
        listeners.filterIsInstance<AnalyticsListener>().forEach {
            it.trackAccountOpen()
        }
    }

    override fun trackFavoriteRemove() {
        listeners.filterIsInstance<AnalyticsListener>().forEach {
            it.trackFavoriteRemove()
        }
    }

    /**
     * trackNetworkState and trackConnectivity both carry one Boolean and are separate methods; a
     * caller that fires both produces two events per recipient.
     */
    override fun trackNetworkState(state: Boolean) {
        listeners.filterIsInstance<AnalyticsListener>().forEach {
            it.trackNetworkState(state)
        }
    }

    override fun trackSettingsOpen() {
        listeners.filterIsInstance<AnalyticsListener>().forEach {
            it.trackSettingsOpen()
        }
    }

    override fun trackStart() {
        listeners.filterIsInstance<AnalyticsListener>().forEach {
            it.trackStart()
        }
    }

    /**
     * A null interest is forwarded as null, as in trackInterestSelected.
     */
    override fun trackInterestRemoved(interest: Interest?) {
        listeners.filterIsInstance<AnalyticsListener>().forEach {
            it.trackInterestRemoved(interest)
        }
    }

    override fun trackInterestSelected(interest: Interest?) {
        listeners.filterIsInstance<AnalyticsListener>().forEach {
            it.trackInterestSelected(interest)
        }
    }

    override fun trackOnboardingEnd() {
        listeners.filterIsInstance<AnalyticsListener>().forEach {
            it.trackOnboardingEnd()
        }
    }

    override fun trackConnectivity(connected: Boolean) {
        listeners.filterIsInstance<AnalyticsListener>().forEach {
            it.trackConnectivity(connected)
        }
    }

    /**
     * The previous service, possibly null, is forwarded; the broadcaster does not track which
     * service is current.
     */
    override fun trackServiceSelected(previousService: Service?) {
        listeners.filterIsInstance<AnalyticsListener>().forEach {
            it.trackServiceSelected(previousService)
        }
    }

    override fun trackMenuItem(menuItem: String) {
        listeners.filterIsInstance<AnalyticsListener>().forEach {
            it.trackMenuItem(menuItem)
        }
    }

    override fun trackTutorialEnd() {
        listeners.filterIsInstance<AnalyticsListener>().forEach {
            it.trackTutorialEnd()
        }
    }

    /**
     * Each recipient receives the same collection instance; an empty collection is still
     * dispatched.
     */
    override fun trackInterestsSaved(interests: Collection<Interest>) {
        listeners.filterIsInstance<AnalyticsListener>().forEach {
            it.trackInterestsSaved(interests)
        }
    }

    override fun trackAppUpdate() {
        listeners.filterIsInstance<AnalyticsListener>().forEach {
            it.trackAppUpdate()
        }
    }

    override fun trackLogout() {
        listeners.filterIsInstance<AnalyticsListener>().forEach {
            it.trackLogout()
        }
    }

    override fun trackReset() {
        listeners.filterIsInstance<AnalyticsListener>().forEach {
            it.trackReset()
        }
    }

    override fun trackRefresh() {
        listeners.filterIsInstance<AnalyticsListener>().forEach {
            it.trackRefresh()
        }
    }

    override fun trackPause() {
        listeners.filterIsInstance<AnalyticsListener>().forEach {
            it.trackPause()
        }
    }

    /**
     * Enter and leave are independent events; nothing here checks that a leave matches an earlier
     * enter.
     */
    override fun trackServiceEnter(service: Service?) {
        listeners.filterIsInstance<AnalyticsListener>().forEach {
            it.trackServiceEnter(service)
        }
    }

    override fun trackServiceLeave(previousService: Service?) {
        listeners.filterIsInstance<AnalyticsListener>().forEach {
            it.trackServiceLeave(previousService)
        }
    }

    /**
     * service may be null; folder is required here but optional in trackFolderClose.
     */
    override fun trackFolderOpen(service: Service?, folder: Folder) {
        listeners.filterIsInstance<AnalyticsListener>().forEach {
            it.trackFolderOpen(service, folder)
        }
    }

    override fun trackServiceOpen(service: Service?) {
        listeners.filterIsInstance<AnalyticsListener>().forEach {
            it.trackServiceOpen(service)
        }
    }

    override fun trackFolderClose(
        service: Service?,
        folder: Folder?
    ) {
        listeners.filterIsInstance<AnalyticsListener>().forEach {
            it.trackFolderClose(service, folder)
        }
    }

    /**
     * mode is a free-form String forwarded as given.
     */
    override fun trackServiceAction(service: Service?, mode: String) {
        listeners.filterIsInstance<AnalyticsListener>().forEach {
            it.trackServiceAction(service, mode)
        }
    }

    /**
     * Both service and media may be null and are forwarded as such.
     */
    override fun trackMediaDownload(service: Service?, media: Media?) {
        listeners.filterIsInstance<AnalyticsListener>().forEach {
            it.trackMediaDownload(service, media)
        }
    }

    override fun trackServiceView(service: Service?) {
        listeners.filterIsInstance<AnalyticsListener>().forEach {
            it.trackServiceView(service)
        }
    }

    override fun trackFolder(folder: Folder) {
        listeners.filterIsInstance<AnalyticsListener>().forEach {
            it.trackFolder(folder)
        }
    }

    override fun trackProgramPlay(service: Service?, program: Program) {
        listeners.filterIsInstance<AnalyticsListener>().forEach {
            it.trackProgramPlay(service, program)
        }
    }

    override fun trackProgramOpen(service: Service?, program: Program) {
        listeners.filterIsInstance<AnalyticsListener>().forEach {
            it.trackProgramOpen(service, program)
        }
    }

    override fun trackProgramSelected(service: Service?, program: Program) {
        listeners.filterIsInstance<AnalyticsListener>().forEach {
            it.trackProgramSelected(service, program)
        }
    }

    /**
     * The same mutable list instance is handed to each recipient in turn, so changes made by an
     * earlier recipient are visible to later ones and to the caller afterwards.
     */
    override fun trackProgramsList(programs: MutableList<Program>) {
        listeners.filterIsInstance<AnalyticsListener>().forEach {
            it.trackProgramsList(programs)
        }
    }

    override fun trackProgramShare(program: Program?) {
        listeners.filterIsInstance<AnalyticsListener>().forEach {
            it.trackProgramShare(program)
        }
    }

    override fun trackMediaOpen(service: Service?, media: Media) {
        listeners.filterIsInstance<AnalyticsListener>().forEach {
            it.trackMediaOpen(service, media)
        }
    }

    override fun trackMediaPlay(service: Service?, media: Media) {
        listeners.filterIsInstance<AnalyticsListener>().forEach {
            it.trackMediaPlay(service, media)
        }
    }

    /**
     * The tab index and highlight are forwarded together; the index is not checked against any
     * range.
     */
    override fun trackHighlight(tabIndex: Int, highlight: Highlight) {
        listeners.filterIsInstance<AnalyticsListener>().forEach {
            it.trackHighlight(tabIndex, highlight)
        }
    }

    /**
     * Operator box events take operatorName then boxType, both Strings, so their order must be
     * kept at the call site.
     */
    override fun trackOperatorBoxSelected(operatorName: String, boxType: String) {
        listeners.filterIsInstance<AnalyticsListener>().forEach {
            it.trackOperatorBoxSelected(operatorName, boxType)
        }
    }

    override fun trackOperatorBoxLinked(operatorName: String, boxType: String) {
        listeners.filterIsInstance<AnalyticsListener>().forEach {
            it.trackOperatorBoxLinked(operatorName, boxType)
        }
    }

    override fun trackOperatorBoxUnlinked(operatorName: String, boxType: String) {
        listeners.filterIsInstance<AnalyticsListener>().forEach {
            it.trackOperatorBoxUnlinked(operatorName, boxType)
        }
    }

    /**
     * The offer object is forwarded as is; nothing here reads its fields.
     */
    override fun trackOfferOpen(offer: SubscribableOffer) {
        listeners.filterIsInstance<AnalyticsListener>().forEach {
            it.trackOfferOpen(offer)
        }
    }

    override fun trackProgramRate(program: Program) {
        listeners.filterIsInstance<AnalyticsListener>().forEach {
            it.trackProgramRate(program)
        }
    }

    override fun trackProgramShareStart(program: Program) {
        listeners.filterIsInstance<AnalyticsListener>().forEach {
            it.trackProgramShareStart(program)
        }
    }

    /**
     * Only ScreenListener recipients get this, not AnalyticsListener ones. Example: with A
     * implementing AnalyticsListener and B implementing ScreenListener, trackScreen("home", false,
     * 2) reaches B alone, with level 2 unchanged.
     */
    override fun trackScreen(name: String, inWall: Boolean, level: Int) {
        listeners.filterIsInstance<ScreenListener>().forEach {
            it.trackScreen(name, inWall, level)
        }
    }

    /**
     * This method and the next three go to NavigationListener listeners.
     */
    override fun trackSearch(query: String, isSearchBar: Boolean, results: String) {
        // results is a String, not a count, and is forwarded as given.
        listeners.filterIsInstance<NavigationListener>().forEach {
            it.trackSearch(query, isSearchBar, results)
        }
    }

    override fun trackSection(name: String, inWall: Boolean) {
        listeners.filterIsInstance<NavigationListener>().forEach {
            it.trackSection(name, inWall)
        }
    }

    override fun trackOpen() {
        listeners.filterIsInstance<NavigationListener>().forEach {
            it.trackOpen()
        }
    }

    /**
     * fileId is forwarded unchanged to NavigationListener recipients.
     */
    override fun trackView(fileId: String) {
        listeners.filterIsInstance<NavigationListener>().forEach {
            it.trackView(fileId)
        }
    }

    /**
     * Back to AnalyticsListener recipients; sync start, stop and error are independent events with
     * no state kept between them.
     */
    override fun trackSyncStart() {
        listeners.filterIsInstance<AnalyticsListener>().forEach {
            it.trackSyncStart()
        }
    }

    override fun trackSyncStop() {
        listeners.filterIsInstance<AnalyticsListener>().forEach {
            it.trackSyncStop()
        }
    }

    override fun trackSyncError() {
        listeners.filterIsInstance<AnalyticsListener>().forEach {
            it.trackSyncError()
        }
    }

    /**
     * The throwable is forwarded, not thrown; the broadcaster does not log or rethrow it.
     */
    override fun trackOperatorError(operatorName: String, throwable: Throwable) {
        listeners.filterIsInstance<AnalyticsListener>().forEach {
            it.trackOperatorError(operatorName, throwable)
        }
    }

    override fun trackOperatorSelected(operatorName: String) {
        listeners.filterIsInstance<AnalyticsListener>().forEach {
            it.trackOperatorSelected(operatorName)
        }
    }

    /**
     * Three arguments in declaration order; the throwable is passed as the last one.
     */
    override fun trackOperatorBoxError(operatorName: String, boxType: String, throwable: Throwable) {
        listeners.filterIsInstance<AnalyticsListener>().forEach {
            it.trackOperatorBoxError(operatorName, boxType, throwable)
        }
    }

    /**
     * Both service and type may be null and are forwarded unchanged.
     */
    override fun trackPageView(service: String?, type: String?) {
        listeners.filterIsInstance<AnalyticsListener>().forEach {
            it.trackPageView(service, type)
        }
    }

    override fun trackExit() {
        listeners.filterIsInstance<AnalyticsListener>().forEach {
            it.trackExit()
        }
    }

    /**
     * TcfTaggingPlan recipients receive the layer value unchanged; the TCF enabled flag goes
     * through trackTcfEnabled to a different filter.
     */
    override fun trackLayer(layer: TcfTaggingPlan.Layer) {
        listeners.filterIsInstance<TcfTaggingPlan>().forEach {
            it.trackLayer(layer)
        }
    }

    override fun trackConsentMode(consentMode: TcfTaggingPlan.ConsentMode) {
        listeners.filterIsInstance<TcfTaggingPlan>().forEach {
            it.trackConsentMode(consentMode)
        }
    }

    /**
     * Filtered by TcfTaggingPlan; carries no data.
     */
    override fun reportTcfConsentRequested() {
        listeners.filterIsInstance<TcfTaggingPlan>().forEach {
            it.reportTcfConsentRequested()
        }
    }

    /**
     * onCreate, onStart, onResume and onDestroy go to LifecycleListener recipients, whereas
     * onPause and onStop further down are filtered by PlayerLifecycleListener.
     */
    override fun onCreate() {
        listeners.filterIsInstance<LifecycleListener>().forEach {
            it.onCreate()
        }
    }

    /**
     * Though named like a lifecycle callback, onStarted is filtered by ErrorListener, as is
     * onFinish further down; LifecycleListener recipients do not receive it.
     */
    override fun onStarted() {
        listeners.filterIsInstance<ErrorListener>().forEach {
            it.onStarted()
        }
    }

    /**
     * The no-argument overload, filtered by PlayerLifecycleListener; the six-argument
     * onPlaybackResumed goes to ContentEventListener instead, so the argument list chosen at the
     * call site decides the audience.
     */
    override fun onPlaybackResumed() {
        listeners.filterIsInstance<PlayerLifecycleListener>().forEach {
            it.onPlaybackResumed()
        }
    }

    override fun onStart() {
        listeners.filterIsInstance<LifecycleListener>().forEach {
            it.onStart()
        }
    }

    override fun onResume() {
        listeners.filterIsInstance<LifecycleListener>().forEach {
            it.onResume()
        }
    }

    /**
     * No-argument playback events here go to PlayerLifecycleListener recipients; their
     * argument-taking overloads are routed to ContentEventListener.
     */
    override fun onPlaybackPaused() {
        listeners.filterIsInstance<PlayerLifecycleListener>().forEach {
            it.onPlaybackPaused()
        }
    }

    override fun onPlaybackStopped() {
        listeners.filterIsInstance<PlayerLifecycleListener>().forEach {
            it.onPlaybackStopped()
        }
    }

    override fun onPlaybackStarted() {
        listeners.filterIsInstance<PlayerLifecycleListener>().forEach {
            it.onPlaybackStarted()
        }
    }

    /**
     * Only LifecycleListener recipients receive onDestroy; nothing is unregistered as a result of
     * it.
     */
    override fun onDestroy() {
        listeners.filterIsInstance<LifecycleListener>().forEach {
            it.onDestroy()
        }
    }

    /**
     * EventLogger recipients receive each interaction event with the entity id unchanged; no
     * deduplication of repeated ids takes place.
     */
    override fun trackScroll(entityId: String) {
        listeners.filterIsInstance<EventLogger>().forEach {
            it.trackScroll(entityId)
        }
    }

    override fun trackTap(entityId: String) {
        listeners.filterIsInstance<EventLogger>().forEach {
            it.trackTap(entityId)
        }
    }

    override fun trackSwipe(entityId: String) {
        listeners.filterIsInstance<EventLogger>().forEach {
            it.trackSwipe(entityId)
        }
    }

    /**
     * If an EventLogger throws here, the new exception
     * propagates, and loggers later in the list do not see the original one.
     */
    override fun logException(e: Throwable) {
        // The same Throwable instance goes to every EventLogger; nothing here wraps or copies it.
        listeners.filterIsInstance<EventLogger>().forEach {
            it.logException(e)
        }
    }

    /**
     * Focus, navigate, select and hover are separate methods with the same shape, so the method
     * name alone tells recipients which interaction happened.
     */
    override fun trackFocus(entityId: String) {
        listeners.filterIsInstance<EventLogger>().forEach {
            it.trackFocus(entityId)
        }
    }

    override fun trackNavigate(entityId: String) {
        listeners.filterIsInstance<EventLogger>().forEach {
            it.trackNavigate(entityId)
        }
    }

    /**
     * Unlike logException, this also takes a message.
     */
    override fun logError(throwable: Throwable, message: String) {
        // The message is forwarded beside the throwable, in that order, with no formatting
        // applied.
        listeners.filterIsInstance<EventLogger>().forEach {
            it.logError(throwable, message)
        }
    }

    override fun trackSelect(entityId: String) {
        listeners.filterIsInstance<EventLogger>().forEach {
            it.trackSelect(entityId)
        }
    }

    override fun trackHover(entityId: String) {
        listeners.filterIsInstance<EventLogger>().forEach {
            it.trackHover(entityId)
        }
    }

    /**
     * Open, dismiss, cancel and confirm events each take one entity id and are forwarded
     * independently.
     */
    override fun trackOpenItem(entityId: String) {
        listeners.filterIsInstance<EventLogger>().forEach {
            it.trackOpenItem(entityId)
        }
    }

    override fun trackDismiss(entityId: String) {
        listeners.filterIsInstance<EventLogger>().forEach {
            it.trackDismiss(entityId)
        }
    }

    override fun trackCancel(entityId: String) {
        listeners.filterIsInstance<EventLogger>().forEach {
            it.trackCancel(entityId)
        }
    }

    override fun trackConfirm(entityId: String) {
        listeners.filterIsInstance<EventLogger>().forEach {
            it.trackConfirm(entityId)
        }
    }

    /**
     * Entity events go to ActionListener recipients; nothing here enforces an order between
     * requested, confirmed and added.
     */
    override fun onEntityAdded(entityId: String) {
        listeners.filterIsInstance<ActionListener>().forEach {
            it.onEntityAdded(entityId)
        }
    }

    override fun onEntityRemoved(entityId: String) {
        listeners.filterIsInstance<ActionListener>().forEach {
            it.onEntityRemoved(entityId)
        }
    }

    /**
     * A request and its confirmation or cancellation are separate calls; the broadcaster does not
     * pair them.
     */
    override fun onEntityAddRequested(entityId: String) {
        listeners.filterIsInstance<ActionListener>().forEach {
            it.onEntityAddRequested(entityId)
        }
    }

    override fun onEntityRemoveRequested(entityId: String) {
        listeners.filterIsInstance<ActionListener>().forEach {
            it.onEntityRemoveRequested(entityId)
        }
    }

    override fun onEntityAddConfirmed(entityId: String) {
        listeners.filterIsInstance<ActionListener>().forEach {
            it.onEntityAddConfirmed(entityId)
        }
    }

    override fun onEntityRemoveConfirmed(entityId: String) {
        listeners.filterIsInstance<ActionListener>().forEach {
            it.onEntityRemoveConfirmed(entityId)
        }
    }

    override fun onEntityAddCancelled(entityId: String) {
        listeners.filterIsInstance<ActionListener>().forEach {
            it.onEntityAddCancelled(entityId)
        }
    }

    override fun onEntityRemoveCancelled(entityId: String) {
        listeners.filterIsInstance<ActionListener>().forEach {
            it.onEntityRemoveCancelled(entityId)
        }
    }

    /**
     * The throwable may be null here, whereas onEntityRemoveFailed requires one.
     */
    override fun onEntityAddFailed(entityId: String, e: Throwable?) {
        listeners.filterIsInstance<ActionListener>().forEach {
            it.onEntityAddFailed(entityId, e)
        }
    }

    override fun onEntityRemoveFailed(entityId: String, throwable: Throwable) {
        listeners.filterIsInstance<ActionListener>().forEach {
            it.onEntityRemoveFailed(entityId, throwable)
        }
    }

    /**
     * Download events share the ActionListener filter with the entity events above.
     */
    override fun onDownloadRequestSuccess(id: String) {
        listeners.filterIsInstance<ActionListener>().forEach {
            it.onDownloadRequestSuccess(id)
        }
    }

    override fun onDownloadRequestError(id: String) {
        listeners.filterIsInstance<ActionListener>().forEach {
            it.onDownloadRequestError(id)
        }
    }

    /**
     * The IOException is forwarded to recipients rather than thrown.
     */
    override fun onDownloadPrepareError(id: String, e: java.io.IOException) {
        listeners.filterIsInstance<ActionListener>().forEach {
            it.onDownloadPrepareError(id, e)
        }
    }

    /**
     * Recipients are the ErrorReporter listeners. The same map instance goes to each one.
     */
    override fun report(throwable: Throwable, extraData: Map<String, Any>) {
        // An empty extraData map still results in a call to every ErrorReporter.
        listeners.filterIsInstance<ErrorReporter>().forEach {
            it.report(throwable, extraData)
        }
    }

    /**
     * This three-argument overload differs from the two-argument onProfileCreated further down;
     * both go to ProfileListener, and the call site's arguments decide which one recipients see.
     */
    override fun onProfileCreated(
        isKids: Boolean,
        profileType: Profile.Type,
        id: String?
    ) {
        listeners.filterIsInstance<ProfileListener>().forEach {
            it.onProfileCreated(isKids, profileType, id)
        }
    }

    /**
     * Two-argument overload; the one-argument onProfileEditStarted further down is a separate
     * method on the same ProfileListener filter.
     */
    override fun onProfileEditStarted(isKids: Boolean, profileType: Profile.Type) {
        listeners.filterIsInstance<ProfileListener>().forEach {
            it.onProfileEditStarted(isKids, profileType)
        }
    }

    /**
     * id may be null and is forwarded as null.
     */
    override fun onProfileUpdated(
        profileType: Profile.Type,
        id: String?
    ) {
        listeners.filterIsInstance<ProfileListener>().forEach {
            it.onProfileUpdated(profileType, id)
        }
    }

    /**
     * id is required here, unlike onProfileUpdated.
     */
    override fun onProfileSelected(profileType: Profile.Type, id: String) {
        listeners.filterIsInstance<ProfileListener>().forEach {
            it.onProfileSelected(profileType, id)
        }
    }

    override fun onProfileCreationStarted(profileType: Profile.Type) {
        listeners.filterIsInstance<ProfileListener>().forEach {
            it.onProfileCreationStarted(profileType)
        }
    }

    /**
     * One-argument overload; onProfileDeleted with an id further down is a separate method.
     */
    override fun onProfileDeleted(profileType: Profile.Type) {
        listeners.filterIsInstance<ProfileListener>().forEach {
            it.onProfileDeleted(profileType)
        }
    }

    /**
     * onProfilesOpened and onProfileListShown further down are two distinct ProfileListener
     * methods.
     */
    override fun onProfilesOpened() {
        listeners.filterIsInstance<ProfileListener>().forEach {
            it.onProfilesOpened()
        }
    }

    /**
     * The throwable is delivered, never thrown by this method; if a recipient throws while
     * handling it, that new exception escapes instead.
     */
    override fun onError(
        throwable: Throwable
    ) {
        listeners.filterIsInstance<ErrorListener>().forEach {
            it.onError(throwable)
        }
    }

    /**
     * Recipients are the AccountLinkListener listeners.
     */
    override fun onRegTokenReceived(token: String) {
        // The token string is forwarded unchanged, so every recipient sees the same value.
        listeners.filterIsInstance<AccountLinkListener>().forEach {
            it.onRegTokenReceived(token)
        }
    }

    /**
     * type and id are both Strings; their order must be kept at the call site.
     */
    override fun onAccountLinked(type: String, id: String) {
        listeners.filterIsInstance<AccountLinkListener>().forEach {
            it.onAccountLinked(type, id)
        }
    }

    /**
     * This method and the other layout callbacks go to LayoutListener listeners.
     */
    override fun onConcurrentBlock(
        layout: Layout,
        currentBlock: Block,
        otherBlock: ConcurrentBlock
    ) {
        // currentBlock and otherBlock have different types, Block and ConcurrentBlock, so the
        // compiler rejects swapping them.
        listeners.filterIsInstance<LayoutListener>().forEach {
            it.onConcurrentBlock(layout, currentBlock, otherBlock)
        }
    }

    /**
     * action may be null and is forwarded as null; layout, block and item are required.
     */
    override fun onLayoutAction(
        layout: Layout,
        block: Block,
        item: Item,
        action: Action?
    ) {
        listeners.filterIsInstance<LayoutListener>().forEach {
            it.onLayoutAction(layout, block, item, action)
        }
    }

    /**
     * Both layout and bookmark may be null here, unlike reportBookmarkClick, which requires them.
     */
    override fun onBookmark(
        layout: Layout?,
        block: Block,
        item: Item,
        bookmark: Bookmark?
    ) {
        listeners.filterIsInstance<LayoutListener>().forEach {
            it.onBookmark(layout, block, item, bookmark)
        }
    }

    /**
     * The navigation entry goes to LayoutListener recipients; reportNavigationEntryClick sends it
     * to LayoutTaggingPlan recipients instead.
     */
    override fun onNavigationEntry(navigationEntry: NavigationEntry) {
        listeners.filterIsInstance<LayoutListener>().forEach {
            it.onNavigationEntry(navigationEntry)
        }
    }

    /**
     * Although it sits among the layout callbacks, onItemAction is filtered by
     * ContentActionListener, so LayoutListener recipients that do not also implement
     * ContentActionListener miss it.
     */
    override fun onItemAction(
        item: Item,
        action: Action
    ) {
        listeners.filterIsInstance<ContentActionListener>().forEach {
            it.onItemAction(item, action)
        }
    }

    /**
     * Four arguments in declaration order; the three Strings can be mixed up at the call site
     * without a compile error.
     */
    override fun onLayoutEvent(
        layout: Layout,
        sectionCode: String,
        requestedEntityType: String,
        requestedEntityId: String
    ) {
        listeners.filterIsInstance<LayoutListener>().forEach {
            it.onLayoutEvent(layout, sectionCode, requestedEntityType, requestedEntityId)
        }
    }

    /**
     * A null recent search is forwarded here, whereas onRecentSearchRemoved requires one.
     */
    override fun onRecentSearchClicked(search: RecentSearch?) {
        listeners.filterIsInstance<ContentActionListener>().forEach {
            it.onRecentSearchClicked(search)
        }
    }

    override fun onRecentSearchRemoved(search: RecentSearch) {
        listeners.filterIsInstance<ContentActionListener>().forEach {
            it.onRecentSearchRemoved(search)
        }
    }

    /**
     * Search opened and closed events are independent; nothing here tracks whether search is open.
     */
    override fun onSearchClosed() {
        listeners.filterIsInstance<ContentActionListener>().forEach {
            it.onSearchClosed()
        }
    }

    override fun onSearchOpened() {
        listeners.filterIsInstance<ContentActionListener>().forEach {
            it.onSearchOpened()
        }
    }

    /**
     * Offer events go to OfferListener recipients.
     */
    override fun onOffersDismissed() {
        listeners.filterIsInstance<OfferListener>().forEach {
            it.onOffersDismissed()
        }
    }

    /**
     * This one-String overload goes to OfferListener, while the three-argument onOfferSelected
     * further down goes to SubscriptionListener.
     */
    override fun onOfferSelected(offer: String) {
        listeners.filterIsInstance<OfferListener>().forEach {
            it.onOfferSelected(offer)
        }
    }

    override fun onOfferDisplayed(offer: String) {
        listeners.filterIsInstance<OfferListener>().forEach {
            it.onOfferDisplayed(offer)
        }
    }

    /**
     * Recipients are the SplashListener listeners. The same map instance goes to every listener.
     */
    override fun onSplashTasks(
        tasks: Map<String, SplashTaskStatus>,
        result: String
    ) {
        // result is forwarded as a separate String alongside the task map; the broadcaster does
        // not derive it from the task statuses.
        listeners.filterIsInstance<SplashListener>().forEach {
            it.onSplashTasks(tasks, result)
        }
    }

    /**
     * The referrer URL string is forwarded unchanged to SplashListener recipients.
     */
    override fun onReferrerReceived(referrerUrl: String) {
        listeners.filterIsInstance<SplashListener>().forEach {
            it.onReferrerReceived(referrerUrl)
        }
    }

    /**
     * isSignedIn is forwarded as given.
     */
    override fun onSplashFinished(isSignedIn: Boolean) {
        listeners.filterIsInstance<SplashListener>().forEach {
            it.onSplashFinished(isSignedIn)
        }
    }

    /**
     * Player lifecycle events such as requested, loaded and ready are filtered by
     * PlayerErrorListener, so a recipient must implement that interface to see them even when no
     * error occurs.
     */
    override fun onPlayerRequested(
        entityType: String,
        entityId: String
    ) {
        listeners.filterIsInstance<PlayerErrorListener>().forEach { it.onPlayerRequested(entityType, entityId) }
    }

    /**
     * bag may be null and is forwarded as null; the same holds for the released and ready events
     * below.
     */
    override fun onPlayerLoaded(
        entityType: String,
        entityId: String,
        bag: Bag?
    ) {
        listeners.filterIsInstance<PlayerErrorListener>().forEach {
            it.onPlayerLoaded(entityType, entityId, bag)
        }
    }

    override fun onPlayerReleased(
        entityType: String,
        entityId: String,
        bag: Bag?
    ) {
        listeners.filterIsInstance<PlayerErrorListener>().forEach {
            it.onPlayerReleased(entityType, entityId, bag)
        }
    }

    override fun onPlayerReady(
        entityType: String,
        entityId: String,
        bag: Bag?
    ) {
        listeners.filterIsInstance<PlayerErrorListener>().forEach {
            it.onPlayerReady(entityType, entityId, bag)
        }
    }

    /**
     * Four-argument overload carrying manuallyStarted; the three-argument onPlayerError further
     * down is a separate method on the same filter.
     */
    override fun onPlayerError(
        entityType: String,
        entityId: String,
        error: MediaPlayerError,
        manuallyStarted: Boolean
    ) {
        listeners.filterIsInstance<PlayerErrorListener>().forEach {
            it.onPlayerError(entityType, entityId, error, manuallyStarted)
        }
    }

    /**
     * The warning error may be null and is forwarded unchanged.
     */
    override fun onPlayerWarning(
        entityType: String,
        entityId: String,
        e: MediaPlayerError?
    ) {
        listeners.filterIsInstance<PlayerErrorListener>().forEach {
            it.onPlayerWarning(entityType, entityId, e)
        }
    }

    override fun onPlayerStart(entityType: String, entityId: String, bag: Bag?) {
        listeners.filterIsInstance<PlayerErrorListener>().forEach {
            it.onPlayerStart(entityType, entityId, bag)
        }
    }

    /**
     * Same entity-and-bag shape as onPlayerStart, dispatched as its own method.
     */
    override fun onVideoItemUpdate(entityType: String, entityId: String, bag: Bag?) {
        listeners.filterIsInstance<PlayerErrorListener>().forEach {
            it.onVideoItemUpdate(entityType, entityId, bag)
        }
    }

    /**
     * Ad events go to AdListener recipients; the ad type is forwarded unchanged.
     */
    override fun onAdSkipped(adType: AdType) {
        listeners.filterIsInstance<AdListener>().forEach {
            it.onAdSkipped(adType)
        }
    }

    override fun onAdStarted(adType: AdType) {
        listeners.filterIsInstance<AdListener>().forEach {
            it.onAdStarted(adType)
        }
    }

    override fun onAdCompleted(adType: AdType) {
        listeners.filterIsInstance<AdListener>().forEach {
            it.onAdCompleted(adType)
        }
    }

    /**
     * The ad type may be null here, unlike the other ad events.
     */
    override fun onAdRequested(type: AdType?) {
        listeners.filterIsInstance<AdListener>().forEach {
            it.onAdRequested(type)
        }
    }

    /**
     * finished is forwarded as given; onAdBreakSkipped is a separate method.
     */
    override fun onAdBreakEnded(
        adType: AdType,
        finished: Boolean
    ) {
        listeners.filterIsInstance<AdListener>().forEach {
            it.onAdBreakEnded(adType, finished)
        }
    }

    override fun onAdBreakSkipped(adType: AdType) {
        listeners.filterIsInstance<AdListener>().forEach {
            it.onAdBreakSkipped(adType)
        }
    }

    /**
     * Recipients are the MediaListener listeners. A null service is forwarded unchanged.
     */
    override fun onMediaService(
        service: Service?,
        mediaUnit: MediaUnit,
        toBookmark: Boolean
    ) {
        // toBookmark is forwarded as given; no bookmark is created or stored here.
        listeners.filterIsInstance<MediaListener>().forEach {
            it.onMediaService(service, mediaUnit, toBookmark)
        }
    }

    /**
     * A null position is forwarded as given. No default position is substituted.
     */
    override fun onMediaTrack(
        mediaUnit: MediaUnit,
        info: PlayerTrackInfo,
        position: Long?
    ) {
        // info is non-null here, unlike the nullable PlayerTrackInfo in most ContentEventListener
        // callbacks.
        listeners.filterIsInstance<MediaListener>().forEach {
            it.onMediaTrack(mediaUnit, info, position)
        }
    }

    /**
     * Media result events go to ContentActionListener recipients, with null media forwarded as
     * null.
     */
    override fun onMediaResultClicked(media: Media?) {
        listeners.filterIsInstance<ContentActionListener>().forEach {
            it.onMediaResultClicked(media)
        }
    }

    override fun onMediaResultDisplayed(media: Media?) {
        listeners.filterIsInstance<ContentActionListener>().forEach {
            it.onMediaResultDisplayed(media)
        }
    }

    /**
     * query comes first, then the possibly null media.
     */
    override fun onSearchMediaSelected(
        query: String,
        media: Media?
    ) {
        listeners.filterIsInstance<ContentActionListener>().forEach {
            it.onSearchMediaSelected(query, media)
        }
    }

    /**
     * Goes to ServiceListener recipients with both arguments required.
     */
    override fun onServiceProgram(
        service: Service,
        tvProgram: TvProgram
    ) {
        listeners.filterIsInstance<ServiceListener>().forEach {
            it.onServiceProgram(service, tvProgram)
        }
    }

    /**
     * A null position is forwarded unchanged.
     */
    override fun onServiceProgramTrack(
        service: Service,
        program: TvProgram,
        info: PlayerTrackInfo,
        position: Long?
    ) {
        // service and program are both required, so only position may be null on this path.
        listeners.filterIsInstance<ServiceListener>().forEach {
            it.onServiceProgramTrack(service, program, info, position)
        }
    }

    /**
     * onFinish is filtered by ErrorListener, like onStarted.
     */
    override fun onFinish() {
        listeners.filterIsInstance<ErrorListener>().forEach {
            it.onFinish()
        }
    }

    /**
     * The warning throwable is forwarded, not thrown.
     */
    override fun onWarning(throwable: Throwable) {
        listeners.filterIsInstance<ErrorListener>().forEach {
            it.onWarning(throwable)
        }
    }

    /**
     * Recipients are the DeepLinkListener listeners.
     */
    override fun onDeepLink(
        uri: DeepLinkMatcher.DeepLink,
        entityPrimaryGallery: Boolean
    ) {
        // The matched DeepLink object is passed, not a raw Uri; entityPrimaryGallery travels with
        // it unchanged.
        listeners.filterIsInstance<DeepLinkListener>().forEach {
            it.onDeepLink(uri, entityPrimaryGallery)
        }
    }

    /**
     * Recipients are the ItemListener listeners.
     */
    override fun onItemSelected(menuItem: String) {
        // menuItem is forwarded as given; trackMenuItem sends a similar String to
        // AnalyticsListener recipients instead.
        listeners.filterIsInstance<ItemListener>().forEach {
            it.onItemSelected(menuItem)
        }
    }

    /**
     * price is a Long and priceCurrencyCode a separate String; no conversion or formatting happens
     * here, so a price of 499 and its currency code arrive exactly as passed.
     */
    override fun onSubscriptionUpgrade(
        oldOffer: SubscriptionMethod.RaldaVia.UpgradableFrom.OfferInfo,
        newOffer: SubscribableOffer,
        price: Long,
        priceCurrencyCode: String,
        prorationMode: String
    ) {
        listeners.filterIsInstance<SubscriptionListener>().forEach {
            it.onSubscriptionUpgrade(oldOffer, newOffer, price, priceCurrencyCode, prorationMode)
        }
    }

    /**
     * Five Strings in a row: the compiler cannot catch a misordering, so callers must pass
     * errorCode, errorType, offerCode, variantId and pspCode in exactly this order.
     */
    override fun onSubscriptionError(
        errorCode: String,
        errorType: String,
        offerCode: String,
        variantId: String,
        pspCode: String
    ) {
        listeners.filterIsInstance<SubscriptionListener>().forEach {
            it.onSubscriptionError(errorCode, errorType, offerCode, variantId, pspCode)
        }
    }

    /**
     * The confirmed offer object is forwarded unchanged to SubscriptionListener recipients.
     */
    override fun onSubscriptionOfferConfirmed(offer: SubscribableOffer) {
        listeners.filterIsInstance<SubscriptionListener>().forEach {
            it.onSubscriptionOfferConfirmed(offer)
        }
    }

    /**
     * origin is a non-null Origin here, while onSubscriptionSucceeded takes a nullable
     * PremiumSubscriptionOrigin.
     */
    override fun onSubscriptionPurchased(
        offer: SubscribableOffer,
        price: Long,
        priceCurrencyCode: String,
        origin: Origin
    ) {
        listeners.filterIsInstance<SubscriptionListener>().forEach {
            it.onSubscriptionPurchased(offer, price, priceCurrencyCode, origin)
        }
    }

    /**
     * Restored, closed and restore-failed events carry no data.
     */
    override fun onSubscriptionRestored() {
        listeners.filterIsInstance<SubscriptionListener>().forEach {
            it.onSubscriptionRestored()
        }
    }

    override fun onSubscriptionScreenClosed() {
        listeners.filterIsInstance<SubscriptionListener>().forEach {
            it.onSubscriptionScreenClosed()
        }
    }

    override fun onSubscriptionRestoreFailed() {
        listeners.filterIsInstance<SubscriptionListener>().forEach {
            it.onSubscriptionRestoreFailed()
        }
    }

    /**
     * type may be null; offer and origin are required.
     */
    override fun onSubscriptionOfferClicked(
        offer: SubscribableOffer,
        type: String?,
        origin: Origin
    ) {
        listeners.filterIsInstance<SubscriptionListener>().forEach {
            it.onSubscriptionOfferClicked(offer, type, origin)
        }
    }

    /**
     * code is an Int, unlike the String error codes in onSubscriptionError; origin may be null.
     */
    override fun onSubscriptionFailed(
        code: Int,
        platform: String,
        offerCode: String,
        variantId: String,
        pspCode: String,
        origin: PremiumSubscriptionOrigin?
    ) {
        listeners.filterIsInstance<SubscriptionListener>().forEach {
            it.onSubscriptionFailed(code, platform, offerCode, variantId, pspCode, origin)
        }
    }

    /**
     * subscriptionId and origin may be null; price and currency code are forwarded as given.
     */
    override fun onSubscriptionSucceeded(
        subscriptionId: String?,
        offer: SubscribableOffer,
        price: Long,
        priceCurrencyCode: String,
        origin: PremiumSubscriptionOrigin?
    ) {
        listeners.filterIsInstance<SubscriptionListener>().forEach {
            it.onSubscriptionSucceeded(subscriptionId, offer, price, priceCurrencyCode, origin)
        }
    }

    override fun onSubscriptionScreenOpened() {
        listeners.filterIsInstance<SubscriptionListener>().forEach {
            it.onSubscriptionScreenOpened()
        }
    }

    /**
     * Three Strings in declaration order, forwarded unchanged.
     */
    override fun onSubscriptionRequested(
        offerCode: String,
        variantId: String,
        pspCode: String
    ) {
        listeners.filterIsInstance<SubscriptionListener>().forEach {
            it.onSubscriptionRequested(offerCode, variantId, pspCode)
        }
    }

    /**
     * Same shape as onSubscriptionOfferClicked, dispatched as its own method.
     */
    override fun onSubscriptionOfferDisplayed(
        offer: SubscribableOffer,
        type: String?,
        origin: Origin
    ) {
        listeners.filterIsInstance<SubscriptionListener>().forEach {
            it.onSubscriptionOfferDisplayed(offer, type, origin)
        }
    }

    /**
     * A null list and an empty list are both forwarded as given; with a non-null list, recipients
     * share the same mutable instance.
     */
    override fun onOffersDisplayed(
        offers: MutableList<SubscribableOffer>?,
        type: String?,
        origin: Origin
    ) {
        listeners.filterIsInstance<SubscriptionListener>().forEach {
            it.onOffersDisplayed(offers, type, origin)
        }
    }

    /**
     * The content callbacks below share entityType and entityId as their first two arguments; bag,
     * info and position are nullable on most of them and forwarded without defaults.
     */
    override fun onContentRequested(
        entityType: String,
        entityId: String,
        bag: Bag?,
        position: Long?
    ) {
        listeners.filterIsInstance<ContentEventListener>().forEach {
            it.onContentRequested(entityType, entityId, bag, position)
        }
    }

    /**
     * Called as often as the caller fires it; the broadcaster does no throttling or deduplication
     * of heartbeats.
     */
    override fun onContentHeartbeat(
        entityType: String,
        entityId: String,
        bag: Bag?,
        info: PlayerTrackInfo?,
        position: Long?
    ) {
        listeners.filterIsInstance<ContentEventListener>().forEach {
            it.onContentHeartbeat(entityType, entityId, bag, info, position)
        }
    }

    /**
     * Pause carries the same five arguments as the heartbeat, dispatched as its own method.
     */
    override fun onContentPaused(
        entityType: String,
        entityId: String,
        bag: Bag?,
        info: PlayerTrackInfo?,
        position: Long?
    ) {
        listeners.filterIsInstance<ContentEventListener>().forEach {
            it.onContentPaused(entityType, entityId, bag, info, position)
        }
    }

    /**
     * Shown has no track info or position.
     */
    override fun onContentShown(
        entityType: String,
        entityId: String,
        bag: Bag?
    ) {
        listeners.filterIsInstance<ContentEventListener>().forEach {
            it.onContentShown(entityType, entityId, bag)
        }
    }

    /**
     * Seek start and seek end are independent calls; nothing here checks that an end follows a
     * start.
     */
    override fun onContentSeekStarted(
        entityType: String,
        entityId: String,
        bag: Bag?,
        info: PlayerTrackInfo?,
        position: Long?
    ) {
        listeners.filterIsInstance<ContentEventListener>().forEach {
            it.onContentSeekStarted(entityType, entityId, bag, info, position)
        }
    }

    /**
     * isLowPriority is forwarded as given; the broadcaster does not drop or defer low-priority
     * events.
     */
    override fun onContentEnded(
        entityType: String,
        entityId: String,
        bag: Bag?,
        info: PlayerTrackInfo?,
        position: Long?,
        isLowPriority: Boolean
    ) {
        listeners.filterIsInstance<ContentEventListener>().forEach {
            it.onContentEnded(entityType, entityId, bag, info, position, isLowPriority)
        }
    }

    override fun onContentSeekEnded(
        entityType: String,
        entityId: String,
        bag: Bag?,
        info: PlayerTrackInfo?,
        position: Long?
    ) {
        listeners.filterIsInstance<ContentEventListener>().forEach {
            it.onContentSeekEnded(entityType, entityId, bag, info, position)
        }
    }

    /**
     * Started also carries isLowPriority, forwarded unchanged.
     */
    override fun onContentStarted(
        entityType: String,
        entityId: String,
        bag: Bag?,
        info: PlayerTrackInfo?,
        position: Long?,
        isLowPriority: Boolean
    ) {
        listeners.filterIsInstance<ContentEventListener>().forEach {
            it.onContentStarted(entityType, entityId, bag, info, position, isLowPriority)
        }
    }

    /**
     * Buffering start and end are separate events with no pairing kept.
     */
    override fun onContentBufferingStarted(
        entityType: String,
        entityId: String,
        bag: Bag?,
        info: PlayerTrackInfo?,
        position: Long?
    ) {
        listeners.filterIsInstance<ContentEventListener>().forEach {
            it.onContentBufferingStarted(entityType, entityId, bag, info, position)
        }
    }

    /**
     * Next and previous requests share one shape and are dispatched independently.
     */
    override fun onContentNextRequested(
        entityType: String,
        entityId: String,
        bag: Bag?,
        info: PlayerTrackInfo?,
        position: Long?
    ) {
        listeners.filterIsInstance<ContentEventListener>().forEach {
            it.onContentNextRequested(entityType, entityId, bag, info, position)
        }
    }

    /**
     * Unlike its neighbours, bag is non-null here, and there is no info argument.
     */
    override fun onContentDisplayed(
        entityType: String,
        entityId: String,
        bag: Bag,
        position: Long?
    ) {
        listeners.filterIsInstance<ContentEventListener>().forEach {
            it.onContentDisplayed(entityType, entityId, bag, position)
        }
    }

    /**
     * playWhenReady is forwarded as given.
     */
    override fun onContentResumed(
        entityType: String,
        entityId: String,
        bag: Bag?,
        info: PlayerTrackInfo?,
        position: Long?,
        playWhenReady: Boolean
    ) {
        listeners.filterIsInstance<ContentEventListener>().forEach {
            it.onContentResumed(entityType, entityId, bag, info, position, playWhenReady)
        }
    }

    override fun onContentPreviousRequested(
        entityType: String,
        entityId: String,
        bag: Bag?,
        info: PlayerTrackInfo?,
        position: Long?
    ) {
        listeners.filterIsInstance<ContentEventListener>().forEach {
            it.onContentPreviousRequested(entityType, entityId, bag, info, position)
        }
    }

    /**
     * Restart is its own event; no position reset is applied here.
     */
    override fun onContentRestarted(
        entityType: String,
        entityId: String,
        bag: Bag?,
        info: PlayerTrackInfo?,
        position: Long?
    ) {
        listeners.filterIsInstance<ContentEventListener>().forEach {
            it.onContentRestarted(entityType, entityId, bag, info, position)
        }
    }

    /**
     * Completed, ended and stopped are three separate methods; the broadcaster does not derive one
     * from another.
     */
    override fun onContentCompleted(
        entityType: String,
        entityId: String,
        bag: Bag?,
        info: PlayerTrackInfo?,
        position: Long?
    ) {
        listeners.filterIsInstance<ContentEventListener>().forEach {
            it.onContentCompleted(entityType, entityId, bag, info, position)
        }
    }

    /**
     * Fullscreen entry and exit here take nullable track info; the onFullscreenEntered family
     * further down takes it non-null.
     */
    override fun onContentFullscreenEntered(
        entityType: String,
        entityId: String,
        bag: Bag?,
        info: PlayerTrackInfo?,
        position: Long?
    ) {
        listeners.filterIsInstance<ContentEventListener>().forEach {
            it.onContentFullscreenEntered(entityType, entityId, bag, info, position)
        }
    }

    override fun onContentBufferingEnded(
        entityType: String,
        entityId: String,
        bag: Bag?,
        info: PlayerTrackInfo?,
        position: Long?
    ) {
        listeners.filterIsInstance<ContentEventListener>().forEach {
            it.onContentBufferingEnded(entityType, entityId, bag, info, position)
        }
    }

    override fun onContentFullscreenExited(
        entityType: String,
        entityId: String,
        bag: Bag?,
        info: PlayerTrackInfo?,
        position: Long?
    ) {
        listeners.filterIsInstance<ContentEventListener>().forEach {
            it.onContentFullscreenExited(entityType, entityId, bag, info, position)
        }
    }

    /**
     * isContentWorthy is forwarded as given.
     */
    override fun onContentStopped(
        entityType: String,
        entityId: String,
        bag: Bag?,
        info: PlayerTrackInfo?,
        position: Long?,
        isContentWorthy: Boolean
    ) {
        listeners.filterIsInstance<ContentEventListener>().forEach {
            it.onContentStopped(entityType, entityId, bag, info, position, isContentWorthy)
        }
    }

    /**
     * Closed has no track info, only the optional position.
     */
    override fun onContentClosed(
        entityType: String,
        entityId: String,
        bag: Bag?,
        position: Long?
    ) {
        listeners.filterIsInstance<ContentEventListener>().forEach {
            it.onContentClosed(entityType, entityId, bag, position)
        }
    }

    /**
     * Quartile and midpoint events are sent only when a caller fires them; no position-based
     * computation happens here, so a position of 250 arrives as 250 without being checked against
     * any quartile.
     */
    override fun onContentFirstQuartile(
        entityType: String,
        entityId: String,
        bag: Bag?,
        info: PlayerTrackInfo?,
        position: Long?
    ) {
        listeners.filterIsInstance<ContentEventListener>().forEach {
            it.onContentFirstQuartile(entityType, entityId, bag, info, position)
        }
    }

    override fun onContentMidpoint(
        entityType: String,
        entityId: String,
        bag: Bag?,
        info: PlayerTrackInfo?,
        position: Long?
    ) {
        listeners.filterIsInstance<ContentEventListener>().forEach {
            it.onContentMidpoint(entityType, entityId, bag, info, position)
        }
    }

    /**
     * Selected has no track info or position.
     */
    override fun onContentSelected(
        entityType: String,
        entityId: String,
        bag: Bag?
    ) {
        listeners.filterIsInstance<ContentEventListener>().forEach {
            it.onContentSelected(entityType, entityId, bag)
        }
    }

    override fun onContentThirdQuartile(
        entityType: String,
        entityId: String,
        bag: Bag?,
        info: PlayerTrackInfo?,
        position: Long?
    ) {
        listeners.filterIsInstance<ContentEventListener>().forEach {
            it.onContentThirdQuartile(entityType, entityId, bag, info, position)
        }
    }

    /**
     * Mute and unmute are independent; no mute state is kept.
     */
    override fun onContentMuted(
        entityType: String,
        entityId: String,
        bag: Bag?,
        info: PlayerTrackInfo?,
        position: Long?
    ) {
        listeners.filterIsInstance<ContentEventListener>().forEach {
            it.onContentMuted(entityType, entityId, bag, info, position)
        }
    }

    override fun onContentUnmuted(
        entityType: String,
        entityId: String,
        bag: Bag?,
        info: PlayerTrackInfo?,
        position: Long?
    ) {
        listeners.filterIsInstance<ContentEventListener>().forEach {
            it.onContentUnmuted(entityType, entityId, bag, info, position)
        }
    }

    /**
     * isLowPriority is forwarded as given, as in started and ended.
     */
    override fun onContentInterrupted(
        entityType: String,
        entityId: String,
        bag: Bag?,
        info: PlayerTrackInfo?,
        position: Long?,
        isLowPriority: Boolean
    ) {
        listeners.filterIsInstance<ContentEventListener>().forEach {
            it.onContentInterrupted(entityType, entityId, bag, info, position, isLowPriority)
        }
    }

    /**
     * Loaded, displayed-again and closed share the same four-argument shape.
     */
    override fun onContentLoaded(
        entityType: String,
        entityId: String,
        bag: Bag?,
        position: Long?
    ) {
        listeners.filterIsInstance<ContentEventListener>().forEach {
            it.onContentLoaded(entityType, entityId, bag, position)
        }
    }

    override fun onContentDisplayedAgain(
        entityType: String,
        entityId: String,
        bag: Bag?,
        position: Long?
    ) {
        listeners.filterIsInstance<ContentEventListener>().forEach {
            it.onContentDisplayedAgain(entityType, entityId, bag, position)
        }
    }

    /**
     * Skipped carries the usual five arguments, forwarded unchanged.
     */
    override fun onContentSkipped(
        entityType: String,
        entityId: String,
        bag: Bag?,
        info: PlayerTrackInfo?,
        position: Long?
    ) {
        listeners.filterIsInstance<ContentEventListener>().forEach {
            it.onContentSkipped(entityType, entityId, bag, info, position)
        }
    }

    /**
     * Search actions go to ContentActionListener recipients; the query string is forwarded
     * unchanged.
     */
    override fun onSearchQuery(query: String) {
        listeners.filterIsInstance<ContentActionListener>().forEach {
            it.onSearchQuery(query)
        }
    }

    /**
     * program may be null and is forwarded as null.
     */
    override fun onSearchProgramSelected(
        query: String,
        program: Program?
    ) {
        listeners.filterIsInstance<ContentActionListener>().forEach {
            it.onSearchProgramSelected(query, program)
        }
    }

    /**
     * Clearing recent searches is a different method from onSearchCleared further down.
     */
    override fun onRecentSearchesCleared() {
        listeners.filterIsInstance<ContentActionListener>().forEach {
            it.onRecentSearchesCleared()
        }
    }

    override fun onProgramResultClicked(program: Program?) {
        listeners.filterIsInstance<ContentActionListener>().forEach {
            it.onProgramResultClicked(program)
        }
    }

    /**
     * Reload events go to ReloadListener recipients; nothing here pairs a completion with a
     * request.
     */
    override fun onReloadRequested() {
        listeners.filterIsInstance<ReloadListener>().forEach {
            it.onReloadRequested()
        }
    }

    override fun onReloadCompleted() {
        listeners.filterIsInstance<ReloadListener>().forEach {
            it.onReloadCompleted()
        }
    }

    /**
     * The Boolean is forwarded as given to ConsentListener recipients.
     */
    override fun onConsentChanged(keyName: Boolean) {
        listeners.filterIsInstance<ConsentListener>().forEach {
            it.onConsentChanged(keyName)
        }
    }

    /**
     * The Boolean comes first and the source String second.
     */
    override fun onConsentSource(consentSourceForPersonalizedContent: Boolean, consentSource: String) {
        listeners.filterIsInstance<ConsentListener>().forEach {
            it.onConsentSource(consentSourceForPersonalizedContent, consentSource)
        }
    }

    /**
     * Pairing events go to SettingsPairingTaggingPlan recipients; accountId and accountLabel may
     * be null.
     */
    override fun reportPairingSuccess(switchAccount: Boolean, accountId: String?, accountLabel: String?) {
        listeners.filterIsInstance<SettingsPairingTaggingPlan>().forEach {
            it.reportPairingSuccess(switchAccount, accountId, accountLabel)
        }
    }

    /**
     * The throwable is forwarded first, not thrown.
     */
    override fun reportPairingError(throwable: Throwable, switchAccount: Boolean, accountId: String?, accountLabel: String?) {
        listeners.filterIsInstance<SettingsPairingTaggingPlan>().forEach {
            it.reportPairingError(throwable, switchAccount, accountId, accountLabel)
        }
    }

    /**
     * The onMiroTra callbacks are filtered by ShareListener, while the reportMiroTra callbacks
     * further down go to MiroTraTaggingPlan; the two groups reach different recipients.
     */
    override fun onMiroTraOpened(miroTraCode: String) {
        listeners.filterIsInstance<ShareListener>().forEach {
            it.onMiroTraOpened(miroTraCode)
        }
    }

    override fun onMiroTraSubmitted(miroTraCode: String) {
        listeners.filterIsInstance<ShareListener>().forEach {
            it.onMiroTraSubmitted(miroTraCode)
        }
    }

    /**
     * reason may be null and is forwarded as null.
     */
    override fun onMiroTraFailed(miroTraCode: String, reason: String?) {
        listeners.filterIsInstance<ShareListener>().forEach {
            it.onMiroTraFailed(miroTraCode, reason)
        }
    }

    /**
     * segment may be null and is forwarded as null.
     */
    override fun onMiroTraApplied(miroTraCode: String, segment: String?) {
        listeners.filterIsInstance<ShareListener>().forEach {
            it.onMiroTraApplied(miroTraCode, segment)
        }
    }

    /**
     * The title string is forwarded unchanged to AnalyticsListener recipients.
     */
    override fun trackTitle(title: String) {
        listeners.filterIsInstance<AnalyticsListener>().forEach {
            it.trackTitle(title)
        }
    }

    /**
     * The throwable is forwarded, not thrown.
     */
    override fun trackException(action: String, throwable: Throwable) {
        listeners.filterIsInstance<AnalyticsListener>().forEach {
            it.trackException(action, throwable)
        }
    }

    /**
     * trackStop reaches AnalyticsListener recipients; the separate onStop reaches
     * PlayerLifecycleListener ones.
     */
    override fun trackStop() {
        listeners.filterIsInstance<AnalyticsListener>().forEach {
            it.trackStop()
        }
    }

    /**
     * Both arguments are required here, whereas trackProgramSelected accepts a null service.
     */
    override fun trackProgramSelect(service: Service, program: Program) {
        listeners.filterIsInstance<AnalyticsListener>().forEach {
            it.trackProgramSelect(service, program)
        }
    }

    /**
     * Three arguments in declaration order; the throwable comes last.
     */
    override fun trackFailure(type: String, description: String, throwable: Throwable) {
        listeners.filterIsInstance<AnalyticsListener>().forEach {
            it.trackFailure(type, description, throwable)
        }
    }

    override fun trackResume() {
        listeners.filterIsInstance<AnalyticsListener>().forEach {
            it.trackResume()
        }
    }

    /**
     * Both service and media are required, unlike trackMediaOpen.
     */
    override fun trackMediaSelect(service: Service, media: Media) {
        listeners.filterIsInstance<AnalyticsListener>().forEach {
            it.trackMediaSelect(service, media)
        }
    }

    /**
     * name and value are both Strings; their order must be kept at the call site.
     */
    override fun trackFilter(name: String, value: String) {
        listeners.filterIsInstance<AnalyticsListener>().forEach {
            it.trackFilter(name, value)
        }
    }

    override fun trackMessageAction(action: String, id: String) {
        listeners.filterIsInstance<AnalyticsListener>().forEach {
            it.trackMessageAction(action, id)
        }
    }

    /**
     * The subscription state string is forwarded without validation.
     */
    override fun trackSubscriptionState(subscriptionState: String) {
        listeners.filterIsInstance<AnalyticsListener>().forEach {
            it.trackSubscriptionState(subscriptionState)
        }
    }

    /**
     * trackFavoriteAdd carries no program, unlike trackProgramFavorite.
     */
    override fun trackFavoriteAdd() {
        listeners.filterIsInstance<AnalyticsListener>().forEach {
            it.trackFavoriteAdd()
        }
    }

    /**
     * Re-spreads the events array, like notifyOriginsSet; an empty call still reaches every
     * recipient.
     */
    override fun trackEvents(vararg events: String) {
        listeners.filterIsInstance<AnalyticsListener>().forEach {
            it.trackEvents(*events)
        }
    }

    /**
     * category then action, both forwarded unchanged.
     */
    override fun trackCustomEvent(category: String, action: String) {
        listeners.filterIsInstance<AnalyticsListener>().forEach {
            it.trackCustomEvent(category, action)
        }
    }

    override fun trackTrialEnd() {
        listeners.filterIsInstance<AnalyticsListener>().forEach {
            it.trackTrialEnd()
        }
    }

    /**
     * trackSessionEnd keeps no session state; it is forwarded whenever called.
     */
    override fun trackSessionEnd() {
        listeners.filterIsInstance<AnalyticsListener>().forEach {
            it.trackSessionEnd()
        }
    }

    /**
     * The report methods from here on go to AccountTaggingPlan recipients.
     */
    override fun reportLoginPageOpen() {
        listeners.filterIsInstance<AccountTaggingPlan>().forEach {
            it.reportLoginPageOpen()
        }
    }

    /**
     * This family takes AuthenticationMethod, a different type from the LoginMethod used by
     * notifyUserAuthenticated, so the two cannot be passed interchangeably.
     */
    override fun reportLoginSuccessEvent(user: User, authenticationMethod: AuthenticationMethod) {
        listeners.filterIsInstance<AccountTaggingPlan>().forEach {
            it.reportLoginSuccessEvent(user, authenticationMethod)
        }
    }

    override fun reportLoginRequestEvent() {
        listeners.filterIsInstance<AccountTaggingPlan>().forEach {
            it.reportLoginRequestEvent()
        }
    }

    /**
     * The error code is an Int here, unlike the String codes in the notify methods.
     */
    override fun reportLoginError(errorCode: Int) {
        listeners.filterIsInstance<AccountTaggingPlan>().forEach {
            it.reportLoginError(errorCode)
        }
    }

    override fun reportLoginGoToRegisterClick() {
        listeners.filterIsInstance<AccountTaggingPlan>().forEach {
            it.reportLoginGoToRegisterClick()
        }
    }

    override fun reportLoginGoToPasswordResetClick() {
        listeners.filterIsInstance<AccountTaggingPlan>().forEach {
            it.reportLoginGoToPasswordResetClick()
        }
    }

    override fun reportLogoutClick() {
        listeners.filterIsInstance<AccountTaggingPlan>().forEach {
            it.reportLogoutClick()
        }
    }

    /**
     * Auto-login success requires a user; auto-login error carries nothing.
     */
    override fun reportAutoLoginSuccessEvent(user: User) {
        listeners.filterIsInstance<AccountTaggingPlan>().forEach {
            it.reportAutoLoginSuccessEvent(user)
        }
    }

    override fun reportAutoLoginError() {
        listeners.filterIsInstance<AccountTaggingPlan>().forEach {
            it.reportAutoLoginError()
        }
    }

    /**
     * Update, connection and disconnection events each take a non-null user.
     */
    override fun reportAccountUpdateEvent(user: User) {
        listeners.filterIsInstance<AccountTaggingPlan>().forEach {
            it.reportAccountUpdateEvent(user)
        }
    }

    override fun reportAccountConnectionEvent(user: User) {
        listeners.filterIsInstance<AccountTaggingPlan>().forEach {
            it.reportAccountConnectionEvent(user)
        }
    }

    override fun reportAccountLinkingSuccessEvent() {
        listeners.filterIsInstance<AccountTaggingPlan>().forEach {
            it.reportAccountLinkingSuccessEvent()
        }
    }

    override fun reportAccountDisconnectionEvent(user: User) {
        listeners.filterIsInstance<AccountTaggingPlan>().forEach {
            it.reportAccountDisconnectionEvent(user)
        }
    }

    /**
     * Password reset page, submit and success are three independent events.
     */
    override fun reportPasswordResetPageOpen() {
        listeners.filterIsInstance<AccountTaggingPlan>().forEach {
            it.reportPasswordResetPageOpen()
        }
    }

    override fun reportPasswordResetSubmitClick() {
        listeners.filterIsInstance<AccountTaggingPlan>().forEach {
            it.reportPasswordResetSubmitClick()
        }
    }

    override fun reportPasswordResetSuccessEvent() {
        listeners.filterIsInstance<AccountTaggingPlan>().forEach {
            it.reportPasswordResetSuccessEvent()
        }
    }

    /**
     * Registration page, request and success events are forwarded independently; no flow state is
     * kept.
     */
    override fun reportRegisterPageOpen() {
        listeners.filterIsInstance<AccountTaggingPlan>().forEach {
            it.reportRegisterPageOpen()
        }
    }

    override fun reportRegisterRequestEvent() {
        listeners.filterIsInstance<AccountTaggingPlan>().forEach {
            it.reportRegisterRequestEvent()
        }
    }

    override fun reportRegisterSuccessEvent(user: User, authenticationMethod: AuthenticationMethod) {
        listeners.filterIsInstance<AccountTaggingPlan>().forEach {
            it.reportRegisterSuccessEvent(user, authenticationMethod)
        }
    }

    override fun reportRegisterExistingAccountEvent() {
        listeners.filterIsInstance<AccountTaggingPlan>().forEach {
            it.reportRegisterExistingAccountEvent()
        }
    }

    /**
     * The registration error code is an Int, forwarded unchanged.
     */
    override fun reportRegisterError(errorCode: Int) {
        listeners.filterIsInstance<AccountTaggingPlan>().forEach {
            it.reportRegisterError(errorCode)
        }
    }

    override fun reportRegisterPrivacyTermsClick() {
        listeners.filterIsInstance<AccountTaggingPlan>().forEach {
            it.reportRegisterPrivacyTermsClick()
        }
    }

    override fun reportRegisterGoToLoginClick() {
        listeners.filterIsInstance<AccountTaggingPlan>().forEach {
            it.reportRegisterGoToLoginClick()
        }
    }

    override fun reportRegisterCompleteProfilePageOpen() {
        listeners.filterIsInstance<AccountTaggingPlan>().forEach {
            it.reportRegisterCompleteProfilePageOpen()
        }
    }

    override fun reportRegisterCompleteProfilePrivacyTermsClick() {
        listeners.filterIsInstance<AccountTaggingPlan>().forEach {
            it.reportRegisterCompleteProfilePrivacyTermsClick()
        }
    }

    override fun reportRegisterQualificationPageOpen() {
        listeners.filterIsInstance<AccountTaggingPlan>().forEach {
            it.reportRegisterQualificationPageOpen()
        }
    }

    /**
     * The interests collection is handed to every recipient as the same instance.
     */
    override fun reportRegisterFlowCompletedEvent(user: User, interests: Collection<Interest>) {
        listeners.filterIsInstance<AccountTaggingPlan>().forEach {
            it.reportRegisterFlowCompletedEvent(user, interests)
        }
    }

    /**
     * The splash message text is forwarded unchanged to SplashListener recipients.
     */
    override fun onSplashMessage(text: String) {
        listeners.filterIsInstance<SplashListener>().forEach {
            it.onSplashMessage(text)
        }
    }

    /**
     * This three-argument overload goes to SubscriptionListener, while the one-String
     * onOfferSelected goes to OfferListener.
     */
    override fun onOfferSelected(subscriptionOffer: SubscribableOffer, offerType: String, entryPoint: Origin) {
        listeners.filterIsInstance<SubscriptionListener>().forEach {
            it.onOfferSelected(subscriptionOffer, offerType, entryPoint)
        }
    }

    override fun onOfferShown(subscriptionOffer: SubscribableOffer) {
        listeners.filterIsInstance<SubscriptionListener>().forEach {
            it.onOfferShown(subscriptionOffer)
        }
    }

    /**
     * Argument order differs from onSubscriptionUpgrade: here the amount is followed by source and
     * then the currency unit, and the forwarding keeps that order.
     */
    override fun onUpgradeSelected(upgradableOffer: SubscriptionMethod.RaldaVia.UpgradableFrom.OfferInfo, subscriptionOffer: SubscribableOffer, amount: Long, source: String, currencyUnit: String) {
        listeners.filterIsInstance<SubscriptionListener>().forEach {
            it.onUpgradeSelected(upgradableOffer, subscriptionOffer, amount, source, currencyUnit)
        }
    }

    /**
     * The two value Strings are forwarded in the order given.
     */
    override fun onSubscriptionCodeEntered(subscriptionOffer: String, value1: String, value2: String) {
        listeners.filterIsInstance<SubscriptionListener>().forEach {
            it.onSubscriptionCodeEntered(subscriptionOffer, value1, value2)
        }
    }

    /**
     * The list is non-null here, unlike onOffersDisplayed.
     */
    override fun onOffersShown(subscriptionOfferList: List<SubscribableOffer>, offerType: String, entryPoint: Origin) {
        listeners.filterIsInstance<SubscriptionListener>().forEach {
            it.onOffersShown(subscriptionOfferList, offerType, entryPoint)
        }
    }

    override fun onSubscriptionCancelled() {
        listeners.filterIsInstance<SubscriptionListener>().forEach {
            it.onSubscriptionCancelled()
        }
    }

    /**
     * Restore start and completion are forwarded independently.
     */
    override fun onRestoreStarted() {
        listeners.filterIsInstance<SubscriptionListener>().forEach {
            it.onRestoreStarted()
        }
    }

    override fun onRestoreCompleted() {
        listeners.filterIsInstance<SubscriptionListener>().forEach {
            it.onRestoreCompleted()
        }
    }

    /**
     * paymentMethod is typed Origin here but is a String in onPaymentMethodSelected and
     * onPurchaseSucceeded.
     */
    override fun onPurchaseStarted(subscriptionOffer: SubscribableOffer, amount: Long, currencyUnit: String, paymentMethod: Origin) {
        listeners.filterIsInstance<SubscriptionListener>().forEach {
            it.onPurchaseStarted(subscriptionOffer, amount, currencyUnit, paymentMethod)
        }
    }

    override fun onPaymentMethodSelected(subscriptionOffer: SubscribableOffer, paymentMethod: String, entryPoint: Origin) {
        listeners.filterIsInstance<SubscriptionListener>().forEach {
            it.onPaymentMethodSelected(subscriptionOffer, paymentMethod, entryPoint)
        }
    }

    /**
     * Six arguments in declaration order; the five values are forwarded unchanged.
     */
    override fun onPurchaseErrorShown(value1: Int, value2: String, value3: String, value4: String, value5: String, entryPoint: PremiumSubscriptionOrigin) {
        listeners.filterIsInstance<SubscriptionListener>().forEach {
            it.onPurchaseErrorShown(value1, value2, value3, value4, value5, entryPoint)
        }
    }

    /**
     * currencyUnit comes first here, before the offer and amount.
     */
    override fun onPurchaseSucceeded(currencyUnit: String, subscriptionOffer: SubscribableOffer, amount: Long, paymentMethod: String, entryPoint: PremiumSubscriptionOrigin) {
        listeners.filterIsInstance<SubscriptionListener>().forEach {
            it.onPurchaseSucceeded(currencyUnit, subscriptionOffer, amount, paymentMethod, entryPoint)
        }
    }

    override fun onRestoreFailed() {
        listeners.filterIsInstance<SubscriptionListener>().forEach {
            it.onRestoreFailed()
        }
    }

    /**
     * Share events go to ShareListener recipients with their Strings unchanged.
     */
    override fun onShareStarted(action: String) {
        listeners.filterIsInstance<ShareListener>().forEach {
            it.onShareStarted(action)
        }
    }

    /**
     * param comes before action in both target-selected and completed.
     */
    override fun onShareTargetSelected(param: String, action: String) {
        listeners.filterIsInstance<ShareListener>().forEach {
            it.onShareTargetSelected(param, action)
        }
    }

    override fun onShareCancelled(action: String) {
        listeners.filterIsInstance<ShareListener>().forEach {
            it.onShareCancelled(action)
        }
    }

    override fun onShareCompleted(param: String, action: String) {
        listeners.filterIsInstance<ShareListener>().forEach {
            it.onShareCompleted(param, action)
        }
    }

    /**
     * onPause and onStop are filtered by PlayerLifecycleListener, so LifecycleListener recipients
     * do not receive them.
     */
    override fun onPause() {
        listeners.filterIsInstance<PlayerLifecycleListener>().forEach {
            it.onPause()
        }
    }

    override fun onStop() {
        listeners.filterIsInstance<PlayerLifecycleListener>().forEach {
            it.onStop()
        }
    }

    /**
     * onComplete carries no data.
     */
    override fun onComplete() {
        listeners.filterIsInstance<PlayerLifecycleListener>().forEach {
            it.onComplete()
        }
    }

    /**
     * Loaded, ended and clicked ad events go to AdListener recipients.
     */
    override fun onAdLoaded(adType: AdType) {
        listeners.filterIsInstance<AdListener>().forEach {
            it.onAdLoaded(adType)
        }
    }

    /**
     * The Boolean is forwarded as given.
     */
    override fun onAdEnded(adType: AdType, param: Boolean) {
        listeners.filterIsInstance<AdListener>().forEach {
            it.onAdEnded(adType, param)
        }
    }

    override fun onAdClicked(adType: AdType) {
        listeners.filterIsInstance<AdListener>().forEach {
            it.onAdClicked(adType)
        }
    }

    /**
     * These playback events go to ContentEventListener recipients with a non-null bag and track
     * info; only quality may be null.
     */
    override fun onPlaybackPaused(entityType: String, entityId: String, action: Bag, trackInfo: PlayerTrackInfo, quality: Long?) {
        listeners.filterIsInstance<ContentEventListener>().forEach {
            it.onPlaybackPaused(entityType, entityId, action, trackInfo, quality)
        }
    }

    override fun onPlaybackBuffering(entityType: String, entityId: String, action: Bag, trackInfo: PlayerTrackInfo, quality: Long?) {
        listeners.filterIsInstance<ContentEventListener>().forEach {
            it.onPlaybackBuffering(entityType, entityId, action, trackInfo, quality)
        }
    }

    override fun onPlaybackSeeked(entityType: String, entityId: String, action: Bag, trackInfo: PlayerTrackInfo, quality: Long?) {
        listeners.filterIsInstance<ContentEventListener>().forEach {
            it.onPlaybackSeeked(entityType, entityId, action, trackInfo, quality)
        }
    }

    /**
     * The six-argument overload with a trailing Boolean; the no-argument onPlaybackStarted goes to
     * PlayerLifecycleListener instead.
     */
    override fun onPlaybackStarted(entityType: String, entityId: String, action: Bag, trackInfo: PlayerTrackInfo, quality: Long?, param: Boolean) {
        listeners.filterIsInstance<ContentEventListener>().forEach {
            it.onPlaybackStarted(entityType, entityId, action, trackInfo, quality, param)
        }
    }

    override fun onPlaybackProgress(entityType: String, entityId: String, action: Bag, trackInfo: PlayerTrackInfo, quality: Long?) {
        listeners.filterIsInstance<ContentEventListener>().forEach {
            it.onPlaybackProgress(entityType, entityId, action, trackInfo, quality)
        }
    }

    /**
     * Clicked takes a duration but no track info.
     */
    override fun onContentClicked(entityType: String, entityId: String, action: Bag, duration: Long?) {
        listeners.filterIsInstance<ContentEventListener>().forEach {
            it.onContentClicked(entityType, entityId, action, duration)
        }
    }

    /**
     * Six-argument overload with a trailing Boolean, distinct from the no-argument
     * onPlaybackResumed.
     */
    override fun onPlaybackResumed(entityType: String, entityId: String, action: Bag, trackInfo: PlayerTrackInfo, quality: Long?, param: Boolean) {
        listeners.filterIsInstance<ContentEventListener>().forEach {
            it.onPlaybackResumed(entityType, entityId, action, trackInfo, quality, param)
        }
    }

    /**
     * Quality and rate changes are forwarded as separate events.
     */
    override fun onPlaybackQualityChanged(entityType: String, entityId: String, action: Bag, trackInfo: PlayerTrackInfo, quality: Long?) {
        listeners.filterIsInstance<ContentEventListener>().forEach {
            it.onPlaybackQualityChanged(entityType, entityId, action, trackInfo, quality)
        }
    }

    override fun onPlaybackRateChanged(entityType: String, entityId: String, action: Bag, trackInfo: PlayerTrackInfo, quality: Long?) {
        listeners.filterIsInstance<ContentEventListener>().forEach {
            it.onPlaybackRateChanged(entityType, entityId, action, trackInfo, quality)
        }
    }

    /**
     * Six-argument overload, distinct from the no-argument onPlaybackStopped.
     */
    override fun onPlaybackStopped(entityType: String, entityId: String, action: Bag, trackInfo: PlayerTrackInfo, quality: Long?, param: Boolean) {
        listeners.filterIsInstance<ContentEventListener>().forEach {
            it.onPlaybackStopped(entityType, entityId, action, trackInfo, quality, param)
        }
    }

    /**
     * This four-argument onContentShared differs from notifyContentShared, which goes to
     * ContinuousWatchingTaggingPlan recipients.
     */
    override fun onContentShared(entityType: String, entityId: String, action: Bag, duration: Long?) {
        listeners.filterIsInstance<ContentEventListener>().forEach {
            it.onContentShared(entityType, entityId, action, duration)
        }
    }

    /**
     * Audio and subtitle track changes share one shape and are dispatched independently.
     */
    override fun onAudioTrackChanged(entityType: String, entityId: String, action: Bag, trackInfo: PlayerTrackInfo, quality: Long?) {
        listeners.filterIsInstance<ContentEventListener>().forEach {
            it.onAudioTrackChanged(entityType, entityId, action, trackInfo, quality)
        }
    }

    override fun onSubtitleTrackChanged(entityType: String, entityId: String, action: Bag, trackInfo: PlayerTrackInfo, quality: Long?) {
        listeners.filterIsInstance<ContentEventListener>().forEach {
            it.onSubtitleTrackChanged(entityType, entityId, action, trackInfo, quality)
        }
    }

    /**
     * Two fullscreen families exist: onContentFullscreenEntered with nullable info, and this one
     * with non-null trackInfo; both go to ContentEventListener but as different methods.
     */
    override fun onFullscreenEntered(entityType: String, entityId: String, action: Bag, trackInfo: PlayerTrackInfo, quality: Long?) {
        listeners.filterIsInstance<ContentEventListener>().forEach {
            it.onFullscreenEntered(entityType, entityId, action, trackInfo, quality)
        }
    }

    override fun onFullscreenExited(entityType: String, entityId: String, action: Bag, trackInfo: PlayerTrackInfo, quality: Long?) {
        listeners.filterIsInstance<ContentEventListener>().forEach {
            it.onFullscreenExited(entityType, entityId, action, trackInfo, quality)
        }
    }

    /**
     * Cast start and stop are independent; no cast state is kept.
     */
    override fun onCastStarted(entityType: String, entityId: String, action: Bag, trackInfo: PlayerTrackInfo, quality: Long?) {
        listeners.filterIsInstance<ContentEventListener>().forEach {
            it.onCastStarted(entityType, entityId, action, trackInfo, quality)
        }
    }

    /**
     * Bookmarked takes a duration and no track info.
     */
    override fun onContentBookmarked(entityType: String, entityId: String, action: Bag, duration: Long?) {
        listeners.filterIsInstance<ContentEventListener>().forEach {
            it.onContentBookmarked(entityType, entityId, action, duration)
        }
    }

    override fun onCastStopped(entityType: String, entityId: String, action: Bag, trackInfo: PlayerTrackInfo, quality: Long?) {
        listeners.filterIsInstance<ContentEventListener>().forEach {
            it.onCastStopped(entityType, entityId, action, trackInfo, quality)
        }
    }

    /**
     * The trailing Boolean is forwarded as given.
     */
    override fun onPlaybackEnded(entityType: String, entityId: String, action: Bag, trackInfo: PlayerTrackInfo, quality: Long?, param: Boolean) {
        listeners.filterIsInstance<ContentEventListener>().forEach {
            it.onPlaybackEnded(entityType, entityId, action, trackInfo, quality, param)
        }
    }

    /**
     * Mute and unmute here require track info, unlike onContentMuted.
     */
    override fun onPlaybackMuted(entityType: String, entityId: String, action: Bag, trackInfo: PlayerTrackInfo, quality: Long?) {
        listeners.filterIsInstance<ContentEventListener>().forEach {
            it.onPlaybackMuted(entityType, entityId, action, trackInfo, quality)
        }
    }

    override fun onPlaybackUnmuted(entityType: String, entityId: String, action: Bag, trackInfo: PlayerTrackInfo, quality: Long?) {
        listeners.filterIsInstance<ContentEventListener>().forEach {
            it.onPlaybackUnmuted(entityType, entityId, action, trackInfo, quality)
        }
    }

    /**
     * Picture-in-picture entry and exit go to ContentEventListener recipients.
     */
    override fun onPictureInPictureEntered(entityType: String, entityId: String, action: Bag, trackInfo: PlayerTrackInfo, quality: Long?) {
        listeners.filterIsInstance<ContentEventListener>().forEach {
            it.onPictureInPictureEntered(entityType, entityId, action, trackInfo, quality)
        }
    }

    override fun onPictureInPictureExited(entityType: String, entityId: String, action: Bag, trackInfo: PlayerTrackInfo, quality: Long?) {
        listeners.filterIsInstance<ContentEventListener>().forEach {
            it.onPictureInPictureExited(entityType, entityId, action, trackInfo, quality)
        }
    }

    /**
     * Restarted is forwarded with its five arguments unchanged.
     */
    override fun onPlaybackRestarted(entityType: String, entityId: String, action: Bag, trackInfo: PlayerTrackInfo, quality: Long?) {
        listeners.filterIsInstance<ContentEventListener>().forEach {
            it.onPlaybackRestarted(entityType, entityId, action, trackInfo, quality)
        }
    }

    /**
     * Two-argument overload, distinct from the three-argument onPlayerReady above; both go to
     * PlayerErrorListener.
     */
    override fun onPlayerReady(entityTag: String, category: String) {
        listeners.filterIsInstance<PlayerErrorListener>().forEach {
            it.onPlayerReady(entityTag, category)
        }
    }

    /**
     * Opened, closed and retried share the same three-argument shape.
     */
    override fun onPlayerOpened(entityTag: String, category: String, action: Bag) {
        listeners.filterIsInstance<PlayerErrorListener>().forEach {
            it.onPlayerOpened(entityTag, category, action)
        }
    }

    /**
     * Three-argument overload, distinct from the four-argument onPlayerError above.
     */
    override fun onPlayerError(entityTag: String, category: String, playerError: MediaPlayerError) {
        listeners.filterIsInstance<PlayerErrorListener>().forEach {
            it.onPlayerError(entityTag, category, playerError)
        }
    }

    override fun onPlayerClosed(entityTag: String, category: String, action: Bag) {
        listeners.filterIsInstance<PlayerErrorListener>().forEach {
            it.onPlayerClosed(entityTag, category, action)
        }
    }

    override fun onPlayerRetried(entityTag: String, category: String, action: Bag) {
        listeners.filterIsInstance<PlayerErrorListener>().forEach {
            it.onPlayerRetried(entityTag, category, action)
        }
    }

    /**
     * The Boolean is forwarded as given.
     */
    override fun onPlayerErrorDisplayed(entityTag: String, category: String, playerError: MediaPlayerError, param: Boolean) {
        listeners.filterIsInstance<PlayerErrorListener>().forEach {
            it.onPlayerErrorDisplayed(entityTag, category, playerError, param)
        }
    }

    /**
     * Recent search selection requires a non-null search, unlike onRecentSearchClicked.
     */
    override fun onRecentSearchSelected(selectedSearch: RecentSearch) {
        listeners.filterIsInstance<ContentActionListener>().forEach {
            it.onRecentSearchSelected(selectedSearch)
        }
    }

    /**
     * onSearchCleared differs from onRecentSearchesCleared.
     */
    override fun onSearchCleared() {
        listeners.filterIsInstance<ContentActionListener>().forEach {
            it.onSearchCleared()
        }
    }

    /**
     * Media and program selections go to ContentActionListener recipients.
     */
    override fun onMediaSelected(media: Media) {
        listeners.filterIsInstance<ContentActionListener>().forEach {
            it.onMediaSelected(media)
        }
    }

    override fun onSearchSubmitted(search: String) {
        listeners.filterIsInstance<ContentActionListener>().forEach {
            it.onSearchSubmitted(search)
        }
    }

    override fun onProgramSelected(program: Program) {
        listeners.filterIsInstance<ContentActionListener>().forEach {
            it.onProgramSelected(program)
        }
    }

    /**
     * action then program, both forwarded unchanged.
     */
    override fun onProgramResult(action: String, program: Program) {
        listeners.filterIsInstance<ContentActionListener>().forEach {
            it.onProgramResult(action, program)
        }
    }

    override fun onMediaOpened(media: Media) {
        listeners.filterIsInstance<ContentActionListener>().forEach {
            it.onMediaOpened(media)
        }
    }

    override fun onMediaResult(action: String, media: Media) {
        listeners.filterIsInstance<ContentActionListener>().forEach {
            it.onMediaResult(action, media)
        }
    }

    /**
     * These three search events go to SearchStateListener recipients.
     */
    override fun onSearchQueryChanged(action: String) {
        listeners.filterIsInstance<SearchStateListener>().forEach {
            it.onSearchQueryChanged(action)
        }
    }

    override fun onSearchReset() {
        listeners.filterIsInstance<SearchStateListener>().forEach {
            it.onSearchReset()
        }
    }

    override fun onSearchResultsShown(action: String) {
        listeners.filterIsInstance<SearchStateListener>().forEach {
            it.onSearchResultsShown(action)
        }
    }

    /**
     * Saving takes a Boolean, type and required id.
     */
    override fun onProfileSaved(param: Boolean, type: Profile.Type, id: String) {
        listeners.filterIsInstance<ProfileListener>().forEach {
            it.onProfileSaved(param, type, id)
        }
    }

    /**
     * Two-argument overload of onProfileDeleted with a required id.
     */
    override fun onProfileDeleted(profileType: Profile.Type, id: String) {
        listeners.filterIsInstance<ProfileListener>().forEach {
            it.onProfileDeleted(profileType, id)
        }
    }

    override fun onProfileEditStarted(profileType: Profile.Type) {
        listeners.filterIsInstance<ProfileListener>().forEach {
            it.onProfileEditStarted(profileType)
        }
    }

    override fun onProfileListShown() {
        listeners.filterIsInstance<ProfileListener>().forEach {
            it.onProfileListShown()
        }
    }

    /**
     * Two-argument overload, distinct from the three-argument onProfileCreated.
     */
    override fun onProfileCreated(param: Boolean, type: Profile.Type) {
        listeners.filterIsInstance<ProfileListener>().forEach {
            it.onProfileCreated(param, type)
        }
    }

    /**
     * The onAction events go to ActionListener recipients; each String parameter is forwarded
     * unchanged.
     */
    override fun onActionRequested(param: String) {
        listeners.filterIsInstance<ActionListener>().forEach {
            it.onActionRequested(param)
        }
    }

    override fun onActionStarted(param: String) {
        listeners.filterIsInstance<ActionListener>().forEach {
            it.onActionStarted(param)
        }
    }

    override fun onActionConfirmed(param: String) {
        listeners.filterIsInstance<ActionListener>().forEach {
            it.onActionConfirmed(param)
        }
    }

    override fun onActionCancelled(param: String) {
        listeners.filterIsInstance<ActionListener>().forEach {
            it.onActionCancelled(param)
        }
    }

    override fun onActionCompleted(param: String) {
        listeners.filterIsInstance<ActionListener>().forEach {
            it.onActionCompleted(param)
        }
    }

    /**
     * Failed and error both carry a required throwable, forwarded rather than thrown.
     */
    override fun onActionFailed(param: String, error: Throwable) {
        listeners.filterIsInstance<ActionListener>().forEach {
            it.onActionFailed(param, error)
        }
    }

    override fun onActionSkipped(param: String) {
        listeners.filterIsInstance<ActionListener>().forEach {
            it.onActionSkipped(param)
        }
    }

    override fun onActionRetried(param: String) {
        listeners.filterIsInstance<ActionListener>().forEach {
            it.onActionRetried(param)
        }
    }

    override fun onActionDismissed(param: String) {
        listeners.filterIsInstance<ActionListener>().forEach {
            it.onActionDismissed(param)
        }
    }

    override fun onActionError(param: String, error: Throwable) {
        listeners.filterIsInstance<ActionListener>().forEach {
            it.onActionError(param, error)
        }
    }

    /**
     * inSampleSize is forwarded as the caller computed it; for example 4 stays 4.
     */
    override fun trackBitmapDecode(bitmapName: String, success: Boolean, inSampleSize: Int) {
        listeners.filterIsInstance<AnalyticsListener>().forEach {
            it.trackBitmapDecode(bitmapName, success, inSampleSize)
        }
    }

    /**
     * operatorName then boxType, forwarded unchanged.
     */
    override fun trackLiveError(operatorName: String, boxType: String) {
        listeners.filterIsInstance<AnalyticsListener>().forEach {
            it.trackLiveError(operatorName, boxType)
        }
    }

    /**
     * screen may be null; the field is star-projected, so any ValueField is accepted.
     */
    override fun reportError(screen: String?, error: Throwable, field: ValueField<*>) {
        listeners.filterIsInstance<ProfileFieldsTaggingPlan>().forEach {
            it.reportError(screen, error, field)
        }
    }

    override fun reportSuccess(screen: String?, field: ValueField<*>) {
        listeners.filterIsInstance<ProfileFieldsTaggingPlan>().forEach {
            it.reportSuccess(screen, field)
        }
    }

    /**
     * Revoke confirm and cancel events take a DeviceType2 and go to
     * DevicesManagementCenterTaggingPlan recipients.
     */
    override fun reportRevokeDeviceConfirmClick(form: DeviceType2) {
        listeners.filterIsInstance<DevicesManagementCenterTaggingPlan>().forEach {
            it.reportRevokeDeviceConfirmClick(form)
        }
    }

    override fun reportRevokeDeviceCancelClick(form: DeviceType2) {
        listeners.filterIsInstance<DevicesManagementCenterTaggingPlan>().forEach {
            it.reportRevokeDeviceCancelClick(form)
        }
    }

    override fun reportDeviceRevoked(deviceId: String) {
        listeners.filterIsInstance<DevicesManagementCenterTaggingPlan>().forEach {
            it.reportDeviceRevoked(deviceId)
        }
    }

    /**
     * errorCode may be null and is forwarded as null.
     */
    override fun reportDeviceRevokeError(deviceId: String, errorCode: String?) {
        listeners.filterIsInstance<DevicesManagementCenterTaggingPlan>().forEach {
            it.reportDeviceRevokeError(deviceId, errorCode)
        }
    }

    /**
     * Deep link reports go to DeepLinkTaggingPlan recipients with the Uri unchanged.
     */
    override fun reportUriLaunched(uri: Uri, fromDeepLink: Boolean) {
        listeners.filterIsInstance<DeepLinkTaggingPlan>().forEach {
            it.reportUriLaunched(uri, fromDeepLink)
        }
    }

    /**
     * Email validation events go to EmailValidationTaggingPlan recipients.
     */
    override fun reportPageOpened(entryPoint: EmailValidationEntryPoint) {
        listeners.filterIsInstance<EmailValidationTaggingPlan>().forEach {
            it.reportPageOpened(entryPoint)
        }
    }

    override fun reportHelpPageOpened() {
        listeners.filterIsInstance<EmailValidationTaggingPlan>().forEach {
            it.reportHelpPageOpened()
        }
    }

    /**
     * originalUri comes before uri; both are forwarded unchanged.
     */
    override fun reportDeepLinkHandled(originalUri: Uri, uri: Uri, fromDeepLink: Boolean) {
        listeners.filterIsInstance<DeepLinkTaggingPlan>().forEach {
            it.reportDeepLinkHandled(originalUri, uri, fromDeepLink)
        }
    }

    /**
     * The error is forwarded, not thrown.
     */
    override fun reportDeepLinkError(originalUri: Uri, uri: Uri, fromDeepLink: Boolean, error: Throwable) {
        listeners.filterIsInstance<DeepLinkTaggingPlan>().forEach {
            it.reportDeepLinkError(originalUri, uri, fromDeepLink, error)
        }
    }

    override fun reportUriOpenedInBrowser(uri: Uri, fromDeepLink: Boolean) {
        listeners.filterIsInstance<DeepLinkTaggingPlan>().forEach {
            it.reportUriOpenedInBrowser(uri, fromDeepLink)
        }
    }

    /**
     * Update check events go to UpdaterTaggingPlan recipients.
     */
    override fun onCheckStarted() {
        listeners.filterIsInstance<UpdaterTaggingPlan>().forEach {
            it.onCheckStarted()
        }
    }

    override fun onUpdateThrottled() {
        listeners.filterIsInstance<UpdaterTaggingPlan>().forEach {
            it.onUpdateThrottled()
        }
    }

    override fun onNoUpdateAvailable() {
        listeners.filterIsInstance<UpdaterTaggingPlan>().forEach {
            it.onNoUpdateAvailable()
        }
    }

    override fun onUpdateAvailable(isOptional: Boolean) {
        listeners.filterIsInstance<UpdaterTaggingPlan>().forEach {
            it.onUpdateAvailable(isOptional)
        }
    }

    /**
     * The version code Int is forwarded unchanged.
     */
    override fun onBlockingUpdate(osVersionCode: Int) {
        listeners.filterIsInstance<UpdaterTaggingPlan>().forEach {
            it.onBlockingUpdate(osVersionCode)
        }
    }

    /**
     * Coupon reports go to MiroTraTaggingPlan recipients.
     */
    override fun reportMiroTraExposed(couponId: String) {
        listeners.filterIsInstance<MiroTraTaggingPlan>().forEach {
            it.reportMiroTraExposed(couponId)
        }
    }

    override fun reportMiroTraExposeError(couponId: String, reason: String?) {
        listeners.filterIsInstance<MiroTraTaggingPlan>().forEach {
            it.reportMiroTraExposeError(couponId, reason)
        }
    }

    override fun reportMiroTraConsumed(couponId: String) {
        listeners.filterIsInstance<MiroTraTaggingPlan>().forEach {
            it.reportMiroTraConsumed(couponId)
        }
    }

    /**
     * reason may be null and is forwarded as null.
     */
    override fun reportMiroTraConsumeError(couponId: String, reason: String?) {
        listeners.filterIsInstance<MiroTraTaggingPlan>().forEach {
            it.reportMiroTraConsumeError(couponId, reason)
        }
    }

    /**
     * Startup events go to StartupTaggingPlan recipients.
     */
    override fun reportAppLaunchStartEvent(isFirstLaunch: Boolean) {
        listeners.filterIsInstance<StartupTaggingPlan>().forEach {
            it.reportAppLaunchStartEvent(isFirstLaunch)
        }
    }

    /**
     * The params map is shared by all recipients.
     */
    override fun reportAppLaunchError(params: Map<String, String>, reason: String) {
        listeners.filterIsInstance<StartupTaggingPlan>().forEach {
            it.reportAppLaunchError(params, reason)
        }
    }

    override fun reportInstallReferrerEvent(referrer: String) {
        listeners.filterIsInstance<StartupTaggingPlan>().forEach {
            it.reportInstallReferrerEvent(referrer)
        }
    }

    /**
     * The FlashMessage object is forwarded unchanged.
     */
    override fun reportFlashMessageDisplayed(flashMessage: FlashMessage) {
        listeners.filterIsInstance<FlashMessageTaggingPlan>().forEach {
            it.reportFlashMessageDisplayed(flashMessage)
        }
    }

    /**
     * Goes to DestinationTaggingPlan recipients.
     */
    override fun trackAudioUnavailable(section: String, entityType: String, entityId: String) {
        listeners.filterIsInstance<DestinationTaggingPlan>().forEach {
            it.trackAudioUnavailable(section, entityType, entityId)
        }
    }

    /**
     * The LayoutTaggingPlan report methods overlap in content with LayoutListener callbacks such
     * as onBookmark and onLayoutAction, but go to a different interface and take non-null
     * arguments.
     */
    override fun reportLayoutPageOpen(layout: Layout, pageName: String, pageType: String, pageId: String) {
        listeners.filterIsInstance<LayoutTaggingPlan>().forEach {
            it.reportLayoutPageOpen(layout, pageName, pageType, pageId)
        }
    }

    override fun reportNavigationEntryClick(navigationEntry: NavigationEntry) {
        listeners.filterIsInstance<LayoutTaggingPlan>().forEach {
            it.reportNavigationEntryClick(navigationEntry)
        }
    }

    override fun reportSelectorClick(layout: Layout, block: Block, concurrentBlock: ConcurrentBlock) {
        listeners.filterIsInstance<LayoutTaggingPlan>().forEach {
            it.reportSelectorClick(layout, block, concurrentBlock)
        }
    }

    /**
     * All four arguments are required here.
     */
    override fun reportBookmarkClick(layout: Layout, block: Block, item: Item, bookmark: Bookmark) {
        listeners.filterIsInstance<LayoutTaggingPlan>().forEach {
            it.reportBookmarkClick(layout, block, item, bookmark)
        }
    }

    override fun reportActionClick(layout: Layout, block: Block, item: Item, action: Action) {
        listeners.filterIsInstance<LayoutTaggingPlan>().forEach {
            it.reportActionClick(layout, block, item, action)
        }
    }

    /**
     * Settings clicks go to SettingsTaggingPlan recipients and carry no data except the optional
     * offering id below.
     */
    override fun reportSettingsAccessClick() {
        listeners.filterIsInstance<SettingsTaggingPlan>().forEach {
            it.reportSettingsAccessClick()
        }
    }

    override fun reportSettingsSubscriptionClick() {
        listeners.filterIsInstance<SettingsTaggingPlan>().forEach {
            it.reportSettingsSubscriptionClick()
        }
    }

    /**
     * offeringId may be null and is forwarded as null.
     */
    override fun reportSettingsChangeOfferClick(offeringId: String?) {
        listeners.filterIsInstance<SettingsTaggingPlan>().forEach {
            it.reportSettingsChangeOfferClick(offeringId)
        }
    }

    override fun reportSettingsCancelSubscriptionClick(offeringId: String?) {
        listeners.filterIsInstance<SettingsTaggingPlan>().forEach {
            it.reportSettingsCancelSubscriptionClick(offeringId)
        }
    }

    override fun reportSettingsManageDeviceClick() {
        listeners.filterIsInstance<SettingsTaggingPlan>().forEach {
            it.reportSettingsManageDeviceClick()
        }
    }

    override fun reportSettingsParentalControlClick() {
        listeners.filterIsInstance<SettingsTaggingPlan>().forEach {
            it.reportSettingsParentalControlClick()
        }
    }

    override fun reportSettingsInformationClick() {
        listeners.filterIsInstance<SettingsTaggingPlan>().forEach {
            it.reportSettingsInformationClick()
        }
    }

    override fun reportSettingsPrivacySettingsClick() {
        listeners.filterIsInstance<SettingsTaggingPlan>().forEach {
            it.reportSettingsPrivacySettingsClick()
        }
    }

    override fun reportSettingsTermsOfUseClick() {
        listeners.filterIsInstance<SettingsTaggingPlan>().forEach {
            it.reportSettingsTermsOfUseClick()
        }
    }

    override fun reportSettingsPrivacyRulesClick() {
        listeners.filterIsInstance<SettingsTaggingPlan>().forEach {
            it.reportSettingsPrivacyRulesClick()
        }
    }

    override fun reportSettingsManageProfileClick() {
        listeners.filterIsInstance<SettingsTaggingPlan>().forEach {
            it.reportSettingsManageProfileClick()
        }
    }

    override fun reportSettingsFaqClick() {
        listeners.filterIsInstance<SettingsTaggingPlan>().forEach {
            it.reportSettingsFaqClick()
        }
    }

    override fun reportSettingsLogoutClick() {
        listeners.filterIsInstance<SettingsTaggingPlan>().forEach {
            it.reportSettingsLogoutClick()
        }
    }

    /**
     * Closing settings is forwarded like any click event.
     */
    override fun reportSettingsClosed() {
        listeners.filterIsInstance<SettingsTaggingPlan>().forEach {
            it.reportSettingsClosed()
        }
    }

    /**
     * Goes to NotificationCenterTaggingPlan recipients.
     */
    override fun reportItemClicked() {
        listeners.filterIsInstance<NotificationCenterTaggingPlan>().forEach {
            it.reportItemClicked()
        }
    }

    /**
     * Push events go to PushNotificationTaggingPlan recipients.
     */
    override fun reportPermissionDialogDisplayed(origin: PushPermissionDialogOriginScreen, type: PushPermissionDialogType) {
        listeners.filterIsInstance<PushNotificationTaggingPlan>().forEach {
            it.reportPermissionDialogDisplayed(origin, type)
        }
    }

    override fun reportPermissionDialogAnswered(type: PushPermissionDialogType, accepted: Boolean) {
        listeners.filterIsInstance<PushNotificationTaggingPlan>().forEach {
            it.reportPermissionDialogAnswered(type, accepted)
        }
    }

    /**
     * The enabled flag is forwarded as given.
     */
    override fun tagPushNotificationEnabled(enabled: Boolean) {
        listeners.filterIsInstance<PushNotificationTaggingPlan>().forEach {
            it.tagPushNotificationEnabled(enabled)
        }
    }

    override fun trackPushReceived() {
        listeners.filterIsInstance<PushNotificationTaggingPlan>().forEach {
            it.trackPushReceived()
        }
    }

    /**
     * Search page events go to SearchTaggingPlan recipients.
     */
    override fun reportSearchPageOpen() {
        listeners.filterIsInstance<SearchTaggingPlan>().forEach {
            it.reportSearchPageOpen()
        }
    }

    override fun reportSearchResultPageOpen() {
        listeners.filterIsInstance<SearchTaggingPlan>().forEach {
            it.reportSearchResultPageOpen()
        }
    }

    /**
     * Several search methods overlap in meaning but each goes to a different interface:
     * trackSearch to NavigationListener, onSearchQuery and onSearchSubmitted to
     * ContentActionListener, onSearchQueryChanged to SearchStateListener, and this one to
     * SearchTaggingPlan.
     */
    override fun reportSearch(query: String) {
        listeners.filterIsInstance<SearchTaggingPlan>().forEach {
            it.reportSearch(query)
        }
    }

    override fun reportSearchVoiceSearchClick() {
        listeners.filterIsInstance<SearchTaggingPlan>().forEach {
            it.reportSearchVoiceSearchClick()
        }
    }

    /**
     * The clicked media is required and forwarded unchanged.
     */
    override fun reportSearchTopDayMediaClick(topDayMedia: Media) {
        listeners.filterIsInstance<SearchTaggingPlan>().forEach {
            it.reportSearchTopDayMediaClick(topDayMedia)
        }
    }

    override fun reportSearchRecommendedMediaClick(recommendedMedia: Media) {
        listeners.filterIsInstance<SearchTaggingPlan>().forEach {
            it.reportSearchRecommendedMediaClick(recommendedMedia)
        }
    }

    override fun reportSearchMostWatchedProgramClick(mostWatchedProgram: Program) {
        listeners.filterIsInstance<SearchTaggingPlan>().forEach {
            it.reportSearchMostWatchedProgramClick(mostWatchedProgram)
        }
    }

    override fun reportSearchResultClick(query: String) {
        listeners.filterIsInstance<SearchTaggingPlan>().forEach {
            it.reportSearchResultClick(query)
        }
    }

    /**
     * query comes before the program result.
     */
    override fun reportSearchProgramResultClick(query: String, programResult: Program) {
        listeners.filterIsInstance<SearchTaggingPlan>().forEach {
            it.reportSearchProgramResultClick(query, programResult)
        }
    }

    override fun reportSearchMediaResultClick(query: String, mediaResult: Media) {
        listeners.filterIsInstance<SearchTaggingPlan>().forEach {
            it.reportSearchMediaResultClick(query, mediaResult)
        }
    }

    override fun reportSearchRecentProgramClick(recentProgram: RecentSearch) {
        listeners.filterIsInstance<SearchTaggingPlan>().forEach {
            it.reportSearchRecentProgramClick(recentProgram)
        }
    }

    override fun reportSearchDeleteRecentProgramClick(recentProgram: RecentSearch) {
        listeners.filterIsInstance<SearchTaggingPlan>().forEach {
            it.reportSearchDeleteRecentProgramClick(recentProgram)
        }
    }

    /**
     * Item then action, both required.
     */
    override fun reportSearchActionClick(item: Item, action: Action) {
        listeners.filterIsInstance<SearchTaggingPlan>().forEach {
            it.reportSearchActionClick(item, action)
        }
    }

    /**
     * App rating clicks go to AppRatingTaggingPlan recipients and carry no data.
     */
    override fun reportAppRatingLikeClick() {
        listeners.filterIsInstance<AppRatingTaggingPlan>().forEach {
            it.reportAppRatingLikeClick()
        }
    }

    override fun reportAppRatingDislikeClick() {
        listeners.filterIsInstance<AppRatingTaggingPlan>().forEach {
            it.reportAppRatingDislikeClick()
        }
    }

    override fun reportAppRatingStoreClick() {
        listeners.filterIsInstance<AppRatingTaggingPlan>().forEach {
            it.reportAppRatingStoreClick()
        }
    }

    override fun reportAppRatingMailSupportClick() {
        listeners.filterIsInstance<AppRatingTaggingPlan>().forEach {
            it.reportAppRatingMailSupportClick()
        }
    }

    /**
     * Profile tagging events go to ProfileTaggingPlan recipients.
     */
    override fun reportProfileDeleteEvent(isProfileKid: Boolean) {
        listeners.filterIsInstance<ProfileTaggingPlan>().forEach {
            it.reportProfileDeleteEvent(isProfileKid)
        }
    }

    override fun reportProfileDeletionError(profileType: Profile.Type, errorName: String) {
        listeners.filterIsInstance<ProfileTaggingPlan>().forEach {
            it.reportProfileDeletionError(profileType, errorName)
        }
    }

    override fun reportProfileEditAvatarEvent() {
        listeners.filterIsInstance<ProfileTaggingPlan>().forEach {
            it.reportProfileEditAvatarEvent()
        }
    }

    override fun reportProfileEditTypeEvent(isProfileKid: Boolean) {
        listeners.filterIsInstance<ProfileTaggingPlan>().forEach {
            it.reportProfileEditTypeEvent(isProfileKid)
        }
    }

    override fun reportProfileCreateClick() {
        listeners.filterIsInstance<ProfileTaggingPlan>().forEach {
            it.reportProfileCreateClick()
        }
    }

    override fun reportProfileCreateEvent(isProfileKid: Boolean) {
        listeners.filterIsInstance<ProfileTaggingPlan>().forEach {
            it.reportProfileCreateEvent(isProfileKid)
        }
    }

    override fun reportAddProfileError(profileType: Profile.Type, errorName: String) {
        listeners.filterIsInstance<ProfileTaggingPlan>().forEach {
            it.reportAddProfileError(profileType, errorName)
        }
    }

    /**
     * isTypeChanged comes first, then the type and the error name.
     */
    override fun reportEditProfileError(isTypeChanged: Boolean, profileType: Profile.Type, errorName: String) {
        listeners.filterIsInstance<ProfileTaggingPlan>().forEach {
            it.reportEditProfileError(isTypeChanged, profileType, errorName)
        }
    }

    /**
     * Filtered by the fully qualified tagging.TaggingPlan; programCode may be null.
     */
    override fun reportPremiumConfirmationLogged(offer: SubscribableOffer, programCode: String?, origin: Origin) {
        listeners.filterIsInstance<tagging.TaggingPlan>().forEach { it.reportPremiumConfirmationLogged(offer, programCode, origin) }
    }

    override fun reportPremiumConfirmationNotLogged(offer: SubscribableOffer, programCode: String?, origin: Origin) {
        listeners.filterIsInstance<tagging.TaggingPlan>().forEach { it.reportPremiumConfirmationNotLogged(offer, programCode, origin) }
    }

    /**
     * Paywall events go to PayWallTaggingPlan recipients and carry no data.
     */
    override fun reportPayWallPageOpen() {
        listeners.filterIsInstance<PayWallTaggingPlan>().forEach { it.reportPayWallPageOpen() }
    }

    override fun reportPayWallSubscribeClick() {
        listeners.filterIsInstance<PayWallTaggingPlan>().forEach { it.reportPayWallSubscribeClick() }
    }

    override fun reportPayWallRetrievePurchasesClick() {
        listeners.filterIsInstance<PayWallTaggingPlan>().forEach { it.reportPayWallRetrievePurchasesClick() }
    }

    override fun reportPayWallLoginClick() {
        listeners.filterIsInstance<PayWallTaggingPlan>().forEach { it.reportPayWallLoginClick() }
    }
}
