/*
 * Models a profile field that holds a string. The string is read from and saved to a Profile at a
 * given path through the store's gigyaStore, and the field carries a JSON-supplied input type and
 * optional regex. Null or blank text is valid only for optional fields; other text must fully
 * match the regex when one is set.
 */
package fr.m6.m6replay.feature.profile.model.field

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.sollevia.gigya.model.Profile

import fr.m6.m6replay.feature.fields.adapter.IntInputType
import fr.m6.m6replay.feature.profile.model.ProfileField
import fr.m6.m6replay.feature.profile.model.ProfileFieldStore
import fr.m6.m6replay.feature.profile.model.ProfileScreen
import fr.m6.m6replay.feature.profile.model.StorageInfo

import java.util.EnumSet

@JsonClass(generateAdapter = true)
class TextProfileField(
        title: String,
        extraTitle: String?,
        screens: EnumSet<ProfileScreen>,
        mandatory: Boolean,
        /**
         * Optional error message shown when validation fails
         */
        errorMessage: String?,

        storage: StorageInfo,

        @Json(name = "inputType")
        @IntInputType
        val inputType: Int,

        @Json(name = "regex")
        val regex: String?
) : ProfileField(String::class.java, title, extraTitle, screens, mandatory, errorMessage, storage) {

    /**
     * Compiled once, on first validation; stays null when no regex is given, and an invalid
     * pattern throws at that first use.
     */
    private val regexObj by lazy { regex?.let { Regex(it) } }

    override fun internalReadFromProfile(profile: Profile, store: ProfileFieldStore, path: String): Any? = profile.getStringValue(path, store = store.gigyaStore)

    override fun internalSaveToProfile(profile: Profile, store: ProfileFieldStore, path: String, value: Any?) = profile.setValue(path, value as String?, store.gigyaStore)

    override fun validate(value: Any?): Boolean = validate(value as String?)

    fun validate(string: String?): Boolean {
        return when {
            // For example "  " is accepted for an optional field and rejected for a mandatory one,
            // and the regex is not consulted.
            string.isNullOrBlank() -> !mandatory
            else -> {
                val pattern = regexObj
                // matches needs the whole string to match, so a pattern of "[0-9]+" rejects "12a".
                pattern == null || pattern.matches(string)
            }
        }
    }
}
