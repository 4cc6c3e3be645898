/*
 * Reads and writes AccountConsentCheckboxField as a JSON object with eight keys. fromJson matches
 * each key by its position in options and reads it with the adapter for its type. Required keys
 * that are missing or null make it throw. It then builds the field through a constructor that also
 * takes a bitmask telling it which parameters should use their declared defaults. toJson writes
 * the same keys back in a fixed order.
 */
package fr.m6.m6replay.feature.profile.model.field

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import fr.m6.m6replay.feature.gdpr.model.ConsentDetails
import fr.m6.m6replay.feature.profile.model.ProfileScreen

import java.lang.reflect.Constructor
import java.util.EnumSet

class AccountConsentCheckboxFieldJsonAdapter(moshi: Moshi) :
    JsonAdapter<AccountConsentCheckboxField>() {

    @Volatile
    private var constructorRef: Constructor<AccountConsentCheckboxField>? = null

    /**
     * selectName returns the index of a key in this list, so the order here must match the when
     * branches in fromJson. For example, "invert" is 6.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "extraTitle",
            "screens", "mandatory", "errorMessage", "defaultValue", "invert", "consentType")


    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter<String>(String::class.java, emptySet(), "title")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter<String?>(String::class.java, emptySet(), "extraTitle")

    private val enumSetOfProfileScreenAdapter: JsonAdapter<EnumSet<ProfileScreen>> =
            moshi.adapter<EnumSet<ProfileScreen>>(Types.newParameterizedType(EnumSet::class.java,
                    ProfileScreen::class.java), emptySet(), "screens")

    /**
     * The same Boolean adapter reads and writes mandatory, defaultValue and invert. The last
     * argument only names the property in error messages.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "mandatory")


    private val typeAdapter: JsonAdapter<ConsentDetails.Type> =
            moshi.adapter<ConsentDetails.Type>(ConsentDetails.Type::class.java,
                emptySet(), "consentType")


    override fun fromJson(reader: JsonReader): AccountConsentCheckboxField {
        var title: String? = null
        var extraTitle: String? = null
        var screens: EnumSet<ProfileScreen>? = null
        var mandatory: Boolean? = null
        var errorMessage: String? = null
        var defaultValue: Boolean? = null
        // The false set here is overridden: if the key is absent, bit 6 stays set and the
        // constructor applies its own default for invert instead.
        var invert: Boolean? = false
        var consentType: ConsentDetails.Type? = null
        // All 32 bits start set, meaning "use the default" for every defaultable parameter.
        // Reading invert clears only bit 6: 0xffffffff and 0xffffffbf gives 0xffffffbf, which is
        // -65 as an Int.
        var mask: Int = 0xffffffff.toInt()

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    title = stringAdapter.fromJson(reader)
                    // An explicit JSON null for a required key fails here with unexpectedNull. A
                    // key that is missing altogether is caught later by missingProperty.
                    if (title == null) {
                        throw Util.unexpectedNull("title", "title", reader)
                    }
                }

                // extraTitle and errorMessage accept null and may be missing. Either way they end
                // up as null.
                1 -> extraTitle = nullableStringAdapter.fromJson(reader)

                2 -> {
                    screens = enumSetOfProfileScreenAdapter.fromJson(reader)
                    if (screens == null) {
                        throw Util.unexpectedNull("screens", "screens", reader)
                    }
                }

                3 -> {
                    mandatory = booleanAdapter.fromJson(reader)
                    if (mandatory == null) {
                        throw Util.unexpectedNull("mandatory", "mandatory", reader)
                    }
                }

                4 -> errorMessage = nullableStringAdapter.fromJson(reader)

                5 -> {
                    defaultValue = booleanAdapter.fromJson(reader)
                    if (defaultValue == null) {
                        throw Util.unexpectedNull("defaultValue", "defaultValue", reader)
                    }
                }

                6 -> {
                    invert = booleanAdapter.fromJson(reader)
                    if (invert == null) {
                        throw Util.unexpectedNull("invert", "invert", reader)
                    }
                    // Clear bit 6 so the constructor keeps the given value instead of its default
                    mask = mask and 0xffffffbf.toInt()
                }

                7 -> {
                    consentType = typeAdapter.fromJson(reader)
                    if (consentType == null) {
                        throw Util.unexpectedNull("consentType", "consentType", reader)
                    }
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // The parameter types must match the constructor exactly. That means primitive booleans,
        // then the Int mask, then the marker type, or getDeclaredConstructor throws.
        val localConstructor: Constructor<AccountConsentCheckboxField> = this.constructorRef
            ?: AccountConsentCheckboxField::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                EnumSet::class.java,
                Boolean::class.javaPrimitiveType,
                String::class.java,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                ConsentDetails.Type::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }

        // Arguments follow the constructor's parameter order, with the mask second to last and a
        // null marker last. Each required value is checked here with missingProperty before the
        // constructor is called.
        return localConstructor.newInstance(
            title ?: throw Util.missingProperty("title", "title", reader),
            extraTitle,
            screens ?: throw Util.missingProperty("screens", "screens", reader),
            mandatory ?: throw Util.missingProperty("mandatory", "mandatory", reader),
            errorMessage,
            defaultValue ?: throw Util.missingProperty("defaultValue", "defaultValue", reader),
            invert,
            consentType ?: throw Util.missingProperty("consentType", "consentType", reader),
            mask,
            null
        )

    }

    /**
     * A null value is rejected here; nullSafe has to wrap this adapter to allow nulls.
     */
    override fun toJson(writer: JsonWriter, value: AccountConsentCheckboxField?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Writes all eight keys in the same order as options, using the same adapters that
        // fromJson reads with.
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
        writer.name("defaultValue")
        booleanAdapter.toJson(writer, value.defaultValue)
        writer.name("invert")
        booleanAdapter.toJson(writer, value.invert)
        writer.name("consentType")
        typeAdapter.toJson(writer, value.consentType)

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(AccountConsentCheckboxField)"
    }
}
