/*
 * Declares every analytics call as a void method, so a report returns nothing and cannot tell its
 * caller whether any plan tagged it. Most methods are abstract, and each implementing plan must
 * provide them. The five default methods have empty bodies, so a plan inherits a no-op for those.
 * TaggingPlanSet implements this interface by delegating to TaggingPlanImpl.getInstance() and
 * overrides only some of the methods to also reach feature plans. Every method it leaves alone
 * reaches TaggingPlanImpl alone when called through TaggingPlanSet.
 */
package fr.m6.m6replay.analytics;

import com.obnomex.gigya.login.SocialProvider;
import com.obnomex.feature.premium.domain.offer.model.Offer;
import fr.m6.m6replay.feature.search.model.RecentSearch;
import fr.m6.m6replay.helper.deeplink.DeepLinkMatcher;
import fr.m6.m6replay.media.player.MediaPlayerError;
import fr.m6.m6replay.model.Highlight;
import fr.m6.m6replay.model.Service;
import fr.m6.m6replay.model.account.Interest;
import fr.m6.m6replay.model.folder.Folder;
import fr.m6.m6replay.model.live.TvProgram;
import fr.m6.m6replay.model.replay.EStatInfo;
import fr.m6.m6replay.model.replay.Media;
import fr.m6.m6replay.model.replay.MediaUnit;
import fr.m6.m6replay.model.replay.Program;
import fr.m6.m6replay.model.splash.SplashParallelTaskLoaderData;
import fr.m6.m6replay.user.User;
import fr.m6.m6replay.util.Origin;
import java.util.Collection;

import java.util.List;

/**
 * The analytics events the app reports. TaggingPlanImpl forwards each one to every registered plan.
 */
public interface TaggingPlan
{
    /**
     * Varargs, so a call may pass zero or more origins. TaggingPlanSet overrides neither this nor
     * reportOrigins, so through it both reach TaggingPlanImpl only.
     */
    void addOrigins(String... origins);

    /**
     * When called through TaggingPlanSet, this call and the other login, logout, auto-login,
     * account and register events it overrides go to TaggingPlanImpl first. They then go to each
     * registered AccountTaggingPlan that is not itself a TaggingPlan.
     */
    void reportAccountConnectionEvent(User newUser);

    void reportAccountDisconnectionEvent(User oldUser);

    /**
     * Not overridden by TaggingPlanSet, unlike the linking success event below, so through it this
     * reaches TaggingPlanImpl only.
     */
    void reportAccountLinkingInfoClick();

    void reportAccountLinkingSuccessEvent();

    void reportAccountUpdateEvent(User user);

    /**
     * A different overload from the reportAppLaunchError(Map, String) that TaggingPlanSet sends to
     * StartupTaggingPlans. This one is left to delegation and reaches TaggingPlanImpl only.
     */
    void reportAppLaunchError(SplashParallelTaskLoaderData errorData);

    /**
     * Through TaggingPlanSet the flag is passed unchanged to TaggingPlanImpl and then to each
     * StartupTaggingPlan that is not a TaggingPlan.
     */
    void reportAppLaunchStartEvent(boolean isColdStart);

    /**
     * TaggingPlanSet also routes the like, dislike, store and mail-support clicks to
     * AppRatingTaggingPlans that are not TaggingPlans. The stop-asking click is not overridden
     * there and reaches TaggingPlanImpl only.
     */
    void reportAppRatingDislikeClick();

    void reportAppRatingLikeClick();

    void reportAppRatingMailSupportClick();

    void reportAppRatingStopAskingClick();

    void reportAppRatingStoreClick();

    void reportAppSettingsPageOpen();

    void reportAppSettingsParentalControlChangeEvent(boolean enabled);

    void reportAutoLoginError();

    void reportAutoLoginSuccessEvent(User user);

    /**
     * TaggingPlanSet overrides none of the five calls taking a code and a rectAid, nor any of the
     * cast calls that follow them.
     */
    void reportBellaVioHighlightClick(String code, String rectAid);

    void reportBellaVioSloganCloseClick(String code, String rectAid);

    void reportBellaVioSynchronizeClick(String code, String rectAid);

    void reportBellaVioSynchronizeErrorEvent(String code, String rectAid, Throwable e);

    void reportBellaVioSynchronizeSuccessEvent(String code, String rectAid);

    void reportBundleBitmapLoadError(String url, boolean callbackGiven, int imageSize);

    void reportCastConnectedEvent();

    void reportCastDetectedEvent();

    void reportCastDevicesDialogShownEvent();

    void reportCastDisconnectedEvent();

    void reportCastLiveGenericError(Service service, Throwable throwable);

    void reportCastLiveGeolocError(Service service);

    void reportCastLiveLoadingError(Service service);

    void reportCastLiveNotSupportedError(Service service);

    void reportCastLivePlayEvent(Service service);

    void reportCastLiveReceiverError(Service service, int errorCode, String deviceName);

    void reportCastMediaContentRatingError(Media media);

    void reportCastMediaGenericError(Media media, Throwable throwable);

    void reportCastMediaGeolocError(Media media);

    void reportCastMediaLoadingError(String mediaId);

    void reportCastMediaPlayEvent(Media media);

    void reportCastMediaReceiverError(Media media, int errorCode, String deviceName);

    void reportCastMediaTypeNotSupportedError(Media media);

    /**
     * Through TaggingPlanSet the boolean is passed unchanged, in the same position, to
     * TaggingPlanImpl and then to each DeepLinkTaggingPlan that is not a TaggingPlan.
     */
    void reportDeepLinkReceivedEvent(DeepLinkMatcher.DeepLink deepLink, boolean isOnboardingNeeded);

    void reportFloatingButtonClick();

    void reportFloatingButtonTutorialPageOpen();

    void reportFolderClick(Folder folder);

    void reportFolderDisplayModeClick(Service service, String displayMode);

    void reportFolderListPageClose();

    void reportFolderListPageOpen(Service service);

    void reportFolderOverscroll(Service service, Folder folder);

    void reportFolderPageOpen(Service service, Folder folder);

    void reportFolderProgramClick(Service service, Program program);

    void reportGeolocEndEvent();

    void reportGeolocError(int errorCode);

    void reportGeolocStartEvent();

    void reportHighlightClick(int position, Highlight highlight);

    void reportInitialConfigLoaded();

    void reportLivePageOpen(Service service);

    void reportLoginError(int errorCode);

    void reportLoginGoToRegisterClick();

    void reportLoginInfoClick();

    void reportLoginPageOpen();

    void reportLoginRequestEvent();

    /**
     * Takes a SocialProvider, while AccountTaggingPlan's reportLoginSuccessEvent takes an
     * AuthenticationMethod. TaggingPlanSet sends only the AuthenticationMethod overload to plans,
     * TaggingPlans included, so this overload reaches TaggingPlanImpl only.
     * reportRegisterSuccessEvent below is split the same way.
     */
    void reportLoginSuccessEvent(User user, SocialProvider provider);

    void reportLogoutClick();

    void reportMySelectionHistoryMediaClick(Service service, Media media);

    void reportMySelectionHistoryShowAllClick(Service service);

    void reportMySelectionRecommendedMediaClick(Service service, Media media);

    void reportMySelectionRecommendedProgramClick(Service service, Program program);

    void reportMySelectionSubscribedMediaClick(Service service, Media media);

    void reportMySelectionSubscribedProgramClick(Service service, Program program);

    void reportNotificationChangeEvent(boolean enabled);

    void reportOrigins();

    void reportPlayerBigPlayButtonClick();

    void reportPlayerCastStartEvent();

    /**
     * TaggingPlanSet also sends these calls to PlayerReplayTaggingPlans that are not TaggingPlans.
     * That covers the four end-screen calls taking a MediaUnit and a Media, plus the media error,
     * replay start and playlist start events.
     */
    void reportPlayerEndScreenFullscreenCreditsClick(MediaUnit mediaUnit, Media media);

    void reportPlayerEndScreenNextVideoAutoPlayEvent(MediaUnit mediaUnit, Media media);

    void reportPlayerEndScreenNextVideoClick(MediaUnit mediaUnit, Media media);

    void reportPlayerEndScreenVideoRecommendationClick(MediaUnit mediaUnit, Media media);

    void reportPlayerFullscreenCastClick(boolean fullscreen);

    void reportPlayerFullscreenClick(boolean fullscreen);

    void reportPlayerFullscreenEvent(boolean fullscreen);

    void reportPlayerFullscreenLiveClick(TvProgram tvProgram, boolean fullscreen);

    void reportPlayerFullscreenReplayClick(MediaUnit mediaUnit, boolean fullscreen);

    void reportPlayerInfoClick();

    /**
     * This error, the live start and the live program change are also sent by TaggingPlanSet to
     * PlayerLiveTaggingPlans that are not TaggingPlans, after TaggingPlanImpl.
     */
    void reportPlayerLiveError(Service service, MediaPlayerError error);

    void reportPlayerLiveProgramChangedEvent(Service service, EStatInfo eStatInfo, TvProgram tvProgram);

    void reportPlayerLiveStartEvent(Service service);

    void reportPlayerMediaError(MediaUnit mediaUnit, MediaPlayerError error);

    void reportPlayerPauseClick();

    void reportPlayerPlayClick();

    void reportPlayerPlaylistStartEvent(Service service);

    /**
     * Through TaggingPlanSet the boolean passes unchanged as the third argument to both
     * TaggingPlanImpl and the PlayerReplayTaggingPlans.
     */
    void reportPlayerReplayStartEvent(Service service, MediaUnit mediaUnit, boolean isPremium);

    void reportPlayerShareClick();

    void reportPlayerShareEvent();

    void reportPlayerShareLiveEvent(TvProgram tvProgram);

    void reportPlayerShareReplayEvent(MediaUnit mediaUnit);

    /**
     * TaggingPlanSet overrides none of the premium, code-submit or subscription-click calls from
     * here to reportPremiumStoreConditionsPageOpen.
     */
    void reportPremiumConfirmationPageOpen(Offer offer, Program program, Origin origin);

    void reportBririToCodeSubmitError();

    void reportBririToCodeSubmitSuccessEvent();

    void reportBririToPageOpen();

    void reportBririToSubscriptionClick(Offer selectedOffer);

    void reportPremiumIncitementPageOpen();

    void reportPremiumStartPageOpen(Offer offer, Program program, Origin origin);

    void reportPremiumStoreConditionsPageOpen(Offer offer, Program program, Origin origin);

    /**
     * The subscription terms page. Plans that don't tag it leave these as they are.
     */
    default void reportPremiumAppConditionsPageOpen(Offer offer, Program program, Origin origin) {
    }

    /**
     * Also empty and also left to delegation by TaggingPlanSet. A plan that overrides only the
     * page-open call above still inherits a no-op here.
     */
    default void reportPremiumAppConditionsAcceptClick(Offer offer, Program program, Origin origin) {
    }

    /**
     * The coupon page of the subscription flow. Plans that don't tag it leave these as they are.
     */
    default void reportSubscriptionFlowCouponPageOpen() {
    }

    /**
     * TaggingPlanSet overrides all three coupon calls with a dispatch to
     * SubscriptionFlowTaggingPlans that skips TaggingPlanImpl. Through it, a registered plan gets
     * them only if it implements SubscriptionFlowTaggingPlan. A TaggingPlan that overrides only
     * these defaults is not reached by them.
     */
    default void reportSubscriptionFlowCouponCodeSubmitSuccessEvent() {
    }

    default void reportSubscriptionFlowCouponCodeSubmitError() {
    }

    /**
     * The program-page calls from here to reportProgramUnsubscriptionClick are left to delegation
     * by TaggingPlanSet and reach TaggingPlanImpl only.
     */
    void reportProgramNewsClick(Program program);

    void reportProgramPageOpen(Program program);

    void reportProgramPlayerPageOpen(Program program);

    void reportProgramRecommendationClick(Program program);

    void reportProgramSubscriptionClick(Program program);

    void reportProgramUnsubscriptionClick(Program program);

    void reportRegisterCompleteProfileInfoClick();

    void reportRegisterCompleteProfilePageOpen();

    void reportRegisterCompleteProfilePrivacyTermsClick();

    void reportRegisterError(int errorCode);

    void reportRegisterFlowCompletedEvent(User user, Collection<Interest> interestList);

    void reportRegisterGoToLoginClick();

    /**
     * The register info clicks are not overridden by TaggingPlanSet. The register page, request,
     * error, privacy-terms, go-to-login, complete-profile, qualification and flow-completed events
     * are overridden.
     */
    void reportRegisterInfoClick();

    void reportRegisterPageOpen();

    void reportRegisterPrivacyTermsClick();

    void reportRegisterQualificationPageOpen();

    void reportRegisterRequestEvent();

    void reportRegisterSuccessEvent(User user, SocialProvider provider);

    void reportSSOLoginPageOpen();

    /**
     * TaggingPlanSet forwards the search calls from here to reportSearchVoiceSearchClick to
     * TaggingPlanImpl, then to SearchTaggingPlans that are not TaggingPlans. The exception is
     * reportSearchResultEvent, which reaches TaggingPlanImpl only.
     */
    void reportSearchDeleteRecentProgramClick(RecentSearch recentSearch);

    void reportSearchMediaResultClick(String query, Media media);

    void reportSearchMostWatchedProgramClick(Program program);

    void reportSearchPageOpen();

    void reportSearchProgramResultClick(String query, Program program);

    void reportSearchRecentProgramClick(RecentSearch recentSearch);

    void reportSearchRecommendedMediaClick(Media media);

    void reportSearchResultEvent(String query);

    void reportSearchTopDayMediaClick(Media media);

    void reportSearchVoiceSearchClick();

    void reportServiceHomePageOpen(Service service);

    void reportSessionFetchError(int errorCode);

    void reportSessionReportError(int errorCode);

    void reportSettingsEditProfilePageOpen();

    void reportSettingsInterestAddClick(Interest interest);

    void reportSettingsInterestRemoveClick(Interest interest);

    void reportSettingsMySelectionPageOpen();

    void reportSettingsPairingPageOpen();

    void reportSettingsPairingSuccessEvent();

    void reportSettingsPasswordResetInfoClick();

    /**
     * Separate from AccountTaggingPlan's reportPasswordReset calls, which TaggingPlanSet sends to
     * every AccountTaggingPlan. These settings calls reach TaggingPlanImpl only.
     */
    void reportSettingsPasswordResetPageOpen();

    void reportSettingsPasswordResetSuccessEvent();

    void reportSettingsProfilePageOpen();

    void reportSettingsSocialNetworksPageOpen();

    /**
     * Takes a Collection, while reportSubscribedProgramsFetchedEvent below takes a List.
     * TaggingPlanSet overrides neither, nor any other settings call in this interface.
     */
    void reportSettingsSubscribedInterestsFetchedEvent(Collection<Interest> interests);

    void reportSettingsSubscriptionsManageClick(Offer offer);

    void reportSettingsSubscriptionsPageOpen();

    void reportSubscribedProgramsFetchedEvent(List<Program> subscribedPrograms);

    void reportToolbarMenuItemClick(String tag);

    void reportToolbarProfileIconClick();

    void reportToolbarSearchIconClick();

    /**
     * The four toolbar calls are left to delegation by TaggingPlanSet and reach TaggingPlanImpl
     * only.
     */
    void reportToolbarServiceClick(Service service);
}
