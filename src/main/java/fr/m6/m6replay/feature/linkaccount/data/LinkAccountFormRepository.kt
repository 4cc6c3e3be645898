/*
 * Builds the form that links a social login to an existing account. The code looks up the account
 * that conflicts with a registration token and hands that account's login ID and providers to the
 * SocialLoginForm factory, along with the caller's settings and fields. getForm defers the lookup
 * until subscription and maps its result through ConflictingAccountLookup.
 */
package fr.m6.m6replay.feature.linkaccount.data

import io.reactivex.Single
import account2.AccountRepository
import account2.ApiResult
import account2.LoginProvider
import com.obnomex.feature.form.domain.model.ArgsFields
import com.obnomex.feature.form.domain.model.item.field.ValueField
import com.obnomex.feature.form.domain.model.item.field.socialogin.SocialProvider
import com.sollevia.gigya.ConflictingAccountInfo
import form.Form
import app.consent2.FormRepository
import javax.inject.Inject
import app.socialform.SocialLoginForm

class LinkAccountFormRepository @Inject constructor(
    private val gigyaManager: AccountRepository,
    private val linkAccountFormFactory: SocialLoginForm,
) :
    FormRepository {

    override fun getForm(param: Any?): Single<Form> {
        return Single.defer {
            // A param of any other type, including null, throws here, and defer delivers that
            // exception to the subscriber as an error.
            val linkAccountParam = param as LinkAccountRepositoryParam
            // A null regToken is sent as an empty string, and a null argsFields gives an empty
            // field list.
            gigyaManager.getConflictingAccount(linkAccountParam.regToken.orEmpty()).map(
                ConflictingAccountLookup(
                    this,
                    linkAccountParam.fromLogin,
                    linkAccountParam.regToken,
                    linkAccountParam.socialProvider,
                    linkAccountParam.argsFields?.fields.orEmpty()
                )
            )
        }
    }

    private class ConflictingAccountLookup(
        private val repository: LinkAccountFormRepository,
        private val fromLogin: Boolean,
        private val regToken: String?,
        private val socialProvider: SocialProvider?,
        private val fields: List<ValueField<*>>,
    ) : (ApiResult<ConflictingAccountInfo>) -> Form {
        override fun invoke(resolve: ApiResult<ConflictingAccountInfo>): Form {
            // If getOrThrow throws, the map fails the Single and no form is built.
            val conflictingAccountInfo = resolve.getOrThrow()

            return this.repository.linkAccountFormFactory.submit(
                SocialLoginForm.SocialLoginParams(
                    this.fromLogin,
                    this.regToken,
                    this.socialProvider,
                    conflictingAccountInfo.resolveProviders().toList().map { gigyaProvider ->
                        when (gigyaProvider) {
                            LoginProvider.GOOGLE -> SocialProvider.GOOGLE
                            LoginProvider.FACEBOOK -> SocialProvider.FACEBOOK
                            LoginProvider.APPLE -> SocialProvider.APPLE
                        }
                    },
                    conflictingAccountInfo.loginID,
                    this.fields
                )
            )
        }

    }

    companion object {
        /**
         * Carries the caller's settings into getForm, which reads it from the untyped param
         * argument.
         */
        data class LinkAccountRepositoryParam(
            val argsFields: ArgsFields?,
            val regToken: String?,
            val fromLogin: Boolean,
            val socialProvider: SocialProvider?,
        )
    }
}
