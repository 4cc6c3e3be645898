/*
 * Gathers standalone extension helpers: view visibility toggles, conversions from library and app
 * models (Gemius bags, offers, download statuses, cast progress) into other models, Bundle-to-JSON
 * and Bundle put helpers, store intents, Tealium option lookups and unit conversions. The offer
 * helpers form one connected path. buildSubscribableOffers asks findVariantForInAppStore and
 * findVariantForBillingStore for a variant per payment route. Both go through findVariantWithPsp
 * and findPspByCode, and each resulting Triple of offer, variant and method becomes a
 * SubscribableOffer through toSubscribableOffer. Apart from the HEX_DIGITS table nothing here
 * holds state, and no call order is needed.
 */
package app.core.extensions

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.text.InputType
import android.util.Pair
import android.util.TypedValue
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.cast.ui2.CastDialogState
import app.cast.dialog.CastDialogCallbacks
import com.obnomex.component.layout.model.navigation.NavigationGroup
import com.obnomex.player.reporter.model.GemiusData
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.drm.DrmSession
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.gms.cast.framework.CastState
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.urbanairship.AirshipConfigOptions
import com.tealium.core.TealiumConfig
import com.tealium.core.consent.ConsentPolicy
import config.Config as AppConfig
import fr.m6.m6replay.billing.domain.model.RaldaViaPurchase
import fr.m6.m6replay.feature.offline.download.DownloadManager
import fr.m6.m6replay.feature.offline.status.model.UsersDownloadStatus
import com.obnomex.feature.premium.domain.offer.model.Offer
import fr.m6.m6replay.feature.premium.data.offer.model.OfferConfig
import fr.m6.m6replay.feature.premium.data.offer.model.OfferPageContent
import com.obnomex.feature.premium.domain.offer.model.Extra
import fr.m6.m6replay.feature.premium.domain.offer.model.Feature
import fr.m6.m6replay.feature.premium.domain.offer.model.Price
import fr.m6.m6replay.feature.premium.domain.offer.model.SubscribableOffer
import fr.m6.m6replay.feature.premium.domain.offer.model.SubscriptionMethod
import fr.m6.m6replay.feature.premium.domain.subscription.model.Subscription
import fr.m6.m6replay.plugin.gemius.sdk.api.model.GemiusBag
import castutils.getCastContextOrNull
import layouttarget.TargetPredicate
import org.json.JSONArray
import org.json.JSONObject
import app.playservices.PlayStoreDetector
import app.playback.util.getBririToCode
import java.io.IOException

/**
 * Hides the view when the text is null, empty or only whitespace, so "  " gives GONE. The text is
 * still set first, so the view holds it either way.
 */
fun TextView.setTextOrHideIfBlank(text: CharSequence?) {
    setText(text)
    visibility = if (text.isNullOrBlank()) View.GONE else View.VISIBLE
}

/**
 * Stricter counterpart of setTextOrHideIfBlank: only null or "" hides the view, so whitespace-only
 * text such as " " stays VISIBLE.
 */
fun TextView.setTextOrHideIfEmpty(text: CharSequence?) {
    setText(text)
    visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
}

/**
 * Dispatches each CastDialogState subtype to exactly one callback, passing the fields that subtype
 * carries. Adding a state means adding a branch here.
 */
fun CastDialogCallbacks.applyCastabilityNavigation(castabilityLayoutNavigation: CastDialogState) {
    when (castabilityLayoutNavigation) {
        is CastDialogState.ShowContent -> showContent(castabilityLayoutNavigation.content)
        is CastDialogState.ShowTarget -> navigateToTarget(castabilityLayoutNavigation.target)
        is CastDialogState.ShowLayout -> {
            openLayoutTarget(
                contentItem = castabilityLayoutNavigation.displayableContent,
                target = castabilityLayoutNavigation.originalTarget
            )
        }

        is CastDialogState.Hidden -> dismissDialog()
        is CastDialogState.Dismissed -> showContentRatingInfo()
        is CastDialogState.ShowNonTargetLayout -> showDisplayableContent(displayableContent = castabilityLayoutNavigation.displayableContent)
        is CastDialogState.ShowAlternateLayout -> handleLayoutTarget(
            contentItem = castabilityLayoutNavigation.displayableContent,
            target = castabilityLayoutNavigation.originalTarget
        )

        is CastDialogState.ShowTitles -> showMessage(
            message = castabilityLayoutNavigation.fromTitle,
            title = castabilityLayoutNavigation.untilTitle
        )

        is CastDialogState.ShowLayoutWithTarget -> showLayoutContent(
            castabilityLayoutNavigation.displayableContent,
            castabilityLayoutNavigation.originalTarget
        )

        is CastDialogState.ShowPlayable -> onContentSelected(castabilityLayoutNavigation.displayableContent)
        is CastDialogState.ShowDisplayable -> showCastableContent(castabilityLayoutNavigation.displayableContent)
    }
}

/**
 * Lowercase hex digits indexed by nibble value, so HEX_DIGITS[12] is 'c'. hexCharToInt maps these
 * characters back to their index.
 */
@JvmField
val HEX_DIGITS = charArrayOf(
    '0', '1', '2', '3', '4', '5', '6', '7',
    '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
)

/**
 * Returns null unless all nine required bag fields are present; premiereDate is passed through
 * unchecked and may be null.
 */
fun GemiusBag.toGemiusData(): GemiusData? {
    // Copying the properties into locals lets the null check below smart-cast them to non-null
    // types for the constructor call.
    val cpmId = id
    val gemiusPlayerId = playerId
    val gemiusContentId = videoId
    val programId = programId
    val programType = programType
    val videoDuration = durationInSeconds
    val programTitle = name
    val programCategories = series
    val keywords = targeting

    if (cpmId == null || gemiusPlayerId == null || gemiusContentId == null || programId == null || programType == null ||
        videoDuration == null || programTitle == null || programCategories == null || keywords == null
    ) {
        return null
    }

    return GemiusData(
        cpmId,
        gemiusPlayerId,
        gemiusContentId,
        premiereDate,
        programId,
        programType,
        videoDuration,
        programTitle,
        programCategories,
        keywords
    )
}

/**
 * Converts a Bundle to a JSONObject, recursing into nested Bundles. Maps become JSONObjects and
 * Lists become JSONArrays; other values go through unchanged. Keys whose value is null are left
 * out entirely rather than stored as JSON null.
 */
fun Bundle.bundleToJson(): JSONObject {
    val json = JSONObject()
    val keys = keySet()
    keys.filter { get(it) != null }.forEach { key ->
        json.put(key, get(key)?.let { value ->
            when (value) {
                is Bundle -> value.bundleToJson()
                is Map<*, *> -> JSONObject(value)
                is List<*> -> JSONArray(value)
                else -> if (value::class.java.isArray) {
                    // Wrap the array in a map so JSONObject converts it to a JSONArray
                    val wrapper = HashMap<String, Any>()
                    // Any array type, including primitive arrays, passes through JSONObject's map
                    // constructor, which turns it into a JSONArray that is then read back under
                    // the same key.
                    wrapper["k"] = value
                    JSONObject(wrapper.toMap()).getJSONArray("k")
                } else {
                    value
                }
            }
        })
    }
    return json
}

/**
 * Builds a SubscribableOffer from an offer (first), one of its variants (second) and the method
 * used to subscribe (third). The optional page content is attached as-is.
 */
fun Triple<Offer, Offer.Variant, SubscriptionMethod>.toSubscribableOffer(content: OfferPageContent?): SubscribableOffer {
    val offer = first
    val code = offer.code
    val variant = second
    val id = variant.id
    // let here only scopes the temporaries. Price is null when recurringPrice is null or the
    // currency is null or empty, so a variant with a price but currency "" gets no Price.
    val price = let {
        val amount = variant.recurringPrice
        val currency = variant.currency
        if (amount == null || currency.isNullOrEmpty()) {
            null
        } else {
            Price(
                price = amount,
                currency = currency,
                period = variant.accessPeriod
            )
        }
    }
    val label = offer.label
    val title = offer.title
    val description = offer.name
    // Only the title of each offer feature is kept.
    val features = offer.features.map { Feature(it.title) }
    val publicationDateStart = offer.publicationDateStart
    val publicationDateEnd = offer.publicationDateEnd
    val method = third
    // Copies every field of the offer's extra, including claimDescription, or yields null when the
    // offer has none.
    val extra = let {
        val offerExtra = offer.extra

        if (offerExtra != null)
            Extra(
                offerExtra.logoPath,
                offerExtra.theme,
                offerExtra.mosaicImageKeys,
                offerExtra.operatorsChannels,
                offerExtra.claimTitle,
                offerExtra.claimDescription,
                offerExtra.lockedContentTitle,
                offerExtra.lockedTitle
            )
        else null
    }
    return SubscribableOffer(
        code = code,
        variantId = id,
        price = price,
        label = label,
        title = title,
        name = description,
        features = features,
        // The offers of the subscription and offer responses carry no products.
        products = emptyList(),
        publicationDateStart = publicationDateStart,
        publicationDateEnd = publicationDateEnd,
        subscriptionMethod = method,
        // The offer's image (caption and id) has no ratio, which the layout Image needs.
        extra = extra,
        offerPageContent = content
    )
}

/**
 * Produces one to two SubscribableOffers per offer, in a fixed order: the in-app entry first, then
 * the coupon entry. If neither applies, a single NotSubscribable entry built from the first
 * variant is produced instead.
 */
fun List<Offer>.buildSubscribableOffers(
    config: AppConfig,
    hasOngoingInAppPurchases: Boolean,
    offerPageContents: Map<String, OfferPageContent>
): List<SubscribableOffer> {
    return flatMap { offer ->
        val subscribableOffers = mutableListOf<SubscribableOffer>()
        // Page content is matched by offer code; a missing code yields null content, not an error.
        val content = offerPageContents[offer.code]

        // Looked up even when hasOngoingInAppPurchases is false, because its presence later picks
        // the NotSubscribable reason.
        val inAppVariant = offer.findVariantForInAppStore(config)

        // An in-app entry needs both the flag and a variant carrying the in-app PSP. A null PSP
        // type becomes an empty string.
        if (hasOngoingInAppPurchases && inAppVariant != null) {
            val variantToUse = inAppVariant.first
            val curPsp = inAppVariant.second
            val subscriptionMethod = SubscriptionMethod.RaldaVia(
                pspCode = curPsp.code,
                pspType = curPsp.type ?: "",
                storeCode = variantToUse.storeCode,
                isRecurring = variantToUse.isRecurring,
                productId = curPsp.productId
            )

            subscribableOffers.add(
                Triple(offer, variantToUse, subscriptionMethod)
                    .toSubscribableOffer(content)
            )
        }

        // The coupon route does not depend on hasOngoingInAppPurchases, so an offer can yield both
        // entries.
        offer.findVariantForBillingStore(config)?.let { couponVariant ->
            val variant = couponVariant.first
            val psp = couponVariant.second
            val couponMethod: SubscriptionMethod = SubscriptionMethod.Coupon(
                psp.code,
                psp.type ?: "",
                variant.storeCode
            )

            subscribableOffers.add(
                Triple(offer, variant, couponMethod).toSubscribableOffer(content)
            )
        }

        // Reached only when neither route added an entry.
        if (subscribableOffers.isEmpty()) {
            // first() throws NoSuchElementException if the offer has no variants.
            val variant = offer.variants.first()
            // Example: flag false with an in-app variant found gives BILLING_SERVICES_UNAVAILABLE.
            // No in-app variant, or flag true with the in-app lookup also null, gives
            // NO_SUPPORTED_PSP.
            val reason = if (!hasOngoingInAppPurchases && inAppVariant != null) {
                SubscriptionMethod.NotSubscribable.Reason.BILLING_SERVICES_UNAVAILABLE
            } else {
                SubscriptionMethod.NotSubscribable.Reason.NO_SUPPORTED_PSP
            }
            subscribableOffers.add(
                Triple(
                    offer,
                    variant,
                    SubscriptionMethod.NotSubscribable(reason)
                ).toSubscribableOffer(content)
            )
        }

        subscribableOffers
    }
}

/**
 * Groups every manager status into three user-facing buckets.
 */
val DownloadManager.Status.toUsersDownloadStatus: UsersDownloadStatus
    get() {
        // Idle, Downloading, Paused and Queued all count as DOWNLOADING. Failed, Canceled,
        // Completed and Error all count as DELETED.
        return if (this == DownloadManager.Status.IdleStatus || this is DownloadManager.Status.Downloading ||
            this is DownloadManager.Status.Paused || this is DownloadManager.Status.Queued
        ) {
            UsersDownloadStatus.DOWNLOADING
        } else if (this is DownloadManager.Status.Ready) {
            UsersDownloadStatus.DOWNLOADED
        } else if (this == DownloadManager.Status.FailedStatus || this == DownloadManager.Status.CanceledStatus ||
            this == DownloadManager.Status.CompletedStatus || this is DownloadManager.Status.Error
        ) {
            UsersDownloadStatus.DELETED
        } else {
            // Any status not listed above throws instead of picking a default bucket.
            throw NoWhenBranchMatchedException()
        }
    }

/**
 * Appends count question marks separated by commas, e.g. 3 gives "?,?,?"; 0 or a negative count
 * appends nothing.
 */
fun StringBuilder.appendPlaceholders(count: Int) {
    for (i in 0 until count) {
        append("?")
        // The comma is skipped after the last mark so there is no trailing separator.
        if (i < count - 1) append(",")
    }
}

/**
 * Prefixes the tag, e.g. "Upload" becomes "TransportRuntime.Upload".
 */
fun transportTag(tag: String): String {
    return "TransportRuntime." + tag
}

/**
 * Does nothing for a null receiver. Only IOException from close is swallowed; other exceptions
 * still propagate.
 */
fun DataSource?.closeQuietly() {
    if (this != null) {
        try {
            close()
        } catch (e: IOException) {
        }
    }
}

fun logFormatted(tag: String, format: String, arg: Any) {
    transportTag(tag)
    String.format(format, arg)
}

fun logFormattedArgs(tag: String, format: String, vararg args: Any?) {
    transportTag(tag)
    String.format(format, *args)
}

/**
 * True only when the cast context's state is CONNECTED or CONNECTING. When getCastContextOrNull
 * returns null, the fallback value is compared instead.
 */
val Context.isLargeScreen: Boolean
    get() = (getCastContextOrNull()?.castState ?: 1).let {
        it == CastState.CONNECTED || it == CastState.CONNECTING
    }

/**
 * Converts using the display density, e.g. 16 dip at density 2.0 gives 32f.
 */
fun Context.dipToPixels(dip: Int): Float = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP, dip.toFloat(), resources.displayMetrics
)

/**
 * Same conversion truncated toward zero, e.g. 3 dip at density 1.5 gives 4.5, returned as 4.
 */
fun dipToPixelSize(dip: Int, resources: Resources): Int {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, dip.toFloat(), resources.displayMetrics
    ).toInt()
}

/**
 * Returns copy with extra replaced wholesale by config values; config.claim feeds claimTitle, and
 * claimDescription is not set here.
 */
fun Offer.applyConfigExtras(config: OfferConfig): Offer {
    val configExtras = Offer.Extra(
        logoPath = config.logoPath,
        theme = config.theme,
        mosaicImageKeys = config.mosaicImageKeys,
        operatorsChannels = config.operatorsChannels,
        claimTitle = config.claim,
        lockedContentTitle = config.lockedContentTitle,
        lockedTitle = config.lockedTitle
    )
    return copy(extra = configExtras)
}

/**
 * Recursively prunes navigation: entries whose target fails the predicate are dropped along with
 * their nested groups. Groups are kept even if all their entries are removed.
 */
fun List<NavigationGroup>.filterNavigationGroups(
    isTargetSupported: TargetPredicate
): List<NavigationGroup> {
    return map { group ->
        val entries = group.entries.mapNotNull { entry ->
            if (isTargetSupported(entry.target)) {
                // Child groups of a kept entry are filtered with the same predicate, so pruning
                // applies at every depth.
                entry.copy(
                    groups = entry.groups.filterNavigationGroups(isTargetSupported = isTargetSupported)
                )
            } else {
                null
            }
        }
        // The group's own fields are kept; only its entries are replaced.
        group.copy(entries = entries)
    }
}

/**
 * Picks a store URI in priority order: the configured appStoreUri, then the deviceFamily == 1
 * branch, then the Play Store web page for this package.
 */
fun buildStoreIntent(context: Context, deviceFamily: Int, options: AirshipConfigOptions): Intent {
    val appStoreUri = options.appStoreUri
    val packageName = context.packageName

    return if (appStoreUri != null) {
        Intent(Intent.ACTION_VIEW, appStoreUri).apply {
            // Use the Play Store app if Play Store link
            if (appStoreUri.toString().startsWith("https://play.google.com/store") &&
                PlayStoreDetector.isPlayStoreInstalled(context.applicationContext)
            ) {
                // Setting the package only when the Play Store app is installed keeps the intent
                // resolvable otherwise, e.g. by a browser for the https link.
                setPackage("com.android.vending")
            }
        }
    } else if (deviceFamily == 1) {
        // Amazon device, open the amazon app store rather than Google Play.
        Intent(
            Intent.ACTION_VIEW, Uri.parse("amzn://apps/android?p=$packageName")
        )
    } else {
        // Default route when no URI is configured and deviceFamily is not 1.
        Intent(
            Intent.ACTION_VIEW,
            Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
        ).apply {
            // Explicitly use the Play Store app if its installed
            if (PlayStoreDetector.isPlayStoreInstalled(context.applicationContext)) {
                setPackage("com.android.vending")
            }
        }
    }
}

/**
 * The safe cast returns null both when the option is missing and when it holds a non-ConsentPolicy
 * value; the two logging getters below behave the same for String.
 */
val TealiumConfig.consentManagerPolicy: ConsentPolicy?
    get() {
        return options.get("consent_manager_policy") as? ConsentPolicy
    }

val TealiumConfig.consentManagerLoggingUrl: String?
    get() {
        return options.get("consent_manager_logging_url") as? String
    }

val TealiumConfig.consentManagerLoggingProfile: String?
    get() {
        return options.get("consent_manager_logging_profile") as? String
    }

/**
 * Returns C.TIME_UNSET when the key is absent or its value does not parse as a Long, e.g. "12.5"
 * or "".
 */
fun parseLongOrDefault(
    map: Map<String, String>, key: String
): Long {
    return try {
        // The elvis covers a missing key; the catch covers a malformed number.
        map[key]?.toLong() ?: C.TIME_UNSET
    } catch (e: NumberFormatException) {
        C.TIME_UNSET
    }
}

/**
 * Returns null when the config has no "inAppCodeStore" string; otherwise it returns the first
 * variant offering a PSP with that code.
 */
fun Offer.findVariantForInAppStore(config: AppConfig): kotlin.Pair<Offer.Variant, Offer.Variant.Psp>? {
    val inAppCode = config.getString("inAppCodeStore")

    return if (inAppCode != null) {
        findVariantWithPsp(pspCode = inAppCode)
    } else {
        null
    }
}

/**
 * Scans variants in list order and returns the first that has a PSP with the given code, paired
 * with that PSP; later matches are ignored.
 */
fun Offer.findVariantWithPsp(pspCode: String): kotlin.Pair<Offer.Variant, Offer.Variant.Psp>? {
    variants.forEach { variant ->
        val psp = variant.findPspByCode(pspCode = pspCode)
        if (psp != null) {
            // Non-local return from the inline forEach ends the whole function at the first match.
            return kotlin.Pair(variant, psp)
        }
    }
    return null
}

/**
 * Returns null when queryKeyStatus returns null. Otherwise it returns the license and playback
 * remaining times as an android.util.Pair, with C.TIME_UNSET for any value that is missing or
 * unparsable.
 */
fun DrmSession.allLicenseTimes(): Pair<Long, Long>? {
    val licenseDurationRemainingSec = "LicenseDurationRemaining"
    val playbackDurationRemainingSec = "PlaybackDurationRemaining"

    return queryKeyStatus()?.let {
        val licenseDuration = parseLongOrDefault(it, licenseDurationRemainingSec)
        val playbackDuration = parseLongOrDefault(it, playbackDurationRemainingSec)
        Pair(licenseDuration, playbackDuration)
    }
}

/**
 * Null when the client has no media session. Otherwise positions and durations are in
 * milliseconds, with live streams shifted onto an absolute timeline.
 */
val RemoteMediaClient.mediaPlaybackProgress: PlaybackProgress?
    get() {
        return takeIf(RemoteMediaClient::hasMediaSession)?.run {
            // Non-positive or missing section start times are treated as 0.
            val sectionStartTimeMs = mediaInfo?.metadata?.getTimeMillis("com.google.android.gms.cast.metadata.SECTION_START_ABSOLUTE_TIME")
                ?.takeIf { it > 0 } ?: 0L

            // Example: a live section starting at 1000 with a section duration of 5000 gives
            // durationMs 6000. For VOD the start is usually 0, so streamDuration passes through.
            val durationMs = (if (isLiveStream) {
                (mediaInfo?.metadata?.getTimeMillis("com.google.android.gms.cast.metadata.SECTION_DURATION") ?: 0L)
            } else {
                streamDuration
            }) + sectionStartTimeMs

            // For live streams the approximate position is offset by the media's start absolute
            // time, with non-positive values ignored.
            val streamPositionMs = if (isLiveStream) {
                val startTime = mediaInfo?.startAbsoluteTime?.takeIf { it > 0 } ?: 0L
                approximateStreamPosition + startTime
            } else {
                approximateStreamPosition
            }

            PlaybackProgress(
                startTimeMs = sectionStartTimeMs,
                progressMs = streamPositionMs,
                durationMs = durationMs
            )
        }
    }

fun Offer.Variant.findPspByCode(pspCode: String): Offer.Variant.Psp? {
    return psps.find { it.code == pspCode }
}

fun Offer.findVariantById(id: String): Offer.Variant? {
    return variants.find { it.id == id }
}

/**
 * Same lookup as findVariantForInAppStore, but keyed by the code from getBririToCode; it returns
 * null when that code is null.
 */
fun Offer.findVariantForBillingStore(config: AppConfig): kotlin.Pair<Offer.Variant, Offer.Variant.Psp>? {
    val couponCode = config.getBririToCode()

    return if (couponCode != null) {
        findVariantWithPsp(pspCode = couponCode)
    } else {
        null
    }
}

/**
 * Returns false only when inputType is exactly TYPE_NULL.
 */
fun EditText.hasInputType(): Boolean {
    return inputType != InputType.TYPE_NULL
}

/**
 * && binds tighter than ||, so a method with neither orderId nor purchaseToken matches any
 * purchase. Otherwise either a non-null equal token or a non-null equal orderId suffices.
 */
fun Subscription.SubscriptionMethod.PlayStore.matchesPurchase(purchase: RaldaViaPurchase): Boolean {
    return this.orderId == null && this.purchaseToken == null ||
            (this.purchaseToken != null && this.purchaseToken == purchase.purchaseToken) ||
            (this.orderId != null && this.orderId == purchase.orderId)
}

/**
 * A null value leaves any existing entry under the key untouched; the Double, Int and Long
 * variants below follow the same rule.
 */
fun Bundle.putBooleanIfNotNull(key: String, value: Boolean?): Unit {
    value?.let { putBoolean(key, it) }
}

fun Bundle.putDoubleIfNotNull(key: String, value: Double?): Unit {
    value?.let { putDouble(key, it) }
}

fun Bundle.putIntIfNotNull(key: String, value: Int?): Unit {
    value?.let { putInt(key, it) }
}

fun Bundle.putLongIfNotNull(key: String, value: Long?): Unit {
    value?.let { putLong(key, it) }
}

/**
 * Inverse of HEX_DIGITS, accepting both cases: 'c' and 'C' give 12, and any other character throws
 * IllegalArgumentException.
 */
fun Char.hexCharToInt(): Int {
    return when (this) {
        in '0'..'9' -> this - '0'
        in 'a'..'f' -> this - 'a' + 10
        in 'A'..'F' -> this - 'A' + 10
        else -> throw IllegalArgumentException("Unexpected hex digit: $this")
    }
}
