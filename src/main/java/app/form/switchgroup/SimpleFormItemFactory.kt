/*
 * Contract for leaf factories. The registry calls getMargin when measuring, and calls createView
 * with gravity and two listeners, but with no editor action or editable flag.
 */
package app.form.switchgroup

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.obnomex.feature.form.domain.model.FormAction
import com.obnomex.feature.form.domain.model.FormItem

interface SimpleFormItemFactory<in T : FormItem> : FormItemFactory<T> {
	fun getMargin(formItem: T, context: Context): Int

	fun createView(
		parent: ViewGroup,
		formItem: T,
		gravity: Int,
		onFormItemValueChangedListener: (FormItem) -> Unit,
		onFormItemClickListener: (FormAction) -> Unit
	): View
}
