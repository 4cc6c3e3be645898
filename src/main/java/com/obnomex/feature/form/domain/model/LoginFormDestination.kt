package com.obnomex.feature.form.domain.model

import com.obnomex.feature.form.domain.model.item.field.ValueField
import com.obnomex.feature.form.domain.model.item.field.socialogin.SocialProvider
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/**
 * Where the login form leads (LoginFragment and FormViewModel act on each).
 */
sealed class LoginFormDestination : FormDestination {
    @Parcelize
    object ResetPassword : LoginFormDestination()

    @Parcelize
    object LoginNextStep : LoginFormDestination()

    @Parcelize
    object Register : LoginFormDestination()

    @Parcelize
    object Subscription : LoginFormDestination()

    /** Sign-in through a social provider; fields are the form's values handed on to it. */
    @Parcelize
    data class SocialLogin(
        val provider: SocialProvider,
        val fields: @RawValue List<ValueField<*>>
    ) : LoginFormDestination()
}
