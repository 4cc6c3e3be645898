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
import devices.DeviceType;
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

    /**
     * Every method here has an empty body, so no argument is ever read: null, empty or
     * out-of-range values are accepted and nothing is thrown. Methods marked final stay no-ops in
     * every subclass, and only the non-final ones can be overridden to react to an event. Hooking
     * a final event means removing its final modifier. Marking a method final breaks any subclass
     * that already overrides it. This ad request callback is final, so subclasses never see it.
     */
    @Override
    public final void onAdRequest(AdType type) {

    }

    @Override
    public void trackProgramView(Program program) {

    }

    @Override
    public final void onProfileCreated(boolean success, Profile.Type type, String id) {

    }

    @Override
    public void onRecentSearchClick(RecentSearch recentSearch) {

    }

    @Override
    public void onSubscriptionEvent(String productId, String subscriptionId, String label, String eventLabel, String origin) {

    }

    @Override
    public void trackHomeOpen() {

    }

    @Override
    public void trackPageView(String pageName, String pageCategory) {

    }

    @Override
    public void trackSignUp() {

    }

    @Override
    public final void trackSubscription(DeviceType deviceType) {

    }

    @Override
    public void trackAccountOpen() {

    }

    @Override
    public final void trackWebView(String url) {

    }

    @Override
    public void trackTitle(String title) {

    }

    /**
     * The throwable is neither logged nor rethrown, so a subclass that does not override this
     * drops the exception without a trace.
     */
    @Override
    public void trackException(String action, Throwable throwable) {

    }

    @Override
    public void trackPaywallOpen() {

    }

    @Override
    public final void onContentDownload(String id, String type, Bag bag, Long timestamp) {

    }

    @Override
    public void trackInterestSelected(Interest interest) {

    }

    /**
     * Overridable, while trackSubscriptionStart is final. A subclass overriding this sees
     * subscription ends without the matching starts.
     */
    @Override
    public void trackSubscriptionEnd() {

    }

    @Override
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

    @Override
    public final void trackRetry() {

    }

    @Override
    public void trackProgramFavorite(Program program) {

    }

    @Override
    public void trackRefreshEnd() {

    }

    @Override
    public void trackPause() {

    }

    /**
     * Final, like the other playback content events that take PlayerTrackInfo. A subclass of this
     * class cannot react to play, pause, seek, progress or heartbeat.
     */
    @Override
    public final void onContentPlay(String id, String type, Bag bag, PlayerTrackInfo playerTrackInfo, Long timestamp) {

    }

    @Override
    public void trackNetworkState(boolean connected) {

    }

    @Override
    public final void onShareOpen(String module, String id) {

    }

    @Override
    public final void onContentPause(String id, String type, Bag bag, PlayerTrackInfo playerTrackInfo, Long timestamp) {

    }

    @Override
    public final void onContentResume(String id, String type, Bag bag, PlayerTrackInfo playerTrackInfo, Long timestamp) {

    }

    /**
     * The force flag is ignored along with every other argument. It changes nothing here.
     */
    @Override
    public final void onContentStart(String id, String type, Bag bag, PlayerTrackInfo playerTrackInfo, Long timestamp, boolean force) {

    }

    @Override
    public final void onContentSeek(String id, String type, Bag bag, PlayerTrackInfo playerTrackInfo, Long timestamp) {

    }

    @Override
    public final void onAdStart(AdType type) {

    }

    @Override
    public final void onItemAction(Item item, Action action) {

    }

    /**
     * Overridable, while trackStop is final. A subclass overriding this receives starts but never
     * the matching stops.
     */
    @Override
    public void trackStart() {

    }

    @Override
    public void trackPurchase(User user, LoginMethod loginMethod) {

    }

    @Override
    public void trackPurchaseStart(User user) {

    }

    @Override
    public void trackSyncEnd() {

    }

    @Override
    public void trackPaywallAction(String service, LoginMethod loginMethod) {

    }

    @Override
    public void trackServiceOpen(Service service) {

    }

    /**
     * Final, so the stop paired with trackStart can never be observed through this class.
     */
    @Override
    public final void trackStop() {

    }

    @Override
    public final void trackSyncError() {

    }

    @Override
    public final void onContentView(String id, String type, Bag bag, Long timestamp) {

    }

    @Override
    public final void onContentAutoPlay(String id, String type, Bag bag, PlayerTrackInfo playerTrackInfo, Long timestamp, boolean force) {

    }

    @Override
    public void onSubscriptionLaunch(SubscribableOffer offer) {

    }

    @Override
    public void trackServiceLeave(Service service) {

    }

    @Override
    public final void trackSearchTerm(String term) {

    }

    /**
     * The period is a primitive long, so unlike the boxed timestamps it cannot be null. Any value,
     * including zero or negative, is ignored.
     */
    @Override
    public final void onUpgrade(SubscriptionMethod.RaldaVia.UpgradableFrom.OfferInfo fromOffer, SubscribableOffer toOffer, long period, String label, String origin) {

    }

    @Override
    public final void onSubscriptionTransaction(String productId, String offerReference, String transactionId) {

    }

    @Override
    public void trackPurchaseSuccess(User user) {

    }

    @Override
    public final void onContentBuffering(String id, String type, Bag bag, PlayerTrackInfo playerTrackInfo, Long timestamp) {

    }

    @Override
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

    @Override
    public final void onContentBuffered(String id, String type, Bag bag, PlayerTrackInfo playerTrackInfo, Long timestamp) {

    }

    @Override
    public void trackPurchaseRetry(User user) {

    }

    @Override
    public void trackInterestRemoved(Interest interest) {

    }

    @Override
    public void trackServiceSelected(Service service) {

    }

    @Override
    public final void onContentStop(String id, String type, Bag bag, PlayerTrackInfo playerTrackInfo, Long timestamp, boolean force) {

    }

    @Override
    public void trackProgramSelect(Service service, Program program) {

    }

    @Override
    public void trackFailure(String type, String description, Throwable throwable) {

    }

    /**
     * Unlike most content events, this one is not final. A subclass overriding it must handle a
     * null bag or null timestamp itself.
     */
    @Override
    public void onContentQueue(String id, String type, Bag bag, Long timestamp) {

    }

    @Override
    public final void onContentComplete(String id, String type, Bag bag, PlayerTrackInfo playerTrackInfo, Long timestamp) {

    }

    /**
     * The index is any int, including negative. Nothing here checks it against the number of tabs.
     */
    @Override
    public final void trackTabSelected(String title, boolean selected, int index) {

    }

    @Override
    public final void onContentProgress(String id, String type, Bag bag, PlayerTrackInfo playerTrackInfo, Long timestamp) {

    }

    @Override
    public void trackResume() {

    }

    @Override
    public void trackMediaView(Media media) {

    }

    /**
     * Overridable, while onPlayerStart, onPlayerLoad, onPlayerStop and onPlayerEnd are final.
     * Display is one of the few player events a subclass can observe.
     */
    @Override
    public void onPlayerDisplay(String id, String type, Bag bag) {

    }

    @Override
    public final void onPlayerStart(String id, String type) {

    }

    @Override
    public void trackTutorialEnd() {

    }

    @Override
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

    @Override
    public final void onAdResult(AdType type, boolean success) {

    }

    @Override
    public void trackPlayerReady() {

    }

    @Override
    public final void trackTutorial() {

    }

    @Override
    public final void onContentReplay(String id, String type, Bag bag, PlayerTrackInfo playerTrackInfo, Long timestamp) {

    }

    @Override
    public void trackFolderOpen(Service service, Folder folder) {

    }

    @Override
    public void onRecentSearchRemove(RecentSearch recentSearch) {

    }

    @Override
    public void trackAppUpdate() {

    }

    @Override
    public final void trackProgramsList(List<Program> programs) {

    }

    /**
     * Final, while trackSearchClose is overridable. A subclass can see searches close but not
     * open.
     */
    @Override
    public final void trackSearchOpen() {

    }

    @Override
    public final void onContentFullscreen(String id, String type, Bag bag, PlayerTrackInfo playerTrackInfo, Long timestamp) {

    }

    @Override
    public void trackFilter(String name, String value) {

    }

    @Override
    public void onMediaService(Service service, MediaUnit mediaUnit, boolean fullscreen) {

    }

    @Override
    public final void onContentWindowed(String id, String type, Bag bag, PlayerTrackInfo playerTrackInfo, Long timestamp) {

    }

    @Override
    public void trackMessageAction(String action, String id) {

    }

    @Override
    public final void onProfileChanged(Profile.Type type, String id) {

    }

    @Override
    public void trackOfferOpen(SubscribableOffer offer) {

    }

    @Override
    public void onSubscriptionConfirmed(SubscribableOffer offer, long period, String label, Origin origin) {

    }

    @Override
    public final void trackTabIndex(int tabIndex) {

    }

    @Override
    public void trackSearchClose() {

    }

    @Override
    public final void trackSubscriptionStart(DeviceType deviceType) {

    }

    @Override
    public final void trackFinish() {

    }

    @Override
    public void trackSubscriptionState(String subscriptionState) {

    }

    @Override
    public void trackRestart() {

    }

    @Override
    public void trackProgramOpen(Service service, Program program) {

    }

    @Override
    public final void trackNotificationsOpen() {

    }

    @Override
    public void trackProgramShare(Program program) {

    }

    /**
     * The collection is never iterated, so a null or empty collection is accepted. This is final,
     * whereas single selections and removals remain overridable.
     */
    @Override
    public final void trackInterestsSaved(Collection<Interest> interests) {

    }

    @Override
    public void trackPurchaseCancel(User user) {

    }

    /**
     * onStop, onPause and onResume are overridable. A subclass can react to these lifecycle steps
     * without touching the final playback events.
     */
    @Override
    public void onStop() {

    }

    @Override
    public void trackMediaOpen(Service service, Media media) {

    }

    @Override
    public void onContentExpand(String id, String type, Bag bag, Long timestamp) {

    }

    @Override
    public void trackSyncStop() {

    }

    @Override
    public void onServiceProgram(Service service, TvProgram tvProgram) {

    }

    @Override
    public final void onContentMute(String id, String type, Bag bag, PlayerTrackInfo playerTrackInfo, Long timestamp) {

    }

    /**
     * The token is discarded and never stored, so nothing retains it after the call.
     */
    @Override
    public final void trackRegistrationToken(String token) {

    }

    @Override
    public final void onPlayerStop(String id, String type, Bag bag) {

    }

    /**
     * The only ad callback that is not final. Request, start, skip and result stay no-ops in every
     * subclass.
     */
    @Override
    public void onAdComplete(AdType type) {

    }

    @Override
    public final void onPlayerFailure(String id, String type, MediaPlayerError error) {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onPlayerClick(String id, String type, Bag bag) {

    }

    @Override
    public final void onContentSwitch(String id, String type, Bag bag, PlayerTrackInfo playerTrackInfo, Long timestamp, boolean force) {

    }

    @Override
    public final void trackSearchQuery(String query) {

    }

    /**
     * The map is neither read nor copied, so the caller keeps ownership and may change it after
     * the call.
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

    /**
     * Overridable, while trackSplashHide is final. A subclass sees the splash shown but never
     * hidden.
     */
    @Override
    public void trackSplashShow() {

    }

    @Override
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

    @Override
    public void trackProgramClick(Program program) {

    }

    /**
     * Overridable, while trackOnboardingEnd is final. An override receives starts with no matching
     * ends.
     */
    @Override
    public void trackOnboardingStart() {

    }

    @Override
    public final void trackSearchResult(String term) {

    }

    @Override
    public final void onContentUnmute(String id, String type, Bag bag, PlayerTrackInfo playerTrackInfo, Long timestamp) {

    }

    @Override
    public void trackHighlight(int index, Highlight highlight) {

    }

    @Override
    public final void trackOnboardingEnd() {

    }

    @Override
    public final void trackBannerClick(String banner) {

    }

    @Override
    public void onSubscriptionFailure(SubscribableOffer offer, String label, Origin origin) {

    }

    @Override
    public final void onShareClose(String category, String service) {

    }

    @Override
    public final void onContentLoad(String id, String type, Bag bag, PlayerTrackInfo playerTrackInfo, Long timestamp) {

    }

    @Override
    public final void onContentReady(String id, String type, Bag bag, PlayerTrackInfo playerTrackInfo, Long timestamp) {

    }

    @Override
    public final void onProfileAdded(Profile.Type type) {

    }

    @Override
    public void trackMediaDownload(Service service, Media media) {

    }

    @Override
    public void trackProgramEvent(String event, Program program) {

    }

    @Override
    public final void trackCategorySelect(String category) {

    }

    @Override
    public void trackMediaPlay(Media media) {

    }

    @Override
    public void trackFolderClose(Service service, Folder folder) {

    }

    @Override
    public final void trackSwitch(String name) {

    }

    /**
     * Called with no arguments, this receives an empty array. An explicit null array is also
     * accepted because it is never read.
     */
    @Override
    public void trackEvents(String... events) {

    }

    @Override
    public final void onServiceProgramTrack(Service service, TvProgram tvProgram, PlayerTrackInfo playerTrackInfo, Long timestamp) {

    }

    @Override
    public final void onContentClose(String id, String type, Bag bag, PlayerTrackInfo playerTrackInfo, Long timestamp) {

    }

    @Override
    public void onSearchLaunch() {

    }

    @Override
    public final void onContentHeartbeat(String id, String type, Bag bag, PlayerTrackInfo playerTrackInfo, Long timestamp) {

    }

    @Override
    public void onSubscriptionStart() {

    }

    @Override
    public void onSubscriptionCancel() {

    }

    @Override
    public void trackServiceEnter(Service service) {

    }

    @Override
    public final void onNavigationEntry(NavigationEntry entry) {

    }

    @Override
    public final void onProfileDeleted(Profile.Type type) {

    }

    @Override
    public void trackPurchaseComplete(User user, LoginMethod loginMethod) {

    }

    @Override
    public void onSubscriptionPurchase(int productId, String offerReference, String transactionId, String label, String eventLabel, PremiumSubscriptionOrigin premiumSubscriptionOrigin) {

    }

    @Override
    public void onSubscriptionSuccess(String productId, SubscribableOffer offer, long period, String label, PremiumSubscriptionOrigin premiumSubscriptionOrigin) {

    }

    @Override
    public final void trackLiveAction(String action, String value) {

    }

    @Override
    public void trackConnectivity(boolean connected) {

    }

    @Override
    public final void trackStoreOrigin(String origin) {

    }

    @Override
    public final void onPlayerEnd(String id, String type, Bag bag) {

    }

    @Override
    public void onSplashResult(boolean success) {

    }

    @Override
    public final void onProfileAccess() {

    }

    @Override
    public final void onAdSkip(AdType type) {

    }

    @Override
    public void trackCheckout(String productId, LoginMethod loginMethod) {

    }

    @Override
    public final void trackIndex(int index) {

    }

    @Override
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
     * The fatal flag is ignored, so no recovery or teardown happens here even for fatal errors.
     */
    @Override
    public final void onPlayerError(String id, String type, MediaPlayerError error, boolean fatal) {

    }

    @Override
    public void trackFolder(Folder folder) {

    }

    @Override
    public void trackLoginOpen() {

    }

    @Override
    public void trackRegisterOpen() {

    }

    @Override
    public final void trackContentShare(String id) {

    }

    @Override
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

    @Override
    public final void trackPlayerClose() {

    }

    @Override
    public final void trackHelpOpen() {

    }

    @Override
    public void trackMediaEvent(String event, Media media) {

    }

    @Override
    public void trackTrialEnd() {

    }

    @Override
    public void trackConsentOpen() {

    }

    @Override
    public void trackDownloadsOpen() {

    }

    /**
     * Final, while trackSessionEnd is overridable. A subclass sees sessions end but never start.
     */
    @Override
    public final void trackSessionStart() {

    }

    @Override
    public void trackSessionEnd() {

    }

    @Override
    public final void trackSubscriptionCancel(DeviceType deviceType) {

    }

    @Override
    public final void onProfileUpdated(boolean success, Profile.Type type) {

    }

    /**
     * The last method in the class. With all of them present, the class can be instantiated
     * directly as a listener that records nothing.
     */
    @Override
    public final void onBookmark(Layout layout, Block block, Item item, Bookmark bookmark) {

    }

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
}
