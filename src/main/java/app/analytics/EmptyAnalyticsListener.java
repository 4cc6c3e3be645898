/*
 * Implements AnalyticsListener and all the callbacks it inherits with no fields and an empty body
 * in every method. Each call therefore returns at once, ignores its arguments, null included, and
 * may come in any order without effect. A subclass can override the non-final methods to react to
 * chosen events. Methods marked final keep their empty body in every subclass, including some
 * declared in AnalyticsListener itself, so those events are always dropped. The two default
 * methods of AnalyticsListener are not overridden here, so their own empty bodies run.
 */
package app.analytics;

import com.obnomex.component.deeplink.matcher.DeepLinkMatcher;
import com.obnomex.component.layout.model.Action;
import com.obnomex.component.layout.model.Bag;
import com.obnomex.component.layout.model.Block;
import com.obnomex.component.layout.model.Bookmark;
import com.obnomex.component.layout.model.ConcurrentBlock;
import com.obnomex.component.layout.model.Item;
import com.obnomex.component.layout.model.Layout;
import com.obnomex.component.layout.model.navigation.NavigationEntry;

import app.auth.LoginMethod;
import com.obnomex.component.account.domain.analytics.AuthenticationMethod;
import devices.DeviceType2;
import devicescreens.OriginScreen;
import fr.m6.m6replay.model.DeviceType;
import fr.m6.m6replay.analytics.model.PlayerTrackInfo;
import fr.m6.m6replay.feature.premium.domain.offer.model.SubscribableOffer;
import fr.m6.m6replay.feature.premium.domain.offer.model.SubscriptionMethod;
import com.obnomex.feature.premium.domain.subscription.model.PremiumSubscriptionOrigin;
import fr.m6.m6replay.feature.profiles.data.model.Profile;
import fr.m6.m6replay.feature.search.model.RecentSearch;
import fr.m6.m6replay.feature.splash.domain.model.SplashTaskStatus;
import fr.m6.m6replay.media.ad.AdType;
import fr.m6.m6replay.media.player.MediaPlayerError;
import fr.m6.m6replay.model.Highlight;
import fr.m6.m6replay.model.Service;
import fr.m6.m6replay.model.account.Interest;
import fr.m6.m6replay.model.folder.Folder;
import fr.m6.m6replay.model.live.TvProgram;
import fr.m6.m6replay.model.replay.Media;
import fr.m6.m6replay.model.replay.MediaUnit;
import fr.m6.m6replay.model.replay.Program;
import fr.m6.m6replay.util.Origin;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import fr.m6.m6replay.user.User;

/**
 * An empty implementation of {@link AnalyticsListener} which does nothing.
 */
public class EmptyAnalyticsListener implements AnalyticsListener {

    public final void onAdRequest(AdType type) {

    }

    /**
     * This method is not final, so a subclass can override it to record program views. On this
     * class the program argument is never read, so null is accepted.
     */
    @Override
    public void trackProgramView(Program program) {

    }

    /**
     * This is the final overload of onProfileCreated that takes an id. The two-argument
     * onProfileCreated(boolean, Profile.Type) further down is a separate, overridable method.
     * Overriding that one does not catch calls made with an id, which always land here.
     */
    @Override
    public final void onProfileCreated(boolean success, Profile.Type type, String id) {

    }

    public void onRecentSearchClick(RecentSearch recentSearch) {

    }

    /**
     * Five String parameters come in a fixed order with nothing to tell them apart, so swapping
     * label and eventLabel, for example, still compiles. The overridable body drops all of them.
     */
    public void onSubscriptionEvent(String productId, String subscriptionId, String label, String eventLabel, String origin) {

    }

    @Override
    public void trackHomeOpen() {

    }

    @Override
    public void trackPageView(String pageName, String pageCategory) {

    }

    public void trackSignUp() {

    }

    /**
     * This method is final, as are trackSubscriptionStart and trackSubscriptionCancel with the
     * same DeviceType parameter. trackSubscriptionEnd takes no argument and stays overridable.
     */
    public final void trackSubscription(DeviceType deviceType) {

    }

    @Override
    public void trackAccountOpen() {

    }

    public final void trackWebView(String url) {

    }

    @Override
    public void trackTitle(String title) {

    }

    @Override
    public void trackException(String action, Throwable throwable) {

    }

    public void trackPaywallOpen() {

    }

    public final void onContentDownload(String id, String type, Bag bag, Long timestamp) {

    }

    @Override
    public void trackInterestSelected(Interest interest) {

    }

    public void trackSubscriptionEnd() {

    }

    /**
     * trackSplashState is final, as is trackSplashHide. trackSplashShow, onSplashResult,
     * onSplashMessage and onSplashFinished stay overridable, so a subclass can observe the splash
     * being shown but not its trackSplashHide call.
     */
    public final void trackSplashState(String state) {

    }

    @Override
    public void trackSettingsOpen() {

    }

    @Override
    public void trackExit() {

    }

    @Override
    public void trackReset() {

    }

    /**
     * The DeepLink value is never read, so a failed match with success false and a null link are
     * handled identically here.
     */
    @Override
    public void onDeepLink(DeepLinkMatcher.DeepLink deepLink, boolean success) {

    }

    @Override
    public final void onAccountLinked(String type, String uid) {

    }

    @Override
    public final void onRegTokenReceived(String regToken) {

    }

    @Override
    public void onOfferSelected(SubscribableOffer offer, String label, Origin origin) {

    }

    public final void trackRetry() {

    }

    @Override
    public void trackProgramFavorite(Program program) {

    }

    public void trackRefreshEnd() {

    }

    @Override
    public void trackPause() {

    }

    public final void onContentPlay(String id, String type, Bag bag, PlayerTrackInfo playerTrackInfo, Long timestamp) {

    }

    @Override
    public void trackNetworkState(boolean connected) {

    }

    public final void onShareOpen(String module, String id) {

    }

    public final void onContentPause(String id, String type, Bag bag, PlayerTrackInfo playerTrackInfo, Long timestamp) {

    }

    public final void onContentResume(String id, String type, Bag bag, PlayerTrackInfo playerTrackInfo, Long timestamp) {

    }

    /**
     * The trailing boolean sets onContentStart apart from the five-argument content callbacks.
     * onContentAutoPlay, onContentStop and onContentSwitch share this six-argument shape, and all
     * four are final.
     */
    public final void onContentStart(String id, String type, Bag bag, PlayerTrackInfo playerTrackInfo, Long timestamp, boolean force) {

    }

    public final void onContentSeek(String id, String type, Bag bag, PlayerTrackInfo playerTrackInfo, Long timestamp) {

    }

    public final void onAdStart(AdType type) {

    }

    @Override
    public final void onItemAction(Item item, Action action) {

    }

    /**
     * Overridable, like trackStop.
     */
    @Override
    public void trackStart() {

    }

    /**
     * trackPurchase and trackPurchaseComplete take a User and a LoginMethod. trackPurchaseStart,
     * trackPurchaseSuccess, trackPurchaseRetry, trackPurchaseError and trackPurchaseCancel take
     * only the User. All seven are overridable.
     */
    public void trackPurchase(User user, LoginMethod loginMethod) {

    }

    public void trackPurchaseStart(User user) {

    }

    public void trackSyncEnd() {

    }

    public void trackPaywallAction(String service, LoginMethod loginMethod) {

    }

    @Override
    public void trackServiceOpen(Service service) {

    }

    @Override
    public void trackStop() {

    }

    @Override
    public void trackSyncError() {

    }

    public final void onContentView(String id, String type, Bag bag, Long timestamp) {

    }

    public final void onContentAutoPlay(String id, String type, Bag bag, PlayerTrackInfo playerTrackInfo, Long timestamp, boolean force) {

    }

    public void onSubscriptionLaunch(SubscribableOffer offer) {

    }

    @Override
    public void trackServiceLeave(Service service) {

    }

    public final void trackSearchTerm(String term) {

    }

    public final void onUpgrade(SubscriptionMethod.RaldaVia.UpgradableFrom.OfferInfo fromOffer, SubscribableOffer toOffer, long period, String label, String origin) {

    }

    public final void onSubscriptionTransaction(String productId, String offerReference, String transactionId) {

    }

    public void trackPurchaseSuccess(User user) {

    }

    public final void onContentBuffering(String id, String type, Bag bag, PlayerTrackInfo playerTrackInfo, Long timestamp) {

    }

    public final void trackStoreOpen() {

    }

    @Override
    public void trackServiceAction(Service service, String action) {

    }

    @Override
    public final void onLayoutAction(Layout layout, Block block, Item item, Action action) {

    }

    @Override
    public void onOffersDisplayed(List<SubscribableOffer> offers, String label, Origin origin) {

    }

    @Override
    public final void onLayoutEvent(Layout layout, String block, String element, String data) {

    }

    public final void onContentBuffered(String id, String type, Bag bag, PlayerTrackInfo playerTrackInfo, Long timestamp) {

    }

    public void trackPurchaseRetry(User user) {

    }

    @Override
    public void trackInterestRemoved(Interest interest) {

    }

    @Override
    public void trackServiceSelected(Service service) {

    }

    public final void onContentStop(String id, String type, Bag bag, PlayerTrackInfo playerTrackInfo, Long timestamp, boolean force) {

    }

    @Override
    public void trackProgramSelect(Service service, Program program) {

    }

    @Override
    public void trackFailure(String type, String description, Throwable throwable) {

    }

    /**
     * The timestamp is a boxed Long, so callers may pass null. This empty body never unboxes it,
     * but an override that assigns it to a long or does arithmetic with it would throw
     * NullPointerException on null.
     */
    public void onContentQueue(String id, String type, Bag bag, Long timestamp) {

    }

    public final void onContentComplete(String id, String type, Bag bag, PlayerTrackInfo playerTrackInfo, Long timestamp) {

    }

    public final void trackTabSelected(String title, boolean selected, int index) {

    }

    public final void onContentProgress(String id, String type, Bag bag, PlayerTrackInfo playerTrackInfo, Long timestamp) {

    }

    @Override
    public void trackResume() {

    }

    public void trackMediaView(Media media) {

    }

    public void onPlayerDisplay(String id, String type, Bag bag) {

    }

    public final void onPlayerStart(String id, String type) {

    }

    @Override
    public void trackTutorialEnd() {

    }

    public void trackPurchaseError(User user) {

    }

    @Override
    public final void onProfileSelected(Profile.Type type, String id) {

    }

    @Override
    public final void onMediaTrack(MediaUnit mediaUnit, PlayerTrackInfo playerTrackInfo, Long timestamp) {

    }

    @Override
    public final void onConcurrentBlock(Layout layout, Block block, ConcurrentBlock concurrentBlock) {

    }

    @Override
    public void trackProgramUnfavorite(Program program) {

    }

    @Override
    public void trackProgramDetail(Program program) {

    }

    @Override
    public void trackSyncStart() {

    }

    @Override
    public void trackMediaSelect(Service service, Media media) {

    }

    public final void onAdResult(AdType type, boolean success) {

    }

    public void trackPlayerReady() {

    }

    public void trackTutorial() {

    }

    public final void onContentReplay(String id, String type, Bag bag, PlayerTrackInfo playerTrackInfo, Long timestamp) {

    }

    @Override
    public void trackFolderOpen(Service service, Folder folder) {

    }

    public void onRecentSearchRemove(RecentSearch recentSearch) {

    }

    @Override
    public void trackAppUpdate() {

    }

    /**
     * trackProgramsList is declared abstract in AnalyticsListener yet final here, so no subclass
     * of this class can act on program lists. trackTabIndex and trackInterestsSaved are likewise
     * interface methods fixed as no-ops.
     */
    @Override
    public final void trackProgramsList(List<Program> programs) {

    }

    public void trackSearchOpen() {

    }

    public final void onContentFullscreen(String id, String type, Bag bag, PlayerTrackInfo playerTrackInfo, Long timestamp) {

    }

    @Override
    public void trackFilter(String name, String value) {

    }

    @Override
    public void onMediaService(Service service, MediaUnit mediaUnit, boolean fullscreen) {

    }

    public final void onContentWindowed(String id, String type, Bag bag, PlayerTrackInfo playerTrackInfo, Long timestamp) {

    }

    @Override
    public void trackMessageAction(String action, String id) {

    }

    public final void onProfileChanged(Profile.Type type, String id) {

    }

    @Override
    public void trackOfferOpen(SubscribableOffer offer) {

    }

    public void onSubscriptionConfirmed(SubscribableOffer offer, long period, String label, Origin origin) {

    }

    @Override
    public final void trackTabIndex(int tabIndex) {

    }

    public void trackSearchClose() {

    }

    public final void trackSubscriptionStart(DeviceType deviceType) {

    }

    public void trackFinish() {

    }

    @Override
    public void trackSubscriptionState(String subscriptionState) {

    }

    public void trackRestart() {

    }

    @Override
    public void trackProgramOpen(Service service, Program program) {

    }

    public final void trackNotificationsOpen() {

    }

    @Override
    public void trackProgramShare(Program program) {

    }

    @Override
    public final void trackInterestsSaved(Collection<Interest> interests) {

    }

    public void trackPurchaseCancel(User user) {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void trackMediaOpen(Service service, Media media) {

    }

    public void onContentExpand(String id, String type, Bag bag, Long timestamp) {

    }

    @Override
    public void trackSyncStop() {

    }

    @Override
    public void onServiceProgram(Service service, TvProgram tvProgram) {

    }

    public final void onContentMute(String id, String type, Bag bag, PlayerTrackInfo playerTrackInfo, Long timestamp) {

    }

    public final void trackRegistrationToken(String token) {

    }

    public final void onPlayerStop(String id, String type, Bag bag) {

    }

    public void onAdComplete(AdType type) {

    }

    /**
     * onPlayerFailure is final and takes no Bag. The overridable onPlayerError(String, String,
     * MediaPlayerError) further down has the same parameter types, so a subclass reacts to player
     * errors through that method or onPlayerErrorDisplayed, not this one.
     */
    public final void onPlayerFailure(String id, String type, MediaPlayerError error) {

    }

    @Override
    public void onPause() {

    }

    public void onPlayerClick(String id, String type, Bag bag) {

    }

    public final void onContentSwitch(String id, String type, Bag bag, PlayerTrackInfo playerTrackInfo, Long timestamp, boolean force) {

    }

    public final void trackSearchQuery(String query) {

    }

    /**
     * The task map is never read or stored, so null, an empty map, or a map changed afterwards all
     * make no difference. onSplashTasks is final, so no subclass can change that.
     */
    @Override
    public final void onSplashTasks(Map<String, SplashTaskStatus> taskStatusMap, String state) {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void trackRefresh() {

    }

    public void trackSplashShow() {

    }

    public final void trackSplashHide() {

    }

    @Override
    public void trackServiceView(Service service) {

    }

    @Override
    public void trackFavoriteAdd() {

    }

    @Override
    public void trackFavoriteRemove() {

    }

    public void trackProgramClick(Program program) {

    }

    /**
     * Overridable, like trackOnboardingEnd.
     */
    public void trackOnboardingStart() {

    }

    public final void trackSearchResult(String term) {

    }

    public final void onContentUnmute(String id, String type, Bag bag, PlayerTrackInfo playerTrackInfo, Long timestamp) {

    }

    @Override
    public void trackHighlight(int index, Highlight highlight) {

    }

    @Override
    public void trackOnboardingEnd() {

    }

    public final void trackBannerClick(String banner) {

    }

    public void onSubscriptionFailure(SubscribableOffer offer, String label, Origin origin) {

    }

    public final void onShareClose(String category, String service) {

    }

    public final void onContentLoad(String id, String type, Bag bag, PlayerTrackInfo playerTrackInfo, Long timestamp) {

    }

    public final void onContentReady(String id, String type, Bag bag, PlayerTrackInfo playerTrackInfo, Long timestamp) {

    }

    public final void onProfileAdded(Profile.Type type) {

    }

    @Override
    public void trackMediaDownload(Service service, Media media) {

    }

    public void trackProgramEvent(String event, Program program) {

    }

    public final void trackCategorySelect(String category) {

    }

    public void trackMediaPlay(Media media) {

    }

    @Override
    public void trackFolderClose(Service service, Folder folder) {

    }

    public final void trackSwitch(String name) {

    }

    /**
     * The names arrive as an array of any length. With no body, an empty array or an explicit null
     * is simply ignored.
     */
    @Override
    public void trackEvents(String... events) {

    }

    /**
     * This final override takes a TvProgram with track info and a timestamp.
     * onServiceProgram(Service, TvProgram) above is overridable, so a subclass can only react to
     * the two-argument form.
     */
    @Override
    public final void onServiceProgramTrack(Service service, TvProgram tvProgram, PlayerTrackInfo playerTrackInfo, Long timestamp) {

    }

    public final void onContentClose(String id, String type, Bag bag, PlayerTrackInfo playerTrackInfo, Long timestamp) {

    }

    public void onSearchLaunch() {

    }

    @Override
    public final void onContentHeartbeat(String id, String type, Bag bag, PlayerTrackInfo playerTrackInfo, Long timestamp) {

    }

    public void onSubscriptionStart() {

    }

    public void onSubscriptionCancel() {

    }

    @Override
    public void trackServiceEnter(Service service) {

    }

    @Override
    public final void onNavigationEntry(NavigationEntry entry) {

    }

    /**
     * The final onProfileDeleted(Profile.Type) sits beside an overridable
     * onProfileDeleted(Profile.Type, String). A call without an id always reaches this empty body,
     * whatever a subclass overrides.
     */
    @Override
    public final void onProfileDeleted(Profile.Type type) {

    }

    public void trackPurchaseComplete(User user, LoginMethod loginMethod) {

    }

    /**
     * This is the only subscription callback here whose productId is an int. onSubscriptionEvent,
     * onSubscriptionTransaction, onSubscriptionSuccess and trackCheckout take it as a String, so a
     * caller feeding several of them must convert.
     */
    public void onSubscriptionPurchase(int productId, String offerReference, String transactionId, String label, String eventLabel, PremiumSubscriptionOrigin premiumSubscriptionOrigin) {

    }

    public void onSubscriptionSuccess(String productId, SubscribableOffer offer, long period, String label, PremiumSubscriptionOrigin premiumSubscriptionOrigin) {

    }

    public void trackLiveAction(String action, String value) {

    }

    @Override
    public void trackConnectivity(boolean connected) {

    }

    public final void trackStoreOrigin(String origin) {

    }

    public final void onPlayerEnd(String id, String type, Bag bag) {

    }

    public void onSplashResult(boolean success) {

    }

    public final void onProfileAccess() {

    }

    public final void onAdSkip(AdType type) {

    }

    public void trackCheckout(String productId, LoginMethod loginMethod) {

    }

    public final void trackIndex(int index) {

    }

    public final void onPlayerLoad(String id, String type, Bag bag) {

    }

    @Override
    public void trackProgramPlay(Service service, Program program) {

    }

    @Override
    public void trackProgramShareStart(Program program) {

    }

    @Override
    public void trackLogout() {

    }

    /**
     * The four-argument onPlayerError is final, while the three-argument overload further down is
     * overridable. Java picks the overload at compile time from the arguments, so a call passing
     * the fatal flag, such as onPlayerError(id, type, error, true), always lands in this empty
     * body.
     */
    @Override
    public final void onPlayerError(String id, String type, MediaPlayerError error, boolean fatal) {

    }

    @Override
    public void trackFolder(Folder folder) {

    }

    public void trackLoginOpen() {

    }

    public void trackRegisterOpen() {

    }

    public final void trackContentShare(String id) {

    }

    public void trackPlayerOpen() {

    }

    @Override
    public void trackProgramRate(Program program) {

    }

    @Override
    public void trackTrialStart() {

    }

    @Override
    public void trackCustomEvent(String category, String action) {

    }

    public final void trackPlayerClose() {

    }

    public final void trackHelpOpen() {

    }

    public void trackMediaEvent(String event, Media media) {

    }

    @Override
    public void trackTrialEnd() {

    }

    public void trackConsentOpen() {

    }

    public void trackDownloadsOpen() {

    }

    @Override
    public void trackSessionStart() {

    }

    @Override
    public void trackSessionEnd() {

    }

    public final void trackSubscriptionCancel(DeviceType deviceType) {

    }

    public final void onProfileUpdated(boolean success, Profile.Type type) {

    }

    @Override
    public final void onBookmark(Layout layout, Block block, Item item, Bookmark bookmark) {

    }

    /**
     * Like trackEvents, this varargs method gets its origins as an array, possibly empty. Nothing
     * is kept, so later calls see no trace of earlier origins.
     */
    @Override
    public void notifyOriginsSet(String... origins) {

    }

    @Override
    public void trackMediaPlay(Service service, Media media) {

    }

    @Override
    public void trackMenuItem(String menuItem) {

    }

    @Override
    public void trackOperatorBoxError(String operatorName, String boxType, Throwable throwable) {

    }

    @Override
    public void trackOperatorBoxLinked(String operatorName, String boxType) {

    }

    @Override
    public void trackOperatorBoxSelected(String operatorName, String boxType) {

    }

    @Override
    public void trackOperatorBoxUnlinked(String operatorName, String boxType) {

    }

    @Override
    public void trackOperatorError(String operatorName, Throwable throwable) {

    }

    @Override
    public void trackOperatorSelected(String operatorName) {

    }

    @Override
    public void trackProgramSelected(Service service, Program program) {

    }

    /**
     * The report* callbacks from here through reportRegisterFlowCompletedEvent are overridable
     * overrides. Those taking a User receive it only as an argument, and this class never reads or
     * stores it.
     */
    @Override
    public void reportLoginPageOpen() {

    }

    @Override
    public void reportLoginSuccessEvent(User user, AuthenticationMethod authenticationMethod) {

    }

    @Override
    public void reportLoginRequestEvent() {

    }

    /**
     * The error code is a plain int, so there is no null case. reportRegisterError has the same
     * shape.
     */
    @Override
    public void reportLoginError(int errorCode) {

    }

    @Override
    public void reportLoginGoToRegisterClick() {

    }

    @Override
    public void reportLoginGoToPasswordResetClick() {

    }

    @Override
    public void reportLogoutClick() {

    }

    @Override
    public void reportAutoLoginSuccessEvent(User user) {

    }

    @Override
    public void reportAutoLoginError() {

    }

    @Override
    public void reportAccountUpdateEvent(User user) {

    }

    @Override
    public void reportAccountConnectionEvent(User user) {

    }

    @Override
    public void reportAccountLinkingSuccessEvent() {

    }

    @Override
    public void reportAccountDisconnectionEvent(User user) {

    }

    @Override
    public void reportPasswordResetPageOpen() {

    }

    @Override
    public void reportPasswordResetSubmitClick() {

    }

    @Override
    public void reportPasswordResetSuccessEvent() {

    }

    @Override
    public void reportRegisterPageOpen() {

    }

    @Override
    public void reportRegisterRequestEvent() {

    }

    @Override
    public void reportRegisterSuccessEvent(User user, AuthenticationMethod authenticationMethod) {

    }

    @Override
    public void reportRegisterExistingAccountEvent() {

    }

    @Override
    public void reportRegisterError(int errorCode) {

    }

    @Override
    public void reportRegisterPrivacyTermsClick() {

    }

    @Override
    public void reportRegisterGoToLoginClick() {

    }

    @Override
    public void reportRegisterCompleteProfilePageOpen() {

    }

    @Override
    public void reportRegisterCompleteProfilePrivacyTermsClick() {

    }

    @Override
    public void reportRegisterQualificationPageOpen() {

    }

    /**
     * The wildcard Collection<? extends Interest> lets callers pass a collection of any Interest
     * subtype. trackInterestsSaved, by contrast, requires a Collection<Interest>.
     */
    @Override
    public void reportRegisterFlowCompletedEvent(User user, Collection<? extends Interest> interests) {

    }

    @Override
    public void onSplashMessage(String text) {

    }

    @Override
    public void onSplashFinished(boolean enabled) {

    }

    @Override
    public void onOfferShown(SubscribableOffer subscriptionOffer) {

    }

    @Override
    public void onUpgradeSelected(SubscriptionMethod.RaldaVia.UpgradableFrom.OfferInfo upgradableOffer, SubscribableOffer subscriptionOffer, long amount, String source, String currencyUnit) {

    }

    @Override
    public void onSubscriptionCodeEntered(String subscriptionOffer, String value1, String value2) {

    }

    @Override
    public void onOffersShown(List<SubscribableOffer> subscriptionOfferList, String offerType, Origin entryPoint) {

    }

    @Override
    public void onSubscriptionCancelled() {

    }

    @Override
    public void onRestoreStarted() {

    }

    @Override
    public void onRestoreCompleted() {

    }

    /**
     * onPurchaseStarted receives its origin as an Origin, while onPurchaseSucceeded and
     * onPurchaseErrorShown take a PremiumSubscriptionOrigin. Callers need the matching type at
     * each stage.
     */
    @Override
    public void onPurchaseStarted(SubscribableOffer subscriptionOffer, long amount, String currencyUnit, Origin paymentMethod) {

    }

    @Override
    public void onPaymentMethodSelected(SubscribableOffer subscriptionOffer, String paymentMethod, Origin entryPoint) {

    }

    @Override
    public void onPurchaseErrorShown(int value1, String value2, String value3, String value4, String value5, PremiumSubscriptionOrigin entryPoint) {

    }

    @Override
    public void onPurchaseSucceeded(String currencyUnit, SubscribableOffer subscriptionOffer, long amount, String paymentMethod, PremiumSubscriptionOrigin entryPoint) {

    }

    @Override
    public void onRestoreFailed() {

    }

    /**
     * onShareStarted, onShareTargetSelected, onShareCancelled and onShareCompleted are
     * overridable. onShareOpen and onShareClose are final and always do nothing.
     */
    @Override
    public void onShareStarted(String action) {

    }

    @Override
    public void onShareTargetSelected(String param, String action) {

    }

    @Override
    public void onShareCancelled(String action) {

    }

    @Override
    public void onShareCompleted(String param, String action) {

    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onAdLoaded(AdType adType) {

    }

    @Override
    public void onAdStarted(AdType adType) {

    }

    @Override
    public void onAdEnded(AdType adType, boolean param) {

    }

    @Override
    public void onAdClicked(AdType adType) {

    }

    @Override
    public void onAdSkipped(AdType adType) {

    }

    @Override
    public void onContentDisplayed(String entityType, String entityId, Bag action, Long duration) {

    }

    @Override
    public void onPlaybackPaused(String entityType, String entityId, Bag action, PlayerTrackInfo trackInfo, Long quality) {

    }

    @Override
    public void onPlaybackBuffering(String entityType, String entityId, Bag action, PlayerTrackInfo trackInfo, Long quality) {

    }

    @Override
    public void onPlaybackSeeked(String entityType, String entityId, Bag action, PlayerTrackInfo trackInfo, Long quality) {

    }

    /**
     * onPlaybackStarted, onPlaybackResumed, onPlaybackStopped and onPlaybackEnded carry a trailing
     * boolean that the other onPlayback* callbacks lack. A subclass overriding them must match all
     * six parameters.
     */
    @Override
    public void onPlaybackStarted(String entityType, String entityId, Bag action, PlayerTrackInfo trackInfo, Long quality, boolean param) {

    }

    @Override
    public void onPlaybackProgress(String entityType, String entityId, Bag action, PlayerTrackInfo trackInfo, Long quality) {

    }

    @Override
    public void onContentClicked(String entityType, String entityId, Bag action, Long duration) {

    }

    @Override
    public void onPlaybackResumed(String entityType, String entityId, Bag action, PlayerTrackInfo trackInfo, Long quality, boolean param) {

    }

    @Override
    public void onPlaybackQualityChanged(String entityType, String entityId, Bag action, PlayerTrackInfo trackInfo, Long quality) {

    }

    @Override
    public void onPlaybackRateChanged(String entityType, String entityId, Bag action, PlayerTrackInfo trackInfo, Long quality) {

    }

    @Override
    public void onPlaybackStopped(String entityType, String entityId, Bag action, PlayerTrackInfo trackInfo, Long quality, boolean param) {

    }

    @Override
    public void onContentShared(String entityType, String entityId, Bag action, Long duration) {

    }

    @Override
    public void onAudioTrackChanged(String entityType, String entityId, Bag action, PlayerTrackInfo trackInfo, Long quality) {

    }

    @Override
    public void onSubtitleTrackChanged(String entityType, String entityId, Bag action, PlayerTrackInfo trackInfo, Long quality) {

    }

    @Override
    public void onFullscreenEntered(String entityType, String entityId, Bag action, PlayerTrackInfo trackInfo, Long quality) {

    }

    @Override
    public void onFullscreenExited(String entityType, String entityId, Bag action, PlayerTrackInfo trackInfo, Long quality) {

    }

    @Override
    public void onCastStarted(String entityType, String entityId, Bag action, PlayerTrackInfo trackInfo, Long quality) {

    }

    @Override
    public void onContentBookmarked(String entityType, String entityId, Bag action, Long duration) {

    }

    @Override
    public void onCastStopped(String entityType, String entityId, Bag action, PlayerTrackInfo trackInfo, Long quality) {

    }

    @Override
    public void onPlaybackEnded(String entityType, String entityId, Bag action, PlayerTrackInfo trackInfo, Long quality, boolean param) {

    }

    @Override
    public void onPlaybackMuted(String entityType, String entityId, Bag action, PlayerTrackInfo trackInfo, Long quality) {

    }

    @Override
    public void onPlaybackUnmuted(String entityType, String entityId, Bag action, PlayerTrackInfo trackInfo, Long quality) {

    }

    @Override
    public void onPictureInPictureEntered(String entityType, String entityId, Bag action, PlayerTrackInfo trackInfo, Long quality) {

    }

    @Override
    public void onPictureInPictureExited(String entityType, String entityId, Bag action, PlayerTrackInfo trackInfo, Long quality) {

    }

    @Override
    public void onPlaybackRestarted(String entityType, String entityId, Bag action, PlayerTrackInfo trackInfo, Long quality) {

    }

    /**
     * The onPlayer* overrides from here take no PlayerTrackInfo or timestamp. onPlayerOpened,
     * onPlayerClosed and onPlayerRetried add a Bag, while onPlayerReady takes only the two
     * strings.
     */
    @Override
    public void onPlayerReady(String entityTag, String category) {

    }

    @Override
    public void onPlayerOpened(String entityTag, String category, Bag action) {

    }

    @Override
    public void onPlayerClosed(String entityTag, String category, Bag action) {

    }

    @Override
    public void onPlayerRetried(String entityTag, String category, Bag action) {

    }

    @Override
    public void onPlayerError(String entityTag, String category, MediaPlayerError playerError) {

    }

    @Override
    public void onPlayerErrorDisplayed(String entityTag, String category, MediaPlayerError playerError, boolean param) {

    }

    /**
     * onRecentSearchClick and onRecentSearchRemove earlier take the same RecentSearch parameter
     * but are separate methods. Overriding onRecentSearchSelected does not catch calls to
     * onRecentSearchClick.
     */
    @Override
    public void onRecentSearchSelected(RecentSearch selectedSearch) {

    }

    @Override
    public void onSearchCleared() {

    }

    @Override
    public void onSearchOpened() {

    }

    @Override
    public void onMediaSelected(Media media) {

    }

    @Override
    public void onRecentSearchRemoved(RecentSearch selectedSearch) {

    }

    @Override
    public void onSearchSubmitted(String search) {

    }

    @Override
    public void onProgramSelected(Program program) {

    }

    @Override
    public void onProgramResult(String action, Program program) {

    }

    @Override
    public void onMediaOpened(Media media) {

    }

    @Override
    public void onMediaResult(String action, Media media) {

    }

    @Override
    public void onSearchClosed() {

    }

    @Override
    public void onSearchQueryChanged(String action) {

    }

    @Override
    public void onSearchReset() {

    }

    @Override
    public void onSearchResultsShown(String action) {

    }

    /**
     * onProfileSaved and the profile overrides after it can be overridden. onProfileSelected,
     * onProfileChanged, onProfileAdded, onProfileUpdated and onProfileAccess are final, so those
     * profile events are always dropped.
     */
    @Override
    public void onProfileSaved(boolean param, Profile.Type type, String id) {

    }

    @Override
    public void onProfileCreationStarted(Profile.Type profileType) {

    }

    @Override
    public void onProfileEditStarted(Profile.Type profileType) {

    }

    @Override
    public void onProfileDeleted(Profile.Type profileType, String id) {

    }

    @Override
    public void onProfileCreated(boolean param, Profile.Type type) {

    }

    @Override
    public void onProfileListShown() {

    }

    /**
     * The position is passed in unchecked, so a negative or out-of-range value is accepted and
     * ignored like the screen key and flag.
     */
    @Override
    public void trackScreen(String screenKey, boolean isMajor, int position) {

    }

    /**
     * OriginScreen arguments are only received, never compared or stored. A change to the same
     * screen, or a null one, therefore has no effect here.
     */
    @Override
    public void notifyDeviceScreenChanged(OriginScreen from) {

    }

    @Override
    public void notifyDeviceScreenOpened() {

    }

    @Override
    public void notifyOriginScreenClosed(OriginScreen originScreen) {

    }

    @Override
    public void notifyOriginScreenChanged(OriginScreen originScreen) {

    }

    @Override
    public void notifyDeviceSettingsOpened() {

    }

    @Override
    public void notifyDeviceNameChanged(String newName) {

    }

    @Override
    public void notifyDeviceLinkFailed(String deviceId, String errorCode) {

    }

    /**
     * This method takes a DeviceType2, a different type from the DeviceType used by
     * trackSubscription, trackSubscriptionStart and trackSubscriptionCancel.
     */
    @Override
    public void reportRevokeDeviceConfirmClick(DeviceType2 form) {

    }

    @Override
    public void reportRevokeDeviceCancelClick(DeviceType2 form) {

    }

    @Override
    public void reportDeviceRevoked(String deviceId) {

    }

    /**
     * deviceId and errorCode are both Strings, so the compiler does not catch a swapped order. The
     * same holds for notifyDeviceLinkFailed, while reportDeviceRevoked takes the id alone.
     */
    @Override
    public void reportDeviceRevokeError(String deviceId, String errorCode) {

    }
}
