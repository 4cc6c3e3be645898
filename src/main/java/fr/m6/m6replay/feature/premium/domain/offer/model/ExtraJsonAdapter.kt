/*
 * Reads and writes Extra as a JSON object with Moshi. fromJson matches each name against a
 * precomputed options table, hands the value to one of five shared child adapters, and clears one
 * bit of mask0 for each property index it sees. When all 30 properties were seen it calls the
 * Extra constructor directly. Otherwise it calls, by reflection, a constructor that also takes the
 * mask and a marker, so properties whose bits are still set get their Kotlin default values, and
 * it caches that constructor in constructorRef. toJson emits the same 30 names in the same fixed
 * order as the table.
 */
package fr.m6.m6replay.feature.premium.domain.offer.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.obnomex.feature.premium.domain.offer.model.Offer
import com.obnomex.feature.premium.domain.operator.OperatorsChannels
import java.lang.reflect.Constructor

class ExtraJsonAdapter(moshi: Moshi) : JsonAdapter<Extra>() {

  /**
   * Position in this array is both the index selectName returns and the bit number cleared in
   * mask0, so entries must stay in the same order as the when branches and the constructor
   * parameters; inserting or moving a name shifts every later bit.
   */
  private val options = arrayOf(
      "logoPath",
      "posterKey",
      "appPremiumLogoPath",
      "offerPremiumLogoPath",
      "theme",
      "mosaicImageKeys",
      "sponsorLogoPathList",
      "operatorsChannels",
      "geolocAreas",
      "defaultCallbackUrl",
      "claimTitle",
      "claimDescription",
      "incitementTitle",
      "incitementDescription",
      "lockedContentTitle",
      "lockedTitle",
      "lockedTitleProgram",
      "lockedAccessLoggedInMessage",
      "lockedAccessLoggedOutMessage",
      "lockedAccessSsoLoginMessage",
      "lockedProvidersText",
      "lockedProvidersLink",
      "lockedTermsText",
      "lockedTermsLink",
      "lockedItemTextEngagement",
      "unlockedWelcomeMessage",
      "unlockedAccessLoggedInMessage",
      "unlockedAccessLoggedOutMessage",
      "unlockedShortDescription",
      "unlockedSettingsDescription"
  ).let { JsonReader.Options.of(*it) }

  /**
   * One nullable String adapter serves all 25 string properties; the name passed is that of the
   * first property it serves.
   */
  private val stringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "logoPath")

  /**
   * Theme is resolved through Moshi, so its JSON form is whatever adapter Moshi holds for
   * Offer.Extra.Theme.
   */
  private val themeAdapter = moshi.adapter<Offer.Extra.Theme?>(Offer.Extra.Theme::class.java, emptySet(), "theme")

  /**
   * Built from a parameterized List<String> type so Moshi keeps the element type at runtime;
   * shared by mosaicImageKeys and sponsorLogoPathList.
   */
  private val stringListAdapter = moshi.adapter<List<String>?>(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "mosaicImageKeys")

  private val operatorsChannelsAdapter = moshi.adapter<OperatorsChannels?>(OperatorsChannels::class.java, emptySet(), "operatorsChannels")

  /**
   * Int::class.javaObjectType gives Integer because a type argument cannot be the primitive int;
   * only geolocAreas uses this adapter.
   */
  private val integerListAdapter = moshi.adapter<List<Int>?>(Types.newParameterizedType(List::class.java, Int::class.javaObjectType), emptySet(), "geolocAreas")

  @Volatile
  private var constructorRef: Constructor<Extra>? = null

  /**
   * Accepts absent properties, unknown names and JSON null for every property except geolocAreas,
   * where an explicit null throws.
   */
  override fun fromJson(reader: JsonReader): Extra? {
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
    // All 32 bits start set, and each recognised property clears bit i for options index i, so a
    // set bit among the low 30 means the property was not in the JSON and its default is wanted;
    // for example, everything present except posterKey leaves 0xC0000002.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index of a matching name in options, or -1; if a name appears
      // twice, the later value overwrites the earlier one and clearing its bit again changes
      // nothing.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          logoPath = stringAdapter.fromJson(reader)
          // Bit 0 belongs to options index 0; each later branch clears bit n for index n, so index
          // 8 clears 0x100 and index 29 clears 0x20000000.
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          posterKey = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          appPremiumLogoPath = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          offerPremiumLogoPath = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          theme = themeAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          mosaicImageKeys = stringListAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          sponsorLogoPathList = stringListAdapter.fromJson(reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          operatorsChannels = operatorsChannelsAdapter.fromJson(reader)
          mask0 = mask0 and 0x80.inv()
        }
        8 -> {
          geolocAreas = integerListAdapter.fromJson(reader)
          // Unlike the other properties, an explicit null is rejected here because the direct
          // constructor call casts geolocAreas to a non-null List<Int>; leaving the key out
          // instead keeps bit 8 set and the default is used.
          if (geolocAreas == null) {
            throw Util.unexpectedNull("geolocAreas", "geolocAreas", reader)
          }
          mask0 = mask0 and 0x100.inv()
        }
        9 -> {
          defaultCallbackUrl = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x200.inv()
        }
        10 -> {
          claimTitle = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x400.inv()
        }
        11 -> {
          claimDescription = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x800.inv()
        }
        12 -> {
          incitementTitle = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x1000.inv()
        }
        13 -> {
          incitementDescription = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2000.inv()
        }
        14 -> {
          lockedContentTitle = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x4000.inv()
        }
        15 -> {
          lockedTitle = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x8000.inv()
        }
        16 -> {
          lockedTitleProgram = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x10000.inv()
        }
        17 -> {
          lockedAccessLoggedInMessage = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x20000.inv()
        }
        18 -> {
          lockedAccessLoggedOutMessage = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x40000.inv()
        }
        19 -> {
          lockedAccessSsoLoginMessage = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x80000.inv()
        }
        20 -> {
          lockedProvidersText = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x100000.inv()
        }
        21 -> {
          lockedProvidersLink = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x200000.inv()
        }
        22 -> {
          lockedTermsText = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x400000.inv()
        }
        23 -> {
          lockedTermsLink = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x800000.inv()
        }
        24 -> {
          lockedItemTextEngagement = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x1000000.inv()
        }
        25 -> {
          unlockedWelcomeMessage = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2000000.inv()
        }
        26 -> {
          unlockedAccessLoggedInMessage = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x4000000.inv()
        }
        27 -> {
          unlockedAccessLoggedOutMessage = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x8000000.inv()
        }
        28 -> {
          unlockedShortDescription = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x10000000.inv()
        }
        29 -> {
          unlockedSettingsDescription = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x20000000.inv()
        }
        else -> {
        }
      }
    }
    // Consumes the closing brace, so a truncated object fails here before any Extra is built.
    reader.endObject()
    // Only bits 30 and 31 remaining, that is 0xC0000000, means all 30 properties arrived, so the
    // ordinary constructor is enough; geolocAreas cannot be null on this path because its branch
    // throws on null.
    return if (mask0 == 0xc0000000.toInt()) {
      @Suppress("UNCHECKED_CAST")
      Extra(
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
      // The parameter list must match the defaults constructor Kotlin emits for Extra: the 30
      // property types in declaration order with List erased to its raw class, then an int mask,
      // then the DefaultConstructorMarker class; any mismatch surfaces as NoSuchMethodException
      // the first time an incomplete object is parsed.
      val localConstructor: Constructor<Extra> = this.constructorRef ?: Extra::class.java.getDeclaredConstructor(
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          Offer.Extra.Theme::class.java,
          List::class.java,
          List::class.java,
          OperatorsChannels::class.java,
          List::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER
      ).also { this.constructorRef = it }
      // mask0 tells this constructor which arguments to replace with defaults, and the marker slot
      // is passed as null; properties missing from the JSON are passed as null here but are
      // replaced because their bits are still set.
      localConstructor.newInstance(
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
   * Emits the 30 names in options order, each followed by its value from the same child adapter
   * used for reading; a null Extra is refused before anything is written.
   */
  override fun toJson(writer: JsonWriter, value: Extra?) {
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

  /**
   * Identifies this adapter by the type it handles when it is printed.
   */
  override fun toString(): String {
    return "GeneratedJsonAdapter(Extra)"
  }
}
