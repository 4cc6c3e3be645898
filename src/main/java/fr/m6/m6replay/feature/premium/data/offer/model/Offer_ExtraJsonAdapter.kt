/*
 * Converts Offer.Extra to and from a JSON object of thirty members, with one adapter per value
 * type shared by every member of that type. fromJson records which keys appeared in the bit mask
 * mask0, using each key's position in options as its bit. If all thirty appeared, it calls the
 * primary constructor directly. Otherwise it calls the default-arguments constructor through
 * reflection and passes the mask, so absent properties take their Kotlin defaults. That
 * constructor is looked up on first need and kept in constructorRef. toJson writes all thirty
 * members in options order and refuses a null object.
 */
package fr.m6.m6replay.feature.premium.data.offer.model

import com.obnomex.feature.premium.domain.operator.OperatorsChannels
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class Offer_ExtraJsonAdapter(moshi: Moshi) : JsonAdapter<Offer.Extra>() {
    /**
     * Volatile makes a constructor cached by one thread visible to the others; if two threads
     * race, both just repeat the same reflective lookup.
     */
    @Volatile
    private var constructorRef: Constructor<Offer.Extra>? = null

    /**
     * A key's position here is its when index in fromJson and the bit it clears in mask0. The same
     * order is used for the constructor arguments and for toJson, so reordering one means
     * reordering all of them.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("logoPath", "posterKey", "appPremiumLogoPath", "offerPremiumLogoPath", "theme", "mosaicImageKeys", "sponsorLogoPathList", "operatorsChannels", "geolocAreas", "defaultCallbackUrl", "claimTitle", "claimDescription", "incitementTitle", "incitementDescription", "lockedContentTitle", "lockedTitle", "lockedTitleProgram", "lockedAccessLoggedInMessage", "lockedAccessLoggedOutMessage", "lockedAccessSsoLoginMessage", "lockedProvidersText", "lockedProvidersLink", "lockedTermsText", "lockedTermsLink", "lockedItemTextEngagement", "unlockedWelcomeMessage", "unlockedAccessLoggedInMessage", "unlockedAccessLoggedOutMessage", "unlockedShortDescription", "unlockedSettingsDescription")

    /**
     * One adapter serves all twenty-five String members.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(java.lang.String::class.java, emptySet(), "logoPath")

    /**
     * Nested theme objects are delegated to whichever adapter Moshi holds for Offer.Extra.Theme.
     */
    private val themeAdapter: JsonAdapter<Offer.Extra.Theme> = moshi.adapter(Offer.Extra.Theme::class.java, emptySet(), "theme")

    /**
     * Serves both mosaicImageKeys and sponsorLogoPathList; Types builds the parameterized List
     * type that a class literal cannot express.
     */
    private val stringListAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(MutableList::class.java, java.lang.String::class.java), emptySet(), "mosaicImageKeys")

    private val operatorsChannelsAdapter: JsonAdapter<OperatorsChannels> = moshi.adapter(OperatorsChannels::class.java, emptySet(), "operatorsChannels")

    /**
     * The element type is the boxed Integer class because list elements cannot be primitive ints.
     */
    private val integerListAdapter: JsonAdapter<List<Int>> = moshi.adapter(Types.newParameterizedType(MutableList::class.java, java.lang.Integer::class.java), emptySet(), "geolocAreas")

    override fun toString(): String = "GeneratedJsonAdapter(Offer.Extra)"

    /**
     * Keys may come in any order. A repeated key overwrites the earlier value, and clearing its
     * bit twice has no further effect.
     */
    override fun fromJson(reader: JsonReader): Offer.Extra {
        reader.beginObject()
        // One bit per property, cleared once the property has been read
        var mask0 = -1
        var logoPath: String? = null
        var posterKey: String? = null
        var appPremiumLogoPath: String? = null
        var offerPremiumLogoPath: String? = null
        var theme: Offer.Extra.Theme? = null
        var mosaicImageKeys: List<String>? = null
        var sponsorLogoPathList: List<String>? = null
        var operatorsChannels: OperatorsChannels? = null
        var geolocAreas: List<Int>? = null
        var defaultCallbackUrl: String? = null
        var claimTitle: String? = null
        var claimDescription: String? = null
        var incitementTitle: String? = null
        var incitementDescription: String? = null
        var lockedContentTitle: String? = null
        var lockedTitle: String? = null
        var lockedTitleProgram: String? = null
        var lockedAccessLoggedInMessage: String? = null
        var lockedAccessLoggedOutMessage: String? = null
        var lockedAccessSsoLoginMessage: String? = null
        var lockedProvidersText: String? = null
        var lockedProvidersLink: String? = null
        var lockedTermsText: String? = null
        var lockedTermsLink: String? = null
        var lockedItemTextEngagement: String? = null
        var unlockedWelcomeMessage: String? = null
        var unlockedAccessLoggedInMessage: String? = null
        var unlockedAccessLoggedOutMessage: String? = null
        var unlockedShortDescription: String? = null
        var unlockedSettingsDescription: String? = null
        while (reader.hasNext()) {
            // selectName returns the key's position in options, or -1 for a name not listed.
            val index = reader.selectName(options)
            if (index != -1) {
                when (index) {
                    0 -> {
                        // A JSON null is stored as null and the bit is still cleared, so null, not
                        // the property's default, reaches the constructor.
                        logoPath = stringAdapter.fromJson(reader)
                        // Example: reading logoPath turns -1 into -2, clearing bit 0. Reading
                        // posterKey afterwards gives -4, clearing bit 1 as well.
                        mask0 = mask0 and (1 shl 0).inv()
                    }
                    1 -> {
                        posterKey = stringAdapter.fromJson(reader)
                        mask0 = mask0 and (1 shl 1).inv()
                    }
                    2 -> {
                        appPremiumLogoPath = stringAdapter.fromJson(reader)
                        mask0 = mask0 and (1 shl 2).inv()
                    }
                    3 -> {
                        offerPremiumLogoPath = stringAdapter.fromJson(reader)
                        mask0 = mask0 and (1 shl 3).inv()
                    }
                    4 -> {
                        theme = themeAdapter.fromJson(reader)
                        mask0 = mask0 and (1 shl 4).inv()
                    }
                    5 -> {
                        mosaicImageKeys = stringListAdapter.fromJson(reader)
                        mask0 = mask0 and (1 shl 5).inv()
                    }
                    6 -> {
                        sponsorLogoPathList = stringListAdapter.fromJson(reader)
                        mask0 = mask0 and (1 shl 6).inv()
                    }
                    7 -> {
                        operatorsChannels = operatorsChannelsAdapter.fromJson(reader)
                        mask0 = mask0 and (1 shl 7).inv()
                    }
                    8 -> {
                        geolocAreas = integerListAdapter.fromJson(reader)
                        // geolocAreas is the only member checked for null here. An explicit null
                        // throws, while an absent key leaves bit 8 set so its default applies.
                        if (geolocAreas == null) {
                            throw Util.unexpectedNull("geolocAreas", "geolocAreas", reader)
                        }
                        mask0 = mask0 and (1 shl 8).inv()
                    }
                    9 -> {
                        defaultCallbackUrl = stringAdapter.fromJson(reader)
                        mask0 = mask0 and (1 shl 9).inv()
                    }
                    10 -> {
                        claimTitle = stringAdapter.fromJson(reader)
                        mask0 = mask0 and (1 shl 10).inv()
                    }
                    11 -> {
                        claimDescription = stringAdapter.fromJson(reader)
                        mask0 = mask0 and (1 shl 11).inv()
                    }
                    12 -> {
                        incitementTitle = stringAdapter.fromJson(reader)
                        mask0 = mask0 and (1 shl 12).inv()
                    }
                    13 -> {
                        incitementDescription = stringAdapter.fromJson(reader)
                        mask0 = mask0 and (1 shl 13).inv()
                    }
                    14 -> {
                        lockedContentTitle = stringAdapter.fromJson(reader)
                        mask0 = mask0 and (1 shl 14).inv()
                    }
                    15 -> {
                        lockedTitle = stringAdapter.fromJson(reader)
                        mask0 = mask0 and (1 shl 15).inv()
                    }
                    16 -> {
                        lockedTitleProgram = stringAdapter.fromJson(reader)
                        mask0 = mask0 and (1 shl 16).inv()
                    }
                    17 -> {
                        lockedAccessLoggedInMessage = stringAdapter.fromJson(reader)
                        mask0 = mask0 and (1 shl 17).inv()
                    }
                    18 -> {
                        lockedAccessLoggedOutMessage = stringAdapter.fromJson(reader)
                        mask0 = mask0 and (1 shl 18).inv()
                    }
                    19 -> {
                        lockedAccessSsoLoginMessage = stringAdapter.fromJson(reader)
                        mask0 = mask0 and (1 shl 19).inv()
                    }
                    20 -> {
                        lockedProvidersText = stringAdapter.fromJson(reader)
                        mask0 = mask0 and (1 shl 20).inv()
                    }
                    21 -> {
                        lockedProvidersLink = stringAdapter.fromJson(reader)
                        mask0 = mask0 and (1 shl 21).inv()
                    }
                    22 -> {
                        lockedTermsText = stringAdapter.fromJson(reader)
                        mask0 = mask0 and (1 shl 22).inv()
                    }
                    23 -> {
                        lockedTermsLink = stringAdapter.fromJson(reader)
                        mask0 = mask0 and (1 shl 23).inv()
                    }
                    24 -> {
                        lockedItemTextEngagement = stringAdapter.fromJson(reader)
                        mask0 = mask0 and (1 shl 24).inv()
                    }
                    25 -> {
                        unlockedWelcomeMessage = stringAdapter.fromJson(reader)
                        mask0 = mask0 and (1 shl 25).inv()
                    }
                    26 -> {
                        unlockedAccessLoggedInMessage = stringAdapter.fromJson(reader)
                        mask0 = mask0 and (1 shl 26).inv()
                    }
                    27 -> {
                        unlockedAccessLoggedOutMessage = stringAdapter.fromJson(reader)
                        mask0 = mask0 and (1 shl 27).inv()
                    }
                    28 -> {
                        unlockedShortDescription = stringAdapter.fromJson(reader)
                        mask0 = mask0 and (1 shl 28).inv()
                    }
                    29 -> {
                        unlockedSettingsDescription = stringAdapter.fromJson(reader)
                        mask0 = mask0 and (1 shl 29).inv()
                    }
                }
            } else {
                // Unknown keys are skipped together with their values and never touch the mask.
                reader.skipName()
                reader.skipValue()
            }
        }
        // The object is closed before any constructor call, so every member has been consumed even
        // when defaults will be used.
        reader.endObject()
        // Every property was read, so the primary constructor can be called directly
        if (mask0 == -0x40000000) {
            // Clearing bits 0 through 29 from -1 leaves only bits 30 and 31, which is 0xC0000000,
            // written as -0x40000000 for a signed Int. Matching it means all thirty keys were
            // present. The !! cannot fail because bit 8 is cleared only after geolocAreas passed
            // its null check.
            return Offer.Extra(
                logoPath, posterKey, appPremiumLogoPath, offerPremiumLogoPath, theme, mosaicImageKeys, sponsorLogoPathList, operatorsChannels,
                geolocAreas!!, defaultCallbackUrl, claimTitle, claimDescription, incitementTitle, incitementDescription, lockedContentTitle,
                lockedTitle, lockedTitleProgram, lockedAccessLoggedInMessage, lockedAccessLoggedOutMessage, lockedAccessSsoLoginMessage, lockedProvidersText, lockedProvidersLink,
                lockedTermsText, lockedTermsLink, lockedItemTextEngagement, unlockedWelcomeMessage, unlockedAccessLoggedInMessage, unlockedAccessLoggedOutMessage, unlockedShortDescription,
                unlockedSettingsDescription
            )
        } else {
            // Missing properties take their defaults through the synthetic default-arguments constructor
            val localConstructor: Constructor<Offer.Extra> = this.constructorRef
                ?: Offer.Extra::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    Offer.Extra.Theme::class.java, List::class.java, List::class.java, OperatorsChannels::class.java, List::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The synthetic constructor takes the thirty values, then the mask, then a marker
            // passed as null. Each bit still set tells it to ignore the value given for that
            // parameter and use its default instead. Example: if only theme is absent, mask0 is
            // 0xC0000010, with bit 4 set, so theme gets its default while the other twenty-nine
            // keep the values read. The reflective call wraps any exception thrown inside the
            // constructor in InvocationTargetException.
            return localConstructor.newInstance(
                logoPath, posterKey, appPremiumLogoPath, offerPremiumLogoPath, theme, mosaicImageKeys, sponsorLogoPathList, operatorsChannels,
                geolocAreas, defaultCallbackUrl, claimTitle, claimDescription, incitementTitle, incitementDescription, lockedContentTitle,
                lockedTitle, lockedTitleProgram, lockedAccessLoggedInMessage, lockedAccessLoggedOutMessage, lockedAccessSsoLoginMessage, lockedProvidersText, lockedProvidersLink,
                lockedTermsText, lockedTermsLink, lockedItemTextEngagement, unlockedWelcomeMessage, unlockedAccessLoggedInMessage, unlockedAccessLoggedOutMessage, unlockedShortDescription,
                unlockedSettingsDescription, mask0, null
            )
        }
    }

    /**
     * Every property is written, null ones included, by handing the value to its member adapter. A
     * nullable Offer.Extra has to go through nullSafe, because a null object throws here.
     */
    override fun toJson(writer: JsonWriter, value: Offer.Extra?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("logoPath")
        stringAdapter.toJson(writer, value.logoPath)
        writer.name("posterKey")
        stringAdapter.toJson(writer, value.posterKey)
        writer.name("appPremiumLogoPath")
        stringAdapter.toJson(writer, value.appPremiumLogoPath)
        writer.name("offerPremiumLogoPath")
        stringAdapter.toJson(writer, value.offerPremiumLogoPath)
        writer.name("theme")
        themeAdapter.toJson(writer, value.theme)
        writer.name("mosaicImageKeys")
        stringListAdapter.toJson(writer, value.mosaicImageKeys)
        writer.name("sponsorLogoPathList")
        stringListAdapter.toJson(writer, value.sponsorLogoPathList)
        writer.name("operatorsChannels")
        operatorsChannelsAdapter.toJson(writer, value.operatorsChannels)
        writer.name("geolocAreas")
        integerListAdapter.toJson(writer, value.geolocAreas)
        writer.name("defaultCallbackUrl")
        stringAdapter.toJson(writer, value.defaultCallbackUrl)
        writer.name("claimTitle")
        stringAdapter.toJson(writer, value.claimTitle)
        writer.name("claimDescription")
        stringAdapter.toJson(writer, value.claimDescription)
        writer.name("incitementTitle")
        stringAdapter.toJson(writer, value.incitementTitle)
        writer.name("incitementDescription")
        stringAdapter.toJson(writer, value.incitementDescription)
        writer.name("lockedContentTitle")
        stringAdapter.toJson(writer, value.lockedContentTitle)
        writer.name("lockedTitle")
        stringAdapter.toJson(writer, value.lockedTitle)
        writer.name("lockedTitleProgram")
        stringAdapter.toJson(writer, value.lockedTitleProgram)
        writer.name("lockedAccessLoggedInMessage")
        stringAdapter.toJson(writer, value.lockedAccessLoggedInMessage)
        writer.name("lockedAccessLoggedOutMessage")
        stringAdapter.toJson(writer, value.lockedAccessLoggedOutMessage)
        writer.name("lockedAccessSsoLoginMessage")
        stringAdapter.toJson(writer, value.lockedAccessSsoLoginMessage)
        writer.name("lockedProvidersText")
        stringAdapter.toJson(writer, value.lockedProvidersText)
        writer.name("lockedProvidersLink")
        stringAdapter.toJson(writer, value.lockedProvidersLink)
        writer.name("lockedTermsText")
        stringAdapter.toJson(writer, value.lockedTermsText)
        writer.name("lockedTermsLink")
        stringAdapter.toJson(writer, value.lockedTermsLink)
        writer.name("lockedItemTextEngagement")
        stringAdapter.toJson(writer, value.lockedItemTextEngagement)
        writer.name("unlockedWelcomeMessage")
        stringAdapter.toJson(writer, value.unlockedWelcomeMessage)
        writer.name("unlockedAccessLoggedInMessage")
        stringAdapter.toJson(writer, value.unlockedAccessLoggedInMessage)
        writer.name("unlockedAccessLoggedOutMessage")
        stringAdapter.toJson(writer, value.unlockedAccessLoggedOutMessage)
        writer.name("unlockedShortDescription")
        stringAdapter.toJson(writer, value.unlockedShortDescription)
        writer.name("unlockedSettingsDescription")
        stringAdapter.toJson(writer, value.unlockedSettingsDescription)
        writer.endObject()
    }
}
