/*
 * A toggle item with a title and an optional subtitle that is never mandatory, and both validate
 * and isValid return true.
 */
package com.obnomex.feature.form.domain.model.item.field

import com.squareup.moshi.JsonClass

import kotlinx.parcelize.Parcelize

import kotlin.jvm.Transient

@JsonClass(generateAdapter = true)
@Parcelize
data class NotificationToggleField(
    override val title: String,
    val extraTitle: String?
) : ValueField<Boolean>, ToggleFormItem {

    override val type = Boolean::class.java

    @Transient
    override var value: Boolean? = null

    override fun validate(value: Boolean?) = true

    override fun isChecked(): Boolean = false

    override fun getSubtitle(): String? = extraTitle

    override fun isMandatory(): Boolean = false

    override fun isValid(): Boolean {
        validate(value)
        return true
    }

    override val errorMessage: String?
        get() = null
}
