package form.dsl

import fr.m6.m6replay.feature.fields.domain.model.FormItem

/**
 * Sealed base for every item builder that the step DSL accepts.
 */
sealed class FormItemBuilder {
    internal abstract fun build(): FormItem
}
