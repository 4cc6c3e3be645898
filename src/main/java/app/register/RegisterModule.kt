/*
 * A Toothpick module that makes each injection of LegalResourceProvider resolve to
 * DefaultRegisterLegalResourceProvider.
 */
package app.register

import com.obnomex.feature.authentication.presentation.register.LegalResourceProvider
import com.obnomex.feature.authentication.presentation.mobile.register.DefaultRegisterLegalResourceProvider
import toothpick.config.Module

class RegisterModule : Module() {
    init {
        bind(LegalResourceProvider::class.java).to(DefaultRegisterLegalResourceProvider::class.java)
    }
}
