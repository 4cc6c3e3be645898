package app.form.switchgroup

import fr.m6.m6replay.feature.fields.domain.model.FormItem

/**
 * Sealed so the registry's when over the three factory kinds stays exhaustive without an else.
 */
sealed interface FormItemFactory<in T : FormItem>
