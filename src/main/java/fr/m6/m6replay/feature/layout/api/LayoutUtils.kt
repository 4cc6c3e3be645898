package fr.m6.m6replay.feature.layout.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type
import fr.m6.m6replay.feature.layout.adapter.ColorJsonAdapter
import fr.m6.m6replay.feature.layout.adapter.RatioJsonAdapter
import com.obnomex.component.layout.model.Block
import com.obnomex.component.layout.domain.core.model.ColorScheme
import com.obnomex.component.layout.model.ClassicItem
import com.obnomex.component.layout.model.Item
import com.obnomex.component.layout.model.VideoItem
import fr.m6.m6replay.feature.layout.model.NavigationItem
import com.obnomex.component.layout.model.Target
import com.obnomex.component.layout.domain.core.model.Target as CoreTarget
import fr.m6.m6replay.parser.moshi.DefaultValueJsonAdapter
import fr.m6.m6replay.parser.moshi.LenientListJsonAdapter
import fr.m6.m6replay.parser.moshi.NestedObjectJsonAdapter
import fr.m6.m6replay.parser.moshi.PolymorphicJsonAdapterFactory
import com.obnomex.utils.json.adapters.InstantJsonAdapter
import layout.moshi.BagJsonAdapter
import layout.moshi.BagJsonAdapterFactory
import layout.moshi.TargetJsonAdapterFactory

/**
 * Moshi consults added factories in order, so the two Target factories and the nested-object
 * unwrappers between them must keep this sequence.
 */
fun Moshi.Builder.addLayoutItemAdapters() = apply {
    add(ColorJsonAdapter())
    add(RatioJsonAdapter())
    // A live lock's next diffusion.
    add(InstantJsonAdapter())
    // An app target becomes the Target.App subtype that its reference names.
    add(TargetJsonAdapterFactory())

    add(PolymorphicJsonAdapterFactory.Builder(Target::class.java, "type").apply {
        addSubType(Target::class.java, "layout")
        addSubType(Target.App::class.java, "app")
        addSubType(Target.Url::class.java, "url")
        addSubType(Target.Lock::class.java, "lock")
        addSubType(Target.Download::class.java, "download")
        // A type not listed above maps to Target.Unknown.
        defaultSubType(Target.Unknown::class.java)
    }.build()
    )

    // These are registered between the two Target factories, so their position counts.
    add(nestedObjectFactory(Target::class.java, "value_layout"))
    add(nestedObjectFactory(Target.App::class.java, "value_app"))
    add(nestedObjectFactory(Target.Lock::class.java, "value_lock"))
    add(nestedObjectFactory(Target.Download::class.java, "value_download"))
    // A lock is the Target.Lock subtype that its reason names, with that reason's attributes and the target it guards.
    add(PolymorphicJsonAdapterFactory.Builder(Target.Lock::class.java, "reason").apply {
        addSubType(Target.Lock.FreemiumLock::class.java, "freemium")
        addSubType(Target.Lock.RefreshAuthLock::class.java, "refreshAuth")
        addSubType(Target.Lock.RequireAuthLock::class.java, "requireAuth")
        addSubType(Target.Lock.ParentalCodeLock::class.java, "parentalCode")
        addSubType(Target.Lock.NorreMexLock::class.java, "norreMex")
        addSubType(Target.Lock.RequireAdvertisingConsentLock::class.java, "requireAdvertisingConsent")
        addSubType(Target.Lock.DeleteDeviceLock::class.java, "deleteDevice")
        addSubType(Target.Lock.GeolocationLock::class.java, "geolocation")
        addSubType(Target.Lock.ContentRatingLock::class.java, "contentRating")
        addSubType(Target.Lock.ContentRatingAdvisoryLock::class.java, "contentRatingAdvisory")
        addSubType(Target.Lock.LiveLock::class.java, "live")
        defaultSubType(Target.Lock.UnsupportedLock::class.java)
    }.build())

    // Second dispatch on "type": "video" and "live" pick their subtypes, and anything else maps to
    // Target.Layout.
    add(PolymorphicJsonAdapterFactory.Builder(Target::class.java, "type").apply {
        addSubType(Target.Replay::class.java, "video")
        addSubType(Target.Live::class.java, "live")
        defaultSubType(Target.Layout::class.java)
    }.build()
    )

    add(LenientListJsonAdapter.newFactory(Item::class.java))
    add(itemFactory)
    // Bags read their entries by the types the application registers.
    add(BagJsonAdapterFactory(BagJsonAdapter.registry))
    // An app target is read in its generic form, its section and reference; the premium target with its details (the product codes it
    // offers), and the removal from "continue watching" with its own (the content's id and title).
    add(PolymorphicJsonAdapterFactory.Builder(Target.App::class.java, "reference").apply {
        addSubType(Target.App.Premium::class.java, "premium")
        addSubType(Target.App.RemoveFromContinuousWatching::class.java, "remove_from_continuous_watching")
        defaultSubType(Target.App.Unknown::class.java)
    }.build())
}

/** An item is a video item when it holds a video, else a classic item. */
private val itemFactory = object : JsonAdapter.Factory {
    override fun create(t: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? =
        if (t == Item::class.java && annotations.isEmpty()) {
            val classic = moshi.adapter(ClassicItem::class.java)
            val video = moshi.adapter(VideoItem::class.java)
            object : JsonAdapter<Item>() {
                override fun fromJson(reader: com.squareup.moshi.JsonReader): Item? {
                    val value = reader.readJsonValue() as? Map<*, *> ?: return null
                    return if (value["video"] != null) video.fromJsonValue(value) else classic.fromJsonValue(value)
                }

                override fun toJson(writer: com.squareup.moshi.JsonWriter, value: Item?) {
                    when (value) {
                        is VideoItem -> video.toJson(writer, value)
                        is ClassicItem -> classic.toJson(writer, value)
                        else -> writer.nullValue()
                    }
                }
            }
        } else {
            null
        }
}

fun Moshi.Builder.addLayoutAdapters() = apply {
    // Item adapters go first so they are consulted before the ones added below.
    addLayoutItemAdapters()
    add(defaultValueFactory(ColorScheme::class.java, ColorScheme.DARK))
    add(LenientListJsonAdapter.newFactory(Block::class.java))
    add(LenientListJsonAdapter.newFactory(NavigationItem::class.java))
    // The core model's targets (the EPG items' actions), in the same form as the layout targets.
    add(nestedObjectFactory(CoreTarget.Layout::class.java, "value_layout"))
    add(PolymorphicJsonAdapterFactory.Builder(CoreTarget::class.java, "type").apply {
        addSubType(CoreTarget.Layout::class.java, "layout")
        addSubType(CoreTarget.Url::class.java, "url")
        defaultSubType(CoreTarget.Unknown::class.java)
    }.build())
}

/** Reads [type] from the object under [key], through the next adapter registered for [type]. */
private fun nestedObjectFactory(type: Class<*>, key: String) = object : JsonAdapter.Factory {
    override fun create(t: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? =
        if (t == type && annotations.isEmpty()) {
            NestedObjectJsonAdapter(moshi.nextAdapter<Any>(this, t, annotations), key, false)
        } else {
            null
        }
}

/** Reads [type] through the next adapter registered for it, giving [defaultValue] when that fails. */
private fun <T : Any> defaultValueFactory(type: Class<T>, defaultValue: T) = object : JsonAdapter.Factory {
    override fun create(t: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? =
        if (t == type && annotations.isEmpty()) {
            DefaultValueJsonAdapter(moshi.nextAdapter<T>(this, t, annotations), defaultValue)
        } else {
            null
        }
}
