/*
 * Turns each overridden report callback into a call to one of two abstract sinks: sendScreen for
 * page openings, and sendEvent for actions. Each call carries a fixed category, an optional
 * subcategory and an action label, plus key/value string pairs. Subclasses provide the two sinks.
 * This class decides only the label text and how domain objects become strings. Small helpers turn
 * nullable fields into empty strings or readable names, so every parameter value is a non-null
 * String. This class declares no fields, so each callback builds its payload from its own
 * arguments alone.
 */
package fr.m6.m6replay.analytics.standardanalytics

import fr.m6.m6replay.analytics.SimpleTaggingPlan
import com.obnomex.component.account.domain.analytics.AuthenticationMethod
import com.obnomex.feature.premium.domain.offer.model.Offer
import fr.m6.m6replay.feature.search.model.RecentSearch
import fr.m6.m6replay.helper.deeplink.DeepLinkMatcher
import fr.m6.m6replay.model.Highlight
import fr.m6.m6replay.model.Service
import fr.m6.m6replay.model.account.Interest
import fr.m6.m6replay.model.folder.Folder
import fr.m6.m6replay.model.live.TvProgram
import fr.m6.m6replay.model.replay.EStatInfo
import fr.m6.m6replay.model.replay.Media
import fr.m6.m6replay.model.replay.MediaUnit
import fr.m6.m6replay.model.replay.Program
import fr.m6.m6replay.user.User
import fr.m6.m6replay.util.Origin
import java.util.Locale

/**
 * Subclasses implement only the abstract sendEvent and sendScreen at the bottom. Every report
 * override here funnels into those two, so editing a label string here changes what every subclass
 * receives.
 */
abstract class StandardAnalyticsTaggingPlan : SimpleTaggingPlan() {

    /**
     * Joins each pair as key_value using the given separator. For example,
     * [("Service","A"),("Folder","Home")] with "|" gives "Service_A|Folder_Home", and an empty
     * array gives an empty string. Keys and values are not escaped, so an underscore or separator
     * inside them stays ambiguous in the output.
     */
    fun formatParams(params: Array<Pair<String, String>>, separator: String) =
        params.joinToString(separator) { (key, value) -> "${key}_${value}" }

    //region App Launch
    override fun reportAppLaunchStartEvent(coldStart: Boolean) {
        // The named arguments sit in declared order, so the trailing pair lands in the vararg of
        // the three-parameter sendEvent overload. A cold start sends "Cold"; a warm start sends
        // "From Background".
        sendEvent(
            category = "LAUNCH",
            action = "App Launch",
            "Type Of Start" to if (coldStart) "Cold" else "From Background"
        )
    }
    //endregion

    //region Account
    override fun reportLoginPageOpen() {
        // Screens sent with only a name reach sendScreen with an empty params vararg.
        sendScreen("Login Page")
    }

    override fun reportLoginGoToRegisterClick() {
        // Giving a subcategory selects the abstract four-parameter sendEvent directly, bypassing
        // the overload that fills in an empty one.
        sendEvent(
            category = "ACCOUNT",
            subcategory = "Login",
            action = "Go To Register From Login"
        )
    }

    override fun reportLogoutClick() {
        sendEvent(
            category = "ACCOUNT",
            subcategory = "Login",
            action = "Logout Click"
        )
    }

    override fun reportRegisterPageOpen() {
        sendScreen("Register Page")
    }

    override fun reportRegisterGoToLoginClick() {
        sendEvent(
            category = "ACCOUNT",
            subcategory = "Register",
            action = "Go To Login From Register"
        )
    }

    /**
     * Registration completion is reported with labels only; no user or interest data goes into the
     * payload.
     */
    override fun reportRegisterFlowCompletedEvent(user: User, interests: Collection<Interest>) {
        sendEvent(
            category = "ACCOUNT",
            subcategory = "Register",
            action = "Register Flow Completed"
        )
    }

    override fun reportLoginSuccessEvent(user: User, authenticationMethod: AuthenticationMethod) {
        // The same action label covers mail and social logins, so the analyticsCode of the
        // AuthenticationMethod is the only thing that tells them apart.
        sendEvent(
            category = "ACCOUNT",
            subcategory = "Login",
            action = "Login With My Mail Or Social Network",
            "Social Provider" to authenticationMethod.analyticsCode
        )
    }

    override fun reportRegisterSuccessEvent(
        user: User,
        authenticationMethod: AuthenticationMethod
    ) {
        sendEvent(
            category = "ACCOUNT",
            subcategory = "Register",
            action = "Register With My Mail Or Social Network",
            "Social Provider" to authenticationMethod.analyticsCode
        )
    }

    /**
     * Account updates are filed under the Login subcategory, not Register.
     */
    override fun reportAccountUpdateEvent(user: User) {
        sendEvent(
            category = "ACCOUNT",
            subcategory = "Login",
            action = "Account Update"
        )
    }

    override fun reportPasswordResetSuccessEvent() {
        sendEvent(
            category = "ACCOUNT",
            subcategory = "Login",
            action = "Password Reset Success"
        )
    }

    override fun reportAutoLoginError() {
        sendEvent(
            category = "ACCOUNT",
            subcategory = "Login",
            action = "Auto Login Error"
        )
    }

    /**
     * Auto-login success and the error event above share the subcategory and differ only in the
     * action label.
     */
    override fun reportAutoLoginSuccessEvent(user: User) {
        sendEvent(
            category = "ACCOUNT",
            subcategory = "Login",
            action = "Auto Login Success"
        )
    }
    //endregion

    //region Box Data Collection
    override fun reportDataCollectionSuccessEvent(operatorName: String) {
        // The operator name is sent exactly as given, unlike the Chromecast restriction events
        // below, which lowercase it.
        sendEvent(
            category = "BOX DATA COLLECTION",
            action = "Box Data Collection Success",
            "ISP" to operatorName
        )
    }

    override fun reportDataCollectionErrorEvent(operatorName: String, throwable: Throwable) {
        // Shares the category and ISP key with the success event, so the two are told apart by the
        // action label alone.
        sendEvent(
            category = "BOX DATA COLLECTION",
            action = "Box Data Collection Error",
            "ISP" to operatorName
        )
    }
    //endregion

    //region Auto Pairing
    override fun reportBellaVioReadyEvent(operatorName: String, boxType: String) {
        // Every BellaVio event uses this category and the same two keys, ISP then BoxType, so the
        // steps of one pairing flow carry matching parameters.
        sendEvent(
            category = "AUTOMATIC PAIRING WITH BOX",
            action = "BellaVio Ready To Pair",
            "ISP" to operatorName,
            "BoxType" to boxType
        )
    }

    /**
     * The action text says "Incitement" while the method name says slogan; the sent label is the
     * text in the string.
     */
    override fun reportBellaVioSloganCloseClick(operatorName: String, boxType: String) {
        sendEvent(
            category = "AUTOMATIC PAIRING WITH BOX",
            action = "BellaVio Incitement Close Click",
            "ISP" to operatorName,
            "BoxType" to boxType
        )
    }

    override fun reportBellaVioSynchronizeClick(operatorName: String, boxType: String) {
        sendEvent(
            category = "AUTOMATIC PAIRING WITH BOX",
            action = "BellaVio Incitement Synchronize Click",
            "ISP" to operatorName,
            "BoxType" to boxType
        )
    }

    override fun reportBellaVioSynchronizeSuccessEvent(operatorName: String, boxType: String) {
        sendEvent(
            category = "AUTOMATIC PAIRING WITH BOX",
            action = "BellaVio Incitement Synchronize Success",
            "ISP" to operatorName,
            "BoxType" to boxType
        )
    }

    override fun reportBellaVioSynchronizeErrorEvent(
        operatorName: String,
        boxType: String,
        throwable: Throwable
    ) {
        sendEvent(
            category = "AUTOMATIC PAIRING WITH BOX",
            action = "BellaVio Incitement Synchronize Error",
            "ISP" to operatorName,
            "BoxType" to boxType
        )
    }

    override fun reportBellaVioHighlightClick(operatorName: String, boxType: String) {
        sendEvent(
            category = "AUTOMATIC PAIRING WITH BOX",
            action = "BellaVio Highlight Click",
            "ISP" to operatorName,
            "BoxType" to boxType
        )
    }

    //endregion

    //region Service screens
    override fun reportServiceHomePageOpen(service: Service?) {
        // The service may be null; Service.getTitle decides the string sent in that case, not this
        // method.
        sendScreen(
            "Service Homepage",
            "Service" to Service.getTitle(service)
        )
    }

    /**
     * Same Service parameter as the homepage screen, so the live page and homepage views can be
     * compared per service.
     */
    override fun reportLivePageOpen(service: Service?) {
        sendScreen(
            "Live Page",
            "Service" to Service.getTitle(service)
        )
    }

    //endregion

    //region Floating Button
    override fun reportFloatingButtonClick() {
        // Floating button events use the HOME AND FOLDERS category with the Floating Button
        // subcategory, shared with folder clicks and the list close.
        sendEvent(
            category = "HOME AND FOLDERS",
            subcategory = "Floating Button",
            action = "Floating Button Click"
        )
    }

    override fun reportFloatingButtonTutorialPageOpen() {
        sendScreen(
            screenName = "Floating Button Tutorial Page"
        )
    }

    override fun reportFolderPageOpen(service: Service?, folder: Folder) {
        // getFolderSuffix maps known folder codes to fixed names before sending, so a home folder
        // reports "Home" whatever its display name.
        sendScreen(
            screenName = "Folder Page",
            "Service" to Service.getTitle(service),
            "Folder" to getFolderSuffix(folder)
        )
    }

    override fun reportFolderDisplayModeClick(service: Service?, mode: String) {
        sendEvent(
            category = "HOME AND FOLDERS",
            subcategory = "Program",
            action = "Display Mode Click (Tablet Only)",
            "Display Mode" to mode.replaceFirstChar {
                // Capitalises only the first character, using the device's default locale. For
                // example, "grid" becomes "Grid"; an empty mode stays empty and an already
                // capitalised one is unchanged.
                if (it.isLowerCase()) it.uppercase(Locale.getDefault()) else it.toString()
            }
        )
    }

    override fun reportFolderProgramClick(service: Service?, program: Program) {
        sendEvent(
            category = "HOME AND FOLDERS",
            subcategory = "Program",
            action = "Program Click",
            "Program" to getProgramTitle(program)
        )
    }

    /**
     * Overscroll carries the same Folder value as the folder page screen, produced by
     * getFolderSuffix.
     */
    override fun reportFolderOverscroll(service: Service?, folder: Folder) {
        sendEvent(
            category = "HOME AND FOLDERS",
            subcategory = "General",
            action = "Folder Overscroll",
            "Folder" to getFolderSuffix(folder)
        )
    }

    override fun reportProgramSubscriptionClick(program: Program) {
        sendEvent(
            category = "HOME AND FOLDERS",
            subcategory = "General",
            action = "Program Subscription Click",
            "Program" to getProgramTitle(program)
        )
    }

    override fun reportProgramUnsubscriptionClick(program: Program) {
        sendEvent(
            category = "HOME AND FOLDERS",
            subcategory = "General",
            action = "Program Unsubscription Click",
            "Program" to getProgramTitle(program)
        )
    }

    /**
     * Although it is a folder click, it is filed under the Floating Button subcategory, because it
     * comes from the floating button's folder list.
     */
    override fun reportFolderClick(folder: Folder) {
        sendEvent(
            category = "HOME AND FOLDERS",
            subcategory = "Floating Button",
            action = "Folder Click",
            "Folder" to getFolderSuffix(folder)
        )
    }

    /**
     * This is the screen counterpart of reportFolderListPageClose, which is sent as an event.
     */
    override fun reportFolderListPageOpen(service: Service?) {
        sendScreen(
            screenName = "Floating Button Folder List",
            "Service" to Service.getTitle(service)
        )
    }

    override fun reportFolderListPageClose() {
        // Closing the list is recorded under the action "Floating Button Close", not as a folder
        // list label.
        sendEvent(
            category = "HOME AND FOLDERS",
            subcategory = "Floating Button",
            action = "Floating Button Close"
        )
    }
    //endregion

    override fun reportHighlightClick(index: Int, highlight: Highlight) {
        // Ranking is one-based: the first highlight, at index 0, is sent as "1", and index 4 is
        // sent as "5".
        sendEvent(
            category = "HOME AND FOLDERS",
            subcategory = "Highlight",
            action = "Highlight Click",
            "Service" to Service.getTitle(highlight.mDisplayService),
            "Ranking" to (index + 1).toString()
        )
    }

    /**
     * Toolbar clicks share the HOME AND FOLDERS category and Toolbar subcategory and differ only
     * by action.
     */
    override fun reportToolbarProfileIconClick() {
        sendEvent(
            category = "HOME AND FOLDERS",
            subcategory = "Toolbar",
            action = "Profile Icon Click"
        )
    }

    override fun reportToolbarSearchIconClick() {
        sendEvent(
            category = "HOME AND FOLDERS",
            subcategory = "Toolbar",
            action = "Search Icon Click"
        )
    }

    override fun reportToolbarServiceClick(service: Service?) {
        sendEvent(
            category = "HOME AND FOLDERS",
            subcategory = "Toolbar",
            action = "Service Icon Click",
            "Service" to Service.getTitle(service)
        )
    }

    /**
     * The menu item string is sent as given, so callers decide its wording.
     */
    override fun reportToolbarMenuItemClick(menuItem: String) {
        sendEvent(
            category = "HOME AND FOLDERS",
            subcategory = "Toolbar",
            action = "Menu Item Click",
            "Menu Item" to menuItem
        )
    }

    /**
     * The three program screens below send the same Program key, built by getProgramTitle, under
     * different screen names.
     */
    override fun reportProgramPageOpen(program: Program) {
        sendScreen(
            screenName = "Program Page",
            "Program" to getProgramTitle(program)
        )
    }

    override fun reportProgramDetailPageOpen(program: Program) {
        sendScreen(
            screenName = "Program Detail",
            "Program" to getProgramTitle(program)
        )
    }

    override fun reportProgramPlayerPageOpen(program: Program) {
        sendScreen(
            screenName = "Program Page With Player",
            "Program" to getProgramTitle(program)
        )
    }

    //region Search
    override fun reportSearchPageOpen() {
        sendScreen(
            screenName = "Search Page"
        )
    }

    override fun reportSearchVoiceSearchClick() {
        // Search events carry no subcategory, so they go through the overload that sends an empty
        // one.
        sendEvent(
            category = "SEARCH",
            action = "Voice Search Click"
        )
    }

    override fun reportSearchRecentProgramClick(recentProgram: RecentSearch) {
        sendEvent(
            category = "SEARCH",
            action = "Recent Program Click"
        )
    }

    override fun reportSearchDeleteRecentProgramClick(recentProgram: RecentSearch) {
        sendEvent(
            category = "SEARCH",
            action = "Delete Recent Program Click"
        )
    }

    /**
     * Search click events send labels only, except the two result clicks further down, which add a
     * Media Type or Program parameter.
     */
    override fun reportSearchMostWatchedProgramClick(program: Program) {
        sendEvent(
            category = "SEARCH",
            action = "Most Watched Program Click"
        )
    }

    override fun reportSearchResultPageOpen() {
        // Opening the result page is recorded as an event named Search Success, not as a screen
        // view.
        sendEvent(
            category = "SEARCH",
            action = "Search Success"
        )
    }

    override fun reportSearchRecommendedMediaClick(media: Media) {
        sendEvent(
            category = "SEARCH",
            action = "Recommended Media Click"
        )
    }

    override fun reportSearchTopDayMediaClick(media: Media) {
        sendEvent(
            category = "SEARCH",
            action = "TopDay Media Click"
        )
    }

    override fun reportSearchMediaResultClick(query: String, media: Media) {
        // Media Type is the media's type code, or an empty string when the type or its code is
        // null.
        sendEvent(
            category = "SEARCH",
            action = "Search Result Media Click",
            "Media Type" to getMediaType(media)
        )
    }

    override fun reportSearchProgramResultClick(query: String, program: Program) {
        sendEvent(
            category = "SEARCH",
            action = "Search Result Program Click",
            "Program" to getProgramTitle(program)
        )
    }


    //endregion

    //region My Selection
    override fun reportMySelectionHistoryShowAllClick(service: Service?) {
        // The My Selection clicks share this category and subcategory. Only the program clicks
        // always include a Program parameter; the media clicks include it only when the media has
        // a program.
        sendEvent(
            category = "HOME AND FOLDERS",
            subcategory = "My Selection",
            action = "History Show All Click"
        )
    }

    override fun reportMySelectionHistoryMediaClick(service: Service?, media: Media) {
        sendEvent(
            category = "HOME AND FOLDERS",
            subcategory = "My Selection",
            action = "History Media Click"
        )
    }

    override fun reportMySelectionRecommendedMediaClick(service: Service?, media: Media) {
        // Spreads either a one-element array holding the program title or an empty array. A media
        // whose mProgram is null therefore produces an event with no Program key at all, rather
        // than an empty value.
        sendEvent(
            category = "HOME AND FOLDERS",
            subcategory = "My Selection",
            action = "Recommended Media Click",
            *(media.mProgram?.let { program -> arrayOf("Program" to getProgramTitle(program)) }
                ?: emptyArray())
        )
    }

    override fun reportMySelectionRecommendedProgramClick(service: Service?, program: Program) {
        sendEvent(
            category = "HOME AND FOLDERS",
            subcategory = "My Selection",
            action = "Recommended Program Click",
            "Program" to getProgramTitle(program)
        )
    }

    override fun reportMySelectionSubscribedMediaClick(service: Service?, media: Media) {
        // Uses the same conditional Program parameter as the recommended media click.
        sendEvent(
            category = "HOME AND FOLDERS",
            subcategory = "My Selection",
            action = "Subscribed Media Click",
            *(media.mProgram?.let { program -> arrayOf("Program" to getProgramTitle(program)) }
                ?: emptyArray())
        )
    }

    override fun reportMySelectionSubscribedProgramClick(service: Service?, program: Program) {
        sendEvent(
            category = "HOME AND FOLDERS",
            subcategory = "My Selection",
            action = "Subscribed Program Click",
            "Program" to getProgramTitle(program)
        )
    }
    // endregion

    //region General
    override fun reportPremiumIncitementPageOpen() {
        // Sent as a screen with no parameters, whatever led to the incitement page.
        sendScreen(
            screenName = "Premium Subscription Incitement Page"
        )
    }

    override fun reportNotificationChangeEvent(enabled: Boolean) {
        sendEvent(
            category = "PUSH",
            action = "Enable Push (Android)"
        )
    }

    override fun reportProgramNewsClick(program: Program) {
        // The two PROGRAM PAGE events use no subcategory and both send the program title.
        sendEvent(
            category = "PROGRAM PAGE",
            action = "Program News Click",
            "Program" to getProgramTitle(program)
        )
    }

    override fun reportProgramRecommendationClick(program: Program) {
        sendEvent(
            category = "PROGRAM PAGE",
            action = "Recommended Program Click",
            "Program" to getProgramTitle(program)
        )
    }
    // endregion

    //region App Rating
    override fun reportAppRatingStoreClick() {
        // App rating events use no subcategory; each choice in the rating prompt has its own
        // action label.
        sendEvent(
            category = "APP RATING",
            action = "Rate On Store Click"
        )
    }

    override fun reportAppRatingLikeClick() {
        sendEvent(
            category = "APP RATING",
            action = "Like App"
        )
    }

    override fun reportAppRatingMailSupportClick() {
        sendEvent(
            category = "APP RATING",
            action = "Send Mail To Support"
        )
    }

    override fun reportAppRatingDislikeClick() {
        sendEvent(
            category = "APP RATING",
            action = "Dislike App"
        )
    }

    override fun reportAppRatingStopAskingClick() {
        sendEvent(
            category = "APP RATING",
            action = "Stop Asking For Rating"
        )
    }
    //endregion

    //region Settings
    override fun reportSettingsSubscriptionsPageOpen() {
        // The settings screens below are plain screen names without parameters.
        sendScreen("Settings Subscriptions Page")
    }

    override fun reportSettingsSubscriptionsManageClick(offer: Offer) {
        // Recorded with labels only; no offer data goes into the event.
        sendEvent(
            category = "SETTINGS",
            subcategory = "My Subscriptions",
            action = "Manage My Subscriptions Click"
        )
    }

    override fun reportSettingsPairingPageOpen() {
        sendScreen("Settings Box Pairing Page")
    }

    override fun reportSettingsPairingSuccessEvent() {
        sendEvent(
            category = "SETTINGS",
            subcategory = "Box Pairing",
            action = "Pairing With Box Success"
        )
    }

    override fun reportSettingsProfilePageOpen() {
        sendScreen("Settings Profile Page")
    }

    override fun reportSettingsEditProfilePageOpen() {
        sendScreen("Settings Edit Profile Page")
    }

    override fun reportRegisterQualificationPageOpen() {
        sendScreen("Register Qualification Page")
    }

    override fun reportRegisterCompleteProfilePageOpen() {
        sendScreen("Complete Profile Page")
    }

    override fun reportRegisterCompleteProfilePrivacyTermsClick() {
        // The privacy-terms clicks from the complete-profile step and from registration share a
        // subcategory and differ only by action.
        sendEvent(
            category = "ACCOUNT",
            subcategory = "Register",
            action = "Complete Profile Privacy Terms Click"
        )
    }

    override fun reportRegisterPrivacyTermsClick() {
        sendEvent(
            category = "ACCOUNT",
            subcategory = "Register",
            action = "Privacy Terms Click"
        )
    }

    override fun reportSettingsInterestAddClick(interest: Interest) {
        // A null interest title is sent as an empty string rather than left out.
        sendEvent(
            category = "SETTINGS",
            subcategory = "My Selection",
            action = "Add Interest Click",
            "Interest" to interest.mTitle.orEmpty()
        )
    }

    override fun reportSettingsInterestRemoveClick(interest: Interest) {
        sendEvent(
            category = "SETTINGS",
            subcategory = "My Selection",
            action = "Remove Interest Click",
            "Interest" to interest.mTitle.orEmpty()
        )
    }

    override fun reportSettingsMySelectionPageOpen() {
        sendScreen("Settings My Selection Page")
    }

    override fun reportAppSettingsPageOpen() {
        sendScreen("Settings App Settings Page")
    }

    override fun reportAppSettingsParentalControlChangeEvent(enabled: Boolean) {
        // The boolean becomes "On" or "Off", the same rendering used by the fullscreen and cast
        // fullscreen events.
        sendEvent(
            category = "SETTINGS",
            subcategory = "App Settings",
            action = "Modify Parental Control",
            "State" to if (enabled) "On" else "Off"
        )
    }

    override fun reportPasswordResetPageOpen() {
        sendScreen("Settings Reset Password Page")
    }
    //endregion

    //region SSO
    override fun reportSSOLoginPageOpen() {
        // The SSO login page is reported under a screen name that describes choosing an ISP.
        sendScreen("SSO ISP Choice Page")
    }
    //endregion

    //region Chromecast
    override fun reportCastDisconnectedEvent() {
        // Connection lifecycle events share the CHROMECAST category and Connection subcategory,
        // with no parameters.
        sendEvent(
            category = "CHROMECAST",
            subcategory = "Connection",
            action = "Chromecast Disconnected"
        )
    }

    override fun reportCastConnectedEvent() {
        sendEvent(
            category = "CHROMECAST",
            subcategory = "Connection",
            action = "Chromecast Connected"
        )
    }

    override fun reportCastDevicesDialogShownEvent() {
        sendEvent(
            category = "CHROMECAST",
            subcategory = "Connection",
            action = "Chromecast pop up with list of devices available"
        )
    }

    override fun reportCastDetectedEvent() {
        sendEvent(
            category = "CHROMECAST",
            subcategory = "Connection",
            action = "Chromecast Detected"
        )
    }

    override fun reportCastLivePlayEvent(service: Service) {
        // Live cast events send only the service title; the error events below reuse the same key
        // under the Errors subcategory.
        sendEvent(
            category = "CHROMECAST",
            subcategory = "Play",
            action = "Start Playing Live On Chromecast",
            "Service" to Service.getTitle(service)
        )
    }

    override fun reportCastLiveGeolocError(service: Service) {
        sendEvent(
            category = "CHROMECAST",
            subcategory = "Errors",
            action = "Cast Live Geoloc Error",
            "Service" to Service.getTitle(service)
        )
    }

    override fun reportCastLiveGenericError(service: Service, throwable: Throwable?) {
        sendEvent(
            category = "CHROMECAST",
            subcategory = "Errors",
            action = "Cast Live Generic Error",
            "Service" to Service.getTitle(service)
        )
    }

    override fun reportCastLiveLoadingError(service: Service) {
        sendEvent(
            category = "CHROMECAST",
            subcategory = "Errors",
            action = "Cast Live Loading Error",
            "Service" to Service.getTitle(service)
        )
    }

    override fun reportCastLiveNotSupportedError(service: Service) {
        sendEvent(
            category = "CHROMECAST",
            subcategory = "Errors",
            action = "Cast Live Not Castable Error",
            "Service" to Service.getTitle(service)
        )
    }

    override fun reportCastMediaContentRatingError(media: Media) {
        // Media cast errors send both the title and the type code, so a failing content type can
        // be told apart from a single failing title.
        sendEvent(
            category = "CHROMECAST",
            subcategory = "Errors",
            action = "Cast Media CSA Error",
            "Media" to getMediaTitle(media),
            "Media Type" to getMediaType(media)
        )
    }

    override fun reportCastMediaGenericError(media: Media, throwable: Throwable?) {
        sendEvent(
            category = "CHROMECAST",
            subcategory = "Errors",
            action = "Cast Media Generic Error",
            "Media" to getMediaTitle(media),
            "Media Type" to getMediaType(media)
        )
    }

    override fun reportCastMediaGeolocError(media: Media) {
        sendEvent(
            category = "CHROMECAST",
            subcategory = "Errors",
            action = "Cast Media Geoloc Error",
            "Media" to getMediaTitle(media),
            "Media Type" to getMediaType(media)
        )
    }

    override fun reportCastMediaLoadingError(mediaId: String) {
        // Only an id is available here, so this error carries Media Id instead of the title and
        // type keys.
        sendEvent(
            category = "CHROMECAST",
            subcategory = "Errors",
            action = "Cast Media Loading Error",
            "Media Id" to mediaId
        )
    }

    override fun reportCastMediaPlayEvent(media: Media) {
        // The play event sends the title but no Media Type, unlike the media error events.
        sendEvent(
            category = "CHROMECAST",
            subcategory = "Play",
            action = "Start Playing Media On Chromecast",
            "Media" to getMediaTitle(media)
        )
    }

    override fun reportCastMediaTypeNotSupportedError(media: Media) {
        sendEvent(
            category = "CHROMECAST",
            subcategory = "Errors",
            action = "Cast Media Not Castable Error",
            "Media" to getMediaTitle(media),
            "Media Type" to getMediaType(media)
        )
    }

    override fun reportCastMediaReceiverError(
        media: Media,
        errorCode: Int,
        errorDescription: String?
    ) {
        // The base array holds three pairs. When errorDescription is non-null, plus returns a new
        // four-element array with Receiver Message appended; otherwise run returns the original
        // array. For example, code 2100 with a null description sends Media, Media Type and
        // Receiver Code "2100" only.
        sendEvent(
            category = "CHROMECAST",
            subcategory = "Errors",
            action = "Cast Receiver Error",
            *arrayOf(
                "Media" to getMediaTitle(media),
                "Media Type" to getMediaType(media),
                "Receiver Code" to errorCode.toString(),
            ).run { errorDescription?.let {
                plus("Receiver Message" to it)
            } ?: this }
        )
    }

    override fun reportCastLiveReceiverError(
        service: Service,
        errorCode: Int,
        errorDescription: String?
    ) {
        // Uses the same optional Receiver Message pattern as the media variant, with Service in
        // place of the two media keys. Both share the action label, so the keys tell live errors
        // from media errors.
        sendEvent(
            category = "CHROMECAST",
            subcategory = "Errors",
            action = "Cast Receiver Error",
            *arrayOf(
                "Service" to Service.getTitle(service),
                "Receiver Code" to errorCode.toString(),
            ).run { errorDescription?.let {
                plus("Receiver Message" to it)
            } ?: this }
        )
    }

    override fun reportCastRestrictionBoxEvent(isp: String, pairingAllowed: Boolean) {
        // Delegates to reportCastRestrictionEvent, which owns the category, the subcategory and
        // the formatting of both parameters.
        reportCastRestrictionEvent(
            action = "User is eligible to Chromecast : Access restriction validated with API BOX detection",
            isp = isp,
            pairingAllowed = pairingAllowed
        )
    }

    override fun reportCastRestrictionManualPairingEvent(
        boxId: String,
        boxType: String,
        pairingAllowed: Boolean
    ) {
        reportCastRestrictionEvent(
            action = "User is eligible to Chromecast : Access restriction validated with Manual Pairing",
            isp = boxType,
            pairingAllowed = pairingAllowed
        )
    }

    fun reportCastRestrictionEvent(
        action: String,
        isp: String,
        pairingAllowed: Boolean
    ) {
        // The ISP value is lowercased with the default locale, so "BoxA" becomes "boxa".
        // pairingAllowed is rendered as "Yes" or "No" under the Chromecast Detected key.
        sendEvent(
            category = "CHROMECAST",
            subcategory = "Connection",
            action = action,
            "ISP" to isp.lowercase(Locale.getDefault()),
            "Chromecast Detected" to if (pairingAllowed) "Yes" else "No"
        )
    }
    //endregion

    //region Player
    override fun reportPlayerInfoClick() {
        // Player control events share the PLAYER category and Controls subcategory.
        sendEvent(
            category = "PLAYER",
            subcategory = "Controls",
            action = "Player Info Click"
        )
    }

    override fun reportPlayerBigPlayButtonClick() {
        sendEvent(
            category = "PLAYER",
            subcategory = "Controls",
            action = "Play (Big Button) Click"
        )
    }

    override fun reportPlayerPlayClick() {
        sendEvent(
            category = "PLAYER",
            subcategory = "Controls",
            action = "Play Click"
        )
    }

    override fun reportPlayerPauseClick() {
        sendEvent(
            category = "PLAYER",
            subcategory = "Controls",
            action = "Pause Click"
        )
    }

    override fun reportPlayerFullscreenEvent(enabled: Boolean) {
        // Sends the target state, so entering and leaving fullscreen are one action told apart by
        // State.
        sendEvent(
            category = "PLAYER",
            subcategory = "Controls",
            action = "Fullscreen Event",
            "State" to if (enabled) "On" else "Off"
        )
    }

    override fun reportPlayerShareLiveEvent(tvProgram: TvProgram) {
        sendEvent(
            category = "PLAYER",
            subcategory = "Controls",
            action = "Share Live Click"
        )
    }

    override fun reportPlayerShareReplayEvent(mediaUnit: MediaUnit) {
        // The media title is read from the unit's mMedia, so it matches the Media key sent by cast
        // events for the same content.
        sendEvent(
            category = "PLAYER",
            subcategory = "Controls",
            action = "Share Replay Click",
            "Media" to getMediaTitle(mediaUnit.mMedia)
        )
    }

    override fun reportPlayerReplayStartEvent(service: Service?, mediaUnit: MediaUnit, casting: Boolean) {
        // Clip Type walks mClip, its mType and then mCode with safe calls. A null at any step
        // sends an empty string.
        sendEvent(
            category = "PLAYER",
            subcategory = "Replay",
            action = "Start Playing Replay Video",
            "Service" to Service.getTitle(service),
            "Clip Type" to mediaUnit.mClip?.mType?.mCode.orEmpty()
        )
    }


    /**
     * Playlist starts share the Replay subcategory with replay starts but use their own action
     * label and carry no Clip Type.
     */
    override fun reportPlayerPlaylistStartEvent(service: Service?) {
        sendEvent(
            category = "PLAYER",
            subcategory = "Replay",
            action = "Start Playing Playlist Video",
            "Service" to Service.getTitle(service)
        )
    }

    override fun reportPlayerLiveStartEvent(service: Service?) {
        sendEvent(
            category = "PLAYER",
            subcategory = "Live",
            action = "Start Playing Live Video",
            "Service" to Service.getTitle(service)
        )
    }

    override fun reportPlayerLiveProgramChangedEvent(service: Service?, info: EStatInfo?, tvProgram: TvProgram) {
        // A program change on a live stream sends only the service title under the Live
        // subcategory.
        sendEvent(
            category = "PLAYER",
            subcategory = "Live",
            action = "Program Change",
            "Service" to Service.getTitle(service)
        )
    }

    override fun reportPlayerEndScreenNextVideoClick(
        mediaUnit: MediaUnit,
        media: Media
    ) {
        // The three end screen events send labels only, told apart by action.
        sendEvent(
            category = "PLAYER",
            subcategory = "End Screen",
            action = "Click Next Video"
        )
    }

    override fun reportPlayerEndScreenVideoRecommendationClick(
        mediaUnit: MediaUnit,
        media: Media
    ) {
        sendEvent(
            category = "PLAYER",
            subcategory = "End Screen",
            action = "Click Recommended Video"
        )
    }

    override fun reportPlayerEndScreenNextVideoAutoPlayEvent(
        mediaUnit: MediaUnit,
        media: Media
    ) {
        sendEvent(
            category = "PLAYER",
            subcategory = "End Screen",
            action = "Autoplay Next Video"
        )
    }

    override fun reportPlayerCastStartEvent() {
        // Filed under the Player category's Chromecast subcategory, separate from the CHROMECAST
        // category's own play events.
        sendEvent(
            category = "PLAYER",
            subcategory = "Chromecast",
            action = "Start Playing Media On Chromecast From Player"
        )
    }

    override fun reportPlayerFullscreenCastClick(enabled: Boolean) {
        sendEvent(
            category = "PLAYER",
            subcategory = "Chromecast",
            action = "Cast Fullscreen Click",
            "State" to if (enabled) "On" else "Off"
        )
    }
    //endregion

    //region Deep Links
    override fun reportDeepLinkReceivedEvent(
        deepLink: DeepLinkMatcher.DeepLink,
        authenticated: Boolean
    ) {
        // Deep links that arrive while not authenticated produce no event at all.
        if (authenticated) {
            sendEvent(
                category = "DEEPLINK",
                action = "DeepLink Received"
            )
        }
    }
    //endregion

    //region Subscription flow
    override fun reportSubscriptionFlowCouponPageOpen() {
        // Premium flow pages are screens; only the offer and confirmation pages add a Pack
        // parameter.
        sendScreen("Premium Coupon Page")
    }

    override fun reportSubscriptionFlowOfferPageOpen(offer: Offer, program: Program?, origin: Origin) {
        // Pack is the offer name exactly as Offer holds it.
        sendScreen("Premium Pack Page", "Pack" to offer.name)
    }

    override fun reportSubscriptionFlowCouponSubscribeClick(offer: Offer) {
        sendEvent(
            category = "PREMIUM",
            action = "Premium Coupon Subscription Click"
        )
    }

    override fun reportSubscriptionFlowCouponCodeSubmitSuccessEvent() {
        // Success and error share the action label and differ only in the State value.
        sendEvent(
            category = "PREMIUM",
            action = "Premium Coupon Code Submit",
            "State" to "Success"
        )
    }

    override fun reportSubscriptionFlowCouponCodeSubmitError() {
        sendEvent(
            category = "PREMIUM",
            action = "Premium Coupon Code Submit",
            "State" to "Error"
        )
    }

    override fun reportSubscriptionFlowLoggedInConfirmationPageOpen(offer: Offer, program: Program?, origin: Origin) {
        // The logged-in and logged-out confirmation screens send the same Pack key and differ only
        // by screen name.
        sendScreen("Premium Pack Logged In Confirmation Page", "Pack" to offer.name)
    }

    override fun reportSubscriptionFlowLoggedOutConfirmationPageOpen(offer: Offer, program: Program?, origin: Origin) {
        sendScreen("Premium Pack Logged Out Confirmation Page", "Pack" to offer.name)
    }

    override fun reportSubscriptionFlowInAppBillingSubscribeClick(
        offer: Offer,
        program: Program?,
        amount: Long,
        priceCurrencyCode: String,
        origin: Origin
    ) {
        // The billing subscribe click is recorded as a screen view of the store conditions page,
        // not as an event.
        sendScreen("Premium Store Conditions Page")
    }
    //endregion

    fun sendEvent(category: String, action: String, vararg params: Pair<String, String>) {
        // Passes an empty string, not null, as the subcategory. Subclasses therefore see "" for
        // every event reported without one. The params are re-spread so they stay a vararg.
        sendEvent(category, "", action, *params)
    }

    /**
     * Null titles become empty strings, so every value fits the non-null Pair<String, String>
     * parameters.
     */
    fun getProgramTitle(program: Program) = program.mTitle.orEmpty()

    /**
     * Returns the media title, or an empty string when it is null.
     */
    fun getMediaTitle(media: Media) = media.mTitle.orEmpty()

    fun getFolderSuffix(folder: Folder): String {
        // Folder.CODE_HOME is checked first, then the literal codes. Any other code falls back to
        // folder.name: for example, "direct" gives "Live", while a code like "news" gives the
        // folder's own name.
        return when (folder.code) {
            Folder.CODE_HOME -> "Home"
            "accueil" -> "Home"
            "direct" -> "Live"
            "ma-selection" -> "My Selection"
            else -> folder.name
        }
    }

    /**
     * Returns the media type code, or "" when the type or its code is null.
     */
    fun getMediaType(media: Media) = media.mType?.mCode.orEmpty()

    /**
     * Implemented by subclasses. The subcategory is nullable in the signature, but every call in
     * this class passes a string, possibly empty.
     */
    abstract fun sendEvent(
        category: String?,
        subcategory: String?,
        action: String,
        vararg params: Pair<String, String>
    )

    /**
     * Implemented by subclasses. Every page-open callback above ends here, with zero to two
     * parameters.
     */
    abstract fun sendScreen(screenName: String, vararg params: Pair<String, String>)
}
