/*
 * Value-changed listener that ignores the item; the registry uses it by default.
 */
package app.form.switchgroup

import com.obnomex.feature.form.domain.model.FormItem

object IgnoreFormItemListener : (FormItem) -> Unit {
	override fun invoke(item: FormItem) {}
}
