/*
 * A Toothpick module that binds SocialLoginForm to LinkAccountFormFactoryImpl and
 * LinkAccountTextProvider to LinkAccountResourcesProviderImpl, so scopes that install it inject
 * those implementations.
 */
package linkaccount.di

import fr.m6.m6replay.feature.linkaccount.presentation.LinkAccountFormFactoryImpl
import fr.m6.m6replay.feature.linkaccount.presentation.LinkAccountResourcesProviderImpl
import feature.linkaccount.navigation.LinkAccountTextProvider
import app.socialform.SocialLoginForm
import toothpick.config.Module

class LinkAccountModule : Module() {

    init {
        bind(SocialLoginForm::class.java).to(LinkAccountFormFactoryImpl::class.java)
        bind(LinkAccountTextProvider::class.java).to(LinkAccountResourcesProviderImpl::class.java)
    }
}
