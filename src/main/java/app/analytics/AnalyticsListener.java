/*
 * Declares the single callback contract through which app code reports analytics events. It merges
 * many narrower listener and tagging-plan interfaces into one type and adds its own tracking
 * calls. These take model objects such as programs, services, media, folders, interests and
 * offers, or plain strings, flags and indexes. Every method returns void, so an implementer can
 * record an event but never hand a result back to the caller. Implementers must supply every
 * abstract method here and in the extended interfaces; only the two default methods at the end may
 * be left out, and they then do nothing.
 */
package app.analytics;

import fr.m6.m6replay.feature.premium.domain.offer.model.SubscribableOffer;
import fr.m6.m6replay.model.Highlight;
import fr.m6.m6replay.model.Service;
import fr.m6.m6replay.model.account.Interest;
import fr.m6.m6replay.model.folder.Folder;
import fr.m6.m6replay.model.replay.Media;
import fr.m6.m6replay.model.replay.Program;

import java.util.Collection;
import java.util.List;

import account2.AccountLinkListener;
import fr.m6.m6replay.analytics.feature.AccountTaggingPlan;
import deeplink.DeepLinkListener;
import devices.DevicesManagementCenterTaggingPlan;
import app.tracking2.LayoutListener;
import app.tracking2.PlayerLifecycleListener;
import app.tracking2.ScreenListener;
import app.tracking2.ShareListener;
import app.tracking2.SplashListener;
import app.tracking2.SubscriptionListener;
import app.tracking2.ServiceListener;
import app.tracking2.MediaListener;
import app.tracking2.AdListener;
import app.tracking2.ContentEventListener;
import app.tracking2.PlayerErrorListener;
import app.tracking2.ContentActionListener;
import app.tracking2.SearchStateListener;
import app.tracking2.ProfileListener;

/**
 * Because this type extends every listed interface, one reference of this type accepts all of
 * their callbacks. Adding an abstract method to any of them forces every implementer, including
 * EmptyAnalyticsListener, to add a body.
 */
public interface AnalyticsListener extends AccountLinkListener, AccountTaggingPlan, LayoutListener, SplashListener, SubscriptionListener, ShareListener, PlayerLifecycleListener, ServiceListener, MediaListener, AdListener, ContentEventListener, PlayerErrorListener, ContentActionListener, DeepLinkListener, SearchStateListener, ProfileListener, ScreenListener, DevicesManagementCenterTaggingPlan {

    void trackProgramView(Program program);

    void trackHomeOpen();

    void trackPageView(String pageName, String pageCategory);

    void trackAccountOpen();

    void trackTitle(String title);

    /**
     * trackException carries only an action label and the Throwable, while trackFailure below also
     * takes a type and a description. They are separate abstract methods, so an implementer
     * receives each kind of report only through the one that was called.
     */
    void trackException(String action, Throwable throwable);

    void trackInterestSelected(Interest interest);

    void trackSettingsOpen();

    void trackExit();

    void trackProgramFavorite(Program program);

    void trackPause();

    /**
     * trackNetworkState and trackConnectivity both take a single connected flag but are separate
     * methods. The caller decides which event fires, and an implementer sees only the one that was
     * called.
     */
    void trackNetworkState(boolean connected);

    void trackStart();

    void trackServiceOpen(Service service);

    void trackStop();

    void trackServiceLeave(Service service);

    void trackServiceAction(Service service, String action);

    void trackInterestRemoved(Interest interest);

    void trackServiceSelected(Service service);

    /**
     * trackProgramSelect and trackProgramSelected further down have the same (Service, Program)
     * parameters yet are distinct abstract methods. An implementer handling one does not receive
     * calls made to the other.
     */
    void trackProgramSelect(Service service, Program program);

    void trackFailure(String type, String description, Throwable throwable);

    void trackResume();

    void trackProgramUnfavorite(Program program);

    void trackProgramDetail(Program program);

    void trackSyncStart();

    void trackMediaSelect(Service service, Media media);

    void trackFolderOpen(Service service, Folder folder);

    void trackProgramsList(List<Program> programs);

    void trackFilter(String name, String value);

    void trackMessageAction(String action, String id);

    void trackOfferOpen(SubscribableOffer offer);

    void trackTabIndex(int tabIndex);

    void trackSubscriptionState(String subscriptionState);

    void trackProgramOpen(Service service, Program program);

    void trackProgramShare(Program program);

    void trackInterestsSaved(Collection<Interest> interests);

    void trackMediaOpen(Service service, Media media);

    void trackSyncStop();

    void trackRefresh();

    void trackServiceView(Service service);

    void trackFavoriteAdd();

    void trackFavoriteRemove();

    void trackHighlight(int index, Highlight highlight);

    void trackMediaDownload(Service service, Media media);

    void trackFolderClose(Service service, Folder folder);

    /**
     * Varargs: a caller may pass zero names, in which case the implementer gets an empty array. A
     * caller may also pass an existing String array directly, or null explicitly.
     */
    void trackEvents(String... events);

    void trackServiceEnter(Service service);

    void trackConnectivity(boolean connected);

    void trackProgramPlay(Service service, Program program);

    void trackProgramShareStart(Program program);

    void trackLogout();

    void trackFolder(Folder folder);

    void trackProgramRate(Program program);

    void trackTrialStart();

    void trackCustomEvent(String category, String action);

    void trackTrialEnd();

    void trackSessionStart();

    void trackSessionEnd();

    void notifyOriginsSet(String... origins);

    void trackAppUpdate();

    /**
     * This method takes a Service as well as the Media. EmptyAnalyticsListener also has a
     * one-argument trackMediaPlay(Media), which is a separate overload that calls to this method
     * never reach.
     */
    void trackMediaPlay(Service service, Media media);

    void trackMenuItem(String menuItem);

    void trackOnboardingEnd();

    void trackOperatorBoxError(String operatorName, String boxType, Throwable throwable);

    void trackOperatorBoxLinked(String operatorName, String boxType);

    void trackOperatorBoxSelected(String operatorName, String boxType);

    void trackOperatorBoxUnlinked(String operatorName, String boxType);

    void trackOperatorError(String operatorName, Throwable throwable);

    void trackOperatorSelected(String operatorName);

    void trackProgramSelected(Service service, Program program);

    void trackReset();

    void trackSyncError();

    void trackTutorialEnd();

    /**
     * A bundled bitmap was decoded; inSampleSize above 1 means it had to be downsampled.
     */
    default void trackBitmapDecode(String bitmapName, boolean success, int inSampleSize) {
    }

    /**
     * The auto pairing highlight box was clicked, for the given operator and box type.
     */
    default void trackLiveError(String operatorName, String boxType) {
    }
}
