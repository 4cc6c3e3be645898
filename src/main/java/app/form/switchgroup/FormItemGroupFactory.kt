/*
 * Contract for factories of item groups. Both methods take the registry, so a group can measure
 * and build its children through it, and createView gets every listener plus the editable flag.
 */
package app.form.switchgroup

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.obnomex.feature.form.domain.model.FormAction
import com.obnomex.feature.form.domain.model.FormItem
import com.obnomex.feature.form.domain.model.item.FormItemGroup

interface FormItemGroupFactory<in T: FormItemGroup<*>> : FormItemFactory<T> {
	fun measure(factories: FormItemFactoryRegistry, group: T, context: Context): Int

	fun createView(
		factories: FormItemFactoryRegistry,
		parent: ViewGroup,
		item: T,
		gravity: Int,
		onFormItemValueChangedListener: (FormItem) -> Unit,
		onFormItemClickListener: (FormAction) -> Unit,
		onEditorActionListener: () -> Unit,
		editable: Boolean?
	): View
}
