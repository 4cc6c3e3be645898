/*
 * Describes a newsletter toggle in a form, read from JSON and parcelable, and exposes its fields
 * through the ToggleFormItem accessors.
 */
package com.obnomex.feature.form.domain.model.item.field

import com.squareup.moshi.JsonClass

import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
internal data class NewsletterToggleField(
    override val title: String,
    val mandatory: Boolean,
    override val errorMessage: String?,
    override var value: Boolean? = null,
    val extraTitle: String?,
    val invert: Boolean = false,
    val defaultValue: Boolean,
    val paths: List<String>,
    val isHeader: Boolean = false
) : NewsletterValueField(), ToggleFormItem {

    override val type = Boolean::class.java

    override fun isChecked(): Boolean = defaultValue

    override fun getSubtitle(): String? = extraTitle

    override fun isInverted(): Boolean = invert

    override fun isMandatory(): Boolean = mandatory

    override fun getPathList(): List<String> = paths

    /**
     * Elvis binds tighter than ||, so this reads (value ?: defaultValue) || !mandatory: with value
     * null, defaultValue false and mandatory true it returns false, and a field that is not
     * mandatory always passes.
     */
    override fun validate(value: Boolean?): Boolean = value ?: defaultValue || !mandatory
}
