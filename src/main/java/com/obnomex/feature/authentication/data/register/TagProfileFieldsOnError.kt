/*
 * Reports a registration error to the repository's tagging plan once for each profile field,
 * passing the same throwable every time; an empty list reports nothing.
 */
package com.obnomex.feature.authentication.data.register

import com.obnomex.feature.form.domain.model.item.field.profile.ProfileField

class TagProfileFieldsOnError(
    private val fields: List<ProfileField<*>>,
    private val repository: DefaultRegisterRepository
) : (Throwable) -> Unit {

    override operator fun invoke(throwable: Throwable) {
        for (it in fields) {
          repository.profileFieldsTaggingPlan.reportError("Registration", throwable, it)
        }
    }
}
