/*
 * Parses a JSON array of pack objects into a LinkedHashMap from each pack's sortOrder to its
 * PackConfig, kept in array order. For each object it fills a fresh PackConfig key by key and
 * collects string and integer lists. It hands theme and operator channels to their own parsers. It
 * then picks termsUrl from the two claim keys by device type and stores the pack only if its key
 * passes the range check. The reader must start at the array, and every nested value must be fully
 * consumed so that the name loop stays in step.
 */
package freemium

import android.text.TextUtils
import fr.m6.m6replay.feature.premium.data.freemium.model.PackConfig
import fr.m6.m6replay.parser.SimpleJsonReader
import fr.m6.m6replay.util.IntArrayBuilder
import app.parser.ResponseHeaders
import app.parser.ObjectParser
import app.parser.OperatorsChannelsParser
import app.parser.ThemeParser
import app.policy.DeviceConfig
import java.util.LinkedHashMap

class PackConfigListParser : ObjectParser<Any>() {

    override fun parse(reader: SimpleJsonReader, continuation: ResponseHeaders): Any {
        // Keeps packs in array order, and a repeated key replaces the stored pack without moving
        // its position.
        val packConfigs = LinkedHashMap<Int, PackConfig>()
        reader.beginArray()
        while (reader.hasNext()) {
            // Both claims are held until the object ends, because termsUrl depends on which of
            // them is non-empty and on the device.
            var claim: String? = null
            var claimTablet: String? = null
            val packConfig = PackConfig()
            reader.beginObject()
            while (reader.hasNext()) {
                // JSON keys map to PackConfig fields by this table rather than by matching names,
                // so keep each pairing as written; keys missing from the object leave the
                // PackConfig defaults in place.
                when (reader.nextName()) {
                    "name" -> packConfig.packId = reader.nextStringOrDefault("")
                    "logoPath" -> packConfig.title = reader.optString()
                    "logoPremiumPath" -> packConfig.description = reader.optString()
                    "imageKey" -> packConfig.logoUrl = reader.optString()
                    "claim" -> claim = reader.optString()
                    "claimTablet" -> claimTablet = reader.optString()
                    "defaultCallbackUrl" -> packConfig.subtitle = reader.optString()
                    "lockedTitle" -> packConfig.trialLabel = reader.optString()
                    "incitementDescription" -> packConfig.priceLabel = reader.optString()
                    "incitementTitle" -> packConfig.buttonLabel = reader.optString()
                    "unlockedWelcome" -> packConfig.unlockedWelcome = reader.optString()
                    "lockedTitleProgram" -> packConfig.headline = reader.optString()
                    "lockedAccessSsoLogin" -> packConfig.renewLabel = reader.optString()
                    "packLogoPremiumPath" -> packConfig.imageUrl = reader.optString()
                    "unlockedSettingsDescription" -> packConfig.sortKey = reader.optString()
                    "unlockedAccessLoggedOut" -> packConfig.startDate = reader.optString()
                    "unlockedAccessLoggedIn" -> packConfig.promoCode = reader.optString()
                    "unlockedShortDescription" -> packConfig.endDate = reader.optString()
                    "packId" -> packConfig.sortOrder = reader.nextIntOrDefault(0)
                    "lockedItemTextEngagement" -> packConfig.imageBadge = reader.optString()
                    "lockedHint" -> packConfig.name = reader.optString()
                    "lockedAccessLoggedOut" -> packConfig.cancelLabel = reader.optString()
                    "lockedAccessLoggedIn" -> packConfig.legalText = reader.optString()
                    "lockedShortDescription" -> packConfig.footer = reader.optString()
                    "lockedProvidersText" -> packConfig.upgradeLabel = reader.optString()
                    "lockedProvidersLink" -> packConfig.helpUrl = reader.optString()
                    "lockedTermsText" -> packConfig.faqUrl = reader.optString()
                    "lockedTermsLink" -> packConfig.contactUrl = reader.optString()
                    "lockedContentTitle" -> packConfig.billingPeriod = reader.optString() ?: ""
                    "lockedContentItems" -> {
                        // Null entries are skipped, so ["a", null, "b"] adds only a and b to
                        // benefits.
                        reader.beginArray()
                        while (reader.hasNext()) {
                            reader.optString()?.let {
                                packConfig.benefits.add(it)
                            }
                        }
                        reader.endArray()
                    }
                    "geolocAreas" -> {
                        // Collects area ids and drops values that are null or not above -1, so [3,
                        // -2, 7] yields 3 and 7.
                        val geoAreas = IntArrayBuilder()
                        reader.beginArray()
                        while (reader.hasNext()) {
                            val area = reader.nextIntOrDefault(-1)
                            if (area != null && area > -1) {
                                geoAreas.add(area)
                            }
                        }
                        reader.endArray()
                        // Copies only the first size entries of values, or uses
                        // IntArrayBuilder.EMPTY when values is null.
                        packConfig.categoryIds = geoAreas.values?.copyOf(geoAreas.size) ?: IntArrayBuilder.EMPTY
                    }
                    "theme" -> packConfig.theme = ThemeParser.readTheme(reader)
                    "operatorsChannels" -> {
                        // The delegated reader must consume the whole value so that the next
                        // nextName call stays aligned.
                        packConfig.operatorsChannels = OperatorsChannelsParser.readOperatorsChannels(reader)
                    }
                    "mosaicImageKeys" -> {
                        // Uses the same null-skipping loop to fill tags.
                        reader.beginArray()
                        while (reader.hasNext()) {
                            reader.optString()?.let {
                                packConfig.tags.add(it)
                            }
                        }
                        reader.endArray()
                    }
                    "codeOperatorsAvailabilities" -> {
                        // Uses the same null-skipping loop to fill channelIds.
                        reader.beginArray()
                        while (reader.hasNext()) {
                            reader.optString()?.let {
                                packConfig.channelIds.add(it)
                            }
                        }
                        reader.endArray()
                    }
                    else -> reader.skipValue()
                }
            }
            reader.endObject()
            // The tablet claim wins on tablets when present, otherwise the default claim is used
            packConfig.termsUrl = if (DeviceConfig.DefaultConfigHolder.INSTANCE.isTablet() && !TextUtils.isEmpty(claimTablet)) {
                claimTablet
            } else {
                // On phones claimTablet is ignored, and if the chosen claim was never read,
                // termsUrl becomes null.
                claim
            }
            // Only positive pack ids and -1 are kept
            val key = packConfig.sortOrder
            // For example, a sortOrder of 4 or -1 is stored, while 0 or -2 drops the whole pack
            // along with all its parsed fields.
            if (key > 0 || key == -1) {
                packConfigs[key] = packConfig
            }
        }
        reader.endArray()
        // Returned as Any, this is the LinkedHashMap keyed by sortOrder.
        return packConfigs
    }
}
