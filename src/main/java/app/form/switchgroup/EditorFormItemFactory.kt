/*
 * Contract for factories whose views also report editor actions. The registry gives them
 * onEditorActionListener but no gravity, and measures them with getMargin.
 */
package app.form.switchgroup

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.obnomex.feature.form.domain.model.FormAction
import com.obnomex.feature.form.domain.model.FormItem

interface EditorFormItemFactory<in T : FormItem> : FormItemFactory<T> {
	fun getMargin(formItem: T, context: Context): Int

	fun createView(
		parent: ViewGroup,
		formItem: FormItem,
		onFormItemValueChangedListener: (FormItem) -> Unit,
		onFormItemClickListener: (FormAction) -> Unit,
		onEditorActionListener: () -> Unit
	): View
}
