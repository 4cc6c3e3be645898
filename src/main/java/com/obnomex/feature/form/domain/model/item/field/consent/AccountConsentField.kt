/*
 * Shared base for consent fields whose Boolean? value starts unset and is resolved against
 * defaultValue and invert by isChecked.
 */
package com.obnomex.feature.form.domain.model.item.field.consent

import com.obnomex.feature.form.domain.model.item.field.ValueField
import com.squareup.moshi.Json
import privacy.purpose.ConsentPurpose

abstract class AccountConsentField : ValueField<Boolean?>() {

    @Json(name = "consentType")
    abstract val consentType: ConsentPurpose

    @Json(name = "invert")
    abstract val invert: Boolean

    @Json(name = "defaultValue")
    abstract val defaultValue: Boolean

    /**
     * This JVM-transient field is excluded from serialization and starts null, so isChecked falls
     * back to defaultValue.
     */
    @Transient
    override var value: Boolean? = null

    @Suppress("UNCHECKED_CAST")
    final override val valueType: Class<Boolean?> = Boolean::class.java as Class<Boolean?>

    /**
     * Any value, including null, passes validation.
     */
    final override fun validate(value: Boolean?): Boolean = true

    // Stored value, or the default one when unset, flipped for inverted consents
    fun isChecked(): Boolean = (value ?: defaultValue) xor invert
}
