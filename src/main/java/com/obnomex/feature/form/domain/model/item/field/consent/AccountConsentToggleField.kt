/*
 * Describes a consent toggle in a form, built from JSON by Moshi and passable between Android
 * components as a Parcelable; its consent type, invert flag, default and mandatory state are
 * exposed through the AccountConsentField and ToggleFormItem overrides.
 */
package com.obnomex.feature.form.domain.model.item.field.consent

import com.obnomex.feature.form.domain.model.item.field.ToggleFormItem
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class AccountConsentToggleField(
    override val title: String,
    val mandatory: Boolean,
    override val errorMessage: String?,
    val defaultValue: Boolean,
    val invert: Boolean = false,
    private val consentType: FormConsentType,
    override var value: Boolean? = null,
    @param:Json(name = "givenConsentDescription") val givenConsentDescription: String?,
    @param:Json(name = "refusedConsentDescription") val refusedConsentDescription: String?
) : AccountConsentField(), ToggleFormItem {
    override fun getConsentType(): FormConsentType = consentType
    override fun isInvert(): Boolean = invert
    /**
     * Reports the configured default, not the user's current value, which getSubtitle reads
     * separately.
     */
    override fun isChecked(): Boolean = defaultValue
    override fun isMandatory(): Boolean = mandatory

    // When the effective state (current value or default, flipped by invert) is off,
    // the refused description is shown if present, otherwise the given one.
    override fun getSubtitle(): String? {
        // Example: value null, defaultValue true and invert true give true xor true = false, so
        // the refused text is returned.
        return when ((value ?: isChecked()) xor isInvert()) {
            false -> refusedConsentDescription ?: givenConsentDescription
            else -> givenConsentDescription
        }
    }
}
