/*
 * Converts Item objects to and from JSON with Moshi, one field at a time. The constructor gets one
 * delegate adapter per value type from the given Moshi instance, and the HexColor qualifier on a
 * field picks the adapter for color. fromJson matches each key against the options table by index,
 * collects values in locals and builds the Item once the object ends, requiring id and
 * actionLinks. toJson writes the same keys in the same order, so the JSON keys picto1 and picto2
 * carry icon1 and icon2 in both directions.
 */
package fr.m6.m6replay.feature.layout.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import com.obnomex.component.layout.data.adapter.HexColor

class ItemJsonAdapter(moshi: Moshi) : JsonAdapter<Item>() {
    private val options: JsonReader.Options
    private val nullableActionAdapter: JsonAdapter<Action?>
    private val listOfActionAdapter: JsonAdapter<List<Action>>
    /**
     * init reads this field's HexColor annotation by reflection through the name
     * nullableIntAtHexColorAdapter, so renaming the field or dropping the annotation changes which
     * adapter decodes color.
     */
    @field:HexColor
    private val nullableIntAtHexColorAdapter: JsonAdapter<Int?>
    /**
     * Shared by all seven nullable text fields: description, details, extraDetails, extraTitle,
     * highlight, incentive and title.
     */
    private val nullableStringAdapter: JsonAdapter<String?>
    /**
     * Non-null string adapter used only for id.
     */
    private val stringAdapter: JsonAdapter<String>
    /**
     * Shared by image and logo.
     */
    private val nullableImageAdapter: JsonAdapter<Image?>
    /**
     * Shared by icon1 and icon2, which travel under the JSON keys picto1 and picto2.
     */
    private val nullableIconAdapter: JsonAdapter<Icon?>
    /**
     * Unqualified Int adapter for progress, so progress gets no HexColor handling.
     */
    private val nullableIntAdapter: JsonAdapter<Int?>
    private val nullableBookmarkAdapter: JsonAdapter<Bookmark?>
    private val nullableBagAdapter: JsonAdapter<Bag?>
    init {
        // A name's position in this list is its branch number in fromJson: action is 0 and
        // analytics is 17, so inserting or reordering a name shifts every later branch.
        val options = JsonReader.Options.of("action", "actionLinks", "color", "description", "details",
                "extraDetails", "extraTitle", "highlight", "id", "image", "incentive", "logo", "picto1",
                "picto2", "progress", "title", "bookmark", "analytics")
        this.options = options
        val nullableActionAdapter = moshi.adapter<Action?>(Action::class.java,
                emptySet(), "action")
        this.nullableActionAdapter = nullableActionAdapter
        val listOfActionAdapter = moshi.adapter<List<Action>>(Types.newParameterizedType(
                List::class.java, Action::class.java), emptySet(), "actionLinks")
        this.listOfActionAdapter = listOfActionAdapter
        // The qualifier set comes from the annotations on the field named here, which gives Moshi
        // the HexColor-qualified adapter rather than the plain Int one.
        val nullableIntAtHexColorAdapter = moshi.adapter<Int?>(Int::class.javaObjectType,
                Types.getFieldJsonQualifierAnnotations(ItemJsonAdapter::class.java, "nullableIntAtHexColorAdapter"),
                "color")
        this.nullableIntAtHexColorAdapter = nullableIntAtHexColorAdapter
        val nullableStringAdapter = moshi.adapter<String?>(String::class.java,
                emptySet(), "description")
        this.nullableStringAdapter = nullableStringAdapter
        val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "id")
        this.stringAdapter = stringAdapter
        val nullableImageAdapter = moshi.adapter<Image?>(Image::class.java,
                emptySet(), "image")
        this.nullableImageAdapter = nullableImageAdapter
        val nullableIconAdapter = moshi.adapter<Icon?>(Icon::class.java, emptySet(),
                "icon1")
        this.nullableIconAdapter = nullableIconAdapter
        val nullableIntAdapter = moshi.adapter<Int?>(Int::class.javaObjectType,
                emptySet(), "progress")
        this.nullableIntAdapter = nullableIntAdapter
        val nullableBookmarkAdapter = moshi.adapter<Bookmark?>(Bookmark::class.java,
                emptySet(), "bookmark")
        this.nullableBookmarkAdapter = nullableBookmarkAdapter
        val nullableBagAdapter = moshi.adapter<Bag?>(Bag::class.java, emptySet(),
                "analytics")
        this.nullableBagAdapter = nullableBagAdapter
    }

    /**
     * Capacity 34 only presizes the builder; the result is GeneratedJsonAdapter(Item).
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("Item")
        append(')')
    }

    override fun fromJson(reader: JsonReader): Item {
        reader.beginObject()
        // Every local starts as null, so an optional key that never appears leaves its Item
        // property null.
        var action: Action? = null
        var actionLinks: List<Action>? = null
        var color: Int? = null
        var description: String? = null
        var details: String? = null
        var extraDetails: String? = null
        var extraTitle: String? = null
        var highlight: String? = null
        var id: String? = null
        var image: Image? = null
        var incentive: String? = null
        var logo: Image? = null
        var icon1: Icon? = null
        var icon2: Icon? = null
        var progress: Int? = null
        var title: String? = null
        var bookmark: Bookmark? = null
        var analytics: Bag? = null
        // If a key repeats, the later value overwrites the earlier one.
        while (reader.hasNext()) {
            // selectName returns the key's position in options, or -1 when the key is not listed.
            when (reader.selectName(options)) {
                0 -> action = nullableActionAdapter.fromJson(reader)
                // An explicit null for actionLinks fails here with unexpectedNull; a missing key
                // is caught only after the object ends.
                1 -> actionLinks = listOfActionAdapter.fromJson(reader)
                        ?: throw unexpectedNull("actionLinks", "actionLinks", reader)
                2 -> color = nullableIntAtHexColorAdapter.fromJson(reader)
                3 -> description = nullableStringAdapter.fromJson(reader)
                4 -> details = nullableStringAdapter.fromJson(reader)
                5 -> extraDetails = nullableStringAdapter.fromJson(reader)
                6 -> extraTitle = nullableStringAdapter.fromJson(reader)
                7 -> highlight = nullableStringAdapter.fromJson(reader)
                // Same rule as actionLinks: an explicit null fails now, and an absent key fails at
                // construction.
                8 -> id = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("id", "id", reader)
                9 -> image = nullableImageAdapter.fromJson(reader)
                10 -> incentive = nullableStringAdapter.fromJson(reader)
                11 -> logo = nullableImageAdapter.fromJson(reader)
                // Index 12 is the key picto1, which fills icon1; index 13, picto2, fills icon2.
                12 -> icon1 = nullableIconAdapter.fromJson(reader)
                13 -> icon2 = nullableIconAdapter.fromJson(reader)
                14 -> progress = nullableIntAdapter.fromJson(reader)
                15 -> title = nullableStringAdapter.fromJson(reader)
                16 -> bookmark = nullableBookmarkAdapter.fromJson(reader)
                17 -> analytics = nullableBagAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The required checks run only after the whole object is consumed, so every key has had
        // its chance to appear.
        reader.endObject()
        // For example, an object with id but no actionLinks key passes the loop and then throws
        // missingProperty for actionLinks here.
        return Item(
                action = action,
                actionLinks = actionLinks
                        ?: throw missingProperty("actionLinks", "actionLinks", reader),
                color = color,
                description = description,
                details = details,
                extraDetails = extraDetails,
                extraTitle = extraTitle,
                highlight = highlight,
                id = id
                        ?: throw missingProperty("id", "id", reader),
                image = image,
                incentive = incentive,
                logo = logo,
                icon1 = icon1,
                icon2 = icon2,
                progress = progress,
                title = title,
                bookmark = bookmark,
                analytics = analytics
        )
    }

    /**
     * Each of the 18 keys is written even when its value is null; whether null values then appear
     * in the output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: Item?) {
        // Null Items are rejected here; a caller that needs nullable values must go through
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("action")
        nullableActionAdapter.toJson(writer, value.action)
        writer.name("actionLinks")
        listOfActionAdapter.toJson(writer, value.actionLinks)
        writer.name("color")
        nullableIntAtHexColorAdapter.toJson(writer, value.color)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.name("details")
        nullableStringAdapter.toJson(writer, value.details)
        writer.name("extraDetails")
        nullableStringAdapter.toJson(writer, value.extraDetails)
        writer.name("extraTitle")
        nullableStringAdapter.toJson(writer, value.extraTitle)
        writer.name("highlight")
        nullableStringAdapter.toJson(writer, value.highlight)
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("image")
        nullableImageAdapter.toJson(writer, value.image)
        writer.name("incentive")
        nullableStringAdapter.toJson(writer, value.incentive)
        writer.name("logo")
        nullableImageAdapter.toJson(writer, value.logo)
        // icon1 and icon2 are written under picto1 and picto2, matching the keys fromJson reads,
        // so the output reads back into the same Item.
        writer.name("picto1")
        nullableIconAdapter.toJson(writer, value.icon1)
        writer.name("picto2")
        nullableIconAdapter.toJson(writer, value.icon2)
        writer.name("progress")
        nullableIntAdapter.toJson(writer, value.progress)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("bookmark")
        nullableBookmarkAdapter.toJson(writer, value.bookmark)
        writer.name("analytics")
        nullableBagAdapter.toJson(writer, value.analytics)
        writer.endObject()
    }
}
