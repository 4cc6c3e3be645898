/*
 * Converts AppRatingCustomStrings to and from JSON with Moshi, using a fixed list of 19 key names
 * that match the data class properties. fromJson fills local variables as keys arrive and records
 * in a bit mask which keys were present. When every key was seen, it calls the normal constructor.
 * Otherwise it calls Kotlin's synthetic defaults constructor through reflection, so the missing
 * fields get their declared defaults. toJson always writes all 19 keys in the same fixed order.
 */
package fr.m6.m6replay.feature.rating.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AppRatingCustomStringsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AppRatingCustomStrings>() {
  /**
   * The position of each name in this list is the index that selectName returns, and that index
   * chooses both the branch in fromJson and the mask bit it clears. Reordering the list means
   * renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("experienceMessage",
      "experienceNegativeText", "experienceNeutralText", "experiencePositiveText",
      "experienceTitle", "feedbackInputMessage", "feedbackInputPositiveText",
      "feedbackInputNegativeText", "feedbackInputTitle", "feedbackRequestMessage",
      "feedbackRequestNegativeText", "feedbackRequestPositiveText", "feedbackRequestTitle",
      "feedbackSentPositiveText", "feedbackSentTitle", "feedbackSentMessage",
      "storeRequestNegativeText", "storeRequestPositiveText", "storeRequestTitle")

  /**
   * Every field is a nullable String, so one shared adapter reads and writes all of them.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "experienceMessage")

  @Volatile
  private var constructorRef: Constructor<AppRatingCustomStrings>? = null

  override fun toString(): String = "GeneratedJsonAdapter(${"AppRatingCustomStrings"})"

  override fun fromJson(reader: JsonReader): AppRatingCustomStrings {
    var experienceMessage: String? = null
    var experienceNegativeText: String? = null
    var experienceNeutralText: String? = null
    var experiencePositiveText: String? = null
    var experienceTitle: String? = null
    var feedbackInputMessage: String? = null
    var feedbackInputPositiveText: String? = null
    var feedbackInputNegativeText: String? = null
    var feedbackInputTitle: String? = null
    var feedbackRequestMessage: String? = null
    var feedbackRequestNegativeText: String? = null
    var feedbackRequestPositiveText: String? = null
    var feedbackRequestTitle: String? = null
    var feedbackSentPositiveText: String? = null
    var feedbackSentTitle: String? = null
    var feedbackSentMessage: String? = null
    var storeRequestNegativeText: String? = null
    var storeRequestPositiveText: String? = null
    var storeRequestTitle: String? = null
    // Starts with all 32 bits set. Each recognised key clears the bit matching its option index,
    // so at the end a set bit in the low 19 marks a property that was absent from the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // If a key appears twice, the later value overwrites the earlier one. An explicit JSON null
      // is stored as null and still clears the key's bit.
      when (reader.selectName(options)) {
        0 -> {
            experienceMessage = stringAdapter.fromJson(reader)
            // Index 0 clears bit 0: -1 and 0xfffffffe leaves 0xfffffffe. Each later branch clears
            // bit i for index i in the same way.
            mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
            experienceNegativeText = stringAdapter.fromJson(reader)
            mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
            experienceNeutralText = stringAdapter.fromJson(reader)
            mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
            experiencePositiveText = stringAdapter.fromJson(reader)
            mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
            experienceTitle = stringAdapter.fromJson(reader)
            mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
            feedbackInputMessage = stringAdapter.fromJson(reader)
            mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
            feedbackInputPositiveText = stringAdapter.fromJson(reader)
            mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
            feedbackInputNegativeText = stringAdapter.fromJson(reader)
            mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
            feedbackInputTitle = stringAdapter.fromJson(reader)
            mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
            feedbackRequestMessage = stringAdapter.fromJson(reader)
            mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
            feedbackRequestNegativeText = stringAdapter.fromJson(reader)
            mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
            feedbackRequestPositiveText = stringAdapter.fromJson(reader)
            mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
            feedbackRequestTitle = stringAdapter.fromJson(reader)
            mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
            feedbackSentPositiveText = stringAdapter.fromJson(reader)
            mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
            feedbackSentTitle = stringAdapter.fromJson(reader)
            mask0 = mask0 and 0xffffbfff.toInt()
        }
        15 -> {
            feedbackSentMessage = stringAdapter.fromJson(reader)
            mask0 = mask0 and 0xffff7fff.toInt()
        }
        16 -> {
            storeRequestNegativeText = stringAdapter.fromJson(reader)
            mask0 = mask0 and 0xfffeffff.toInt()
        }
        17 -> {
            storeRequestPositiveText = stringAdapter.fromJson(reader)
            mask0 = mask0 and 0xfffdffff.toInt()
        }
        18 -> {
            storeRequestTitle = stringAdapter.fromJson(reader)
            mask0 = mask0 and 0xfffbffff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName returned -1, so the name is unknown to this class; its name and value are
          // both skipped, so extra server keys are ignored.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfff80000 is the mask with bits 0 to 18 all cleared, meaning all 19 keys were present, so
    // no defaults are needed. For example, JSON holding only experienceMessage leaves the mask at
    // 0xfffffffe, which does not match, so the reflective path below runs.
    if (mask0 == 0xfff80000.toInt()) {
      return AppRatingCustomStrings(
          experienceMessage = experienceMessage,
          experienceNegativeText = experienceNegativeText,
          experienceNeutralText = experienceNeutralText,
          experiencePositiveText = experiencePositiveText,
          experienceTitle = experienceTitle,
          feedbackInputMessage = feedbackInputMessage,
          feedbackInputPositiveText = feedbackInputPositiveText,
          feedbackInputNegativeText = feedbackInputNegativeText,
          feedbackInputTitle = feedbackInputTitle,
          feedbackRequestMessage = feedbackRequestMessage,
          feedbackRequestNegativeText = feedbackRequestNegativeText,
          feedbackRequestPositiveText = feedbackRequestPositiveText,
          feedbackRequestTitle = feedbackRequestTitle,
          feedbackSentPositiveText = feedbackSentPositiveText,
          feedbackSentTitle = feedbackSentTitle,
          feedbackSentMessage = feedbackSentMessage,
          storeRequestNegativeText = storeRequestNegativeText,
          storeRequestPositiveText = storeRequestPositiveText,
          storeRequestTitle = storeRequestTitle
      )
    } else {
      // The synthetic constructor takes the 19 strings, then an int mask, then a
      // DefaultConstructorMarker. The lookup happens only when this cache is empty; after that the
      // stored constructor is reused.
      @Suppress("UNCHECKED_CAST") val localConstructor: Constructor<AppRatingCustomStrings> =
          this.constructorRef ?:
          AppRatingCustomStrings::class.java.getDeclaredConstructor(String::class.java,
              String::class.java, String::class.java, String::class.java, String::class.java,
              String::class.java, String::class.java, String::class.java, String::class.java,
              String::class.java, String::class.java, String::class.java, String::class.java,
              String::class.java, String::class.java, String::class.java, String::class.java,
              String::class.java, String::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { this.constructorRef = it }
      // The constructor reads the mask to decide which parameters to replace with their declared
      // defaults: a set bit means use the default. The final null fills the marker parameter.
      return localConstructor.newInstance(
          experienceMessage,
          experienceNegativeText,
          experienceNeutralText,
          experiencePositiveText,
          experienceTitle,
          feedbackInputMessage,
          feedbackInputPositiveText,
          feedbackInputNegativeText,
          feedbackInputTitle,
          feedbackRequestMessage,
          feedbackRequestNegativeText,
          feedbackRequestPositiveText,
          feedbackRequestTitle,
          feedbackSentPositiveText,
          feedbackSentTitle,
          feedbackSentMessage,
          storeRequestNegativeText,
          storeRequestPositiveText,
          storeRequestTitle,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: AppRatingCustomStrings?) {
    // The adapter does not accept a null object itself; callers who need null support must wrap
    // the adapter with nullSafe(), as the message says.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the same order as the options list, one name call before each value;
    // null properties are passed to the string adapter like any other value.
    writer.beginObject()
    writer.name("experienceMessage")
    stringAdapter.toJson(writer, value_.experienceMessage)
    writer.name("experienceNegativeText")
    stringAdapter.toJson(writer, value_.experienceNegativeText)
    writer.name("experienceNeutralText")
    stringAdapter.toJson(writer, value_.experienceNeutralText)
    writer.name("experiencePositiveText")
    stringAdapter.toJson(writer, value_.experiencePositiveText)
    writer.name("experienceTitle")
    stringAdapter.toJson(writer, value_.experienceTitle)
    writer.name("feedbackInputMessage")
    stringAdapter.toJson(writer, value_.feedbackInputMessage)
    writer.name("feedbackInputPositiveText")
    stringAdapter.toJson(writer, value_.feedbackInputPositiveText)
    writer.name("feedbackInputNegativeText")
    stringAdapter.toJson(writer, value_.feedbackInputNegativeText)
    writer.name("feedbackInputTitle")
    stringAdapter.toJson(writer, value_.feedbackInputTitle)
    writer.name("feedbackRequestMessage")
    stringAdapter.toJson(writer, value_.feedbackRequestMessage)
    writer.name("feedbackRequestNegativeText")
    stringAdapter.toJson(writer, value_.feedbackRequestNegativeText)
    writer.name("feedbackRequestPositiveText")
    stringAdapter.toJson(writer, value_.feedbackRequestPositiveText)
    writer.name("feedbackRequestTitle")
    stringAdapter.toJson(writer, value_.feedbackRequestTitle)
    writer.name("feedbackSentPositiveText")
    stringAdapter.toJson(writer, value_.feedbackSentPositiveText)
    writer.name("feedbackSentTitle")
    stringAdapter.toJson(writer, value_.feedbackSentTitle)
    writer.name("feedbackSentMessage")
    stringAdapter.toJson(writer, value_.feedbackSentMessage)
    writer.name("storeRequestNegativeText")
    stringAdapter.toJson(writer, value_.storeRequestNegativeText)
    writer.name("storeRequestPositiveText")
    stringAdapter.toJson(writer, value_.storeRequestPositiveText)
    writer.name("storeRequestTitle")
    stringAdapter.toJson(writer, value_.storeRequestTitle)
    writer.endObject()
  }
}
