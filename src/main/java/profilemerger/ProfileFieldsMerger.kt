package profilemerger

import com.obnomex.feature.form.domain.model.item.field.profile.ProfileField

/**
 * Gives a profile field the value another profile field holds.
 */
interface ProfileFieldsMerger {
    fun mergeProfileField(originField: ProfileField<*>, field: ProfileField<*>)
}
