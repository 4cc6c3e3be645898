/*
 * Keeps a list of analytics back ends and forwards each reported event to them, so callers report
 * once through one shared instance instead of calling every back end themselves. The instance is
 * built lazily by a nested holder class and returned by getInstance. Back ends join through
 * addTaggingPlan, and every report method walks that one list in insertion order, passing its
 * arguments through unchanged. Most methods forward to all plans, either through the forEach
 * helper or an equivalent explicit loop. The last group goes through forEachPlan, which reaches
 * only the plans that also implement RefreshTaggingPlan or BarkerTaggingPlan; until the first
 * addTaggingPlan call the list is empty and every report does nothing.
 */
package fr.m6.m6replay.analytics;

import com.obnomex.gigya.login.SocialProvider;

import com.obnomex.feature.premium.domain.offer.model.Offer;
import fr.m6.m6replay.feature.search.model.RecentSearch;
import fr.m6.m6replay.helper.Consumer;
import fr.m6.m6replay.helper.deeplink.DeepLinkMatcher;
import fr.m6.m6replay.media.player.MediaPlayerError;
import fr.m6.m6replay.media.player.PlayerState;
import fr.m6.m6replay.model.Hashtag;
import fr.m6.m6replay.model.Highlight;
import fr.m6.m6replay.model.Service;
import fr.m6.m6replay.model.account.Interest;
import fr.m6.m6replay.model.folder.Folder;
import fr.m6.m6replay.model.folder.TagFolder;
import fr.m6.m6replay.model.live.TvProgram;
import fr.m6.m6replay.model.replay.EStatInfo;
import fr.m6.m6replay.model.replay.Media;
import fr.m6.m6replay.model.replay.MediaUnit;
import fr.m6.m6replay.model.replay.Program;
import fr.m6.m6replay.model.splash.SplashParallelTaskLoaderData;
import fr.m6.m6replay.user.User;
import fr.m6.m6replay.util.Origin;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class TaggingPlanImpl implements TaggingPlan
{
    /**
     * Holder idiom: sInstance is created when this nested class is first initialized, on first
     * access such as the first getInstance call, and the JVM's class-initialization lock makes
     * that creation run once even if several threads arrive together.
     */
    public static class SingletonHolder
    {
        /**
         * getInstance reads this field on every call, so the object it returns is whatever the
         * field holds at that moment.
         */
        public static TaggingPlanImpl sInstance = new TaggingPlanImpl();
    }

    /**
     * Registered plans in the order they were added; it starts empty and accepts duplicates. A
     * plan added twice gets each event twice: with [A, A, B], reportLogoutClick makes three calls,
     * A, A, then B.
     */
    public List<TaggingPlan> mTaggingPlansList = new ArrayList<>();

    /**
     * Because the constructor is private, outside code reaches an instance only through this
     * method or the holder's public field.
     */
    public static TaggingPlanImpl getInstance()
    {
        return SingletonHolder.sInstance;
    }

    /**
     * Shared fan-out helper: it applies the action to each plan in list order on the calling
     * thread. Nothing here catches exceptions, so if the second of three plans throws, the third
     * never sees the event and the exception reaches the caller.
     */
    public final void forEach(Consumer<TaggingPlan> action)
    {
        // The enhanced for uses the ArrayList iterator, which is fail-fast: a plan added from
        // inside an action while this loop runs can make the next step throw
        // ConcurrentModificationException.
        for (TaggingPlan plan : mTaggingPlansList)
        {
            action.accept(plan);
        }
    }

    /**
     * The field initializer has already created the empty list before this body runs, so a fresh
     * instance forwards nothing until plans are added.
     */
    private TaggingPlanImpl()
    {

    }

    /**
     * Registers a back end for later events only; events reported before this call are not
     * replayed to it. No null or duplicate check is made.
     */
    public void addTaggingPlan(TaggingPlan taggingPlan)
    {
        // The add is skipped when the list field holds null; the field starts non-null and is
        // public, so this only matters if outside code replaced it.
        if (mTaggingPlansList != null)
        {
            mTaggingPlansList.add(taggingPlan);
        }
    }

    /**
     * All plans receive the same varargs array, not a copy each, so a plan that changed its
     * contents would alter what the plans after it receive. addOrigins("a", "b") with two plans
     * makes two calls sharing one two-element array.
     */
    @Override
    public void addOrigins(final String... origins)
    {
        forEach(input -> input.addOrigins(origins));
    }

    // -------------------------------------------------------------------------------
    // -------------------  TAGGING PLAN DELEGATE METHODS  ----------------------------
    // -------------------------------------------------------------------------------

    @Override
    public void reportAccountConnectionEvent(final User newUser)
    {
        // The User reference is forwarded as given, with no null check here, so whether a null
        // user is accepted is up to each plan.
        forEach(input -> input.reportAccountConnectionEvent(newUser));
    }

    @Override
    public void reportAccountDisconnectionEvent(final User oldUser)
    {
        // oldUser is whatever the caller holds for the departing account; this class keeps no
        // record of the current user.
        forEach(input -> input.reportAccountDisconnectionEvent(oldUser));
    }

    @Override
    public void reportAccountLinkingInfoClick()
    {
        // Parameterless events use an explicit loop instead of forEach; the effect is identical,
        // with the same order and the same stop at the first exception.
        for (TaggingPlan plan : mTaggingPlansList)
        {
            plan.reportAccountLinkingInfoClick();
        }
    }

    @Override
    public void reportAccountLinkingSuccessEvent()
    {
        for (TaggingPlan plan : mTaggingPlansList)
        {
            plan.reportAccountLinkingSuccessEvent();
        }
    }

    @Override
    public void reportAccountUpdateEvent(final User user)
    {
        forEach(input -> input.reportAccountUpdateEvent(user));
    }

    @Override
    public void reportAppLaunchError(final SplashParallelTaskLoaderData errorData)
    {
        // The lambda captures the final errorData parameter, so every plan receives the same
        // object for this call.
        forEach(input -> input.reportAppLaunchError(errorData));
    }

    @Override
    public void reportAppLaunchStartEvent(final boolean isColdStart)
    {
        // The boolean is captured by value when the lambda is created, so every plan sees the same
        // isColdStart flag.
        forEach(input -> input.reportAppLaunchStartEvent(isColdStart));
    }

    @Override
    public void reportAppRatingDislikeClick()
    {
        for (TaggingPlan plan : mTaggingPlansList)
        {
            // The app-rating clicks below carry no data; each plan only learns which button was
            // pressed.
            plan.reportAppRatingDislikeClick();
        }
    }

    @Override
    public void reportAppRatingLikeClick()
    {
        for (TaggingPlan plan : mTaggingPlansList)
        {
            plan.reportAppRatingLikeClick();
        }
    }

    @Override
    public void reportAppRatingMailSupportClick()
    {
        for (TaggingPlan plan : mTaggingPlansList)
        {
            plan.reportAppRatingMailSupportClick();
        }
    }

    @Override
    public void reportAppRatingStopAskingClick()
    {
        for (TaggingPlan plan : mTaggingPlansList)
        {
            plan.reportAppRatingStopAskingClick();
        }
    }

    @Override
    public void reportAppRatingStoreClick()
    {
        for (TaggingPlan plan : mTaggingPlansList)
        {
            plan.reportAppRatingStoreClick();
        }
    }

    @Override
    public void reportAppSettingsPageOpen()
    {
        for (TaggingPlan plan : mTaggingPlansList)
        {
            plan.reportAppSettingsPageOpen();
        }
    }

    @Override
    public void reportSettingsSocialNetworksPageOpen()
    {
        // Method-reference form of the same fan-out:
        // TaggingPlan::reportSettingsSocialNetworksPageOpen becomes an action that calls this
        // method on each plan.
        forEach(TaggingPlan::reportSettingsSocialNetworksPageOpen);
    }

    @Override
    public void reportAppSettingsParentalControlChangeEvent(final boolean enabled)
    {
        // enabled is the new state after the change, forwarded without comparing it to any earlier
        // value, so reporting the same state twice reaches the plans twice.
        forEach(input -> input.reportAppSettingsParentalControlChangeEvent(enabled));
    }

    @Override
    public void reportAutoLoginError()
    {
        for (TaggingPlan plan : mTaggingPlansList)
        {
            plan.reportAutoLoginError();
        }
    }

    @Override
    public void reportAutoLoginSuccessEvent(final User user)
    {
        // Unlike reportAutoLoginError, the success report carries the signed-in User so that plans
        // can attach it.
        forEach(input -> input.reportAutoLoginSuccessEvent(user));
    }

    @Override
    public void reportBellaVioHighlightClick(final String code, final String rectAid)
    {
        // The BellaVio methods pass code and rectAid as two separate strings in that order; since
        // both are String, swapped arguments at a call site would not be caught here.
        forEach(input -> input.reportBellaVioHighlightClick(code, rectAid));
    }

    @Override
    public void reportBellaVioSloganCloseClick(final String code, final String rectAid)
    {
        forEach(input -> input.reportBellaVioSloganCloseClick(code, rectAid));
    }

    @Override
    public void reportBellaVioSynchronizeClick(final String code, final String rectAid)
    {
        forEach(input -> input.reportBellaVioSynchronizeClick(code, rectAid));
    }

    @Override
    public void reportBellaVioSynchronizeErrorEvent(final String code, final String rectAid, final Throwable e)
    {
        // The Throwable is forwarded as an object and not rethrown; every plan gets the same
        // instance, and nothing propagates from here unless a plan itself throws.
        forEach(input -> input.reportBellaVioSynchronizeErrorEvent(code, rectAid, e));
    }

    @Override
    public void reportBellaVioSynchronizeSuccessEvent(final String code, final String rectAid)
    {
        forEach(input -> input.reportBellaVioSynchronizeSuccessEvent(code, rectAid));
    }

    @Override
    public void reportBundleBitmapLoadError(final String url, final boolean callbackGiven, final int imageSize)
    {
        // url, callbackGiven and imageSize are forwarded unchanged; this class checks no range or
        // unit for imageSize.
        forEach(input -> input.reportBundleBitmapLoadError(url, callbackGiven, imageSize));
    }

    @Override
    public void reportCastConnectedEvent()
    {
        // The cast connection events carry no device or service; any detail a plan needs has to
        // come from elsewhere.
        for (TaggingPlan plan : mTaggingPlansList)
        {
            plan.reportCastConnectedEvent();
        }
    }

    @Override
    public void reportCastDetectedEvent()
    {
        for (TaggingPlan plan : mTaggingPlansList)
        {
            plan.reportCastDetectedEvent();
        }
    }

    @Override
    public void reportCastDevicesDialogShownEvent()
    {
        for (TaggingPlan plan : mTaggingPlansList)
        {
            plan.reportCastDevicesDialogShownEvent();
        }
    }

    @Override
    public void reportCastDisconnectedEvent()
    {
        for (TaggingPlan plan : mTaggingPlansList)
        {
            plan.reportCastDisconnectedEvent();
        }
    }

    @Override
    public void reportCastLiveGenericError(final Service service, final Throwable throwable)
    {
        // The generic cast live error is the only cast live report that carries the causing
        // Throwable along with the Service.
        forEach(input -> input.reportCastLiveGenericError(service, throwable));
    }

    @Override
    public void reportCastLiveGeolocError(final Service service)
    {
        forEach(input -> input.reportCastLiveGeolocError(service));
    }

    @Override
    public void reportCastLiveLoadingError(final Service service)
    {
        forEach(input -> input.reportCastLiveLoadingError(service));
    }

    @Override
    public void reportCastLiveNotSupportedError(final Service service)
    {
        forEach(input -> input.reportCastLiveNotSupportedError(service));
    }

    @Override
    public void reportCastLivePlayEvent(final Service service)
    {
        forEach(input -> input.reportCastLivePlayEvent(service));
    }

    @Override
    public void reportCastLiveReceiverError(final Service service, final int errorCode, final String deviceName)
    {
        // errorCode and deviceName are forwarded raw; no mapping or lookup of the code happens
        // here.
        forEach(input -> input.reportCastLiveReceiverError(service, errorCode, deviceName));
    }

    @Override
    public void reportCastMediaContentRatingError(final Media media)
    {
        forEach(input -> input.reportCastMediaContentRatingError(media));
    }

    @Override
    public void reportCastMediaGenericError(final Media media, final Throwable throwable)
    {
        forEach(input -> input.reportCastMediaGenericError(media, throwable));
    }

    @Override
    public void reportCastMediaGeolocError(final Media media)
    {
        forEach(input -> input.reportCastMediaGeolocError(media));
    }

    @Override
    public void reportCastMediaLoadingError(final String mediaId)
    {
        // Unlike the other cast media reports, this one carries only a media id string, so plans
        // get no Media object for loading failures.
        forEach(input -> input.reportCastMediaLoadingError(mediaId));
    }

    @Override
    public void reportCastMediaPlayEvent(final Media media)
    {
        forEach(input -> input.reportCastMediaPlayEvent(media));
    }

    @Override
    public void reportCastMediaReceiverError(final Media media, final int errorCode, final String deviceName)
    {
        forEach(input -> input.reportCastMediaReceiverError(media, errorCode, deviceName));
    }

    @Override
    public void reportCastMediaTypeNotSupportedError(final Media media)
    {
        forEach(input -> input.reportCastMediaTypeNotSupportedError(media));
    }

    @Override
    public void reportDeepLinkReceivedEvent(final DeepLinkMatcher.DeepLink deepLink, final boolean isOnboardingNeeded)
    {
        // The matched deep link and the onboarding flag travel together in one call, so a plan
        // sees both for the same link.
        forEach(input -> input.reportDeepLinkReceivedEvent(deepLink, isOnboardingNeeded));
    }

    @Override
    public void reportFloatingButtonClick()
    {
        for (TaggingPlan plan : mTaggingPlansList)
        {
            plan.reportFloatingButtonClick();
        }
    }

    @Override
    public void reportFloatingButtonTutorialPageOpen()
    {
        for (TaggingPlan plan : mTaggingPlansList)
        {
            plan.reportFloatingButtonTutorialPageOpen();
        }
    }

    @Override
    public void reportFolderClick(final Folder folder)
    {
        // The Folder is forwarded without the Service, unlike the folder page and overscroll
        // reports below, which send both.
        forEach(input -> input.reportFolderClick(folder));
    }

    @Override
    public void reportFolderDisplayModeClick(final Service service, final String displayMode)
    {
        // displayMode is a plain String paired with the Service; this class does not validate it
        // against any set of modes.
        forEach(input -> input.reportFolderDisplayModeClick(service, displayMode));
    }

    @Override
    public void reportFolderListPageClose()
    {
        for (TaggingPlan plan : mTaggingPlansList)
        {
            plan.reportFolderListPageClose();
        }
    }

    @Override
    public void reportFolderListPageOpen(final Service service)
    {
        forEach(input -> input.reportFolderListPageOpen(service));
    }

    @Override
    public void reportFolderOverscroll(final Service service, final Folder folder)
    {
        forEach(input -> input.reportFolderOverscroll(service, folder));
    }

    @Override
    public void reportFolderPageOpen(final Service service, final Folder folder)
    {
        forEach(input -> input.reportFolderPageOpen(service, folder));
    }

    @Override
    public void reportFolderProgramClick(final Service service, final Program program)
    {
        forEach(input -> input.reportFolderProgramClick(service, program));
    }

    @Override
    public void reportGeolocEndEvent()
    {
        for (TaggingPlan plan : mTaggingPlansList)
        {
            plan.reportGeolocEndEvent();
        }
    }

    @Override
    public void reportGeolocError(final int errorCode)
    {
        // The error reports for geoloc, login, register and session carry a bare int code that
        // this class does not interpret.
        forEach(input -> input.reportGeolocError(errorCode));
    }

    @Override
    public void reportGeolocStartEvent()
    {
        for (TaggingPlan plan : mTaggingPlansList)
        {
            plan.reportGeolocStartEvent();
        }
    }

    @Override
    public void reportHighlightClick(final int position, final Highlight highlight)
    {
        // position is forwarded unchanged; this class does not check it against any range.
        forEach(input -> input.reportHighlightClick(position, highlight));
    }

    @Override
    public void reportInitialConfigLoaded()
    {
        for (TaggingPlan plan : mTaggingPlansList)
        {
            plan.reportInitialConfigLoaded();
        }
    }

    @Override
    public void reportLivePageOpen(final Service service)
    {
        forEach(input -> input.reportLivePageOpen(service));
    }

    @Override
    public void reportLoginError(final int errorCode)
    {
        forEach(input -> input.reportLoginError(errorCode));
    }

    @Override
    public void reportLoginGoToRegisterClick()
    {
        for (TaggingPlan plan : mTaggingPlansList)
        {
            plan.reportLoginGoToRegisterClick();
        }
    }

    @Override
    public void reportLoginInfoClick()
    {
        for (TaggingPlan plan : mTaggingPlansList)
        {
            plan.reportLoginInfoClick();
        }
    }

    @Override
    public void reportLoginPageOpen()
    {
        for (TaggingPlan plan : mTaggingPlansList)
        {
            plan.reportLoginPageOpen();
        }
    }

    @Override
    public void reportLoginRequestEvent()
    {
        for (TaggingPlan plan : mTaggingPlansList)
        {
            plan.reportLoginRequestEvent();
        }
    }

    @Override
    public void reportLoginSuccessEvent(final User user, final SocialProvider provider)
    {
        // user and provider reach each plan in the same call, so a plan can tell which social
        // provider produced this login.
        forEach(input -> input.reportLoginSuccessEvent(user, provider));
    }

    @Override
    public void reportLogoutClick()
    {
        for (TaggingPlan plan : mTaggingPlansList)
        {
            plan.reportLogoutClick();
        }
    }

    @Override
    public void reportMySelectionHistoryMediaClick(final Service service, final Media media)
    {
        // The my-selection reports pair the Service with either a Media or a Program depending on
        // which item was clicked; each forwards its pair in that order.
        forEach(input -> input.reportMySelectionHistoryMediaClick(service, media));
    }

    @Override
    public void reportMySelectionHistoryShowAllClick(final Service service)
    {
        forEach(input -> input.reportMySelectionHistoryShowAllClick(service));
    }

    @Override
    public void reportMySelectionRecommendedMediaClick(final Service service, final Media media)
    {
        forEach(input -> input.reportMySelectionRecommendedMediaClick(service, media));
    }

    @Override
    public void reportMySelectionRecommendedProgramClick(final Service service, final Program program)
    {
        forEach(input -> input.reportMySelectionRecommendedProgramClick(service, program));
    }

    @Override
    public void reportMySelectionSubscribedMediaClick(final Service service, final Media media)
    {
        forEach(input -> input.reportMySelectionSubscribedMediaClick(service, media));
    }

    @Override
    public void reportMySelectionSubscribedProgramClick(final Service service, final Program program)
    {
        forEach(input -> input.reportMySelectionSubscribedProgramClick(service, program));
    }

    @Override
    public void reportNotificationChangeEvent(final boolean enabled)
    {
        // Like the parental-control report, this sends the new enabled state without checking
        // whether it changed.
        forEach(input -> input.reportNotificationChangeEvent(enabled));
    }

    @Override
    public void reportOrigins()
    {
        for (TaggingPlan plan : mTaggingPlansList)
        {
            // Takes no arguments and walks the same list that earlier addOrigins calls walked, so
            // it reaches the plans that received those origins, plus any added since, which got
            // none of them.
            plan.reportOrigins();
        }
    }

    @Override
    public void reportPlayerBigPlayButtonClick()
    {
        for (TaggingPlan plan : mTaggingPlansList)
        {
            // The player button clicks carry no media; plans report them without knowing which
            // content was playing.
            plan.reportPlayerBigPlayButtonClick();
        }
    }

    @Override
    public void reportPlayerCastStartEvent()
    {
        for (TaggingPlan plan : mTaggingPlansList)
        {
            plan.reportPlayerCastStartEvent();
        }
    }

    @Override
    public void reportPlayerEndScreenFullscreenCreditsClick(final MediaUnit mediaUnit, final Media media)
    {
        // The end-screen reports pass the MediaUnit first and the Media second, the same order in
        // all four methods.
        forEach(input -> input.reportPlayerEndScreenFullscreenCreditsClick(mediaUnit, media));
    }

    @Override
    public void reportPlayerEndScreenNextVideoAutoPlayEvent(final MediaUnit mediaUnit, final Media media)
    {
        forEach(input -> input.reportPlayerEndScreenNextVideoAutoPlayEvent(mediaUnit, media));
    }

    @Override
    public void reportPlayerEndScreenNextVideoClick(final MediaUnit mediaUnit, final Media media)
    {
        forEach(input -> input.reportPlayerEndScreenNextVideoClick(mediaUnit, media));
    }

    @Override
    public void reportPlayerEndScreenVideoRecommendationClick(final MediaUnit mediaUnit, final Media media)
    {
        forEach(input -> input.reportPlayerEndScreenVideoRecommendationClick(mediaUnit, media));
    }

    @Override
    public void reportPlayerFullscreenCastClick(final boolean fullscreen)
    {
        // The three plain fullscreen reports have identical signatures and each forwards the flag
        // untouched; only the method name tells plans whether it came from the cast, the click or
        // the event path.
        forEach(input -> input.reportPlayerFullscreenCastClick(fullscreen));
    }

    @Override
    public void reportPlayerFullscreenClick(final boolean fullscreen)
    {
        forEach(input -> input.reportPlayerFullscreenClick(fullscreen));
    }

    @Override
    public void reportPlayerFullscreenEvent(final boolean fullscreen)
    {
        forEach(input -> input.reportPlayerFullscreenEvent(fullscreen));
    }

    @Override
    public void reportPlayerFullscreenLiveClick(final TvProgram tvProgram, final boolean fullscreen)
    {
        // The live and replay fullscreen variants add the content shown, a TvProgram for live or a
        // MediaUnit for replay, ahead of the flag.
        forEach(input -> input.reportPlayerFullscreenLiveClick(tvProgram, fullscreen));
    }

    @Override
    public void reportPlayerFullscreenReplayClick(final MediaUnit mediaUnit, final boolean fullscreen)
    {
        forEach(input -> input.reportPlayerFullscreenReplayClick(mediaUnit, fullscreen));
    }

    @Override
    public void reportPlayerInfoClick()
    {
        for (TaggingPlan plan : mTaggingPlansList)
        {
            plan.reportPlayerInfoClick();
        }
    }

    @Override
    public void reportPlayerLiveError(final Service service, final MediaPlayerError error)
    {
        forEach(input -> input.reportPlayerLiveError(service, error));
    }

    @Override
    public void reportPlayerLiveProgramChangedEvent(final Service service, final EStatInfo eStatInfo, final TvProgram tvProgram)
    {
        // The three arguments are forwarded in declaration order; eStatInfo and tvProgram are
        // neither combined nor checked here.
        forEach(input -> input.reportPlayerLiveProgramChangedEvent(service, eStatInfo, tvProgram));
    }

    @Override
    public void reportPlayerLiveStartEvent(final Service service)
    {
        forEach(input -> input.reportPlayerLiveStartEvent(service));
    }

    @Override
    public void reportPlayerMediaError(final MediaUnit mediaUnit, final MediaPlayerError error)
    {
        // Mirrors reportPlayerLiveError for replay content, with a MediaUnit in place of the
        // Service.
        forEach(input -> input.reportPlayerMediaError(mediaUnit, error));
    }

    @Override
    public void reportPlayerPauseClick()
    {
        for (TaggingPlan plan : mTaggingPlansList)
        {
            plan.reportPlayerPauseClick();
        }
    }

    @Override
    public void reportPlayerPlayClick()
    {
        for (TaggingPlan plan : mTaggingPlansList)
        {
            plan.reportPlayerPlayClick();
        }
    }

    @Override
    public void reportPlayerPlaylistStartEvent(final Service service)
    {
        forEach(input -> input.reportPlayerPlaylistStartEvent(service));
    }

    @Override
    public void reportPlayerReplayStartEvent(final Service service, final MediaUnit mediaUnit, final boolean isPremium)
    {
        // isPremium is forwarded as given; premium status is decided by the caller and not derived
        // from mediaUnit here.
        forEach(input -> input.reportPlayerReplayStartEvent(service, mediaUnit, isPremium));
    }

    @Override
    public void reportPlayerShareClick()
    {
        for (TaggingPlan plan : mTaggingPlansList)
        {
            plan.reportPlayerShareClick();
        }
    }

    @Override
    public void reportPlayerShareEvent()
    {
        for (TaggingPlan plan : mTaggingPlansList)
        {
            plan.reportPlayerShareEvent();
        }
    }

    @Override
    public void reportPlayerShareLiveEvent(final TvProgram tvProgram)
    {
        // The live and replay share reports name the shared content, while reportPlayerShareEvent
        // and reportPlayerShareClick above carry none.
        forEach(input -> input.reportPlayerShareLiveEvent(tvProgram));
    }

    @Override
    public void reportPlayerShareReplayEvent(final MediaUnit mediaUnit)
    {
        forEach(input -> input.reportPlayerShareReplayEvent(mediaUnit));
    }

    @Override
    public void reportPremiumConfirmationPageOpen(final Offer offer, final Program program, final Origin origin)
    {
        // The premium page reports send the offer, program and origin triple in the same order
        // across all five methods.
        forEach(input -> input.reportPremiumConfirmationPageOpen(offer, program, origin));
    }

    @Override
    public void reportBririToCodeSubmitError()
    {
        for (TaggingPlan plan : mTaggingPlansList)
        {
            // The Briri code submit outcomes carry no error detail or code; plans only learn
            // success or failure.
            plan.reportBririToCodeSubmitError();
        }
    }

    @Override
    public void reportBririToCodeSubmitSuccessEvent()
    {
        for (TaggingPlan plan : mTaggingPlansList)
        {
            plan.reportBririToCodeSubmitSuccessEvent();
        }
    }

    @Override
    public void reportBririToPageOpen()
    {
        for (TaggingPlan plan : mTaggingPlansList)
        {
            plan.reportBririToPageOpen();
        }
    }

    @Override
    public void reportBririToSubscriptionClick(final Offer selectedOffer)
    {
        // Only the offer that was selected is forwarded; no program or origin accompanies it.
        forEach(input -> input.reportBririToSubscriptionClick(selectedOffer));
    }

    @Override
    public void reportPremiumIncitementPageOpen()
    {
        for (TaggingPlan plan : mTaggingPlansList)
        {
            plan.reportPremiumIncitementPageOpen();
        }
    }

    @Override
    public void reportPremiumStartPageOpen(final Offer offer, final Program program, final Origin origin)
    {
        forEach(input -> input.reportPremiumStartPageOpen(offer, program, origin));
    }

    @Override
    public void reportPremiumStoreConditionsPageOpen(final Offer offer, final Program program, final Origin origin)
    {
        forEach(input -> input.reportPremiumStoreConditionsPageOpen(offer, program, origin));
    }

    @Override
    public void reportPremiumAppConditionsPageOpen(final Offer offer, final Program program, final Origin origin)
    {
        forEach(input -> input.reportPremiumAppConditionsPageOpen(offer, program, origin));
    }

    @Override
    public void reportPremiumAppConditionsAcceptClick(final Offer offer, final Program program, final Origin origin)
    {
        forEach(input -> input.reportPremiumAppConditionsAcceptClick(offer, program, origin));
    }

    @Override
    public void reportProgramNewsClick(final Program program)
    {
        // The program reports each forward a single Program reference, with no Service attached.
        forEach(input -> input.reportProgramNewsClick(program));
    }

    @Override
    public void reportProgramPageOpen(final Program program)
    {
        forEach(input -> input.reportProgramPageOpen(program));
    }

    @Override
    public void reportProgramPlayerPageOpen(final Program program)
    {
        forEach(input -> input.reportProgramPlayerPageOpen(program));
    }

    @Override
    public void reportProgramRecommendationClick(final Program program)
    {
        forEach(input -> input.reportProgramRecommendationClick(program));
    }

    @Override
    public void reportProgramSubscriptionClick(final Program program)
    {
        forEach(input -> input.reportProgramSubscriptionClick(program));
    }

    @Override
    public void reportProgramUnsubscriptionClick(final Program program)
    {
        forEach(input -> input.reportProgramUnsubscriptionClick(program));
    }

    @Override
    public void reportRegisterCompleteProfileInfoClick()
    {
        for (TaggingPlan plan : mTaggingPlansList)
        {
            plan.reportRegisterCompleteProfileInfoClick();
        }
    }

    @Override
    public void reportRegisterCompleteProfilePageOpen()
    {
        for (TaggingPlan plan : mTaggingPlansList)
        {
            plan.reportRegisterCompleteProfilePageOpen();
        }
    }

    @Override
    public void reportRegisterCompleteProfilePrivacyTermsClick()
    {
        for (TaggingPlan plan : mTaggingPlansList)
        {
            plan.reportRegisterCompleteProfilePrivacyTermsClick();
        }
    }

    @Override
    public void reportRegisterError(final int errorCode)
    {
        // errorCode is forwarded without interpretation, as with the login error above.
        forEach(input -> input.reportRegisterError(errorCode));
    }

    @Override
    public void reportRegisterFlowCompletedEvent(final User user, final Collection<Interest> interestList)
    {
        // interestList is passed by reference, the same object to every plan; a plan that modified
        // it would change what later plans receive.
        forEach(input -> input.reportRegisterFlowCompletedEvent(user, interestList));
    }

    @Override
    public void reportRegisterGoToLoginClick()
    {
        for (TaggingPlan plan : mTaggingPlansList)
        {
            plan.reportRegisterGoToLoginClick();
        }
    }

    @Override
    public void reportRegisterInfoClick()
    {
        for (TaggingPlan plan : mTaggingPlansList)
        {
            plan.reportRegisterInfoClick();
        }
    }

    @Override
    public void reportRegisterPageOpen()
    {
        for (TaggingPlan plan : mTaggingPlansList)
        {
            plan.reportRegisterPageOpen();
        }
    }

    @Override
    public void reportRegisterPrivacyTermsClick()
    {
        for (TaggingPlan plan : mTaggingPlansList)
        {
            plan.reportRegisterPrivacyTermsClick();
        }
    }

    @Override
    public void reportRegisterQualificationPageOpen()
    {
        for (TaggingPlan plan : mTaggingPlansList)
        {
            plan.reportRegisterQualificationPageOpen();
        }
    }

    @Override
    public void reportRegisterRequestEvent()
    {
        for (TaggingPlan plan : mTaggingPlansList)
        {
            plan.reportRegisterRequestEvent();
        }
    }

    @Override
    public void reportRegisterSuccessEvent(final User user, final SocialProvider provider)
    {
        forEach(input -> input.reportRegisterSuccessEvent(user, provider));
    }

    @Override
    public void reportSSOLoginPageOpen()
    {
        for (TaggingPlan plan : mTaggingPlansList)
        {
            plan.reportSSOLoginPageOpen();
        }
    }

    @Override
    public void reportSearchDeleteRecentProgramClick(final RecentSearch recentSearch)
    {
        // The RecentSearch entry is forwarded as given; this class does not remove it from any
        // stored history.
        forEach(input -> input.reportSearchDeleteRecentProgramClick(recentSearch));
    }

    @Override
    public void reportSearchMediaResultClick(final String query, final Media media)
    {
        // The query string travels with the clicked Media, so plans can link a result click to the
        // search that produced it.
        forEach(input -> input.reportSearchMediaResultClick(query, media));
    }

    @Override
    public void reportSearchMostWatchedProgramClick(final Program program)
    {
        forEach(input -> input.reportSearchMostWatchedProgramClick(program));
    }

    @Override
    public void reportSearchPageOpen()
    {
        for (TaggingPlan plan : mTaggingPlansList)
        {
            plan.reportSearchPageOpen();
        }
    }

    @Override
    public void reportSearchProgramResultClick(final String query, final Program program)
    {
        forEach(input -> input.reportSearchProgramResultClick(query, program));
    }

    @Override
    public void reportSearchRecentProgramClick(final RecentSearch recentSearch)
    {
        forEach(input -> input.reportSearchRecentProgramClick(recentSearch));
    }

    @Override
    public void reportSearchRecommendedMediaClick(final Media media)
    {
        forEach(input -> input.reportSearchRecommendedMediaClick(media));
    }

    @Override
    public void reportSearchResultEvent(final String query)
    {
        // The query is forwarded as is; an empty query still reaches every plan because nothing
        // filters it.
        forEach(input -> input.reportSearchResultEvent(query));
    }

    @Override
    public void reportSearchTopDayMediaClick(final Media media)
    {
        forEach(input -> input.reportSearchTopDayMediaClick(media));
    }

    @Override
    public void reportSearchVoiceSearchClick()
    {
        for (TaggingPlan plan : mTaggingPlansList)
        {
            plan.reportSearchVoiceSearchClick();
        }
    }

    @Override
    public void reportServiceHomePageOpen(final Service service)
    {
        forEach(input -> input.reportServiceHomePageOpen(service));
    }

    @Override
    public void reportSessionFetchError(final int errorCode)
    {
        // The fetch and report session errors are separate methods with the same int signature, so
        // the method name is what tells them apart.
        forEach(input -> input.reportSessionFetchError(errorCode));
    }

    @Override
    public void reportSessionReportError(final int errorCode)
    {
        forEach(input -> input.reportSessionReportError(errorCode));
    }

    @Override
    public void reportSettingsEditProfilePageOpen()
    {
        for (TaggingPlan plan : mTaggingPlansList)
        {
            plan.reportSettingsEditProfilePageOpen();
        }
    }

    @Override
    public void reportSettingsInterestAddClick(final Interest interest)
    {
        // Add and remove clicks forward one Interest each; nothing here tracks the resulting set
        // of interests.
        forEach(input -> input.reportSettingsInterestAddClick(interest));
    }

    @Override
    public void reportSettingsInterestRemoveClick(final Interest interest)
    {
        forEach(input -> input.reportSettingsInterestRemoveClick(interest));
    }

    @Override
    public void reportSettingsMySelectionPageOpen()
    {
        for (TaggingPlan plan : mTaggingPlansList)
        {
            plan.reportSettingsMySelectionPageOpen();
        }
    }

    @Override
    public void reportSettingsPairingPageOpen()
    {
        for (TaggingPlan plan : mTaggingPlansList)
        {
            plan.reportSettingsPairingPageOpen();
        }
    }

    @Override
    public void reportSettingsPairingSuccessEvent()
    {
        for (TaggingPlan plan : mTaggingPlansList)
        {
            plan.reportSettingsPairingSuccessEvent();
        }
    }

    @Override
    public void reportSettingsPasswordResetInfoClick()
    {
        for (TaggingPlan plan : mTaggingPlansList)
        {
            plan.reportSettingsPasswordResetInfoClick();
        }
    }

    @Override
    public void reportSettingsPasswordResetPageOpen()
    {
        for (TaggingPlan plan : mTaggingPlansList)
        {
            plan.reportSettingsPasswordResetPageOpen();
        }
    }

    @Override
    public void reportSettingsPasswordResetSuccessEvent()
    {
        for (TaggingPlan plan : mTaggingPlansList)
        {
            plan.reportSettingsPasswordResetSuccessEvent();
        }
    }

    @Override
    public void reportSettingsProfilePageOpen()
    {
        for (TaggingPlan plan : mTaggingPlansList)
        {
            plan.reportSettingsProfilePageOpen();
        }
    }

    @Override
    public void reportSettingsSubscribedInterestsFetchedEvent(final Collection<Interest> interests)
    {
        // As with interestList, the same collection object reaches every plan in turn.
        forEach(input -> input.reportSettingsSubscribedInterestsFetchedEvent(interests));
    }

    @Override
    public void reportSettingsSubscriptionsManageClick(final Offer offer)
    {
        forEach(input -> input.reportSettingsSubscriptionsManageClick(offer));
    }

    @Override
    public void reportSettingsSubscriptionsPageOpen()
    {
        for (TaggingPlan plan : mTaggingPlansList)
        {
            plan.reportSettingsSubscriptionsPageOpen();
        }
    }

    @Override
    public void reportSubscribedProgramsFetchedEvent(final List<Program> subscribedPrograms)
    {
        // subscribedPrograms is the same List instance for every plan, unchanged by this class.
        forEach(input -> input.reportSubscribedProgramsFetchedEvent(subscribedPrograms));
    }

    @Override
    public void reportToolbarMenuItemClick(final String tag)
    {
        // tag is the caller's identifier for the menu item and is forwarded without checks.
        forEach(input -> input.reportToolbarMenuItemClick(tag));
    }

    @Override
    public void reportToolbarProfileIconClick()
    {
        for (TaggingPlan plan : mTaggingPlansList)
        {
            plan.reportToolbarProfileIconClick();
        }
    }

    @Override
    public void reportToolbarSearchIconClick()
    {
        for (TaggingPlan plan : mTaggingPlansList)
        {
            plan.reportToolbarSearchIconClick();
        }
    }

    @Override
    public void reportToolbarServiceClick(final Service service)
    {
        // Last of the methods that reach every registered plan; the methods below filter plans by
        // interface.
        forEach(input -> input.reportToolbarServiceClick(service));
    }

    /** Passes an event to the plans that implement the given kind ({@link RefreshTaggingPlan}, {@link BarkerTaggingPlan}). */
    private <T> void forEachPlan(Class<T> kind, Consumer<T> action)
    {
        // Walks the same list as forEach but calls the action only for plans of the requested
        // kind.
        for (TaggingPlan plan : mTaggingPlansList)
        {
            // isInstance returns false for null, so a null entry is skipped here; a plan
            // implementing both RefreshTaggingPlan and BarkerTaggingPlan passes for either kind.
            if (kind.isInstance(plan))
            {
                // The cast cannot throw because isInstance has just passed; it only narrows
                // TaggingPlan to T for the action.
                action.accept(kind.cast(plan));
            }
        }
    }

    /**
     * Fixes kind to RefreshTaggingPlan: with plans [A, B] where only B implements it, each refresh
     * report reaches B alone.
     */
    private void forEachRefreshPlan(Consumer<RefreshTaggingPlan> action)
    {
        forEachPlan(RefreshTaggingPlan.class, action);
    }

    /**
     * Only plans implementing RefreshTaggingPlan receive this; plans that implement TaggingPlan
     * alone never see obscured-mode events.
     */
    public void reportRefreshPlayerObscuredModeEvent(final MediaUnit mediaUnit)
    {
        forEachRefreshPlan(input -> input.reportRefreshPlayerObscuredModeEvent(mediaUnit));
    }

    public void reportPlayerRefreshAutoplayEvent()
    {
        // The method reference is resolved against RefreshTaggingPlan, which is why this goes
        // through the filtered helper rather than forEach.
        forEachRefreshPlan(RefreshTaggingPlan::reportPlayerRefreshAutoplayEvent);
    }

    public void reportRefreshPlayerShareEvent(final MediaUnit mediaUnit, final TagFolder tagFolder)
    {
        // mediaUnit and tagFolder are forwarded together to the refresh plans only.
        forEachRefreshPlan(input -> input.reportRefreshPlayerShareEvent(mediaUnit, tagFolder));
    }

    public void reportRefreshHashtagClick(final Hashtag hashtag)
    {
        // The Hashtag reaches only refresh plans; a list holding no RefreshTaggingPlan makes this
        // a no-op.
        forEachRefreshPlan(input -> input.reportRefreshHashtagClick(hashtag));
    }

    public void reportPlayerRefreshVideoStartEvent(final MediaUnit mediaUnit, final boolean resumed)
    {
        // resumed is captured by value, so every refresh plan gets the same flag for this start.
        forEachRefreshPlan(input -> input.reportPlayerRefreshVideoStartEvent(mediaUnit, resumed));
    }

    /** Passes the barker's start to the plans that implement {@link BarkerTaggingPlan}. */
    public void reportPlayerBarkerStartEvent(final Service service, final MediaUnit mediaUnit)
    {
        // There is no barker-specific helper, so this calls forEachPlan directly, under the same
        // filtering and null-skipping rules.
        forEachPlan(BarkerTaggingPlan.class, input -> input.reportPlayerBarkerStartEvent(service, mediaUnit));
    }
}
