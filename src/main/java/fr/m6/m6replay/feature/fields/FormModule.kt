/*
 * Toothpick module for the form and profile features. FormFactory and ProfileFeatureConfig come
 * from provider classes whose results are kept as singletons, and the gender resource binding maps
 * to one shared GenderEnumResourceProvider. FormFactoryProvider registers one field factory per
 * field model class on a FormFactory.Builder; gender uses a generic enum factory fed by that
 * resource binding. ProfileFeatureConfigProvider derives the multi-profile flag from a config
 * string.
 */
package fr.m6.m6replay.feature.fields

import fr.m6.m6replay.user.Gender

import fr.m6.m6replay.feature.fields.model.field.AccountConsentCheckboxField
import fr.m6.m6replay.feature.fields.model.field.CheckboxProfileField
import fr.m6.m6replay.feature.fields.model.field.ConfirmationCheckboxField
import fr.m6.m6replay.feature.fields.model.field.DateOfBirthProfileField
import fr.m6.m6replay.feature.fields.model.field.EmailInputField
import fr.m6.m6replay.feature.fields.model.field.GenderProfileField
import fr.m6.m6replay.feature.fields.model.field.NewsletterSwitchField
import fr.m6.m6replay.feature.fields.model.field.NotificationSwitchField
import fr.m6.m6replay.feature.fields.model.field.PasswordDisplayField
import fr.m6.m6replay.feature.fields.model.field.PasswordInputField
import fr.m6.m6replay.feature.fields.model.field.SwitchProfileField
import fr.m6.m6replay.feature.fields.model.field.TextBlockField
import fr.m6.m6replay.feature.fields.model.field.TextInputProfileField
import fr.m6.m6replay.feature.fields.provider.GenderEnumResourceProvider

import fr.m6.m6replay.feature.profiles.ProfileFeatureConfig

import form.AccountConsentCheckboxFieldFactory
import form.CheckboxProfileFieldFactory
import form.ConfirmationCheckboxFieldFactory
import form.DateOfBirthProfileFieldFactory
import form.EmailInputFieldFactory
import form.EnumProfileFieldFactory
import form.FormFactory
import form.NewsletterSwitchFieldFactory
import form.NotificationSwitchFieldFactory
import form.PasswordDisplayFieldFactory
import form.PasswordInputFieldFactory
import form.SwitchProfileFieldFactory
import form.TextBlockFieldFactory
import form.TextInputProfileFieldFactory

import config.Config as ConsentSettings

import app.form.resources.EnumIndexBinding as ResourceProvider

import toothpick.config.Module

import javax.inject.Provider

class FormModule : Module() {

    init {
        // providesSingleton keeps the FormFactory from the provider's first get() and reuses it,
        // so the thirteen registrations below run once, not on every injection.
        bind(FormFactory::class.java)
            .toProvider(FormFactoryProvider::class.java)
            .providesSingleton()

        bind(ProfileFeatureConfig::class.java)
            .toProvider(ProfileFeatureConfigProvider::class.java)
            .providesSingleton()

        // singleton() shares one GenderEnumResourceProvider across every injection of this
        // binding, including the one FormFactoryProvider receives.
        bind(ResourceProvider::class.java)
            .to(GenderEnumResourceProvider::class.java)
            .singleton()
    }

    class FormFactoryProvider(
        private val accountGenderResourceProvider: ResourceProvider,
    ) : Provider<FormFactory> {
        /**
         * Each add pairs a field model class with a factory instance; only the gender entry needs
         * an injected dependency.
         */
        override fun get(): FormFactory {

            val formFactoryBuilder = FormFactory.Builder()

            formFactoryBuilder.add(TextInputProfileField::class.java, TextInputProfileFieldFactory())
            formFactoryBuilder.add(CheckboxProfileField::class.java, CheckboxProfileFieldFactory())
            formFactoryBuilder.add(ConfirmationCheckboxField::class.java, ConfirmationCheckboxFieldFactory())
            formFactoryBuilder.add(SwitchProfileField::class.java, SwitchProfileFieldFactory())
            formFactoryBuilder.add(NotificationSwitchField::class.java, NotificationSwitchFieldFactory())
            // Gender fields use the generic enum factory, given the Gender class, the injected
            // resource binding and Gender.UNKNOWN.
            formFactoryBuilder.add(
                GenderProfileField::class.java,
                EnumProfileFieldFactory<Gender>(
                    Gender::class.java,
                    accountGenderResourceProvider,
                    Gender.UNKNOWN
                )
            )
            formFactoryBuilder.add(DateOfBirthProfileField::class.java, DateOfBirthProfileFieldFactory())
            formFactoryBuilder.add(PasswordDisplayField::class.java, PasswordDisplayFieldFactory())
            formFactoryBuilder.add(TextBlockField::class.java, TextBlockFieldFactory())
            formFactoryBuilder.add(EmailInputField::class.java, EmailInputFieldFactory())
            formFactoryBuilder.add(PasswordInputField::class.java, PasswordInputFieldFactory())
            formFactoryBuilder.add(AccountConsentCheckboxField::class.java, AccountConsentCheckboxFieldFactory())
            formFactoryBuilder.add(NewsletterSwitchField::class.java, NewsletterSwitchFieldFactory())

            return formFactoryBuilder.build()
        }
    }

    class ProfileFeatureConfigProvider(private val config: ConsentSettings) : Provider<ProfileFeatureConfig> {
        /**
         * True only when the config string is exactly "1"; any other value, such as "true" or
         * null, gives false. Because the binding provides a singleton, the string is read once,
         * and later config changes do not reach the injected ProfileFeatureConfig.
         */
        override fun get() = ProfileFeatureConfig(
            config.getString("multiProfile") == "1"
        )
    }
}
