/*
 * Callback reporting a profile field's replacement, with both old and new values.
 */
package profile

import com.obnomex.feature.form.domain.model.item.field.profile.ProfileField

interface ProfileFieldListener {
    fun onFieldsChanged(
        oldField: ProfileField<*>,
        newField: ProfileField<*>,
    )
}
