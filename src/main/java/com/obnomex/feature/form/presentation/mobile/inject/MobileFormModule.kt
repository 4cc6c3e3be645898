/*
 * Declares a Toothpick module that supplies the form feature's FormItemFactoryRegistry, which
 * pairs each form item model class with the factory or renderer registered for it.
 * FormFactoryProvider builds the registry; Toothpick constructs that provider with an injected
 * EnumIndexBinding and keeps the registry it returns as a singleton. Several model classes share
 * one factory type, but each register call passes its own new instance.
 */
package com.obnomex.feature.form.presentation.mobile.inject

import app.form.resources.EnumIndexBinding
import app.form.switchgroup.CheckBoxFormItemFactory
import app.form.switchgroup.FormItemFactoryRegistry
import app.form.switchgroup.LinearFormItemGroupFactory
import app.form.view.ButtonItemFactory
import app.form.view.CodeInputRenderer
import app.form.view.DateOfBirthItemFactory
import app.form.view.DropdownFormItemFactory
import app.form.view.EmailInputItemFactory
import app.form.view.PasswordDisplayItemFactory
import app.form.view.PasswordFormItemFactory
import app.form.view.SocialLoginFormItemFactory
import app.form.view.SwitchFormItemRenderer
import app.form.view.SwitchGroupFactory
import app.form.view.TextBlockRenderer
import app.form.view.TextInputItemFactory
import com.obnomex.utils.user.model.Gender
import com.obnomex.feature.form.domain.model.LinearFormItemGroup
import com.obnomex.feature.form.domain.model.SwitchFormItemGroup
import com.obnomex.feature.form.domain.model.item.field.CodeInputField
import com.obnomex.feature.form.domain.model.item.field.ConfirmationCheckboxField
import com.obnomex.feature.form.domain.model.item.field.EmailInputField
import com.obnomex.feature.form.domain.model.item.field.FormButton
import com.obnomex.feature.form.domain.model.item.field.NewsletterCheckBoxField
import com.obnomex.feature.form.domain.model.item.field.NewsletterSwitchField
import com.obnomex.feature.form.domain.model.item.field.NotificationSwitchField
import com.obnomex.feature.form.domain.model.item.field.PasswordDisplayField
import com.obnomex.feature.form.domain.model.item.field.PasswordInputField
import com.obnomex.feature.form.domain.model.item.field.TextBlockField
import com.obnomex.feature.form.domain.model.item.field.consent.AccountConsentCheckboxField
import com.obnomex.feature.form.domain.model.item.field.consent.AccountConsentSwitchField
import com.obnomex.feature.form.domain.model.item.field.profile.CheckboxProfileField
import com.obnomex.feature.form.domain.model.item.field.profile.DateOfBirthProfileField
import com.obnomex.feature.form.domain.model.item.field.profile.GenderProfileField
import com.obnomex.feature.form.domain.model.item.field.profile.SwitchProfileField
import com.obnomex.feature.form.domain.model.item.field.profile.TextInputProfileField
import com.obnomex.feature.form.domain.model.item.field.socialogin.SocialLoginButton
import javax.inject.Inject
import javax.inject.Provider
import toothpick.config.Module

/**
 * Installing this module makes the registry injectable in that scope; the EnumIndexBinding the
 * provider needs must be resolvable from the same scope.
 */
internal class MobileFormModule : Module() {
    /**
     * The injected binding is used only to build the Gender dropdown factory.
     */
    internal class FormFactoryProvider @Inject constructor(
        private val accountGenderResourceProvider: EnumIndexBinding,
    ) : Provider<FormItemFactoryRegistry> {
        /**
         * Each call builds a whole new registry from scratch. The Gender dropdown receives the
         * binding together with Gender.UNKNOWN. SwitchFormItemRenderer serves four switch field
         * classes and CheckBoxFormItemFactory serves four checkbox field classes, each
         * registration with a separate instance.
         */
        override fun get() =
            FormItemFactoryRegistry.Builder()
                .register(SwitchFormItemGroup::class.java, SwitchGroupFactory())
                .register(LinearFormItemGroup::class.java, LinearFormItemGroupFactory())
                .register(SocialLoginButton::class.java, SocialLoginFormItemFactory())
                .register(FormButton::class.java, ButtonItemFactory())
                .register(TextInputProfileField::class.java, TextInputItemFactory())
                .register(
                    GenderProfileField::class.java,
                    DropdownFormItemFactory.create<Gender>(
                        accountGenderResourceProvider,
                        Gender.UNKNOWN
                    )
                )
                .register(DateOfBirthProfileField::class.java, DateOfBirthItemFactory())
                .register(PasswordDisplayField::class.java, PasswordDisplayItemFactory())
                .register(TextBlockField::class.java, TextBlockRenderer())
                .register(EmailInputField::class.java, EmailInputItemFactory())
                .register(PasswordInputField::class.java, PasswordFormItemFactory())
                .register(NewsletterSwitchField::class.java, SwitchFormItemRenderer())
                .register(SwitchProfileField::class.java, SwitchFormItemRenderer())
                .register(NotificationSwitchField::class.java, SwitchFormItemRenderer())
                .register(AccountConsentSwitchField::class.java, SwitchFormItemRenderer())
                .register(CheckboxProfileField::class.java, CheckBoxFormItemFactory())
                .register(AccountConsentCheckboxField::class.java, CheckBoxFormItemFactory())
                .register(ConfirmationCheckboxField::class.java, CheckBoxFormItemFactory())
                .register(NewsletterCheckBoxField::class.java, CheckBoxFormItemFactory())
                .register(CodeInputField::class.java, CodeInputRenderer())
                .build()
    }

    /**
     * The binding is declared when the module is constructed, so it is active as soon as the
     * module is installed into a scope.
     */
    init {
        // providesSingleton caches the registry the provider returns, so get runs once and every
        // injection shares that registry; without it, each injection would rebuild all the
        // factories.
        bind(FormItemFactoryRegistry::class.java)
            .toProvider(FormFactoryProvider::class.java)
            .providesSingleton()
    }
}
