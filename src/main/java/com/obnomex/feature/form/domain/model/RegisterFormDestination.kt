package com.obnomex.feature.form.domain.model

import com.obnomex.feature.form.domain.model.item.field.ValueField
import com.obnomex.feature.form.domain.model.item.field.socialogin.SocialProvider
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/**
 * Where the registration form leads (RegisterFragment and FormViewModel act on each).
 */
sealed class RegisterFormDestination : FormDestination {
    @Parcelize
    object Login : RegisterFormDestination()

    @Parcelize
    object RegisterNextStep : RegisterFormDestination()

    /** Registration through a social provider; fields are the form's values handed on to it. */
    @Parcelize
    data class SocialLogin(
        val provider: SocialProvider,
        val fields: @RawValue List<ValueField<*>>
    ) : RegisterFormDestination()
}
