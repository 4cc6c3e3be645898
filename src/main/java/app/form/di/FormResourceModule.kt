/*
 * Toothpick module that maps the form, login, register, legal, account-completion and newsletter
 * text providers, plus the profile-field listener, to their default implementations. Installing it
 * in a scope lets anything injected there receive these interfaces without naming the concrete
 * classes.
 */
package app.form.di

import app.form.resources.EnumIndexBinding
import app.form.resources.Labeled
import com.obnomex.feature.authentication.data.common.repository.DefaultProfileFieldsRepository
import com.obnomex.feature.authentication.data.completeaccount.CompleteAccountResourcesProvider
import com.obnomex.feature.authentication.data.completeaccount.CompleteAccountResourcesProviderImpl
import com.obnomex.feature.authentication.presentation.mobile.register.DefaultRegisterLegalResourceProvider
import com.obnomex.feature.authentication.presentation.register.LegalResourceProvider
import com.obnomex.feature.form.presentation.provider.DefaultFormResourceProvider
import com.obnomex.feature.form.presentation.provider.GenderEnumResourceProvider
import fr.m6.m6replay.feature.login.AndroidLoginResourceProvider
import fr.m6.m6replay.feature.newslettersubscriptions.presentation.DefaultNewsletterResourceProvider
import fr.m6.m6replay.feature.register.DefaultRegisterResourceProvider
import login.LoginResourceProvider
import newsletter.NewsletterResourceProvider
import profile.ProfileFieldListener
import register.RegisterResourceProvider
import toothpick.config.Module

class FormResourceModule : Module() {
    init {
        // Singleton, so every injection in the scope shares one label provider instance.
        bind(Labeled::class.java)
            .to(DefaultFormResourceProvider::class.java)
            .singleton()
        // Enum index lookups go to the gender provider, which is also shared as one instance.
        bind(EnumIndexBinding::class.java)
            .to(GenderEnumResourceProvider::class.java)
            .singleton()
        // The texts and the profile-field listener that the application's form factory takes.
        bind(LoginResourceProvider::class.java).to(AndroidLoginResourceProvider::class.java)
        // Like the login binding above, this binding and the ones below it have no singleton
        // scope, so Toothpick creates a new instance on every injection.
        bind(RegisterResourceProvider::class.java).to(DefaultRegisterResourceProvider::class.java)
        bind(LegalResourceProvider::class.java).to(DefaultRegisterLegalResourceProvider::class.java)
        bind(CompleteAccountResourcesProvider::class.java).to(CompleteAccountResourcesProviderImpl::class.java)
        bind(NewsletterResourceProvider::class.java).to(DefaultNewsletterResourceProvider::class.java)
        bind(ProfileFieldListener::class.java).to(DefaultProfileFieldsRepository::class.java)
    }
}
