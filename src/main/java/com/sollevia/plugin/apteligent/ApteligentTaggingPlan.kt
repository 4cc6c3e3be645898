/*
 * Forwards the app's analytics events to the Crittercism crash-reporting library as text
 * breadcrumbs, and sets or clears the library's user name when an account connects or disconnects.
 * Each report override comes from SimpleTaggingPlan and builds a single string of the form
 * EventName|Key=value|Key=value, which it hands to leaveBreadcrumb. The class keeps no fields and
 * no state between calls. The member extension functions at the end of the class turn domain
 * objects into short tokens, and most of them turn a null receiver into the text "null" instead of
 * failing. The library is initialized in the constructor, so that setup has run before any report
 * method can be called on the instance.
 */
package com.sollevia.plugin.apteligent

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import com.crittercism.app.Crittercism.initialize
import com.crittercism.app.Crittercism.leaveBreadcrumb
import com.crittercism.app.Crittercism.setUsername
import com.obnomex.gigya.login.SocialProvider
import fr.m6.m6replay.analytics.SimpleTaggingPlan
import fr.m6.m6replay.feature.premium.data.model.Offer
import fr.m6.m6replay.feature.search.model.RecentSearch
import fr.m6.m6replay.helper.deeplink.DeepLinkMatcher
import fr.m6.m6replay.media.player.PlayerState
import fr.m6.m6replay.model.Highlight
import fr.m6.m6replay.model.Service
import fr.m6.m6replay.model.account.Interest
import fr.m6.m6replay.model.folder.AbstractFolder
import fr.m6.m6replay.model.folder.Folder
import fr.m6.m6replay.model.live.TvProgram
import fr.m6.m6replay.model.replay.EStatInfo
import fr.m6.m6replay.model.replay.Media
import fr.m6.m6replay.model.replay.MediaUnit
import fr.m6.m6replay.model.replay.Program
import fr.m6.m6replay.model.splash.SplashParallelTaskLoaderData
import hu.welnovik.android.rtlmost.R
import fr.m6.m6replay.user.GigyaUser
import fr.m6.m6replay.user.User
import fr.m6.m6replay.util.Origin

/**
 * The context is used only during construction, to read the application id resource and start the
 * library, and is not kept as a property.
 */
class ApteligentTaggingPlan(context: Context) : SimpleTaggingPlan() {

    init {
        // The init block runs before any method on this instance is reachable, so every breadcrumb
        // below is left after initialize. Creating a second instance calls initialize again with
        // the same resource id.
        initialize(context, context.getString(R.string.apteligent_app_id))
    }

    /**
     * Origins are accepted and dropped. Both origin methods return without calling the library, so
     * no breadcrumb ever carries an origin from here.
     */
    override fun addOrigins(vararg origins: String) {}
    override fun reportOrigins() {}

    override fun reportAccountConnectionEvent(user: User) {
        // The cast requires the User to be a GigyaUser. Any other implementation throws
        // ClassCastException, and then neither the user name nor the breadcrumb is set. The user
        // name is set before the breadcrumb is left.
        setUsername((user as GigyaUser).id)
        // The Account value comes from User.getEventParam at the bottom of the class, for example
        // "#42,A B" for id 42 with first name A and last name B.
        leaveBreadcrumb("AccountConnectionEvent|Account=" + user.getEventParam())
    }

    override fun reportAccountDisconnectionEvent(user: User) {
        // Passes null where reportAccountConnectionEvent passed the user's id. The breadcrumb
        // still names the departing account through getEventParam, which also casts to GigyaUser.
        setUsername(null)
        leaveBreadcrumb("AccountDisconnectionEvent|Account=" + user.getEventParam())
    }

    override fun reportAccountLinkingInfoClick() {
        leaveBreadcrumb("AccountLinkingInfoClick")
    }

    override fun reportAccountLinkingSuccessEvent() {
        leaveBreadcrumb("AccountLinkingSuccessEvent")
    }

    override fun reportAccountUpdateEvent(user: User) {
        leaveBreadcrumb("AccountUpdateEvent|Account=" + user.getEventParam())
    }

    override fun reportAppLaunchError(data: SplashParallelTaskLoaderData) {
        // Only the error code of the loader data goes into the breadcrumb, under the key Data. No
        // other field of the data is recorded.
        leaveBreadcrumb("AppLaunchError|Data=" + data.errorCode)
    }

    override fun reportAppLaunchStartEvent(isCold: Boolean) {
        leaveBreadcrumb("AppLaunchStartEvent|IsCold=$isCold")
    }

    override fun reportAppRatingDislikeClick() {
        leaveBreadcrumb("AppRatingDislikeClick")
    }

    override fun reportAppRatingLikeClick() {
        leaveBreadcrumb("AppRatingLikeClick")
    }

    override fun reportAppRatingMailSupportClick() {
        leaveBreadcrumb("AppRatingMailSupportClick")
    }

    override fun reportAppRatingStopAskingClick() {
        leaveBreadcrumb("AppRatingStopAskingClick")
    }

    override fun reportAppRatingStoreClick() {
        leaveBreadcrumb("AppRatingStoreClick")
    }

    override fun reportAppSettingsPageOpen() {
        leaveBreadcrumb("AppSettingsPageOpen")
    }

    override fun reportAppSettingsParentalControlChangeEvent(isEnabled: Boolean) {
        leaveBreadcrumb("AppSettingsParentalControlChangeEvent|IsEnabled=$isEnabled")
    }

    override fun reportAutoLoginError() {
        // The breadcrumb name is LoginAutoError, not AutoLoginError. Search for that text when
        // looking for this event in reports. The success event below is likewise named
        // LoginAutoSuccessEvent.
        leaveBreadcrumb("LoginAutoError")
    }

    override fun reportAutoLoginSuccessEvent(user: User) {
        leaveBreadcrumb("LoginAutoSuccessEvent|Account=" + user.getEventParam())
    }

    override fun reportBellaVioHighlightClick(operatorName: String, boxType: String) {
        // The operator and box type strings are placed into the breadcrumb exactly as given, under
        // the keys Isp and BoxType.
        leaveBreadcrumb("BellaVioHighlightClick|Isp=$operatorName|BoxType=$boxType")
    }

    override fun reportBellaVioSloganCloseClick(operatorName: String, boxType: String) {
        leaveBreadcrumb("BellaVioSloganCloseClick|Isp=$operatorName|BoxType=$boxType")
    }

    override fun reportBellaVioSynchronizeClick(operatorName: String, boxType: String) {
        leaveBreadcrumb("BellaVioSynchronizeClick|Isp=$operatorName|BoxType=$boxType")
    }

    override fun reportBellaVioSynchronizeErrorEvent(operatorName: String, boxType: String, throwable: Throwable) {
        // printStackTrace writes the full trace to standard error. The breadcrumb only embeds
        // throwable.toString(), which is the class name and message, so the stack itself does not
        // reach the breadcrumb.
        throwable.printStackTrace()
        leaveBreadcrumb("BellaVioSynchronizeErrorEvent|Isp=$operatorName|BoxType=$boxType|Throwable=$throwable")
    }

    override fun reportBellaVioSynchronizeSuccessEvent(operatorName: String, boxType: String) {
        leaveBreadcrumb("BellaVioSynchronizeSuccessEvent|Isp=$operatorName|BoxType=$boxType")
    }

    override fun reportBundleBitmapLoadError(path: String, success: Boolean, sampleSize: Int) {
        // The success flag and the sample size are recorded next to the path, so one breadcrumb
        // shows which decode attempt was made for that file.
        leaveBreadcrumb("BundleBitmapLoadError|Path=$path|Success=$success|SampleSize=$sampleSize")
    }

    override fun reportCastConnectedEvent() {
        leaveBreadcrumb("CastConnectedEvent")
    }

    override fun reportCastDetectedEvent() {
        leaveBreadcrumb("CastDetectedEvent")
    }

    override fun reportCastDevicesDialogShownEvent() {
        // The breadcrumb name, CastShowDevicesDialogEvent, differs from the method name. Keep the
        // two in mind when matching reports to calls.
        leaveBreadcrumb("CastShowDevicesDialogEvent")
    }

    override fun reportCastDisconnectedEvent() {
        leaveBreadcrumb("CastDisconnectedEvent")
    }

    override fun reportCastLiveGenericError(service: Service, e: Throwable?) {
        // The throwable is nullable. When it is null, nothing is printed, and string concatenation
        // gives "Throwable=null" at the end of the breadcrumb.
        e?.printStackTrace()
        leaveBreadcrumb("CastLiveGenericError|Service=" + service.getEventParam() + "|Throwable=" + e)
    }

    override fun reportCastLiveGeolocError(service: Service) {
        leaveBreadcrumb("CastLiveGeolocError|Service=" + service.getEventParam())
    }

    override fun reportCastLiveNotSupportedError(service: Service) {
        leaveBreadcrumb("CastLiveNotSupportedError|Service=" + service.getEventParam())
    }

    override fun reportCastMediaContentRatingError(media: Media) {
        // The breadcrumb name here is CastContentRatingError, without the word Media that the
        // method name carries.
        leaveBreadcrumb("CastContentRatingError|Media=" + media.getEventParam())
    }

    override fun reportCastMediaGenericError(media: Media, e: Throwable?) {
        e?.printStackTrace()
        leaveBreadcrumb("CastMediaGenericError|Media=" + media.getEventParam() + "|Throwable=" + e)
    }

    override fun reportCastMediaGeolocError(media: Media) {
        leaveBreadcrumb("CastMediaGeolocError|Media=" + media.getEventParam())
    }

    override fun reportCastMediaLoadingError(mediaId: String) {
        // Only the raw id string is available at this point, so the Media key used by the other
        // cast errors is replaced by MediaId.
        leaveBreadcrumb("CastMediaLoadingError|MediaId=$mediaId")
    }

    override fun reportCastMediaPlayEvent(media: Media) {
        leaveBreadcrumb("CastMediaPlayEvent|Media=" + media.getEventParam())
    }

    override fun reportCastMediaReceiverError(media: Media, statusCode: Int, statusMessage: String?) {
        // A null status message becomes "StatusMessage=null" through concatenation. The status
        // code is always written as a decimal number.
        leaveBreadcrumb(
            "CastMediaReceiverError|Media=" + media.getEventParam() + "|StatusCode=" + statusCode + "|StatusMessage=" + statusMessage
        )
    }

    override fun reportCastMediaTypeNotSupportedError(media: Media) {
        leaveBreadcrumb("CastMediaTypeNotSupportedError|Media=" + media.getEventParam())
    }

    override fun reportDeepLinkReceivedEvent(deepLink: DeepLinkMatcher.DeepLink, isFromOutside: Boolean) {
        // The whole URI string, including any path and query, goes into the breadcrumb, followed
        // by whether the link came from outside the app.
        leaveBreadcrumb("DeepLinkReceivedEvent|DeepLink=" + deepLink.mUri.toString() + "|IsFromOutside=" + isFromOutside)
    }

    override fun reportFloatingButtonClick() {
        leaveBreadcrumb("FloatingButtonClick")
    }

    override fun reportFloatingButtonTutorialPageOpen() {
        leaveBreadcrumb("FloatingButtonTutorialPageOpen")
    }

    override fun reportFolderClick(folder: Folder) {
        leaveBreadcrumb("FolderClick|Folder=" + folder.getEventParam())
    }

    override fun reportFolderDisplayModeClick(service: Service?, mode: String) {
        // The service may be null. Service.getEventParam then produces "Service=null", so the
        // display mode is still recorded.
        leaveBreadcrumb("FolderDisplayModeClick|Service=" + service.getEventParam() + "|Mode=" + mode)
    }

    override fun reportFolderListPageClose() {
        leaveBreadcrumb("FolderListPageClose")
    }

    override fun reportFolderListPageOpen(service: Service?) {
        leaveBreadcrumb("FolderListPageOpen|Service=" + service.getEventParam())
    }

    override fun reportFolderOverscroll(service: Service?, folder: Folder) {
        // The folder token is the folder's code, read through the AbstractFolder cast in
        // Folder.getEventParam.
        leaveBreadcrumb("FolderOverscroll|Service=" + service.getEventParam() + "|Folder=" + folder.getEventParam())
    }

    override fun reportFolderPageOpen(service: Service?, folder: Folder) {
        leaveBreadcrumb("FolderPageOpen|Service=" + service.getEventParam() + "|Folder=" + folder.getEventParam())
    }

    override fun reportFolderProgramClick(service: Service?, program: Program) {
        leaveBreadcrumb("FolderProgramClick|Service=" + service.getEventParam() + "|Program=" + program.getEventParam())
    }

    override fun reportGeolocEndEvent() {
        leaveBreadcrumb("GeolocEndEvent")
    }

    override fun reportGeolocError(errorCode: Int) {
        leaveBreadcrumb("GeolocError|ErrorCode=$errorCode")
    }

    override fun reportGeolocStartEvent() {
        leaveBreadcrumb("GeolocStartEvent")
    }

    override fun reportHighlightClick(position: Int, highlight: Highlight) {
        // The action type is read once, so the null check and the when below test the same value.
        val type = highlight.mActionType
        // A highlight with no action type is reported as the plain text "null", with no prefix.
        val action = if (type == null) {
            "null"
        } else {
            // Because this when is used as an expression without an else branch, it has to cover
            // every ActionType constant. Adding a constant therefore needs a new branch here
            // before the code compiles.
            when (type) {
                // Service.getCode may return null, and concatenation then gives "live-null".
                Highlight.ActionType.LIVE -> "live-" + Service.getCode(highlight.mDisplayService)
                // A replay highlight without a media object gives "replay-null" through the safe
                // call.
                Highlight.ActionType.REPLAY -> "replay-" + highlight.mMedia?.mId
                Highlight.ActionType.SITE -> {
                    // The deep link is only reported when it parses with a scheme, the url otherwise
                    try {
                        if (!TextUtils.isEmpty(Uri.parse(highlight.mDeepLink).scheme)) "site-" + highlight.mDeepLink else "site-" + highlight.url
                    } catch (exception: Exception) {
                        "site-" + highlight.url
                    }
                }
                // The PROGRAM and CONNECT branches both read the program's id. Only the prefix
                // tells them apart, and a missing program gives, for example, "connect-null".
                Highlight.ActionType.PROGRAM -> "program-" + highlight.mProgram?.mId
                Highlight.ActionType.CONNECT -> "connect-" + highlight.mProgram?.mId
            }
        }

        // The position is reported one-based, so the first highlight, with position 0, appears as
        // Position=1.
        leaveBreadcrumb("HighlightClick|Position=" + (position + 1) + "|Highlight=" + action)
    }

    override fun reportInitialConfigLoaded() {
        leaveBreadcrumb("InitialConfigLoaded")
    }

    override fun reportLivePageOpen(service: Service?) {
        leaveBreadcrumb("LivePageOpen|Service=" + service.getEventParam())
    }

    override fun reportLoginError(errorCode: Int) {
        leaveBreadcrumb("LoginError|ErrorCode=$errorCode")
    }

    override fun reportLoginGoToRegisterClick() {
        leaveBreadcrumb("LoginGoToRegisterClick")
    }

    override fun reportLoginInfoClick() {
        leaveBreadcrumb("LoginInfoClick")
    }

    override fun reportLoginPageOpen() {
        leaveBreadcrumb("LoginPageOpen")
    }

    override fun reportLoginRequestEvent() {
        leaveBreadcrumb("LoginRequestEvent")
    }

    override fun reportLoginSuccessEvent(user: User, provider: SocialProvider?) {
        // The key here is written socialProvider, in lower camel case, while
        // reportRegisterSuccessEvent writes SocialProvider. A null provider is recorded as "null"
        // through the elvis fallback.
        leaveBreadcrumb("LoginSuccessEvent|Account=" + user.getEventParam() + "|socialProvider=" + (provider?.code ?: "null"))
    }

    override fun reportLogoutClick() {
        leaveBreadcrumb("LogoutClick")
    }

    override fun reportMySelectionHistoryMediaClick(service: Service?, media: Media) {
        leaveBreadcrumb("MySelectionHistoryMediaClick|Service=" + service.getEventParam() + "|Media=" + media.getEventParam())
    }

    override fun reportMySelectionHistoryShowAllClick(service: Service?) {
        leaveBreadcrumb("MySelectionHistoryShowAllClick|Service=" + service.getEventParam())
    }

    override fun reportMySelectionRecommendedMediaClick(service: Service?, media: Media) {
        leaveBreadcrumb("MySelectionRecommendedMediaClick|Service=" + service.getEventParam() + "|Media=" + media.getEventParam())
    }

    override fun reportMySelectionRecommendedProgramClick(service: Service?, program: Program) {
        leaveBreadcrumb("MySelectionRecommendedProgramClick|Service=" + service.getEventParam() + "|Program=" + program.getEventParam())
    }

    override fun reportMySelectionSubscribedMediaClick(service: Service?, media: Media) {
        leaveBreadcrumb("MySelectionSubscribedMediaClick|Service=" + service.getEventParam() + "|Media=" + media.getEventParam())
    }

    override fun reportMySelectionSubscribedProgramClick(service: Service?, program: Program) {
        leaveBreadcrumb("MySelectionSubscribedProgramClick|Service=" + service.getEventParam() + "|Program=" + program.getEventParam())
    }

    override fun reportNotificationChangeEvent(isEnabled: Boolean) {
        leaveBreadcrumb("NotificationChangeEvent|IsEnabled=$isEnabled")
    }

    override fun reportPlayerBigPlayButtonClick() {
        leaveBreadcrumb("PlayerBigPlayButtonClick")
    }

    override fun reportPlayerCastStartEvent() {
        leaveBreadcrumb("PlayerCastStartEvent")
    }

    override fun reportPlayerEndScreenFullscreenCreditsClick(mediaUnit: MediaUnit, media: Media) {
        leaveBreadcrumb("PlayerEndScreenFullscreenCreditsClick|MediaUnit=" + mediaUnit.getEventParam() + "|Media=" + media.getEventParam())
    }

    override fun reportPlayerEndScreenNextVideoAutoPlayEvent(mediaUnit: MediaUnit, media: Media) {
        leaveBreadcrumb("PlayerEndScreenNextVideoAutoPlayEvent|MediaUnit=" + mediaUnit.getEventParam() + "|Media=" + media.getEventParam())
    }

    override fun reportPlayerEndScreenNextVideoClick(mediaUnit: MediaUnit, media: Media) {
        leaveBreadcrumb("PlayerEndScreenNextVideoClick|MediaUnit=" + mediaUnit.getEventParam() + "|Media=" + media.getEventParam())
    }

    override fun reportPlayerEndScreenVideoRecommendationClick(mediaUnit: MediaUnit, media: Media) {
        leaveBreadcrumb("PlayerEndScreenVideoRecommendationClick|MediaUnit=" + mediaUnit.getEventParam() + "|Media=" + media.getEventParam())
    }

    override fun reportPlayerFullscreenCastClick(isFullScreen: Boolean) {
        leaveBreadcrumb("PlayerFullscreenCastClick|IsFullScreen=$isFullScreen")
    }

    override fun reportPlayerFullscreenClick(isFullScreen: Boolean) {
        leaveBreadcrumb("PlayerFullscreenClick|IsFullScreen=$isFullScreen")
    }

    override fun reportPlayerFullscreenEvent(isFullScreen: Boolean) {
        leaveBreadcrumb("PlayerFullscreenEvent|IsFullScreen=$isFullScreen")
    }

    override fun reportPlayerFullscreenLiveClick(tvProgram: TvProgram, isFullScreen: Boolean) {
        leaveBreadcrumb("PlayerFullscreenLiveClick|TvProgram=" + tvProgram.getEventParam() + "|IsFullScreen=" + isFullScreen)
    }

    override fun reportPlayerFullscreenReplayClick(mediaUnit: MediaUnit, isFullScreen: Boolean) {
        leaveBreadcrumb("PlayerFullscreenReplayClick|MediaUnit=" + mediaUnit.getEventParam() + "|IsFullScreen=" + isFullScreen)
    }

    override fun reportPlayerInfoClick() {
        leaveBreadcrumb("PlayerInfoClick")
    }

    override fun reportPlayerLiveError(service: Service?, error: PlayerState.Error) {
        // error.name is the enum constant's declared name, so renaming a PlayerState.Error
        // constant changes the text in reports.
        leaveBreadcrumb("PlayerLiveError|Service=" + service.getEventParam() + "|Error=" + error.name)
    }

    override fun reportPlayerLiveProgramChangedEvent(service: Service?, eStatInfo: EStatInfo, tvProgram: TvProgram) {
        // The breadcrumb records only the service and the programme title. The eStatInfo argument
        // does not appear in it.
        leaveBreadcrumb("PlayerLiveProgramChangedEvent|Service=" + service.getEventParam() + "|TvProgram=" + tvProgram.getEventParam())
    }

    override fun reportPlayerLiveStartEvent(service: Service?) {
        leaveBreadcrumb("PlayerLiveStartEvent|Service=" + service.getEventParam())
    }

    override fun reportPlayerMediaError(mediaUnit: MediaUnit, error: PlayerState.Error) {
        leaveBreadcrumb("PlayerMediaError|MediaUnit=" + mediaUnit.getEventParam() + "|Error=" + error.name)
    }

    override fun reportPlayerPauseClick() {
        leaveBreadcrumb("PlayerPauseClick")
    }

    override fun reportPlayerPlayClick() {
        leaveBreadcrumb("PlayerPlayClick")
    }

    override fun reportPlayerPlaylistStartEvent(service: Service?) {
        leaveBreadcrumb("PlayerPlaylistStartEvent|Service=" + service.getEventParam())
    }

    override fun reportPlayerReplayStartEvent(service: Service?, mediaUnit: MediaUnit, isResumed: Boolean) {
        // For service code S, a unit whose media id is m1 and whose clip is absent, and a resumed
        // playback, the breadcrumb reads
        // PlayerReplayStartEvent|Service=S|MediaUnit=m1,null|IsResumed=true.
        leaveBreadcrumb("PlayerReplayStartEvent|Service=" + service.getEventParam() + "|MediaUnit=" + mediaUnit.getEventParam() + "|IsResumed=" + isResumed)
    }

    override fun reportPlayerShareClick() {
        leaveBreadcrumb("PlayerShareClick")
    }

    override fun reportPlayerShareEvent() {
        leaveBreadcrumb("PlayerShareEvent")
    }

    override fun reportPlayerShareLiveEvent(tvProgram: TvProgram) {
        leaveBreadcrumb("PlayerShareLiveEvent|TvProgram=" + tvProgram.getEventParam())
    }

    override fun reportPlayerShareReplayEvent(mediaUnit: MediaUnit) {
        leaveBreadcrumb("PlayerShareReplayEvent|MediaUnit=" + mediaUnit.getEventParam())
    }

    override fun reportPremiumConfirmationPageOpen(offer: Offer, program: Program?, origin: Origin) {
        // The offer is reported under the key Pack using its name. The program is nullable and
        // falls back to "Program=null", and the origin uses its mValue.
        leaveBreadcrumb("PremiumConfirmationPageOpen|Pack=" + offer.getEventParam() + "|Program=" + program.getEventParam() + "|Origin=" + origin.getEventParam())
    }

    override fun reportPremiumStartPageOpen(offer: Offer, program: Program?, origin: Origin) {
        leaveBreadcrumb("PremiumStartPageOpen|Pack=" + offer.getEventParam() + "|Program=" + program.getEventParam() + "|Origin=" + origin.getEventParam())
    }

    override fun reportPremiumStoreConditionsPageOpen(offer: Offer, program: Program?, origin: Origin) {
        leaveBreadcrumb("PremiumStoreConditionsPageOpen|Pack=" + offer.getEventParam() + "|Program=" + program.getEventParam() + "|Origin=" + origin.getEventParam())
    }

    override fun reportProgramNewsClick(program: Program) {
        leaveBreadcrumb("ProgramNewsClick|Program=" + program.getEventParam())
    }

    override fun reportProgramPageOpen(program: Program) {
        leaveBreadcrumb("ProgramPageOpen|Program=" + program.getEventParam())
    }

    override fun reportProgramPlayerPageOpen(program: Program) {
        leaveBreadcrumb("ProgramPlayerPageOpen|Program=" + program.getEventParam())
    }

    override fun reportProgramRecommendationClick(program: Program) {
        leaveBreadcrumb("ProgramRecommendationClick|Program=" + program.getEventParam())
    }

    override fun reportProgramSubscriptionClick(program: Program) {
        leaveBreadcrumb("ProgramSubscriptionClick|Program=" + program.getEventParam())
    }

    override fun reportProgramUnsubscriptionClick(program: Program) {
        leaveBreadcrumb("ProgramUnsubscriptionClick|Program=" + program.getEventParam())
    }

    override fun reportRegisterCompleteProfileInfoClick() {
        leaveBreadcrumb("RegisterCompleteProfileInfoClick")
    }

    override fun reportRegisterCompleteProfilePageOpen() {
        leaveBreadcrumb("RegisterCompleteProfilePageOpen")
    }

    override fun reportRegisterCompleteProfilePrivacyTermsClick() {
        leaveBreadcrumb("RegisterCompleteProfilePrivacyTermsClick")
    }

    override fun reportRegisterError(errorCode: Int) {
        leaveBreadcrumb("RegisterError|ErrorCode=$errorCode")
    }

    override fun reportRegisterFlowCompletedEvent(user: User, interests: MutableCollection<Interest>) {
        // joinToString uses its default ", " separator. Interests titled A and B give
        // "Interests=A, B", and an empty collection gives "Interests=" with nothing after it. An
        // interest with a null title shows up as "null" in the list.
        leaveBreadcrumb("RegisterFlowCompletedEvent|Account=" + user.getEventParam() + "|Interests=" + interests.joinToString {
            it.getEventParam()
        })
    }

    override fun reportRegisterGoToLoginClick() {
        leaveBreadcrumb("RegisterGoToLoginClick")
    }

    override fun reportRegisterInfoClick() {
        leaveBreadcrumb("RegisterInfoClick")
    }

    override fun reportRegisterPageOpen() {
        leaveBreadcrumb("RegisterPageOpen")
    }

    override fun reportRegisterPrivacyTermsClick() {
        leaveBreadcrumb("RegisterPrivacyTermsClick")
    }

    override fun reportRegisterQualificationPageOpen() {
        leaveBreadcrumb("RegisterQualificationPageOpen")
    }

    override fun reportRegisterRequestEvent() {
        leaveBreadcrumb("RegisterRequestEvent")
    }

    override fun reportRegisterSuccessEvent(user: User, provider: SocialProvider?) {
        leaveBreadcrumb("RegisterSuccessEvent|Account=" + user.getEventParam() + "|SocialProvider=" + (provider?.code ?: "null"))
    }

    override fun reportSSOLoginPageOpen() {
        leaveBreadcrumb("SSOLoginPageOpen")
    }

    override fun reportSearchDeleteRecentProgramClick(recentProgram: RecentSearch) {
        leaveBreadcrumb("SearchDeleteRecentProgramClick|RecentProgram=" + recentProgram.getEventParam())
    }

    override fun reportSearchPageOpen() {
        leaveBreadcrumb("SearchPageOpen")
    }

    override fun reportSearchMediaResultClick(query: String, media: Media) {
        // The query is inserted as typed, so the breadcrumb shows exactly what the user searched
        // for, next to the media id.
        leaveBreadcrumb("SearchMediaResultClick|Query=$query|Media=${media.getEventParam()}")
    }

    override fun reportSearchMostWatchedProgramClick(program: Program) {
        leaveBreadcrumb("SearchMostWatchedProgramClick|Program=" + program.getEventParam())
    }

    override fun reportSearchProgramResultClick(query: String, program: Program) {
        leaveBreadcrumb("SearchProgramResultClick|Query=$query|Program=${program.getEventParam()}")
    }

    override fun reportSearchRecentProgramClick(recentProgram: RecentSearch) {
        leaveBreadcrumb("SearchRecentProgramClick|RecentProgram=" + recentProgram.getEventParam())
    }

    override fun reportSearchRecommendedMediaClick(media: Media) {
        leaveBreadcrumb("SearchRecommendedMediaClick|Media=" + media.getEventParam())
    }

    override fun reportSearchResultEvent(query: String) {
        leaveBreadcrumb("SearchResultEvent|Query=$query")
    }

    override fun reportSearchTopDayMediaClick(media: Media) {
        leaveBreadcrumb("SearchTopDayMediaClick|Media=" + media.getEventParam())
    }

    override fun reportSearchVoiceSearchClick() {
        leaveBreadcrumb("SearchVoiceSearchClick")
    }

    override fun reportServiceHomePageOpen(service: Service?) {
        leaveBreadcrumb("ServiceHomePageOpen|Service=" + service.getEventParam())
    }

    override fun reportSessionFetchError(errorCode: Int) {
        leaveBreadcrumb("SessionFetchError|ErrorCode=$errorCode")
    }

    override fun reportSessionReportError(errorCode: Int) {
        leaveBreadcrumb("SessionReportError|ErrorCode=$errorCode")
    }

    override fun reportSettingsEditProfilePageOpen() {
        leaveBreadcrumb("SettingsEditProfilePageOpen")
    }

    override fun reportSettingsInterestAddClick(interest: Interest) {
        leaveBreadcrumb("SettingsInterestAddClick|Interest=" + interest.getEventParam())
    }

    override fun reportSettingsInterestRemoveClick(interest: Interest) {
        leaveBreadcrumb("SettingsInterestRemoveClick|Interest=" + interest.getEventParam())
    }

    override fun reportSettingsMySelectionPageOpen() {
        leaveBreadcrumb("SettingsMySelectionPageOpen")
    }

    override fun reportSettingsPairingPageOpen() {
        leaveBreadcrumb("SettingsPairingPageOpen")
    }

    override fun reportSettingsPairingSuccessEvent() {
        leaveBreadcrumb("SettingsPairingSuccessEvent")
    }

    override fun reportSettingsPasswordResetInfoClick() {
        leaveBreadcrumb("SettingsPasswordResetInfoClick")
    }

    override fun reportSettingsPasswordResetPageOpen() {
        leaveBreadcrumb("SettingsPasswordResetPageOpen")
    }

    override fun reportSettingsPasswordResetSuccessEvent() {
        leaveBreadcrumb("SettingsPasswordResetSuccessEvent")
    }

    override fun reportSettingsProfilePageOpen() {
        leaveBreadcrumb("SettingsProfilePageOpen")
    }

    override fun reportSettingsSubscribedInterestsFetchedEvent(interests: MutableCollection<Interest>) {
        // This event uses the same title list format as reportRegisterFlowCompletedEvent, so the
        // two can be compared side by side.
        leaveBreadcrumb("SettingsSubscribedInterestsFetchedEvent|Interests=" + interests.joinToString {
            it.getEventParam()
        })
    }

    override fun reportSettingsSubscriptionsManageClick(offer: Offer) {
        leaveBreadcrumb("SettingsSubscriptionsManageClick|Pack=" + offer.getEventParam())
    }

    override fun reportSettingsSubscriptionsPageOpen() {
        leaveBreadcrumb("SettingsSubscriptionsPageOpen")
    }

    override fun reportSubscribedProgramsFetchedEvent(programs: MutableList<Program>) {
        // Each program contributes its code, joined with ", ". An empty list leaves "Programs="
        // with nothing after it.
        leaveBreadcrumb("SubscribedProgramsFetchedEvent|Programs=" + programs.joinToString { it.getEventParam() })
    }

    override fun reportToolbarMenuItemClick(menuItem: String) {
        // The menu item label is recorded exactly as passed, under the key Item.
        leaveBreadcrumb("ToolbarMenuItemClick|Item=$menuItem")
    }

    override fun reportToolbarProfileIconClick() {
        leaveBreadcrumb("ToolbarProfileIconClick")
    }

    override fun reportToolbarSearchIconClick() {
        leaveBreadcrumb("ToolbarSearchIconClick")
    }

    override fun reportToolbarServiceClick(service: Service?) {
        leaveBreadcrumb("ToolbarServiceClick|Service=" + service.getEventParam())
    }

    /**
     * These extensions are members of the class. They resolve only inside it, so other classes
     * never see these getEventParam versions. Each nullable receiver, or a null property, falls
     * back to the text "null".
     */
    fun Origin?.getEventParam() = this?.mValue ?: "null"
    fun TvProgram?.getEventParam() = this?.mTitle ?: "null"
    fun Interest?.getEventParam() = this?.mTitle ?: "null"
    fun Media?.getEventParam() = this?.mId ?: "null"
    fun Program?.getEventParam() = this?.mCode ?: "null"
    /**
     * The possibly null service is passed straight to Service.getCode. The elvis operator covers a
     * null result, whichever way getCode handles its input.
     */
    fun Service?.getEventParam() = Service.getCode(this) ?: "null"
    fun Folder?.getEventParam(): String {
        // The cast requires every Folder passed here to be an AbstractFolder, or null. Any other
        // implementation throws ClassCastException, while a null folder gives "null".
        val folder = this as AbstractFolder?
        return folder?.mCode ?: "null"
    }

    fun Offer?.getEventParam() = this?.name ?: "null"
    fun User.getEventParam(): String {
        // Unlike the other extensions, this one takes a non-null receiver and casts without a
        // fallback, so a non-GigyaUser throws. It produces "#id,first last". Missing names appear
        // as "null" through string templates, for example "#7,null null".
        val user = this as GigyaUser
        return "#${user.id},${user.profile.firstName} ${user.profile.lastName}"
    }

    /**
     * This is the only extension with no elvis fallback. The template writes "null" for each
     * missing part, so a null unit gives "null,null", and a unit with media m1 and no clip gives
     * "m1,null".
     */
    fun MediaUnit?.getEventParam() = "${this?.mMedia?.mId},${this?.mClip?.mId}"
    /**
     * A recent search is identified by its code, and a null search or code gives "null".
     */
    fun RecentSearch?.getEventParam() = this?.code ?: "null"
}
