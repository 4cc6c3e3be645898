/*
 * Binds FormRepository to the implementation class the caller passes, as one shared instance.
 */
package app.form.di

import toothpick.config.Module
import app.consent2.FormRepository

class FormRepositoryModule(formRepositoryClass: Class<out FormRepository>) : Module() {
    init {
        bind(FormRepository::class.java)
            .to(formRepositoryClass)
            .singleton()
    }
}
