package profile

import com.obnomex.feature.form.domain.model.item.field.profile.ProfileField
import com.obnomex.plugin.gigya.profile.ProfileImpl

/**
 * Builds a profile holding the changes that profile fields describe.
 */
interface ProfileBuilder {
    fun buildProfile(fields: List<ProfileField<*>>, createIfMissing: Boolean): ProfileImpl
}
