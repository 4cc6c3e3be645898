/*
 * Reports a registration success once for each profile field to the tagging plan read through the
 * repository's internal field; an empty field list reports nothing at all.
 */
package com.obnomex.feature.authentication.data.register

import com.obnomex.feature.form.domain.model.item.field.profile.ProfileField
import gigya.user.GigyaUserInfo

class TagProfileFieldsOnSuccess(
    private val fields: List<ProfileField<*>>,
    private val repository: DefaultRegisterRepository
) : (GigyaUserInfo) -> Unit {

    override operator fun invoke(gigyaUserInfo: GigyaUserInfo) {
        for (it in fields) {
            repository.profileFieldsTaggingPlan.reportSuccess("Registration", it)
        }
    }
}
