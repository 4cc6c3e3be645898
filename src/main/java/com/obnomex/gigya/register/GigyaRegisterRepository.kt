package com.obnomex.gigya.register

import com.obnomex.feature.authentication.data.common.ProfileFactory
import com.obnomex.feature.form.domain.model.item.field.EmailInputField
import com.obnomex.feature.form.domain.model.item.field.PasswordInputField
import com.obnomex.feature.form.domain.model.item.field.ValueField
import com.obnomex.feature.form.domain.model.item.field.profile.ProfileField
import io.reactivex.Completable
import javax.inject.Inject
import account2.AccountRepository as GigyaManager
import register.RegisterRepository

/**
 * Dependencies are public vals, so any holder of this type can reach them directly.
 */
class GigyaRegisterRepository @Inject constructor(
    val gigyaManager: GigyaManager,
    val profileFactory: ProfileFactory
) : RegisterRepository {

    /**
     * Registers the form's email and password with a new profile holding the form's profile
     * fields. The SDK's register starts the registration itself, so no earlier token is passed.
     */
    override fun performRegistrationForm(fields: List<ValueField<*>>): Completable = Completable.defer {
        val email = fields.filterIsInstance<EmailInputField>().firstOrNull()?.value.orEmpty()
        val password = fields.filterIsInstance<PasswordInputField>().firstOrNull()?.value.orEmpty()
        val profile = profileFactory.updateProfile(true, fields.filterIsInstance<ProfileField<*>>())
        gigyaManager.registerWithProfile(email, password, "", profile)
            .map { it.getOrThrow() }
            .ignoreElement()
    }
}
