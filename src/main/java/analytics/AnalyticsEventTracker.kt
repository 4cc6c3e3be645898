/*
 * Turns app callbacks into analytics records by filling in fixed section, category and action
 * labels plus string key-value pairs, then handing them to one of two abstract sinks. sendEvent
 * takes a labelled event and sendPageView takes a page name. A subclass implements those two sinks
 * and decides how the records are delivered. Nearly every tracking method reaches a sink directly
 * or through sendEventNoCategory, which forwards to sendEvent with an empty category.
 * folderDisplayName and offerPackName normalise values, and a null title or label is sent as an
 * empty string. The class keeps no mutable state, so each call stands alone and no call order is
 * required.
 */
package analytics

import app.auth.LoginMethod
import com.obnomex.component.deeplink.matcher.DeepLinkMatcher
import fr.m6.m6replay.feature.premium.domain.offer.model.SubscribableOffer
import fr.m6.m6replay.feature.search.model.RecentSearch
import fr.m6.m6replay.model.Highlight
import fr.m6.m6replay.model.Service
import fr.m6.m6replay.model.account.Interest
import fr.m6.m6replay.model.folder.Folder
import fr.m6.m6replay.model.live.TvProgram
import fr.m6.m6replay.model.replay.Media
import fr.m6.m6replay.model.replay.Program
import fr.m6.m6replay.util.Origin
import java.util.Locale
import fr.m6.m6replay.user.User
import app.analytics.EmptyAnalyticsListener

/**
 * Extends EmptyAnalyticsListener and overrides many of its hooks as final, so a subclass can
 * change how records are delivered but not the labels chosen here. trackServiceEnter is the one
 * listener override left open, and subclasses may replace it.
 */
abstract class AnalyticsEventTracker : EmptyAnalyticsListener() {
    companion object {
        const val ZERO = 0
    }

    /**
     * Delivery contract for labelled events. Callers here may pass an empty category, which comes
     * from sendEventNoCategory, and may pass zero pairs. Keys can repeat across calls but never
     * within a single call here.
     */
    abstract fun sendEvent(
        eventSectionType: String,
        eventCategoryType: String,
        eventActionType: String,
        vararg params: Pair<String, String>,
    )

    /**
     * Delivery contract for page views: a page name plus zero or more key-value pairs, for example
     * "Folder Page" with a "Service" pair and a "Folder" pair.
     */
    abstract fun sendPageView(
        pageTrack: String,
        vararg params: Pair<String, String>,
    )

    /**
     * Flattens pairs into one string for sinks that need a single value.
     */
    fun joinParams(
        params: Array<Pair<String, String>>,
        separator: String,
    ): String {
        // Each pair is rendered as key, underscore, value, and the pairs are joined by the
        // separator. With the pairs ("ISP","X") and ("BoxType","Y") and the separator ", ", the
        // result is "ISP_X, BoxType_Y". An empty array gives an empty string.
        return params.joinToString(separator) { (key, value) ->
            "${key}_$value"
        }
    }

    // Well-known folder codes get a fixed English label, others use the folder name
    fun folderDisplayName(folder: Folder): String {
        // Matching on folder.key is exact and case-sensitive, so a key such as "Accueil" with a
        // capital letter falls through to the else branch and reports folder.name unchanged.
        return when (folder.key) {
            "ma-selection" -> "My Selection"
            "direct" -> "Live"
            "accueil" -> "Home"
            else -> folder.name
        }
    }

    /**
     * A null offer yields an empty string rather than null. The "Pack" key is therefore always
     * present in the pack page views, even when no offer is available.
     */
    fun offerPackName(offer: SubscribableOffer?): String {
        return offer?.name ?: ""
    }

    /**
     * Convenience for sections that have no category level. Callers name their arguments, so the
     * category slot is not passed by mistake.
     */
    fun sendEventNoCategory(
        eventSectionType: String,
        eventActionType: String,
        vararg params: Pair<String, String>,
    ) {
        // The spread operator is needed to forward the vararg as separate pairs. Passing params
        // without it would not match the Pair<String, String> element type.
        sendEvent(eventSectionType, "", eventActionType, *params)
    }

    /**
     * The boolean picks the start type. true sends "Cold" and false sends "From Background". The
     * event has a single "Type Of Start" pair.
     */
    final fun trackAppLaunch(freshStart: Boolean) {
        sendEventNoCategory(
            eventSectionType = "LAUNCH",
            eventActionType = "App Launch",
            params = arrayOf("Type Of Start" to if (freshStart) "Cold" else "From Background"),
        )
    }

    final override fun trackSplashShow() {
        sendEvent(
            eventSectionType = "ACCOUNT",
            eventCategoryType = "Register",
            eventActionType = "Complete Profile Privacy Terms Click",
        )
    }

    final override fun trackStart() {
        sendPageView("Settings My Selection Page")
    }

    final fun trackSearchSuccess() {
        sendEventNoCategory(
            eventSectionType = "SEARCH",
            eventActionType = "Search Success",
        )
    }

    /**
     * A null interest label becomes "", so the "Interest" key is always sent. The add event and
     * the remove event differ only in their action label.
     */
    final override fun trackInterestSelected(interest: Interest) {
        sendEvent(
            eventSectionType = "SETTINGS",
            eventCategoryType = "My Selection",
            eventActionType = "Add Interest Click",
            params = arrayOf("Interest" to (interest.label ?: "")),
        )
    }

    final override fun trackFinish() {
        sendPageView("Register Qualification Page")
    }

    final override fun trackSyncStart() {
        sendPageView("SSO ISP Choice Page")
    }

    final override fun trackSyncError() {
        sendPageView("Floating Button Tutorial Page")
    }

    /**
     * The label argument is reported under "ISP" and the value argument under "BoxType", in that
     * order, inside the automatic pairing section.
     */
    final override fun trackPageView(
        label: String,
        value: String,
    ) {
        sendEventNoCategory(
            eventSectionType = "AUTOMATIC PAIRING WITH BOX",
            eventActionType = "BellaVio Ready To Pair",
            params =
                arrayOf(
                    "ISP" to label,
                    "BoxType" to value,
                ),
        )
    }

    /**
     * Reports the operator name as "ISP" with the success action. The error counterpart below uses
     * the same section and key.
     */
    final override fun trackTitle(operatorName: String) {
        sendEventNoCategory(
            eventSectionType = "BOX DATA COLLECTION",
            eventActionType = "Box Data Collection Success",
            params = arrayOf("ISP" to operatorName),
        )
    }

    /**
     * The event carries only the operator name. The throwable's type and message are not turned
     * into parameters, so both error kinds look the same in the record.
     */
    final override fun trackException(
        operatorName: String,
        throwable: Throwable,
    ) {
        sendEventNoCategory(
            eventSectionType = "BOX DATA COLLECTION",
            eventActionType = "Box Data Collection Error",
            params = arrayOf("ISP" to operatorName),
        )
    }

    final override fun trackInterestRemoved(interest: Interest) {
        sendEvent(
            eventSectionType = "SETTINGS",
            eventCategoryType = "My Selection",
            eventActionType = "Remove Interest Click",
            params = arrayOf("Interest" to (interest.label ?: "")),
        )
    }

    final override fun trackOnboardingEnd() {
        sendPageView("Settings Subscriptions Page")
    }

    final override fun trackSyncEnd() {
        sendPageView("Complete Profile Page")
    }

    /**
     * The same event is sent whether connected is true or false. No state pair is attached.
     */
    final override fun trackConnectivity(connected: Boolean) {
        sendEventNoCategory(
            eventSectionType = "PUSH",
            eventActionType = "Enable Push (Android)",
        )
    }

    /**
     * Uses the same two keys as the other pairing events, "ISP" and "BoxType". The throwable is
     * not reported.
     */
    final override fun trackFailure(
        operatorName: String,
        boxType: String,
        throwable: Throwable,
    ) {
        sendEventNoCategory(
            eventSectionType = "AUTOMATIC PAIRING WITH BOX",
            eventActionType = "BellaVio Incitement Synchronize Error",
            params =
                arrayOf(
                    "ISP" to operatorName,
                    "BoxType" to boxType,
                ),
        )
    }

    final override fun trackPlayerReady() {
        sendPageView("Login Page")
    }

    /**
     * The network flag is rendered as "On" or "Off" under the "State" key. For example, hasNetwork
     * = false produces "State" to "Off".
     */
    final override fun trackNetworkState(hasNetwork: Boolean) {
        val stateInfo = if (hasNetwork) "On" else "Off"
        sendEvent(
            eventSectionType = "SETTINGS",
            eventCategoryType = "App Settings",
            eventActionType = "Modify Parental Control",
            params = arrayOf("State" to stateInfo),
        )
    }

    /**
     * The user argument is not part of the record. Only the three fixed labels are sent, and the
     * same holds for the method below.
     */
    final override fun trackPurchaseRetry(user: User?) {
        sendEvent(
            eventSectionType = "ACCOUNT",
            eventCategoryType = "Login",
            eventActionType = "Account Update",
        )
    }

    final override fun trackPurchaseError(user: User?) {
        sendEvent(
            eventSectionType = "ACCOUNT",
            eventCategoryType = "Register",
            eventActionType = "Register Flow Completed",
        )
    }

    final override fun trackAppUpdate() {
        sendPageView("Settings App Settings Page")
    }

    /**
     * Left open so a subclass can override it. By default it sends a page view with the service
     * title from Service.getTitle, which also receives null services.
     */
    override fun trackServiceEnter(service: Service?) {
        sendPageView(
            pageTrack = "Service Homepage",
            params = arrayOf("Service" to Service.getTitle(service)),
        )
    }

    final fun trackBririToPage() {
        sendPageView("Premium Coupon Page")
    }

    /**
     * The coupon error and success events share one action label. They differ only in the "State"
     * value, "Error" or "Success".
     */
    final fun trackCouponCodeError() {
        sendEventNoCategory(
            eventSectionType = "PREMIUM",
            eventActionType = "Premium Coupon Code Submit",
            params = arrayOf("State" to "Error"),
        )
    }

    final fun trackCouponCodeSuccess() {
        sendEventNoCategory(
            eventSectionType = "PREMIUM",
            eventActionType = "Premium Coupon Code Submit",
            params = arrayOf("State" to "Success"),
        )
    }

    /**
     * Only the offer name is reported, under "Pack". The method and origin arguments do not appear
     * in the page view.
     */
    final fun trackPackLoggedOutConfirmation(
        offer: SubscribableOffer,
        method: String?,
        origin: Origin,
    ) {
        sendPageView(
            "Premium Pack Logged Out Confirmation Page",
            "Pack" to offerPackName(offer),
        )
    }

    final fun trackRateOnStoreClick() {
        sendEventNoCategory(
            eventSectionType = "APP RATING",
            eventActionType = "Rate On Store Click",
        )
    }

    final override fun onResume() {
        sendEventNoCategory(
            eventSectionType = "APP RATING",
            eventActionType = "Dislike App",
        )
    }

    final override fun onStop() {
        sendEventNoCategory(
            eventSectionType = "APP RATING",
            eventActionType = "Send Mail To Support",
        )
    }

    final override fun onPause() {
        sendEventNoCategory(
            eventSectionType = "APP RATING",
            eventActionType = "Like App",
        )
    }

    final override fun trackExit() {
        sendEventNoCategory(
            eventSectionType = "APP RATING",
            eventActionType = "Stop Asking For Rating",
        )
    }

    /**
     * The zero-based position is turned into a one-based ranking string. For example, position 0
     * is sent as "Ranking" to "1", and position 4 as "5".
     */
    final override fun trackHighlight(
        position: Int,
        highlight: Highlight,
    ) {
        sendEvent(
            eventSectionType = "HOME AND FOLDERS",
            eventCategoryType = "Highlight",
            eventActionType = "Highlight Click",
            params =
                arrayOf(
                    "Service" to Service.getTitle(highlight.relatedService),
                    "Ranking" to (position + 1).toString(),
                ),
        )
    }

    /**
     * Mirrors the logged-out confirmation above with a different page name. Here too only the
     * offer name is sent under "Pack".
     */
    final fun trackPackLoggedInConfirmation(
        offer: SubscribableOffer,
        method: String?,
        origin: Origin,
    ) {
        sendPageView(
            "Premium Pack Logged In Confirmation Page",
            "Pack" to offerPackName(offer),
        )
    }

    /**
     * Only the first offer in the list is reported. An empty list makes firstOrNull return null,
     * which offerPackName turns into "Pack" to "".
     */
    final fun trackPackPage(
        offers: List<SubscribableOffer>,
        method: String?,
        origin: Origin,
    ) {
        sendPageView(
            "Premium Pack Page",
            "Pack" to offerPackName(offers.firstOrNull()),
        )
    }

    /**
     * A plain page view. The offer, term, currency and origin are not attached as pairs.
     */
    final fun trackStoreConditions(
        offer: SubscribableOffer,
        term: Long,
        priceCurrencyCode: String,
        origin: Origin,
    ) {
        sendPageView("Premium Store Conditions Page")
    }

    /**
     * The offer argument does not reach the event. The record has only the premium section and the
     * action label.
     */
    final fun trackCouponSubscriptionClick(offer: SubscribableOffer) {
        sendEventNoCategory(
            eventSectionType = "PREMIUM",
            eventActionType = "Premium Coupon Subscription Click",
        )
    }

    final override fun trackPurchaseCancel(user: User) {
        sendEvent(
            eventSectionType = "ACCOUNT",
            eventCategoryType = "Login",
            eventActionType = "Auto Login Success",
        )
    }

    /**
     * The login method's analytics code is reported as "Social Provider". The register variant
     * below uses the same key with a different category and action.
     */
    final override fun trackPurchaseComplete(
        user: User,
        authenticationMethod: LoginMethod,
    ) {
        sendEvent(
            eventSectionType = "ACCOUNT",
            eventCategoryType = "Login",
            eventActionType = "Login With My Mail Or Social Network",
            params = arrayOf("Social Provider" to authenticationMethod.getAnalyticsCode()),
        )
    }

    /**
     * Like the login method above, but with the "Register" category. The user object is not
     * reported in either.
     */
    final override fun trackPurchase(
        user: User,
        authenticationMethod: LoginMethod,
    ) {
        sendEvent(
            eventSectionType = "ACCOUNT",
            eventCategoryType = "Register",
            eventActionType = "Register With My Mail Or Social Network",
            params = arrayOf("Social Provider" to authenticationMethod.getAnalyticsCode()),
        )
    }

    final override fun trackSignUp() {
        sendEvent(
            eventSectionType = "ACCOUNT",
            eventCategoryType = "Login",
            eventActionType = "Auto Login Error",
        )
    }

    final override fun trackSearchOpen() {
        sendEvent(
            eventSectionType = "ACCOUNT",
            eventCategoryType = "Login",
            eventActionType = "Password Reset Success",
        )
    }

    final override fun trackTutorial() {
        sendEvent(
            eventSectionType = "ACCOUNT",
            eventCategoryType = "Register",
            eventActionType = "Go To Login From Register",
        )
    }

    final fun trackPrivacyTermsClick() {
        sendEvent(
            eventSectionType = "ACCOUNT",
            eventCategoryType = "Register",
            eventActionType = "Privacy Terms Click",
        )
    }

    final override fun trackTutorialEnd() {
        sendPageView("Settings Box Pairing Page")
    }

    final override fun trackRefresh() {
        sendPageView("Settings Edit Profile Page")
    }

    /**
     * This method, trackLiveError and trackMessageAction share the same section and the same
     * "ISP"/"BoxType" keys. They differ only in the action label.
     */
    final override fun trackLiveAction(
        operatorName: String,
        boxType: String,
    ) {
        sendEventNoCategory(
            eventSectionType = "AUTOMATIC PAIRING WITH BOX",
            eventActionType = "BellaVio Incitement Synchronize Success",
            params =
                arrayOf(
                    "ISP" to operatorName,
                    "BoxType" to boxType,
                ),
        )
    }

    final override fun trackLiveError(
        operatorName: String,
        boxType: String,
    ) {
        sendEventNoCategory(
            eventSectionType = "AUTOMATIC PAIRING WITH BOX",
            eventActionType = "BellaVio Highlight Click",
            params =
                arrayOf(
                    "ISP" to operatorName,
                    "BoxType" to boxType,
                ),
        )
    }

    final override fun trackMessageAction(
        operatorName: String,
        boxType: String,
    ) {
        sendEventNoCategory(
            eventSectionType = "AUTOMATIC PAIRING WITH BOX",
            eventActionType = "BellaVio Incitement Synchronize Click",
            params =
                arrayOf(
                    "ISP" to operatorName,
                    "BoxType" to boxType,
                ),
        )
    }

    final override fun trackRestart() {
        sendPageView("Settings Reset Password Page")
    }

    final override fun trackLogout() {
        sendEvent(
            eventSectionType = "SETTINGS",
            eventCategoryType = "Box Pairing",
            eventActionType = "Pairing With Box Success",
        )
    }

    /**
     * Reports only the service title. The tvProgram argument is not included, so a program change
     * carries no program name.
     */
    final override fun onServiceProgram(
        service: Service,
        tvProgram: TvProgram,
    ) {
        sendEvent(
            eventSectionType = "PLAYER",
            eventCategoryType = "Live",
            eventActionType = "Program Change",
            params = arrayOf("Service" to Service.getTitle(service)),
        )
    }

    /**
     * Final and not an override. It sends a page view with the service title, and the service may
     * be null.
     */
    final fun trackLivePageView(service: Service?) {
        sendPageView(
            pageTrack = "Live Page",
            params = arrayOf("Service" to Service.getTitle(service)),
        )
    }

    // region Home page

    final override fun trackSessionStart() {
        sendEvent(
            eventSectionType = "HOME AND FOLDERS",
            eventCategoryType = "Floating Button",
            eventActionType = "Floating Button Close",
        )
    }

    final override fun trackPause() {
        sendEvent(
            eventSectionType = "HOME AND FOLDERS",
            eventCategoryType = "Floating Button",
            eventActionType = "Floating Button Click",
        )
    }

    final override fun trackStop() {
        sendEvent(
            eventSectionType = "ACCOUNT",
            eventCategoryType = "Login",
            eventActionType = "Logout Click",
        )
    }

    /**
     * The "Program" pair is added only when the media has a program. With no program the event
     * goes out with no pairs at all. A program whose title is null still sends "Program" to "".
     */
    final override fun trackMediaSelect(
        service: Service?,
        media: Media,
    ) {
        val program = media.program
        val params =
            if (program != null) {
                arrayOf("Program" to (program.title ?: ""))
            } else {
                emptyArray<Pair<String, String>>()
            }
        sendEvent(
            eventSectionType = "HOME AND FOLDERS",
            eventCategoryType = "My Selection",
            eventActionType = "Subscribed Media Click",
            params = params,
        )
    }

    final override fun trackReset() {
        sendEvent(
            eventSectionType = "HOME AND FOLDERS",
            eventCategoryType = "Toolbar",
            eventActionType = "Profile Icon Click",
        )
    }

    /**
     * The two pairs are passed positionally as vararg elements, Service first and Folder second.
     * The folder is labelled through folderDisplayName, so "direct" is reported as "Live".
     */
    final override fun trackFolderOpen(
        service: Service?,
        folder: Folder,
    ) {
        sendPageView(
            "Folder Page",
            "Service" to Service.getTitle(service),
            "Folder" to folderDisplayName(folder),
        )
    }

    /**
     * trackProgramSelect, trackProgramPlay, trackProgramDetail, trackProgramShare and
     * trackProgramOpen all send "Program" to the title or "". They differ only in category and
     * action labels.
     */
    final override fun trackProgramSelect(
        service: Service?,
        program: Program,
    ) {
        sendEvent(
            eventSectionType = "HOME AND FOLDERS",
            eventCategoryType = "Program",
            eventActionType = "Program Click",
            params = arrayOf("Program" to (program.title ?: "")),
        )
    }

    final override fun trackProgramPlay(
        service: Service?,
        program: Program,
    ) {
        sendEvent(
            eventSectionType = "HOME AND FOLDERS",
            eventCategoryType = "My Selection",
            eventActionType = "Subscribed Program Click",
            params = arrayOf("Program" to (program.title ?: "")),
        )
    }

    final override fun trackProgramDetail(program: Program) {
        sendEvent(
            eventSectionType = "HOME AND FOLDERS",
            eventCategoryType = "General",
            eventActionType = "Program Unsubscription Click",
            params = arrayOf("Program" to (program.title ?: "")),
        )
    }

    final override fun trackProgramShare(program: Program) {
        sendEvent(
            eventSectionType = "HOME AND FOLDERS",
            eventCategoryType = "General",
            eventActionType = "Program Subscription Click",
            params = arrayOf("Program" to (program.title ?: "")),
        )
    }

    final override fun trackProgramOpen(
        service: Service?,
        program: Program,
    ) {
        sendEvent(
            eventSectionType = "HOME AND FOLDERS",
            eventCategoryType = "My Selection",
            eventActionType = "Recommended Program Click",
            params = arrayOf("Program" to (program.title ?: "")),
        )
    }

    /**
     * Neither the service nor the media is reported. Only the fixed labels are sent, whatever the
     * arguments are.
     */
    final override fun trackMediaDownload(
        service: Service?,
        media: Media?,
    ) {
        sendEvent(
            eventSectionType = "HOME AND FOLDERS",
            eventCategoryType = "My Selection",
            eventActionType = "History Media Click",
        )
    }

    final override fun trackServiceLeave(service: Service?) {
        sendEvent(
            eventSectionType = "HOME AND FOLDERS",
            eventCategoryType = "Toolbar",
            eventActionType = "Service Icon Click",
            params = arrayOf("Service" to Service.getTitle(service)),
        )
    }

    final override fun trackHomeOpen() {
        sendEvent(
            eventSectionType = "HOME AND FOLDERS",
            eventCategoryType = "Toolbar",
            eventActionType = "Search Icon Click",
        )
    }

    /**
     * The same conditional pair logic as trackMediaSelect: no pairs when media.program is null,
     * otherwise the program title or "".
     */
    final override fun trackMediaOpen(
        service: Service?,
        media: Media,
    ) {
        val program = media.program
        val params =
            if (program != null) {
                arrayOf("Program" to (program.title ?: ""))
            } else {
                emptyArray<Pair<String, String>>()
            }
        sendEvent(
            eventSectionType = "HOME AND FOLDERS",
            eventCategoryType = "My Selection",
            eventActionType = "Recommended Media Click",
            params = params,
        )
    }

    final override fun trackServiceSelected(service: Service?) {
        sendEvent(
            eventSectionType = "HOME AND FOLDERS",
            eventCategoryType = "My Selection",
            eventActionType = "History Show All Click",
        )
    }

    final override fun trackServiceOpen(service: Service?) {
        sendPageView(
            pageTrack = "Floating Button Folder List",
            params = arrayOf("Service" to Service.getTitle(service)),
        )
    }

    /**
     * Upper-cases only the first character, using title case with Locale.ROOT so the result does
     * not depend on the device language. For example, "grid" becomes "Grid", an already
     * capitalised "List" is unchanged, and an empty mode stays empty.
     */
    final override fun trackServiceAction(
        service: Service?,
        mode: String,
    ) {
        val capitalizedAction =
            mode.replaceFirstChar {
                if (it.isLowerCase()) it.titlecase(Locale.ROOT) else it.toString()
            }
        sendEvent(
            eventSectionType = "HOME AND FOLDERS",
            eventCategoryType = "Program",
            eventActionType = "Display Mode Click (Tablet Only)",
            params = arrayOf("Display Mode" to capitalizedAction),
        )
    }

    /**
     * The folder is reported under its display name. A folder with the key "accueil" is sent as
     * "Folder" to "Home", and any other key sends folder.name.
     */
    final override fun trackFolder(folder: Folder) {
        sendEvent(
            eventSectionType = "HOME AND FOLDERS",
            eventCategoryType = "Floating Button",
            eventActionType = "Folder Click",
            params = arrayOf("Folder" to folderDisplayName(folder)),
        )
    }

    /**
     * Final and not an override. Only the folder display name is sent, and the service argument is
     * not part of the event.
     */
    final fun trackFolderOverscroll(
        service: Service?,
        folder: Folder,
    ) {
        sendEvent(
            eventSectionType = "HOME AND FOLDERS",
            eventCategoryType = "General",
            eventActionType = "Folder Overscroll",
            params = arrayOf("Folder" to folderDisplayName(folder)),
        )
    }

    /**
     * The menu item string is forwarded as is, with no case change or mapping, under the "Menu
     * Item" key.
     */
    final override fun trackSubscriptionState(menuItem: String) {
        sendEvent(
            eventSectionType = "HOME AND FOLDERS",
            eventCategoryType = "Toolbar",
            eventActionType = "Menu Item Click",
            params = arrayOf("Menu Item" to menuItem),
        )
    }

    // endregion

    // region Search

    final fun trackSearchPage() {
        sendPageView("Search Page")
    }

    final fun trackSearchResultMedia(
        query: String,
        media: Media,
    ) {
        // Reports only the media type code, or "" when the type or its code is null. The search
        // query is not included.
        sendEventNoCategory(
            eventSectionType = "SEARCH",
            eventActionType = "Search Result Media Click",
            params = arrayOf("Media Type" to (media.type?.code ?: "")),
        )
    }

    /**
     * Only the program title, or "", is sent. The query is not attached.
     */
    final fun trackSearchResultProgram(
        query: String,
        program: Program,
    ) {
        sendEventNoCategory(
            eventSectionType = "SEARCH",
            eventActionType = "Search Result Program Click",
            params = arrayOf("Program" to (program.title ?: "")),
        )
    }

    final fun trackVoiceSearchClick() {
        sendEventNoCategory(
            eventSectionType = "SEARCH",
            eventActionType = "Voice Search Click",
        )
    }

    /**
     * This method and the following search helpers send only the section and action. Their
     * nullable arguments are not read, so null input changes nothing.
     */
    final fun trackMostWatchedProgram(program: Program?) {
        sendEventNoCategory(
            eventSectionType = "SEARCH",
            eventActionType = "Most Watched Program Click",
        )
    }

    final fun trackTopDayMedia(media: Media?) {
        sendEventNoCategory(
            eventSectionType = "SEARCH",
            eventActionType = "TopDay Media Click",
        )
    }

    final fun trackRecommendedMedia(media: Media?) {
        sendEventNoCategory(
            eventSectionType = "SEARCH",
            eventActionType = "Recommended Media Click",
        )
    }

    final fun trackRecentSearchClick(search: RecentSearch?) {
        sendEventNoCategory(
            eventSectionType = "SEARCH",
            eventActionType = "Recent Program Click",
        )
    }

    final fun trackRecentSearchDelete(search: RecentSearch?) {
        sendEventNoCategory(
            eventSectionType = "SEARCH",
            eventActionType = "Delete Recent Program Click",
        )
    }

    // endregion

    // region Program page

    final override fun trackProgramFavorite(program: Program) {
        sendPageView(
            pageTrack = "Program Page With Player",
            params = arrayOf("Program" to (program.title ?: "")),
        )
    }

    final override fun trackProgramUnfavorite(program: Program) {
        sendPageView(
            pageTrack = "Program Detail",
            params = arrayOf("Program" to (program.title ?: "")),
        )
    }

    final override fun trackProgramRate(program: Program) {
        sendPageView(
            pageTrack = "Program Page",
            params = arrayOf("Program" to (program.title ?: "")),
        )
    }

    /**
     * Uses the "PROGRAM PAGE" section without a category. The program title, or "", is the only
     * pair.
     */
    final override fun trackProgramShareStart(program: Program) {
        sendEventNoCategory(
            eventSectionType = "PROGRAM PAGE",
            eventActionType = "Program News Click",
            params = arrayOf("Program" to (program.title ?: "")),
        )
    }

    final override fun trackProgramView(program: Program) {
        sendEventNoCategory(
            eventSectionType = "PROGRAM PAGE",
            eventActionType = "Recommended Program Click",
            params = arrayOf("Program" to (program.title ?: "")),
        )
    }

    // endregion

    // region Settings

    final override fun trackSettingsOpen() {
        sendPageView("Premium Subscription Incitement Page")
    }

    final override fun trackAccountOpen() {
        sendPageView("Settings Profile Page")
    }

    /**
     * The offer argument is not reported. The event holds only the settings section, the
     * subscriptions category and the action label.
     */
    final override fun trackOfferOpen(offer: SubscribableOffer) {
        sendEvent(
            eventSectionType = "SETTINGS",
            eventCategoryType = "My Subscriptions",
            eventActionType = "Manage My Subscriptions Click",
        )
    }

    // endregion

    final override fun trackPaywallOpen() {
        sendPageView("Register Page")
    }

    /**
     * Only a successful match produces an event. When success is false nothing is sent, and the
     * link itself is never reported.
     */
    final override fun onDeepLink(
        link: DeepLinkMatcher.DeepLink,
        success: Boolean,
    ) {
        // This check is the only branch in the class that can leave a callback with no record at
        // all.
        if (success) {
            sendEventNoCategory(
                eventSectionType = "DEEPLINK",
                eventActionType = "DeepLink Received",
            )
        }
    }

    /**
     * A fixed labelled event with no pairs, in the account section under the "Login" category.
     */
    final override fun trackFavoriteAdd() {
        sendEvent(
            eventSectionType = "ACCOUNT",
            eventCategoryType = "Login",
            eventActionType = "Go To Register From Login",
        )
    }
}
