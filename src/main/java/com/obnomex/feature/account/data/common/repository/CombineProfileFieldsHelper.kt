/*
 * Merges freshly loaded field values into an existing form state. combineFields copies values into
 * matching reference fields in place and passes only the unmatched new fields to withFields.
 * combineSafely wraps it so that any exception yields an empty form instead of propagating.
 */
package com.obnomex.feature.account.data.common.repository

import com.obnomex.feature.form.domain.model.item.field.ValueField
import com.obnomex.feature.form.domain.model.item.field.consent.AccountConsentCheckboxField
import com.obnomex.feature.form.domain.model.item.field.profile.ProfileField
import formutils.items
import formstate.FormState
import profilemerger.ProfileFieldsMerger

class CombineProfileFieldsHelper(private val profileRepository: ProfileFieldsMerger) {

    fun combineSafely(valueFields: List<ValueField<*>>, form: FormState): FormState =
        try {
            combineFields(valueFields, form)
        } catch (exception: Exception) {
            //in case of exception fall back to an empty form
            FormState(emptyList())
        }

    fun combineFields(valueFields: List<ValueField<*>>, referenceForm: FormState): FormState {
        // With nothing to compare against or nothing to merge, no matching happens and all new
        // fields go straight to withFields.
        if (referenceForm.items().isEmpty() || valueFields.isEmpty()) {
            return referenceForm.withFields(valueFields)
        }

        return referenceForm.mergeFields(valueFields)

    }

    @Suppress("UNCHECKED_CAST")
    private fun FormState.mergeFields(newValueFields: List<ValueField<*>>): FormState {
        val nonMatchingFields = mutableListOf<ValueField<*>>()
        // Elvis binds tighter than && and ||. A reference therefore matches when its id and its
        // profile storage info both equal the new field's, or, regardless of id, when both are
        // consent checkboxes with the same consent. Example: new id a with equal storage info
        // updates reference a, while new id b is collected as non-matching.
        this.items().filterIsInstance<ValueField<*>>().also { referenceFields ->
            newValueFields.forEach { newItem ->
                val referenceItem = referenceFields.find { referenceItem ->
                    referenceItem.id == newItem.id && (referenceItem as? ProfileField<*>)?.storageInfo
                        ?.let { it == (newItem as? ProfileField<*>)?.storageInfo } ?: false ||
                            referenceItem.let { it as? AccountConsentCheckboxField }?.consent?.let { consentId ->
                                consentId == (newItem as? AccountConsentCheckboxField)?.consent
                            } ?: false
                }
                (referenceItem as? ValueField<Any?>)?.also { existingField ->
                    if (existingField is ProfileField<*> && newItem is ProfileField<*>) {
                        // Two profile fields are merged through the injected merger; any other
                        // matched pair just copies the value.
                        profileRepository.mergeProfileField(
                            originField = newItem,
                            field = existingField,
                        ) //copy the new item's data into the reference field
                    } else {
                        existingField.value = newItem.value
                    }
                } ?: nonMatchingFields.add(newItem)
            }
        }

        // The form keeps its own fields, now updated in place, and only new fields without a match
        // are passed to withFields.
        return this.withFields(nonMatchingFields)
    }


}
