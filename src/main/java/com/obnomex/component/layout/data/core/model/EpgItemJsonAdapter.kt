/*
 * Converts EpgItem to and from a JSON object with the keys channel, epgBox, ucid, action and
 * analytics, each handled by a delegate adapter taken from Moshi at construction. Reading accepts
 * the keys in any order and skips unknown ones. It throws when channel, epgBox or ucid is null in
 * the JSON, or when channel or epgBox is absent. A bit mask records whether ucid was seen: if it
 * was, the public constructor runs, otherwise a cached default-argument constructor supplies id.
 * Writing emits all five keys in a fixed order.
 */
package com.obnomex.component.layout.data.core.model

import com.obnomex.component.layout.model.Bag as Analytics
import com.obnomex.component.layout.data.core.model.epg.Channel
import com.obnomex.component.layout.data.core.model.epg.EpgBoxItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class EpgItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EpgItem>() {
    /**
     * selectName returns an index into this list, and the fromJson branches are numbered to match,
     * so the list and the branches must change together.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("channel", "epgBox", "ucid", "action", "analytics")

    private val channelAdapter: JsonAdapter<Channel> = moshi.adapter(Channel::class.java,
            emptySet(), "channel")

    private val epgBoxItemsAdapter: JsonAdapter<List<EpgBoxItem>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, EpgBoxItem::class.java),
            emptySet(), "epgBoxItems")

    private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id")

    private val actionAdapter: JsonAdapter<Action?> = moshi.adapter(Action::class.java, emptySet(),
            "action")

    private val analyticsAdapter: JsonAdapter<Analytics?> =
            moshi.adapter(Analytics::class.java, emptySet(), "analytics")

    /**
     * Set on the first read that lacks ucid. It is volatile so other threads see the stored
     * constructor; concurrent first reads may each look it up, and either result is kept.
     */
    @Volatile
    private var constructorRef: Constructor<EpgItem>? = null

    override fun toString(): String = "GeneratedJsonAdapter(EpgItem)"

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): EpgItem {
        var channel: Channel? = null
        var epgBoxItems: List<EpgBoxItem>? = null
        var id: String? = null
        var action: Action? = null
        var analytics: Analytics? = null
        // All bits start set, and only the ucid branch clears one: bit 2 (0xfffffffb is -1 without
        // the value 4), matching id as the third constructor parameter.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key is read again, and its last value wins.
            when (reader.selectName(options)) {
            0 -> {
                channel = channelAdapter.fromJson(reader)
                if (channel == null) {
                    // An explicit null fails here through unexpectedNull, while an absent key
                    // fails later through missingProperty.
                    throw Util.unexpectedNull("channel", "channel", reader)
                }
            }
            1 -> {
                epgBoxItems = epgBoxItemsAdapter.fromJson(reader)
                if (epgBoxItems == null) {
                    throw Util.unexpectedNull("epgBoxItems", "epgBox", reader)
                }
            }
            2 -> {
                id = idAdapter.fromJson(reader)
                if (id == null) {
                    throw Util.unexpectedNull("id", "ucid", reader)
                }
                mask0 = mask0 and 0xfffffffb.toInt()
            }
            3 -> {
                action = actionAdapter.fromJson(reader)
            }
            4 -> {
                analytics = analyticsAdapter.fromJson(reader)
            }
            -1 -> {
                reader.skipName()
                reader.skipValue()
            }
            }
        }
        reader.endObject()
        // True only if ucid was read: -1 and 0xfffffffb gives 0xfffffffb. id is then non-null,
        // since a null ucid has already thrown.
        return if (mask0 == 0xfffffffb.toInt()) {
            EpgItem(
                channel = channel ?: throw Util.missingProperty("channel", "channel", reader),
                epgBoxItems = epgBoxItems ?: throw Util.missingProperty("epgBoxItems", "epgBox",
                    reader),
                id = id as String,
                action = action,
                analytics = analytics
            )
        } else {
            // Kotlin's synthetic constructor takes the five properties, then the Int mask and a
            // marker. With bit 2 set it uses id's default, so the null id passed below is ignored.
            val localConstructorRef = this.constructorRef
                    ?: EpgItem::class.java.getDeclaredConstructor(Channel::class.java, List::class.java, String::class.java, Action::class.java, Analytics::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also {
                this.constructorRef = it
            }
            localConstructorRef.newInstance(
                channel ?: throw Util.missingProperty("channel", "channel", reader),
                epgBoxItems ?: throw Util.missingProperty("epgBoxItems", "epgBox", reader),
                id,
                action,
                analytics,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: EpgItem?) {
        // Null is refused; callers needing nullable output must wrap this adapter with nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("channel")
        channelAdapter.toJson(writer, value_.channel)

        writer.name("epgBox")
        epgBoxItemsAdapter.toJson(writer, value_.epgBoxItems)

        writer.name("ucid")
        idAdapter.toJson(writer, value_.id)

        writer.name("action")
        actionAdapter.toJson(writer, value_.action)

        writer.name("analytics")
        analyticsAdapter.toJson(writer, value_.analytics)

        writer.endObject()
    }
}
