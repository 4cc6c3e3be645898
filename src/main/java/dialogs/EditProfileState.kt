/*
 * Holds the edit-profile screen's state as an immutable value that is changed only by copying. The
 * save and update flags are derived once per instance by comparing the current form with the form
 * the screen started from.
 */
package dialogs

import androidx.annotation.StringRes
import fr.m6.m6replay.feature.profiles.data.model.Profile

/**
 * initialFormData defaults to formData, so a newly built state has no edits and both enable flags
 * start false.
 */
internal data class EditProfileState(
    val isSaving: Boolean = false,
    @StringRes val messageResId: Int = 0,
    val isProfileNameError: Boolean = false,
    val isBirthdateValid: Boolean = true,
    val showGender: Boolean,
    val showBirthdate: Boolean,
    val isDeletable: Boolean,
    val formData: FormData = FormData(),
    val initialFormData: FormData = formData,
    val profileExists: Boolean = true){

    /**
     * The value is computed at construction, and copy() computes it again. For example, with an
     * initial name "A" and a form name "  ", the forms differ but the name is blank, so saving
     * stays disabled.
     */
    val isSaveEnabled: Boolean = formData != initialFormData && formData.profileName.isBlank().not()

    /**
     * Unlike isSaveEnabled, this flag ignores whether the name is blank but requires
     * profileExists.
     */
    val isUpdateEnabled: Boolean = formData != initialFormData && profileExists

    fun withMessageResId(@StringRes messageResId: Int): EditProfileState = copy(isSaving = false, messageResId = messageResId)

    fun withAvatar(avatar: Profile.Avatar): EditProfileState = copy(formData = formData.copy(avatar = avatar))

    companion object {
        val DEFAULT = EditProfileState(showGender = false, showBirthdate = false, isDeletable = false)

        // The given data becomes both the current form and the baseline against which later edits
        // are compared.
        fun initialState(formData: FormData): EditProfileState = EditProfileState(showGender = true, showBirthdate = true, isDeletable = true, formData = formData)
    }
}
