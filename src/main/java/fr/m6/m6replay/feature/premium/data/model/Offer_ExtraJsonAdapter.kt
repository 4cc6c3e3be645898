/*
 * Converts between JSON objects and Offer.Extra, matching 30 fixed property names. fromJson reads
 * names in any order, keeps each value in a local and clears that property's bit in mask0, and it
 * skips unknown names. When every name was seen it calls the primary constructor directly.
 * Otherwise it uses reflection to call the Kotlin constructor that takes a trailing Int mask and
 * marker, which fills in declared defaults for each parameter whose bit is still set. toJson
 * writes all 30 names in the same order. The name list, the bit numbers and the reflective
 * parameter list must all follow Offer.Extra's parameter order.
 */
package fr.m6.m6replay.feature.premium.data.model

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.obnomex.feature.premium.domain.operator.OperatorsChannels
import java.lang.reflect.Constructor

/**
 * The Moshi passed in is used only to build the child adapters below, once per adapter instance.
 */
class Offer_ExtraJsonAdapter(
        moshi: Moshi
) : JsonAdapter<Offer.Extra>() {

    @Volatile
    private var constructorRef: Constructor<Offer.Extra>? = null

    /**
     * selectName returns a name's index in this list, and that index is both the branch taken in
     * fromJson and the bit cleared in mask0, so the order must match Offer.Extra's constructor;
     * for example "theme" is index 4 and clears bit 4.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("logoPath", "posterKey",
                "appPremiumLogoPath", "offerPremiumLogoPath", "theme", "mosaicImageKeys", "sponsorLogoPathList", "operatorsChannels", "geolocAreas", "defaultCallbackUrl", "claimTitle", "claimDescription", "incitementTitle", "incitementDescription", "lockedContentTitle", "lockedTitle", "lockedTitleProgram", "lockedAccessLoggedInMessage", "lockedAccessLoggedOutMessage", "lockedAccessSsoLoginMessage", "lockedProvidersText", "lockedProvidersLink", "lockedTermsText", "lockedTermsLink", "lockedItemTextEngagement", "unlockedWelcomeMessage", "unlockedAccessLoggedInMessage", "unlockedAccessLoggedOutMessage", "unlockedShortDescription", "unlockedSettingsDescription")
    /**
     * This one nullable adapter serves all 25 String properties; the name passed in is just the
     * first of them.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "logoPath")
    /**
     * Theme values go to whatever adapter Moshi resolves for Offer.Extra.Theme, with an empty
     * annotation set here, unlike the hex-colour ints inside Theme.
     */
    private val themeAdapter: JsonAdapter<Offer.Extra.Theme?> =
        moshi.adapter(Offer.Extra.Theme::class.java, emptySet(), "theme")
    /**
     * Shared by mosaicImageKeys and sponsorLogoPathList; the list itself may be null.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "mosaicImageKeys")
    private val operatorsChannelsAdapter: JsonAdapter<OperatorsChannels?> =
        moshi.adapter(OperatorsChannels::class.java, emptySet(), "operatorsChannels")
    /**
     * Declared non-null, unlike the others; the elements use the boxed Integer class because
     * generic lists cannot hold primitive int.
     */
    private val listOfIntAdapter: JsonAdapter<List<Int>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType), emptySet(), "geolocAreas")

    /**
     * Needs the reader positioned at a JSON object and consumes the whole object, unknown members
     * included; it returns a new Offer.Extra, or throws if geolocAreas is an explicit null or a
     * child adapter fails.
     */
    override fun fromJson(reader: JsonReader): Offer.Extra {
        reader.beginObject()
        // Each property read clears its bit; set bits tell the default constructor to use the default value
        var mask0 = -1
        // Locals start null so an absent property needs no special value; mask0, not these values,
        // decides whether null or the declared default reaches Offer.Extra.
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

        // A name seen twice is read twice; the later value wins, and clearing its bit a second
        // time changes nothing.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null still clears the bit, so it reaches the constructor as
                    // null, whereas an absent logoPath keeps its bit set and gets the declared
                    // default.
                    logoPath = stringAdapter.fromJson(reader)
                    // Worked example: -1 has all 32 bits set; (1 shl 0).inv() is 0xFFFFFFFE, so
                    // the AND leaves 0xFFFFFFFE, which is -2.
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
                    // theme and the other object and list properties follow the same rule as the
                    // strings: an explicit null clears the bit and is passed on as null.
                    theme = themeAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 4).inv()
                }
                5 -> {
                    mosaicImageKeys = listOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 5).inv()
                }
                6 -> {
                    sponsorLogoPathList = listOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 6).inv()
                }
                7 -> {
                    // Parsed by the adapter Moshi resolves for OperatorsChannels; any failure
                    // there propagates out of fromJson unchanged.
                    operatorsChannels = operatorsChannelsAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 7).inv()
                }
                8 -> {
                    // geolocAreas is non-null in Offer.Extra, so an explicit null throws a
                    // JsonDataException that names the property and JSON path; a missing
                    // geolocAreas instead leaves bit 8 set so the default is used.
                    geolocAreas = listOfIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull("geolocAreas", "geolocAreas", reader)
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
                    // Bit 29 is the highest bit in use; a 31st property would take bit 30, and
                    // past 32 properties the Kotlin defaults constructor takes a second Int mask.
                    mask0 = mask0 and (1 shl 29).inv()
                }

                -1 -> {
                    // Both the unknown name and its value must be consumed, or the next selectName
                    // would read the leftover value as a name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace so the caller's reader continues after this object.
        reader.endObject()
        // All 30 properties were read, so no default value is needed
        if (mask0 == 0xc0000000.toInt()) {
            // Starting from -1, clearing bits 0 to 29 leaves only bits 30 and 31 set, which is
            // 0xC0000000; reaching this branch means geolocAreas went through the throwing branch,
            // so the cast to non-null List<Int> holds.
            return Offer.Extra(
                    logoPath,
                    posterKey,
                    appPremiumLogoPath,
                    offerPremiumLogoPath,
                    theme,
                    mosaicImageKeys,
                    sponsorLogoPathList,
                    operatorsChannels,
                    geolocAreas as List<Int>,
                    defaultCallbackUrl,
                    claimTitle,
                    claimDescription,
                    incitementTitle,
                    incitementDescription,
                    lockedContentTitle,
                    lockedTitle,
                    lockedTitleProgram,
                    lockedAccessLoggedInMessage,
                    lockedAccessLoggedOutMessage,
                    lockedAccessSsoLoginMessage,
                    lockedProvidersText,
                    lockedProvidersLink,
                    lockedTermsText,
                    lockedTermsLink,
                    lockedItemTextEngagement,
                    unlockedWelcomeMessage,
                    unlockedAccessLoggedInMessage,
                    unlockedAccessLoggedOutMessage,
                    unlockedShortDescription,
                    unlockedSettingsDescription
            )
        } else {
            // The parameter classes are the 30 property types in constructor order, then the
            // primitive Int mask and the DefaultConstructorMarker class. Adding, removing or
            // reordering a property of Offer.Extra means changing this list, options and the bit
            // numbers together, and a type mismatch makes getDeclaredConstructor throw
            // NoSuchMethodException.
            val localConstructor: Constructor<Offer.Extra> = this.constructorRef
                    ?: Offer.Extra::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                            String::class.java, String::class.java, Offer.Extra.Theme::class.java, List::class.java,
                            List::class.java, OperatorsChannels::class.java, List::class.java, String::class.java,
                            String::class.java, String::class.java, String::class.java, String::class.java,
                            String::class.java, String::class.java, String::class.java, String::class.java,
                            String::class.java, String::class.java, String::class.java, String::class.java,
                            String::class.java, String::class.java, String::class.java, String::class.java,
                            String::class.java, String::class.java, String::class.java, String::class.java,
                            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        // Stored so that later calls skip the reflective lookup.
                        this.constructorRef = it
                    }
            // mask0 tells the constructor which parameters to replace with defaults, and null
            // fills the marker slot; for JSON holding only logoPath, mask0 is -2, so every
            // parameter except logoPath takes its default. An exception thrown inside the
            // constructor arrives wrapped in InvocationTargetException.
            return localConstructor.newInstance(
                    logoPath,
                    posterKey,
                    appPremiumLogoPath,
                    offerPremiumLogoPath,
                    theme,
                    mosaicImageKeys,
                    sponsorLogoPathList,
                    operatorsChannels,
                    geolocAreas,
                    defaultCallbackUrl,
                    claimTitle,
                    claimDescription,
                    incitementTitle,
                    incitementDescription,
                    lockedContentTitle,
                    lockedTitle,
                    lockedTitleProgram,
                    lockedAccessLoggedInMessage,
                    lockedAccessLoggedOutMessage,
                    lockedAccessSsoLoginMessage,
                    lockedProvidersText,
                    lockedProvidersLink,
                    lockedTermsText,
                    lockedTermsLink,
                    lockedItemTextEngagement,
                    unlockedWelcomeMessage,
                    unlockedAccessLoggedInMessage,
                    unlockedAccessLoggedOutMessage,
                    unlockedShortDescription,
                    unlockedSettingsDescription,
                    mask0,
                    null
            )
        }
    }

    /**
     * Writes every property, null ones included, in options order through the same adapters
     * fromJson uses; whether a null pair appears in the output depends on the writer's
     * serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: Offer.Extra?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Names are written literally, so they must stay in step with options for a value to
        // survive a write-then-read round trip.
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
        listOfStringAdapter.toJson(writer, value.mosaicImageKeys)
        writer.name("sponsorLogoPathList")
        listOfStringAdapter.toJson(writer, value.sponsorLogoPathList)
        writer.name("operatorsChannels")
        operatorsChannelsAdapter.toJson(writer, value.operatorsChannels)
        writer.name("geolocAreas")
        listOfIntAdapter.toJson(writer, value.geolocAreas)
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

    /**
     * Identifies this adapter when it is printed or logged.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(Offer.Extra)"
    }
}
