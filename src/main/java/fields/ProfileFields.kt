package fields

import com.obnomex.feature.form.domain.model.item.field.ValueField
import com.obnomex.feature.form.domain.model.item.field.profile.ProfileField

/** The fields that are written to the account profile, in their order. */
fun fillFields(valueFields: List<ValueField<*>>): List<ProfileField<*>> =
    valueFields.filterIsInstance<ProfileField<*>>()
