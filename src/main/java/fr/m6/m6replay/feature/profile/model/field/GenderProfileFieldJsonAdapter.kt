/*
 * Converts GenderProfileField to and from JSON with Moshi, one sub-adapter per property type.
 * fromJson collects each known key into a local, skips unknown keys, and tracks whether "value"
 * was present in a bit mask. It then builds the object through the constructor that takes default
 * masks, found by reflection and cached after the first call. toJson writes all seven keys in a
 * fixed order, including the null ones.
 */
package fr.m6.m6replay.feature.profile.model.field

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.obnomex.component.account.domain.profile.ProfileGender
import fr.m6.m6replay.feature.profile.model.ProfileScreen
import fr.m6.m6replay.feature.profile.model.StorageInfo
import java.lang.reflect.Constructor
import java.util.EnumSet

class GenderProfileFieldJsonAdapter(moshi: Moshi) : JsonAdapter<GenderProfileField>() {
    /**
     * The key order fixes the index selectName returns, so the when branches in fromJson depend on
     * this order.
     */
    private val options = JsonReader.Options.of("title",
            "extraTitle",
            "screens",
            "mandatory",
            "errorMessage",
            "storage",
            "value")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "title")

    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "extraTitle")

    private val enumSetOfProfileScreenAdapter = moshi.adapter<EnumSet<ProfileScreen>>(Types.newParameterizedType(EnumSet::class.java, ProfileScreen::class.java), emptySet(), "screens")

    private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType!!, emptySet(), "mandatory")

    private val storageInfoAdapter = moshi.adapter<StorageInfo>(StorageInfo::class.java, emptySet(), "storage")

    private val nullableProfileGenderAdapter = moshi.adapter<ProfileGender?>(ProfileGender::class.java, emptySet(), "value")

    /**
     * Holds the reflected constructor once it has been looked up. The field is volatile so a
     * thread sees a constructor another thread stored. Two threads racing on the first call may
     * each look it up, and both store the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<GenderProfileField>? = null

    override fun fromJson(reader: JsonReader): GenderProfileField? {
        var title: String? = null
        var extraTitle: String? = null
        var screens: EnumSet<ProfileScreen>? = null
        var mandatory: Boolean? = null
        var errorMessage: String? = null
        var storage: StorageInfo? = null
        var value: ProfileGender? = null
        // Each bit marks a constructor parameter that should take its declared default. Starting
        // at -1 sets every bit, so any parameter not seen in the JSON keeps its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for a key not in options. That key and its value are skipped,
            // so extra JSON keys are ignored.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A key present with JSON null throws unexpectedNull here. A key that is absent is
                // only caught later by missingProperty.
                0 -> title = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("title", "title", reader)
                1 -> extraTitle = nullableStringAdapter.fromJson(reader)
                2 -> screens = enumSetOfProfileScreenAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("screens", "screens", reader)
                3 -> mandatory = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("mandatory", "mandatory", reader)
                4 -> errorMessage = nullableStringAdapter.fromJson(reader)
                5 -> storage = storageInfoAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("storage", "storage", reader)
                // "value" is parameter index 6, and 0xffffffbf clears bit 6 (64). For example, -1
                // and 0xffffffbf leaves 0xffffffbf, so the JSON value, even an explicit null, is
                // used instead of the default.
                6 -> {
                    value = nullableProfileGenderAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
            }
        }
        reader.endObject()
        // The parameter list mirrors the primary constructor, plus the Int mask and the marker
        // type that Kotlin adds for constructors with default arguments.
        val localConstructor: Constructor<GenderProfileField>? = this.constructorRef
                ?: GenderProfileField::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java,
                        EnumSet::class.java,
                        Boolean::class.javaPrimitiveType,
                        String::class.java,
                        StorageInfo::class.java,
                        ProfileGender::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Required properties that never appeared throw missingProperty here, before the
        // constructor runs. The trailing null fills the marker parameter.
        val result = localConstructor!!.newInstance(
                title ?: throw Util.missingProperty("title", "title", reader),
                extraTitle,
                screens ?: throw Util.missingProperty("screens", "screens", reader),
                mandatory ?: throw Util.missingProperty("mandatory", "mandatory", reader),
                errorMessage,
                storage ?: throw Util.missingProperty("storage", "storage", reader),
                value,
                mask0,
                null)
        return result
    }

    /**
     * Only the seven constructor properties are written. valueClass is not, because it is fixed in
     * the class itself.
     */
    override fun toJson(writer: JsonWriter, value: GenderProfileField?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("extraTitle")
        nullableStringAdapter.toJson(writer, value.extraTitle)
        writer.name("screens")
        enumSetOfProfileScreenAdapter.toJson(writer, value.screens)
        writer.name("mandatory")
        booleanAdapter.toJson(writer, value.mandatory)
        writer.name("errorMessage")
        nullableStringAdapter.toJson(writer, value.errorMessage)
        writer.name("storage")
        storageInfoAdapter.toJson(writer, value.storage)
        writer.name("value")
        nullableProfileGenderAdapter.toJson(writer, value.value)
        writer.endObject()
    }

    /**
     * 44 is only the initial capacity of the builder, and the text is the adapter's label.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("GenderProfileField").append(')')
    }
}
