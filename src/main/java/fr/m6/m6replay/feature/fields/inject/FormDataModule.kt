/*
 * Declares the Toothpick bindings for the form feature inside the scope given to the constructor.
 * FormByFlowNameRepository resolves to FormByFlowNameRepositoryImpl. Its four factory
 * dependencies, plus FormFactory, are each supplied through a ScopeProvider tied to that scope and
 * to EmptyFormFactory. Validator and use-case interfaces are mapped to concrete submit use cases,
 * and some implementations serve two interfaces. Repository is produced by the nested provider,
 * which combines four value-field repositories into one CompositeRepository.
 */
package fr.m6.m6replay.feature.fields.inject

import app.form.FormProvider as AccountInformationFormFactory
import com.obnomex.feature.authentication.data.common.repository.DefaultProfileFieldsRepository
import com.obnomex.feature.consent.account.data.repository.AccountConsentValueFieldsRepository
import com.obnomex.feature.form.data.DefaultAccountResourceProvider
import profile.ProfileViewModelFactory as CommunicationsFormFactory
import form.CompositeRepository
import com.obnomex.feature.form.data.AccountResourceProvider
import com.obnomex.feature.form.data.FormStorageInfo
import bootstrap.FormFactory
import com.obnomex.shared.common.common.inject.ProfileFeatureConfigProvider
import fr.m6.m6replay.feature.changeemail.DefaultSubmitEmailVerificationCodeFormUseCase
import fr.m6.m6replay.feature.fields.data.builder.gigya.FormStorageInfoImpl
import fr.m6.m6replay.feature.fields.data.factory.EmptyFormFactory
import fr.m6.m6replay.feature.fields.data.repository.FormByFlowNameRepositoryImpl
import fr.m6.m6replay.feature.linkaccount.domain.usecase.SubmitLinkAccountUseCase
import fr.m6.m6replay.feature.newslettersubscriptions.data.repository.NewsletterValueFieldsRepository
import fr.m6.m6replay.feature.resetpassword.DefaultSubmitResetPasswordFormUseCase
import fr.m6.m6replay.push.data.repository.PushNotificationValueFieldsRepository
import javax.inject.Inject
import javax.inject.Provider
import app.form.dsl.FormDslProvider as OffersFooterFormFactory
import app.profile.feature.ProfileFeatureConfig
import app.viewmodel.ScopeProvider
import registration.RegistrationFormFactory
import repository.FormByFlowNameRepository
import repository.Repository
import toothpick.Scope
import toothpick.config.Module
import emailverification.SubmitEmailVerificationCodeFormUseCase
import usecase.SubmitLinkAccountFormUseCase
import app.fieldvalidation.EmailValidator
import app.feature.LoginFormUseCase
import app.fieldvalidation.BooleanFieldsValidator
import app.fieldvalidation.FieldListValidator
import app.fieldvalidation.FormValidator
import app.fieldvalidation.TextFieldsValidator
import app.fieldvalidation.ValueFieldsValidator
import com.obnomex.feature.authentication.data.common.repository.SubmitFormValuesUseCaseImpl
import com.obnomex.feature.authentication.data.login.DefaultLoginRepository
import com.obnomex.feature.authentication.domain.login.SubmitLoginFormUseCaseImpl
import com.obnomex.feature.authentication.domain.register.SubmitRegistrationFormUseCaseImpl
import com.obnomex.gigya.register.GigyaRegisterRepository
import fr.m6.m6replay.feature.accountinformation.presentation.AccountInformationResourceProvider
import fr.m6.m6replay.feature.accountinformation.presentation.DefaultAccountInformationResourceProvider
import register.RegisterRepository

class FormDataModule(scope: Scope): Module() {
    init {
        // Singleton, so every lookup of the repository in this scope shares one instance; that
        // instance keeps its factories and builds a form only when a returned Single is
        // subscribed.
        bind(FormByFlowNameRepository::class.java).to(FormByFlowNameRepositoryImpl::class.java).singleton()

        bind(EmptyFormFactory::class.java).singleton()
        // Each of the five factory types gets its own ScopeProvider. All of them are built from
        // the module's constructor scope and EmptyFormFactory's class, which the line above binds
        // as a singleton.
        bind(RegistrationFormFactory::class.java).toProviderInstance(ScopeProvider(scope, EmptyFormFactory::class.java))
        bind(AccountInformationFormFactory::class.java).toProviderInstance(ScopeProvider(scope, EmptyFormFactory::class.java))
        bind(CommunicationsFormFactory::class.java).toProviderInstance(ScopeProvider(scope, EmptyFormFactory::class.java))
        bind(OffersFooterFormFactory::class.java).toProviderInstance(ScopeProvider(scope, EmptyFormFactory::class.java))
        bind(FormFactory::class.java).toProviderInstance(ScopeProvider(scope, EmptyFormFactory::class.java))

        // SubmitLinkAccountUseCase is also bound below for BooleanFieldsValidator, so changing
        // this class affects both the link-account submission and that validator binding.
        bind(SubmitLinkAccountFormUseCase::class.java).to(SubmitLinkAccountUseCase::class.java)
        bind(EmailValidator::class.java).to(DefaultSubmitResetPasswordFormUseCase::class.java)
        // The form view model's other submissions: saving values, registering, logging in, linking
        // and verifying a changed e-mail.
        bind(TextFieldsValidator::class.java).to(SubmitFormValuesUseCaseImpl::class.java)
        // These to(...) bindings have no singleton marker, so whether each implementation is
        // shared is left to the implementation class itself.
        bind(ValueFieldsValidator::class.java).to(SubmitRegistrationFormUseCaseImpl::class.java)
        bind(RegisterRepository::class.java).to(GigyaRegisterRepository::class.java)
        bind(FieldListValidator::class.java).to(SubmitLoginFormUseCaseImpl::class.java)
        bind(LoginFormUseCase::class.java).to(DefaultLoginRepository::class.java)
        bind(BooleanFieldsValidator::class.java).to(SubmitLinkAccountUseCase::class.java)
        // DefaultSubmitEmailVerificationCodeFormUseCase is bound here and again two lines below,
        // so FormValidator and SubmitEmailVerificationCodeFormUseCase are served by the same
        // implementation class.
        bind(FormValidator::class.java).to(DefaultSubmitEmailVerificationCodeFormUseCase::class.java)
        bind(AccountInformationResourceProvider::class.java).to(DefaultAccountInformationResourceProvider::class.java)
        bind(SubmitEmailVerificationCodeFormUseCase::class.java).to(DefaultSubmitEmailVerificationCodeFormUseCase::class.java)
        bind(AccountResourceProvider::class.java).to(DefaultAccountResourceProvider::class.java)
        // providesSingleton caches the ProfileFeatureConfig that ProfileFeatureConfigProvider
        // returns, so later lookups in this scope reuse the first value.
        bind(ProfileFeatureConfig::class.java).toProvider(ProfileFeatureConfigProvider::class.java).providesSingleton()

        // Singleton, so one FormStorageInfoImpl is shared by every consumer in this scope.
        bind(FormStorageInfo::class.java).to(FormStorageInfoImpl::class.java).singleton()

        // Repository is resolved through the nested provider below; with providesSingleton, the
        // CompositeRepository from its first get() is reused afterwards.
        bind(Repository::class.java).toProvider(ValueFieldsRepositoryCollectionProvider::class.java)
                .providesSingleton()
    }

    /**
     * Injected through its generated factory; it only holds the four repositories until get()
     * combines them.
     */
    class ValueFieldsRepositoryCollectionProvider @Inject constructor(
            private val newsletterValueFieldsRepository: NewsletterValueFieldsRepository,
            private val pushNotificationValueFieldsRepository: PushNotificationValueFieldsRepository,
            private val profileValueFieldsRepository: DefaultProfileFieldsRepository,
            private val accountConsentValueFieldsRepository: AccountConsentValueFieldsRepository
    ) : Provider<Repository> {

        /**
         * Builds a new CompositeRepository on every call, passing the repositories in constructor
         * order: newsletter, push notifications, profile fields, account consent.
         */
        override fun get(): Repository {
            return CompositeRepository(
                    newsletterValueFieldsRepository,
                    pushNotificationValueFieldsRepository,
                    profileValueFieldsRepository,
                    accountConsentValueFieldsRepository
            )
        }
    }
}
