/*
 * Binds the change-password form field info, form supplier and resource provider; only the first
 * two are singletons.
 */
package app.di

import app.form.FormFieldInfo
import app.form.FormSupplier
import fr.m6.m6replay.feature.accountinformation.data.AndroidChangePasswordResourceProvider
import fr.m6.m6replay.feature.accountinformation.data.DefaultChangePasswordFormFactory
import changepassword.ChangePasswordResourceProvider
import toothpick.config.Module

class ChangePasswordModule : Module() {
    init {
        bind(FormFieldInfo::class.java).to(AndroidChangePasswordResourceProvider::class.java)
            .singleton()
        bind(FormSupplier::class.java).to(DefaultChangePasswordFormFactory::class.java)
            .singleton()
        // This binding is not singleton. Its class shares a simple name with the class bound to
        // FormFieldInfo but comes from another package, so the two are different classes.
        bind(ChangePasswordResourceProvider::class.java)
            .to(com.obnomex.feature.accountmanagement.data.changepassword.AndroidChangePasswordResourceProvider::class.java)
    }
}
