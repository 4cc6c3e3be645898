package app.form.di

import app.form.resources.EnumIndexBinding
import app.form.resources.Labeled
import com.obnomex.feature.form.presentation.provider.DefaultFormResourceProvider
import com.obnomex.feature.form.presentation.provider.GenderEnumResourceProvider
import toothpick.config.Module

class FormResourceModule : Module() {
    init {
        // Labeled and EnumIndexBinding each resolve to one shared provider instance per installing
        // scope.
        bind(Labeled::class.java)
            .to(DefaultFormResourceProvider::class.java)
            .singleton()
        // Anything injecting EnumIndexBinding receives the gender provider; no other
        // implementation is bound here.
        bind(EnumIndexBinding::class.java)
            .to(GenderEnumResourceProvider::class.java)
            .singleton()
    }
}
