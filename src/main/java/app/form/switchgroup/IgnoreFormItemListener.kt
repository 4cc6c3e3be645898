package app.form.switchgroup

import fr.m6.m6replay.feature.fields.domain.model.FormItem

/**
 * Default value-changed listener that discards every change. It is one shared instance.
 */
object IgnoreFormItemListener : (FormItem) -> Unit {
	override fun invoke(item: FormItem) {}
}
