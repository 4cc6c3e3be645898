/*
 * Holds the immutable UI state of the profile edit form. It pairs the current FormData with the
 * snapshot it started from, and isDirty and showSave are derived from them at construction. New
 * states come from copy, toError or the two factories.
 */
package fr.m6.m6replay.feature.settings.profiles.presentation.edit

import androidx.annotation.StringRes

data class EditProfileState(
    val isSaving: Boolean = false,
    val messageResId: Int = 0,
    val isProfileNameError: Boolean = false,
    val isBirthdateValid: Boolean = true,
    val showGender: Boolean,
    val showKid: Boolean,
    val showBirthdate: Boolean,
    val isDeletable: Boolean,
    val formData: FormData = FormData(),
    val initialFormData: FormData = formData,
    val profileExists: Boolean = true,
) {

    /**
     * Computed once per instance. Because initialFormData defaults to formData, a fresh state is
     * clean until a copy changes formData alone.
     */
    val isDirty = formData != initialFormData
    /**
     * Save is shown only for changed data with a non-blank name; for example, a name of "  " hides
     * it even when the form is dirty.
     */
    val showSave = isDirty && formData.profileName.isNotBlank()

    fun toError(@StringRes messageResId: Int): EditProfileState {
        // Resets isSaving together with setting the message, so a failed save does not leave the
        // saving flag on.
        return copy(isSaving = false, messageResId = messageResId)
    }

    companion object {

        @JvmField
        val empty = EditProfileState(
            showGender = false,
            showKid = false,
            showBirthdate = false,
            isDeletable = false,
        )

        /**
         * Shows every optional field and allows deletion. The given formData also becomes
         * initialFormData, so the result starts clean.
         */
        fun createAdult(formData: FormData): EditProfileState {
            return EditProfileState(
                showGender = true,
                showKid = true,
                showBirthdate = true,
                isDeletable = true,
                formData = formData,
            )
        }
    }
}
