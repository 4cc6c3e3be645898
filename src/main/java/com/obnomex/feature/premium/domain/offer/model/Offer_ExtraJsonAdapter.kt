/*
 * Converts Offer.Extra to and from a JSON object with twenty-four optional, nullable keys. Most
 * values are Strings and share one adapter, while theme, operatorsChannels and the two string
 * lists use their own. While reading, each key clears one bit in mask0, and that bit number is
 * both the key's index in options and the parameter's position in the constructor. If all
 * twenty-four keys appeared, the primary constructor receives every value. Otherwise a cached
 * reflected constructor receives the mask, so Kotlin defaults replace the parameters whose keys
 * were absent. This adapter raises no null or missing-key error of its own.
 */
package com.obnomex.feature.premium.domain.offer.model

import com.obnomex.feature.premium.domain.operator.OperatorsChannels
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class Offer_ExtraJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Offer.Extra>() {
  /**
   * The 24 names are in constructor order, so a key's index here is both its when branch and its
   * mask bit. For example, index 0 (logoPath) clears bit 0 and index 23 (lockedProvidersLink)
   * clears bit 23.
   */
  private val options: Options = Options.of("logoPath", "theme", "mosaicImageKeys",
      "operatorsChannels", "claimTitle", "claimDescription", "lockedContentTitle", "lockedTitle", "title",
      "description", "imageUrl", "defaultCallbackUrl", "unlockedWelcomeMessage", "unlockedAccessLoggedOutMessage",
      "unlockedShortDescription", "unlockedAccessLoggedInMessage", "posterKey", "offerPremiumLogoPath",
      "sponsorLogoPathList", "lockedTitleProgram", "lockedAccessLoggedInMessage", "lockedAccessSsoLoginMessage",
      "lockedProvidersText", "lockedProvidersLink")

  /**
   * One nullable String adapter serves logoPath and all the text fields.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "logoPath")

  private val themeAdapter: JsonAdapter<Offer.Extra.Theme?> =
      moshi.adapter(Offer.Extra.Theme::class.java, emptySet(), "theme")

  /**
   * Serves both mosaicImageKeys and sponsorLogoPathList, since both are lists of strings. The name
   * argument only labels error messages.
   */
  private val mosaicImageKeysAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "mosaicImageKeys")

  private val operatorsChannelsAdapter: JsonAdapter<OperatorsChannels?> =
      moshi.adapter(OperatorsChannels::class.java, emptySet(), "operatorsChannels")

  @Volatile
  private var cachedConstructor: Constructor<Offer.Extra>? = null

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("Offer.Extra").append(')')
  }

  /**
   * A JSON null and an absent key behave differently here. A null stores null but still clears the
   * bit, so the constructor keeps that null. An absent key leaves the bit set, so the class
   * default applies. Example: {"title": null} yields title null, with defaults for the other
   * twenty-three parameters.
   */
  override fun fromJson(reader: JsonReader): Offer.Extra {
    var logoPath: String? = null
    var theme: Offer.Extra.Theme? = null
    var mosaicImageKeys: List<String>? = null
    var operatorsChannels: OperatorsChannels? = null
    var claimTitle: String? = null
    var claimDescription: String? = null
    var lockedContentTitle: String? = null
    var lockedTitle: String? = null
    var title: String? = null
    var description: String? = null
    var imageUrl: String? = null
    var defaultCallbackUrl: String? = null
    var unlockedWelcomeMessage: String? = null
    var unlockedAccessLoggedOutMessage: String? = null
    var unlockedShortDescription: String? = null
    var unlockedAccessLoggedInMessage: String? = null
    var posterKey: String? = null
    var offerPremiumLogoPath: String? = null
    var sponsorLogoPathList: List<String>? = null
    var lockedTitleProgram: String? = null
    var lockedAccessLoggedInMessage: String? = null
    var lockedAccessSsoLoginMessage: String? = null
    var lockedProvidersText: String? = null
    var lockedProvidersLink: String? = null
    // All 32 bits set means every parameter uses its default until its key is read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          logoPath = stringAdapter.fromJson(reader)
          // 0xFFFFFFFE is all ones except bit 0. Each later branch uses a mask with the next
          // single zero bit, up to 0xFF7FFFFF for bit 23.
          mask0 = mask0 and 0xFFFFFFFE.toInt()
        }
        1 -> {
          theme = themeAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFFFD.toInt()
        }
        2 -> {
          mosaicImageKeys = mosaicImageKeysAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFFFB.toInt()
        }
        3 -> {
          operatorsChannels = operatorsChannelsAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFFF7.toInt()
        }
        4 -> {
          claimTitle = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFFEF.toInt()
        }
        5 -> {
          claimDescription = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFFDF.toInt()
        }
        6 -> {
          lockedContentTitle = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFFBF.toInt()
        }
        7 -> {
          lockedTitle = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFF7F.toInt()
        }
        8 -> {
          title = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFEFF.toInt()
        }
        9 -> {
          description = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFDFF.toInt()
        }
        10 -> {
          imageUrl = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFBFF.toInt()
        }
        11 -> {
          defaultCallbackUrl = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFF7FF.toInt()
        }
        12 -> {
          unlockedWelcomeMessage = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFEFFF.toInt()
        }
        13 -> {
          unlockedAccessLoggedOutMessage = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFDFFF.toInt()
        }
        14 -> {
          unlockedShortDescription = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFBFFF.toInt()
        }
        15 -> {
          unlockedAccessLoggedInMessage = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFF7FFF.toInt()
        }
        16 -> {
          posterKey = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFEFFFF.toInt()
        }
        17 -> {
          offerPremiumLogoPath = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFDFFFF.toInt()
        }
        18 -> {
          // Reuses the list adapter from mosaicImageKeys, but this key clears bit 18.
          sponsorLogoPathList = mosaicImageKeysAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFBFFFF.toInt()
        }
        19 -> {
          lockedTitleProgram = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFF7FFFF.toInt()
        }
        20 -> {
          lockedAccessLoggedInMessage = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFEFFFFF.toInt()
        }
        21 -> {
          lockedAccessSsoLoginMessage = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFDFFFFF.toInt()
        }
        22 -> {
          lockedProvidersText = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFBFFFFF.toInt()
        }
        23 -> {
          lockedProvidersLink = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xFF7FFFFF.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xFF000000 means bits 0 to 23 are all cleared, so all 24 keys were present. Example: a
    // body without "theme" leaves bit 1 set, giving 0xFF000002, and the other branch runs.
    if (mask0 == 0xFF000000.toInt()) {
      // All 24 values are passed by name, so no default is used, not even for values that are
      // null.
      return Offer.Extra(
        logoPath = logoPath,
        theme = theme,
        mosaicImageKeys = mosaicImageKeys,
        operatorsChannels = operatorsChannels,
        claimTitle = claimTitle,
        claimDescription = claimDescription,
        lockedContentTitle = lockedContentTitle,
        lockedTitle = lockedTitle,
        title = title,
        description = description,
        imageUrl = imageUrl,
        defaultCallbackUrl = defaultCallbackUrl,
        unlockedWelcomeMessage = unlockedWelcomeMessage,
        unlockedAccessLoggedOutMessage = unlockedAccessLoggedOutMessage,
        unlockedShortDescription = unlockedShortDescription,
        unlockedAccessLoggedInMessage = unlockedAccessLoggedInMessage,
        posterKey = posterKey,
        offerPremiumLogoPath = offerPremiumLogoPath,
        sponsorLogoPathList = sponsorLogoPathList,
        lockedTitleProgram = lockedTitleProgram,
        lockedAccessLoggedInMessage = lockedAccessLoggedInMessage,
        lockedAccessSsoLoginMessage = lockedAccessSsoLoginMessage,
        lockedProvidersText = lockedProvidersText,
        lockedProvidersLink = lockedProvidersLink)
    } else {
      // The parameter types are the 24 field types in order, then Int for the mask and the marker
      // type. Any change to Offer.Extra's parameter list must be mirrored here, or the lookup
      // throws NoSuchMethodException.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<Offer.Extra> = this.cachedConstructor ?:
          Offer.Extra::class.java.getDeclaredConstructor(String::class.java,
          Offer.Extra.Theme::class.java, List::class.java, OperatorsChannels::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, List::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER)
        .also { this.cachedConstructor = it }
      // Locals for absent keys are still null. Their set bits in mask0 make the constructor use
      // defaults in their place. Bits 24 to 31 stay set but correspond to no parameter.
      return localConstructor.newInstance(
        logoPath,
        theme,
        mosaicImageKeys,
        operatorsChannels,
        claimTitle,
        claimDescription,
        lockedContentTitle,
        lockedTitle,
        title,
        description,
        imageUrl,
        defaultCallbackUrl,
        unlockedWelcomeMessage,
        unlockedAccessLoggedOutMessage,
        unlockedShortDescription,
        unlockedAccessLoggedInMessage,
        posterKey,
        offerPremiumLogoPath,
        sponsorLogoPathList,
        lockedTitleProgram,
        lockedAccessLoggedInMessage,
        lockedAccessSsoLoginMessage,
        lockedProvidersText,
        lockedProvidersLink,
        mask0,
        null
      )
    }
  }

  /**
   * Writes all 24 keys in options order and hands null values to the adapters. Whether a null then
   * appears in the output depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value: Offer.Extra?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("logoPath")
    stringAdapter.toJson(writer, value.logoPath)
    writer.name("theme")
    themeAdapter.toJson(writer, value.theme)
    writer.name("mosaicImageKeys")
    mosaicImageKeysAdapter.toJson(writer, value.mosaicImageKeys)
    writer.name("operatorsChannels")
    operatorsChannelsAdapter.toJson(writer, value.operatorsChannels)
    writer.name("claimTitle")
    stringAdapter.toJson(writer, value.claimTitle)
    writer.name("claimDescription")
    stringAdapter.toJson(writer, value.claimDescription)
    writer.name("lockedContentTitle")
    stringAdapter.toJson(writer, value.lockedContentTitle)
    writer.name("lockedTitle")
    stringAdapter.toJson(writer, value.lockedTitle)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("description")
    stringAdapter.toJson(writer, value.description)
    writer.name("imageUrl")
    stringAdapter.toJson(writer, value.imageUrl)
    writer.name("defaultCallbackUrl")
    stringAdapter.toJson(writer, value.defaultCallbackUrl)
    writer.name("unlockedWelcomeMessage")
    stringAdapter.toJson(writer, value.unlockedWelcomeMessage)
    writer.name("unlockedAccessLoggedOutMessage")
    stringAdapter.toJson(writer, value.unlockedAccessLoggedOutMessage)
    writer.name("unlockedShortDescription")
    stringAdapter.toJson(writer, value.unlockedShortDescription)
    writer.name("unlockedAccessLoggedInMessage")
    stringAdapter.toJson(writer, value.unlockedAccessLoggedInMessage)
    writer.name("posterKey")
    stringAdapter.toJson(writer, value.posterKey)
    writer.name("offerPremiumLogoPath")
    stringAdapter.toJson(writer, value.offerPremiumLogoPath)
    writer.name("sponsorLogoPathList")
    mosaicImageKeysAdapter.toJson(writer, value.sponsorLogoPathList)
    writer.name("lockedTitleProgram")
    stringAdapter.toJson(writer, value.lockedTitleProgram)
    writer.name("lockedAccessLoggedInMessage")
    stringAdapter.toJson(writer, value.lockedAccessLoggedInMessage)
    writer.name("lockedAccessSsoLoginMessage")
    stringAdapter.toJson(writer, value.lockedAccessSsoLoginMessage)
    writer.name("lockedProvidersText")
    stringAdapter.toJson(writer, value.lockedProvidersText)
    writer.name("lockedProvidersLink")
    stringAdapter.toJson(writer, value.lockedProvidersLink)
    writer.endObject()
  }
}
