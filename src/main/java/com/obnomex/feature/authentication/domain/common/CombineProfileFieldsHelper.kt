/*
 * Merges previously held value fields into a Form. Matching form fields receive the old values,
 * and unmatched ones travel with the returned copy as additionalValueFields. combineFields pairs
 * fields either by key plus equal ProfileField storage info or by equal consent type.
 * Profile-to-profile matches go to update, which writes through the injected listener cast to
 * DefaultProfileFieldsRepository.
 */
package com.obnomex.feature.authentication.domain.common

import com.obnomex.feature.authentication.data.common.repository.DefaultProfileFieldsRepository
import com.obnomex.feature.form.domain.model.item.field.ValueField
import com.obnomex.feature.form.domain.model.item.field.consent.AccountConsentCheckboxField
import com.obnomex.feature.form.domain.model.item.field.profile.ProfileField
import com.obnomex.plugin.gigya.common.GigyaAccountProfileFactory

import javax.inject.Inject

import profile.ProfileFieldListener

import formfields.formFields

import form.Form

class CombineProfileFieldsHelper @Inject constructor(
    private val profileRepository: ProfileFieldListener
) {

    fun combine(valueFields: List<ValueField>, form: Form): Form = try {
        combineFields(valueFields, form)
    } catch (exception: Exception) {
        // Any exception while merging, including a failed cast in update, yields an empty Form
        // instead of the input form. Fields already assigned before the failure keep their new
        // values.
        Form(emptyList())
    }

    /**
     * Copies each field's value into the matching field of the form (profile fields are
     * updated through the repository instead); fields without a match are passed on
     * beside the form's steps as its additionalValueFields.
     */
    private fun combineFields(oldFields: List<ValueField>, form: Form): Form {
        // With nothing to match on one side, every old field is carried over unchanged as
        // additional fields.
        if (form.formFields.isEmpty() || oldFields.isEmpty()) {
            return form.copy(additionalValueFields = oldFields)
        }

        val updatedFields = mutableListOf<ValueField>()

        // Keep values up-to-date
        val formValueFields: List<ValueField> = form.formFields.filterIsInstance<ValueField>()
        oldFields.forEach { field ->
            val updatedField = formValueFields.find { updatedField ->
                val profile = updatedField.key == field.key &&
                    (updatedField as? ProfileField)?.storageInfo?.equals((field as? ProfileField)?.storageInfo) == true
                // A consent match ignores keys, so two checkboxes with equal consentType pair up.
                // A null consentType never matches, because of the == true check.
                val consent = (updatedField as? AccountConsentCheckboxField)?.consentType?.equals((field as? AccountConsentCheckboxField)?.consentType) == true
                profile || consent
            }
            if (updatedField == null) {
                updatedFields.add(field)
            } else if (field is ProfileField && updatedField is ProfileField) {
                update(field, updatedField)
            } else {
                // Mutates the field object held by the form, so the copy returned below already
                // carries the new value.
                updatedField.value = field.value
            }
        }

        return form.copy(additionalValueFields = updatedFields)
    }

    private fun update(
        oldField: ProfileField,
        updatedField: ProfileField
    ) {
        // Unchecked casts: any other ProfileFieldListener or profile factory throws here, and
        // combine turns that into an empty Form.
        val repository = profileRepository as DefaultProfileFieldsRepository
        repository.updateProfileFields(
            (repository.profileFactory as GigyaAccountProfileFactory).buildProfile(
                listOf(oldField),
                true
            ),
            listOf(updatedField)
        )
    }
}
