package app.socialform

import com.obnomex.feature.form.domain.model.item.field.ValueField
import com.obnomex.feature.form.domain.model.item.field.socialogin.SocialProvider
import form.Form

/**
 * Builds the form shown when a social login meets an account that already exists under other
 * providers, so that the user can link the two.
 */
interface SocialLoginForm {
    fun submit(params: SocialLoginParams): Form

    /**
     * What the link-account form is built from: whether the flow started from the login screen,
     * the registration token of the social login, its provider, the providers the existing account
     * uses, the existing account's login id (the message) and the extra profile fields to merge.
     */
    data class SocialLoginParams(
        val isLinked: Boolean,
        val regToken: String?,
        val provider: SocialProvider?,
        val conflictingProviders: List<SocialProvider>,
        val message: String?,
        val additionalFields: List<ValueField<*>>
    )
}
